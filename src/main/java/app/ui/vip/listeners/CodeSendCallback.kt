/*
 * Reports the verification-code send result to LoginActivity. A failure stops the resend countdown
 * and closes the screen with result -1.
 */
package app.ui.vip.listeners

import android.util.Log
import android.widget.Toast
import app.callback.ResultCallback
import com.taltavan.mfpthpk.ui.vip.LoginActivity

class CodeSendCallback(
    private val activity: LoginActivity
) : ResultCallback {

    override fun onError(code: String?, msg: String?, data: String?) {
        Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show()
        // The timer started by SendCodeClickListener is cancelled before finishing so it stops
        // ticking.
        activity.countDownTimer.cancel()
        activity.finishWithResult(-1)
        Log.d(activity.tag, "onError: $code = $msg = null")
    }

    override fun onSuccess(arg: Any?) {
        Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show()
    }
}
