/*
 * Binds each PhotoBean into a grid cell. Glide loads the image at item.path, center-cropped.
 * PowAnimator gives the mask, image and number views a touch effect that is driven by touches on
 * the whole item view. Selection state then sets the mask's visibility and the badge's background,
 * and the badge text comes from selectedNumber.
 */
package com.dalnomex.tools.widgets.photoselect.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weizi.powanimator.PowAnimator
import com.dalnomex.tools.R
import com.dalnomex.tools.widgets.photoselect.data.PhotoBean

class DefaultPhotoAdapter : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.layout_all_photo_item) {
    /**
     * Fixed at false, so convert never changes the number view's visibility and it keeps what the
     * layout gives it.
     */
    private val showNumber: Boolean = false

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        val num = holder.getView<TextView>(R.id.tv_select_num)
        val viewMask = holder.getView<View>(R.id.view_check_mask)
        val itemV = holder.getView<View>(R.id.cl_all_photo_item)
        Glide.with(icon).load(item.path).centerCrop().into(icon)
        PowAnimator.useAt(viewMask, icon, num).touch().handleTouchOf(itemV)
        if (showNumber) num.visibility = View.VISIBLE
        // Both branches set the mask and the badge background, so a recycled holder never keeps
        // the look of a previous item.
        if (item.isSelected) {
            viewMask.visibility = View.VISIBLE
            num.background = num.resources.getDrawable(R.drawable.shape_all_photo_item_num_select)
        } else {
            viewMask.visibility = View.GONE
            num.background = num.resources.getDrawable(R.drawable.shape_all_photo_item_num_normal)
        }

        // For example, 3 shows "3", while 0 or a negative value clears the text so a reused view
        // drops its old number.
        val number = item.selectedNumber
        if (number > 0) {
            num.text = number.toString()
        } else num.text = ""
    }
}
