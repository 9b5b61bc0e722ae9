/*
 * When a launched activity returns, this opens the VIP purchase screen if MineFragment's
 * needVipCheck flag is set and the user is a logged-in non-VIP.
 */
package app.ui.mine.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.ui.mine.MineFragment
import app.ui.vip.listeners.VipLauncher

/**
 * 页面返回结果的回调监听器。
 * 处理：返回后，若设置了会员校验标记且用户既非游客也非会员，则弹出会员购买对话框；随后清除标记。
 * 依赖于 MineFragment 持有的会员校验标记与 HHADSDK 用户信息。
 */
class MinePayResultCallback(
    private val fragment: MineFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (fragment.needVipCheck) {
            if (!HHADSDK.getUserInfo(fragment.requireContext()).isVisitor
                && !HHADSDK.getUserInfo(fragment.requireActivity()).isVip(fragment.requireActivity())
            ) {
                VipLauncher(fragment.requireActivity()).startVipActivity(false, null, null, null)
            }
        }
        // The flag is cleared on every result, even when no check ran, so setting it once covers
        // exactly one return.
        fragment.needVipCheck = false
    }
}
