/*
 * Opens TestFragmentActivity with a single short-text reading page: type 2, with a dataType chosen
 * at random from the articles.
 */
package app.speech.click

import android.view.View
import app.content.ReadingData
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import kotlin.random.Random

internal class ShortReadingOpener(private val view: View) : () -> Unit {
    override fun invoke() {
        // The articles list must be non-empty, because Random.nextInt(0) throws an exception.
        TestFragmentActivity.start(
            view.context,
            mutableListOf(
                TestFragmentData(
                    pageTitle = "短文朗读文案",
                    subTitle = "",
                    type = 2,
                    dataType = Random.nextInt(ReadingData.articles.size),
                )
            ),
            ""
        )
    }
}
