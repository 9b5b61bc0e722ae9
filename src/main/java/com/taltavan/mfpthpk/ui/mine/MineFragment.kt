/*
 * Builds the "mine" profile tab. initView loads a feed ad, wires the settings rows, shows the
 * contact row only when the server supplies "telNumber", and switches between the login button and
 * the logged-in view. showUserState runs on every resume and fills the nickname, avatar, VIP
 * badge, status text and ad visibility from the HHADSDK user info. login starts one-key login. If
 * that fails or is cancelled, it falls back to LoginActivity through loginLauncher, whose result
 * goes to MinePayResultCallback, and needVipCheck records whether that fallback was asked for a
 * VIP check.
 */
package com.taltavan.mfpthpk.ui.mine

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.content.FeedAdManager
import app.content.LoginStateUtil
import app.ui.mine.listeners.ContactUsClickListener
import app.ui.mine.listeners.MineLogoutClickListener
import app.ui.mine.listeners.MinePayResultCallback
import app.ui.mine.listeners.MineWebTypeOneClickListener
import app.ui.mine.listeners.MineWebTypeZeroClickListener
import app.ui.mine.listeners.SecretSettingClickListener
import app.ui.mine.listeners.SettingClickListener
import app.ui.mine.listeners.SuggestionClickListener
import app.ui.mine.listeners.VipPurchaseClickListener
import app.ui.vip.listeners.VipLauncher
import tools.utils.RoundedCornerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.R
import com.hhjz.adlib.login.LoginLauncher
import com.hhjz.adlib.login.LoginPhoneUtils
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.taltavan.mfpthpk.databinding.FragmentMineBinding
import com.taltavan.mfpthpk.ui.vip.LoginActivity
import java.text.SimpleDateFormat
import java.util.Date

class MineFragment : MvvmFragment<FragmentMineBinding, BaseViewModel>() {
    /**
     * login clears this flag, and it becomes the requested needVip only when one-key login errors
     * or is cancelled.
     */
    var needVipCheck = false
    /**
     * This is registered in a property initializer, which meets registerForActivityResult's rule
     * that registration happen before the fragment is created.
     */
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MinePayResultCallback(this)
        )

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * The settings and VIP-purchase rows get their listeners here rather than in initView.
     */
    override fun initListener() {
        binding.settingView.setOnClickListener(SettingClickListener(this))
        binding.vipPurchaseView.setOnClickListener(VipPurchaseClickListener(this))
    }

    override fun initView(view: View) {
        binding.apply {
            adView.apply {
                FeedAdManager.getInstance().loadFeedAd(
                    context,
                    this,
                    1,
                    "我的信息流",
                    null
                )
            }
            secretSetting.setOnClickListener(SecretSettingClickListener(this@MineFragment))

            webTypeZero.setOnClickListener(MineWebTypeZeroClickListener(this@MineFragment))
            webTypeOne.setOnClickListener(MineWebTypeOneClickListener(this@MineFragment))

            logout.setOnClickListener(MineLogoutClickListener)

            suggestion.setOnClickListener(SuggestionClickListener(this@MineFragment))
            // R here is the ad library's R, so ic_launcher comes from its resources, while the
            // app's own resources are reached through the fully qualified com.taltavan.mfpthpk.R.
            Glide.with(topIcon.context)
                .load(R.mipmap.ic_launcher)
                .transform(RoundedCorners(RoundedCornerUtils.dp(9)))
                .into(topIcon)
            // TextUtils.isEmpty treats null as empty, so a missing server value also hides the
            // contact row.
            if (!TextUtils.isEmpty(
                    HHADSDK.getServerValueByKey(
                        requireActivity(),
                        "telNumber"
                    )
                )
            ) {
                contactUsView.visibility = View.VISIBLE
                contactUsView.setOnClickListener(ContactUsClickListener(this@MineFragment))
            } else {
                contactUsView.visibility = View.GONE
            }
            // This only picks which header is visible, and showUserState fills in its contents
            // later.
            if (LoginStateUtil.isLoginEnabled()) {
                loginButton.visibility = View.GONE
                loggedInView.visibility = View.VISIBLE
            } else {
                loginButton.visibility = View.VISIBLE
                loggedInView.visibility = View.GONE
            }
            // The badge and the purchase row start hidden, and showUserState reveals the right one
            // on resume when login is enabled.
            vipBadge.visibility = View.GONE // 更新VIP徽章显示
            vipPurchaseView.visibility = View.GONE
        }
    }

    override fun createViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return com.taltavan.mfpthpk.R.layout.fragment_mine
    }

    override fun loadAd() {
    }

    /**
     * 执行登录
     */
    fun login(needVip: Boolean) {
        // The flag is cleared first so that a value from an earlier failed attempt does not carry
        // into this one.
        needVipCheck = false
        val loginLauncher = LoginLauncher(requireActivity())
        val appName = getString(com.taltavan.mfpthpk.R.string.app_name)
        // The logo resource is taken from the ad library's R.
        val logoResId = R.mipmap.ic_launcher
        loginLauncher.launcherLoginByOnKey(
            requireActivity(),
            appName,
            logoResId,
            object : LoginPhoneUtils.LoginListener {
                // When needVip is set, a successful login opens the VIP screen only for a
                // signed-in non-visitor who is not yet a VIP.
                override fun loginSuccess() {
                    // 登录成功
                    if (!needVip) {
                        return
                    }
                    if (!HHADSDK.getUserInfo(requireContext()).isVisitor && !HHADSDK.getUserInfo(
                            requireActivity()
                        ).isVip(requireActivity())
                    ) {
                        VipLauncher(requireActivity())
                            .startVipActivity(false, null, null, null)
                    }
                }

                // A failed one-key login falls back to LoginActivity, and its result comes back
                // through loginLauncher.
                override fun loginError() {
                    // 登录失败
                    needVipCheck = needVip
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    this@MineFragment.loginLauncher.launch(intent)
                }

                // A cancelled one-key login falls back to LoginActivity in the same way as a
                // failed one.
                override fun cancelLogin() {
                    // 关闭登录界面
                    needVipCheck = needVip
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    this@MineFragment.loginLauncher.launch(intent)
                }

                override fun preGetType(type: Int) {}
            })
    }

    override fun onResume() {
        super.onResume()
        showUserState()
    }

    /** Shows the current user on the tab; onResume and the sign-out row call it. */
    fun showUserState() {
        // With login disabled, nothing is updated, including the ad view, so the tab keeps the
        // state that initView set.
        if (!LoginStateUtil.isLoginEnabled()) {
            return
        }
        binding.apply {
            val userInfo = HHADSDK.getUserInfo(requireActivity())
            // The nickname is nikeName if present, else phoneNo, else an empty string; for
            // example, an empty nikeName with phoneNo "123" shows "123".
            if (userInfo != null && !userInfo.isVisitor) {
                // 设置昵称
                if (!TextUtils.isEmpty(userInfo.nikeName)) {
                    val content = "" + userInfo.nikeName
                    nickNameText.text = content
                } else {
                    if (!TextUtils.isEmpty(userInfo.phoneNo)) {
                        val content = "" + userInfo.phoneNo
                        nickNameText.text = content
                    } else {
                        nickNameText.text = ""
                    }
                }
                // 设置头像
                if (!TextUtils.isEmpty(userInfo.iconPath)) {
                    Glide.with(requireActivity())
                        .load(userInfo.iconPath)
                        .placeholder(com.taltavan.mfpthpk.R.drawable.ic_header)
                        .into(userAvatar)
                } else {
                    userAvatar.setImageResource(com.taltavan.mfpthpk.R.drawable.ic_header)
                }

                // A VIP sees the badge and a gold nickname. A test user's nickname and status are
                // replaced with fixed text. Any other VIP sees memberEnd, read as epoch
                // milliseconds and formatted yyyy-MM-dd in the default time zone; for example, 0
                // gives 1970-01-01 in UTC.
                if (HHADSDK.getUserInfo(requireActivity()).isVip(requireContext())) {
                    vipPurchaseView.visibility = View.GONE
                    vipBadge.visibility = View.VISIBLE
                    nickNameText.setTextColor(Color.parseColor("#FFB52A"))
                    if (HHADSDK.getUserInfo(requireContext()).isTestUser) {
                        nickNameText.text = "测试账号"
                        vipStatusText.text = "永久会员"
                    } else {
                        vipStatusText.text =
                            "会员有效期至：${
                                SimpleDateFormat("yyyy-MM-dd").format(
                                    Date(
                                        HHADSDK.getUserInfo(
                                            requireContext()
                                        ).memberEnd
                                    )
                                )
                            }"
                    }
                } else {
                    vipBadge.visibility = View.GONE
                    vipPurchaseView.visibility = View.VISIBLE
                    vipStatusText.text = "暂未享有会员特权"
                    nickNameText.setTextColor(Color.parseColor("#666666"))
                }
            } else {
                // A null user or a visitor gets the login prompt, the non-member status text and a
                // circle-cropped default avatar.
                nickNameText.text =  "立即登录"
                vipStatusText.text = "暂未享有会员特权"
                Glide.with(requireActivity()).load(com.taltavan.mfpthpk.R.drawable.ic_header)
                    .transform(CircleCrop()).into(userAvatar)
                vipPurchaseView.visibility = View.VISIBLE
                vipBadge.visibility = View.GONE
                nickNameText.setTextColor(Color.parseColor("#666666"))
            }
            // The ad shows only when the feed-ad switch is on and the user is not a VIP (a null user
            // is not one), the same rule as the other tabs.
            if (HHADSDK.getFeedAdSwitch(requireContext()) && HHADSDK.getUserInfo(requireContext())
                    ?.isVip(requireContext()) != true
            ) {
                adView.visibility = View.VISIBLE
            } else {
                adView.visibility = View.GONE
            }
        }
    }

      /**
       * This tab reports page type 1, the same value as WordTest.
       */
      override fun getPageType(): Int = 1
}
