/*
 * Wraps an inflated view and finds its contentFrame FrameLayout once; bind is the only way to
 * build the binding.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.FrameLayout
import com.taltavan.mfpthpk.R

class FragmentGuideBinding private constructor(val root: View) {
    @JvmField val contentFrame: FrameLayout = root.findViewById(R.id.contentFrame)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentGuideBinding(view)
    }
}
