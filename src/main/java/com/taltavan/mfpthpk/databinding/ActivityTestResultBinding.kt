/*
 * Looks up the result page's views once from an inflated root: a TestResultItemView and three
 * TextViews, each found by its id.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.TextView
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.widget.TestResultItemView

class ActivityTestResultBinding private constructor(val root: View) {
    /**
     * Each field is non-null, so an id missing from the layout makes bind fail at once rather than
     * later.
     */
    @JvmField val resultItemView: TestResultItemView = root.findViewById(R.id.resultItemView)
    @JvmField val firstText: TextView = root.findViewById(R.id.firstText)
    @JvmField val secondText: TextView = root.findViewById(R.id.secondText)
    @JvmField val thirdText: TextView = root.findViewById(R.id.thirdText)

    companion object {
        @JvmStatic fun bind(view: View) = ActivityTestResultBinding(view)
    }
}
