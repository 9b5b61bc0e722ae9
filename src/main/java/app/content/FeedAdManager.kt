/*
 * Singleton that turns a slot number into an SDK ad key and hands the request to HHADSDK. It wraps
 * the caller's listener in AdLoadCallback, so a shown ad also updates lastShowTime. Interstitial
 * keys use the prefix "cp" and feed keys use "xxl". Every show or load variant here delegates to
 * one of the two load methods.
 */
package app.content

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.AdKeyBuilder
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener

/**
 * Hands interstitial and feed ad requests to HHADSDK; every request ends in the listener it was
 * given, through AdLoadCallback.
 */
class FeedAdManager private constructor() {

    /** Time of the last interstitial shown or asked for, in milliseconds. */
    var lastShowTime: Long = 0

    // 插屏
    fun show(activity: Activity, slot: Int, desc: String, listener: ADSDKListener?) {
        loadInterstitial(activity, slot, desc, listener)
    }

    fun showInterstitialAd(activity: Activity, slot: Int, desc: String, listener: ADSDKListener?) {
        loadInterstitial(activity, slot, desc, listener)
    }

    fun loadInterstitial(context: Context, slot: Int, desc: String, listener: ADSDKListener?) {
        // Slot 2 gives the key "cp2". A new AdLoadCallback is made for each request, so an answer
        // reaches only this call's listener.
        HHADSDK.loadInner(context, AdKeyBuilder.buildKey("cp", slot), desc, AdLoadCallback(this, listener))
    }

    // 信息流
    fun loadFeedAd(context: Context, container: ViewGroup, slot: Int, desc: String, listener: ADSDKListener?) {
        // Slot 1 gives the key "xxl1", and the container is passed on to the SDK with it.
        HHADSDK.loadFeed(context, container, AdKeyBuilder.buildKey("xxl", slot), desc, AdLoadCallback(this, listener))
    }

    fun showFeedAd(context: Context, container: ViewGroup, slot: Int, desc: String, listener: ADSDKListener?) {
        loadFeedAd(context, container, slot, desc, listener)
    }

    fun load3(context: Context, container: ViewGroup, slot: Int, desc: String, listener: ADSDKListener?) {
        loadFeedAd(context, container, slot, desc, listener)
    }

    companion object {
        private val instance = FeedAdManager()

        @JvmStatic
        fun getInstance(): FeedAdManager = instance
    }
}
