/*
 * Records the grade for the current pager page, then either moves the pager one page forward or,
 * on the last page, opens the result screen with the grades of all dataList items in list order
 * and closes the test.
 */
package app.ui.handlers

import android.content.Intent
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import com.taltavan.mfpthpk.ui.TestResultActivity

class GradeAdvanceRunnable(private val activity: TestFragmentActivity, private  val grade: Int): Runnable {
    override fun run() {
        val binding = activity.binding
        activity.dataList?.get(binding.viewPager.currentItem)?.grades = grade
        // With 5 fragments, page 4 is the last one. dataList positions are read by pager index, so
        // they must line up with pages.
        if(binding.viewPager.currentItem == activity.fragments.size - 1) {
            val intent = Intent(activity, TestResultActivity::class.java)
            intent.putExtra("testName", activity.testId)
            val gradesList: IntArray? = activity.dataList?.map {
                it.grades
            }?.toIntArray()
            intent.putExtra("gradesList", gradesList)
            activity.startActivity(intent)
            activity.finish()
        } else {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
    }
}
