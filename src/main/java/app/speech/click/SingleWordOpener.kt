/*
 * Opens TestFragmentActivity with a single single-word reading page: type 0, seven lines, and a
 * dataType chosen at random from vocabulary entry 0.
 */
package app.speech.click

import android.view.View
import app.content.ReadingData
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import kotlin.random.Random

internal class SingleWordOpener(private val view: View) : () -> Unit {
    override fun invoke() {
        // vocabulary[0] must exist and be non-empty, because a null entry throws at !! and
        // Random.nextInt(0) throws.
        TestFragmentActivity.start(
            view.context,
            mutableListOf(
                TestFragmentData(
                    pageTitle = "单音词学习",
                    subTitle = "读单音词",
                    type = 0,
                    dataType = Random.nextInt(ReadingData.vocabulary[0]!!.size),
                    lineNum = 7,
                )
            ),
            ""
        )
    }
}
