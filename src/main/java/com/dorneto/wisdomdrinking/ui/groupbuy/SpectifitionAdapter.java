/*
 * Renders a two-level spec picker: each outer row shows one product attribute name and a
 * horizontal nested RecyclerView of its values, driven by a per-row InnerSpectifitionAdapter. The
 * two selection sets given to the constructor are passed by reference to every inner adapter, so
 * all rows read and write the same sets, owned by the caller. A tap inside a row comes up as the
 * inner index plus a set; this adapter tags it with the outer row position and forwards it to the
 * listener registered through setOutOnItemListener.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean;

import java.util.List;
import java.util.Set;

public class SpectifitionAdapter extends RecyclerView.Adapter<SpectifitionAdapter.SpectifitionViewHolder> {
    private Context context;
    private final List<GroupGoodsDetailBean.ObjectBean.ProductAttrListBean> outlist;
    private final List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> groupProductEntityList;
    /**
     * These sets are never copied, so changes made by any inner adapter are seen by the caller and
     * by every other row.
     */
    private final Set<String> selectSet;
    private final Set<String> set;
    public static final int ITEM_TYPE = 100;
    public SpectifitionAdapter(Context context, List<GroupGoodsDetailBean.ObjectBean.ProductAttrListBean> outlist,
                               List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> groupProductEntityList,
                               Set<String> selectSet, Set<String> set){
        this.context = context;
        this.outlist = outlist;
        this.groupProductEntityList = groupProductEntityList;
        this.selectSet = selectSet;
        this.set = set;
    }
    @NonNull
    @Override
    public SpectifitionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_spectifition, parent, false);
        return new SpectifitionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpectifitionViewHolder holder, int position) {
        holder.tv_name.setText(outlist.get(position).getName());
        RecyclerView rv_inner = holder.rv_inner;
        List<GroupGoodsDetailBean.ObjectBean.ProductAttrListBean.ProductAttrEntityListBean> innerlist =
                outlist.get(position).getProductAttrEntityList();
        // A new inner adapter is built on every bind, so a recycled row never keeps the values or
        // listener of the row it showed before; it also receives the full outer list, not just
        // this row's values.
        InnerSpectifitionAdapter innerSpectifitionAdapter = new InnerSpectifitionAdapter(context, innerlist, outlist,
                selectSet, set);
        rv_inner.setAdapter(innerSpectifitionAdapter);
        innerSpectifitionAdapter.setInnerOnItemListener((inner, set1) -> {
            // position is the index captured at bind time; outListener is called without a null
            // check, so a listener must be registered before any inner item can be tapped.
            outListener.setOutItemListener(position, inner, set1);
        });

    }

    public interface onOutItemListener{
        /**
         * out is the outer attribute row, position the tapped value within it, and set the
         * selection set reported by the inner adapter.
         */
        void setOutItemListener(int out, int position, Set<String> set);
    }
    public onOutItemListener outListener;
    public void setOutOnItemListener(onOutItemListener listener){
        this.outListener = listener;
    }


    @Override
    public int getItemCount() {
        return outlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same type, 100, so all rows share one view holder pool.
        return ITEM_TYPE;
    }

    public class SpectifitionViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private RecyclerView rv_inner;
        public SpectifitionViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_outer_spectifition_name);
            rv_inner = itemView.findViewById(R.id.rv_inner_spectifition);
            // Set up once per holder using the adapter's context, which is why the holder is a
            // non-static inner class.
            rv_inner.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
