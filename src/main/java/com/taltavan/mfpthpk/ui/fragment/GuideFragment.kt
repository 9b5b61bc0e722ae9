/*
 * Shows a guide page with a feed ad loaded into contentFrame when the view is created. Each time
 * the page resumes with login enabled, the frame is shown only if the feed-ad switch is on and the
 * user is not VIP, and hidden otherwise. The ad is requested whatever the visibility ends up
 * being.
 */
package com.taltavan.mfpthpk.ui.fragment

import android.view.View
import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.databinding.FragmentGuideBinding
import app.content.FeedAdManager
import app.content.LoginStateUtil


class GuideFragment : MvvmFragment<FragmentGuideBinding, BaseViewModel>() {

    override fun getPageType(): Int = 1

    override fun getLayoutId(): Int = R.layout.fragment_guide

    override fun initView(view: View) {
        FeedAdManager.getInstance().showFeedAd(binding.contentFrame.context, binding.contentFrame, 5,"学习指导信息流",null)
    }

    override fun onResume() {
        super.onResume()
        // With the login feature off, the frame keeps whatever visibility it already had.
        if (!LoginStateUtil.isLoginEnabled()) return
        if (HHADSDK.getFeedAdSwitch(requireContext()) && !HHADSDK.getUserInfo(requireContext()).isVip(requireContext())) {
            binding.contentFrame.visibility = View.VISIBLE
        } else {
            binding.contentFrame.visibility = View.GONE
        }
    }

    override fun createViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun loadAd() {
    }
}
