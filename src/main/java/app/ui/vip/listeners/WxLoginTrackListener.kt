package app.ui.vip.listeners

import com.hhjz.adlib.HHADSDK
import com.svkj.lib_trackz.bean.WxLoginBean
import com.svkj.lib_trackz.callback.OnTrackListener
import com.taltavan.mfpthpk.ui.vip.LoginActivity
import app.utils.AppUtils

/**
 * 微信登录结果监听器
 *
 * 核心功能：
 * 1. 处理微信登录成功后的后续操作
 * 2. 登录成功时刷新用户信息
 * 3. 登录失败时显示错误提示
 * 4. 配合 LoginFinishListener 完成登录流程
 */
class WxLoginTrackListener(private val activity: LoginActivity) : OnTrackListener<Any?> {

    /**
     * 回调：微信登录成功
     *
     * 执行动作：
     * 1. 显示 "登录成功" 提示
     * 2. 刷新当前活动中保存的用户信息（调用 HHADSDK.flushUserInfo）
     * 3. 传递 LoginFinishListener 监听请求结果（成功后设置活动结果并关闭）
     *
     * @param o 登录成功返回的 WxLoginBean（当前未透传至后续流程，仅作成功标记）
     */
    override fun onSuccess(o: Any?) {
        // Only the payload type is checked; no WxLoginBean field is read.
        o as WxLoginBean?
        AppUtils.showToast(activity, "登录成功！")
        // The page is closed by LoginFinishListener after the user info refresh, not here.
        HHADSDK.flushUserInfo(
            activity,
            LoginFinishListener(activity)
        )
    }

    /**
     * 回调：微信登录失败
     *
     * 执行动作：
     * 1. 显示错误信息
     *
     * @param errorMsg 错误描述字符串
     */
    override fun onFailure(errorMsg: String) {
        // The raw error text is shown.
        AppUtils.showToast(activity, "" + errorMsg)
    }
}
