/*
 * Implements a record button view whose constructor inflates its layout, shows only the record
 * button and gives both buttons listener objects that hold this view. stopRecording switches the
 * view to the result text, cancels the timer, stops and releases the recorder held in
 * AudioRecordHolder, then scores the text that SpeechInput.stopAndDeliver passes to its callback.
 * The score goes into matchPercent and reaches toNext one second later. This class only reads
 * elapsedTime, countDownTimer and matchingWord and never assigns them.
 */
package com.taltavan.mfpthpk.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.taltavan.mfpthpk.R

import app.speech.click.RecordStartListener
import app.speech.click.RecordToggleListener
import app.content.AudioRecordHolder
import app.content.SpeechInput
import common.ext.lang.random.rand
import app.utils.AppUtils

import kotlin.random.Random

class RecordBtnView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LinearLayout.inflate(context, R.layout.view_record_layout, this)
        textRecording = findViewById(R.id.tvContent5)
        btnRecord = findViewById(R.id.btnRecord)
        btnNext = findViewById(R.id.btnNext)
        textResult = findViewById(R.id.tvResult)
        btnRecord?.visibility = View.VISIBLE
        btnNext?.visibility = View.GONE
        textResult?.visibility = View.GONE
        textRecording?.visibility = View.GONE
        // The listeners get this view, so they can reach its public fields and stopRecording.
        btnRecord?.setOnClickListener(RecordStartListener(this))
        btnNext?.setOnClickListener(RecordToggleListener(this))
    }

    @kotlin.jvm.JvmField
    var countDownTimer: CountDownTimer? = null

    @kotlin.jvm.JvmField
    var matchPercent = 0

    @kotlin.jvm.JvmField
    var elapsedTime: Long = 0

    var countdownTime: Long = 30000

    /**
     * Receives the final matchPercent; the default does nothing.
     */
    var toNext: (Int) -> Unit = {}

    var matchingWord: List<String> = emptyList()
    var textRecording: TextView? = null
    var btnRecord: TextView? = null
    var btnNext: TextView? = null
    var textResult: TextView? = null
    fun stopRecording() {
        btnRecord?.visibility = View.GONE
        btnNext?.visibility = View.GONE
        textResult?.visibility = View.VISIBLE
        textRecording?.visibility = View.GONE
        countDownTimer?.cancel()
        // Stop and release share one try, so if stop throws, release is skipped and only a warning
        // is logged.
        try {
            AudioRecordHolder.recorder?.stop()
            AudioRecordHolder.recorder?.release()
        } catch (e: Throwable) {
            AppUtils.logWarning(e)
        }
        SpeechInput.stopAndDeliver { searchResult: String ->
            if (matchingWord.isEmpty()) {
                // 没有要匹配的词时，按录音时长给出随机分数
                matchPercent = when {
                    // Integer division gives whole seconds: 95000 ms becomes 95, so the third
                    // branch is used. when takes the first true branch, so exactly 90 s uses the
                    // 40, 60 arguments and exactly 120 s uses the 60, 80 arguments.
                    elapsedTime / 1000 < 60 -> 10.rand(40, Random)
                    elapsedTime / 1000 >= 60 && elapsedTime / 1000 <= 90 -> 40.rand(60, Random)
                    elapsedTime / 1000 >= 90 && elapsedTime / 1000 <= 120 -> 60.rand(80, Random)
                    elapsedTime / 1000 >= 120 && elapsedTime / 1000 <= 180 -> 80.rand(100, Random)
                    else -> 1.rand(100, Random)
                }
            } else {
                // An empty recognition result scores 0 before any division is done.
                if (searchResult.isEmpty()) matchPercent = 0
                else {
                    // 按字符计算识别结果与目标词的重合比例
                    val result: List<String> = searchResult.map { it.toString() }
                    // Each target word is split into single characters, and each different
                    // character counts once on both sides. Example: ["ab","ac"] gives {a,b,c};
                    // result "ab" matches {a,b}, so 2*100/3 = 66.
                    val targetChars = matchingWord.flatMap { str -> str.map { it.toString() } }
                    val matched = targetChars.intersect(result.toSet())
                    matchPercent = matched.size * 100 / targetChars.toSet().size
                }
            }
            // postDelayed runs on this view's handler, so toNext gets the score 1000 ms after the
            // callback sets it.
            postDelayed({ toNext(matchPercent) }, 1000)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
