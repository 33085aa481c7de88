/*
 * Drives an image banner in which each BannerBean.ObjectBean.ListBean becomes a full-size
 * ImageView page loaded by Glide. A tap routes by the item's type to a web page or to the partner
 * screen. updateData replaces the contents of the base adapter's list and redraws. Web links get a
 * sourceApp marker plus the token stored in shared preferences appended.
 */
package com.dorneto.wisdomdrinking.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.GoodsWebviewActivity;
import com.dorneto.wisdomdrinking.ui.home.entity.BannerBean;
import com.dorneto.wisdomdrinking.ui.mydata.PartnerActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerBean.ObjectBean.ListBean, ImageHolder> {

    private final Context context;
    /**
     * The constructor's list is also kept here, because click handling reads the Android URL from
     * it by position.
     */
    private final List<BannerBean.ObjectBean.ListBean> mList;
    private final int bannerType;

    public ImageAdapter(Context context, List<BannerBean.ObjectBean.ListBean> mList,int bannerType) {
        super(mList);
        this.context=context;
        this.mList=mList;
        this.bannerType=bannerType;
    }

    /**
     * Clears and refills mDatas, the list the base banner adapter pages over, then redraws every
     * page. The elements of the incoming list are added in; the list object itself is not kept.
     */
    public void updateData(List<BannerBean.ObjectBean.ListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and trims any overflow instead of leaving empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean.ObjectBean.ListBean data, int position, int size) {
        String imageUrl = data.getPic();
        // The same default banner drawable shows while loading and on failure, and only the final
        // decoded resource is written to the disk cache.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_banner)
                .error(R.drawable.icon_default_banner)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(holder.imageView);

        //点击图片跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            // Holds the query suffix chosen on each click, before the token is added.
            private String source;

            @Override
            public void onClick(View v) {
                // Tapping an item with no Android URL does nothing.
                if(!TextUtils.isEmpty(mList.get(position).getAndroidUrl())) {

                    // The separator depends on whether a query string already exists. "page?id=1"
                    // becomes "page?id=1&sourceApp=app&token=" plus the token, while "page"
                    // becomes "page?sourceApp=app&token=" plus the token.
                    if (mList.get(position).getAndroidUrl().contains("?")) {
                        source = "&sourceApp=app"
                                + "&token=";
                    } else {
                        source = "?sourceApp=app"
                                + "&token=";
                    }
                    Intent intent = new Intent();
                    // Types 1 and 2 open GoodsWebviewActivity with the built URL under "weburl".
                    // Type 3 opens PartnerActivity with no extras. Type 0 and any other value
                    // start nothing.
                    switch (data.getType()) {
                        case 0:
                            break;
                        case 1:
                            intent.setClass(context, GoodsWebviewActivity.class);
                            // The token is read from shared preferences again on every click and
                            // defaults to an empty string when it is absent.
                            intent.putExtra("weburl",
                                    data.getAndroidUrl() +
                                            source +
                                            context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, ""));
                            context.startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(context, GoodsWebviewActivity.class);
                            intent.putExtra("weburl",
                                    data.getAndroidUrl() +
                                            source +
                                            context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, ""));
                            context.startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(context, PartnerActivity.class);
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        });
    }
}
