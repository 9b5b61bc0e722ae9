/*
 * Click handler that finishes the login activity it was built with, whatever view was clicked.
 */
package app.ui.vip.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.vip.LoginAccountActivity

/**
 * 账号登录页返回按钮的点击监听器：关闭当前页面。
 */
class BackClickListener(private val activity: LoginAccountActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
