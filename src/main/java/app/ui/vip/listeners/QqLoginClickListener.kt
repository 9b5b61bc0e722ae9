/*
 * Click handler that only shows a toast; QQ login starts nothing and the page stays open.
 */
package app.ui.vip.listeners

import android.view.View
import app.utils.AppUtils
import com.taltavan.mfpthpk.ui.vip.LoginAccountActivity

/**
 * 账号登录页 QQ 登录按钮的点击监听器：QQ 登录不提供服务，只给出提示。
 */
class QqLoginClickListener(private val activity: LoginAccountActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppUtils.showToast(activity, "暂不支持QQ登录")
    }
}
