package tools.utils

import android.content.res.Resources

object RoundedCornerUtils {
    /** dp to pixels at the screen's density. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
