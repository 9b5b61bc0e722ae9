/*
 * Lists every name in PracticeTestManager.testNames in a RecyclerView below a TestHeaderView. Each
 * row shows a lock overlay from UnlockStore, plus an attempt count and average grade from
 * ReadingData.results. Rows redraw when ReadingData notifies its listeners or when
 * UnlockStore.onUnlockChanged is called. The ReadingData listener is added in initView and removed
 * in onDestroyView, and a row click hands its name to StringItemClickListener.
 */
package com.taltavan.mfpthpk.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.bean.ResultItem
import com.taltavan.mfpthpk.databinding.FragmentTestBinding
import com.taltavan.mfpthpk.widget.TestHeaderView
import app.content.PracticeTestManager
import app.content.ReadingData
import app.content.UnlockStore
import ui.test.listeners.StringItemClickListener

class TestFragment : MvvmFragment<FragmentTestBinding, BaseViewModel>() {
    override fun getLayoutId() = R.layout.fragment_test
    override fun loadAd() {
    }
    override fun initView(view: View) {
        val ctx = requireActivity()
        binding.rvTest.layoutManager = LinearLayoutManager(ctx)
        TestAdapter().let {
            adapter = it
            it.addHeaderView(TestHeaderView(ctx).also { th ->
                th.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
            binding.rvTest.adapter = it
            it.setList(PracticeTestManager.testNames)
        }
        // Any change in ReadingData redraws every row through the adapter field, until the view
        // is destroyed.
        resultsListener = {
            adapter?.notifyDataSetChanged()
        }
        ReadingData.listeners.add(resultsListener)
        // This is one callback slot, so assigning it here replaces any callback set earlier.
        UnlockStore.onUnlockChanged = {
            adapter?.notifyDataSetChanged()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Removal only works with the same lambda instance that was added, which is why it is kept
        // in resultsListener.
        ReadingData.listeners.remove(resultsListener)
    }
    override fun createViewModel(): BaseViewModel
            = provideViewModel(BaseViewModel::class.java)
    override fun getPageType() = 1

    inner class TestAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test) {
        override fun convert(
            holder: BaseViewHolder,
            item: String
        ) {
            holder.getView<TextView>(R.id.tv_name).text = item
            // The overlay is shown for each test name that is not in unlockList.
            holder.getView<View>(R.id.view_hide).visibility = if(item !in UnlockStore.unlockList) View.VISIBLE else View.GONE
            // A result belongs to a row only when its name equals the test name exactly.
            val results = ReadingData.results.filter { r ->
                r.name == item
            }
            if(results.isEmpty()){
                // With no results the row shows dashes in place of the count and the average.
                holder.getView<TextView>(R.id.tv_desc).text = "已测试--次  平均成绩--"
            }else{
                var total = 0
                results.forEach {
                    total += it.grades
                }
                // Example: grades 80, 90 and 95 give a total of 265, and 265 / 3 is 88.33, which
                // toInt truncates to 88.
                var average = total.toDouble() / results.size
                holder.getView<TextView>(R.id.tv_desc).text = "已测试${results.size}次  平均成绩${average.toInt()}"
            }
            holder.getView<View>(R.id.root).setOnClickListener(StringItemClickListener(item))
        }
    }

    /**
     * This is null until initView runs, so the ?. calls in the change callbacks do nothing before
     * then.
     */
    var adapter: TestAdapter? = null
    /**
     * This starts as a no-op and is replaced in initView. That same reference is later used for
     * removal.
     */
    private var resultsListener: (List<ResultItem>) -> Unit = {}
}
