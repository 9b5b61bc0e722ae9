/*
 * Displays one test result row with name, time and score. bindResult sets the two texts and builds
 * the score as a spannable with the unit character at an absolute 14 sp size. It then calls
 * toggleLength, which chooses the background drawables for the score label and the bar from the
 * score range.
 */
package com.taltavan.mfpthpk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taltavan.mfpthpk.R

class TestResultItemView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ConstraintLayout.inflate(context, R.layout.view_test_result_item_layout, this)
        nameView = findViewById(R.id.typeTextView)
        timeView = findViewById(R.id.timeTextView)
        scoreView = findViewById(R.id.scoreTextView)
        scoreBar = findViewById(R.id.scoreBar)
    }

    /**
     * The constructor fills these view fields from the inflated layout; findViewById returns null
     * for any id the layout does not contain.
     */
    @kotlin.jvm.JvmField
    var timeView: TextView? = null

    @kotlin.jvm.JvmField
    var nameView: TextView? = null

    @kotlin.jvm.JvmField
    var scoreView: TextView? = null

    @kotlin.jvm.JvmField
    var scoreBar: View? = null
    @SuppressLint("SetTextI18n")
    fun bindResult(name: String, time: String, score: Int) {
        nameView?.text = name
        timeView?.text = time
        scoreView?.run {
            // 创建SpannableStringBuilder对象
            val spannable = SpannableStringBuilder("${score}分")

            // 设置子字符串的字号为14sp
            val newTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics).toInt()

            // 根据字符串内容设置子字符串范围
            val subStr = "分"
            // For score 85 the text is "85分", so the span covers index 2 to 3. Only the unit
            // character shrinks and the digits keep the TextView's size.
            val subStrStartIndex = spannable.indexOf(subStr)
            val subStrEndIndex = subStrStartIndex + subStr.length

            // The unit is always appended, so the index is never negative here; the check only
            // protects setSpan.
            if (subStrStartIndex >= 0) {
                val textSizeSpan = AbsoluteSizeSpan(newTextSize)
                spannable.setSpan(textSizeSpan, subStrStartIndex, subStrEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            text = spannable
        }
        toggleLength(score)
    }

    /**
     * Ranges are inclusive: 80 to 100 use the first drawable pair and 60 to 79 the second. Any
     * other value, including negatives and values above 100 such as 101, falls to the last pair.
     */
    private fun toggleLength(score: Int) {
        if (score in 80..100) {
            scoreView?.setBackgroundResource(R.drawable.shape_60d5a5_radius_15)
            scoreBar?.setBackgroundResource(R.drawable.shape_60d5a5_left_radius_5)
        } else if (score in 60..79) {
            scoreView?.setBackgroundResource(R.drawable.shape_ffda6d_radius_15)
            scoreBar?.setBackgroundResource(R.drawable.shape_ffda6d_left_radius_5)
        } else {
            scoreView?.setBackgroundResource(R.drawable.shape_fe6f6f_radius_15)
            scoreBar?.setBackgroundResource(R.drawable.shape_fe6f6f_left_radius_5)
        }
    }
}
