/*
 * Inverts the given view's isSelected flag each time onConfirm runs, which
 * VipAgreementClickListener's dialog relies on.
 */
package app.ui.vip.listeners

import android.view.View
import app.ui.dialog.ConfirmDialog

/**
 * 对话框确认后切换目标View选中状态的回调。
 * 处理：用户确认对话框后，反转指定View的isSelected状态，用于协议勾选等场景。
 * 依赖于传入的目标View，无其他外部依赖。
 */
class ViewToggleCallback(private val view: View) : ConfirmDialog.ConfirmCallback {
    override fun onConfirm() {
        view.isSelected = !view.isSelected
    }
}
