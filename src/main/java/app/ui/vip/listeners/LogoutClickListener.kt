/*
 * Logs out through the ad SDK, shows a toast and closes the settings page.
 */
package app.ui.vip.listeners

import android.view.View
import app.utils.AppUtils
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.ui.vip.SettingActivity

/**
 * 设置页「退出登录」的点击监听器：退出当前账号（回到游客身份）并关闭设置页。
 */
class LogoutClickListener(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // No confirmation is asked here, unlike in MineLogoutClickListener.
        HHADSDK.logout(activity)
        AppUtils.showToast(activity, "已退出登录")
        activity.finish()
    }
}
