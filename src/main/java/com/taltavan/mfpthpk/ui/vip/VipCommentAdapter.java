/*
 * Adapter for a seemingly endless list of comment images: the item count is Integer.MAX_VALUE and
 * each position shows one of three drawables in turn, chosen by position modulo 3.
 * onCreateViewHolder delegates to a one-argument createViewHolder that inflates item_vip_comment,
 * and CommentViewHolder keeps its iv_vip_comment ImageView.
 */
package com.taltavan.mfpthpk.ui.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavan.mfpthpk.R;

public class VipCommentAdapter extends RecyclerView.Adapter {

    public Context context;

    public VipCommentAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    public CommentViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = ((CommentViewHolder) holder).imageView;
        // The drawable is looked up by name, so position 7 gives 7 % 3 = 1 and shows
        // ic_vip_comment_1; getIdentifier returns 0 when no drawable has that name.
        imageView.setImageResource(context.getResources().getIdentifier("ic_vip_comment_" + (position % 3), "drawable", context.getPackageName()));
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets the list keep scrolling while the three images repeat.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_vip_comment);
        }
    }
}
