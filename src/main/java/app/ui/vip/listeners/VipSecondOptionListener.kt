/*
 * Sets the VIP view model's pay type to 0 when clicked.
 */
package app.ui.vip.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.vip.VipActivity

class VipSecondOptionListener(private val vipActivity: VipActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        vipActivity.viewModel.setPayType(0)
    }
}
