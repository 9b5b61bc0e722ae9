/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), not served by a
 * registry: a RecyclerView adapter that inflates layoutResId for each item and binds it through
 * convert(), with an optional header row (the header views stacked) and an empty view shown while
 * there is no item.
 */
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: ArrayList()
        private set

    private var headerLayout: LinearLayout? = null
    private var emptyLayout: FrameLayout? = null

    protected abstract fun convert(holder: VH, item: T)

    fun getItem(position: Int): T = data[position]

    /** 1 while there is a header row (it comes first), else 0. */
    val headerLayoutCount: Int
        get() = if ((headerLayout?.childCount ?: 0) > 0) 1 else 0

    fun addHeaderView(view: View) {
        val layout = headerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.also { headerLayout = it }
        layout.addView(view)
        notifyDataSetChanged()
    }

    fun setEmptyView(view: View) {
        val layout = emptyLayout ?: FrameLayout(view.context).also { emptyLayout = it }
        val params = view.layoutParams
        layout.layoutParams = RecyclerView.LayoutParams(
            params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            params?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.removeAllViews()
        layout.addView(view)
        notifyDataSetChanged()
    }

    /** Replaces the items with a copy of [list] (null: none) and redraws. */
    fun setList(list: Collection<T>?) {
        data = if (list == null) ArrayList() else ArrayList(list)
        notifyDataSetChanged()
    }

    private fun showsEmptyView() = emptyLayout != null && data.isEmpty()

    /** Rows below the header; subclasses that add rows of their own override these four. */
    protected open fun getDefItemCount(): Int = data.size

    protected open fun getDefItemViewType(position: Int): Int = 0

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    protected open fun onBindDefViewHolder(holder: VH, position: Int) = convert(holder, getItem(position))

    /** The holders here are BaseViewHolder (the type every caller uses). */
    @Suppress("UNCHECKED_CAST")
    protected fun createBaseViewHolder(view: View): VH = BaseViewHolder(view) as VH

    override fun getItemCount(): Int = headerLayoutCount + if (showsEmptyView()) 1 else getDefItemCount()

    override fun getItemViewType(position: Int): Int = when {
        position < headerLayoutCount -> HEADER_VIEW
        showsEmptyView() -> EMPTY_VIEW
        else -> getDefItemViewType(position - headerLayoutCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = when (viewType) {
        HEADER_VIEW -> createBaseViewHolder(detached(headerLayout!!))
        EMPTY_VIEW -> createBaseViewHolder(detached(emptyLayout!!))
        else -> onCreateDefViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW, EMPTY_VIEW -> {}
            else -> onBindDefViewHolder(holder, position - headerLayoutCount)
        }
    }

    /** The header and empty views are single views: take them out of an older holder first. */
    private fun detached(view: View): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val EMPTY_VIEW = 0x10000555
    }
}
