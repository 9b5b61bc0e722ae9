/*
 * Feeds speech recognition results into SpeechInput and reports errors with a toast posted to the
 * main thread.
 */
package app.content

import android.content.Context
import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AsrCallbacks
import common.utils.MainHandler

class SpeechCallbacks(private val context: Context) : AsrCallbacks {

    override fun onResult(result: ASR.ASRResult, usrTag: Any?) {
        SpeechInput.recognizedText = result.bestMatchText ?: ""

        // Status 2 marks the final result; passing null delivers the text to
        // SpeechInput.resultCallback.
        if (result.status == 2) SpeechInput.stopAndDeliver(null)
    }

    override fun onError(error: ASR.ASRError?, usrTag: Any?) {
        // Lazily create the shared main-thread handler
        if (MainHandler.instance == null) {
            // The second null check inside the lock stops two threads from each creating a
            // handler.
            synchronized(MainHandler::class.java) {
                if (MainHandler.instance == null) {
                    MainHandler.instance = MainHandler()
                }
            }
        }
        MainHandler.instance!!.post(SpeechErrorToastRunnable(context))
    }

    override fun onBeginOfSpeech() {}

    override fun onEndOfSpeech() {}

}
