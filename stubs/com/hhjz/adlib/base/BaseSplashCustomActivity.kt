/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) splash screen base: on a first start the
 * privacy consent (AppStartPrivacyBuilder) is asked once and stored; then the splash ad is
 * requested into the frame, never fills, and the screen goes on: goToMainActivity() on a hot
 * launch, else goHome(). Declining closes the screen.
 */
package com.hhjz.adlib.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.hhjz.pdlib.AppStartPrivacyBuilder

abstract class BaseSplashCustomActivity : AppCompatActivity() {
    /** True when started because the app came back to the foreground. */
    var hotLaunch = false
    var adMaxCount = 1

    abstract fun getLayoutId(): Int
    abstract fun getFrameLayoutId(): Int
    abstract fun getProgressBarId(): Int

    open fun goHome() {}

    /** Back to the main screen that is still running under this one. */
    open fun goToMainActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        hotLaunch = intent.getBooleanExtra(EXTRA_HOT_LAUNCH, false)
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_AGREED, false)) {
            loadSplashAd()
            return
        }
        val app = application as? BaseAdApp
        AppStartPrivacyBuilder(this)
            .setTheme(app?.getAppStartTheme() ?: AppStartPrivacyBuilder.DialogTheme.WhiteBgAndBlueBt)
            .setAppName(app?.getAppName() ?: "")
            .show(object : AppStartPrivacyBuilder.AgreeListener {
                override fun agree() {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply()
                    app?.pendingConsent = true
                    loadSplashAd()
                }

                override fun disagree() {
                    app?.pendingConsent = false
                    finish()
                }
            })
    }

    /** The splash ad goes into the frame; none fills here, so the screen goes on at once. */
    private fun loadSplashAd() {
        Handler(Looper.getMainLooper()).post {
            if (isFinishing || isDestroyed) return@post
            findViewById<View>(getProgressBarId())?.visibility = View.GONE
            if (hotLaunch) goToMainActivity() else goHome()
        }
    }

    companion object {
        const val EXTRA_HOT_LAUNCH = "hhadsdk_hot_launch"
        private const val PREFS = "hhadsdk_privacy"
        private const val KEY_AGREED = "agreed"
    }
}
