/*
 * Starts SuggestionActivity from MineFragment on each click of its view, with no extras and no
 * login check.
 */
package app.ui.mine.listeners

import android.content.Intent
import android.view.View
import com.taltavan.mfpthpk.ui.mine.MineFragment
import com.taltavan.mfpthpk.ui.mine.SuggestionActivity

/**
 * 我的界面「意见建议」入口的点击监听器。
 * 处理：点击意见建议按钮，启动意见建议提交页面。
 * 依赖于 MineFragment，用于跳转到 SuggestionActivity。
 */
class SuggestionClickListener(private val fragment: MineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.startActivity(Intent(v?.context, SuggestionActivity::class.java))
    }
}
