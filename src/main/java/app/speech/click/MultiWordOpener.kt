/*
 * Opens TestFragmentActivity with a single multi-word reading page: type 1, four lines, and a
 * dataType chosen at random from vocabulary entry 1.
 */
package app.speech.click

import android.view.View
import app.content.ReadingData
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import kotlin.random.Random

internal class MultiWordOpener(private val view: View) : () -> Unit {
    override fun invoke() {
        // vocabulary[1] must exist and be non-empty, because a null entry throws at !! and
        // Random.nextInt(0) throws.
        TestFragmentActivity.start(
            view.context,
            mutableListOf(
                TestFragmentData(
                    pageTitle = "多音词学习",
                    subTitle = "读多音词",
                    type = 1,
                    dataType = Random.nextInt(ReadingData.vocabulary[1]!!.size),
                    lineNum = 4,
                )
            ),
            ""
        )
    }
}
