/*
 * Acts as the splash screen on top of the ad library's BaseSplashCustomActivity: it supplies the
 * layout, ad container and progress bar ids, and decides where to go once the splash ends. On a
 * hot launch with adMaxCount of at most 1, goToMainActivity posts HotSetUpToFront, and
 * MainActivity's subscriber answers it by showing an interstitial. goHome then sends the user to
 * the guide pages, the VIP page or MainActivity, and closes the splash.
 */
package com.taltavan.mfpthpk.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.R
import com.hhjz.adlib.base.BaseSplashCustomActivity
import com.taltavan.mfpthpk.bean.HotSetUpToFront
import app.content.LoginStateUtil
import app.ui.vip.listeners.VipLauncher
import tools.utils.RoundedCornerUtils
import org.greenrobot.eventbus.EventBus

class HomeSplashActivity : BaseSplashCustomActivity() {



    override fun goToMainActivity() {
        // hotLaunch and adMaxCount come from the base class, and the event is posted before
        // super.goToMainActivity() runs.
        if(hotLaunch && adMaxCount <= 1){
            EventBus.getDefault().post(HotSetUpToFront())
        }
        super.goToMainActivity()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_splash_hpxxx
    }

    override fun getFrameLayoutId(): Int {
        return R.id.fl
    }

    override fun getProgressBarId(): Int {
        return R.id.progressBar
    }

    override fun goHome() {
        super.goHome()
        val sharedPreferences = getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE)
        // 是否第一次进来
        val isAppFirst = sharedPreferences.getInt("isAppFirst", 0)
        val isTwo = intent.getBooleanExtra("isTwo", false)
        // A missing isAppFirst or a value of 0 counts as the first run; nothing in this method
        // writes the key.
        if (isAppFirst == 0) {
            // 说明第一次运行，显示引导页界面
            val intent = Intent(this, LeadActivity::class.java)
            startActivity(intent)
        } else {
            // When the isTwo extra is true the VIP check is skipped and MainActivity opens
            // directly; otherwise a non-VIP user goes to the VIP page only when
            // LoginStateUtil.isVipRequired() is true.
            if (!isTwo) {
                if (!HHADSDK.getUserInfo(this).isVip(this) && LoginStateUtil.isVipRequired()) {
                    VipLauncher(this).startVipActivity(true, null, null, null)
                } else {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            }
        }
        // finish() runs on every branch, so the splash never stays on the back stack behind its
        // target.
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ivLogo = findViewById<ImageView>(R.id.iv_logo)
        // findViewById returns null if the layout has no iv_logo, so the launcher icon with 13dp
        // rounded corners loads only when the view exists.
        ivLogo?.let {
            Glide.with(it.context)
                .load(R.mipmap.ic_launcher)
                .transform(RoundedCorners(RoundedCornerUtils.dp(13)))
                .into(it)
        }
    }
}
