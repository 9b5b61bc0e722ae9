/*
 * Once MainActivity's login check allows it, a click switches the home screen to tab 1 by writing
 * the shared view model's selectedTab.
 */
package ui.home.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.home.HomeFragment

/**
 * 将主页标签切换为 1
 */
class FirstTabClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (homeFragment.requireActivity() as MainActivity).checkLoginThen {
            // The activity is looked up again inside the callback passed to checkLoginThen.
            val mainActivity = homeFragment.requireActivity() as MainActivity
            mainActivity.viewModel.selectedTab.setValue(1)
        }
    }
}
