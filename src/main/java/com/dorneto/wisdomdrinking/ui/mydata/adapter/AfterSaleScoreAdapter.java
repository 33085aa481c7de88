/*
 * Lists the score-priced goods of an after-sale request as selectable rows, and keeps a
 * caller-supplied label and a list of selected ids matching the check marks. Selection is stored
 * in each bean's select_score flag, so the shared list is both the content and the state. A tap
 * toggles one flag and rebinds everything. Every bind then recomputes the score total over all
 * selected rows and rebuilds the id list that getScoreIdList hands out.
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

public class AfterSaleScoreAdapter extends RecyclerView.Adapter<AfterSaleScoreAdapter.AfterSaleScoreViewHolder> {
    private final Context context;
    private final List<SelectAfterSaleBean.ObjectBean.ScoreListBean> scoreList;
    private final TextView totalSocreTv;
    /**
     * Running sum of count times price for the selected rows. It is zeroed at the start of every
     * bind.
     */
    private double total_price;
    /**
     * A fresh list is assigned on each bind. It is null until the first bind, so getScoreIdList
     * returns null before any row is shown.
     */
    List<Integer> idlist;
    public AfterSaleScoreAdapter(Context context, List<SelectAfterSaleBean.ObjectBean.ScoreListBean> scoreList, TextView tvSocreorPrice) {
        this.context = context;
        this.scoreList = scoreList;
        this.totalSocreTv = tvSocreorPrice;
    }
    @NonNull
    @Override
    public AfterSaleScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aftersale_select_list,parent,false);
        return new AfterSaleScoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AfterSaleScoreViewHolder holder, int position) {
        holder.tvCount.setText("x"+scoreList.get(position).getCount());
        holder.tvGoodsName.setText(scoreList.get(position).getProductName());
        // The unit suffix follows the number here and in the total label, with no currency sign.
        holder.tvGoodsPrice.setText(scoreList.get(position).getPrice()+"水分子");
        holder.tvGoodsFormar.setText(scoreList.get(position).getAttr());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)// 加载中默认显示图片
                .error(R.drawable.icon_default)// 加载失败默认显示图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(scoreList.get(position).getPicUrl()).apply(options).into(holder.ivGoodImg);

        final SelectAfterSaleBean.ObjectBean.ScoreListBean scoreListBean=scoreList.get(position);
        // Read once at bind time and captured by the click handler below.
        final boolean select_score = scoreList.get(position).isSelect_score();
        if (select_score) {
            holder.ibScore.setImageResource(R.drawable.icon_select);
        }else{
            holder.ibScore.setImageResource(R.drawable.icon_unselect);
        }
        holder.ibScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bind-time snapshot. Because the rebind that follows installs a new
                // handler with a fresh snapshot, successive taps alternate between selected and
                // unselected.
                boolean isCheck = !select_score;
                scoreListBean.setSelect_score(isCheck);
                if(!isCheck) {
                    scoreList.get(position).setSelect_score(false);
                }
                notifyDataSetChanged();
            }
        });
        // Zeroing here keeps binds from accumulating. If no row is selected, the loop leaves this
        // 0.00 text in place.
        total_price=0;
        totalSocreTv.setText("0.00水分子");
        for (int i = 0; i < scoreList.size(); i++) {
            if (scoreList.get(i).isSelect_score()) {
                String shop_count = String.valueOf(scoreList.get(i).getCount());
                String shop_price = String.valueOf(scoreList.get(i).getPrice());
                // Both values are parsed from their text form as doubles, so a non-numeric value
                // throws NumberFormatException during the bind. Example: count 3 at price 40 gives
                // 120.00 followed by the unit suffix.
                double b = Double.parseDouble(shop_count);
                double p = Double.parseDouble(shop_price);
                total_price +=b*p;
                DecimalFormat df = new DecimalFormat("0.00");
                totalSocreTv.setText(df.format(total_price)+"水分子");
            }
        }
        // Rebuilt from scratch in row order on every bind, including binds that did not follow a
        // tap.
        idlist=new ArrayList<>();
        for (int i = 0; i < scoreList.size(); i++) {
            if ((scoreList.get(i).isSelect_score()) ) {
                int id = scoreList.get(i).getId();
                idlist.add(id);
            }
        }
    }

    @Override
    public int getItemCount() {
        return scoreList.size();
    }



    public class AfterSaleScoreViewHolder extends RecyclerView.ViewHolder {
        ImageButton ibScore;
        ImageView ivGoodImg;
        TextView tvGoodsName;
        TextView tvGoodsFormar;
        TextView tvGoodsPrice;
        TextView tvCount;

        public AfterSaleScoreViewHolder(View itemView) {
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
     * Hands out the live list from the latest bind rather than a copy.
     */
    public List<Integer> getScoreIdList(){
        return idlist;
    }
}
