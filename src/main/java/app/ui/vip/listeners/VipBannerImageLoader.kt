/*
 * Banner image loader that passes each banner item to Glide, which loads it into the banner's
 * ImageView.
 */
package app.ui.vip.listeners

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * 会员页轮播图的图片加载器：用 Glide 把图片（drawable 资源 id）加载进轮播的 ImageView。
 */
class VipBannerImageLoader : ImageLoader() {

    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // path may be any model Glide accepts.
        Glide.with(context).load(path).into(imageView)
    }
}
