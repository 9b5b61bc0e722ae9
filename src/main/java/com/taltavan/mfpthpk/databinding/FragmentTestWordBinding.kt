/*
 * Holds a subtitle, a change button, a list, a spacer, a RecordBtnView and an ad FrameLayout, each
 * found by id once when bind wraps the root.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.widget.RecordBtnView

class FragmentTestWordBinding private constructor(val root: View) {
    @JvmField val subTitle: TextView = root.findViewById(R.id.subTitle)
    @JvmField val btnChange: TextView = root.findViewById(R.id.btnChange)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val space: Space = root.findViewById(R.id.space)
    /**
     * llRecord is typed RecordBtnView, so the view with this id must be that class or the cast
     * fails when bind runs.
     */
    @JvmField val llRecord: RecordBtnView = root.findViewById(R.id.llRecord)
    @JvmField val adView: FrameLayout = root.findViewById(R.id.adView)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentTestWordBinding(view)
    }
}
