/*
 * Selects tab 2, the index MainTabObserver maps to ResultFragment, when called.
 */
package app.ui.handlers

import com.taltavan.mfpthpk.ui.MainViewModel
import binding.command.VoidCallback

class SetResultTabCall(private val viewModel: MainViewModel): VoidCallback {
    override fun call() {
        viewModel.selectedTab.value = 2
    }
}
