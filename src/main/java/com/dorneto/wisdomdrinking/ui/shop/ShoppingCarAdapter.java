/*
 * Shows goods names in a RecyclerView, each row carrying a select toggle and a delete button.
 * Selection state lives in the public mIsSelect map keyed by position, which the adapter only
 * reads while binding. Clicks are forwarded to caller-registered listeners with the row's current
 * position. Any change to the map or list, and the redraw that follows, happens outside this
 * class.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;

import java.util.HashMap;
import java.util.List;

public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.ShopViewHolder> {

    private final Context context;
    private final List<String> list;
    private SelectClickListener selectClickListener;
    private DeleteClickListener deleteClickListener;
    /**
     * Maps each position to its selected flag. Entries are created only in init, one for each item
     * in the list at construction. Every bound position must have an entry, because a missing key
     * yields null, which fails when unboxed to a boolean.
     */
    public HashMap<Integer, Boolean> mIsSelect;

    public ShoppingCarAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        init();
    }

    private void init() {
        mIsSelect = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            mIsSelect.put(i, false);
        }
    }

    public void setOnSelectClickListener(SelectClickListener listener) {
        this.selectClickListener = listener;
    }

    public void setDeleteClickListener(DeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_car, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, final int position) {
        holder.mGoodsName.setText(list.get(position));
        // The button, the row and the icon all follow the same flag: true gives icon_select and a
        // selected row, false gives icon_unselect.
        holder.mIbPaySelect.setSelected(mIsSelect.get(position));
        holder.itemView.setSelected(mIsSelect.get(position));
        if (mIsSelect.get(position)) {
            holder.mIbPaySelect.setImageResource(R.drawable.icon_select);
        } else {
            holder.mIbPaySelect.setImageResource(R.drawable.icon_unselect);
        }
        if (selectClickListener != null) {
            holder.mIbPaySelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reports the row's place at tap time rather than the
                    // bind-time position, which can be stale after insertions or removals.
                    selectClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        holder.mIbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setDeleteClickListener has to be called before any delete tap, because
                // deleteClickListener is used here directly.
                deleteClickListener.onDeleteClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {

        ImageButton mIbPaySelect;
        ImageButton mIbDelete;
        TextView mGoodsName;

        public ShopViewHolder(View itemView) {
            super(itemView);
            mIbPaySelect = itemView.findViewById(R.id.ib_pay_select);
            mIbDelete = itemView.findViewById(R.id.ib_delete_good);
            mGoodsName = itemView.findViewById(R.id.tv_goodsname_car);
        }
    }

    //单选的接口
    public interface SelectClickListener {
        void onItemClick(View v, int pos);
    }

    //删除的接口
    public interface DeleteClickListener {
        void onDeleteClick(View v, int pos);
    }
}
