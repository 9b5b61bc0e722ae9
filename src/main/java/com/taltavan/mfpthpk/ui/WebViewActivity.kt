/*
 * Picks the title and the page from one type extra, read once in onCreate. launcher is the entry
 * that sets it, and the back view only finishes.
 */
package com.taltavan.mfpthpk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.content.LoginStateUtil
import com.taltavan.mfpthpk.R

/**
 * Shows one of the app's agreement pages (shipped as local pages in assets) under a title bar.
 * "type": 0 privacy policy, 1 user agreement, 2 member agreement.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        fun launcher(context: Context, type: Int) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("type", type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // A missing extra reads as 0, and any value other than 1 or 2 falls to the privacy branch
        // in both whens.
        val type = intent.getIntExtra("type", 0)
        findViewById<TextView>(R.id.tv_title).text = when (type) {
            1 -> "用户协议"
            2 -> "会员服务协议"
            else -> "隐私政策"
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(
            when (type) {
                // Keep these branches in step with the title ones above: 2 uses a fixed asset path
                // here, while the others ask LoginStateUtil.
                1 -> LoginStateUtil.getUserServiceUrl(application)
                2 -> "file:///android_asset/member_agreement.html"
                else -> LoginStateUtil.getSecretServiceUrl(application)
            }
        )
    }
}
