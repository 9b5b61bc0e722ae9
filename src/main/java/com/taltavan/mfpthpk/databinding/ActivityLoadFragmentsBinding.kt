/*
 * Hand-written view binding that looks up the title bar, fragment container and pager in a root
 * the caller has already inflated.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.taltavan.mfpthpk.R

class ActivityLoadFragmentsBinding private constructor(val root: View) {
    /**
     * The titleBar include is bound through its own binding class.
     */
    @JvmField val titleBar: LayoutTitleBarBinding = LayoutTitleBarBinding.bind(root.findViewById(R.id.titleBar))
    @JvmField val fragmentContainer: FrameLayout = root.findViewById(R.id.fragmentContainer)
    @JvmField val viewPager: ViewPager = root.findViewById(R.id.viewPager)

    companion object {
        @JvmStatic fun bind(view: View) = ActivityLoadFragmentsBinding(view)
    }
}
