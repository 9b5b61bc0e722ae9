package com.taltavan.mfpthpk

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.svkj.lib_trackz.TrackManager
import com.taltavan.mfpthpk.ui.vip.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Test helpers: what the host does (start activities, run the main looper) and what a user sees. */
object Screens {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [ms] of main-looper time pass, running what falls due. */
    fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the activity an intent names, as the system would, and lets its posted work run. */
    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any>): T =
        start(Intent(app, cls).also { i -> extras.forEach { (k, v) -> putExtra(i, k, v) } })

    private fun putExtra(intent: Intent, key: String, value: Any) {
        when (value) {
            is String -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            else -> error("extra $key")
        }
    }

    /** The next activity the app asked to start (null when none). */
    fun next(): Intent? = shadowOf(app).nextStartedActivity

    fun nextName(): String? = next()?.component?.shortClassName?.substringAfterLast('.')

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    /** Taps [button] of the latest dialog and lets what it posts run. */
    fun answer(button: Int) {
        dialog()!!.getButton(button).performClick()
        idle()
    }

    /** Every text shown under a view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Clicks the visible view showing [text]. */
    fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        (find(root) ?: error("no \"$text\" in ${texts(root)}")).performClick()
        idle()
    }

    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** Signs [phone] in on the phone-code page that [intent] starts, as a user would (code from the stand-in). */
    fun signIn(intent: Intent = Intent(app, LoginActivity::class.java), phone: String = "13800138000"): LoginActivity {
        val login = start<LoginActivity>(intent)
        login.binding.phoneValue.setText(phone)
        click(login, "获取验证码")
        login.binding.codeValue.setText(TrackManager.getInstance().sentCode)
        login.binding.agreeCheckBox.performClick()
        click(login, login.binding.submit.text.toString())
        return login
    }
}
