package app.callback

import com.svkj.lib_trackz.callback.OnTrackListener

/** Hands a track answer on to a ResultCallback; a failure carries its message. */
class VerificationCallbackWrapper(private val callback: ResultCallback) : OnTrackListener<Any?> {
    override fun onSuccess(t: Any?) {
        callback.onSuccess(t)
    }

    override fun onFailure(msg: String?) {
        callback.onError(null, msg, null)
    }
}
