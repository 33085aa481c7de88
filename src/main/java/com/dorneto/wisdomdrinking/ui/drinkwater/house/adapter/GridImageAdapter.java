/*
 * Drives a RecyclerView of picked photos held in list, loading each with Glide. While the list is
 * shorter than selectMax, one extra add cell follows the photos. The view type depends only on
 * position: the position equal to the list size is the add cell. Both kinds of cell use the same
 * layout and holder. setList and setSelectMax do not notify the adapter, so the caller refreshes
 * it after either.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of a form: one cell per picked photo, then an "add" cell while fewer than the
 * maximum are picked. Tapping the add cell calls onAddPicClick; tapping a photo calls the item
 * listener with its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9, so the add cell disappears once 9 photos are picked.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three photos give 4 cells, the last being the add cell. Nine photos
        // give 9 cells and no add cell, and an empty list gives a single add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full no position equals its size, so no add cell is produced.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivPic.setImageResource(R.drawable.shape_add);
            // addPicClickListener is called without a null check, so the constructor needs one
            // that is not null.
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
        } else {
            Glide.with(context).load(list.get(position).getPath()).into(holder.ivPic);
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it stays correct after items move. It
                    // can be NO_POSITION (-1) while a change is still pending.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;

        ViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_grid_pic);
        }
    }
}
