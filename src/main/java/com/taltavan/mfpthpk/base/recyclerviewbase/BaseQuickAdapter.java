package com.taltavan.mfpthpk.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter base of the project's own Java lists: one row layout, rows bound by b(holder, item).
 * l is the data (it may be replaced directly, then notifyDataSetChanged), f the checked index,
 * i the context (set once attached). A row view handed a ChildClickListener reaches the item click
 * listener with the row's position.
 */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        boolean onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public List l;
    public int f = -1;
    public Context i;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.l = data;
    }

    public abstract void b(BaseViewHolder holder, Object item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        i = recyclerView.getContext();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        i = parent.getContext();
        View view = LayoutInflater.from(i).inflate(layoutResId, parent, false);
        return new BaseViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        b(holder, l.get(position));
    }

    @Override
    public int getItemCount() {
        return l == null ? 0 : l.size();
    }
}
