/*
 * Feeds image URLs to a banner carousel, each page being a full-size ImageView loaded through
 * Glide. The base banner adapter calls onCreateHolder and onBindView for each page, and updateData
 * replaces the page list in place before redrawing.
 */
package com.dorneto.wisdomdrinking.ui.goods.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.adapter.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * @Description banner轮播适配器
 */
public class ProductAdapter extends BannerAdapter<String, ImageHolder> {

    private final Context context;
    private final List<String> mList;
    public ProductAdapter(Context context, List<String> mList) {
        super(mList);
        this.context=context;
        this.mList=mList;
    }
    public void updateData(List<String> data) {
        // Clears and refills the base class's own list instead of replacing it, then notifies it
        // so every page rebinds.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches each image to the banner's exact bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // The default banner image is shown both while loading and on failure, and RESOURCE caches
        // the decoded result on disk rather than the original download.
        Glide.with(context)
                .load(data)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.goods_banner_default)
                        .error(R.mipmap.goods_banner_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(holder.imageView);
    }
}
