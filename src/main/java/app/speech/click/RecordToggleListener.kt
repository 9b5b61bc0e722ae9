/*
 * On tap, stops recording on the given RecordBtnView, leaving all teardown to its stopRecording.
 */
package app.speech.click

import android.view.View
import com.taltavan.mfpthpk.widget.RecordBtnView

/*
 * 点击停止按钮停止录音
 */
class RecordToggleListener(
    private val recordButton: RecordBtnView,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        recordButton.stopRecording()
    }
}
