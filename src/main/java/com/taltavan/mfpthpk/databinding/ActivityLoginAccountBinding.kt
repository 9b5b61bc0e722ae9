/*
 * View binding of the account login page. All six fields are typed TextView, the back button
 * included, so the layout must declare each as a TextView or a subclass. Otherwise the cast fails
 * when bind runs.
 */
package com.taltavan.mfpthpk.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.taltavan.mfpthpk.R

class ActivityLoginAccountBinding private constructor(val root: View) {
    @JvmField val ivBack: TextView = root.findViewById(R.id.ivBack)
    @JvmField val tvForgetPwd: TextView = root.findViewById(R.id.tvForgetPwd)
    @JvmField val tvLogin: TextView = root.findViewById(R.id.tvLogin)
    @JvmField val ivWx: TextView = root.findViewById(R.id.ivWx)
    @JvmField val ivQq: TextView = root.findViewById(R.id.ivQq)
    @JvmField val ivAliPay: TextView = root.findViewById(R.id.ivAliPay)

    companion object {
        @JvmStatic fun bind(view: View) = ActivityLoginAccountBinding(view)
        // Inflating with a null parent ignores the root's layout_ attributes until the caller
        // attaches the view, for example through setContentView.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_login_account, null, false))
    }
}
