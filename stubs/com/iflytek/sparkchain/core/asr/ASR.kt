/*
 * Stand-in for the speech service SDK's recognizer (com.iflytek.sparkchain.core.asr.ASR), not
 * served. There is no microphone or cloud here: what a session "hears" is the text set in
 * [heardText] (by a test or a try; empty by default). startListener opens a session (0, or an
 * error code when SparkChain is not initialised); stopListener ends it and delivers the heard text
 * through the callbacks as the final result (status 2). failNextSession() makes the next session
 * end in onError instead.
 */
package com.iflytek.sparkchain.core.asr

import android.os.Handler
import android.os.Looper
import com.iflytek.sparkchain.core.SparkChain

class ASR(val language: String, val domain: String, val accent: String) {
    class ASRResult(val status: Int, val bestMatchText: String?)

    class ASRError(val code: Int, val errMsg: String?)

    private var callbacks: AsrCallbacks? = null
    private var listening = false
    private var usrTag: Any? = null
    /** Settings of the cloud session (end-of-speech silence, dynamic correction, punctuation): no cloud here. */
    fun vadEos(millis: Int) {}

    fun dwa(value: String) {}

    fun ptt(enabled: Boolean) {}

    fun registerCallbacks(callbacks: AsrCallbacks) {
        this.callbacks = callbacks
    }

    fun startListener(usrTag: Any): Int {
        if (!SparkChain.getInst().isInitialized) return ERROR_NOT_INIT
        this.usrTag = usrTag
        if (failNext) {
            failNext = false
            listening = false
            Handler(Looper.getMainLooper()).post {
                callbacks?.onError(ASRError(ERROR_SESSION, "recognition failed"), usrTag)
            }
            return 0
        }
        listening = true
        callbacks?.onBeginOfSpeech()
        return 0
    }

    fun stopListener(immediate: Boolean) {
        if (!listening) return
        listening = false
        callbacks?.onEndOfSpeech()
        callbacks?.onResult(ASRResult(2, heardText), usrTag)
    }

    companion object {
        /** SparkChain not initialised. */
        const val ERROR_NOT_INIT = 18007
        /** The failed session of failNextSession(). */
        const val ERROR_SESSION = 10114

        /** What the sessions hear (test or try hook). */
        @JvmStatic
        var heardText = ""

        private var failNext = false

        /** Test hook: the next session ends in onError (posted on the main looper). */
        @JvmStatic
        fun failNextSession() {
            failNext = true
        }
    }
}
