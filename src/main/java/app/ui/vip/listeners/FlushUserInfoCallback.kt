/*
 * Ends the login page once the user info refresh answers.
 */
package app.ui.vip.listeners

import com.hhjz.adlib.adUtils.interceptors.RequestResultListener
import com.taltavan.mfpthpk.ui.vip.LoginAccountActivity

/**
 * 账号登录页刷新用户信息后的回调：成功以结果码 200 关闭页面，失败直接关闭（同 LoginFinishListener）。
 */
class FlushUserInfoCallback(
    private val activity: LoginAccountActivity
) : RequestResultListener {

    override fun success() {
        // An error finishes without setting a result, so only success gives the caller code 200.
        activity.setResult(200)
        activity.finish()
    }

    override fun error(code: String?) {
        activity.finish()
    }
}
