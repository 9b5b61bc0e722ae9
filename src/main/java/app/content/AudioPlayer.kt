package app.content

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * Holds the MediaPlayer of a page and reports its progress to the listener while it plays.
 */
class AudioPlayer(val context: Context, val listener: PlaybackListener) {
    var mediaPlayer: MediaPlayer? = null
    var isPaused = false
    var playing = false

    private val handler = Handler(Looper.getMainLooper())

    private val progressRunnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (!playing || isPaused) return
            val total = player.duration
            // A duration of 0 (not known yet) is skipped so listeners never divide by it.
            if (total > 0) listener.onProgress(player.currentPosition, total)
            handler.postDelayed(this, 200)
        }
    }

    val completionListener = MediaPlayer.OnCompletionListener {
        playing = false
        isPaused = false
        handler.removeCallbacks(progressRunnable)
        listener.complete()
    }

    fun startProgressUpdates() {
        isPaused = false
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    interface PlaybackListener {
        fun onProgress(current: Int, total: Int)
        fun complete()
        fun error(msg: String)
    }
}
