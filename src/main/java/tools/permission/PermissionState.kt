package tools.permission

import tools.dialog.PermissionGuideView

/**
 * The permission request in progress: its code, what to run once granted, and its guide.
 */
object PermissionState {
    var requestCode = 0
    var onGranted: (() -> Unit)? = null
    var guideView: PermissionGuideView? = null
}
