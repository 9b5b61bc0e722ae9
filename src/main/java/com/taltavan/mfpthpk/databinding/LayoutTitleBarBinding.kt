/*
 * Wraps an inflated title bar and finds its tvTitle TextView once; the private constructor leaves
 * bind as the only entry.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.TextView
import com.taltavan.mfpthpk.R

class LayoutTitleBarBinding private constructor(val root: View) {
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)

    companion object {
        @JvmStatic fun bind(view: View) = LayoutTitleBarBinding(view)
    }
}
