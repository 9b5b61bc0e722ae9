/*
 * Handles the lead screen's start button. It stores isAppFirst = 1 in preferences, opens the
 * splash screen when the ad SDK's switch is on or MainActivity otherwise, and closes the lead
 * screen.
 */
package app.ui.handlers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.ui.HomeSplashActivity
import com.taltavan.mfpthpk.ui.LeadActivity
import com.taltavan.mfpthpk.ui.MainActivity

class LeadStartClickListener(val view: TextView,val activity: LeadActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        val preferences: SharedPreferences = view.context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
        preferences.edit().run {
            putInt("isAppFirst", 1)
            // commit writes synchronously, so the flag is saved before the next screen starts.
            commit()
        }
        val intent: Intent = Intent(view.context, if(HHADSDK.getAllSwitch(view.context)) HomeSplashActivity::class.java else MainActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }

}
