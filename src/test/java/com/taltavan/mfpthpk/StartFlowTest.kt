/*
 * Drives the app's start path and main screen through Robolectric and checks what the user sees
 * and which activity each step asks to start. Each test starts screens with the Screens helpers,
 * runs the main looper, then reads the next started intent, toasts, dialogs or visible texts.
 * Server switches and the VIP type are set on HHADSDK, and payments and sign-in go through the
 * TrackManager singleton, before the screen under test is started. Interstitial requests are read
 * from HHADSDK.adRequests, whose entries accumulate across the steps of one test.
 */
package com.taltavan.mfpthpk

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.content.ReadingData
import app.content.UnlockStore
import com.google.gson.Gson
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.base.BaseSplashCustomActivity
import com.svkj.lib_trackz.TrackManager
import com.svkj.lib_trackz.callback.OnTrackListener
import com.taltavan.mfpthpk.Screens.answer
import com.taltavan.mfpthpk.Screens.app
import com.taltavan.mfpthpk.Screens.click
import com.taltavan.mfpthpk.Screens.idle
import com.taltavan.mfpthpk.Screens.next
import com.taltavan.mfpthpk.Screens.nextName
import com.taltavan.mfpthpk.Screens.start
import com.taltavan.mfpthpk.Screens.texts
import com.taltavan.mfpthpk.Screens.toast
import com.taltavan.mfpthpk.bean.ResultItem
import com.taltavan.mfpthpk.ui.HomeSplashActivity
import com.taltavan.mfpthpk.ui.LeadActivity
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.fragment.GuideFragment
import com.taltavan.mfpthpk.ui.fragment.ResultFragment
import com.taltavan.mfpthpk.ui.fragment.TestFragment
import com.taltavan.mfpthpk.ui.home.HomeFragment
import com.taltavan.mfpthpk.ui.mine.MineFragment
import lib.common.utils.sp.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    /**
     * Only the requests whose name starts with "cp" count as interstitials, so order and counts
     * below ignore every other ad request.
     */
    private fun interstitials() = HHADSDK.adRequests.filter { it.startsWith("cp") }
    private fun splash(vararg extras: Pair<String, Any>) = start<HomeSplashActivity>(HomeSplashActivity::class.java, *extras)

    /** Consent given, guide pages seen: later starts go through goHome's VIP gate. */
    private fun laterRun() {
        // Reaches the state of a returning user: the first splash shows the consent dialog, and
        // accepting it queues LeadActivity.
        splash()
        answer(DialogInterface.BUTTON_POSITIVE)
        // Consumes the LeadActivity intent, so the caller's next nextName() sees only what its own
        // splash starts.
        next()
        // Writes the same flag the guide's start button stores (see the guide test), so later
        // splashes skip the guide.
        app.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit().putInt("isAppFirst", 1).commit()
    }

    @Test
    fun applicationStartRestoresSavedHistoryAndUnlocks() {
        // Seeds SharedPreferences before onCreate runs again, so the restore reads these values
        // rather than an empty store.
        SpUtils.putString(app, "RecordDataList", Gson().toJson(listOf(ResultItem("模拟试卷一", "2024-05-01", 87))))
        SpUtils.putString(app, "TestUnlock", """["模拟试卷二"]""")
        (app as TestMyApplication).onCreate()
        // single() fails unless exactly the one seeded result was restored.
        val item = ReadingData.results.single()
        assertEquals(listOf("模拟试卷一", "2024-05-01", 87), listOf(item.name, item.time, item.grades))
        assertEquals(listOf("模拟试卷二"), UnlockStore.unlockList)
    }

    @Test
    fun splashAsksConsentUntilAgreedThenHotLaunchAsksTheHotInterstitial() {
        val declined = splash()
        // Declining finishes the splash without starting anything, so a later launch asks again.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(declined.isFinishing)
        assertNull(next())
        val agreed = splash()
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals("LeadActivity", nextName())
        assertTrue(agreed.isFinishing)
        start<MainActivity>(MainActivity::class.java)
        // Only the main screen's own start has asked for an interstitial so far: cp3.
        assertEquals(listOf("cp3"), interstitials())
        val hot = splash(BaseSplashCustomActivity.EXTRA_HOT_LAUNCH to true)
        // Both dialogs were shown by the two earlier launches; the count staying at 2 shows the
        // hot launch asked no consent again.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertTrue(hot.isFinishing)
        assertNull(next())
        // The hot launch adds cp2 and starts no activity, so the set becomes {cp3, cp2}.
        assertEquals(setOf("cp3", "cp2"), interstitials().toSet())
    }

    @Test
    fun laterStartsPassTheVipGateOnlyWhenRequired() {
        laterRun()
        splash()
        // A user with no VIP requirement goes straight to the main screen.
        assertEquals("MainActivity", nextName())
        HHADSDK.setVipType(1)
        splash()
        val vip = next()!!
        assertEquals("VipActivity", vip.component!!.shortClassName.substringAfterLast('.'))
        // The VIP page opened from the start path is told it was reached from the guide, which
        // changes what closing it does (see VipPageTest).
        assertTrue(vip.getBooleanExtra("isGuide", false))
        // With isTwo set, the gate is passed even though VIP type 1 is still required.
        splash("isTwo" to true)
        assertEquals("MainActivity", nextName())
        // Once a payment is confirmed, a plain splash goes to the main screen again.
        TrackManager.getInstance().confirmPayment(30)
        splash()
        assertEquals("MainActivity", nextName())
    }

    @Test
    fun guideStartButtonOnlyOnTheLastPageAndSkipsTheSplashWhenAdsAreOff() {
        HHADSDK.setServerValue("allSwitch", "0")
        val lead = start<LeadActivity>(LeadActivity::class.java)
        val pager = lead.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        // Three guide pages, so index 2 is the last.
        assertEquals(3, pager.adapter!!.count)
        // The start button is not visible before the last page, and texts() skips views that are
        // not visible.
        assertFalse("立即体验" in texts(lead))
        pager.currentItem = 2
        idle()
        click(lead, "立即体验")
        assertEquals(1, app.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getInt("isAppFirst", 0))
        // With allSwitch "0", the button goes to MainActivity directly instead of through the
        // splash.
        assertEquals("MainActivity", nextName())
        assertTrue(lead.isFinishing)
    }

    @Test
    fun tabsShowTheirPagesAndLaterSwitchesAskForAnInterstitialAtMostEvery500ms() {
        val main = start<MainActivity>(MainActivity::class.java)
        val b = main.binding
        assertTrue(interstitials().isEmpty())
        val tabs = listOf(b.tabTest to TestFragment::class, b.tabResult to ResultFragment::class,
            b.tabGuide to GuideFragment::class, b.tabMine to MineFragment::class, b.tabHome to HomeFragment::class)
        for ((tab, page) in tabs) {
            // Sleeps real time longer than the 500 ms throttle, so every tab switch is allowed to
            // ask for an interstitial.
            Thread.sleep(501)
            tab.performClick()
            idle()
            assertTrue(page.isInstance(main.currentFragment) && main.currentFragment!!.isVisible && tab.isSelected)
            assertEquals(1, main.supportFragmentManager.fragments.count { it.isVisible })
        }
        // Each tab asks for its own slot, in click order: test cp5, result cp6, guide cp7, mine
        // cp8, home cp4.
        assertEquals(listOf("cp5", "cp6", "cp7", "cp8", "cp4"), interstitials())
        val test = main.testFragment
        // Reselecting the test tab right after the loop, without the wait, must reuse the same
        // fragment instance and add no request.
        b.tabTest.performClick()
        idle()
        assertTrue(test === main.currentFragment)
        assertEquals(5, interstitials().size)
    }

    /** A second back within 2 s calls System.exit(0), which would end the test JVM: not pressed here. */
    @Test
    fun backAsksToPressAgain() {
        val main = start<MainActivity>(MainActivity::class.java)
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再点一次退出应用", toast())
        assertFalse(main.isFinishing)
    }

    @Test
    fun practiceEntriesPassTheLoginAndVipGate() {
        val main = start<MainActivity>(MainActivity::class.java)
        val entry = main.homeFragment!!.binding.imageOne
        // Taps the entry, runs the looper and returns the short class name of the activity
        // started, or null.
        fun open(): String? = entry.performClick().let { idle(); nextName() }
        assertEquals("TestFragmentActivity", open())
        // A required VIP type blocks a non-paying user at the VIP page.
        HHADSDK.setVipType(1)
        assertEquals("VipActivity", open())
        TrackManager.getInstance().confirmPayment(30)
        // Paid but not signed in: the entry asks for login first.
        assertEquals("LoginActivity", open())
        // A listener that ignores results; the code login below runs through TrackManager alone.
        val answer = object : OnTrackListener<Any?> {
            override fun onSuccess(t: Any?) {}
            override fun onFailure(msg: String) {}
        }
        TrackManager.getInstance().getVerificationCode("13800000000", answer)
        TrackManager.getInstance().submitVerificationCode("13800000000", TrackManager.getInstance().sentCode, answer)
        // Confirms the payment again after signing in, which the final open needs to reach the
        // practice page.
        TrackManager.getInstance().confirmPayment(30)
        assertEquals("TestFragmentActivity", open())
    }
}
