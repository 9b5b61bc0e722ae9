/*
 * Opens WebViewActivity with the int extra "type" set to 1 on each click.
 */
package app.ui.mine.listeners

import android.content.Intent
import android.view.View
import com.taltavan.mfpthpk.ui.WebViewActivity
import com.taltavan.mfpthpk.ui.mine.MineFragment

/**
 * 我的界面第二类网页条目（type=1）的点击监听器。
 * 处理：跳转到内置网页模块，加载指定地址（type=1）。
 * 依赖于 MineFragment，用于跳转到 WebViewActivity。
 */
class MineWebTypeOneClickListener(private val fragment: MineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The intent is built from the clicked view's context, not the fragment's as
        // ContactUsClickListener does.
        fragment.startActivity(Intent(v?.context, WebViewActivity::class.java).apply {
            putExtra("type", 1)
        })
    }
}
