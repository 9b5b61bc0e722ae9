/*
 * Covers the free practice pages reached from the home tab. It checks that the bundled content is
 * large enough and that each entry starts TestFragmentActivity with the right first page. It also
 * checks how the word, reading and topic pages show, play and shuffle their content. open() and
 * page() read what an entry asked for from the started intent's fragmentDataList, and shuffled()
 * retries because a shuffle may land on the same item.
 */
package com.taltavan.mfpthpk

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.content.PracticeTestManager
import app.content.ReadingData
import com.taltavan.mfpthpk.Screens.app
import com.taltavan.mfpthpk.Screens.idle
import com.taltavan.mfpthpk.Screens.next
import com.taltavan.mfpthpk.Screens.start
import com.taltavan.mfpthpk.Screens.texts
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.databinding.FragmentHomeBinding
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import com.taltavan.mfpthpk.ui.fragment.GuideFragment
import com.taltavan.mfpthpk.ui.fragment.SentenceTest
import com.taltavan.mfpthpk.ui.fragment.TestFragment
import com.taltavan.mfpthpk.ui.fragment.WordTest
import com.taltavan.mfpthpk.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.util.DataSource.toDataSource
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    /**
     * Valid only while the home tab is the current fragment, as it is right after MainActivity
     * starts.
     */
    private fun home(m: MainActivity) = (m.currentFragment as HomeFragment).binding

    private fun page(intent: android.content.Intent) =
        intent.getParcelableArrayListExtra<TestFragmentData>("fragmentDataList")!![0]

    /** Clicks a home entry and starts the practice page it asks for. */
    private fun open(entry: (FragmentHomeBinding) -> View): TestFragmentActivity {
        entry(home(start(MainActivity::class.java))).performClick()
        idle()
        return start(next()!!)
    }

    /** Clicks [v] until [value] changes (shuffles are random and may repeat). */
    private fun <T> shuffled(v: View, value: () -> T) {
        val old = value()
        // Clicks only while the value is unchanged, up to 60 times, so shuffling stops once it
        // changes and the assert fails only after 60 tries.
        repeat(60) { if (value() == old) { v.performClick(); idle() } }
        assertTrue(value() != old)
    }

    @Test
    fun contentIsEnoughForEveryPage() {
        val v = ReadingData.vocabulary
        // Group 0 holds single characters, at least 35 per group, which is what word practice
        // shows; group 1 holds multi-character words with pinyin, at least 20 per group.
        assertTrue(v[0]!!.size >= 5 && v[0]!!.all { g -> g.size >= 35 && g.all { it.word.length == 1 } })
        assertTrue(v[1]!!.size >= 5 && v[1]!!.all { g -> g.size >= 20 && g.all { it.word.length > 1 && it.pinyin.isNotEmpty() } })
        assertTrue(ReadingData.articles.size >= 5 && ReadingData.essays.size >= 5)
        // Each article has one raw sound resource, and each one must be non-empty.
        assertEquals(ReadingData.articles.size, ReadingData.resIds.size)
        ReadingData.resIds.forEach { app.resources.openRawResourceFd(it).use { fd -> assertTrue(fd.length > 0) } }
        assertEquals(5, PracticeTestManager.testsByUnit.size)
    }

    @Test
    fun homeAndTestHeaderEntriesOpenTheirPractices() {
        val m = start<MainActivity>(MainActivity::class.java)
        val h = home(m)
        h.titleText.performClick()
        assertTrue(next()!!.getStringExtra("testName") in PracticeTestManager.testNames)
        // Each entry is expected as pageTitle, type and lineNum joined by spaces; the test tab's
        // header must build the same four pages.
        val want = listOf("单音词学习 0 7", "多音词学习 1 4", "短文朗读文案 2 4", "命题说话题目与答案示例 3 4")
        listOf(h.imageOne, h.imageTwo, h.imageThree, h.imageFour).zip(want).forEach { (v, w) ->
            v.performClick()
            assertEquals(w, page(next()!!).run { "$pageTitle $type $lineNum" })
        }
        h.imageFive.performClick()
        idle()
        // imageFive switches the main screen to the test tab and imageSix to the guide tab.
        assertTrue(m.currentFragment is TestFragment)
        val header = m.currentFragment!!.requireView()
        listOf(R.id.singleWordLayout, R.id.multiWordLayout, R.id.shortReadingLayout, R.id.topicSpeechLayout)
            .forEachIndexed { i, id ->
                header.findViewById<View>(id).performClick()
                assertEquals(want[i], page(next()!!).run { "$pageTitle $type $lineNum" })
            }
        h.imageSix.performClick()
        idle()
        assertTrue(m.currentFragment is GuideFragment)
    }

    @Test
    fun wordPracticeShowsAGroupWithPinyinAndShuffles() {
        val a = open { it.imageOne }
        val w = a.fragments[0] as WordTest
        val b = w.binding
        assertEquals("单音词学习", a.binding.titleBar.tvTitle!!.text)
        assertEquals(7, (b.recyclerView.layoutManager as GridLayoutManager).spanCount)
        // dataType picks which single-character group the page was given.
        val group = ReadingData.vocabulary[0]!![w.fragmentData!!.dataType]
        assertEquals(group.take(35), w.wordAdapter!!.data)
        assertEquals("读单音词", b.subTitle.text)
        // The first grid cell shows the pinyin before the character.
        assertEquals(listOf(group[0].pinyin, group[0].word), texts(b.recyclerView).take(2))
        // The recording row is hidden in practice.
        assertEquals(View.GONE, b.llRecord.visibility)
        shuffled(b.btnChange) { w.wordAdapter!!.data[0] }
        // A shuffle still shows 35 words.
        assertEquals(35, w.wordAdapter!!.data.size)
    }

    @Test
    fun readingPracticePlaysTheArticleSoundPausesAndShuffles() {
        val s = open { it.imageThree }.fragments[0] as SentenceTest
        // the host's part: the article's own sound (by its place in the package) lasts 6 s
        DataSource.setFileDescriptorTransform { _, offset -> "raw$offset" }
        app.resources.openRawResourceFd(ReadingData.resIds[s.dataType]).use {
            addMediaInfo(toDataSource(it.fileDescriptor, it.startOffset, it.length), MediaInfo(6000, 0))
        }
        val b = s.binding
        assertEquals(ReadingData.articles[s.dataType], b.tvContent.text.toString())
        b.tvPlay.performClick()
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        // 3 s into a 6 s sound the bar reads 3000 / 6000 = 50 %.
        assertEquals(50, b.pbPlay.progress)
        ShadowLooper.idleMainLooper(4000, MILLISECONDS)
        // By 7 s playback has ended, so the bar returns to 0 and the play button is unselected.
        assertEquals(0, b.pbPlay.progress)
        assertTrue(!b.tvPlay.isSelected)
        b.tvPlay.performClick()
        ShadowLooper.idleMainLooper(1000, MILLISECONDS)
        b.tvPlay.performClick()
        // A second click pauses rather than stops: the player stays and reports paused.
        assertTrue(!b.tvPlay.isSelected && s.player!!.isPaused)
        assertTrue(!s.player!!.mediaPlayer!!.isPlaying)
        b.tvPlay.performClick()
        ShadowLooper.idleMainLooper(1000, MILLISECONDS)
        shuffled(b.tvShuffle) { b.tvContent.text.toString() }
        // Shuffling changes dataType too, so the text still matches articles[dataType]; it also
        // stops playback and clears the bar.
        assertEquals(ReadingData.articles[s.dataType], b.tvContent.text.toString())
        assertTrue(!s.player!!.mediaPlayer!!.isPlaying)
        assertEquals(0, b.pbPlay.progress)
    }

    @Test
    fun topicPracticeShowsTheSampleAnswerAndShuffles() {
        val s = open { it.imageFour }.fragments[0] as SentenceTest
        val b = s.binding
        assertEquals(ReadingData.essays[s.data!!.compositionType], b.tvContent.text.toString())
        // The topic page has neither sound nor recording in practice.
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.llPlay.visibility, b.recordView.visibility))
        shuffled(b.tvShuffle) { b.tvContent.text.toString() }
        assertTrue(b.tvContent.text.toString() in ReadingData.essays.values)
    }
}
