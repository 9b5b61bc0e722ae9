/*
 * Closes the VIP screen through VipActivity.quitVipActivity on any click.
 */
package app.ui.vip.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.vip.VipActivity

class VipQuitClickListener(private val vipActivity: VipActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        vipActivity.quitVipActivity()
    }
}
