/*
 * Shows a fixed toast about the non-member limit on the VIP screen when run.
 */
package app.ui.vip.listeners

import com.taltavan.mfpthpk.ui.vip.VipActivity
import app.utils.AppUtils

class NonMemberToastRunnable(private val vipActivity: VipActivity) : Runnable {
    override fun run() {
        AppUtils.showToast(vipActivity, "非会员身份仅支持测量10厘米长度")
    }
}
