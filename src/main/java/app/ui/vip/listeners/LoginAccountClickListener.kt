/*
 * On click, switches from LoginActivity to LoginAccountActivity and finishes the current screen so
 * it does not stay on the back stack.
 */
package app.ui.vip.listeners

import android.content.Intent
import android.view.View
import com.taltavan.mfpthpk.ui.vip.LoginAccountActivity
import com.taltavan.mfpthpk.ui.vip.LoginActivity

/**
 * 登录页“账号登录”入口的点击监听器。
 * 处理：跳转到账号登录页并关闭当前页面。
 * 依赖于 LoginActivity 与 LoginAccountActivity。
 */
class LoginAccountClickListener(private val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, LoginAccountActivity::class.java))
        activity.finish()
    }
}
