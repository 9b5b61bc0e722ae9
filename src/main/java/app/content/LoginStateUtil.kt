package app.content

import android.app.Activity
import android.content.Context
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.MyApplication

/**
 * The login feature switch and the VIP gate, both read from the ad SDK's server values.
 */
object LoginStateUtil {
    private var appContext: Context? = null

    private val context: Context
        get() = appContext ?: MyApplication.getInstance()

    @JvmStatic
    fun init(activity: Activity) {
        appContext = activity.applicationContext
    }

    /** The login feature is on when the server value "loginSwitch" is "1". */
    @JvmStatic
    fun isLoginEnabled(): Boolean = HHADSDK.getServerValueByKey(context, "loginSwitch") == "1"

    /** VIP is required unless the VIP type is 0. */
    @JvmStatic
    fun isVipRequired(): Boolean = HHADSDK.getVipType(context) != 0

    // The pages ship with the app as assets.
    @JvmStatic
    fun getSecretServiceUrl(app: Context?): String = "file:///android_asset/privacy.html"

    @JvmStatic
    fun getUserServiceUrl(app: Context?): String = "file:///android_asset/user_agreement.html"
}
