/*
 * Runs the recording countdown. Each one-second tick updates the view's elapsed time and its mm:ss
 * remaining text, and recording stops when time runs out.
 */
package app.speech.click

import android.os.CountDownTimer
import com.taltavan.mfpthpk.widget.RecordBtnView

/*
 * 录音倒计时，每秒更新已用时间和剩余时间显示
 */
class RecordCountdownTimer(
    private val recordView: RecordBtnView,
    millisInFuture: Long,

    ) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        recordView.run {
            elapsedTime = countdownTime - millisUntilFinished
            // Integer division truncates, so 95999 ms left gives sec 95, shown as 01:35.
            val sec = millisUntilFinished.toInt() / 1000
            textRecording?.text = String.format("%02d", sec / 60) + ":" +
                    String.format("%02d", sec % 60)

        }
    }

    override fun onFinish() {
        recordView.stopRecording()
    }

}
