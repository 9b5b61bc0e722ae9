/*
 * Selects tab 4, the index MainTabObserver maps to MineFragment, when called.
 */
package app.ui.handlers

import com.taltavan.mfpthpk.ui.MainViewModel
import binding.command.VoidCallback

class SetMineTabCall(private val viewModel: MainViewModel): VoidCallback {
    override fun call() {
        viewModel.selectedTab.value = 4
    }
}
