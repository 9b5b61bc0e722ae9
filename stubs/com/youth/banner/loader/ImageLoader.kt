/*
 * Stand-in for the image loader type of the banner library (com.youth.banner), whose served
 * version has another API: makes each page's ImageView and shows one image (path) in it.
 */
package com.youth.banner.loader

import android.content.Context
import android.widget.ImageView

abstract class ImageLoader {
    abstract fun displayImage(context: Context, path: Any, imageView: ImageView)

    open fun createImageView(context: Context): ImageView =
        ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
}
