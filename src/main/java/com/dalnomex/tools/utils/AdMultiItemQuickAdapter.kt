package com.dalnomex.tools.utils

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item rows (view type [itemType], inflated from layoutResId and bound by [bindItem] with the
 * item's index) plus one ad row (view type [adType]): a FrameLayout handed to [bindAd]. The ad row
 * sits at [adPosition], or after the last item when there are fewer items; with no item there is
 * no ad row, so the empty view shows.
 */
open class AdMultiItemQuickAdapter<T, VH : BaseViewHolder>(
    layoutResId: Int,
    private val itemType: Int,
    private val adType: Int,
    private val bindAd: (FrameLayout) -> Unit,
    private val bindItem: (VH, T, Int) -> Unit,
    private val adPosition: Int
) : BaseQuickAdapter<T, VH>(layoutResId) {

    private fun adIndex() = if (data.isEmpty()) -1 else minOf(adPosition, data.size)

    override fun getDefItemCount() = if (data.isEmpty()) 0 else data.size + 1

    override fun getDefItemViewType(position: Int) = if (position == adIndex()) adType else itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (viewType == adType) {
            createBaseViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }

    override fun onBindDefViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == adType) {
            bindAd(holder.itemView as FrameLayout)
            return
        }
        val index = if (position > adIndex()) position - 1 else position
        bindItem(holder, getItem(index), index)
    }

    override fun convert(holder: VH, item: T) = bindItem(holder, item, data.indexOf(item))
}
