package lib.common.utils.sp

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file for saved lists.
 */
object SpUtils {
    private const val FILE_NAME = "JUZHEN_SP_DATA"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** The stored value of the key, or defaultValue when there is none. */
    @JvmStatic
    fun get(context: Context, key: String, defaultValue: Any?): Any? = prefs(context).all[key] ?: defaultValue

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }
}
