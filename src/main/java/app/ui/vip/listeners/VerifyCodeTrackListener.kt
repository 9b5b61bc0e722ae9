package app.ui.vip.listeners

import com.hhjz.adlib.HHADSDK
import com.svkj.lib_trackz.callback.OnTrackListener
import com.taltavan.mfpthpk.ui.vip.LoginActivity
import app.utils.AppUtils

/**
 * 验证码登录结果监听器
 *
 * 核心功能：
 * 1. 处理验证码提交结果（成功/失败）
 * 2. 登录成功时刷新用户信息
 * 3. 登录失败时显示错误提示
 * 4. 配合 LoginFinishListener 完成登录流程
 */
class VerifyCodeTrackListener(
    private val activity: LoginActivity
) : OnTrackListener<Any?> {

    /**
     * 回调：登录成功
     *
     * 执行动作：
     * 1. 显示“登录成功”提示
     * 2. 刷新当前活动中保存的用户信息
     * 3. 传递刷新结果监听器
     */
    override fun onSuccess(obj: Any?) {
        // Success carries no data, so this cast only accepts null.
        obj as Void?
        AppUtils.showToast(activity, "登录成功！")
        // LoginFinishListener closes the page only after the user info refresh finishes.
        HHADSDK.flushUserInfo(
            activity,
            LoginFinishListener(activity)
        )
    }

    /**
     * 回调：登录失败
     *
     * 执行动作：
     * 1. 显示错误信息
     *
     * @param errorMsg 错误描述
     */
    override fun onFailure(errorMsg: String?) {
        AppUtils.showToast(activity, "$errorMsg")
    }
}
