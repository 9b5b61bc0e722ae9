/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), not served by a
 * registry: the row holder, which finds the row's views by id (and caches them).
 */
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        val view = views[id] ?: itemView.findViewById<View>(id)?.also { views.put(id, it) }
        return checkNotNull(view) { "No view with id $id in this row" } as T
    }
}
