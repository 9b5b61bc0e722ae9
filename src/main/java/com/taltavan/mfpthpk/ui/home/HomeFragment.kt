/*
 * Builds the home tab: initView gives the title and six image tiles click listeners that each
 * receive this fragment, and it loads a feed ad into rootFrame. onResume then shows or hides
 * rootFrame, but only when login is enabled. The frame is visible while the feed-ad switch is on
 * and the user is not a VIP.
 */
package com.taltavan.mfpthpk.ui.home

import android.annotation.SuppressLint
import android.view.View
import app.content.FeedAdManager
import app.content.LoginStateUtil
import ui.home.listeners.FirstTabClickListener
import ui.home.listeners.MultiWordTestClickListener
import ui.home.listeners.PropositionTestClickListener
import ui.home.listeners.SentenceReadClickListener
import ui.home.listeners.SingleWordTestClickListener
import ui.home.listeners.ThirdTabClickListener
import ui.home.listeners.ViewTrackClickListener
import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.databinding.FragmentHomeBinding

class HomeFragment : MvvmFragment<FragmentHomeBinding, BaseViewModel>() {
    companion object {
        const val DEFAULT_INT = 0
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        binding.apply {
            titleText.setOnClickListener(ViewTrackClickListener(this@HomeFragment))
            imageOne.setOnClickListener(SingleWordTestClickListener(this@HomeFragment))
            imageTwo.setOnClickListener(MultiWordTestClickListener(this@HomeFragment))
            imageThree.setOnClickListener(SentenceReadClickListener(this@HomeFragment))
            imageFour.setOnClickListener(PropositionTestClickListener(this@HomeFragment))

            imageFive.setOnClickListener(FirstTabClickListener(this@HomeFragment))
            imageSix.setOnClickListener(ThirdTabClickListener(this@HomeFragment))
            // The home feed ad is loaded here during initView, because this fragment's loadAd is
            // empty.
            rootFrame.apply {
                FeedAdManager.getInstance()
                    .loadFeedAd(context, this, 2, "首页信息流", null)
            }
        }
    }

    override fun createViewModel(): BaseViewModel {
        // A HomeViewModel is provided even though the declared type parameter is BaseViewModel,
        // which works because HomeViewModel extends it.
        return provideViewModel(HomeViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun loadAd() {
    }

    override fun onResume() {
        super.onResume()
        // With login disabled, rootFrame keeps its visibility from the layout and from the ad
        // load.
        if (!LoginStateUtil.isLoginEnabled()) {
            return
        }
        if (HHADSDK.getFeedAdSwitch(requireContext()) && !HHADSDK.getUserInfo(requireContext())
                .isVip(requireContext())
        ) {
            binding.rootFrame.visibility = View.VISIBLE
        } else {
            binding.rootFrame.visibility = View.GONE

        }
    }

    /**
     * The home tab reports page type 2, while WordTest and MineFragment report 1.
     */
    override fun getPageType(): Int = 2
}
