package app.ui.mine.listeners

import android.view.View
import app.ui.dialog.ConfirmDialog
import app.utils.AppUtils
import com.hhjz.adlib.HHADSDK

/**
 * 我的界面「退出登录」的点击监听器：确认后退出当前账号，返回我的界面时显示游客状态。
 * The dialog needs an Activity context; the clicked view's context is the activity.
 */
object MineLogoutClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        val context = v.context
        ConfirmDialog(context).show("确定退出登录吗？", object : ConfirmDialog.ConfirmCallback {
            override fun onConfirm() {
                HHADSDK.logout(context)
                AppUtils.showToast(context, "已退出登录")
            }
        })
    }
}
