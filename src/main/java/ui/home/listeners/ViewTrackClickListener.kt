/*
 * After the login check, a click passes its view and an empty item to
 * PracticeTestManager.startTest.
 */
package ui.home.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.home.HomeFragment
import app.content.PracticeTestManager

/**
 * 交给 PracticeTestManager 处理，条目为空
 */
class ViewTrackClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (homeFragment.requireActivity() as MainActivity).checkLoginThen {
            // StringItemClickListener calls this same method, but with a non-empty item.
            PracticeTestManager.startTest(v, "")
        }
    }
}
