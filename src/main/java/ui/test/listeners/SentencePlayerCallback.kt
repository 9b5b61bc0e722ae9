/*
 * Receives AudioPlayer playback events for SentenceTest and mirrors them on the progress bar and
 * the play button.
 */
package ui.test.listeners

import com.taltavan.mfpthpk.ui.fragment.SentenceTest
import app.content.AudioPlayer

/**
 * 句子测试页播放回调：更新进度条与播放按钮状态
 */
class SentencePlayerCallback(private val sentenceTest: SentenceTest) : AudioPlayer.PlaybackListener {

    override fun onProgress(current: Int, total: Int) {
        // Integer percent, for example 30 of 120 gives 3000 / 120 = 25.
        sentenceTest.binding.pbPlay.progress = (current * 100 / total)

    }

    override fun complete() {
        // 重置状态
        sentenceTest.binding.pbPlay.progress = 0
        // Clearing the flag means the next play click starts playback again.
        sentenceTest.binding.tvPlay.isSelected = false
    }

    override fun error(msg: String) {

    }

}
