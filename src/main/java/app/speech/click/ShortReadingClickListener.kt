/*
 * On click, hands ShortReadingOpener to the hosting MainActivity's checkLoginThen to open
 * short-text reading.
 */
package app.speech.click

import android.view.View
import com.taltavan.mfpthpk.ui.MainActivity

object ShortReadingClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        (view.context as MainActivity).checkLoginThen(ShortReadingOpener(view))
    }
}
