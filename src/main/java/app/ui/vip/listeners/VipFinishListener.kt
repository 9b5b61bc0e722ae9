/*
 * Closes VipActivity after a request ends, setting result code 201 on both success and error, so
 * callers cannot tell the two outcomes apart by code.
 */
package app.ui.vip.listeners

import com.hhjz.adlib.adUtils.interceptors.RequestResultListener
import com.taltavan.mfpthpk.ui.vip.VipActivity

/**
 * 刷新用户信息后的回调监听器（会员页场景）。
 * 处理：刷新用户信息成功或失败后，设置结果码为 201 并关闭会员页。
 * 依赖于 VipActivity 的结果码与退出逻辑。
 */
class VipFinishListener(
    private val activity: VipActivity
) : RequestResultListener {

    override fun success() {
        activity.setResult(201)
        activity.quitVipActivity()
    }

    override fun error(code: String?) {
        activity.setResult(201)
        activity.quitVipActivity()
    }
}
