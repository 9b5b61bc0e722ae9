/*
 * Acts on the result of creating a purchase order. On success, payType 0 builds a WeChat PayReq
 * from the BuyResultBean and sends it through HHADSDK's WeChat API, and payType 1 hands the bean
 * to AlipayPayRunnable. On failure it shows the server's message, or a default toast when that is
 * empty.
 */
package app.ui.vip.listeners

import android.text.TextUtils
import com.svkj.lib_trackz.bean.BuyResultBean
import com.svkj.lib_trackz.callback.OnTrackListener
import com.tencent.mm.opensdk.modelpay.PayReq
import com.taltavan.mfpthpk.ui.vip.VipActivity
import com.hhjz.adlib.HHADSDK
import app.utils.AppUtils

/**
 * 创建购买订单结果的监听器。
 * 处理：成功时按支付方式发起微信支付请求（0）或在后台线程执行 AlipayPayRunnable（1），失败时提示错误。
 * 依赖于 HHADSDK 微信 API 与 AlipayPayRunnable。
 */
class BuyOrderTrackListener(
    private val payType: Int,
    private val activity: VipActivity,
) : OnTrackListener<Any?> {

    override fun onSuccess(obj: Any?) {
        // A null result skips payment silently, and a result of any other type throws
        // ClassCastException.
        val bean = obj as BuyResultBean?
        bean?.run {
            // Any payType other than 0 or 1 reaches the empty branch, so no payment starts.
            when (payType) {
                0 -> {
                    val request = PayReq()
                    request.appId = appId
                    request.partnerId = partnerId
                    request.prepayId = prepayId
                    request.nonceStr = nonceStr
                    request.timeStamp = timestamp
                    request.packageValue = packageStr
                    request.sign = sign
                    request.extData = "app data"
                    HHADSDK.getWxApi(activity).sendReq(request)
                }

                // AlipayPayRunnable gets this order and runs on a new thread, not the main thread.
                1 -> Thread(AlipayPayRunnable(activity, this)).start()
                else -> {}
            }
        }
    }

    override fun onFailure(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) {
            AppUtils.showToast(activity, errorMsg)
        } else {
            AppUtils.showToast(activity, "创建订单失败！")
        }
    }
}
