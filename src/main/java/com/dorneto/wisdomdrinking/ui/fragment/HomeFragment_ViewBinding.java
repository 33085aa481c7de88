/*
 * Butter Knife binding for HomeFragment: the constructor finds each view in the source hierarchy
 * by resource id, casts it to the declared type and stores it in the fragment's field. unbind
 * reverses this by clearing every field and dropping the target, and the null target field marks
 * the binding as already released. The binding must be created before the fragment uses those
 * fields, and unbind may be called only once.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, it doubles as the flag that tells whether the
   * binding is still live.
   */
  private HomeFragment target;

  /**
   * Each lookup throws if its id is absent from source or the view is not of the given class. The
   * quoted "field '...'" text only names the field in that exception's message.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTvLocationHome = Utils.findRequiredViewAsType(source, R.id.tv_location_home, "field 'mTvLocationHome'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'mBanner'", Banner.class);
    target.mLvNews = Utils.findRequiredViewAsType(source, R.id.lv_home_news, "field 'mLvNews'", RecyclerView.class);
    target.mLlMyZys = Utils.findRequiredViewAsType(source, R.id.ll_my_zys, "field 'mLlMyZys'", LinearLayout.class);
    target.mRlMyGas = Utils.findRequiredViewAsType(source, R.id.rl_my_gas, "field 'mRlMyGas'", RelativeLayout.class);
    // Bound as a RelativeLayout despite the Ll prefix, so the ll_my_drinking element in the layout
    // must be a RelativeLayout.
    target.mLlMyDrink = Utils.findRequiredViewAsType(source, R.id.ll_my_drinking, "field 'mLlMyDrink'", RelativeLayout.class);
    target.mTvNewMore = Utils.findRequiredViewAsType(source, R.id.tv_news_more, "field 'mTvNewMore'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_home, "field 'mScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_home, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Bound as an ImageButton even though the name starts with Iv.
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageButton.class);
    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort_home, "field 'mRvSort'", RecyclerView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    target.mIvMyLife = Utils.findRequiredViewAsType(source, R.id.iv_my_life, "field 'mIvMyLife'", ImageView.class);
    target.mLlShareLife = Utils.findRequiredViewAsType(source, R.id.ll_share_life, "field 'mLlShareLife'", LinearLayout.class);
    target.mLlCommunityGroup = Utils.findRequiredViewAsType(source, R.id.ll_community_group, "field 'mLlCommunityGroup'", LinearLayout.class);
    target.mTvCommunitynum = Utils.findRequiredViewAsType(source, R.id.tv_communitynum, "field 'mTvCommunitynum'", TextView.class);
    target.mTvActivitynum = Utils.findRequiredViewAsType(source, R.id.tv_activitynum, "field 'mTvActivitynum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fields below can still be reset
    // through it.
    HomeFragment target = this.target;
    // A second unbind finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment holding views past this point, and any later access to one
    // of them throws a NullPointerException.
    target.mTvLocationHome = null;
    target.mBanner = null;
    target.mLvNews = null;
    target.mLlMyZys = null;
    target.mRlMyGas = null;
    target.mLlMyDrink = null;
    target.mTvNewMore = null;
    target.mScrollView = null;
    target.mRefreshLayout = null;
    target.mIvLocation = null;
    target.mRvSort = null;
    target.mTvTemp = null;
    target.mTvWeather = null;
    target.mIvMyLife = null;
    target.mLlShareLife = null;
    target.mLlCommunityGroup = null;
    target.mTvCommunitynum = null;
    target.mTvActivitynum = null;
  }
}
