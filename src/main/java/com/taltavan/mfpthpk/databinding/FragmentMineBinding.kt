/*
 * Holds the views of the mine layout, found by id once when bind wraps the inflated root. They
 * cover a login entry, a logged-in block with avatar, nickname and VIP texts, the menu rows, a
 * logout row and an ad container.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.taltavan.mfpthpk.R

class FragmentMineBinding private constructor(val root: View) {
    /**
     * Every field is non-null, so each of these ids must exist in the layout or bind fails at
     * once.
     */
    @JvmField val loginButton: LinearLayout = root.findViewById(R.id.loginButton)
    @JvmField val topIcon: ImageView = root.findViewById(R.id.topIcon)
    @JvmField val loggedInView: LinearLayout = root.findViewById(R.id.loggedInView)
    @JvmField val userAvatar: ImageView = root.findViewById(R.id.userAvatar)
    @JvmField val nickNameText: TextView = root.findViewById(R.id.nickNameText)
    @JvmField val vipBadge: TextView = root.findViewById(R.id.vipBadge)
    @JvmField val vipStatusText: TextView = root.findViewById(R.id.vipStatusText)
    @JvmField val vipPurchaseView: TextView = root.findViewById(R.id.vipPurchaseView)
    @JvmField val settingView: TextView = root.findViewById(R.id.settingView)
    @JvmField val contactUsView: TextView = root.findViewById(R.id.contactUsView)
    @JvmField val suggestion: TextView = root.findViewById(R.id.suggestion)
    @JvmField val secretSetting: TextView = root.findViewById(R.id.secretSetting)
    @JvmField val webTypeZero: TextView = root.findViewById(R.id.webTypeZero)
    @JvmField val webTypeOne: TextView = root.findViewById(R.id.webTypeOne)
    @JvmField val logout: TextView = root.findViewById(R.id.logout)
    /**
     * adView is a FrameLayout, a plain container into which an ad view can be added.
     */
    @JvmField val adView: FrameLayout = root.findViewById(R.id.adView)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentMineBinding(view)
    }
}
