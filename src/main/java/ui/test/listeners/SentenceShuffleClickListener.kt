/*
 * Shows a random new text on the sentence test page: an article for type 2, and an essay for every
 * other type.
 */
package ui.test.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.fragment.SentenceTest
import app.content.ReadingData
import kotlin.random.Random

/**
 * 句子测试页随机切换按钮监听器
 */
class SentenceShuffleClickListener(private val sentenceTest: SentenceTest) : View.OnClickListener {
    override fun onClick(v: View) {
        // The fragment's data must be set before the click, or the !! throws.
        val dataList = sentenceTest.data!!

        when (dataList.type) {
            2 -> {
                // 短文朗读模式
                val articles = ReadingData.articles
                // dataType is stored on the fragment so the play listener picks the matching audio
                // resource. Playback is paused and progress is reset because the old clip no
                // longer matches the new text.
                sentenceTest.dataType = Random.nextInt(articles.size)
                sentenceTest.binding.tvContent.text = articles[sentenceTest.dataType]
                sentenceTest.pausePlayback()
                sentenceTest.binding.pbPlay.progress = 0

            }

            else -> {
                // 命题说话模式
                val essays = ReadingData.essays
                // Essays are picked by value, so dataType stays unchanged in this branch.
                val values = essays.values.toList()
                val randomEssay = values[Random.nextInt(essays.values.size)]
                sentenceTest.binding.tvContent.text = randomEssay
            }
        }
    }
}
