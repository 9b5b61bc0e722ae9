/*
 * Starts a practice test for the item given at construction, after the login check.
 */
package ui.test.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.MainActivity
import app.content.PracticeTestManager

/**
 * 条目点击：交给 PracticeTestManager 处理
 */
class StringItemClickListener(private val item: String) : View.OnClickListener {

    override fun onClick(v: View) {
        (v.context as MainActivity).checkLoginThen {
            PracticeTestManager.startTest(v, item)
        }
    }
}
