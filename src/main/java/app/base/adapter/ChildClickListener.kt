package app.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taltavan.mfpthpk.base.recyclerviewbase.BaseViewHolder

/**
 * Click listener of a row's child view: hands the click to the row adapter's item click listener,
 * with the row's current position.
 */
class ChildClickListener(private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = holder.adapter ?: return
        val position = holder.layoutPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.onItemClickListener?.onItemClick(adapter, view, position)
    }
}
