package com.taltavan.mfpthpk.base.recyclerviewbase;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

/**
 * Row holder of the project's Java adapter base: finds views by id, sets texts, shows or hides
 * views, and keeps the ids of the row's clickable child views. It knows its adapter, so a
 * child click can reach the adapter's item click listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final SparseArray<View> views = new SparseArray<>();
    private final BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        this(view, null);
    }

    public BaseViewHolder(View view, BaseQuickAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /** Shows the view, or makes it GONE when not visible. */
    public BaseViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
