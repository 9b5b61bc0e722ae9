/*
 * Handles phone-login results for MainActivity. An error or a cancel opens LoginActivity on top
 * without finishing MainActivity, while success and preGetType do nothing.
 */
package app.ui.handlers

import android.content.Intent
import com.hhjz.adlib.login.LoginPhoneUtils
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.vip.LoginActivity

class LoginRedirectListener(private val activity: MainActivity) : LoginPhoneUtils.LoginListener {
    override fun loginSuccess() {}
    override fun loginError() {
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
    }
    override fun cancelLogin() {
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
    }
    override fun preGetType(i: Int) {}
}
