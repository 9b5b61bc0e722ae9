/*
 * Records one finished test and shows it. The test name and per-part grades come from the intent
 * and are reduced to an integer average, which is stored with the current time as a ResultItem.
 * The item is appended to the shared ReadingData.results, every registered listener is called with
 * the whole list, and the full list is saved as JSON under "RecordDataList".
 */
package com.taltavan.mfpthpk.ui

import com.google.gson.Gson
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.taltavan.mfpthpk.MyApplication
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.bean.ResultItem
import com.taltavan.mfpthpk.databinding.ActivityTestResultBinding
import lib.common.utils.sp.SpUtils
import app.content.ReadingData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TestResultActivity : MvvmActivity<ActivityTestResultBinding, BaseViewModel>() {
    private var testName: String = ""
    private var grades: IntArray = intArrayOf()

    override fun getLayoutId(): Int = R.layout.activity_test_result
    override fun getPageType(): Int = 1

    override fun createViewModel(): BaseViewModel {
        return provideViewModel(BaseViewModel::class.java)
    }

    override fun loadAd() {
    }

    override fun initView() {
        testName = intent.getStringExtra("testName") ?: ""
        grades = intent.getIntArrayExtra("gradesList") ?: intArrayOf()

        val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        // An empty grade array averages to NaN, which toInt turns into 0; grades 80, 90 and 95
        // average 88.33 and truncate to 88.
        val averageGrade = grades.average().toInt()

        val item = ResultItem(
            name = testName,
            time = currentTime,
            grades = averageGrade
        )
        ReadingData.results.add(item)
        // Listeners run right away on this thread, after the add, so they see the new item.
        ReadingData.listeners.forEach { it.invoke(ReadingData.results) }
        // The whole list is written each time, replacing the earlier saved copy.
        SpUtils.putString(MyApplication.getInstance(), "RecordDataList", Gson().toJson(ReadingData.results))

        binding.resultItemView.bindResult(testName, currentTime, averageGrade)

        // Grades missing from a shorter array show as 0.
        binding.firstText.text = (grades.getOrNull(0) ?: 0).toString()
        binding.secondText.text = (grades.getOrNull(1) ?: 0).toString()
        binding.thirdText.text = (grades.getOrNull(2) ?: 0).toString()
    }
}
