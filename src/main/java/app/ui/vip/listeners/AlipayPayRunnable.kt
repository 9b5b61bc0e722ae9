/*
 * Runs an Alipay payment for the order string and hands the result map to the activity's
 * payHandler as a message with what set to 1.
 */
package app.ui.vip.listeners

import android.os.Message
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.svkj.lib_trackz.bean.BuyResultBean
import com.taltavan.mfpthpk.ui.vip.VipActivity

class AlipayPayRunnable(
    private val vipActivity: VipActivity,
    private val buyResult: BuyResultBean
) : Runnable {
    override fun run() {
        val payResult = PayTask(vipActivity).payV2(buyResult.orderString, true)
        Log.i("msp", payResult.toString())
        val msg = Message().apply {
            what = 1
            obj = payResult
        }
        vipActivity.payHandler.sendMessage(msg)
    }
}
