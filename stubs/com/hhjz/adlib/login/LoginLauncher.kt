/*
 * Stand-in for the ad SDK's (com.hhjz.adlib, not served) one-key carrier login. There is no
 * carrier here, so every attempt answers loginError() (posted on the main looper) and callers fall
 * back to their own phone-code login.
 */
package com.hhjz.adlib.login

import android.app.Activity
import android.os.Handler
import android.os.Looper

class LoginLauncher(private val activity: Activity) {
    fun launcherLoginByOnKey(activity: Activity, appName: String, logoRes: Int, listener: LoginPhoneUtils.LoginListener?) {
        Handler(Looper.getMainLooper()).post { listener?.loginError() }
    }
}
