/*
 * Opens WebViewActivity through its launcher with type 0 when clicked, while the user-agreement
 * link uses type 1.
 */
package app.ui.vip.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.WebViewActivity
import com.taltavan.mfpthpk.ui.vip.LoginActivity

/**
 * 登录页《隐私政策》文字的点击监听器。
 * 处理：跳转到内置网页模块查看隐私政策内容。
 * 依赖于 LoginActivity 与 WebViewActivity 启动器。
 */
class LoginPrivacyClickListener(private val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        WebViewActivity.launcher(activity, 0)
    }
}
