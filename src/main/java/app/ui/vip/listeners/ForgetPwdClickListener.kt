/*
 * Opens the code login page on top of the account login page.
 */
package app.ui.vip.listeners

import android.content.Intent
import android.view.View
import com.taltavan.mfpthpk.ui.vip.LoginAccountActivity
import com.taltavan.mfpthpk.ui.vip.LoginActivity

/**
 * 账号登录页「忘记密码」的点击监听器。
 * 没有密码服务：用手机验证码登录即可找回账号，所以打开验证码登录页。
 */
class ForgetPwdClickListener(private val activity: LoginAccountActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The account page is not finished, so back returns to it, unlike in LoginClickListener.
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
