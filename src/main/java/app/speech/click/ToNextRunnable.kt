/*
 * When run, passes the record button's current matchPercent to its toNext step.
 */
package app.speech.click

import com.taltavan.mfpthpk.widget.RecordBtnView

/*
 * 把匹配结果交给下一步回调
 */
class ToNextRunnable(
    private val recordButton: RecordBtnView,
) :
    Runnable {
    override fun run() {
        recordButton.run {
            toNext(matchPercent)
        }
    }
}
