/*
 * Lists saved test results from ReadingData.results along with their count and average grade.
 * initView sets the list once from the shared results and then registers a listener that re-sets
 * the list and refreshes the stats whenever another screen adds a result. The listener is removed
 * in onDestroyView, so the callbacks only run while this fragment has a view. RecordAdapter binds
 * each ResultItem into a TestResultItemView, and its ad callback sets the ad layout's visibility
 * and loads a feed ad into it.
 */
package com.taltavan.mfpthpk.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.dalnomex.tools.utils.AdMultiItemQuickAdapter
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.bean.ResultItem
import com.taltavan.mfpthpk.databinding.FragmentRecordBinding
import com.taltavan.mfpthpk.widget.TestResultItemView
import app.content.FeedAdManager
import app.content.LoginStateUtil
import app.content.ReadingData

class ResultFragment : MvvmFragment<FragmentRecordBinding, BaseViewModel>() {

    private var recordAdapter: RecordAdapter? = null

    // Added to ReadingData.listeners with the view and removed with it.
    private var resultsListener: (List<ResultItem>) -> Unit = {}


    override fun getPageType(): Int = 1

    override fun initView(view: View) {

        // 设置RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recordAdapter = RecordAdapter()
        // The empty-state layout is made to match the parent so that it fills the list area.
        recordAdapter!!.setEmptyView(View.inflate(requireActivity(), R.layout.layout_empty, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

        binding.recyclerView.adapter = recordAdapter

        // 设置数据源
        recordAdapter?.setList(ReadingData.results)


        // 当数据变化时更新UI
        resultsListener = { newList ->
            recordAdapter?.setList(newList)
            updateStats()
        }
        // Registered after the first setList, so results added later by TestResultActivity reach
        // this list without a reload.
        ReadingData.listeners.add(resultsListener)

        // 初始化统计数据
        updateStats()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the same lambda instance that initView added, because initView assigns a new one
        // each time the view is created.
        ReadingData.listeners.remove(resultsListener)
    }

    override fun createViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    /**
     * Reads ReadingData.results directly instead of the list passed to the listener, so it works
     * both at startup and on updates.
     */
    fun updateStats() {
        val size =ReadingData.results.size.toString()
        // An empty list gives NaN, shown as "0"; grades 88 and 75 average 81.5 and show "81".
        val average = ReadingData.results.map { it.grades }.average().toInt().toString()
        // 更新统计显示
        binding.countText.text = size
        binding.averageText.text = average
    }

    override fun getLayoutId(): Int = R.layout.fragment_record

    override fun loadAd() {
    }

    /**
     * When login is disabled the ad layout keeps its current visibility, but the feed ad is still
     * requested.
     */
    inner class RecordAdapter() : AdMultiItemQuickAdapter<ResultItem, BaseViewHolder>(R.layout.item_test_result, 0, 1, {
            layout ->
        if (LoginStateUtil.isLoginEnabled()){
            if (HHADSDK.getFeedAdSwitch(requireContext())&&!HHADSDK.getUserInfo(requireContext()).isVip(requireContext())){
                layout.visibility = View.VISIBLE
            } else{
                layout.visibility = View.GONE
            }
        }
        FeedAdManager.getInstance().showFeedAd(layout.context,layout, 4,"测试记录信息流", null)
    }, { holder, item, position ->
        holder.getView<TestResultItemView>(com.taltavan.mfpthpk.R.id.root).bindResult(
            item.name, item.time, item.grades)
    }, 2)
}
