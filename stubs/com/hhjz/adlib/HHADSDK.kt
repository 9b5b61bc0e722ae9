/*
 * Stand-in for the ad / sign-in SDK (com.hhjz.adlib.HHADSDK), which no registry serves.
 * Server values and switches come from ad_settings.properties beside this file (a test may
 * override them); ads never fill (each load answers error, containers stay empty); the user starts
 * as a visitor without membership and is signed in by the sign-in stand-in (TrackManager).
 * BaseAdApp.onCreate resets this state.
 */
package com.hhjz.adlib

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener
import com.hhjz.adlib.base.BaseAdApp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Properties

object HHADSDK {
    private const val NO_FILL = 40020

    private val settings: Properties by lazy {
        Properties().apply {
            HHADSDK::class.java.getResourceAsStream("/com/hhjz/adlib/ad_settings.properties")
                ?.reader(Charsets.UTF_8)?.use { load(it) }
        }
    }
    private val overrides = HashMap<String, String?>()
    private var vipType: Int? = null
    private var user = UserInfo()
    private val accounts = HashMap<String, UserInfo>()

    @JvmStatic
    fun getUserInfo(context: Context): UserInfo = user

    @JvmStatic
    fun getServerValueByKey(context: Context, key: String): String? =
        if (overrides.containsKey(key)) overrides[key] else settings.getProperty(key)

    @JvmStatic
    fun getAllSwitch(context: Context): Boolean = getServerValueByKey(context, "allSwitch") == "1"

    @JvmStatic
    fun getFeedAdSwitch(context: Context): Boolean = getServerValueByKey(context, "feedAdSwitch") == "1"

    @JvmStatic
    fun getRewardAdSwitch(context: Context): Boolean = getServerValueByKey(context, "rewardAdSwitch") == "1"

    /** 0 = VIP not required; starts at the application's getDefaultVipType(). */
    @JvmStatic
    fun getVipType(context: Context): Int =
        vipType ?: (context.applicationContext as? BaseAdApp)?.getDefaultVipType() ?: 0

    /** Test-only: the ad keys asked for since the app started, in order. */
    @JvmStatic
    val adRequests = ArrayList<String>()

    @JvmStatic
    fun loadReward(context: Context, key: String, desc: String, listener: ADSDKListener?) = noFill(key, listener)

    @JvmStatic
    fun loadInner(context: Context, key: String, desc: String, listener: ADSDKListener?) = noFill(key, listener)

    @JvmStatic
    fun loadFeed(context: Context, container: ViewGroup, key: String, desc: String, listener: ADSDKListener?) =
        noFill(key, listener)

    private fun noFill(key: String, listener: ADSDKListener?) {
        adRequests.add(key)
        Handler(Looper.getMainLooper()).post { listener?.error(NO_FILL, "no ad to show") }
    }

    /** The user is kept here, so a refresh has nothing to fetch: it answers success. */
    @JvmStatic
    fun flushUserInfo(context: Context, listener: RequestResultListener?) {
        Handler(Looper.getMainLooper()).post { listener?.success() }
    }

    @JvmStatic
    fun getWxApi(context: Context): IWXAPI =
        WXAPIFactory.createWXAPI(context, (context.applicationContext as? BaseAdApp)?.getWxAppId())

    @JvmStatic
    fun logout(context: Context) {
        user = UserInfo()
    }

    /** Signs [phone] in (the sign-in stand-in calls this once the code matched). */
    internal fun signIn(phone: String) {
        user = accounts.getOrPut(phone) { UserInfo().apply { visitor = false; phoneNo = phone } }
    }

    /** Adds [days] of membership to the current user (TrackManager.confirmPayment, test-only). */
    internal fun addMembership(days: Int) {
        user.memberEnd = maxOf(user.memberEnd, System.currentTimeMillis()) + days * 86_400_000L
    }

    internal fun reset() {
        adRequests.clear()
        overrides.clear()
        vipType = null
        user = UserInfo()
        accounts.clear()
    }

    /** Test-only: overrides a server value or switch (null: unset). */
    @JvmStatic
    fun setServerValue(key: String, value: String?) {
        overrides[key] = value
    }

    /** Test-only: overrides the VIP type (0 = VIP not required). */
    @JvmStatic
    fun setVipType(type: Int) {
        vipType = type
    }

    /** Test-only: makes the current user a test account (shown as a permanent member). */
    @JvmStatic
    fun setTestUser(testUser: Boolean) {
        user.testUser = testUser
    }
}
