/*
 * Wraps an inflated view and finds its title TextView once, so callers read titleText instead of
 * calling findViewById.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.TextView
import com.taltavan.mfpthpk.R

class ActivityTestBeforeBinding private constructor(val root: View) {
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)

    companion object {
        @JvmStatic fun bind(view: View) = ActivityTestBeforeBinding(view)
    }
}
