/*
 * Reloads the word test with the same type, starting at a new random index.
 */
package ui.test.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.fragment.WordTest
import app.content.ReadingData
import kotlin.random.Random

/**
 * 词语测试随机切换监听器
 */
class WordTestShuffleClickListener(private val wordTest: WordTest) : View.OnClickListener {
    override fun onClick(v: View) {
        val type = wordTest.fragmentData!!.type
        // The index is drawn below the size of that type's vocabulary list, so 30 words give 0 to
        // 29.
        wordTest.loadWords(type, Random.nextInt(ReadingData.vocabulary[wordTest.fragmentData!!.type]!!.size))
    }
}
