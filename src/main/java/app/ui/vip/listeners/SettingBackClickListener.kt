/*
 * Click handler that finishes the settings activity it holds, whatever view was clicked.
 */
package app.ui.vip.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.vip.SettingActivity

/**
 * 设置页返回按钮的点击监听器：关闭设置页。
 */
class SettingBackClickListener(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
