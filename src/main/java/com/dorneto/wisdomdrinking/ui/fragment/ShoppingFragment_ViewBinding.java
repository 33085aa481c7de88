/*
 * Finds the shop page's views in an inflated layout and stores each one in a ShoppingFragment
 * field. These include the banner, the floating buttons, the refresh layout and its footer, the
 * RecyclerViews, the countdown texts and the group-buy tabs. The constructor does every lookup up
 * front, so source must contain all listed ids with matching view classes. unbind then nulls the
 * same fields and may be called only once per instance.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;

/**
 * One instance binds exactly one ShoppingFragment. After unbind it cannot be reused, because
 * target stays null.
 */
public class ShoppingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, and unbind uses that null to refuse
   * a second call.
   */
  private ShoppingFragment target;

  /**
   * Each findRequiredViewAsType call throws IllegalStateException naming the quoted field if the
   * id is missing or the view is not of the given class. A single mismatch stops the whole binding
   * in this constructor.
   */
  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_shop, "field 'mBanner'", Banner.class);
    // Both floating buttons are cast to DragFloatActionButton, so the layout must declare that
    // class at circle_button and circle_top. A plain button there fails the cast.
    target.mFloatActionButton = Utils.findRequiredViewAsType(source, R.id.circle_button, "field 'mFloatActionButton'", DragFloatActionButton.class);
    target.mFloatActionTop = Utils.findRequiredViewAsType(source, R.id.circle_top, "field 'mFloatActionTop'", DragFloatActionButton.class);
    // mIvShopRight is looked up as an ImageButton while mIvDrinkWater is an ImageView. Each layout
    // element must match its own type.
    target.mIvShopRight = Utils.findRequiredViewAsType(source, R.id.iv_shop_right, "field 'mIvShopRight'", ImageButton.class);
    target.mIvDrinkWater = Utils.findRequiredViewAsType(source, R.id.iv_drink_water, "field 'mIvDrinkWater'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_good, "field 'mTvSearch'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_shop, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'mRvClassification'", RecyclerView.class);
    target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRvChannel'", RecyclerView.class);
    target.mCardBanner = Utils.findRequiredViewAsType(source, R.id.card_banner_shop, "field 'mCardBanner'", CardView.class);
    // The NestedScrollView and the SmartRefreshLayout are bound as separate fields, so both ids
    // must exist even if one wraps the other in the layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_shop, "field 'mScrollView'", NestedScrollView.class);
    target.mRvLimite = Utils.findRequiredViewAsType(source, R.id.recyclerview_limite, "field 'mRvLimite'", RecyclerView.class);
    target.mTvMoreLimite = Utils.findRequiredViewAsType(source, R.id.tv_more_limite, "field 'mTvMoreLimite'", TextView.class);
    // The countdown is spread over four separate TextViews, and each one is bound on its own.
    // Lookup order does not matter, only that every id exists with a TextView behind it.
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_limite_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_limite_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_limite_second, "field 'mTvSecond'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_limite_day, "field 'mTvDay'", TextView.class);
    target.mRvShopActivitys = Utils.findRequiredViewAsType(source, R.id.recycler_shop_activitys, "field 'mRvShopActivitys'", RecyclerView.class);
    target.mLlAllGoods = Utils.findRequiredViewAsType(source, R.id.ll_all_goods, "field 'mLlAllGoods'", LinearLayout.class);
    target.mLlWellGoods = Utils.findRequiredViewAsType(source, R.id.ll_sellwell_goods, "field 'mLlWellGoods'", LinearLayout.class);
    target.mLlNewGoods = Utils.findRequiredViewAsType(source, R.id.ll_new_goods, "field 'mLlNewGoods'", LinearLayout.class);
    // Each goods tab has its own pair of TextViews, bound separately from the LinearLayout
    // containers above. Renaming a tab id in the layout means updating the matching lookup here.
    target.mTvAllGoods = Utils.findRequiredViewAsType(source, R.id.tv_all_goods, "field 'mTvAllGoods'", TextView.class);
    target.mTvCarefullyChosen = Utils.findRequiredViewAsType(source, R.id.tv_carefully_chosen, "field 'mTvCarefullyChosen'", TextView.class);
    target.mTvSellwellGoods = Utils.findRequiredViewAsType(source, R.id.tv_sellwell_goods, "field 'mTvSellwellGoods'", TextView.class);
    target.mTvAllBug = Utils.findRequiredViewAsType(source, R.id.tv_all_buy, "field 'mTvAllBug'", TextView.class);
    target.mTvNewGoods = Utils.findRequiredViewAsType(source, R.id.tv_new_goods, "field 'mTvNewGoods'", TextView.class);
    target.mTvBuyDiffrent = Utils.findRequiredViewAsType(source, R.id.tv_buy_diffrent, "field 'mTvBuyDiffrent'", TextView.class);
    // mRlAllGoods is looked up as a RecyclerView at recycler_all_goods. The class argument, not
    // the field name, decides the cast.
    target.mRlAllGoods = Utils.findRequiredViewAsType(source, R.id.recycler_all_goods, "field 'mRlAllGoods'", RecyclerView.class);
    // The footer is cast to ClassicsFooter. The layout must use that specific footer class at
    // footer_shop, not just any refresh footer, or binding throws.
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer_shop, "field 'footer'", ClassicsFooter.class);
    // The group-buy tab, distance and time views are bound as separate TextViews and
    // LinearLayouts. Each must be present in the layout.
    target.mTvGroupping = Utils.findRequiredViewAsType(source, R.id.tv_groupping, "field 'mTvGroupping'", TextView.class);
    target.mTvNextGroup = Utils.findRequiredViewAsType(source, R.id.tv_next_group, "field 'mTvNextGroup'", TextView.class);
    target.mLlGroupTab = Utils.findRequiredViewAsType(source, R.id.ll_group_tab, "field 'mLlGroupTab'", LinearLayout.class);
    target.mLlGroupDistance = Utils.findRequiredViewAsType(source, R.id.ll_group_distance, "field 'mLlGroupDistance'", LinearLayout.class);
    target.mLlBlackTime = Utils.findRequiredViewAsType(source, R.id.ll_black_time, "field 'mLlBlackTime'", LinearLayout.class);
    target.mTvGroupDistanceTab = Utils.findRequiredViewAsType(source, R.id.tv_group_distance_tab, "field 'mTvGroupDistanceTab'", TextView.class);
    target.mTvGroupTimeRun = Utils.findRequiredViewAsType(source, R.id.tv_group_time_running, "field 'mTvGroupTimeRun'", TextView.class);
    target.mTvGroupTimePreheat = Utils.findRequiredViewAsType(source, R.id.tv_group_time_preheat, "field 'mTvGroupTimePreheat'", TextView.class);
    target.mTvPreheatTime = Utils.findRequiredViewAsType(source, R.id.tv_preheat_time, "field 'mTvPreheatTime'", TextView.class);
    target.mLlGroupShop = Utils.findRequiredViewAsType(source, R.id.ll_group_shop, "field 'mLlGroupShop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first. A repeated unbind then throws
    // at the null check instead of clearing fields a second time.
    ShoppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field removes the fragment's references to the view tree. Any fragment
    // code that reads these fields afterwards gets null.
    target.mBanner = null;
    target.mFloatActionButton = null;
    target.mFloatActionTop = null;
    target.mIvShopRight = null;
    target.mIvDrinkWater = null;
    target.mTvSearch = null;
    target.mRefreshLayout = null;
    target.mRvClassification = null;
    target.mRvChannel = null;
    target.mCardBanner = null;
    target.mScrollView = null;
    target.mRvLimite = null;
    target.mTvMoreLimite = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mTvDay = null;
    target.mRvShopActivitys = null;
    target.mLlAllGoods = null;
    target.mLlWellGoods = null;
    target.mLlNewGoods = null;
    target.mTvAllGoods = null;
    target.mTvCarefullyChosen = null;
    target.mTvSellwellGoods = null;
    target.mTvAllBug = null;
    target.mTvNewGoods = null;
    target.mTvBuyDiffrent = null;
    target.mRlAllGoods = null;
    target.footer = null;
    target.mTvGroupping = null;
    target.mTvNextGroup = null;
    target.mLlGroupTab = null;
    target.mLlGroupDistance = null;
    target.mLlBlackTime = null;
    target.mTvGroupDistanceTab = null;
    target.mTvGroupTimeRun = null;
    target.mTvGroupTimePreheat = null;
    target.mTvPreheatTime = null;
    target.mLlGroupShop = null;
  }
}
