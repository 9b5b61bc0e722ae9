/*
 * Starts SecretSettingActivity from MineFragment on each click, building the intent from the
 * clicked view's context.
 */
package app.ui.mine.listeners

import android.content.Intent
import android.view.View
import com.taltavan.mfpthpk.ui.mine.MineFragment
import com.taltavan.mfpthpk.ui.sdkInfo.SecretSettingActivity

/**
 * 我的界面「隐私与功能设置」入口的点击监听器。
 * 处理：点击功能设置按钮，启动隐私与功能设置页面。
 * 依赖于 MineFragment，用于跳转到 SecretSettingActivity。
 */
class SecretSettingClickListener(private val fragment: MineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // No login or VIP state is checked here, unlike the settings and VIP listeners.
        fragment.startActivity(Intent(v?.context, SecretSettingActivity::class.java))
    }
}
