/*
 * Closes LoginActivity once a request finishes. Result code 200 is set only on success, and an
 * error finishes without setting a result.
 */
package app.ui.vip.listeners

import com.hhjz.adlib.adUtils.interceptors.RequestResultListener
import com.taltavan.mfpthpk.ui.vip.LoginActivity

class LoginFinishListener(
    private val activity: LoginActivity
): RequestResultListener {

    override fun success() {
        activity.setResult(200)
        activity.finish()
    }

    override fun error(code: String?) {
        activity.finish()
    }
}
