/*
 * Scrolls VipActivity's package list sideways by 232 dp every 2000 ms until the given time runs
 * out, then cancels the activity's loopTimer and sets it to null.
 */
package app.ui.vip.listeners

import android.os.CountDownTimer
import com.taltavan.mfpthpk.ui.vip.VipActivity
import app.utils.AppUtils

/**
 * 会员套餐列表自动水平滚动的倒计时监听器。
 * 处理：每次计时回调按固定距离水平滚动套餐列表，计时结束后取消并清空计时器。
 * 依赖于VipActivity持有的绑定，以及CountDownTimer的计时机制。
 */
class VipScrollTimer(
    private val activity: VipActivity,
    timeInMills: Long,
) : CountDownTimer(timeInMills, 2000) {

    override fun onTick(millisUntilFinished: Long) {
        activity.binding.packageList.scrollBy(AppUtils.dp2px(activity, 232f), 0)
    }

    override fun onFinish() {
        // The !! throws if loopTimer has already been set to null when the countdown ends.
        activity.loopTimer!!.cancel()
        activity.loopTimer = null
    }
}
