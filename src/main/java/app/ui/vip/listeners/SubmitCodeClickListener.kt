/*
 * Submits the typed phone number and code to TrackManager only once the agreement box is ticked.
 * VerifyCodeTrackListener handles the login result.
 */
package app.ui.vip.listeners

import android.view.View
import app.utils.AppUtils
import com.svkj.lib_trackz.TrackManager
import com.taltavan.mfpthpk.ui.vip.LoginActivity

/**
 * 登录页提交验证码按钮的点击监听器。
 * 处理：校验协议是否勾选，提交手机号与验证码到 TrackManager 完成登录。
 * 依赖于 LoginActivity 的协议状态与绑定视图。
 */
class SubmitCodeClickListener(
    private val activity: LoginActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.agreed) {
            // Neither field is checked for emptiness here, unlike the send-code path.
            TrackManager.getInstance().submitVerificationCode(
                activity.binding.phoneValue.text.toString(),
                activity.binding.codeValue.text.toString(),
                VerifyCodeTrackListener(activity)
            )
        } else {
            AppUtils.showToast(activity, "请先勾选并同意协议")
        }
    }
}
