/*
 * Exercises the mock-paper flow: the test tab's paper list and its lock, the dialog in
 * PracticeTestManager.startTest, the notes page that waits for network, ads and the microphone,
 * permission-result handling, and a paper's four section pages. Server switches are set through
 * HHADSDK.setServerValue before the screen that reads them starts. Steps that post work are
 * followed by idle() so dialogs and started intents can be read. Unlocks live in
 * UnlockStore.unlockList and are checked both in memory and after a fresh application start.
 */
package com.taltavan.mfpthpk

import android.Manifest.permission.*
import android.content.Context
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.PracticeTestManager
import app.content.ReadingData
import app.content.UnlockStore
import com.hhjz.adlib.HHADSDK
import com.iflytek.sparkchain.core.SparkChain
import com.taltavan.mfpthpk.Screens.answer
import com.taltavan.mfpthpk.Screens.app
import com.taltavan.mfpthpk.Screens.dialog
import com.taltavan.mfpthpk.Screens.idle
import com.taltavan.mfpthpk.Screens.next
import com.taltavan.mfpthpk.Screens.start
import com.taltavan.mfpthpk.Screens.texts
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.TestBeforeActivity
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import com.taltavan.mfpthpk.ui.fragment.SentenceTest
import com.taltavan.mfpthpk.ui.fragment.WordTest
import com.taltavan.mfpthpk.widget.TestHeaderView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import tools.dialog.PermissionGuideView
import tools.permission.PermissionState

@RunWith(RobolectricTestRunner::class)
class MockPaperTest {
    /**
     * Paper names in list order; row i+1 of the paper list shows names[i] because row 0 holds the
     * header.
     */
    private val names = PracticeTestManager.testNames

    /**
     * Sets the connectivity shadow's active network to a connected Wi-Fi network, or to none, so
     * the notes page's network check can be steered.
     */
    private fun network(on: Boolean) = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) else null)

    /**
     * Opens the main screen on the test tab and settles the looper so the list is bound before it
     * is returned.
     */
    private fun paperList(): RecyclerView {
        val main = start<MainActivity>(MainActivity::class.java)
        main.binding.tabTest.performClick()
        idle()
        return main.testFragment!!.binding.rvTest
    }

    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    /** Tab 1: header and five locked papers; login off + reward on: 广告解锁 → ad error → the paper opens, row unlocked, saved, restored on the next start. */
    @Test
    fun lockedPaperOpensAfterTheRewardAd() {
        HHADSDK.setServerValue("loginSwitch", "0")
        val rv = paperList()
        assertTrue((row(rv, 0) as android.view.ViewGroup).getChildAt(0) is TestHeaderView)
        assertEquals(6, rv.adapter!!.itemCount)
        assertEquals(names[1], texts(row(rv, 2))[0])
        // view_hide is the overlay on a locked row; it must be gone once the paper is unlocked.
        assertEquals(View.VISIBLE, row(rv, 2).findViewById<View>(R.id.view_hide).visibility)
        row(rv, 2).findViewById<View>(R.id.root).performClick()
        idle()
        val d = dialog()!!
        assertEquals("免费体验", shadowOf(d).title)
        assertEquals(listOf("返回", "广告解锁"), listOf(d.getButton(BUTTON_NEGATIVE).text, d.getButton(BUTTON_POSITIVE).text))
        assertNull(next())
        d.getButton(BUTTON_POSITIVE).performClick()
        idle()
        // Opening the page and recording the unlock both happen on the ad's callback, which is why
        // the looper must settle before next() sees the intent.
        val i = next()!!
        assertEquals(TestBeforeActivity::class.java.name, i.component!!.className)
        assertEquals(names[1], i.getStringExtra("testName"))
        assertEquals(listOf(names[1]), UnlockStore.unlockList)
        idle()
        assertEquals(View.GONE, row(rv, 2).findViewById<View>(R.id.view_hide).visibility)
        // next start (the host's application clears the list first): the saved list is restored
        TestMyApplication().apply {
            android.content.ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(this, app.baseContext)
        }.onCreate()
        assertEquals(listOf(names[1]), UnlockStore.unlockList)
    }

    /** startTest opens at once when unlocked, when the login feature is on, or with the reward switch off; 返回 opens nothing; "" picks a paper. */
    @Test
    fun startTestBranches() {
        HHADSDK.setServerValue("loginSwitch", "0")
        val rv = paperList()
        val v = row(rv, 1)
        // With VIP type 1 set, a row click goes to the VIP page; the direct startTest call below
        // still shows the unlock dialog.
        HHADSDK.setVipType(1)
        v.findViewById<View>(R.id.root).performClick()
        assertEquals("VipActivity", Screens.nextName())
        PracticeTestManager.startTest(v, names[0])
        val d = dialog()!!
        d.getButton(BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(next())
        // Adding the name by hand is enough: startTest reads unlockList when called and opens the
        // paper without a dialog.
        UnlockStore.unlockList.add(names[0])
        PracticeTestManager.startTest(v, names[0])
        assertEquals(names[0], next()!!.getStringExtra("testName"))
        // With the reward switch at 0, the still-locked names[2] opens without a dialog.
        HHADSDK.setServerValue("rewardAdSwitch", "0")
        PracticeTestManager.startTest(v, names[2])
        assertEquals(names[2], next()!!.getStringExtra("testName"))
        HHADSDK.setServerValue("rewardAdSwitch", "1")
        HHADSDK.setServerValue("loginSwitch", "1")
        // An empty name makes startTest choose a paper itself, so only membership in names can be
        // checked.
        PracticeTestManager.startTest(v, "")
        assertTrue(next()!!.getStringExtra("testName") in names)
        // The latest dialog is still the first one, so none of the three later calls showed a new
        // dialog.
        assertSame(d, dialog())
    }

    /** Notes page: no name closes it; no network: toast; with network the three ads must all answer, then (microphone granted) the test starts. */
    @Test
    fun notesPageStartsTheTestAfterThreeAds() {
        // Started without a testName extra, the page finishes at once.
        assertTrue(start<TestBeforeActivity>(TestBeforeActivity::class.java).isFinishing)
        val page = start<TestBeforeActivity>(TestBeforeActivity::class.java, "testName" to names[3])
        assertTrue(SparkChain.getInst().isInitialized)
        network(false)
        page.binding.titleText.performClick()
        idle()
        assertEquals("请先连接网络", Screens.toast())
        network(true)
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        page.binding.titleText.performClick()
        // Two main-looper tasks are not enough for all three ads to answer, so no intent exists
        // yet; a full idle lets the last answer arrive.
        repeat(2) { shadowOf(android.os.Looper.getMainLooper()).runOneTask() }
        assertNull(next())
        idle()
        val i = next()!!
        assertNull(next())
        // The paper's name travels on as testId, and its four section pages go along as
        // fragmentDataList.
        assertEquals(names[3], i.getStringExtra("testId"))
        assertEquals(4, i.getParcelableArrayListExtra<android.os.Parcelable>("fragmentDataList")!!.size)
        assertTrue(page.isFinishing)
    }

    /** Microphone not granted: system request (300) with the guide; once refused, the dialog whose confirm opens the app's settings (a rationale still asks the system); a grant starts the test. */
    @Test
    fun microphoneNotGranted() {
        network(true)
        shadowOf(app).denyPermissions(RECORD_AUDIO)
        fun page() = start<TestBeforeActivity>(TestBeforeActivity::class.java, "testName" to names[0])
        // Taps start and returns the next started intent, or null when the tap only showed a
        // dialog.
        fun tap(p: TestBeforeActivity): android.content.Intent? { p.binding.titleText.performClick(); idle(); return next() }
        val ask = "android.content.pm.action.REQUEST_PERMISSIONS"
        val first = page()
        // Robolectric records requestPermissions as an activity start with this action, which is
        // how the system request is seen here.
        assertEquals(ask, tap(first)!!.action)
        val req = shadowOf(first).lastRequestedPermission!!
        assertEquals(300, req.requestCode)
        assertArrayEquals(arrayOf(RECORD_AUDIO), req.requestedPermissions)
        assertTrue("麦克风权限使用说明" in texts(PermissionState.guideView!!.dialog!!.window!!.decorView))
        // Result -1 is PERMISSION_DENIED; without a rationale, the next page's tap shows the app's
        // own dialog instead of asking the system.
        first.onRequestPermissionsResult(300, arrayOf(RECORD_AUDIO), intArrayOf(-1))
        val again = page()
        assertNull(tap(again))
        assertEquals("权限申请", shadowOf(dialog()).title)
        answer(BUTTON_POSITIVE)
        val s = next()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, s.action)
        assertEquals("package:" + app.packageName, s.data.toString())
        // A rationale flag makes the page ask the system again rather than show the settings
        // dialog.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        assertEquals(ask, tap(again)!!.action)
        val guide = PermissionState.guideView!!.dialog!!
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        // Result 0 is PERMISSION_GRANTED; the guide shown with the request closes and the test
        // page for names[0] starts.
        again.onRequestPermissionsResult(300, arrayOf(RECORD_AUDIO), intArrayOf(0))
        assertFalse(guide.isShowing)
        assertEquals(names[0], next()!!.getStringExtra("testId"))
    }

    /** onRequestPermissionsResult: guide closes; first matching branch grants or records its flags; no guide or other code: ignored. */
    @Test
    fun permissionResults() {
        val page = start<TestBeforeActivity>(TestBeforeActivity::class.java, "testName" to names[0])
        val prefs = page.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE)
        var granted = 0
        PermissionState.requestCode = 300
        PermissionState.onGranted = { granted++ }
        // Clears the flag preferences, shows or removes the guide, then reports a result and
        // returns the stored keys. The results array is all zeros, so the flags follow the grants
        // set on the application shadow.
        fun result(vararg p: String, code: Int = 300, guide: Boolean = true): Set<String> {
            prefs.edit().clear().commit()
            PermissionState.guideView = if (guide) PermissionGuideView(page).apply { showGuide(0, "t", "x") } else null
            page.onRequestPermissionsResult(code, arrayOf(*p), IntArray(p.size))
            // The guide is dismissed only for request code 300; a missing guide counts as not
            // showing.
            assertEquals(guide && code != 300, PermissionState.guideView?.dialog?.isShowing ?: false)
            return prefs.all.keys
        }
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION)
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, RECORD_AUDIO, ACCESS_COARSE_LOCATION, CAMERA)
        // Microphone is denied too, yet only deniedSdcard is stored: the storage branch matches
        // first.
        assertEquals(setOf("deniedSdcard"), result(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO))
        // With location in the request, the branch reached writes the plain denied key, not
        // deniedCamera.
        assertEquals(setOf("denied"), result(ACCESS_FINE_LOCATION, CAMERA))
        assertEquals(setOf("deniedAudio", "deniedCamera"), result(RECORD_AUDIO, CAMERA))
        assertEquals(setOf("deniedCamera"), result(CAMERA))
        assertEquals(emptySet<String>(), result(RECORD_AUDIO, guide = false))
        assertEquals(emptySet<String>(), result(CAMERA, code = 301))
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        assertEquals(setOf("deniedCamera"), result(RECORD_AUDIO, CAMERA))
        // granted has not moved: the callback runs only when every permission in the result is
        // held.
        assertEquals(0, granted)
        shadowOf(app).grantPermissions(CAMERA)
        assertEquals(emptySet<String>(), result(RECORD_AUDIO, CAMERA))
        assertEquals(1, granted)
    }

    /** The four pages of a paper, as the test sets them up. */
    @Test
    fun fourSectionPages() {
        // testsByUnit maps a paper name to its section pages in the order the pager shows them.
        val list = PracticeTestManager.testsByUnit[names[2]]!!
        TestFragmentActivity.start(start(TestBeforeActivity::class.java, "testName" to names[2]), list, names[2])
        val t = start<TestFragmentActivity>(next()!!)
        val pager = t.binding.viewPager
        assertEquals(4, pager.adapter!!.count)
        fun page(i: Int): androidx.fragment.app.Fragment {
            pager.currentItem = i
            idle()
            assertEquals(list[i].pageTitle, t.binding.titleBar.tvTitle!!.text)
            return t.fragments[i]
        }
        // Pages 0 and 1 are word sections: 7 and 4 columns, two rows each (14 and 8 words), with
        // 40 s and 50 s countdowns; the shuffle button stays hidden in a test.
        listOf(7 to 40000L, 4 to 50000L).forEachIndexed { i, (n, ms) ->
            val w = (page(i) as WordTest).binding
            assertEquals(n, (w.recyclerView.layoutManager as GridLayoutManager).spanCount)
            assertEquals(n * 2, w.recyclerView.adapter!!.itemCount)
            assertEquals(ms, w.llRecord.countdownTime)
            assertEquals(View.GONE, w.btnChange.visibility)
        }
        val a = (page(2) as SentenceTest).binding
        // The reading section shows only the first 60 characters of article 2 for paper names[2].
        assertEquals(ReadingData.articles[2].take(60), a.tvContent.text.toString())
        assertEquals(55000L, a.recordView.countdownTime)
        assertEquals(View.GONE, a.llTopics.visibility)
        val s = (page(3) as SentenceTest).binding
        val topic = ReadingData.essays.keys.toList()[2]
        assertEquals(View.GONE, s.tvContent.visibility)
        // The topic section numbers two topics: essay key 2 first, then any other key.
        assertEquals("1.$topic", s.tvTopicOne.text)
        assertTrue(s.tvTopicTwo.text.removePrefix("2.") in ReadingData.essays.keys - topic)
        assertEquals("结束考试", s.recordView.btnNext!!.text)
        // 180000 ms is a three-minute countdown, and the last page's button reads 结束考试.
        assertEquals(180000L, s.recordView.countdownTime)
    }
}
