/*
 * Holds a title, six entry TextViews and a root FrameLayout, each found by id once when bind wraps
 * the inflated root.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.taltavan.mfpthpk.R

class FragmentHomeBinding private constructor(val root: View) {
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    /**
     * Although named image, these six are typed TextView, so only TextView members can be reached
     * through them.
     */
    @JvmField val imageOne: TextView = root.findViewById(R.id.imageOne)
    @JvmField val imageTwo: TextView = root.findViewById(R.id.imageTwo)
    @JvmField val imageThree: TextView = root.findViewById(R.id.imageThree)
    @JvmField val imageFour: TextView = root.findViewById(R.id.imageFour)
    @JvmField val imageFive: TextView = root.findViewById(R.id.imageFive)
    @JvmField val imageSix: TextView = root.findViewById(R.id.imageSix)
    @JvmField val rootFrame: FrameLayout = root.findViewById(R.id.rootFrame)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentHomeBinding(view)
    }
}
