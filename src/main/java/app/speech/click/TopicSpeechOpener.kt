/*
 * Opens TestFragmentActivity with a single topic-speech page: type 3, whose compositionType is a
 * key picked at random from ReadingData.essays.
 */
package app.speech.click

import android.view.View
import app.content.ReadingData
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import kotlin.random.Random

internal class TopicSpeechOpener(private val view: View) : () -> Unit {
    override fun invoke() {
        val essays = ReadingData.essays
        // The keys are copied into a list so that one can be picked by index. An empty map makes
        // Random.nextInt(0) throw.
        val essay = essays.keys.toList()[Random.nextInt(essays.keys.size)]
        TestFragmentActivity.start(
            view.context,
            mutableListOf(
                TestFragmentData(
                    pageTitle = "命题说话题目与答案示例",
                    subTitle = "",
                    type = 3,
                    compositionType = essay,
                )
            ),
            ""
        )
    }
}
