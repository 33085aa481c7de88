/*
 * Shows up to three notices in a BaseAdapter. getView reuses a row when one is passed in, keeping
 * its looked-up views in a ViewHolder tag. It then fills the image, title and date from the notice
 * at that index. The list is held by reference, so changes made by the caller appear after the
 * hosting view refreshes.
 */
package com.dorneto.wisdomdrinking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.home.entity.NoticeBean;

import java.util.List;

/**
 * HomeBottomAdapter 首页底部公告Adapter
 */
public class HomeBottomAdapter extends BaseAdapter {
    private final List<NoticeBean.ObjectBean.ListBean> noticelist;
    private final Context context;
    private final LayoutInflater mInflater;

    public HomeBottomAdapter(Context mContext, List<NoticeBean.ObjectBean.ListBean> data){
        this.context = mContext;
        this.noticelist = data;
        //创建视图容器并设置上下文
        mInflater = LayoutInflater.from(mContext);
    }



    @Override
    public int getCount() {
        // Caps the row count at three: a list of five notices shows its first three, and an empty
        // list shows none.
        return Math.min(3, noticelist.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the notice, so anyone needing the bean must read
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, so only new rows inflate the
        // layout and look up views.
        if (view == null) {
            holder = new ViewHolder();
            //获得容器
            view = mInflater.inflate(R.layout.item_notice, null);
            holder.iv_notice_image = view.findViewById(R.id.iv_notice_image);
            holder.tv_notice_title = view.findViewById(R.id.tv_notice_title);
            holder.tv_notice_time = view.findViewById(R.id.tv_notice_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //绑定数据
        NoticeBean.ObjectBean.ListBean listBean = this.noticelist.get(i);
        Glide.with(context).load(listBean.getPic()).into(holder.iv_notice_image);
        String title = listBean.getTitle();
        holder.tv_notice_title.setText(title);
        String timeString = this.noticelist.get(i).getPublishTime();
        // Only the text before the first "T" is shown, so "AtB"-style timestamps written as "ATB"
        // keep just "A". A value without "T" shows unchanged.
        String[] time = timeString.split("T");
        String realTime = time[0];
        holder.tv_notice_time.setText(realTime);
        this.noticelist.get(i).getUrl();
        return view;
    }
    class ViewHolder {
        ImageView iv_notice_image;
        TextView tv_notice_title;
        TextView tv_notice_time;

    }
}
