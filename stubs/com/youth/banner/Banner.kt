/*
 * Stand-in for the banner view of the banner library (com.youth.banner), whose served version has
 * another API: one page per image, shown in turn every delay time once started.
 */
package com.youth.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

/**
 * Shows one image page at a time by toggling visibility and advances on the main looper every
 * delay time once started; unlike the library's banner, which pages a ViewPager, it has no
 * swiping, indicator or titles.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var imageLoader: ImageLoader? = null
    private var images: List<Any> = emptyList()
    private var delayTime = 2000
    private var started = false
    private val pages = ArrayList<ImageView>()
    private val loopHandler = Handler(Looper.getMainLooper())
    private val next = Runnable {
        show((currentItem + 1) % pages.size)
        schedule()
    }

    /** Index of the page shown. */
    var currentItem = 0
        private set

    fun setImageLoader(loader: ImageLoader): Banner = apply { imageLoader = loader }

    fun setImages(list: List<*>): Banner = apply { images = list.filterNotNull() }

    fun setDelayTime(millis: Int): Banner = apply { delayTime = millis }

    fun start(): Banner {
        val loader = imageLoader ?: return this
        removeAllViews()
        pages.clear()
        images.forEach { path ->
            val page = loader.createImageView(context)
            loader.displayImage(context, path, page)
            addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            pages.add(page)
        }
        show(0)
        started = true
        schedule()
        return this
    }

    private fun show(index: Int) {
        currentItem = index
        pages.forEachIndexed { i, page -> page.visibility = if (i == index) VISIBLE else INVISIBLE }
    }

    private fun schedule() {
        loopHandler.removeCallbacks(next)
        if (started && pages.size > 1) loopHandler.postDelayed(next, delayTime.toLong())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        loopHandler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
