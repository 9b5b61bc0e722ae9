/*
 * View binding of the code login page: phone and code inputs, send-code and submit buttons, the
 * agreement checkbox and texts, and the other-login row. Every view is looked up by id once, in
 * the constructor, so reading a field later costs no further lookup.
 */
package com.taltavan.mfpthpk.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.taltavan.mfpthpk.R

class ActivityLoginBinding private constructor(val root: View) {
    @JvmField val ivBack: ImageView = root.findViewById(R.id.iv_back)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val phoneValue: EditText = root.findViewById(R.id.phone_value)
    @JvmField val codeValue: EditText = root.findViewById(R.id.code_value)
    @JvmField val sendCode: TextView = root.findViewById(R.id.tv_send_code)
    @JvmField val submit: TextView = root.findViewById(R.id.tv_submit)
    /**
     * The agreement checkbox is an ImageView, which has no checked state of its own.
     */
    @JvmField val agreeCheckBox: ImageView = root.findViewById(R.id.agree_check_box)
    @JvmField val agreeText: TextView = root.findViewById(R.id.tv_agree_text)
    @JvmField val agreement: TextView = root.findViewById(R.id.tv_agreement)
    @JvmField val privacy: TextView = root.findViewById(R.id.tv_privacy)
    /**
     * otherLogin is typed View, so the whole row can be shown or hidden whatever its layout class
     * is.
     */
    @JvmField val otherLogin: View = root.findViewById(R.id.ll_other_login)
    @JvmField val wxLogin: TextView = root.findViewById(R.id.tv_wx_login)
    @JvmField val accountLogin: TextView = root.findViewById(R.id.tv_account_login)

    companion object {
        @JvmStatic fun bind(view: View) = ActivityLoginBinding(view)
        // Inflating with a null parent ignores the root's layout_ attributes until the view is
        // attached, for example through setContentView.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_login, null, false))
    }
}
