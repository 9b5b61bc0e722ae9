/*
 * Runs recordings through the test pages with a stub recognizer whose ASR.heardText sets what is
 * heard. It checks the grades written to each page's TestFragmentData, the result page and the two
 * tabs that list saved results. say() records, waits, stops and lets the pager move on, returning
 * the grade of the page it recorded. paper() builds a test from given page data. Saved results
 * reach ReadingData.results, its listeners and SpUtils.
 */
package com.taltavan.mfpthpk

import android.Manifest
import android.content.Intent
import android.media.AudioRecord.RECORDSTATE_RECORDING
import android.media.AudioRecord.STATE_UNINITIALIZED
import android.view.View
import app.content.AudioRecordHolder
import app.content.PracticeTestManager
import app.content.ReadingData
import com.hhjz.adlib.HHADSDK
import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.SparkChainConfig
import com.iflytek.sparkchain.core.asr.ASR
import com.taltavan.mfpthpk.Screens.app
import com.taltavan.mfpthpk.Screens.idle
import com.taltavan.mfpthpk.Screens.next
import com.taltavan.mfpthpk.Screens.start
import com.taltavan.mfpthpk.Screens.texts
import com.taltavan.mfpthpk.Screens.toast
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.TestBeforeActivity
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import com.taltavan.mfpthpk.ui.TestResultActivity
import com.taltavan.mfpthpk.ui.fragment.SentenceTest
import com.taltavan.mfpthpk.ui.fragment.WordTest
import com.taltavan.mfpthpk.widget.RecordBtnView
import com.taltavan.mfpthpk.widget.TestResultItemView
import lib.common.utils.sp.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    /**
     * Word pages hold their record control as llRecord, reading and topic pages as recordView.
     */
    private fun rec(a: TestFragmentActivity): RecordBtnView =
        when (val f = a.fragments[a.binding.viewPager.currentItem]) {
            is WordTest -> f.binding.llRecord
            else -> (f as SentenceTest).binding.recordView
        }

    /** Records on the current page: [heard] is what the recognizer hears, [secs] the time spoken. */
    private fun say(a: TestFragmentActivity, heard: String, secs: Long = 1, stop: Boolean = true, during: (RecordBtnView) -> Unit = {}): Int {
        // The index is taken before stopping, because the pager moves on a second after the
        // result.
        val page = a.binding.viewPager.currentItem
        val r = rec(a)
        ASR.heardText = heard
        r.btnRecord!!.performClick()
        idle()
        ShadowLooper.idleMainLooper(secs, SECONDS)
        during(r)
        if (stop) r.btnNext!!.performClick()
        idle()
        ShadowLooper.idleMainLooper(1, SECONDS)
        return a.dataList!![page].grades
    }

    private fun paper(vararg pages: TestFragmentData): TestFragmentActivity {
        // Initialised here because the notes page, which does it otherwise, is skipped.
        SparkChain.getInst().init(app, SparkChainConfig.builder().appID("a").apiKey("k").apiSecret("s"))
        return start(Intent(app, TestFragmentActivity::class.java).putExtra("fragmentDataList", arrayListOf(*pages)))
    }

    private fun result(name: String, vararg grades: Int) = start<TestResultActivity>(
        Intent(app, TestResultActivity::class.java).putExtra("testName", name).putExtra("gradesList", grades))

    /**
     * The drawable id the score background was made from, which differs by score band.
     */
    private fun band(v: TestResultItemView) = shadowOf(v.scoreView!!.background).createdFromResId

    @Test
    fun aPaperIsRecordedPageByPageToItsResult() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val name = PracticeTestManager.testNames[0]
        start<TestBeforeActivity>(TestBeforeActivity::class.java, "testName" to name).binding.titleText.performClick()
        idle()
        val a = start<TestFragmentActivity>(next()!!)
        val r = rec(a)
        assertEquals(View.VISIBLE, r.btnRecord!!.visibility)
        r.btnRecord!!.performClick()
        idle()
        // The first word page counts down from 40 s, so 5 s later it shows 00:35.
        assertEquals("00:40", r.textRecording!!.text.toString())
        ShadowLooper.idleMainLooper(5, SECONDS)
        assertEquals("00:35", r.textRecording!!.text.toString())
        // Heard text is every word of group 0 joined, a full match.
        ASR.heardText = ReadingData.vocabulary[0]!![0].joinToString("") { it.word }
        r.btnNext!!.performClick()
        idle()
        assertEquals(View.VISIBLE, r.textResult!!.visibility)
        // The result shows at once, but the pager waits a second before turning to page 1.
        assertEquals(0, a.binding.viewPager.currentItem)
        ShadowLooper.idleMainLooper(1, SECONDS)
        assertEquals(1, a.binding.viewPager.currentItem)
        assertEquals(100, a.dataList!![0].grades)
        assertEquals(0, say(a, ""))
        // only the first 60 characters are asked for, and reading them all matches each one
        assertEquals(100, say(a, ReadingData.articles[0]))
        // The topic page, 65 s in, falls in the 40–59 band; the recorder runs while speaking and
        // is uninitialised after the last page.
        assertTrue(say(a, "", 65) { assertEquals(RECORDSTATE_RECORDING, AudioRecordHolder.recorder!!.recordingState) } in 40..59)
        assertEquals(STATE_UNINITIALIZED, AudioRecordHolder.recorder!!.state)
        val i = next()!!
        assertEquals(name, i.getStringExtra("testName"))
        // The result intent carries each page's grade in page order, and the test page finishes.
        assertEquals(a.dataList!!.map { it.grades }, i.getIntArrayExtra("gradesList")!!.toList())
        assertTrue(a.isFinishing)
    }

    @Test
    fun scoresFollowTheMatchedShareOrTheSpeakingTime() {
        val topic = ReadingData.essays.keys.first()
        // Page 0 is a 7-column word page, page 1 a multi-character word page, then five topic
        // pages; the word grades are matched shares with fractions dropped, 2 / 36 → 5 and 3 / 45
        // → 6.
        val a = paper(
            TestFragmentData("", "", 0, 0, lineNum = 7, isTest = true),
            TestFragmentData("", "", 1, 0, isTest = true),
            *Array(5) { TestFragmentData("", "", 3, compositionType = topic, isTest = true) })
        // 2 of the 36 characters (repeats and others ignored)
        assertEquals(5, say(a, "八八波，好！"))
        // 同学 学校 数学 科学 练习 复习 预习 … : 45 different characters, 同/学/习 said
        assertEquals(6, say(a, "同学们学习"))
        // Topic grades follow time spoken: 30 s → 10–39 with 02:30 left of three minutes, 90 s →
        // 40–59, 100 s → 60–79, 150 s → 80–99.
        assertTrue(say(a, "", 30) { assertEquals("02:30", it.textRecording!!.text) } in 10..39)
        assertTrue(say(a, "", 90) in 40..59)
        assertTrue(say(a, "", 100) in 60..79)
        assertTrue(say(a, "", 150) in 80..99)
        // the countdown's end stops it (179 s spoken)
        assertTrue(say(a, "", 180, stop = false) in 80..99)
        // Finishing the last page opens the result page.
        assertEquals("TestResultActivity", Screens.nextName())
    }

    @Test
    fun aFailedRecognitionToastsAndScoresZero() {
        val a = paper(TestFragmentData("", "", 0, 0, isTest = true), TestFragmentData("", "", 0, 1, isTest = true))
        // The next recognition session fails, so the page gets grade 0 and a toast.
        ASR.failNextSession()
        assertEquals(0, say(a, "八"))
        assertEquals("语音转文字失败", toast())
        ShadowToast.reset()
        SparkChain.getInst().unInit()
        // With the SDK uninitialised the toast appears on the click itself, before any recording.
        rec(a).btnRecord!!.performClick()
        assertEquals("语音转文字失败", toast())
    }

    @Test
    fun theResultPageShowsSavesAndTellsTheAverage() {
        var told: List<Any>? = null
        // Listeners receive the whole results list each time a result is saved.
        ReadingData.listeners.add { told = it }
        val b = result("卷一", 90, 75).binding
        // The average of 90 and 75 is 82.5, shown as 82分 with the fraction dropped.
        assertEquals(listOf("卷一", b.resultItemView.timeView!!.text.toString(), "82分"), texts(b.resultItemView))
        assertEquals(R.drawable.shape_60d5a5_radius_15, band(b.resultItemView))
        assertEquals(listOf("90", "75", "0"), listOf(b.firstText, b.secondText, b.thirdText).map { it.text.toString() })
        assertEquals(ReadingData.results, told)
        assertEquals(82, ReadingData.results.single().grades)
        // The saved JSON string holds the paper name in quotes.
        assertTrue((SpUtils.get(app, "RecordDataList", "") as String).contains("\"卷一\""))
    }

    @Test
    fun theRecordsTabListsResultsWithOneAdRow() {
        HHADSDK.setServerValue("feedAdSwitch", "0")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val m = main.get()
        m.binding.tabResult.performClick()
        idle()
        val f = m.resultFragment!!.binding
        // With no results both figures read 0 and the list shows its empty-state text.
        assertEquals(listOf("0", "0"), listOf(f.countText.text.toString(), f.averageText.text.toString()))
        assertTrue("暂无测试记录\n快去做一次模拟测试吧" in texts(f.recyclerView))
        listOf(85, 70, 30).forEach { result("卷", it) }
        // Three results: count 3, average (85 + 70 + 30) / 3 = 61.7, shown as 61.
        assertEquals(listOf("3", "61"), listOf(f.countText.text.toString(), f.averageText.text.toString()))
        val rows = (0 until 4).map { f.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
        // Rows 0, 1 and 3 are results whose score bands give three backgrounds; row 2 is the ad
        // frame and has none.
        assertEquals(listOf(R.drawable.shape_60d5a5_radius_15, R.drawable.shape_ffda6d_radius_15, null, R.drawable.shape_fe6f6f_radius_15),
            rows.map { (it as? TestResultItemView)?.let(::band) })
        // the ad row's frame went to the ad callback, which hides it with the feed switch off
        assertEquals(View.GONE, (rows[2] as android.widget.FrameLayout).visibility)
        // the tab's view leaves nothing behind to be told of later results
        main.destroy()
        assertEquals(0, ReadingData.listeners.size)
    }

    @Test
    fun theTestTabShowsEachPapersCountAndAverage() {
        val m = start<MainActivity>(MainActivity::class.java)
        m.binding.tabTest.performClick()
        idle()
        val list = m.testFragment!!.binding.rvTest
        val name = PracticeTestManager.testNames[1]
        // A paper without results shows dashes for count and average.
        assertTrue("已测试--次  平均成绩--" in texts(list))
        result(name, 80)
        result(name, 75, 0)
        val row = texts(list).let { it[it.indexOf(name) + 1] }
        // Each result is saved with its averaged grade (75 and 0 give 37), so the paper has two
        // tests averaging (80 + 37) / 2, shown as 58.
        assertEquals("已测试2次  平均成绩58", row)
    }
}
