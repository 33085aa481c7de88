/*
 * Screen that lists group-buy offers: products of the first running group, upcoming (preheat)
 * groups that each hold a nested product list, and a two-column grid of recommended goods.
 * onCreate shows a loading dialog, asks GoodsCompl for a sorted goods list and builds the
 * recommend grid; every onResume asks GroupModel for the group lists and rebuilds the running and
 * upcoming adapters. Results come back through the IGoodsView and IGroupView callbacks, which
 * clear and refill the field lists the adapters are built on and then notify them. onAllSuccess
 * also starts one countdown timer that writes the remaining time into mTvTimeFinish, and onDestroy
 * cancels it.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.goods.model.GoodsCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupAllListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LimitedGroupBuyActivity extends BaseActivity implements View.OnClickListener, IGoodsView, IGroupView {
  /**
   * These views are assigned by LimitedGroupBuyActivity_ViewBinding when ButterKnife.bind(this)
   * runs in onCreate, so they are null before that call.
   */
  @BindView(R.id.recyclerview_recommend) RecyclerView mRecommendRv;
  @BindView(R.id.tv_back_titlebar) TextView mBackTv;
  @BindView(R.id.tv_name_titlebar) TextView mTvTitle;
  @BindView(R.id.recyclerview_group_run) RecyclerView mRvRunList;
  @BindView(R.id.recycler_group_begin) RecyclerView mRvBeginList;
  @BindView(R.id.tv_groupbuy_time) TextView mTvTime;
  @BindView(R.id.tv_allgroup_time_finish) TextView mTvTimeFinish;
  @BindView(R.id.ll_distance_finish) LinearLayout mLlAllGroupFinish;
  @BindView(R.id.tv_tab_group_run) TextView mTvGroupRun;
  private CommonAdapter recommendadapter;
  private CommonAdapter runAdapter;
  private Dialog mDialog;
  /**
   * Kept so a later onAllSuccess or onDestroy can cancel the running countdown, leaving at most
   * one timer writing to the label.
   */
  private GroupCounTime mGroupTimer;
  private CommonAdapter beginAdapter;
  private GroupModel groupModel;
  private String mUsertoken;
  /**
   * Backing lists shared with the adapters; callbacks clear and refill them in place instead of
   * replacing them, so an adapter sees new items after notifyDataSetChanged.
   */
  private List<RandomBean.ObjectBean.ListBean> recommendlist = new ArrayList<>();
  private List<GroupAllListBean.ObjectBean.RunningGroupListBean.GroupProductListBean> runlist = new ArrayList<>();
  private List<GroupAllListBean.ObjectBean.PreheatGroupListBean> beginlist = new ArrayList<>();
  private List< GroupAllListBean.ObjectBean.PreheatGroupListBean> prelist = new ArrayList<>();
  @Override public int initLayout() {
    return R.layout.activity_limited_group_buy;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before any bound view is used, such as mTvTitle on the next line.
    ButterKnife.bind(this);
    mTvTitle.setText(R.string.limite_groupbuy);
    // The loading dialog is closed in onOrderBySuccess when a non-null bean arrives, and in
    // onError.
    mDialog = CustomDialogUtil.createLoadingDialog(this, this.getResources().getString(R.string.for_loading));
    mDialog.show();
    // This activity is passed as the IGoodsView, so the model's results arrive in this class's
    // callbacks such as onOrderBySuccess and onError.
    GoodsCompl model = new GoodsCompl(LimitedGroupBuyActivity.this, this);
    model.getOrderByList();
    // Created here because onResume, which always follows onCreate, calls it.
    groupModel = new GroupModel(this, this);
    mBackTv.setOnClickListener(this);
    // Built once over the still empty recommendlist; onOrderBySuccess fills that list later.
    initRecommendGoods();
  }

  @Override protected void onResume() {
    super.onResume();
    // Requested on every resume, so the lists refresh when the user comes back from a detail
    // screen.
    groupModel.getGroupAllList();

    // Each resume builds new adapters over the same runlist and beginlist and replaces the ones
    // already set on the RecyclerViews.
    initRunGroup();
    initBeginGroup();
  }

  @Override protected void onDestroy() {
    // Stops the ticks that would otherwise keep updating mTvTimeFinish after the activity is
    // destroyed.
    if (mGroupTimer != null) {
      mGroupTimer.cancel();
      mGroupTimer = null;
    }
    super.onDestroy();
  }

  /**
   * 进行中的团
   */
  private void initRunGroup() {
    // Each row shows the group size, the struck-through entity price, the group price and the
    // first picture of the product.
    runAdapter = new CommonAdapter<GroupAllListBean.ObjectBean.RunningGroupListBean.GroupProductListBean>(this, R.layout.item_limite, runlist){

      @Override protected void convert(ViewHolder holder, GroupAllListBean.ObjectBean.RunningGroupListBean.GroupProductListBean bean, int position) {
        TextView tvGroupNum = holder.getView(R.id.tv_group_number);
        tvGroupNum.setVisibility(View.VISIBLE);
        tvGroupNum.setText(bean.getPersonNum() + "人团");
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        // OR-ing in the strike-through flag keeps the paint's existing flags, such as
        // anti-aliasing.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText("￥" + bean.getProductEntityPrice());
        holder.setText(R.id.tv_name_limite, bean.getProductName());
        String money = "￥" + bean.getPrice();
        holder.setText(R.id.tv_price_limite, money);
        String outerPic = bean.getOuterPic();
        String realPic = outerPic;
        // outerPic can hold several comma-separated URLs and only the first is loaded:
        // "a.jpg,b.jpg" gives "a.jpg", and a value with no comma is used whole.
        if (outerPic.contains(",")) {
          String[] arr = outerPic.split(",");
          realPic = arr[0];
        }
        Glide.with(LimitedGroupBuyActivity.this)
            .load(realPic)
            .apply(new RequestOptions().placeholder(R.drawable.icon_default).error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into((ImageView) holder.getView(R.id.iv_pic_limite));
        // Only the last row hides its divider; with 3 items, position 2 hides it. Rows are
        // recycled, so the else branch must show it again.
        if (runlist.size() - 1 == position) {
          View view = holder.getView(R.id.view_group);
          view.setVisibility(View.GONE);
        } else {
          View view = holder.getView(R.id.view_group);
          view.setVisibility(View.VISIBLE);
        }

      }
    };
    mRvRunList.setLayoutManager(new LinearLayoutManager(this));
    mRvRunList.setAdapter(runAdapter);
    runAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(LimitedGroupBuyActivity.this, GroupDetailActivity.class);
        // position indexes runlist, the same list this adapter displays, so the id matches the
        // tapped row.
        intent.putExtra("productId", runlist.get(position).getId());
        startActivity(intent);
      }

      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  /**
   * 即将开始
   */
  private void initBeginGroup() {
    // Each row is one upcoming group: its start time and a nested list of its products.
    beginAdapter = new CommonAdapter<GroupAllListBean.ObjectBean.PreheatGroupListBean>(this, R.layout.item_pre_list,beginlist){
      @Override protected void convert(ViewHolder holder, GroupAllListBean.ObjectBean.PreheatGroupListBean bean, int position) {
        List<GroupAllListBean.ObjectBean.PreheatGroupListBean.GroupProductListBeanX> groupList = beginlist.get(position).getGroupProductList();
        RecyclerView rvPre = holder.getView(R.id.rv_pre_in_list);
        TextView timeDistance = holder.getView(R.id.tv_allgroup_time_distance);
        LinearLayout mTimeDistance = (LinearLayout) holder.getView(R.id.ll_tv_allgroup_time_distance);
        // A group with a null or empty product list hides its time, its label and its nested list.
        // Both branches set visibility because recycled rows keep the previous state.
        if (groupList != null && groupList.size() > 0) {
          timeDistance.setText(bean.getStartTimeStr());
          timeDistance.setVisibility(View.VISIBLE);
          rvPre.setVisibility(View.VISIBLE);
          mTimeDistance.setVisibility(View.VISIBLE);
          // A new nested adapter is created every time this row is bound.
          setPreInData(rvPre, beginlist, position, groupList);

        } else {
          rvPre.setVisibility(View.GONE);
          timeDistance.setVisibility(View.GONE);
          mTimeDistance.setVisibility(View.GONE);
        }
      }
    };
    mRvBeginList.setLayoutManager(new LinearLayoutManager(this));
    mRvBeginList.setAdapter(beginAdapter);
  }

  /**
   * 预热中的商品数据
   */
  private void setPreInData(RecyclerView recyclerView, List<GroupAllListBean.ObjectBean.PreheatGroupListBean> beginlist, int i, List<GroupAllListBean.ObjectBean.PreheatGroupListBean.GroupProductListBeanX> groupProductList) {
    // The only caller passes this same list as groupProductList, so the bound rows and the click
    // lookup below use the same items.
    List<GroupAllListBean.ObjectBean.PreheatGroupListBean.GroupProductListBeanX> groupProList = beginlist.get(i).getGroupProductList();
    CommonAdapter<GroupAllListBean.ObjectBean.PreheatGroupListBean.GroupProductListBeanX> preAdapter = new CommonAdapter<GroupAllListBean.ObjectBean.PreheatGroupListBean.GroupProductListBeanX>(this, R.layout.item_limite, groupProList) {

      @Override protected void convert(ViewHolder holder, GroupAllListBean.ObjectBean.PreheatGroupListBean.GroupProductListBeanX itemBean, int position) {
        TextView tvGroupNum = holder.getView(R.id.tv_group_number);
        tvGroupNum.setVisibility(View.VISIBLE);
        tvGroupNum.setText(itemBean.getPersonNum() + "人团");
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText("￥" + itemBean.getProductEntityPrice());
        holder.setText(R.id.tv_name_limite, itemBean.getProductName());
        String money = "￥" + itemBean.getPrice();
        holder.setText(R.id.tv_price_limite, money);
        // Upcoming rows get this fixed label; running rows leave the layout's own text.
        holder.setText(R.id.tv_group_look, "去看看");
        String outerPic = itemBean.getOuterPic();
        String realPic = outerPic;
        if (outerPic.contains(",")) {
          String[] arr = outerPic.split(",");
          realPic = arr[0];
        }
        Glide.with(LimitedGroupBuyActivity.this)
            .load(realPic)
            .apply(new RequestOptions().placeholder(R.drawable.icon_default).error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into((ImageView) holder.getView(R.id.iv_pic_limite));
        // Same last-row divider rule as the running list, counted within this group's products.
        if (groupProList.size() - 1 == position) {
          View view = holder.getView(R.id.view_group);
          view.setVisibility(View.GONE);
        } else {
          View view = holder.getView(R.id.view_group);
          view.setVisibility(View.VISIBLE);
        }
      }
    };
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(preAdapter);
    preAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(LimitedGroupBuyActivity.this, GroupDetailActivity.class);
        intent.putExtra("productId", groupProductList.get(position).getId());
        startActivity(intent);
      }

      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  private void initRecommendGoods() {
    this.getWindowManager().getDefaultDisplay().getWidth();
    // Grid cells show picture, name and price; the price is turned into text by string
    // concatenation.
    recommendadapter = new CommonAdapter<RandomBean.ObjectBean.ListBean>(this, R.layout.item_bottom_goods, recommendlist) {
      @Override protected void convert(ViewHolder holder, RandomBean.ObjectBean.ListBean bean, int position) {
        Glide.with(LimitedGroupBuyActivity.this).load(bean.getOuterPic()).into((ImageView) holder.getView(R.id.iv_out_pic));
        holder.setText(R.id.tv_name_goods, bean.getName());
        holder.setText(R.id.tv_price_goods, bean.getPrice() + "");
      }
    };
    mRecommendRv.setLayoutManager(new GridLayoutManager(this, 2));
    mRecommendRv.setAdapter(recommendadapter);
    recommendadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        Intent intent = new Intent(LimitedGroupBuyActivity.this, GoodsDetailActivity.class);
        intent.putExtra("productId", recommendlist.get(position).getId());
        startActivity(intent);
      }

      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  /**
   * Reads the saved token; when it is empty, opens PreLoginActivity for a result with request code
   * 0, using a slide-up animation, and returns false.
   */
  private boolean isLogin() {
    mUsertoken = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    if (mUsertoken == null || TextUtils.isEmpty(mUsertoken)) {
      //没有登录
      Intent intent = new Intent(this, PreLoginActivity.class);
      startActivityForResult(intent, 0);
      overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
      return false;
    }
    return true;
  }

  /**
   * Only the title-bar back view is handled, and it closes the screen.
   */
  @Override public void onClick(View v) {
    Intent intent = new Intent();
    switch (v.getId()) {
      case R.id.tv_back_titlebar:
        finish();
        break;
      default:
        break;
    }
  }

  @Override public void onGoodsSuccess(GoodsBean goodsBean) {

  }

  @Override public void onGoodslistSuccess(GoodsBean goodsBean) {

  }

  /**
   * The IGoodsView getters supply request parameters to the goods model: this one is fixed at "0",
   * and the ones this screen does not set return null.
   */
  @Override public String getIsScore() {
    return "0";
  }

  @Override public String getScore() {
    return null;
  }

  @Override public String getPid() {
    return null;
  }

  @Override public String getSource() {
    return null;
  }

  @Override public String getPageSize() {
    return null;
  }

  @Override public String getPageNum() {
    return null;
  }

  @Override public String getOrderId() {
    return null;
  }

  /**
   * Read again from shared preferences on each call; returns an empty string when no token is
   * stored.
   */
  @Override public String getToken() {
    return getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
  }

  @Override public String getOrderBy() {
    // Fixed sort string handed to the goods model through IGoodsView.
    String method = "sell_num desc";
    return method;
  }

  @Override public String getNoScore() {
    return null;
  }

  @Override public String isShow() {
    return null;
  }

  @Override public void onCategorySuccess(NewCategoryBean newCategoryBean) {

  }

  @Override public void onSortListSuccess(SortBean bean) {

  }

  @Override public void onShopCarSuccess(ShopCarBean shopCarBean) {

  }

  /**
   * Closes the loading dialog and shows a generic request-error toast.
   */
  @Override public void onError(Throwable throwable) {
    CustomDialogUtil.closeDialog(mDialog);
    Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
  }

  @Override public void onRandomListSuccess(GoodsBean bean) {

  }

  @Override public void onOrderBySuccess(RandomBean bean) {
    if (bean != null) {
      CustomDialogUtil.closeDialog(mDialog);
      // A result of 0 is treated as success; any other value shows the server's message instead.
      if (bean.getResult() == 0) {
        List<RandomBean.ObjectBean.ListBean> list = bean.getObject().getList();
        // Keeps at most the first 10 goods: 25 items give indices 0 to 9, and 4 items are all
        // kept. subList is a view, so addAll copies its items into recommendlist.
        List<RandomBean.ObjectBean.ListBean> results = list.subList(0, Math.min(10, list.size()));
        if (recommendlist != null) {
          recommendlist.clear();
          recommendlist.addAll(results);
          recommendadapter.notifyDataSetChanged();
        }
      } else {
        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * 团购列表
   */
  @Override public void onSuccess(GroupListBean groupListBean) {

  }

  /**
   * Refills the running and upcoming lists and restarts the countdown. Nothing changes when the
   * bean is null or its result is not 0.
   */
  @Override public void onAllSuccess(GroupAllListBean bean) {
    if (bean != null) {
      if (bean.getResult() == 0) {
        List<GroupAllListBean.ObjectBean.PreheatGroupListBean> pre = bean.getObject().getPreheatGroupList();
        List<GroupAllListBean.ObjectBean.RunningGroupListBean> run = bean.getObject().getRunningGroupList();
        if (runlist != null) {
          runlist.clear();
          // Only the first running group's products are shown; products of any later running group
          // are ignored.
          if (run != null && run.size() > 0) {
            // The countdown row, the running list and its tab label are shown or hidden together.
            mLlAllGroupFinish.setVisibility(View.VISIBLE);
            mRvRunList.setVisibility(View.VISIBLE);
            mTvGroupRun.setVisibility(View.VISIBLE);
            List<GroupAllListBean.ObjectBean.RunningGroupListBean.GroupProductListBean> items = run.get(0).getGroupProductList();
            runlist.addAll(items);
            runAdapter.notifyDataSetChanged();
          } else {
            mLlAllGroupFinish.setVisibility(View.GONE);
            mRvRunList.setVisibility(View.GONE);
            mTvGroupRun.setVisibility(View.GONE);
          }
        }
        if (beginlist != null) {
          beginlist.clear();
          // Every preheat group becomes one row; its products are bound inside that row.
          if (pre != null && pre.size() > 0) {
            mRvBeginList.setVisibility(View.VISIBLE);
            beginlist.addAll(pre);
            beginAdapter.notifyDataSetChanged();
          } else {
            mRvBeginList.setVisibility(View.GONE);
          }
        }
        //开始倒计时
        if (bean.getObject().getRunningGroupList() != null && bean.getObject().getRunningGroupList().size() > 0) {
          Long timestamp = bean.getObject().getRunningGroupList().get(0).getTimestamp();
          GroupCounTime dt = new GroupCounTime(timestamp, 1000);
          if (mGroupTimer != null) {
            mGroupTimer.cancel();
          }
          mGroupTimer = dt;
          dt.start();
        } else {
          // Also hides the tab label and countdown row when there is no running group, which the
          // list branch above already does.
          mTvGroupRun.setVisibility(View.GONE);
          mLlAllGroupFinish.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override public void onDeleteSuccess(IsRegisteredBean isRegisteredBean) {

  }

  /**
   * Formats the remaining milliseconds as days, hours, minutes and seconds on each tick and writes
   * them into mTvTimeFinish.
   */
  private class GroupCounTime extends CountDownTimer {
    public GroupCounTime(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override public void onTick(long millisUntilFinished) {

      // Each unit subtracts the larger units already counted. For example, 90061000 ms gives day
      // 1, hour 25-24=1, minute 1501-1440-60=1 and second 90061-86400-3600-60=1, shown as "01天
      // 01: 01: 01".
      long day = millisUntilFinished / (24 * 60 * 60 * 1000);
      long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
      long min = ((millisUntilFinished / (60 * 1000) - day * 24 * 60) - hour * 60);
      long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
      // Each value under 10 gets a leading zero; larger values keep all their digits, so 120 days
      // stays "120".
      String dayStr = (day < 10) ? "0" + day + "天  " : day + "天  ";
      String hourStr = (hour < 10) ? "0" + hour : String.valueOf(hour);
      String minStr = (min < 10) ? "0" + min : String.valueOf(min);
      String sStr = (s < 10) ? "0" + s : String.valueOf(s);
      mTvTimeFinish.setText(dayStr + hourStr + ": " + minStr + ": " + sStr);
    }

    /**
     * Does nothing, so the label keeps the text from the last tick.
     */
    @Override public void onFinish() {

    }
  }
}
