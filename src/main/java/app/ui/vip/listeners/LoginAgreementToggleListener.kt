/*
 * Each click flips LoginActivity's agreed flag, copies it into the checkbox's selected state, then
 * asks the activity to refresh.
 */
package app.ui.vip.listeners

import android.view.View
import com.taltavan.mfpthpk.ui.vip.LoginActivity

/**
 * 登录页用户协议勾选按钮的点击监听器。
 * 处理：切换同意状态，更新勾选框的选中态并刷新相关状态。
 * 依赖于 LoginActivity 的状态与绑定视图。
 */
class LoginAgreementToggleListener(
    private val activity: LoginActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.agreed = !activity.agreed
        activity.binding.agreeCheckBox.isSelected = activity.agreed
        activity.refreshAgreementState()
    }
}
