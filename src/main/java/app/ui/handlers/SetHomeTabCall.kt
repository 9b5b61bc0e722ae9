/*
 * Selects tab 0, the index MainTabObserver maps to HomeFragment, when called.
 */
package app.ui.handlers

import com.taltavan.mfpthpk.ui.MainViewModel
import binding.command.VoidCallback

class SetHomeTabCall(private val viewModel: MainViewModel): VoidCallback {
    override fun call() {
        viewModel.selectedTab.value = 0
    }
}
