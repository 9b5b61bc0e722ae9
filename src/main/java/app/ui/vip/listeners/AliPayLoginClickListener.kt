/*
 * Click handler that only shows a toast; it neither starts a login nor closes the page.
 */
package app.ui.vip.listeners

import android.view.View
import app.utils.AppUtils
import com.taltavan.mfpthpk.ui.vip.LoginAccountActivity

/**
 * 账号登录页支付宝登录按钮的点击监听器：支付宝登录不提供服务，只给出提示。
 */
class AliPayLoginClickListener(private val activity: LoginAccountActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppUtils.showToast(activity, "暂不支持支付宝登录")
    }
}
