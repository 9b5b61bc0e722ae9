/*
 * Opens VipActivity for a result with request code 0.
 */
package app.ui.vip.listeners

import android.app.Activity
import android.content.Intent
import com.taltavan.mfpthpk.ui.vip.VipActivity

class VipLauncher(val activity: Activity) {
    fun startVipActivity(isGuide: Boolean?, param1: Int?, param2: Int?, param3: Int?) {
        val intent = Intent(activity, VipActivity::class.java)
        // A null isGuide leaves the extra out of the intent entirely.
        isGuide?.let {
            intent.putExtra("isGuide", it)
        }
        activity.startActivityForResult(intent, 0)
    }
}
