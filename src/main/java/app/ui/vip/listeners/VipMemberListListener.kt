/*
 * Fills VipActivity's package list from the loaded member plans, dropping memberType "5" and
 * preselecting a memberType "4" plan, then refreshes the price. Failures are logged and shown as a
 * toast.
 */
package app.ui.vip.listeners

import android.util.Log
import com.svkj.basemvvm.base.BaseActivity
import com.svkj.lib_trackz.bean.MemberBean
import com.svkj.lib_trackz.callback.OnTrackListener
import com.taltavan.mfpthpk.ui.vip.VipActivity
import app.utils.AppUtils

/**
 * 会员套餐列表加载结果的监听器。
 * 处理：成功时按套餐类型筛选列表、标记推荐项并刷新价格区域；失败时记录错误并提示。
 * 依赖于 VipActivity 持有的 PackageAdapter 与界面刷新方法。
 */
class VipMemberListListener(
    private val activity: VipActivity,
) : OnTrackListener<Any?> {

    override fun onSuccess(obj: Any?) {
        // Unchecked cast, so a null or non-list result throws.
        val list = obj as List<MemberBean>
        val memberBeans = ArrayList<MemberBean>()
        var recommendIndex = 0
        list.forEachIndexed { index, memberBean ->
            Log.d("dev", "vipInfo:${AppUtils.beanToString(memberBean)}")
            if (memberBean.memberType != "5") {
                memberBeans.add(memberBean)
            }
            if (memberBean.memberType == "4") {
                // This index counts positions in the full list, including skipped type "5" items.
                // The last type "4" wins, and 0 stays when there is none; for example, types
                // ["5","4"] give 1.
                recommendIndex = index
            }
        }
        activity.packageAdapter!!.selectedIndex = recommendIndex
        activity.packageAdapter?.let {
            it.data = memberBeans
            it.checkedIndex = -1
            it.notifyDataSetChanged()
        }
        VipActivity.updatePrice(activity)
    }

    override fun onFailure(errorMsg: String) {
        Log.d(BaseActivity.TAG, "onError:  message:$errorMsg")
        AppUtils.showToast(activity, errorMsg)
    }
}
