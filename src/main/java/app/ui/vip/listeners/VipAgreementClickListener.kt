/*
 * Ticking the VIP agreement box goes through a confirm dialog, while unticking happens at once on
 * click.
 */
package app.ui.vip.listeners

import android.view.View
import app.ui.dialog.ConfirmDialog
import com.taltavan.mfpthpk.ui.vip.VipActivity

/**
 * 会员页协议勾选按钮的点击监听器。
 * 处理：未勾选时弹出确认对话框，确认后切换同意状态；已勾选时直接取消勾选。
 * 依赖于 ConfirmDialog 与 ViewToggleCallback 的切换逻辑。
 */
class VipAgreementClickListener(
    private val activity: VipActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // v is assumed non-null, so a null view throws NullPointerException.
        if (!v!!.isSelected) {
            ConfirmDialog(activity).show(
                "确认代表您已同意会员相关协议",
                ViewToggleCallback(v)
            )
        } else {
            v.isSelected = !v.isSelected
        }
    }
}
