package tools.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import tools.dialog.PermissionRequestDialog

/**
 * Confirm opens the app's details page in the system settings, where a denied permission is granted.
 */
class PermissionDeniedCallback(private val activity: Activity) : PermissionRequestDialog.Listener {
    override fun onCancel() {}

    override fun loadRewardAd() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
