/*
 * Renders goods rows for a ListView-style AdapterView, with the same cell as the grid in
 * GoodsActivity: a half-screen-wide item with image, name and price. It reads items directly from
 * the list it is given, by position. Each inflated row keeps a ViewHolder in its tag, so recycled
 * rows skip the findViewById calls.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;

import java.util.List;

/**
 * 所有商品列表的adapter
 */
public class GoodsAdapter extends BaseAdapter {
    private final Context context;
    private final int width;
    private final List<GoodsBean.ObjectBean.ListBean> mGoodsList;
    private final LayoutInflater mInflater;

    public GoodsAdapter(Context context, int screenWidth, List<GoodsBean.ObjectBean.ListBean> mMGoodsList) {
        this.context = context;
        this.width = screenWidth;
        this.mGoodsList = mMGoodsList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_goods, parent,false);
            holder.ll_item_allgoods = (LinearLayout) view.findViewById(R.id.ll_item_allgoods);
            ViewGroup.LayoutParams layoutParams = holder.ll_item_allgoods.getLayoutParams();
            // Set only when a row is first inflated; recycled rows keep it, which works because
            // width is final.
            layoutParams.width = width/2;
            holder.ll_item_allgoods.setLayoutParams(layoutParams);



            holder.iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            holder.tv_goodsname = (TextView) view.findViewById(R.id.tv_goodsname);
            holder.tv_goodsprice = (TextView) view.findViewById(R.id.tv_goodsprice);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Image, name and price are bound again on every call, because a recycled row still shows
        // its earlier item.
        Glide.with(context).load(mGoodsList.get(position).getOuterPic())
                .apply(new RequestOptions().placeholder(R.drawable.icon_default)
                .error(R.drawable.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(holder.iv_goods_pic);
        holder.tv_goodsname.setText(mGoodsList.get(position).getName());
        holder.tv_goodsprice.setText(mGoodsList.get(position).getPrice() + "");
        return view;
    }
    class ViewHolder{
        LinearLayout ll_item_allgoods;
        ImageView iv_goods_pic;
        TextView tv_goodsname;
        TextView tv_goodsprice;

    }
}
