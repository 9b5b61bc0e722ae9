/*
 * Supplies the ad base application with fixed settings: name, flavor, version, splash and main
 * activities, and service URLs. In onCreate it registers itself as the single instance for
 * getInstance and NetworkUtils. It then restores the saved reading results and unlock list from
 * shared preferences through Gson. A second onCreate throws IllegalStateException, and getInstance
 * throws until instance is set, so the preference reads must come after that assignment.
 */
package com.taltavan.mfpthpk

import app.content.LoginStateUtil
import app.content.ReadingData
import app.content.UnlockStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hhjz.adlib.base.BaseAdApp
import com.hhjz.pdlib.AppStartPrivacyBuilder
import com.qq.e.R
import com.taltavan.mfpthpk.bean.ResultItem
import com.taltavan.mfpthpk.ui.HomeSplashActivity
import com.taltavan.mfpthpk.ui.MainActivity
import lib.common.utils.sp.SpUtils
import net.NetworkUtils

open class MyApplication : BaseAdApp() {

    override fun getAppName() = resources.getString(R.string.app_name)
    override fun getAppPackageName() = packageName
    override fun getAppStartTheme() = AppStartPrivacyBuilder.DialogTheme.WhiteBgAndBlueBt
    /**
     * Returns the simple class name, not the package-qualified one.
     */
    override fun getMainActivityName(): String = MainActivity::class.java.simpleName
    override fun getNoInterActivities(): Array<String>? = null

    /**
     * Reads instance directly rather than through getInstance, so if it is called before onCreate
     * the argument is null instead of an exception being thrown.
     */
    override fun getSecretServiceUrl(): String = LoginStateUtil.getSecretServiceUrl(instance)
    override fun getSplashActivityClass() = HomeSplashActivity::class.java
    override fun getUserServiceUrl(): String = LoginStateUtil.getUserServiceUrl(instance)
    override fun getVipRuleUrl(): String = ""
    override fun getVipServiceUrl(): String = ""

    override fun getAdFlavor(): String = ""
    override fun getFlavor(): String = "vivo"
    override fun getUmengFlavor(): String = ""
    override fun getDefaultVipType(): Int = 0
    override fun isDebug() = false
    override fun getVersionCode() = "4"
    override fun getWxAppId(): String  = "YOUR_WX_APP_ID"
    override fun getWxAppSecret(): String = "YOUR_WX_APP_SECRET"
    override fun getOneKeyLoginShowPrivacyCheckBox(): Boolean = true

    override fun onCreate() {
        super.onCreate()
        // The check runs after super.onCreate, so the base class has already initialised when the
        // duplicate is detected.
        if (instance != null) {
            throw IllegalStateException("Not a singleton")
        }
        // Set here because the SpUtils reads below call getInstance(), which throws while instance
        // is null.
        instance = this
        // NetworkUtils gets the same one-time guard, so each holder can be assigned only once.
        if (NetworkUtils.application != null) {
            throw IllegalStateException("Not a singleton")
        }
        NetworkUtils.application = this

        // "RecordDataList" holds a JSON array of ResultItem. An empty string means nothing was
        // saved, and ReadingData.results is left untouched.
        val dataList = SpUtils.get(getInstance(), "RecordDataList", "") as String
        if (dataList.isNotEmpty()) {
            // The parsed list replaces ReadingData.results wholesale. Malformed JSON makes Gson
            // throw, which ends onCreate early.
            ReadingData.results = Gson().fromJson(dataList, object : TypeToken<List<ResultItem>>() {}.type)
        }
        val unlockList = SpUtils.get(getInstance(), "TestUnlock", "") as String
        if (unlockList.isNotEmpty()) {
            // "TestUnlock" is parsed as a mutable string list. When it is empty,
            // UnlockStore.unlockList is left as it is.
            UnlockStore.unlockList = Gson().fromJson(unlockList, object : TypeToken<MutableList<String>>() {}.type)
        }
    }

    companion object {
        /**
         * Private, so getInstance is the only way in and it never hands out null.
         */
        private var instance: MyApplication? = null

        @JvmStatic
        fun getInstance(): MyApplication {
            return instance ?: throw IllegalStateException("Not yet initialized")
        }
    }
}
