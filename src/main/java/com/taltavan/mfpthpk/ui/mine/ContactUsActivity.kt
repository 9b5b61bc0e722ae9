/*
 * Reads the number from the ad SDK's server values each time the page is created; when it is
 * empty, no click handler is set.
 */
package com.taltavan.mfpthpk.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.R

/**
 * Shows the service number (server value "telNumber"); a tap on it opens the dialler with it.
 */
class ContactUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val tel = HHADSDK.getServerValueByKey(this, "telNumber")
        val telView = findViewById<TextView>(R.id.tv_tel)
        // TextUtils.isEmpty is also true for null, so a missing value shows the placeholder and
        // hides the tip as well.
        if (TextUtils.isEmpty(tel)) {
            telView.text = "暂无联系电话"
            findViewById<View>(R.id.tv_tel_tip).visibility = View.GONE
        } else {
            telView.text = tel
            telView.setOnClickListener {
                // ACTION_DIAL only fills in the dialler; the user still has to place the call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
            }
        }
    }
}
