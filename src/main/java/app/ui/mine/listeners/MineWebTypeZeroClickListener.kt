/*
 * Opens WebViewActivity with the int extra "type" set to 0 on each click. Its only difference from
 * the type-1 listener is that value.
 */
package app.ui.mine.listeners

import android.content.Intent
import android.view.View
import com.taltavan.mfpthpk.ui.WebViewActivity
import com.taltavan.mfpthpk.ui.mine.MineFragment

/**
 * 我的界面第一类网页条目（type=0）的点击监听器。
 * 处理：跳转到内置网页模块，加载指定地址（type=0）。
 * 依赖于 MineFragment，用于跳转到 WebViewActivity。
 */
class MineWebTypeZeroClickListener(private val fragment: MineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.startActivity(Intent(v?.context, WebViewActivity::class.java).apply {
            putExtra("type", 0)
        })
    }
}
