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
    @JvmField val tvShuffle: TextView = root.findViewById(R.id.tvShuffle)
    /** Play / pause (selected = playing). */
    @JvmField val tvPlay: TextView = root.findViewById(R.id.tvPlay)
    /** Subtitle row and its text. */
    @JvmField val llSubTitle: LinearLayout = root.findViewById(R.id.llSubTitle)
    @JvmField val tvSubTitle: TextView = root.findViewById(R.id.tvSubTitle)
    /** The two topics of the topic-speaking test. */
    @JvmField val llTopics: LinearLayout = root.findViewById(R.id.llTopics)
    @JvmField val tvTopicOne: TextView = root.findViewById(R.id.tvTopicOne)
    @JvmField val tvTopicTwo: TextView = root.findViewById(R.id.tvTopicTwo)
    /** Play row (play button and progress). */
    @JvmField val llPlay: LinearLayout = root.findViewById(R.id.llPlay)
    @JvmField val recordView: RecordBtnView = root.findViewById(R.id.recordView)
    /** Playback progress, 0..100. */
    @JvmField val pbPlay: ProgressBar = root.findViewById(R.id.pbPlay)
    /** Room above the recorder, shown in tests only. */
    @JvmField val testSpace: Space = root.findViewById(R.id.testSpace)
    /** The article or the sample answer. */
    @JvmField val tvContent: TextView = root.findViewById(R.id.tvContent)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentTestSentenceBinding(view)
    }
}
