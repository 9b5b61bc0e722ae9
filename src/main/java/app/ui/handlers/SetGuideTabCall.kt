/*
 * Selects tab 3, the index MainTabObserver maps to GuideFragment, when called.
 */
package app.ui.handlers

import com.taltavan.mfpthpk.ui.MainViewModel
import binding.command.VoidCallback

class SetGuideTabCall(private val viewModel: MainViewModel): VoidCallback {
    override fun call() {
        viewModel.selectedTab.value = 3
    }
}
