package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.widget.RecordBtnView

class FragmentTestSentenceBinding private constructor(val root: View) {
    /** 换一换 (practice only). */
    @JvmField val a: TextView = root.findViewById(R.id.tvShuffle)
    /** Play / pause (selected = playing). */
    @JvmField val b: TextView = root.findViewById(R.id.tvPlay)
    /** Subtitle row and its text. */
    @JvmField val c: LinearLayout = root.findViewById(R.id.llSubTitle)
    @JvmField val i: TextView = root.findViewById(R.id.tvSubTitle)
    /** The two topics of the topic-speaking test. */
    @JvmField val d: LinearLayout = root.findViewById(R.id.llTopics)
    @JvmField val j: TextView = root.findViewById(R.id.tvTopicOne)
    @JvmField val k: TextView = root.findViewById(R.id.tvTopicTwo)
    /** Play row (play button and progress). */
    @JvmField val e: LinearLayout = root.findViewById(R.id.llPlay)
    @JvmField val f: RecordBtnView = root.findViewById(R.id.recordView)
    /** Playback progress, 0..100. */
    @JvmField val g: ProgressBar = root.findViewById(R.id.pbPlay)
    /** Room above the recorder, shown in tests only. */
    @JvmField val h: Space = root.findViewById(R.id.testSpace)
    /** The article or the sample answer. */
    @JvmField val l: TextView = root.findViewById(R.id.tvContent)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentTestSentenceBinding(view)
    }
}
