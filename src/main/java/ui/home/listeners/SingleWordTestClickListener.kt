/*
 * After the login check, a click opens TestFragmentActivity with one type-0 page that starts at a
 * random entry of the single-syllable vocabulary list.
 */
package ui.home.listeners

import android.view.View
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import com.taltavan.mfpthpk.ui.home.HomeFragment
import app.content.ReadingData
import kotlin.random.Random

class SingleWordTestClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (homeFragment.requireActivity() as MainActivity).checkLoginThen {
            // vocabulary[0] must exist or the !! throws; lineNum is 7 here but 4 on the
            // multi-reading page, and WordTestShuffleClickListener later reloads words by this
            // same type.
            val array = arrayOf(
                TestFragmentData(
                    "单音词学习", "读单音词",
                    0, Random.nextInt(ReadingData.vocabulary[0]!!.size),
                    lineNum = 7
                )
            )
            TestFragmentActivity.start(v.context, mutableListOf(*array), "")
        }

    }
}
