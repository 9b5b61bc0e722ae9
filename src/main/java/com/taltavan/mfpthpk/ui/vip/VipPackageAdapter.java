/*
 * Adapter for membership package cards built from MemberBean entries. convert sizes each card,
 * marks it selected when its layout position equals selectedIndex, and fills in the name, the
 * total price and a per-day price, both derived from todayPrice divided by 100. Taps on cl_content
 * go through ChildClickListener with the holder. getSelectedMember returns the entry at
 * selectedIndex.
 */
package com.taltavan.mfpthpk.ui.vip;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hhjz.adlib.R;
import com.svkj.lib_trackz.bean.MemberBean;
import com.taltavan.mfpthpk.base.recyclerviewbase.BaseQuickAdapter;
import com.taltavan.mfpthpk.base.recyclerviewbase.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import app.base.adapter.ChildClickListener;
import app.utils.AppUtils;

public class VipPackageAdapter extends BaseQuickAdapter {
    public int selectedIndex = 0;
    public DecimalFormat priceFormat = new DecimalFormat("#0.0");

    public VipPackageAdapter(List<MemberBean> data) {
        super(com.taltavan.mfpthpk.R.layout.item_vip_package, data);

    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        MemberBean memberBean = (MemberBean) o;

        ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.cl_content);
        ViewGroup.MarginLayoutParams layoutParams =(ConstraintLayout.LayoutParams) constraintLayout.getLayoutParams();
        int width=  AppUtils.dp2px(context, 106.0F);
        // fitsize keeps the 106dp width when there are more than three packages and otherwise
        // spreads the cards across the screen.
        layoutParams.width=fitsize(width);
        constraintLayout.setLayoutParams(layoutParams);
        holder.getView(R.id.cl_content).setSelected(selectedIndex == holder.getLayoutPosition());
        holder.getView(com.taltavan.mfpthpk.R.id.tv_name).setSelected(selectedIndex == holder.getLayoutPosition());
        holder.getView(R.id.tv_price).setSelected(selectedIndex == holder.getLayoutPosition());

        holder.setText(com.taltavan.mfpthpk.R.id.tv_name, memberBean.memberName);

        // A todayPrice divisible by 100 prints as a whole number, so 2000 shows 20; otherwise one
        // decimal is kept, so 1990 shows 19.9.
        holder.setText(R.id.tv_price, memberBean.todayPrice % 100 == 0 ? (int) AppUtils.divide(memberBean.todayPrice, 100.0) + "" : priceFormat.format(AppUtils.divide(memberBean.todayPrice, 100.0)));
        int day = memberBean.memberDays;
        // Divides todayPrice by the day count and then by 100; a quotient of 0.6633 is shown as
        // 0.7 by the #0.0 pattern, and anything below 0.01 is raised to 0.01.
        double todayPrice = AppUtils.divide(AppUtils.divide(memberBean.todayPrice, day), 100.0);
        if (todayPrice < 0.01) {
            todayPrice = 0.01;
        }
        // Packages longer than 365 days always show 0.01 per day and make tv_tips visible.
        String price = day > 365 ? "0.01元/天" : priceFormat.format(todayPrice) + "元/天";
        holder.setText(com.taltavan.mfpthpk.R.id.tv_price_per_day, price);
        holder.setVisible(com.taltavan.mfpthpk.R.id.tv_tips, day > 365);
        holder.childClickViewIds.add(R.id.cl_content);
        View clContent = holder.getView(R.id.cl_content);
        if (!clContent.isClickable()) {
            clContent.setClickable(true);
        }
        clContent.setOnClickListener(new ChildClickListener(holder));
    }


    /**
     * With three or fewer packages each card gets a third of the screen width minus 70dp: on a
     * 1080px screen where 70dp is 210px, that is 870 / 3 = 290px.
     */
    private int fitsize(int w) {
        int size = w;
        if (data.size() <= 3) {
            //不超过3个时按（屏幕宽度 - 70dp）三等分
            size = (AppUtils.getScreenWidth(context)-AppUtils.dp2px(context,70.0F))/3;

        }
        return size;
    }
    /**
     * Returns null when the list is null or empty; otherwise the entry at selectedIndex, which
     * starts at 0.
     */
    public MemberBean getSelectedMember() {
        if (data != null && data.size() > 0) {
            return (MemberBean) data.get(selectedIndex);
        }
        return null;
    }
}
