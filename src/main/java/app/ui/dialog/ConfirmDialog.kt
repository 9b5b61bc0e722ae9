package app.ui.dialog

import android.app.AlertDialog
import android.content.Context

/** Asks the user to confirm a text; 确定 calls the callback, 取消 only closes. */
class ConfirmDialog(private val context: Context) {
    interface ConfirmCallback {
        fun onConfirm()
    }

    fun show(text: String, callback: ConfirmCallback) {
        AlertDialog.Builder(context)
            .setMessage(text)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> callback.onConfirm() }
            .show()
    }
}
