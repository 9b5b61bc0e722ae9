/*
 * Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), not served. There is no Alipay
 * here, so a payment never completes: the answer is "6001" (not completed) for an order, "4000"
 * (order error) for an empty order string, never "9000".
 */
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    fun payV2(orderString: String?, showLoading: Boolean): Map<String, String> =
        if (orderString.isNullOrEmpty()) {
            mapOf("resultStatus" to "4000", "memo" to "订单信息错误", "result" to "")
        } else {
            mapOf("resultStatus" to "6001", "memo" to "未安装支付宝，支付未完成", "result" to "")
        }
}
