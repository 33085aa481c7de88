/*
 * Lists product attribute groups, each as a row with the group name and a nested horizontal list
 * of its values. Every bind creates a new GoodsSpInAdapter for the row and gives it the same
 * outlist, selectSet and set, so a tap in any row can compute its proposed selection across all
 * groups. Taps are forwarded to outListener together with the row's position, so
 * setOutOnItemListener must be called before the user taps a value.
 */
package com.dorneto.wisdomdrinking.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.goods.entity.ProductDetailBean;
import com.dorneto.wisdomdrinking.util.ScreenUtil;

import java.util.List;
import java.util.Set;

public class GoodsSpOutAdapter extends RecyclerView.Adapter<GoodsSpOutAdapter.SpectifitionViewHolder> {

    public static final int ITEM_TYPE = 100;
    private Context context;
    private List<ProductDetailBean.ObjectBean.ProductAttrBean> outlist;
    private List<ProductDetailBean.ObjectBean.ProductEntityListBean> productEntityList;
    private Set<String> set;
    private Set<String> selectSet;
    /**
     * Holds whichever inner adapter was created by the latest bind.
     */
    private GoodsSpInAdapter mInnerAdapter;
    public onOutItemListener outListener;
    public void setOutOnItemListener(onOutItemListener outListener) {
        this.outListener = outListener;
    }

    public GoodsSpOutAdapter(final Context context, final List<ProductDetailBean.ObjectBean.ProductAttrBean> outlist, final List<ProductDetailBean.ObjectBean.ProductEntityListBean> productEntityList, final Set<String> selectSet, final Set<String> set) {
        this.context = context;
        this.outlist = outlist;
        this.productEntityList = productEntityList;
        this.selectSet = selectSet;
        this.set = set;
    }

    @Override
    public SpectifitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout params
        // without attaching it twice.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_spectifition, parent, false);
        return new SpectifitionViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final SpectifitionViewHolder holder, final int position) {
        holder.tv_name.setText(outlist.get(position).getName());
        ScreenUtil.getScreenWidth(context);

        List<ProductDetailBean.ObjectBean.ProductAttrBean.ProductAttrEntityListBean> inlist = outlist.get(position).getProductAttrEntityList();
        // A new inner adapter for each bind means a recycled row never shows the previous group's
        // values.
        mInnerAdapter = new GoodsSpInAdapter(context, inlist, outlist, selectSet, set);
        holder.rv_inner.setAdapter(mInnerAdapter);
        // The outer position is captured at bind time, and the lambda's selectSet parameter is the
        // set proposed by the tap, not this adapter's field.
        mInnerAdapter.setInnerOnItemListener((inPosition, selectSet)-> outListener.setOutItemListener(position, inPosition, selectSet));
    }

    @Override
    public int getItemCount() {
        return outlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant view type is returned.
        return ITEM_TYPE;
    }

    public class SpectifitionViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private RecyclerView rv_inner;

        public SpectifitionViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_outer_spectifition_name);
            rv_inner = (RecyclerView) itemView.findViewById(R.id.rv_inner_spectifition);
            // The horizontal layout manager is attached once per holder, not on every bind.
            rv_inner.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public interface onOutItemListener {
        void setOutItemListener(int outposition, int inposition, Set<String> selectSet);
    }
}
