/*
 * Starts a practice test from the pre-test screen. Without a network, a click only shows a toast.
 * Otherwise it loads three interstitials whose CountdownAdListener instances share one counter,
 * the count 3 and the microphone permission check as their follow-up. The check starts
 * TestFragmentActivity with the unit's test list at once if RECORD_AUDIO is granted. If not, it
 * stores request code 300 and a callback that starts the test in PermissionState, then requests
 * the permission or shows a dialog.
 */
package app.ui.handlers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.content.CountdownAdListener
import app.content.FeedAdManager
import app.content.PracticeTestManager
import com.dalnomex.tools.R
import com.taltavan.mfpthpk.ui.TestBeforeActivity
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import kotlin.jvm.internal.Ref
import net.NetworkUtils
import tools.dialog.PermissionGuideView
import tools.dialog.PermissionRequestDialog
import tools.permission.PermissionDeniedCallback
import tools.permission.PermissionState
import app.utils.AppUtils

class TestStartClickListener(private val activity: TestBeforeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (NetworkUtils.isNetworkAvailable(v!!.context)) {
            val context = v.context

            // A single IntRef is shared by all three ad listeners, so they count into the same
            // value.
            val adCounter = Ref.IntRef()
            fun startTest() {
                // The !! throws if testsByUnit has no entry for this testName.
                val testList = PracticeTestManager.testsByUnit[activity.testName]!!
                TestFragmentActivity.start(context, testList, activity.testName)
                activity.finish()
            }

            val checkPermission: () -> Unit = fun() {
                when {
                    ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED -> {
                        // 300 matches the code passed to requestPermissions below. onGranted is
                        // set before any request so it is in place when the answer arrives.
                        PermissionState.requestCode = 300
                        PermissionState.onGranted = {
                            startTest()
                        }
                        when {
                            // When the system asks for a rationale, the request is still made and
                            // a guide view with the audio icon and text is shown alongside it.
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO) -> {
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf(Manifest.permission.RECORD_AUDIO),
                                    300
                                )
                                PermissionState.guideView = PermissionGuideView(activity)
                                PermissionState.guideView!!.showGuide(
                                    R.drawable.ic_per_req_audio,
                                    "麦克风权限使用说明",
                                    "测评需要录音麦克风权限"
                                )
                            }
                            // If a denial was recorded under deniedAudio, no system request is
                            // made and a dialog backed by PermissionDeniedCallback is shown
                            // instead.
                            activity.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE)
                            .getBoolean("deniedAudio", false) -> {
                                PermissionRequestDialog(activity, "权限申请", "说明：测评需要录音麦克风权限", "取消", "获取权限", false, true, PermissionDeniedCallback(activity)).show()
                            }
                            else -> {
                                // This is the remaining case: the same request and guide as the
                                // rationale branch.
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf(Manifest.permission.RECORD_AUDIO),
                                    300
                                )
                                PermissionState.guideView = PermissionGuideView(activity)
                                PermissionState.guideView!!.showGuide(
                                    R.drawable.ic_per_req_audio,
                                    "麦克风权限使用说明",
                                    "测评需要录音麦克风权限"
                                )
                            }
                        }
                    }
                    else -> startTest()
                }
            }

            // 连续3次插屏，共用一个计数器
            for (i in 0 until 3){
                // Each pass makes its own listener, but all share adCounter and the target 3. The
                // second loadInterstitial argument runs 11, 12, 13 for i = 0 to 2.
                val countdownAdListener = CountdownAdListener(adCounter, 3,  checkPermission)
                FeedAdManager.getInstance().loadInterstitial(context, 11 + i, "测前须知连续3次插屏11", countdownAdListener)
            }
        } else {
            AppUtils.showToast(activity, "请先连接网络")
        }
    }
}
