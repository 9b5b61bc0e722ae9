/*
 * After the login check, a click opens TestFragmentActivity with one page of the multi-reading
 * word list, starting at a random position in that list.
 */
package ui.home.listeners

import android.view.View
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import com.taltavan.mfpthpk.ui.home.HomeFragment
import app.content.ReadingData
import kotlin.random.Random

/**
 * 打开多音词测试页
 */
class MultiWordTestClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (homeFragment.requireActivity() as MainActivity).checkLoginThen {

            // Type 1 selects vocabulary[1], and the start index is drawn below its size, so 50
            // entries give 0 to 49; lineNum is 4 here.
            val array = arrayOf(
                TestFragmentData(
                    "多音词学习", "读多音词",
                    1, Random.nextInt(ReadingData.vocabulary[1]!!.size),
                    lineNum = 4
                )
            )
            // The single-item array is spread into a mutable list, and the last argument is empty.
            TestFragmentActivity.start(v.context, mutableListOf(*array), "")
        }

    }
}
