/*
 * Shows a grid of vocabulary words for either a practice screen or a timed test screen, driven by
 * the TestFragmentData passed in the "data" argument. initView reads that argument, sets the grid
 * to lineNum columns, fills it through loadWords from ReadingData.vocabulary, and configures
 * llRecord with the full word list, a countdown and a score callback. The score callback posts a
 * GradeAdvanceRunnable on the hosting TestFragmentActivity. isTest switches the screen between two
 * modes: test mode shows the record area and hides the change button, pinyin and ad, and practice
 * mode does the reverse. fragmentData must be set by initView before loadWords, loadAd or the
 * adapter's convert run, since each of them dereferences it.
 */
package com.taltavan.mfpthpk.ui.fragment

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.content.FeedAdManager
import app.content.LoginStateUtil
import app.content.ReadingData
import app.ui.handlers.GradeAdvanceRunnable
import ui.test.listeners.WordTestShuffleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.bean.WordItem
import com.taltavan.mfpthpk.databinding.FragmentTestWordBinding
import com.taltavan.mfpthpk.ui.TestFragmentActivity

class WordTest : MvvmFragment<FragmentTestWordBinding, BaseViewModel>() {
    companion object {
        const val DEFAULT_INT = 0
    }

    var fragmentData: TestFragmentData? = null
    var wordAdapter: WordAdapter? = null

    override fun initView(view: View) {
        // A missing argument, or one that is not a TestFragmentData, finishes the activity, and
        // initView returns before anything is bound.
        fragmentData =
            (arguments?.getParcelable<Parcelable>("data") as? TestFragmentData) ?: run {
                requireActivity().finish()
                return
            }
        binding.apply {
            subTitle.text = fragmentData!!.subTitle
            recyclerView.layoutManager =
                GridLayoutManager(requireActivity(), fragmentData!!.lineNum)
            recyclerView.adapter = WordAdapter().also { wordAdapter = it }
            // The change button is visible only in practice mode.
            btnChange.visibility =
                if (fragmentData != null && !fragmentData!!.isTest) View.VISIBLE else View.GONE
            btnChange.setOnClickListener(WordTestShuffleClickListener(this@WordTest))
            // 读取字典
            loadWords(fragmentData!!.type, fragmentData?.dataType ?: 0)
            space.visibility = if (fragmentData!!.isTest) View.VISIBLE else View.GONE
            llRecord.visibility = if (fragmentData!!.isTest) View.VISIBLE else View.GONE
            // llRecord gets every word of the selected list, not only the subset that loadWords
            // displays. The !! calls throw if either vocabulary lookup finds no entry.
            llRecord.matchingWord = (
                ReadingData.vocabulary[fragmentData!!.type]!![fragmentData!!.dataType]!!.map { it.word }
            )
            // Type 0 gets 40 seconds and any other type gets 50 seconds, both given in
            // milliseconds.
            llRecord.countdownTime =
                if (fragmentData!!.type == 0) 40 * 1000L else 50 * 1000L
            // The cast requires the host activity to be a TestFragmentActivity. Posting to its
            // fragment container runs GradeAdvanceRunnable on a later pass of the main thread
            // rather than inside llRecord's callback.
            llRecord.toNext = { score: Int ->
                (requireActivity() as TestFragmentActivity).let { activity ->
                    activity.binding.fragmentContainer.post(
                        GradeAdvanceRunnable(
                            activity,
                            score
                        )
                    )
                }
            }
        }
    }

    override fun createViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_test_word
    }

    override fun loadAd() {
        // Test mode never loads a feed ad and simply hides the ad view.
        if (fragmentData!!.isTest) {
            binding.adView.visibility = View.GONE
        } else {
            binding.adView.apply {
                FeedAdManager.getInstance().loadFeedAd(context, this, 6, "练习信息流", null)
            }
        }
    }

    /**
     * The count passed to take is lineNum × 2 in test mode and lineNum × 5 otherwise; for
     * example, lineNum 4 gives 8 or 20. A null entry at dataIndex skips `run`, and null is passed
     * to setList.
     */
    fun loadWords(type: Int, dataIndex: Int) {
        wordAdapter?.setList(
            ReadingData.vocabulary[type]!![dataIndex]
                ?.run {
                    val rowCount = if (fragmentData != null && fragmentData!!.isTest) 2 else 5
                    this.take(fragmentData!!.lineNum * rowCount)
                }
        )
    }

    /**
     * The adapter is an inner class so that convert can read the fragment's fragmentData.
     */
    inner class WordAdapter :
        BaseQuickAdapter<WordItem, BaseViewHolder>(R.layout.item_word_unit, null) {
        override fun convert(holder: BaseViewHolder, item: WordItem) {
            // tv_num shows the item's pinyin, and only in practice mode.
            holder.getView<View>(R.id.tv_num)?.visibility =
                if (fragmentData != null && !fragmentData!!.isTest) View.VISIBLE else View.GONE
            holder.getView<TextView>(R.id.tv_num)?.text = item.pinyin
            holder.getView<TextView>(R.id.tv_word)?.text = item.word
        }
    }

    override fun onResume() {
        super.onResume()
        // When login is disabled, the ad view keeps the visibility that loadAd gave it.
        if (!LoginStateUtil.isLoginEnabled()) {
            return
        }
        // The ad shows only when the feed-ad switch is on and the user is not a VIP.
        if (HHADSDK.getFeedAdSwitch(requireContext()) && !HHADSDK.getUserInfo(requireContext())
                .isVip(requireContext())
        ) {
            binding.adView.visibility = View.VISIBLE
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    override fun getPageType(): Int = 1
}
