package com.taltavan.mfpthpk.ui.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.utils.AppUtils
import com.taltavan.mfpthpk.R

/**
 * Feedback page. Nothing is sent to a server: each suggestion is appended to the preferences file
 * "JUZHEN_Account_DATA" under "suggestions" (one a line).
 */
class SuggestionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggestion)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val input = findViewById<EditText>(R.id.et_suggestion)
        findViewById<View>(R.id.tv_submit).setOnClickListener {
            // One suggestion a line: line breaks inside it become spaces.
            val text = input.text.toString().trim().replace('\n', ' ')
            if (text.isEmpty()) {
                AppUtils.showToast(this, "请输入您的意见或建议")
                return@setOnClickListener
            }
            val sp = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
            val old = sp.getString("suggestions", "") ?: ""
            sp.edit().putString("suggestions", if (old.isEmpty()) text else old + "\n" + text).apply()
            AppUtils.showToast(this, "感谢您的反馈")
            finish()
        }
    }
}
