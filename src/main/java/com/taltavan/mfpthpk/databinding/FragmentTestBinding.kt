/*
 * Wraps an inflated test view and finds its one RecyclerView, rvTest, by id once when bind is
 * called.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taltavan.mfpthpk.R

class FragmentTestBinding private constructor(val root: View) {
    @JvmField val rvTest: RecyclerView = root.findViewById(R.id.rvTest)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentTestBinding(view)
    }
}
