package app.ui.mine.listeners

import android.content.Intent
import android.view.View
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.ui.mine.MineFragment
import com.taltavan.mfpthpk.ui.vip.SettingActivity
import app.content.LoginStateUtil

/**
 * 我的界面「设置」按钮的点击监听器。
 * 处理：判断登录与游客状态，游客触发登录，已登录用户启动 SettingActivity。
 * 依赖于 MineFragment 与 HHADSDK 用户信息。
 */
class SettingClickListener(private val fragment: MineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicks do nothing while the login feature is off; visitors are then sent to login
        // instead of settings.
        if (!LoginStateUtil.isLoginEnabled()) return
        if (HHADSDK.getUserInfo(fragment.requireContext()).isVisitor) {
            fragment.login(false)
        } else {
            fragment.startActivity(Intent(fragment.requireContext(), SettingActivity::class.java))
        }
    }
}
