/*
 * Starts a recording session on tap. It swaps the visible buttons and text and restarts the
 * countdown. When there is text to match, it starts SparkChain dictation; otherwise it opens a raw
 * microphone AudioRecord. Dictation state lives in the shared SpeechInput object, whose ASR engine
 * is created once and then reused. The raw recorder is stored in AudioRecordHolder.
 */
package app.speech.click

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.view.View
import app.content.AudioRecordHolder
import app.content.SpeechCallbacks
import app.content.SpeechInput
import app.utils.AppUtils
import com.iflytek.sparkchain.core.asr.ASR
import com.taltavan.mfpthpk.widget.RecordBtnView
import java.io.IOException

/*
 * 点击开始按钮开始录音
 */
class RecordStartListener(
    private val recordButton: RecordBtnView,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        recordButton.run {
            btnRecord?.visibility = View.GONE
            btnNext?.visibility = View.VISIBLE
            textResult?.visibility = View.GONE
            textRecording?.visibility = View.VISIBLE
            // The old timer is cancelled before a new one is made, so two timers never tick
            // against the same view.
            countDownTimer?.cancel()
            countDownTimer = RecordCountdownTimer(this, countdownTime).also {
                it.start()
            }
            if (matchingWord.isNotEmpty()) {
                // 有待匹配的文字时用语音听写识别
                SpeechInput.resultCallback = {}
                SpeechInput.recognizedText = ""
                // The engine is built, configured and given callbacks only when SpeechInput holds
                // none; later taps reuse the stored one.
                var asr = SpeechInput.asr
                if (asr == null) {
                    asr = ASR("zh_cn", "iat", "mandarin")
                    asr.vadEos(10000)
                    asr.dwa("wpgs")
                    asr.ptt(false)
                    asr.registerCallbacks(SpeechCallbacks(context))
                }
                SpeechInput.asr = asr
                // The session id is incremented before each start, so every listening session gets
                // a fresh id.
                val ret = asr.startListener(++SpeechInput.sessionId)
                // A nonzero return means the start failed, and listening is left unchanged.
                if (ret != 0) {
                    AppUtils.showToast(context, "语音转文字失败")
                } else {
                    SpeechInput.listening = true
                }
            } else {
                // Raw path: 16-bit PCM at 8000 Hz from the microphone, using AudioRecordHolder's
                // buffer size.
                val recorder = AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    8000,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT,
                    AudioRecordHolder.bufferSize
                )
                AudioRecordHolder.recorder = recorder
                try {
                    recorder.startRecording()
                } catch (iOException: IOException) {
                    iOException.printStackTrace()
                }
            }
        }
    }
}
