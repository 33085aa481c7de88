/*
 * Adapts the shared goods list to a list-style view, reusing rows through a tag-held ViewHolder
 * and sizing each row to half of the given width. ExChangeListActivity builds one with the screen
 * width and mMGoodsList, so it reads the same items as that screen's grid.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;

import java.util.ArrayList;

public class ExchangeAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater mInflater;
    private final int width;
    /**
     * Held by reference; the owner's changes show up here once notifyDataSetChanged is called on
     * this adapter.
     */
    private final ArrayList<GoodsBean.ObjectBean.ListBean> mGoodsList;

    public ExchangeAdapter(Context context, int width, ArrayList<GoodsBean.ObjectBean.ListBean> goodsList) {
        this.context = context;
        this.width = width;
        this.mGoodsList = goodsList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts with the list and does not follow an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Views are looked up and the width set only when a row is first inflated; a reused row
        // already carries both and is found again through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_exchange, parent, false);
            holder.ll_item_gridview = convertView.findViewById(R.id.ll_item_gridview);
            ViewGroup.LayoutParams layoutParams = holder.ll_item_gridview.getLayoutParams();
            // e.g. a width of 720 gives 360 per row.
            layoutParams.width = width/2;
            holder.ll_item_gridview.setLayoutParams(layoutParams);
            holder.iv_exchange_goods = convertView.findViewById(R.id.iv_exchange_goods);
            holder.tv_exchange_goodsname = convertView.findViewById(R.id.tv_exchange_goodsname);
            holder.tv_exchange_goodsprice = convertView.findViewById(R.id.tv_exchange_goodsprice);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Image and texts are set on every call because a reused row may still show another item.
        Glide.with(context).load(mGoodsList.get(position).getOuterPic()).into(holder.iv_exchange_goods);
        holder.tv_exchange_goodsname.setText(mGoodsList.get(position).getName());
        holder.tv_exchange_goodsprice.setText(""+mGoodsList.get(position).getPrice());

        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_item_gridview;
        ImageView iv_exchange_goods;
        TextView tv_exchange_goodsname;
        TextView tv_exchange_goodsprice;
    }
}
