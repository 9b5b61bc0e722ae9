package app.content

import android.media.AudioFormat
import android.media.AudioRecord

/**
 * A single, static AudioRecord instance for PCM recording.
 */
object AudioRecordHolder {
     @JvmField var recorder: AudioRecord? = null
     /**
      * Computed once when the object is created; the result is negative if the device rejects
      * these parameters.
      */
     val bufferSize: Int = AudioRecord.getMinBufferSize(
        8000,
        AudioFormat.CHANNEL_IN_DEFAULT,
        AudioFormat.ENCODING_PCM_16BIT
    )

}
