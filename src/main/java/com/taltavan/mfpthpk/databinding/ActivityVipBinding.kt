package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltavan.mfpthpk.R
import com.youth.banner.Banner

class ActivityVipBinding private constructor(val root: View) {
    /** Banner of lunbo_1..3. */
    @JvmField val banner: Banner = root.findViewById(R.id.banner)
    /** Agreement check (selected = agreed). */
    @JvmField val ivAgree: ImageView = root.findViewById(R.id.ivAgree)
    /** Open / pay button. */
    @JvmField val tvOpen: TextView = root.findViewById(R.id.tvOpen)
    /** Line between the two pay options. */
    @JvmField val payDivider: View = root.findViewById(R.id.payDivider)
    /** Pay option type 1 (支付宝); its mark is secondTab. */
    @JvmField val llAliPay: LinearLayout = root.findViewById(R.id.llAliPay)
    /** Pay option type 0 (微信); its mark is firstTab. */
    @JvmField val llWxPay: LinearLayout = root.findViewById(R.id.llWxPay)
    /** Plans. */
    @JvmField val rvPackage: RecyclerView = root.findViewById(R.id.rvPackage)
    /** Price of the selected plan. */
    @JvmField val tvPrice: TextView = root.findViewById(R.id.tvPrice)
    /** Countdown hours, minutes, seconds. */
    @JvmField val tvHour: TextView = root.findViewById(R.id.tvHour)
    @JvmField val tvMinute: TextView = root.findViewById(R.id.tvMinute)
    @JvmField val tvSecond: TextView = root.findViewById(R.id.tvSecond)
    /** Quit. */
    @JvmField val tvClose: TextView = root.findViewById(R.id.tvClose)
    /** Agreement text with the 《会员服务协议》 link. */
    @JvmField val tvAgreement: TextView = root.findViewById(R.id.tvAgreement)
    @JvmField val firstTab: ImageView = root.findViewById(R.id.firstTab)
    @JvmField val secondTab: ImageView = root.findViewById(R.id.secondTab)
    /** The comment list that scrolls by itself. */
    @JvmField val packageList: RecyclerView = root.findViewById(R.id.packageList)

    companion object {
        @JvmStatic fun bind(view: View) = ActivityVipBinding(view)
    }
}
