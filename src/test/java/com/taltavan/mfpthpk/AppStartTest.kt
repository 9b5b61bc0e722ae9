/*
 * Drives a fresh install from the launcher intent through each start screen to the main activity.
 * The Screens helpers start every next activity and settle the main looper. The guide's ViewPager
 * is moved straight to page 2 so the button there can be clicked.
 */
package com.taltavan.mfpthpk

import android.content.DialogInterface
import androidx.viewpager.widget.ViewPager
import com.taltavan.mfpthpk.Screens.answer
import com.taltavan.mfpthpk.Screens.click
import com.taltavan.mfpthpk.Screens.idle
import com.taltavan.mfpthpk.Screens.next
import com.taltavan.mfpthpk.Screens.start
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** Launcher → consent → guide pages → 立即体验 → splash → main screen with the home tab. */
    @Test
    fun firstRunReachesTheHomeTab() {
        // The launcher intent comes from the package manager, so the test follows whichever
        // activity the manifest marks as the entry point.
        val launch = Screens.app.packageManager.getLaunchIntentForPackage(Screens.app.packageName)!!
        start<android.app.Activity>(launch)
        answer(DialogInterface.BUTTON_POSITIVE)
        val lead = start<android.app.Activity>(next()!!)
        (lead.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager).currentItem = 2
        idle()
        click(lead, "立即体验")
        start<android.app.Activity>(next()!!)
        val main = start<MainActivity>(next()!!)
        assertTrue(main.currentFragment is HomeFragment)
        assertEquals(true, main.binding.tabHome.isSelected)
    }
}
