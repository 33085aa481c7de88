/*
 * Lists the cash-priced goods of an after-sale request as selectable rows, and keeps a label
 * supplied by the caller and a list of selected ids in step with the check marks. Each bean's
 * select_score flag holds the selection, so the list passed in carries both the data and the
 * selection state. A tap flips one flag and calls notifyDataSetChanged. Each bind then sums count
 * times price over the whole list and rebuilds the id list, which getCashIdList returns.
 */
package com.dorneto.wisdomdrinking.ui.mydata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.mydata.entity.SelectAfterSaleBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AfterSaleCashAdapter extends RecyclerView.Adapter<AfterSaleCashAdapter.AfterSaleCashViewHolder> {
    private final Context context;
    private final List<SelectAfterSaleBean.ObjectBean.CashListBean> cashList;
    /**
     * Owned by the host screen. Each bind overwrites it with the sum of count times price over the
     * selected rows.
     */
    private final TextView totalPriceTv;
    private double total_price;
    /**
     * Replaced by a new list on every bind. It stays null until the first row is bound, so
     * getCashIdList returns null before then.
     */
    List<Integer> idlist;
    public AfterSaleCashAdapter(Context context, List<SelectAfterSaleBean.ObjectBean.CashListBean> cashList,TextView tvSocreorPrice) {
        this.context = context;
        this.cashList = cashList;
        this.totalPriceTv = tvSocreorPrice;
    }
    @NonNull
    @Override
    public AfterSaleCashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aftersale_select_list,parent,false);
        return new AfterSaleCashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AfterSaleCashViewHolder holder, int position) {
        holder.tvCount.setText("x"+cashList.get(position).getCount());
        holder.tvGoodsName.setText(cashList.get(position).getProductName());
        holder.tvGoodsPrice.setText("¥"+ cashList.get(position).getPrice());
        holder.tvGoodsFormar.setText(cashList.get(position).getAttr());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)// 加载中默认显示图片
                .error(R.drawable.icon_default)// 加载失败默认显示图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // RESOURCE disk caching stores the decoded image rather than the source data. The default
        // icon covers both the loading and the failed case.
        Glide.with(context).load(cashList.get(position).getPicUrl()).apply(options).into(holder.ivGoodImg);

        final SelectAfterSaleBean.ObjectBean.CashListBean cashListBean=cashList.get(position);
        // A snapshot taken at bind time. The click handler flips this snapshot, not the flag's
        // value at click time, and relies on the full rebind after each click to refresh it.
        final boolean select_score = cashList.get(position).isSelect_score();
        if (select_score) {
            holder.ibScore.setImageResource(R.drawable.icon_select);
        }else{
            holder.ibScore.setImageResource(R.drawable.icon_unselect);
        }
        holder.ibScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = !select_score;
                cashListBean.setSelect_score(isCheck);
                if(!isCheck) {
                    cashList.get(position).setSelect_score(false);
                }
                // Rebinds every visible row, which redraws the icons and reruns the total and
                // id-list loops below. Without it the label and getCashIdList would not reflect
                // the tap.
                notifyDataSetChanged();
            }
        });
        // Reset first so that repeated binds do not add onto an old sum. When nothing is selected
        // the loop never writes the label, so it keeps showing ¥0.00.
        total_price=0;
        totalPriceTv.setText("¥0.00");
        for (int i = 0; i < cashList.size(); i++) {
            if (cashList.get(i).isSelect_score()) {
                String shop_count = String.valueOf(cashList.get(i).getCount());
                String shop_price = String.valueOf(cashList.get(i).getPrice());
                // Count and price go through their text form and Double.parseDouble, so text that
                // is not a number throws NumberFormatException out of the bind. Example: count 2
                // at price 12.5 adds 25.0, and a second selected row of count 1 at price 3 ends at
                // ¥28.00.
                double b = Double.parseDouble(shop_count);
                double p = Double.parseDouble(shop_price);
                total_price +=b*p;
                DecimalFormat df = new DecimalFormat("0.00");
                // Rewritten for each selected row, so the final text is the running sum after the
                // last selected row, formatted to two decimals.
                totalPriceTv.setText("¥"+df.format(total_price));
            }
        }
        // Filled in list order, so ids follow row order, and an id that appears twice in the data
        // is added twice.
        idlist=new ArrayList<>();
        for (int i = 0; i < cashList.size(); i++) {
            if ((cashList.get(i).isSelect_score()) ) {
                int id = cashList.get(i).getId();
                idlist.add(id);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cashList.size();
    }



    /**
     * Looks up the row's views once per inflated row, so binds can set them without calling
     * findViewById again.
     */
    public class AfterSaleCashViewHolder extends RecyclerView.ViewHolder {
        ImageButton ibScore;
        ImageView ivGoodImg;
        TextView tvGoodsName;
        TextView tvGoodsFormar;
        TextView tvGoodsPrice;
        TextView tvCount;

        public AfterSaleCashViewHolder(View itemView) {
            super(itemView);
            ibScore=itemView.findViewById(R.id.ib_aftersale_select);
            ivGoodImg=itemView.findViewById(R.id.iv_aftersale_goodimg);
            tvGoodsName=itemView.findViewById(R.id.tv_aftersale_goodsname);
            tvGoodsFormar=itemView.findViewById(R.id.tv_aftersale_goodsformat);
            tvGoodsPrice=itemView.findViewById(R.id.tv_afterslae_goodsprice);
            tvCount=itemView.findViewById(R.id.tv_count_aftersale);
        }
    }

    /**
     * Returns the list built by the most recent bind, not a copy. A later bind assigns a new list
     * to the field, so a caller holding an older reference keeps the older selection.
     */
    public List<Integer> getCashIdList(){
        return idlist;
    }
}
