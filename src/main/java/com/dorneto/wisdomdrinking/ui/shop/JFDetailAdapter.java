/*
 * Renders point-detail entries in a RecyclerView, one inflated row per entry. The list is held by
 * reference: the activity appends to it and calls notifyDataSetChanged, while the adapter never
 * changes it. Each row shows the content, the time and the score change, and positive changes get
 * a plus sign and their own color.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.mydata.entity.ProfitListBean;

import java.util.List;

/**
 * @description：积分明细适配器
 */

public class JFDetailAdapter extends RecyclerView.Adapter<JFDetailAdapter.JfViewHolder> {

    private final Context context;
    /**
     * Same list instance the activity appends to; the item count and binding follow its current
     * contents.
     */
    private final List<ProfitListBean.ObjectBean.ListBean> jflist;


    public JFDetailAdapter(Context context, List<ProfitListBean.ObjectBean.ListBean> jflist) {
        super();
        this.context = context;
        this.jflist = jflist;
    }

    @NonNull
    @Override
    public JfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 把布局文件填充出来，即绑定上去
        View mView = LayoutInflater.from(context).inflate(R.layout.item_jfdetail, parent, false);
        // 得到这个布局的 VH，并返回出去作为 ViewHolder
        return new JfViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull JFDetailAdapter.JfViewHolder holder, int position) {
        // 获取内容
        holder.tv_jifen_detail.setText(jflist.get(position).getContent());
        // 获取时间
        holder.tv_jifen_time.setText(jflist.get(position).getCreateTime() + "");

        // The score goes through Double.valueOf and is compared with zero: a change of 5 shows as
        // +5 in one color, while 0 or -3 show as they are in the other color.
        if (Double.valueOf(jflist.get(position).getIncreaseScore()) > 0) {
            holder.tv_jifen_num.setTextColor(Color.parseColor("#FF5940"));
            holder.tv_jifen_num.setText("+" + jflist.get(position).getIncreaseScore());
        } else {
            holder.tv_jifen_num.setTextColor(Color.parseColor("#333333"));
            holder.tv_jifen_num.setText(jflist.get(position).getIncreaseScore() + "");
        }

    }

    @Override
    public int getItemCount() {
        return jflist.size();
    }

    /**
     * 获取控件
     */
    public static class JfViewHolder extends RecyclerView.ViewHolder {
        //明细
        TextView tv_jifen_detail;
        //时间
        TextView tv_jifen_time;
        //积分多少
        TextView tv_jifen_num;

        /**
         * Looks up the three text views once per inflated row, so binding does not search the row
         * again.
         */
        public JfViewHolder(View view) {
            super(view);
            tv_jifen_detail = view.findViewById(R.id.tv_jifen_detail);
            tv_jifen_time = view.findViewById(R.id.tv_jifen_time);
            tv_jifen_num = view.findViewById(R.id.tv_jifen_num);
        }
    }
}
