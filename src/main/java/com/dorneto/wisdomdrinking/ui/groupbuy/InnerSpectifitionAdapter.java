/*
 * RecyclerView adapter for the option values of one attribute group. Each bind styles a chip from
 * two caller-supplied sets: selectSet holds the chosen ids and set holds the ids that may still be
 * clicked. A click builds a new selection across every group in outlist, passes it to
 * innerListener and redraws.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean.ObjectBean.ProductAttrListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean.ObjectBean.ProductAttrListBean.ProductAttrEntityListBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 规格适配器
 */

public class InnerSpectifitionAdapter extends RecyclerView.Adapter<InnerSpectifitionAdapter.SpectifitionViewHolder> {

    private Context context;
    /**
     * An id in this set is drawn grey and stays clickable; an id missing from it is disabled, and
     * when the set is empty every unselected chip is disabled.
     */
    private final Set<String> set;//置灰的规格的id
    private final List<ProductAttrEntityListBean> innerlist;
    private final List<ProductAttrListBean> outlist;
    /**
     * Holds the position of the last clicked chip, which is passed to the listener; -1 until the
     * first click.
     */
    private int mAdapterPosition = -1;
    private Set<String> selectSet;

    public InnerSpectifitionAdapter(Context context, List<ProductAttrEntityListBean> innerlist, List<ProductAttrListBean> outlist, Set<String> selectSet, Set<String> set) {
        this.context = context;
        this.innerlist = innerlist;
        this.outlist = outlist;
        this.selectSet = selectSet;

        this.set = set;
    }


    public InnerSpectifitionAdapter.SpectifitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_inner_spectifition, null, false);
        SpectifitionViewHolder viewHolder = new SpectifitionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SpectifitionViewHolder holder, int position) {
        holder.tv_name.setOnClickListener(v -> {
            // Reads the position at click time because the bound position can be stale;
            // NO_POSITION during a layout change ignores the click.
            mAdapterPosition = holder.getAdapterPosition();
            if (mAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            //获取这个内部规格的Id
            String currId = String.valueOf(innerlist.get(mAdapterPosition).getId());
            Set<String> labSet = new HashSet<>();//封装选中规格的set
            // Collects the ids flagged selected in every group and drops those of the clicked
            // value's group. Example: groups {1,2} and {3,4} with 1 and 3 selected, clicking 2
            // gives {1,3}, then {3}, then {3,2}.
            for (ProductAttrListBean productAttrListBean : outlist) {
                //获取封装所有内部规格id的set。如：1，2，3
                Set<String> innerSet = new HashSet<>();
                List<ProductAttrEntityListBean> productAttrEntityList = productAttrListBean.getProductAttrEntityList();
                for (ProductAttrEntityListBean productAttrEntityListBean : productAttrEntityList) {
                    String id = String.valueOf(productAttrEntityListBean.getId());
                    innerSet.add(id);
                    if (productAttrEntityListBean.isSelect()) {
                        labSet.add(id);
                    }
                }
                if (innerSet.contains(currId)) {
                    labSet.removeAll(innerSet);
                }
            }
            labSet.add(currId);

            innerListener.setInnerItemListener(mAdapterPosition,labSet);
            notifyDataSetChanged();
        });

        holder.tv_name.setText(innerlist.get(position).getName());
        Long id = innerlist.get(position).getId();
        boolean isEnable = true;
        String color = "#666666";
        int drawablebg = R.drawable.shape_no_stock_bg;
        boolean isSelect = false;

        // A selected chip is red and disabled, so clicking it again does nothing; the other two
        // branches use the no-stock background unless the id is in set.
        if (selectSet != null && selectSet.size() > 0&&selectSet.contains(String.valueOf(id))) {
            color = "#FF0030";
            isEnable = false;
            isSelect = true;
            drawablebg = R.drawable.shape_spectifition_bg;
        }else if (set.size() == 0) {
            isEnable = false;
        } else {
            if (set.contains(String.valueOf(id))) {
                color = "#666666";
                drawablebg = R.drawable.shape_spectifition_gray_bg;
                holder.tv_name.setTextColor(Color.parseColor("#666666"));
            } else {
                isEnable = false;
            }
        }

        // Writes the drawn state back into the bean, because the click handler reads these
        // isSelect flags across outlist.
        innerlist.get(position).setSelect(isSelect);
        holder.tv_name.setBackgroundResource(drawablebg);
        holder.tv_name.setTextColor(Color.parseColor(color));
        holder.tv_name.setEnabled(isEnable);

    }


    @Override
    public int getItemCount() {
        return innerlist.size();
    }

    public static class SpectifitionViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        public SpectifitionViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_inner_spectifition);
        }

    }

    public interface onInnerItemListener {
        void setInnerItemListener(int mAdapterPosition, Set<String> currSet);
    }

    /**
     * Null until setInnerOnItemListener is called, and the click handler calls it unconditionally,
     * so it must be set before any chip is clicked.
     */
    public onInnerItemListener innerListener;

    public void setInnerOnItemListener(onInnerItemListener innerListener) {
        this.innerListener = innerListener;
    }
}
