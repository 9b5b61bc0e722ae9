/*
 * After the login check, a click opens TestFragmentActivity on a type-3 page whose essay topic is
 * picked at random from ReadingData.essays.
 */
package ui.home.listeners

import android.view.View
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import com.taltavan.mfpthpk.ui.home.HomeFragment
import app.content.ReadingData
import kotlin.random.Random

class PropositionTestClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (homeFragment.requireActivity() as MainActivity).checkLoginThen {
            val essays = ReadingData.essays
            val keys = essays.keys.toList()
            // The random number stays below the key count, so 5 topics give indices 0 to 4; an
            // empty map makes nextInt throw.
            val key = keys[Random.nextInt(essays.keys.size)]
            // The chosen key is passed as compositionType rather than as an index.
            val array = arrayOf(TestFragmentData("命题说话题目与答案示例", "", 3, compositionType = key))
            TestFragmentActivity.start(v.context, mutableListOf(*array), "")
        }

    }
}
