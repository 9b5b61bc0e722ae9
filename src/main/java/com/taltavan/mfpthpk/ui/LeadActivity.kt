package com.taltavan.mfpthpk.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalnomex.tools.ui.BaseLeadActivity
import com.taltavan.mfpthpk.R
import app.ui.handlers.LeadStartClickListener
import tools.utils.RoundedCornerUtils

class LeadActivity : BaseLeadActivity() {

    
    /**
     * Handed to the base class through pageOverlay(). It is called with each page index and may
     * return a view to overlay on that page.
     */
    private var buttonFactory: (FrameLayout, Int) -> View? = ButtonFactory()

    inner class ButtonFactory : (FrameLayout, Int) -> View? {
        override fun invoke(parent: FrameLayout, currentPosition: Int): View? {

            // Only index 2, the third and last drawable in pageImages(), gets the start button; other
            // pages get null. If pageImages() changes length, this index must move with it.
            if (currentPosition == 2){
                return TextView(parent.context).apply {
                    text = "立即体验"
                    setTextColor(ContextCompat.getColor(context ?: throw RuntimeException("context is null"), com.kwad.sdk.R.color.white))
                    textSize = 16f
                    gravity = Gravity.CENTER

                    background = ContextCompat.getDrawable(context ?: throw RuntimeException("context is null"), R.drawable.btn_true_bg)!!
                    // Full width, 50dp tall, anchored 70dp above the bottom with 37dp on each
                    // side.
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RoundedCornerUtils.dp(50)).apply {
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        bottomMargin = RoundedCornerUtils.dp(70)
                    }
                    params.marginStart = RoundedCornerUtils.dp(37)
                    params.marginEnd = RoundedCornerUtils.dp(37)
                    layoutParams = params

                    setOnClickListener(LeadStartClickListener(this, this@LeadActivity))
                }
            }
            return null
        }

    }

    /**
     * List order fixes the page indices 0, 1, 2 that ButtonFactory checks.
     */
    override fun pageImages(): MutableList<Int> =
        mutableListOf(
            R.drawable.ic_vp_one,
            R.drawable.ic_vp_two,
            R.drawable.ic_vp_three
        )

    override fun pageOverlay(): ((FrameLayout, Int) -> View?)? {
        return buttonFactory
    }
}
