/*
 * Shows the values of one product attribute group as horizontal chips and turns a tap on a chip
 * into a proposed selection across every group. Each bind styles a chip from the two id sets
 * passed in: ids in selectSet are drawn red and disabled, ids in set get a gray background and
 * stay tappable, and all others get the no-stock background and are disabled. Binding also writes
 * that selected state back into the value bean. A tap rebuilds the selection from those bean flags
 * over the whole outlist, replaces the tapped value's group with the tapped id, and hands the
 * result to the listener.
 */
package com.dorneto.wisdomdrinking.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.goods.entity.ProductDetailBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsSpInAdapter extends RecyclerView.Adapter<GoodsSpInAdapter.GoodsInViewHolder> {

    private Context context;
    private final List<ProductDetailBean.ObjectBean.ProductAttrBean.ProductAttrEntityListBean> inlist;
    private final List<ProductDetailBean.ObjectBean.ProductAttrBean> outlist;
    /**
     * Ids drawn as selected; may be null or empty, which the bind checks before reading it.
     */
    private final Set<String> selectSet;
    /**
     * Ids drawn as tappable but unselected; must not be null, since the bind calls size() on it
     * without a null check.
     */
    private final Set<String> set;
    /**
     * Must be set before any chip is tapped, because the click handler calls it without a null
     * check.
     */
    public onInnerItemListener inlistener;
    public void setInnerOnItemListener(onInnerItemListener inlistener) {
        this.inlistener = inlistener;
    }

    /**
     * Position of the most recently tapped chip, or -1 until the first tap.
     */
    private int mAdapterPosition = -1;

    public GoodsSpInAdapter(Context context, List<ProductDetailBean.ObjectBean.ProductAttrBean.ProductAttrEntityListBean> inlist, final List<ProductDetailBean.ObjectBean.ProductAttrBean> outlist, final Set<String> selectSet, final Set<String> set) {
        this.context = context;
        this.inlist = inlist;
        this.outlist = outlist;
        this.selectSet = selectSet;
        this.set = set;
    }

    @Override
    public GoodsInViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root layout_* attributes of the inflated XML are not applied to
        // the item.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_inner_spectifition, null, false);
        return new GoodsInViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GoodsInViewHolder goodsInViewHolder, int position) {
        goodsInViewHolder.tv_name.setOnClickListener(v -> {
            // The live adapter position is read at tap time rather than the bound position, and
            // taps during layout or removal (NO_POSITION) are ignored.
            int adapterPosition = goodsInViewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            mAdapterPosition = adapterPosition;
            String itemId = String.valueOf(inlist.get(mAdapterPosition).getId());

            // Example: groups Color {1,2} and Size {3,4} with beans 1 and 3 flagged; tapping 2
            // collects {1,3}, drops Color's ids to leave {3}, then adds 2 to give {3,2}.
            Set<String> newSelectSet = new HashSet<>();
            for (ProductDetailBean.ObjectBean.ProductAttrBean outBean : outlist) {
                Set<String> outerIdSet = new HashSet<>();
                for (ProductDetailBean.ObjectBean.ProductAttrBean.ProductAttrEntityListBean innerBean : outBean.getProductAttrEntityList()) {
                    String id = String.valueOf(innerBean.getId());
                    outerIdSet.add(id);
                    if (innerBean.isSelect()) {
                        newSelectSet.add(id);
                    }
                }
                // only one value per attribute group may be selected
                if (outerIdSet.contains(itemId)) {
                    newSelectSet.removeAll(outerIdSet);
                }
            }
            // The tapped id is added last so the group-wide removal above cannot discard it.
            newSelectSet.add(itemId);
            inlistener.setInnerItemListener(mAdapterPosition, newSelectSet);
            // Only this group's chips are rebound here; other groups' adapters are not notified.
            notifyDataSetChanged();
        });

        int bg_id = R.drawable.shape_spectifition_bg;
        String text_color = "#666666";
        boolean clickable = true;

        goodsInViewHolder.tv_name.setText(inlist.get(position).getName());


        Long id = inlist.get(position).getId();


        boolean isSelect = false;
        // The selected check comes first, so an id present in both sets is shown as selected and
        // disabled.
        if (selectSet != null && selectSet.size() > 0 && selectSet.contains(String.valueOf(id))) {
            isSelect = true;
            bg_id = R.drawable.shape_spectifition_bg;
            text_color = "#FF0030";
            clickable = false;
        } else if (set.size() != 0 && set.contains(String.valueOf(id))) {
            isSelect = false;
            bg_id = R.drawable.shape_spectifition_gray_bg;
            text_color = "#666666";
            clickable = true;
            goodsInViewHolder.tv_name.setTextColor(Color.parseColor(text_color));
        } else {
            bg_id = R.drawable.shape_no_stock_bg;
            text_color = "#666666";
            clickable = false;
        }

        // Stores the outcome on the bean, which is where the click handler of every group reads
        // the current selection from.
        inlist.get(position).setSelect(isSelect);
        goodsInViewHolder.tv_name.setBackgroundResource(bg_id);
        goodsInViewHolder.tv_name.setTextColor(Color.parseColor(text_color));
        goodsInViewHolder.tv_name.setEnabled(clickable);
    }

    @Override
    public int getItemCount() {
        return inlist.size();
    }


    public class GoodsInViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public GoodsInViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_inner_spectifition);
        }
    }

    public interface onInnerItemListener {
        void setInnerItemListener(int position, Set<String> selectSet);
    }
}
