/*
 * Builds a swipeable set of test pages from a list of TestFragmentData that start() puts in the
 * launch intent, making one WordTest or SentenceTest per item and passing the item to it as the
 * "data" argument. The fragments are all created in initView before the pager adapter is attached,
 * and the adapter only hands out those prebuilt instances by position. The title bar shows the
 * pageTitle of the dataList item at the pager's current position, set once after setup and again
 * on each page change. An interstitial ad is requested only for a non-empty list whose first item
 * is not isTest, and leaving the screen stops SpeechInput.
 */
package com.taltavan.mfpthpk.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.databinding.ActivityLoadFragmentsBinding
import com.taltavan.mfpthpk.ui.fragment.SentenceTest
import com.taltavan.mfpthpk.ui.fragment.WordTest
import app.content.FeedAdManager
import app.content.SpeechInput

class TestFragmentActivity : MvvmActivity<ActivityLoadFragmentsBinding, BaseViewModel>() {
    companion object {
        /**
         * Copies the list into an ArrayList because the parcelable list extra needs one; the keys
         * "fragmentDataList" and "testId" must match the ones initView reads back.
         */
        fun start(context: Context, dataList: List<TestFragmentData>, testId: String) {
            val intent = Intent(context, TestFragmentActivity::class.java)
            intent.putParcelableArrayListExtra("fragmentDataList", dataList.toCollection(ArrayList()))
            intent.putExtra("testId", testId)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when the intent has no list, which leaves the pager empty and makes loadAd return
     * early.
     */
    var dataList: ArrayList<TestFragmentData>? = null
    var testId: String = ""

    val fragments = mutableListOf<Fragment>()

    /**
     * Inner so it can read the activity's fragments list; the count is fixed once initView has
     * filled that list.
     */
    inner class FragmentAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
    }

    override fun initView() {
        testId = intent.getStringExtra("testId") ?: ""
        dataList = intent.getParcelableArrayListExtra("fragmentDataList")

        dataList?.forEach { data ->
            // Types 0 and 1 are word tests, 2 and 3 sentence tests; any other type gets no page
            val fragment = when (data.type) {
                0, 1 -> WordTest()

                2, 3 -> SentenceTest()

                else -> return@forEach
            }
            // Each fragment gets its own data item under the key "data".
            fragment.arguments = bundleOf("data" to data)
            fragments.add(fragment)
        }


        binding.viewPager.adapter = FragmentAdapter()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // getOrNull turns a position with no matching item into a null title rather than
                // an exception.
                binding.titleBar.tvTitle?.text = dataList?.getOrNull(position)?.pageTitle
            }

        })
        // Sets the first title by hand, since adding the listener does not report the page already
        // showing.
        binding.titleBar.tvTitle?.text = dataList?.getOrNull(binding.viewPager.currentItem)?.pageTitle
    }

    override fun getPageType(): Int {
        return 1
    }

    override fun createViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_load_fragments
    }

    override fun loadAd() {
        // Comparing with true treats a null list and an empty list the same way.
        if (dataList?.isNotEmpty() != true) return
        if (dataList!!.first().isTest) return
        FeedAdManager.getInstance().showInterstitialAd(this, 9, "专项训练插屏", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called with an empty callback, so any speech result still pending is dropped when the
        // screen closes.
        SpeechInput.stopAndDeliver {}
    }
}
