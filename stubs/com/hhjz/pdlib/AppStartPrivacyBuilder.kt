/*
 * Stand-in for the privacy-consent dialog library (com.hhjz.pdlib.AppStartPrivacyBuilder), not
 * served: the dialog asked once at first start, whose two buttons call the listener it is given.
 */
package com.hhjz.pdlib

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color

/**
 * Shows an uncancelable alert naming the app; its negative button calls disagree(), its positive
 * agree(), and the theme recolours both buttons once shown.
 */
class AppStartPrivacyBuilder(private val activity: Activity) {

    enum class DialogTheme { WhiteBgAndBlueBt }

    interface AgreeListener {
        fun agree()
        fun disagree()
    }

    private var theme = DialogTheme.WhiteBgAndBlueBt
    private var appName = ""

    fun setTheme(theme: DialogTheme) = apply { this.theme = theme }

    fun setAppName(appName: String) = apply { this.appName = appName }

    fun show(listener: AgreeListener): AlertDialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage(
                "欢迎使用$appName！我们依据《用户协议》和《隐私政策》处理您的个人信息，" +
                    "请您仔细阅读。点击“同意”即表示您已阅读并同意上述协议。"
            )
            .setCancelable(false)
            .setNegativeButton("不同意") { _, _ -> listener.disagree() }
            .setPositiveButton("同意") { _, _ -> listener.agree() }
            .show()
        if (theme == DialogTheme.WhiteBgAndBlueBt) {
            val blue = Color.parseColor("#2F7CF6")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(blue)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(blue)
        }
        return dialog
    }
}
