/*
 * Shows text as a short Toast in the given context.
 */
package helper

import android.content.Context
import android.widget.Toast

object MessageHelper {
    @JvmStatic
    fun showMessage(activity: Context, text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
