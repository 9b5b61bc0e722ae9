/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) Application base: the configuration
 * getters the app overrides, the reset of the SDK stand-ins' state (a new Application per
 * Robolectric test while statics survive), the hand-over of the consent answer to the main
 * activity, and the hot launch (the splash again when the app returns to the foreground).
 */
package com.hhjz.adlib.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.hhjz.adlib.HHADSDK
import com.hhjz.pdlib.AppStartPrivacyBuilder
import com.svkj.lib_trackz.TrackManager
import java.lang.ref.WeakReference

abstract class BaseAdApp : Application() {
    abstract fun getAppName(): String
    abstract fun getAppPackageName(): String
    abstract fun getAppStartTheme(): AppStartPrivacyBuilder.DialogTheme
    abstract fun getMainActivityName(): String
    abstract fun getNoInterActivities(): Array<String>?
    abstract fun getSecretServiceUrl(): String
    abstract fun getSplashActivityClass(): Class<out Activity>
    abstract fun getUserServiceUrl(): String
    abstract fun getVipRuleUrl(): String
    abstract fun getVipServiceUrl(): String
    abstract fun getAdFlavor(): String
    abstract fun getFlavor(): String
    abstract fun getUmengFlavor(): String
    abstract fun getDefaultVipType(): Int
    abstract fun isDebug(): Boolean
    abstract fun getVersionCode(): String
    abstract fun getWxAppId(): String
    abstract fun getWxAppSecret(): String
    abstract fun getOneKeyLoginShowPrivacyCheckBox(): Boolean

    /** The consent answer of this process not yet handed to the main activity (true = agreed). */
    internal var pendingConsent: Boolean? = null

    private var startedActivities = 0
    private var lastStopped: WeakReference<Activity>? = null

    override fun onCreate() {
        super.onCreate()
        HHADSDK.reset()
        TrackManager.getInstance().reset(getWxAppId())
        registerActivityLifecycleCallbacks(Lifecycle())
    }

    private inner class Lifecycle : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val consent = pendingConsent ?: return
            if (activity.javaClass.simpleName != getMainActivityName() || activity !is AppStartPrivacyBuilder.AgreeListener) return
            pendingConsent = null
            // Handed over once the activity has finished its onCreate.
            Handler(Looper.getMainLooper()).post {
                if (!activity.isFinishing) {
                    if (consent) activity.agree() else activity.disagree()
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // Back to the foreground: the activity that was stopped last starts again.
            if (startedActivities++ == 0 && lastStopped?.get() === activity &&
                activity.javaClass != getSplashActivityClass() &&
                getNoInterActivities()?.contains(activity.javaClass.simpleName) != true
            ) {
                activity.startActivity(
                    android.content.Intent(activity, getSplashActivityClass())
                        .putExtra(BaseSplashCustomActivity.EXTRA_HOT_LAUNCH, true)
                )
            }
            lastStopped = null
        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedActivities == 0 && !activity.isFinishing) lastStopped = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
