/*
 * Shows an about dialog titled with the app's label and giving the version name of its own
 * package.
 */
package app.ui.vip.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.taltavan.mfpthpk.ui.vip.SettingActivity

/**
 * 设置页「关于」条目的点击监听器：弹窗显示应用名称与版本号。
 */
class AboutClickListener(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pm = activity.packageManager
        // A null versionName is shown as "版本 " with nothing after it.
        val version = pm.getPackageInfo(activity.packageName, 0).versionName ?: ""
        AlertDialog.Builder(activity)
            .setTitle(activity.applicationInfo.loadLabel(pm))
            .setMessage("版本 $version")
            .setPositiveButton("确定", null)
            .show()
    }
}
