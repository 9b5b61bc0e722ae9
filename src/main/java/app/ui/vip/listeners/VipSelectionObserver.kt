/*
 * Keeps two tabs' selected state in step with an observed index: 0 selects the first, 1 the
 * second, and null or any other value clears both.
 */
package app.ui.vip.listeners

import androidx.lifecycle.Observer
import com.taltavan.mfpthpk.ui.vip.VipActivity

class VipSelectionObserver(private val vipActivity: VipActivity) : Observer<Int?> {
    override fun onChanged(selectedIndex: Int?) {
        vipActivity.binding.apply {
            firstTab.isSelected = selectedIndex == 0
            secondTab.isSelected = selectedIndex == 1
        }
    }
}
