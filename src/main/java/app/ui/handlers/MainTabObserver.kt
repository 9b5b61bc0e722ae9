/*
 * Switches the main screen's visible fragment whenever the observed tab index changes, and after
 * the first change also loads an interstitial ad. Indices 0 to 4 map to five fragments that are
 * created once and cached on MainActivity. Any other index, including null, does nothing.
 * Fragments stay added and are hidden or shown rather than replaced, with
 * MainActivity.currentFragment tracking the one on screen. firstLaunch keeps the very first change
 * from loading an ad.
 */
package app.ui.handlers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.hhjz.adlib.HHADSDK
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.fragment.GuideFragment
import com.taltavan.mfpthpk.ui.fragment.ResultFragment
import com.taltavan.mfpthpk.ui.fragment.TestFragment
import com.taltavan.mfpthpk.ui.home.HomeFragment
import com.taltavan.mfpthpk.ui.mine.MineFragment
import app.content.AdLoadCallback
import app.content.FeedAdManager
import ads.AdKeyBuilder

class MainTabObserver(private val activity: MainActivity): Observer<Int> {
    override fun onChanged(t: Int?) {
        // 获取当前索引对应的Fragment
        val fragment: Fragment? = when (t) {
            // Each branch reuses the cached fragment or creates one and stores it back, so
            // repeated switches reuse one instance per tab.
            0 -> activity.homeFragment?: HomeFragment().also { activity.homeFragment = it }
            1 -> activity.testFragment ?: TestFragment().also { activity.testFragment = it }
            2 -> activity.resultFragment ?: ResultFragment().also { activity.resultFragment = it }
            3 -> activity.guideFragment ?: GuideFragment().also { activity.guideFragment = it }
            4 -> activity.mineFragment ?: MineFragment().also { activity.mineFragment = it }
            else -> null
        }

        fragment?.let {
            // Picking the tab already shown matches neither branch, so no transaction runs, though
            // the ad logic below still does.
            if (activity.currentFragment != null && activity.currentFragment!= it) {
                // 如果已经有Fragment，则隐藏当前Fragment，显示将要显示的Fragment
                if (!it.isAdded) {
                    // 如果Fragment没有被添加则先添加
                    activity.fragmentManager!!.beginTransaction()?.hide(activity.currentFragment!!) // 隐藏当前Fragment
                        ?.add(com.hhjz.adlib.R.id.frameLayout, it, it.javaClass.simpleName) // 添加新Fragment
                        ?.commitAllowingStateLoss()
                } else {
                    // 如果Fragment已经被添加则直接显示
                    activity.fragmentManager!!.beginTransaction()?.hide(activity.currentFragment!!) // 隐藏当前Fragment
                        ?.show(it) // 显示新Fragment
                        ?.commitAllowingStateLoss()
                }
                activity.currentFragment = it
            } else if(activity.currentFragment==null) {
                // 如果没有当前Fragment，则直接添加Fragment
                activity.fragmentManager!!.beginTransaction()
                    ?.add(com.hhjz.adlib.R.id.frameLayout, it, it.javaClass.simpleName)
                    ?.commit()
                activity.currentFragment = it
            }

            if(!activity.firstLaunch){
                val adManager = FeedAdManager.getInstance()
                val currentTime = System.currentTimeMillis()
                // 500毫秒内不重复加载插屏
                if (currentTime - adManager.lastShowTime > 500L) {
                    adManager.lastShowTime = currentTime
                    // The ad key number is 4 plus the tab index, so tab 2 uses 6. t is non-null
                    // here because null yields no fragment.
                    HHADSDK.loadInner(activity, AdKeyBuilder.buildKey("cp", 4+t!!), "首页点击TAB切换展示插屏", AdLoadCallback(adManager, null))
                }
            }

            activity.firstLaunch = false
        }

    }
}
