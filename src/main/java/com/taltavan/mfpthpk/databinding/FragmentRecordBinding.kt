/*
 * Wraps an inflated record view and finds its list and its count and average texts by id once,
 * through bind.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltavan.mfpthpk.R

class FragmentRecordBinding private constructor(val root: View) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val countText: TextView = root.findViewById(R.id.countText)
    @JvmField val averageText: TextView = root.findViewById(R.id.averageText)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentRecordBinding(view)
    }
}
