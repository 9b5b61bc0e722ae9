/*
 * Shows the pre-test notice for the test named in the testName extra and wires the title's click
 * to TestStartClickListener. initData initialises the SparkChain SDK with the application context
 * and then shows an interstitial through slot 10. Permission results are matched against the
 * shared PermissionState: its guide dialog is closed and the requested group is rechecked with
 * checkSelfPermission. Then either PermissionState.onGranted runs or a denial flag is written to
 * the JUZHEN_KEYBOARD_DATA preferences.
 */
package com.taltavan.mfpthpk.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.SparkChainConfig
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.databinding.ActivityTestBeforeBinding
import app.content.FeedAdManager
import app.ui.handlers.TestStartClickListener
import tools.permission.PermissionState
import app.utils.AppUtils

class TestBeforeActivity : MvvmActivity<ActivityTestBeforeBinding, BaseViewModel>() {


    /**
     * Stays empty until initView reads the extra, and stays empty if the extra is missing.
     */
    var testName = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_test_before
    }

    override fun createViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun getPageType(): Int {
        return 1
    }

    override fun initView() {
        testName = intent.getStringExtra("testName") ?: ""
        if (testName.isEmpty()) {
            finish()
        }
        // Clicking the title hands control to TestStartClickListener, which receives this
        // activity.
        binding.titleText.setOnClickListener( TestStartClickListener(this))
    }

    override fun initData() {
        /**
         * 应用ID
         */
        val APPID = "YOUR_APP_ID"

        /**
         * API密钥
         */
        val API_SECRET = "YOUR_API_SECRET"

        /**
         * API接口秘钥
         */
        val API_KEY = "YOUR_API_KEY"
        
        // The builder must carry the app id, API key and API secret before init is called; init
        // gets the application context, so the SDK holds no reference to this activity.
        val builder = SparkChainConfig.builder()
            .appID(APPID)
            .apiKey(API_KEY)
            .apiSecret(API_SECRET)

        SparkChain.getInst().init(applicationContext, builder)


        // The interstitial is requested only after SDK init, within the same initData call.
        FeedAdManager.getInstance()
            .show(this, 10, "测前须知插屏", null)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The base class sees the result first; everything below runs only when requestCode equals
        // the code stored in PermissionState.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val view = PermissionState.guideView
        // The context is taken from the guide dialog before the dialog is dismissed. With no guide
        // view or dialog it is null, and then no callback or flag follows, even for a matching
        // request code.
        val context = view?.dialog?.context
        if (requestCode == PermissionState.requestCode) {

            // The dialog is dismissed only if it is showing, so a result that arrives after it
            // closed skips this step.
            if (PermissionState.guideView?.dialog?.isShowing == true) {
                PermissionState.guideView?.dialog?.dismiss()
            }

            if (context != null) {
                // Branches are tested in order and only the first match runs: storage (keyed on
                // WRITE_EXTERNAL_STORAGE), location (keyed on ACCESS_FINE_LOCATION), audio with
                // camera, audio alone, then camera alone. A request with none of these permissions
                // gets no callback and no flag.
                if (AppUtils.containsPermission(
                        permissions,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // Success is judged by checkSelfPermission for the whole group, not by
                    // grantResults, so read and write must both be granted at this moment;
                    // otherwise deniedSdcard is stored.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 通过了全部的
                        PermissionState.onGranted?.invoke()
                    } else {
                        // Each denial flag is written with commit(), so it is stored synchronously
                        // before the method returns; no flag is cleared here when a later request
                        // is granted.
                        context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE)
                            .edit()
                            .run {
                                putBoolean("deniedSdcard", true)
                                commit()
                            }
                    }
                } else if (AppUtils.containsPermission(
                        permissions,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // Both coarse and fine location must be granted for onGranted to run; a denial
                    // stores the plain denied key.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 通过了全部的
                        PermissionState.onGranted?.invoke()
                    } else {
                        context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE)
                            .edit()
                            .run {
                                putBoolean("denied", true)
                                commit()
                            }

                    }
                } else if (AppUtils.containsPermission(
                        permissions,
                        Manifest.permission.RECORD_AUDIO
                    ) && AppUtils.containsPermission(permissions, Manifest.permission.CAMERA)
                ) {
                    // This combined branch must stay ahead of the audio-only and camera-only
                    // branches; otherwise a request for both would match audio alone and a camera
                    // denial would never be recorded. Example: for a request of [RECORD_AUDIO,
                    // CAMERA] where the user grants only CAMERA, the both-granted test fails,
                    // deniedAudio is set true and deniedCamera is skipped.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 通过了全部的
                        PermissionState.onGranted?.invoke()

                    } else {
                        // 权限被拒绝了
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.RECORD_AUDIO
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // The two denial checks are independent, so denying both permissions
                            // sets both deniedAudio and deniedCamera.
                            context.getSharedPreferences(
                                "JUZHEN_KEYBOARD_DATA",
                                Context.MODE_PRIVATE
                            ).edit().run {
                                putBoolean("deniedAudio", true)
                                commit()
                            }
                        }
                        // 权限被拒绝了
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            context.getSharedPreferences(
                                "JUZHEN_KEYBOARD_DATA",
                                Context.MODE_PRIVATE
                            ).edit().run {
                                putBoolean("deniedCamera", true)
                                commit()
                            }
                        }
                    }
                } else if (AppUtils.containsPermission(
                        permissions, Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    // 检查是否已授权录音权限
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 通过了全部的
                        PermissionState.onGranted?.invoke()

                    } else {
                        // 权限被拒绝了
                        context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE)
                            .edit().run {
                                // This uses the same deniedAudio key as the combined branch, so
                                // both paths end in one flag.
                                putBoolean("deniedAudio", true)
                                commit()
                            }


                    }
                } else if (AppUtils.containsPermission(
                        permissions, Manifest.permission.CAMERA
                    )
                ) {
                    // Reached only when CAMERA was requested without RECORD_AUDIO, because any
                    // request containing RECORD_AUDIO is taken by an earlier branch.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // onGranted is not reset here after it runs.
                        PermissionState.onGranted?.invoke()

                    } else {
                        // 权限被拒绝了
                        context.getSharedPreferences("JUZHEN_KEYBOARD_DATA", Context.MODE_PRIVATE)
                            .edit().run {
                                // Camera denial is stored under deniedCamera, the same key the
                                // combined branch writes.
                                putBoolean("deniedCamera", true)
                                commit()
                            }
                    }
                }


            }
        }
    }


}
