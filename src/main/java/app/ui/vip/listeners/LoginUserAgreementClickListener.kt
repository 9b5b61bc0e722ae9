package app.ui.vip.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.WebViewActivity
import com.taltavan.mfpthpk.ui.vip.LoginActivity

/**
 * 登录页《用户协议》文字的点击监听器。
 * 处理：跳转到内置网页模块查看用户协议内容。
 * 依赖于 LoginActivity 与 WebViewActivity 启动器。
 */
class LoginUserAgreementClickListener(private val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 跳转到 WebView 页面（type=1）
        WebViewActivity.launcher(activity, 1)
    }
}
