/*
 * Starts ContactUsActivity from the owning MineFragment each time its view is clicked.
 */
package app.ui.mine.listeners

import android.content.Intent
import android.view.View
import com.taltavan.mfpthpk.ui.mine.ContactUsActivity
import com.taltavan.mfpthpk.ui.mine.MineFragment

/**
 * 我的界面「联系我们」入口的点击监听器。
 * 处理：点击联系我们按钮，启动联系我们页面。
 * 依赖于 MineFragment，用于跳转到联系我们 Activity。
 */
class ContactUsClickListener(private val fragment: MineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // requireContext throws IllegalStateException if the fragment is detached when the click
        // arrives.
        fragment.startActivity(Intent(fragment.requireContext(), ContactUsActivity::class.java))
    }
}
