/*
 * Sets up a header that inflates its layout and gives each of four practice entry layouts its own
 * click listener object. It also shows or hides a feed ad container based on login, the ad switch
 * and VIP state, then asks FeedAdManager to load into that container.
 */
package com.taltavan.mfpthpk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.R

import app.content.FeedAdManager
import app.content.LoginStateUtil
import app.speech.click.MultiWordClickListener
import app.speech.click.ShortReadingClickListener
import app.speech.click.SingleWordClickListener
import app.speech.click.TopicSpeechClickListener

class TestHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    init {
        inflate(context, R.layout.view_test_header_layout, this)
        // Each listener is a single object, not a new instance, so every header instance shares
        // the same one.
        findViewById<View>(R.id.singleWordLayout).setOnClickListener(SingleWordClickListener)
        findViewById<View>(R.id.multiWordLayout).setOnClickListener(MultiWordClickListener)
        findViewById<View>(R.id.shortReadingLayout).setOnClickListener(ShortReadingClickListener)
        findViewById<View>(R.id.topicSpeechLayout).setOnClickListener(TopicSpeechClickListener)

        findViewById<FrameLayout>(R.id.feed_container).let {
            // Visibility is only set with the login feature on; otherwise the container keeps its
            // layout visibility.
            if (LoginStateUtil.isLoginEnabled()) {
                // Both conditions must hold for VISIBLE: the feed switch must be on and the user
                // must not be VIP. If either fails, the container becomes GONE.
                if (HHADSDK.getFeedAdSwitch(it.context) && !HHADSDK.getUserInfo(it.context).isVip(it.context)) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            // The load call runs whether or not the login feature is on or the container is visible.
            FeedAdManager.getInstance().load3(it.context, it, 3, "模拟练习信息流", null)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
