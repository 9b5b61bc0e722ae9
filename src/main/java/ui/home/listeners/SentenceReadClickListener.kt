/*
 * After the login check, a click opens TestFragmentActivity on a type-2 page showing one article
 * picked at random from ReadingData.articles.
 */
package ui.home.listeners

import android.view.View
import com.taltavan.mfpthpk.bean.TestFragmentData
import com.taltavan.mfpthpk.ui.MainActivity
import com.taltavan.mfpthpk.ui.TestFragmentActivity
import com.taltavan.mfpthpk.ui.home.HomeFragment
import app.content.ReadingData
import kotlin.random.Random

class SentenceReadClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (homeFragment.requireActivity() as MainActivity).checkLoginThen {
            // The index is drawn below articles.size, so 10 articles give 0 to 9;
            // SentenceShuffleClickListener uses the same type 2 to draw another article.
            val array = arrayOf(
                TestFragmentData(
                    "短文朗读文案", "",
                    2, Random.nextInt(ReadingData.articles.size)
                )
            )
            TestFragmentActivity.start(v.context, mutableListOf(*array), "")
        }
    }
}
