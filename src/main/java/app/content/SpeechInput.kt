/*
 * Shared state for one recognition session, filled by SpeechCallbacks.
 */
package app.content

import com.iflytek.sparkchain.core.asr.ASR

object SpeechInput {
    @JvmField var asr: ASR? = null
    @JvmField var sessionId = 0
    @JvmField var recognizedText = ""
    @JvmField var listening = false
    var resultCallback: (String) -> Unit = {}

    fun stopAndDeliver(cb: ((String) -> Unit)?) {
        // Stops only while listening, but always delivers the current text, so calling it twice
        // delivers twice.
        if (listening) { asr?.stopListener(false); listening = false }
        (cb ?: resultCallback).invoke(recognizedText)
    }
}
