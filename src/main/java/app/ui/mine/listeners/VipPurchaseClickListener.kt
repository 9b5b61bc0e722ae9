/*
 * Routes a click on the VIP entry by user state. Visitors go to login, logged-in non-VIPs go to
 * the purchase screen, and VIPs see a message.
 */
package app.ui.mine.listeners

import android.view.View
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.ui.mine.MineFragment
import app.content.LoginStateUtil
import app.ui.vip.listeners.VipLauncher
import helper.MessageHelper

/**
 * 我的界面「开通/查看会员」的点击监听器。
 * 处理：判断登录与游客状态；游客触发登录流程，已是会员则提示；
 * 非会员弹出会员购买对话框。
 * 依赖于 MineFragment 与 VipLauncher。
 */
class VipPurchaseClickListener(private val fragment: MineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A click with the login feature off is ignored with no message.
        if (!LoginStateUtil.isLoginEnabled()) return
        if (HHADSDK.getUserInfo(fragment.requireContext()).isVisitor) {
            // Passes true here, where SettingClickListener passes false for the same visitor case.
            fragment.login(true)
        } else {
            if (!HHADSDK.getUserInfo(fragment.requireActivity()).isVip(fragment.requireActivity())) {
                VipLauncher(fragment.requireActivity()).startVipActivity(false, null, null, null)
            } else {
                // No message appears if the fragment has no baseActivity.
                fragment.baseActivity?.let { MessageHelper.showMessage(it, "您已经是会员啦") }
            }
        }
    }
}
