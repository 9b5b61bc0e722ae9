/*
 * Shows a fixed speech-to-text failure toast when run on a handler.
 */
package app.content

import android.content.Context
import app.utils.AppUtils

class SpeechErrorToastRunnable(private val context: Context) : Runnable {
    override fun run() {
        AppUtils.showToast(context, "语音转文字失败")
    }
}
