package app.ui.vip.listeners

import android.app.Activity
import android.view.View
import com.hhjz.adlib.HHADSDK
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.taltavan.mfpthpk.ui.vip.LoginActivity
import app.utils.AppUtils

/**
 * 登录页微信登录按钮的点击监听器。
 * 处理：校验协议勾选后构建微信授权请求并发送。
 * 依赖于 LoginActivity 的协议状态与 HHADSDK 微信 API。
 */
class WxLoginClickListener(
    private val activity: Activity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // LoginAccountActivity has no agreement box; only LoginActivity's is checked.
        if ((activity as? LoginActivity)?.agreed != false) {
            val timestamp = System.currentTimeMillis()
            val req = SendAuth.Req()
            // snsapi_userinfo asks WeChat for profile access, not only the user's openid.
            req.scope = "snsapi_userinfo"
            // The state is the current millisecond time as text; WeChat returns it with the auth
            // response.
            req.state = "" + timestamp
            HHADSDK.getWxApi(activity).sendReq(req)
        } else {
            AppUtils.showToast(activity,"请先勾选同意《用户协议》和《隐私政策》")
        }
    }
}
