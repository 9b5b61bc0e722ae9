/*
 * Base of the guide screens. A subclass supplies the drawables and an optional overlay factory,
 * and onCreate builds a ViewPager in code, with no layout file. Each page is a FrameLayout holding
 * a center-cropped image that fills it. When the factory returns a view for that index, that view
 * is added on top of the image.
 */
package com.dalnomex.tools.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Guide pages: a pager with one full-screen picture per drawable of pageImages(); the view that
 * pageOverlay() returns for a page index is laid over that page.
 */
abstract class BaseLeadActivity : AppCompatActivity() {

    /**
     * Read once in onCreate; getCount returns the size of that list.
     */
    abstract fun pageImages(): MutableList<Int>

    open fun pageOverlay(): ((FrameLayout, Int) -> View?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pages = pageImages()
        val overlay = pageOverlay()
        // A generated id lets the pager save and restore its state, since a view without an id
        // keeps none.
        val pager = ViewPager(this).apply { id = View.generateViewId() }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = FrameLayout(container.context)
                page.addView(ImageView(container.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(pages[position])
                }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // A null factory, or a null view for this index, adds nothing. The overlay is
                // added after the image, so it draws above it.
                overlay?.invoke(page, position)?.let { page.addView(it) }
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        setContentView(pager)
    }
}
