/*
 * Returns true for every touch event, marking each one as handled by the view it is attached to.
 */
package app.ui.vip.listeners

import android.view.MotionEvent
import android.view.View

/**
 * 消费触摸事件的触摸监听器。
 * 处理：拦截触摸事件，阻止其向下传递。
 * 无外部依赖，可独立使用。
 */
class ConsumeTouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
