/*
 * Sends the user from the account login page to the code login page, with a toast.
 */
package app.ui.vip.listeners

import android.content.Intent
import android.view.View
import app.utils.AppUtils
import com.taltavan.mfpthpk.ui.vip.LoginAccountActivity
import com.taltavan.mfpthpk.ui.vip.LoginActivity

/**
 * 账号登录页「登录」按钮的点击监听器。
 * 账号服务只支持手机验证码登录（没有密码服务），所以提示后转到验证码登录页并关闭当前页。
 */
class LoginClickListener(private val activity: LoginAccountActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppUtils.showToast(activity, "请使用手机验证码登录")
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        // Finishing after starting the new page removes the account page from the back stack, so
        // back does not return to it.
        activity.finish()
    }
}
