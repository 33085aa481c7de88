/*
 * Shows up to two news articles from a list in a RecyclerView, each row with a title, a publish
 * time and an image loaded by Glide. onCreateViewHolder inflates item_home_news, and the
 * ViewHolder looks up its child views once. onBindViewHolder fills those views from the list entry
 * at the row's position and sets a click that opens NewsWebActivity at the article's web address.
 * The adapter keeps the caller's list itself, so the caller must notify the adapter after changing
 * that list.
 */
package com.dorneto.wisdomdrinking.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.home.NewsWebActivity;
import com.dorneto.wisdomdrinking.ui.home.entity.ArticleBean;

import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<ArticleBean.ObjectBean.ListBean> newslist;
    private final Context context;
    private final int width;
    private final String usertoken;

    public HomeNewsAdapter(Context context, List<ArticleBean.ObjectBean.ListBean> newslist, int width, String usertoken) {
        this.context = context;
        this.newslist = newslist;
        this.width = width;
        this.usertoken = usertoken;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the row's root view gets no layout params
        // from the RecyclerView at this point.
        View view = mInflater.inflate(R.layout.item_home_news, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_news_title.setText(newslist.get(position).getTitle());
        holder.tv_news_time.setText(newslist.get(position).getPublishTime());
        Glide.with(context).load(newslist.get(position).getPic()).into(holder.iv_news_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsWebActivity.class);
                // The address is the news base address, then "id=", the article id and a fixed
                // fragment; for id 15 it ends in "id=15#/news". It is passed under the key
                // "weburl".
                intent.putExtra("weburl", Constant.baseweburl_news+"id="+newslist.get(position).getId()+"#/news");
                context.startActivity(intent);
            }
        });
        // Only the second row hides view_news. That is the last row getItemCount can ever allow.
        if(position==1){
            holder.view_news.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is at most 2, and never more than the list size.
        return Math.min(2, newslist.size());
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position itself, so row 0 has id 0 and row 1 has id 1.
        return position;
    }

    /**
     * Holds the row's child views, looked up once when the holder is created, so that binding does
     * not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_news_time;
        TextView tv_news_title;
        ImageView iv_news_img;
        LinearLayout ll_new_item;
        View view_news;

        public ViewHolder(View view) {
            super(view);
            tv_news_time = view.findViewById(R.id.tv_news_time);
            tv_news_title = view.findViewById(R.id.tv_news_title);
            iv_news_img = view.findViewById(R.id.iv_news_img);
            ll_new_item = view.findViewById(R.id.ll_new_item);
            view_news = view.findViewById(R.id.view_news);
        }
    }
}
