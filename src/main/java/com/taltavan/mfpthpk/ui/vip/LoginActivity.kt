package com.taltavan.mfpthpk.ui.vip

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.content.LoginStateUtil
import app.ui.vip.listeners.LoginAccountClickListener
import app.ui.vip.listeners.LoginAgreementToggleListener
import app.ui.vip.listeners.LoginPrivacyClickListener
import app.ui.vip.listeners.LoginUserAgreementClickListener
import app.ui.vip.listeners.SendCodeClickListener
import app.ui.vip.listeners.SubmitCodeClickListener
import app.ui.vip.listeners.WxLoginClickListener
import app.ui.vip.listeners.WxLoginTrackListener
import com.hhjz.adlib.vip.bean.EB_WxLoginCode
import com.svkj.lib_trackz.TrackManager
import com.taltavan.mfpthpk.databinding.ActivityLoginBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Phone + verification-code login. With the "isBindPhone" extra (VipActivity, a user without a
 * phone) it binds a phone instead: the title says so and the WeChat/account entries are hidden.
 * The WeChat code event (EB_WxLoginCode) signs in through loginByWx while the page is open.
 */
class LoginActivity : AppCompatActivity() {

    val tag = "LoginActivity"
    lateinit var binding: ActivityLoginBinding
    var agreed = false

    // 60 s; the send-code view shows the seconds left and is restored when it ends.
    val countDownTimer: CountDownTimer = object : CountDownTimer(60_000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            binding.sendCode.isEnabled = false
            binding.sendCode.text = "${(millisUntilFinished + 999) / 1000}s"
        }

        override fun onFinish() {
            binding.sendCode.isEnabled = true
            binding.sendCode.text = "获取验证码"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginStateUtil.init(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.getBooleanExtra("isBindPhone", false)) {
            binding.tvTitle.text = "绑定手机号"
            binding.submit.text = "绑定"
            binding.otherLogin.visibility = View.GONE
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.sendCode.setOnClickListener(SendCodeClickListener(this))
        binding.submit.setOnClickListener(SubmitCodeClickListener(this))
        val toggle = LoginAgreementToggleListener(this)
        binding.agreeCheckBox.setOnClickListener(toggle)
        binding.agreeText.setOnClickListener(toggle)
        binding.privacy.setOnClickListener(LoginPrivacyClickListener(this))
        binding.agreement.setOnClickListener(LoginUserAgreementClickListener(this))
        binding.wxLogin.setOnClickListener(WxLoginClickListener(this))
        binding.accountLogin.setOnClickListener(LoginAccountClickListener(this))
        refreshAgreementState()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginWxEvent(event: EB_WxLoginCode) {
        TrackManager.getInstance().loginByWx(event.code, WxLoginTrackListener(this))
    }

    /** The submit button is dimmed until the agreement is ticked (its click then asks for it). */
    fun refreshAgreementState() {
        binding.agreeCheckBox.isSelected = agreed
        binding.submit.alpha = if (agreed) 1f else 0.5f
    }

    fun finishWithResult(code: Int) {
        setResult(code)
        finish()
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
