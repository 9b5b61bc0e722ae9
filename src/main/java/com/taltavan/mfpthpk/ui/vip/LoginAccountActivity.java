/*
 * Account login screen: onCreate wires the back, forgotten-password, ivWx, ivQq, ivAliPay and
 * login views to listener classes that each receive this activity, and subscribes the activity to
 * the default EventBus. While subscribed, an EB_WxLoginCode event carries a code that is sent to
 * TrackManager.loginByWx. On success a toast is shown and user info is refreshed through HHADSDK;
 * on failure the returned code is shown as a toast. onDestroy removes the subscription, so events
 * arrive only between onCreate and onDestroy.
 */
package com.taltavan.mfpthpk.ui.vip;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.EB_WxLoginCode;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.WxLoginBean;
import com.svkj.lib_trackz.callback.OnTrackListener;
import com.taltavan.mfpthpk.databinding.ActivityLoginAccountBinding;

import app.ui.vip.listeners.FlushUserInfoCallback;
import app.ui.vip.listeners.WxLoginClickListener;
import app.ui.vip.listeners.AliPayLoginClickListener;
import app.ui.vip.listeners.ForgetPwdClickListener;
import app.ui.vip.listeners.LoginClickListener;
import app.ui.vip.listeners.QqLoginClickListener;
import app.ui.vip.listeners.BackClickListener;
import app.content.LoginStateUtil;

import app.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAccountActivity extends AppCompatActivity {

    public ActivityLoginAccountBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated and before any listener is attached.
        LoginStateUtil.init(this);
        binding = ActivityLoginAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The click handling lives in the listener classes; passing this activity gives them the
        // context they act on.
        binding.ivBack.setOnClickListener(new BackClickListener(this));
        binding.tvForgetPwd.setOnClickListener(new ForgetPwdClickListener(this));
        binding.ivWx.setOnClickListener(new WxLoginClickListener(this));
        binding.ivQq.setOnClickListener(new QqLoginClickListener(this));
        binding.ivAliPay.setOnClickListener(new AliPayLoginClickListener(this));
        binding.tvLogin.setOnClickListener(new LoginClickListener(this));
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        // The check runs while holding the EventBus instance's lock. register is only called when
        // this activity is not already registered, so repeating onCreate does not call it twice.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        // unregister is only called when this activity is registered, which pairs it with the
        // register call in onCreate.
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers this event on the main thread whatever thread posts it, and only while
     * this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginWxEvent(EB_WxLoginCode eb_wxLoginCode) {
        // The code from the event is the only input to loginByWx; the result arrives through one
        // of the two callbacks below.
        TrackManager.getInstance().loginByWx(eb_wxLoginCode.code, new OnTrackListener<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean wxLoginBean) {
                AppUtils.showToast(LoginAccountActivity.this, "登录成功！");
                flushUserInfo();
            }

            @Override
            public void onFailure(String code) {
                // Concatenating with an empty string turns a null code into the text null instead
                // of passing null to showToast.
                AppUtils.showToast(LoginAccountActivity.this, "" + code);
            }
        });
    }

    private void flushUserInfo() {
        // HHADSDK does the refresh, and FlushUserInfoCallback, bound to this activity, receives
        // the outcome.
        HHADSDK.flushUserInfo(this, new FlushUserInfoCallback(LoginAccountActivity.this));
    }
}
