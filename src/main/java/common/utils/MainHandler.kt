package common.utils

import android.os.Handler
import android.os.Looper

/** A Handler on the main looper. */
class MainHandler : Handler(Looper.getMainLooper()) {
    companion object {
        @Volatile
        var instance: MainHandler? = null
    }
}
