package app.ui.mine.listeners

import android.view.View
import androidx.fragment.app.findFragment
import app.ui.dialog.ConfirmDialog
import app.utils.AppUtils
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.ui.mine.MineFragment

/**
 * 我的界面「退出登录」的点击监听器：确认后退出当前账号，我的界面随即显示游客状态。
 * The dialog needs an Activity context; the clicked view's context is the activity. The fragment is
 * found from the clicked view when it is clicked, so this object keeps no reference to it.
 */
object MineLogoutClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        val context = v.context
        ConfirmDialog(context).show("确定退出登录吗？", object : ConfirmDialog.ConfirmCallback {
            override fun onConfirm() {
                HHADSDK.logout(context)
                AppUtils.showToast(context, "已退出登录")
                v.findFragment<MineFragment>().showUserState()
            }
        })
    }
}
