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
    @JvmField val a: Banner = root.findViewById(R.id.banner)
    /** Agreement check (selected = agreed). */
    @JvmField val c: ImageView = root.findViewById(R.id.ivAgree)
    /** Open / pay button. */
    @JvmField val d: TextView = root.findViewById(R.id.tvOpen)
    /** Line between the two pay options. */
    @JvmField val f: View = root.findViewById(R.id.payDivider)
    /** Pay option type 1 (支付宝); its mark is secondTab. */
    @JvmField val g: LinearLayout = root.findViewById(R.id.llAliPay)
    /** Pay option type 0 (微信); its mark is firstTab. */
    @JvmField val h: LinearLayout = root.findViewById(R.id.llWxPay)
    /** Plans. */
    @JvmField val j: RecyclerView = root.findViewById(R.id.rvPackage)
    /** Price of the selected plan. */
    @JvmField val k: TextView = root.findViewById(R.id.tvPrice)
    /** Countdown hours, minutes, seconds. */
    @JvmField val l: TextView = root.findViewById(R.id.tvHour)
    @JvmField val n: TextView = root.findViewById(R.id.tvMinute)
    @JvmField val m: TextView = root.findViewById(R.id.tvSecond)
    /** Quit. */
    @JvmField val o: TextView = root.findViewById(R.id.tvClose)
    /** Agreement text with the 《会员服务协议》 link. */
    @JvmField val p: TextView = root.findViewById(R.id.tvAgreement)
    @JvmField val firstTab: ImageView = root.findViewById(R.id.firstTab)
    @JvmField val secondTab: ImageView = root.findViewById(R.id.secondTab)
    /** The comment list that scrolls by itself. */
    @JvmField val packageList: RecyclerView = root.findViewById(R.id.packageList)

    companion object {
        @JvmStatic fun bind(view: View) = ActivityVipBinding(view)
    }
}
