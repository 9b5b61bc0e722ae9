/*
 * Holds no state. Each tap on the row starts a new PermissionSettingActivity, and returning from
 * it lands back here, since this page is not finished.
 */
package com.taltavan.mfpthpk.ui.sdkInfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.taltavan.mfpthpk.R

/**
 * Privacy settings: back and one row, 权限设置, that opens PermissionSettingActivity.
 */
class SecretSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_setting)
        // Back only finishes, which returns to whatever started this page.
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.ll_permission_setting).setOnClickListener {
            startActivity(Intent(this, PermissionSettingActivity::class.java))
        }
    }
}
