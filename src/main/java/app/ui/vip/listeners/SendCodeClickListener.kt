/*
 * Requests an SMS code for the phone number typed into LoginActivity, starting the activity's
 * countdown first. CodeSendCallback, wrapped in VerificationCallbackWrapper, receives the outcome.
 */
package app.ui.vip.listeners

import android.view.View
import app.callback.VerificationCallbackWrapper
import app.utils.AppUtils
import com.svkj.lib_trackz.TrackManager
import com.taltavan.mfpthpk.ui.vip.LoginActivity

/**
 * 登录页发送验证码按钮的点击监听器。
 * 处理：校验手机号非空，启动倒计时并调用 TrackManager 获取验证码。
 * 依赖于 LoginActivity 的 CountDownTimer 与绑定视图。
 */
class SendCodeClickListener(
    private val activity: LoginActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only emptiness is checked, so any non-empty text is sent whether or not it is a valid
        // number.
        if (activity.binding.phoneValue.text.isEmpty()) {
            AppUtils.showToast(activity, "请先输入手机号")
            return
        }
        activity.countDownTimer.start()
        TrackManager.getInstance().getVerificationCode(
            activity.binding.phoneValue.text.toString(),
            VerificationCallbackWrapper(CodeSendCallback(activity))
        )
    }
}
