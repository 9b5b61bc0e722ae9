/*
 * Small static helpers that Java can call through @JvmStatic: toasts, logging, JSON, sizes and
 * text.
 */
package app.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson

object AppUtils {
    private const val TAG = "AppUtils"

    @JvmStatic
    fun showToast(context: Context, text: CharSequence?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun containsPermission(permissions: Array<out String>, permission: String): Boolean =
        permissions.contains(permission)

    /**
     * A new Gson is made on each call; a null obj gives the text "null".
     */
    @JvmStatic
    fun beanToString(obj: Any?): String = Gson().toJson(obj)

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 10 dp at density 2.75
     * gives 27.5 + 0.5, which is 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * b is not checked, so dividing by 0.0 gives Infinity or NaN instead of throwing.
     */
    @JvmStatic
    fun divide(a: Double, b: Double): Double = a / b

    /** The first n characters of the text. */
    @JvmStatic
    fun truncate(text: String, n: Int): String = text.take(n)

    /** The characters to match in the text, one a string, without punctuation and spaces. */
    @JvmStatic
    fun toMatchingWord(text: String): List<String> =
        text.filter { Character.isLetterOrDigit(it) }.map { it.toString() }

    @JvmStatic
    fun logWarning(throwable: Throwable) {
        Log.w(TAG, throwable)
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
