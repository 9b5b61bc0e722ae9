/*
 * Hosts the main tabbed screen, whose tab choice comes from MainViewModel's selectedTab LiveData
 * through a MainTabObserver. The activity registers with EventBus in initView and unregisters in
 * onDestroy. Between those calls it reacts to EB_ClickEvent posts and to HotSetUpToFront, which
 * HomeSplashActivity sends on a hot launch. Interstitials go through FeedAdManager, using slot 3
 * on privacy agreement and slot 2 on a hot launch. checkLoginThen gates actions behind login and
 * VIP state, and two back presses within two seconds end the process.
 */
package com.taltavan.mfpthpk.ui

import android.content.Intent
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hhjz.adlib.HHADSDK
import com.hhjz.adlib.R
import com.hhjz.adlib.login.LoginLauncher
import com.hhjz.pdlib.AppStartPrivacyBuilder
import com.iflytek.sparkchain.core.SparkChain
import com.svkj.basemvvm.base.MvvmActivity
import com.taltavan.mfpthpk.bean.EB_ClickEvent
import com.taltavan.mfpthpk.bean.HotSetUpToFront
import com.taltavan.mfpthpk.databinding.ActivityMainBinding
import com.taltavan.mfpthpk.ui.fragment.GuideFragment
import com.taltavan.mfpthpk.ui.fragment.ResultFragment
import com.taltavan.mfpthpk.ui.fragment.TestFragment
import com.taltavan.mfpthpk.ui.home.HomeFragment
import com.taltavan.mfpthpk.ui.mine.MineFragment
import app.content.FeedAdManager
import app.content.LoginStateUtil
import app.ui.handlers.LoginRedirectListener
import app.ui.handlers.MainTabObserver
import app.ui.vip.listeners.VipLauncher
import app.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : MvvmActivity<ActivityMainBinding, MainViewModel>(), AppStartPrivacyBuilder.AgreeListener {

    internal lateinit var fragmentManager: FragmentManager
    var currentFragment: Fragment? = null

    var homeFragment: HomeFragment? = null
    var testFragment: TestFragment? = null
    var resultFragment: ResultFragment? = null
    var guideFragment: GuideFragment? = null
    var mineFragment: MineFragment? = null

    /**
     * Holds the time of the last back press that showed the toast; because it starts at 0, the
     * first press always takes the toast branch.
     */
    private var lastBackPressTime: Long = 0
    var firstLaunch = true



    /**
     * Called by AppStartPrivacyBuilder when the user agrees, and shows the cold-start interstitial
     * through slot 3.
     */
    override fun agree() {
        FeedAdManager.getInstance()
            .show(this, 3, "首页冷启动展示插屏", null)
    }

    override fun disagree() {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun createViewModel(): MainViewModel {
        return provideViewModel(MainViewModel::class.java)
    }

    override fun initData() {}

    override fun initListener() {
        viewModel.selectedTab.observe(this, MainTabObserver(this))

    }

    override fun initView() {
        // This registration is paired with the unregister in onDestroy; without that, the bus
        // would keep a reference to a destroyed activity.
        EventBus.getDefault().register(this)
        println("onCreate=============")
        fragmentManager = this@MainActivity.supportFragmentManager
        
        // commit() writes the agree flag synchronously, so it is stored before initView returns.
        this.getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE).edit().apply {
            putBoolean("agree", true)
            commit()
        }
                

    }

    override fun getBack(): Boolean {
        return false
    }

    override fun getPageType(): Int {
        return 3
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eb_clickEvent: EB_ClickEvent) {
        // loadAd() runs only when both clickEvent and clickFromAdd are true.
        if (eb_clickEvent.clickEvent && eb_clickEvent.clickFromAdd) {
            loadAd()
        }

    }

    /**
     * 热启动展示插屏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotSetUpToFront(hotSetUpToFront: HotSetUpToFront) {
        FeedAdManager.getInstance()
            .show(this, 2, "首页热启动展示插屏", null)

    }
        /**
     * 再按一次关闭APP
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            // Example: a press at time T with lastBackPressTime 0 shows the toast and records T. A
            // second press at T+1500 gives a gap of 1500, which is not over 2000, so SparkChain is
            // released, the activity finishes and the process exits. A gap of exactly 2000 also
            // exits.
            return if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                AppUtils.showToast(this, "再点一次退出应用")
                true
            } else {
                // The SparkChain instance that TestBeforeActivity initialises is released before
                // the process ends.
                SparkChain.getInst().unInit()
                finish()
                System.exit(0)
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent() calls return this newest intent instead of the one
        // that first started the activity.
        setIntent(intent)

    }

    /**
     * 登录状态跳转
     */
    fun checkLoginThen(action: () -> Unit) {
        // When VIP is not required, action runs at once. When it is required, a VIP visitor gets
        // one-key login, a non-VIP user gets the VIP page, and a VIP non-visitor runs action. In
        // both redirect cases action is not called here.
        if (LoginStateUtil.isVipRequired()) {

            if (HHADSDK.getUserInfo(this).isVip(this) && HHADSDK.getUserInfo(this)
                    .isVisitor()
            ) {

                // 一键登录
                LoginLauncher(this).launcherLoginByOnKey(
                    this,
                    getString(R.string.app_name),
                    R.mipmap.ic_launcher,
                    LoginRedirectListener(this)
                )

                return
            }

            // VIP界面
            if (!HHADSDK.getUserInfo(this).isVip(this)) {
                VipLauncher(this).startVipActivity(null, null, null, null)
                return
            }
        }

        action()

    }
}
