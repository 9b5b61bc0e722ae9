package tools.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A two-button dialog: cancel calls onCancel (as does cancelling it), confirm calls loadRewardAd.
 */
class PermissionRequestDialog(
    private val context: Context,
    private val title: String,
    private val content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val cancelOnTouchOutside: Boolean,
    private val cancelable: Boolean,
    private val listener: Listener
) {
    interface Listener {
        fun onCancel()
        fun loadRewardAd()
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(cancelable)
            .setOnCancelListener { listener.onCancel() }
            .setNegativeButton(cancelText) { _, _ -> listener.onCancel() }
            .setPositiveButton(confirmText) { _, _ -> listener.loadRewardAd() }
            .create()
            .apply { setCanceledOnTouchOutside(cancelOnTouchOutside) }
            .show()
    }
}
