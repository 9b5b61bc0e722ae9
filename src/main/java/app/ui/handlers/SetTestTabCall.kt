/*
 * Selects tab 1, the index MainTabObserver maps to TestFragment, when called.
 */
package app.ui.handlers

import com.taltavan.mfpthpk.ui.MainViewModel
import binding.command.VoidCallback

class SetTestTabCall(private val viewModel: MainViewModel): VoidCallback {
    override fun call() {
        viewModel.selectedTab.value = 1
    }
}
