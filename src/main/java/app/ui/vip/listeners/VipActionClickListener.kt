/*
 * Forwards any click to VipActivity.checkAndPay, ignoring which view was clicked.
 */
package app.ui.vip.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.vip.VipActivity

class VipActionClickListener(private val vipActivity: VipActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        vipActivity.checkAndPay()
    }
}
