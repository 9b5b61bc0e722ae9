/*
 * Toggles sentence audio on the test page, using the play button's selected flag as the play
 * state. A click that selects it builds a fresh MediaPlayer on the fragment's shared AudioPlayer
 * and plays the raw resource for the current dataType. A click that deselects it calls
 * SentenceTest.pausePlayback. SentencePlayerCallback, handed to the AudioPlayer when it is
 * created, clears the flag when playback completes.
 */
package ui.test.listeners

import android.media.MediaPlayer
import android.util.Log
import android.view.View
import com.taltavan.mfpthpk.ui.fragment.SentenceTest
import app.content.AudioPlayer
import app.content.ReadingData
import java.io.FileNotFoundException
import java.io.IOException

/**
 * 句子测试页播放按钮监听器：切换播放/暂停
 */
class SentencePlayClickListener(private val sentenceTest: SentenceTest) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = sentenceTest.binding
        // The flag is flipped first, so the branch below reads the new state.
        binding.tvPlay.isSelected = !binding.tvPlay.isSelected

        // 播放/暂停逻辑
        if (binding.tvPlay.isSelected) {
            // The AudioPlayer is created once, on the first play, and kept on the fragment for
            // later clicks.
            if (sentenceTest.player == null) {
                sentenceTest.player = AudioPlayer(sentenceTest.requireContext(), SentencePlayerCallback(sentenceTest))
            }
            val player = sentenceTest.player
            if (player != null) {
                // dataType indexes resIds, so the audio follows whichever article the shuffle
                // listener last chose.
                val resId = ReadingData.resIds[sentenceTest.dataType]
                player.playing = true
                // Any earlier MediaPlayer is released before it is replaced, so each play starts
                // from the beginning of the clip.
                player.mediaPlayer?.release()
                val mediaPlayer = MediaPlayer()
                player.mediaPlayer = mediaPlayer
                mediaPlayer.setOnCompletionListener(player.completionListener)
                try {
                    // 从 raw 资源读取音频并开始播放
                    val descriptor = player.context.resources.openRawResourceFd(resId)
                    mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                    // The descriptor is closed once setDataSource has taken it, before prepare.
                    descriptor.close()
                    mediaPlayer.prepare()
                    Log.i("MediaPlayer", "Start Player")
                    mediaPlayer.start()
                    // Progress updates begin only after start returns; on an exception they are
                    // skipped and the listener's error is called with a message.
                    player.startProgressUpdates()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    player.listener?.error("歌曲下载失败！")
                } catch (e: IOException) {
                    e.printStackTrace()
                    player.listener?.error("歌曲文件损坏！")
                }
            }
            // 开始播放
            binding.tvPlay.isSelected = true
        } else {
            // Pausing is left to the fragment, which owns the player.
            sentenceTest.pausePlayback()
        }
    }
}
