/*
 * Stand-in for the press-feedback animation library (com.weizi.powanimator), not served:
 * useAt(views).touch().handleTouchOf(view) scales the views down while [view] is pressed and back
 * on release or cancel. The touch listener returns false, so clicks still work.
 */
package com.weizi.powanimator

import android.view.MotionEvent
import android.view.View

class PowAnimator private constructor(private val views: Array<out View>) {

    fun touch(): PowAnimator = this

    fun handleTouchOf(view: View) {
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> scale(PRESSED_SCALE)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scale(1f)
            }
            false
        }
    }

    private fun scale(value: Float) {
        views.forEach { it.animate().scaleX(value).scaleY(value).setDuration(100).start() }
    }

    companion object {
        private const val PRESSED_SCALE = 0.9f

        @JvmStatic
        fun useAt(vararg views: View) = PowAnimator(views)
    }
}
