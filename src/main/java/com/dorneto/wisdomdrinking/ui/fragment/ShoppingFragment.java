/*
 * Builds the shop tab screen: a top banner, a water entry image, a channel grid, a category grid,
 * activity banners, a group-buy section with a countdown, and a paged two-column goods grid with
 * three sort tabs. onCreateView creates four model objects, each given this fragment as its view.
 * onViewCreated and onResume then start the requests. The matching callbacks refill the fragment's
 * shared lists and either notify or rebuild the adapters bound to them. Paging state (pageNum,
 * mIsLastPage, mIsLoadingMore) is shared by the load-more listener, the tab and refresh handlers,
 * onGoodslistSuccess and onError. Actions that need login check the token saved in shared
 * preferences and send the user to the login screen when it is empty.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.adapter.ImageAdapter;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.goods.GoodsWebviewActivity;
import com.dorneto.wisdomdrinking.ui.goods.ProductClassificationActivity;
import com.dorneto.wisdomdrinking.ui.goods.ShopCarActivity;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.goods.model.GoodsCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.groupbuy.GroupDetailActivity;
import com.dorneto.wisdomdrinking.ui.groupbuy.LimitedGroupBuyActivity;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupAllListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupView;
import com.dorneto.wisdomdrinking.ui.home.MessageCenterActivity;
import com.dorneto.wisdomdrinking.ui.home.entity.ArticleBean;
import com.dorneto.wisdomdrinking.ui.home.entity.BannerBean;
import com.dorneto.wisdomdrinking.ui.home.entity.GetInformBean;
import com.dorneto.wisdomdrinking.ui.home.entity.HomeSortBean;
import com.dorneto.wisdomdrinking.ui.home.entity.InformListBean;
import com.dorneto.wisdomdrinking.ui.home.entity.NoticeBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInfoBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInformBean;
import com.dorneto.wisdomdrinking.ui.home.model.BannerPresenterCompl;
import com.dorneto.wisdomdrinking.ui.home.model.MessageCompl;
import com.dorneto.wisdomdrinking.ui.home.presenter.IBannerView;
import com.dorneto.wisdomdrinking.ui.home.presenter.IMessageView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.ui.mydata.SearchActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;

/**
 * One fragment acts as the view for the banner, goods, message and group models. Each model's
 * result type selects its own overload of onSuccess or its own named callback. The getters further
 * down hand fixed or current request parameters to whichever model asks for them.
 */
public class ShoppingFragment extends Fragment implements View.OnClickListener, IBannerView, IGoodsView, IMessageView, IGroupView {

    @BindView(R.id.banner_shop)
    Banner mBanner;
    @BindView(R.id.card_banner_shop)
    CardView mCardBanner;
    @BindView(R.id.tv_groupping)
    TextView mTvGroupping;
    @BindView(R.id.tv_next_group)
    TextView mTvNextGroup;
    @BindView(R.id.tv_preheat_time)
    TextView mTvPreheatTime;
    @BindView(R.id.tv_more_limite)
    TextView mTvMoreLimite;
    @BindView(R.id.recyclerview_limite)
    RecyclerView mRvLimite;
    @BindView(R.id.tv_all_buy)
    TextView mTvAllBug;
    @BindView(R.id.tv_carefully_chosen)
    TextView mTvCarefullyChosen;
    @BindView(R.id.ll_all_goods)
    LinearLayout mLlAllGoods;
    @BindView(R.id.tv_sellwell_goods)
    TextView mTvSellwellGoods;
    @BindView(R.id.ll_sellwell_goods)
    LinearLayout mLlWellGoods;
    @BindView(R.id.tv_buy_diffrent)
    TextView mTvBuyDiffrent;
    @BindView(R.id.tv_new_goods)
    TextView mTvNewGoods;
    @BindView(R.id.ll_new_goods)
    LinearLayout mLlNewGoods;
    /**
     * Row holding the running and preheat tab switch. onSuccess(GroupListBean) shows it only when
     * both groups have products.
     */
    @BindView(R.id.ll_group_tab)
    LinearLayout mLlGroupTab;
    /**
     * Preheat start time shown inside the tabbed layout. tv_next_group fills it and shows it when
     * the preheat tab is chosen.
     */
    @BindView(R.id.tv_group_time_preheat)
    TextView mTvGroupTimePreheat;
    @BindView(R.id.ll_group_distance)
    LinearLayout mLlGroupDistance;
    @BindView(R.id.tv_group_distance_tab)
    TextView mTvGroupDistanceTab;
    /**
     * Single-line running countdown written by MyCounTime on every tick in the tabbed layout.
     */
    @BindView(R.id.tv_group_time_running)
    TextView mTvGroupTimeRun;
    /**
     * Container for the per-unit countdown used when only a running group exists. BlackCounTime
     * hides it in onFinish.
     */
    @BindView(R.id.ll_black_time)
    LinearLayout mLlBlackTime;
    @BindView(R.id.ll_group_shop)
    LinearLayout mLlGroupShop;
    @BindView(R.id.iv_drink_water)
    ImageView mIvDrinkWater;
    @BindView(R.id.tv_all_goods)
    TextView mTvAllGoods;
    @BindView(R.id.recycler_all_goods)
    RecyclerView mRlAllGoods;
    @BindView(R.id.recycler_shop_activitys)
    RecyclerView mRvShopActivitys;
    @BindView(R.id.rv_channel)
    RecyclerView mRvChannel;
    @BindView(R.id.rv_classification)
    RecyclerView mRvClassification;
    @BindView(R.id.tv_search_good)
    TextView mTvSearch;
    @BindView(R.id.iv_shop_right)
    ImageButton mIvShopRight;
    /**
     * Day, hour, minute and second fields of the per-unit countdown. BlackCounTime fills them, and
     * checks them for null before writing.
     */
    @BindView(R.id.tv_limite_day)
    TextView mTvDay;
    @BindView(R.id.tv_limite_hour)
    TextView mTvHour;
    @BindView(R.id.tv_limite_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_limite_second)
    TextView mTvSecond;


    /**
     * Pull-down refresh calls the refresh listener set in init. Pull-up calls the load-more
     * listener that drives the goods paging.
     */
    @BindView(R.id.smartrefreshlayout_shop)
    SmartRefreshLayout mRefreshLayout;//下拉刷新控件
    @BindView(R.id.footer_shop)
    ClassicsFooter footer;
    @BindView(R.id.scrollview_shop)
    NestedScrollView mScrollView;
    /**
     * Draggable cart button. Opening the cart needs a saved token, otherwise the login screen
     * opens with request code 2001.
     */
    @BindView(R.id.circle_button)
    DragFloatActionButton mFloatActionButton;
    /**
     * Draggable button that scrolls mScrollView back to the top.
     */
    @BindView(R.id.circle_top)
    DragFloatActionButton mFloatActionTop;

    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    private Unbinder unbinder;
    /**
     * Cached login token, read again in onViewCreated, onResume and isLogin. The preference
     * default is "", so a missing token is an empty string here. It is appended as-is to the
     * water-entry URL.
     */
    private String mUsertoken;
    private BannerPresenterCompl mBannerPresenterCompl;
    private GoodsCompl mGoodsCompl;
    private MessageCompl mMessageCompl;
    /**
     * bannerType is passed to ImageAdapter for the top banner. groupstate selects the group list:
     * 1 shows running-group products and 2 shows preheat products.
     */
    private int bannerType = 1, groupstate = 1;
    /**
     * Shown as soon as the view is inflated. It is closed by onError, onSuccess(UnreadInformBean)
     * or onSuccess(BannerBean), whichever returns first.
     */
    private Dialog mLoadingDialog;
    private Activity mActivity;
    //分页
    private int pageNum = 1, pageSize = 10;
    /**
     * Copied from the last successful goods page. When true, the next pull-up shows the
     * no-more-data footer instead of sending a request.
     */
    private boolean mIsLastPage;
    /**
     * True only between a load-more request and its answer. It lets onError roll pageNum back for
     * load-more failures and for no other request.
     */
    private boolean mIsLoadingMore;

    private int source;//来源 0综合推荐   1销量    2新品上架
    /**
     * Link of the banner item with classify 1 and area 1. It stays null until a banner response
     * supplies one, and until then the water image ignores taps.
     */
    private String mWaterurl;

    private GroupModel groupModel;
    /**
     * Replaced with the server's list on every successful sort-list response.
     */
    private List<SortBean.ObjectBean> mSortBeanList = new ArrayList<>();
    /**
     * Backing list of goodsadapter. The adapter holds this same reference, so clear and addAll
     * followed by notifyDataSetChanged update the grid. It is cleared before every page-1 request
     * so the response starts a fresh list.
     */
    private List<GoodsBean.ObjectBean.ListBean> datalist = new ArrayList<>();
    /**
     * Backing list of categoryAdapter, capped at four entries by onCategorySuccess.
     */
    private List<NewCategoryBean.ObjectBean> categorylist = new ArrayList<>();
    private List<BannerBean.ObjectBean.ListBean> mTopBannerlist = new ArrayList<>();//头部banner条
    private List<BannerBean.ObjectBean.ListBean> mSpeciallist = new ArrayList<>();//活动banner条
    /**
     * Holds up to seven server channels plus a locally built "more" entry, which is always last.
     */
    private List<BannerBean.ObjectBean.ListBean> mChannellist = new ArrayList<>();//分类栏目位置
    /**
     * mSortadapter, categoryAdapter and activityAdapter. mSortadapter and activityAdapter are
     * rebuilt on each channel or activity response; categoryAdapter is built once and notified.
     */
    private CommonAdapter mSortadapter, categoryAdapter, activityAdapter;
    private CommonAdapter goodsadapter;
    /**
     * The two timers run the group countdown, one for the tabbed layout and one for the
     * running-only layout. Both are cancelled in onDestroyView.
     */
    private MyCounTime mCounTime;
    private CountDownTimer mBlackCounTime;
    /**
     * Query suffixes appended to web links before the token. webResource is used when the link has
     * no "?" and webResourceAnd when it does. For example, "page" becomes
     * "page?sourceApp=app&token=abc", and "page?id=5" becomes "page?id=5&sourceApp=app&token=abc".
     */
    private String webResource = "?sourceApp=app&token=";
    private String webResourceAnd = "&sourceApp=app&token=";

    /**
     * Stores param1 in the argument bundle under the key "string", so the value survives the
     * fragment being recreated by the system.
     */
    public static ShoppingFragment newInstance(String param1) {
        ShoppingFragment fragment = new ShoppingFragment();
        Bundle args = new Bundle();
        args.putString("string", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host context is cast to Activity, so the fragment must be attached to an Activity.
     * mActivity is set here, before onCreateView, because onCreateView and every later method use
     * it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Inflates and binds the layout and shows the loading dialog. It also creates the four models
     * with this fragment as their view. The models must exist here because onViewCreated and
     * onResume call them immediately afterwards.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping, container, false);
        Fresco.initialize(mActivity);
        unbinder = ButterKnife.bind(this, view);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(mActivity, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        mBannerPresenterCompl = new BannerPresenterCompl(mActivity, this);
        mGoodsCompl = new GoodsCompl(mActivity, this);
        mMessageCompl = new MessageCompl(mActivity, this);
        groupModel = new GroupModel(mActivity, this);
        return view;
    }

    /**
     * Sets up and starts loading in this order: token, click and refresh listeners, the group-list
     * request, the goods and category adapters, then the first goods page. initGoods must run
     * before goodsList so goodsadapter exists when onGoodslistSuccess notifies it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUsertoken = mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        init();
        groupModel.getGroupList();
        initGoods();
        initCategory();
        mGoodsCompl.goodsList();
    }

    /**
     * Wires the shared onClick handler to the header, group, search and floating-button views, and
     * configures the refresh layout's pull-down and pull-up behaviour.
     */
    private void init() {
        //点击事件
        mTvGroupping.setOnClickListener(this);
        mTvNextGroup.setOnClickListener(this);
        mFloatActionTop.setOnClickListener(this);
        mFloatActionButton.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mIvShopRight.setOnClickListener(this);
        mIvDrinkWater.setOnClickListener(this);
        mTvMoreLimite.setOnClickListener(this);

        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        mRefreshLayout.setEnableNestedScroll(true);
        footer.setFinishDuration(0);
        //设置上拉加载更多
        mRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            if (mIsLastPage) {
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                pageNum++;
                mIsLoadingMore = true;
                mGoodsCompl.goodsList();
            }
        });
        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mRefreshLayout.finishRefresh(500);
            mBannerPresenterCompl.getBannerList();
            mGoodsCompl.getSortList();
            datalist.clear();
            pageNum = 1;
            mGoodsCompl.goodsList();
            mGoodsCompl.newCategory();
            mBannerPresenterCompl.getActivitys();
            mBannerPresenterCompl.getChannel();
        });
    }

    //初始化Banner
    private void initBanner() {
        mBanner.setAdapter(new ImageAdapter(mActivity, mTopBannerlist, bannerType));
        mBanner.setIndicator(new CircleIndicator(mActivity));
        mBanner.setIndicatorGravity(1);
    }

    /**
     * Reads the token again, since login may have happened on another screen. Unread messages are
     * requested only when a token exists. Banners, sort, category, channel and activity data
     * reload on every resume, while the paged goods list is kept as it was.
     */
    @Override
    public void onResume() {

        super.onResume();
        mUsertoken = mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        if (mUsertoken != null && !TextUtils.isEmpty(mUsertoken)) {
            mMessageCompl.getTotalMessage();//未读消息
        }
        mBannerPresenterCompl.getBannerList();
        mGoodsCompl.getSortList();
        mGoodsCompl.newCategory();
        mBannerPresenterCompl.getChannel();
        mBannerPresenterCompl.getActivitys();
    }

    /**
     * Bindings are released first, then both timers are cancelled so no further ticks write into
     * this view's text fields after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (null != mCounTime) {
            mCounTime.cancel();
        }
        if (null != mBlackCounTime) {
            mBlackCounTime.cancel();
        }
    }

    /**
     * One handler serves every view registered in init. A blank Intent is created up front and
     * given its target class by the matching case.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Running tab: groupstate becomes 1, the tab styles swap, the running countdown shows
            // and the preheat time hides, then the list is rebuilt from runningGroup.
            case R.id.tv_groupping://拼团详情拼团
                groupstate = 1;
                mTvNextGroup.setBackgroundResource(R.drawable.shape_right_gray);
                mTvGroupping.setBackgroundResource(R.drawable.shape_left_blue);
                mTvNextGroup.setTextColor(getResources().getColor(R.color.color_8));
                mTvGroupping.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvGroupDistanceTab.setVisibility(View.VISIBLE);
                mTvGroupTimeRun.setVisibility(View.VISIBLE);
                mTvGroupTimePreheat.setVisibility(View.GONE);
                initGrouplist();
                break;
            // Preheat tab: groupstate becomes 2 and the list is rebuilt from preheatGroup. The tab
            // row is shown only when both groups exist, so preheatGroup has been set before this
            // tab can be tapped.
            case R.id.tv_next_group://拼团详情预热
                groupstate = 2;
                mTvNextGroup.setBackgroundResource(R.drawable.shape_right_blue);
                mTvGroupping.setBackgroundResource(R.drawable.shape_left_gray);
                mTvNextGroup.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvGroupping.setTextColor(getResources().getColor(R.color.color_8));
                mTvGroupDistanceTab.setVisibility(View.GONE);
                initGrouplist();
                mTvGroupTimeRun.setVisibility(View.GONE);
                mTvGroupTimePreheat.setVisibility(View.VISIBLE);
                mTvGroupTimePreheat.setText(preheatGroup.getStartTimeStr() + "开抢");
                break;
            case R.id.circle_top://回到顶部
                // Posted so the scroll runs from the view's message queue rather than inside the
                // click dispatch. The zero-velocity fling comes before the smooth scroll to the
                // top.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fling(0);
                        mScrollView.smoothScrollTo(0, 0);
                    }
                });
                break;
            case R.id.circle_button://购物车
                // The token is read from preferences at tap time rather than from mUsertoken. A
                // logged-out tap opens login through the host activity with code 2001, the code
                // that onActivityResult maps to the cart.
                if (!TextUtils.isEmpty(mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""))) {
                    intent.setClass(mActivity, ShopCarActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, PreLoginActivity.class);
                    mActivity.startActivityForResult(intent, 2001);
                    mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.tv_search_good://搜索商品
                intent.setClass(mActivity, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_shop_right://消息中心
                // Same login gate as the cart button, with code 2002, which onActivityResult maps
                // to the message center.
                if (!TextUtils.isEmpty(mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""))) {
                    intent.setClass(mActivity, MessageCenterActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, PreLoginActivity.class);
                    mActivity.startActivityForResult(intent, 2002);
                    mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.iv_drink_water://饮水入口
                // Does nothing until a banner response has provided the water link.
                if (mWaterurl == null) {
                    break;
                }
                intent.setClass(mActivity, GoodsWebviewActivity.class);
                // The suffix is chosen by "?" as described at webResource. Here the cached
                // mUsertoken is used, so an empty token produces a URL ending in "token=".
                if (mWaterurl.contains("?")) {
                    intent.putExtra("weburl", mWaterurl + webResourceAnd + mUsertoken);
                } else {
                    intent.putExtra("weburl", mWaterurl + webResource + mUsertoken);
                }
                startActivity(intent);
                break;
            case R.id.tv_more_limite://更多限时抢
                intent.setClass(mActivity, LimitedGroupBuyActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the cached token, which can be older than the saved one until onResume or isLogin
     * reads it again.
     */
    @Override
    public String getToken() {
        return mUsertoken;
    }

    /**
     * Both are set by onSuccess(GroupListBean). They are read by initGrouplist and by the preheat
     * tab's start-time text.
     */
    private GroupListBean.ObjectBean.RunningGroupBean runningGroup;
    private GroupListBean.ObjectBean.PreheatGroupBean preheatGroup;

    /**
     * groupstate selects which group's product list is shown. A null product list leaves whatever
     * adapter mRvLimite already had.
     */
    private void initGrouplist() {
        if (groupstate == 1) {//拼团中
            List<GroupListBean.ObjectBean.RunningGroupBean.GroupProductListBean> groupProductList = runningGroup.getGroupProductList();
            if (groupProductList != null) {
                initRunningAdapter(groupProductList);
            }

        } else if (groupstate == 2) {//预热中
            List<GroupListBean.ObjectBean.PreheatGroupBean.GroupProductListBeanX> list = preheatGroup.getGroupProductList();
            if (list != null) {
                initPreheatAdapter(list);
            }
        }
    }

    /**
     * Shows at most the first two preheat products. For example, five products become rows 0 and 1
     * through a subList view of the original list. Clicks index into the full list, which matches
     * the rows because the shown rows are its prefix.
     */
    private void initPreheatAdapter(List<GroupListBean.ObjectBean.PreheatGroupBean.GroupProductListBeanX> groupProductList) {
        List<GroupListBean.ObjectBean.PreheatGroupBean.GroupProductListBeanX> list;
        if (groupProductList.size() > 2) {
            list = groupProductList.subList(0, 2);
        } else {
            list = groupProductList;
        }
        CommonAdapter<GroupListBean.ObjectBean.PreheatGroupBean.GroupProductListBeanX> preheatadapter = new CommonAdapter<GroupListBean.ObjectBean.PreheatGroupBean.GroupProductListBeanX>(mActivity, R.layout.item_limite, list) {
            @Override
            protected void convert(ViewHolder holder, GroupListBean.ObjectBean.PreheatGroupBean.GroupProductListBeanX bean, int position) {
                TextView tv = holder.getView(R.id.tv_old_price);
                // The strike-through bit is OR-ed into the current paint flags so the other flags
                // already set on the old-price text are kept.
                tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv.setText("￥" + bean.getProductEntityPrice());
                holder.setText(R.id.tv_name_limite, bean.getProductName());
                holder.setText(R.id.tv_price_limite, "￥" + bean.getPrice());
                holder.getView(R.id.tv_group_number).setVisibility(View.GONE);
                holder.setText(R.id.tv_group_look, "去看看");
                String url = "";
                url = bean.getOuterPic();
                // outerPic may hold several comma-separated images, and only the first is loaded.
                // For example, "a.png,b.png" loads "a.png".
                if (url.contains(",")) {
                    String[] split = url.split(",");
                    url = split[0];
                }
                Glide.with(mActivity).load(url)
                        .apply(new RequestOptions().
                                placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_pic_limite));
                // Hides the divider under the last visible row. With two or more products that row
                // is position 1, and with one product it is the only row.
                if (groupProductList.size() >= 2) {
                    if (position == 1) {
                        holder.getView(R.id.view_group).setVisibility(View.GONE);
                    }
                } else if (groupProductList.size() == 1) {
                    holder.getView(R.id.view_group).setVisibility(View.GONE);
                }

            }
        };
        mRvLimite.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvLimite.setAdapter(preheatadapter);
        preheatadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //详情
                Intent intent = new Intent(mActivity, GroupDetailActivity.class);
                intent.putExtra("productId", groupProductList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    /**
     * Same layout and two-row limit as initPreheatAdapter, applied to running-group products. The
     * group-count label is hidden here too.
     */
    private void initRunningAdapter(List<GroupListBean.ObjectBean.RunningGroupBean.GroupProductListBean> groupProductList) {
        List<GroupListBean.ObjectBean.RunningGroupBean.GroupProductListBean> beanList;
        if (groupProductList.size() > 2) {
            beanList = groupProductList.subList(0, 2);
        } else {
            beanList = groupProductList;
        }
        CommonAdapter<GroupListBean.ObjectBean.RunningGroupBean.GroupProductListBean> runningadapter = new CommonAdapter<GroupListBean.ObjectBean.RunningGroupBean.GroupProductListBean>(mActivity, R.layout.item_limite, beanList) {

            @Override
            protected void convert(ViewHolder holder, GroupListBean.ObjectBean.RunningGroupBean.GroupProductListBean bean, int position) {
                holder.getView(R.id.tv_group_number).setVisibility(View.GONE);//拼团中不显示已拼
                TextView tv = holder.getView(R.id.tv_old_price);
                tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv.setText("￥" + bean.getProductEntityPrice());
                holder.setText(R.id.tv_name_limite, bean.getProductName());
                holder.setText(R.id.tv_price_limite, "￥" + bean.getPrice());
                String url = "";
                url = bean.getOuterPic();
                // Only the first comma-separated image is loaded, as in the preheat adapter.
                if (url.contains(",")) {
                    String[] split = url.split(",");
                    url = split[0];
                }
                Glide.with(mActivity).load(url)
                        .apply(new RequestOptions().
                                placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_pic_limite));
                // Hides the divider under row 1 when at least two products exist, or under the
                // only row when there is one.
                if (groupProductList.size() >= 2) {
                    if (position == 1) {
                        holder.getView(R.id.view_group).setVisibility(View.GONE);
                    }
                } else if (groupProductList.size() == 1) {
                    holder.getView(R.id.view_group).setVisibility(View.GONE);
                }

            }
        };
        mRvLimite.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvLimite.setAdapter(runningadapter);
        runningadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转到拼团详情页
                Intent intent = new Intent(mActivity, GroupDetailActivity.class);
                intent.putExtra("productId", groupProductList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    //分类
    private void initCategory() {
        categoryAdapter = new CommonAdapter<NewCategoryBean.ObjectBean>(mActivity, R.layout.item_sort, categorylist) {
            @Override
            protected void convert(ViewHolder holder, NewCategoryBean.ObjectBean objectBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_sort_my);
                Glide.with(mActivity).load(categorylist.get(position).getIcon()).into(imageView);
            }
        };
        GridLayoutManager layout = new GridLayoutManager(mActivity, 2);
        mRvClassification.setLayoutManager(layout);
        mRvClassification.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
                // The category page URL is built from the base constant, the token read at tap
                // time, and "&categoryId=" plus the tapped entry's id.
                intent.putExtra("weburl", Constant.baseweburl_productionList + mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "") + "&categoryId=" + categorylist.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Rebuilt on every channel response over mChannellist, which then holds at least the "more"
     * entry. The width set from the list size is overwritten by the second assignment, so each
     * cell ends up a quarter of the screen width; a 1080-pixel-wide display gives 270.
     */
    private void initClassification() {
        mSortadapter = new CommonAdapter<BannerBean.ObjectBean.ListBean>(mActivity, R.layout.item_channel, mChannellist) {
            @Override
            protected void convert(ViewHolder holder, BannerBean.ObjectBean.ListBean bean, int position) {
                int w = mActivity.getWindowManager().getDefaultDisplay().getWidth() / mChannellist.size();
                LinearLayout linearLayout = holder.getView(R.id.ll_sort);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = w;
                holder.setText(R.id.tv_sortname, bean.getTitle());
                ImageView img = holder.getView(R.id.iv_sortpic);
                Glide.with(mActivity).load(bean.getPic()).into(img);
                holder.getView(R.id.ll_sort).getLayoutParams().width = mActivity.getWindowManager().getDefaultDisplay().getWidth() / 4;
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        mRvChannel.setLayoutManager(layoutManager);
        mRvChannel.setAdapter(mSortadapter);
        mSortadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The last position is always the local "more" entry added by onChannelSuccess and
                // opens the category screen. Other entries open their androidUrl with the query
                // suffix and the token read at tap time.
                if (position == mChannellist.size() - 1) {//跳转到分类列表
                    Intent intent = new Intent(mActivity, ProductClassificationActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
                    if (mChannellist.size() > 0) {
                        String androidUrl = mChannellist.get(position).getAndroidUrl();
                        // An empty link fails this check and takes the "?sourceApp" suffix.
                        if (!TextUtils.isEmpty(androidUrl) && androidUrl.contains("?")) {
                            intent.putExtra("weburl", mChannellist.get(position).getAndroidUrl() + webResourceAnd + mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""));
                        } else {
                            intent.putExtra("weburl", mChannellist.get(position).getAndroidUrl() + webResource + mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""));
                        }
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Each of the three tabs restyles the tab row, empties datalist, sets source (0 recommended, 1
     * best-selling, 2 new arrivals), resets pageNum to 1 and requests again. The goods adapter is
     * then built over datalist.
     */
    private void initGoods() {
        mLlAllGoods.setOnClickListener(v -> {
            mTvAllGoods.setTextColor(getResources().getColor(R.color.color_119BFF));
            mTvCarefullyChosen.setTextColor(getResources().getColor(R.color.colorWhite));
            mTvCarefullyChosen.setBackgroundResource(R.drawable.shape_botton);
            mTvSellwellGoods.setTextColor(getResources().getColor(R.color.color_3));
            mTvAllBug.setTextColor(getResources().getColor(R.color.color_8));
            mTvAllBug.setBackgroundResource(0);
            mTvNewGoods.setTextColor(getResources().getColor(R.color.color_3));
            mTvBuyDiffrent.setTextColor(getResources().getColor(R.color.color_8));
            mTvBuyDiffrent.setBackgroundResource(0);
            // Emptied before the request so the page-1 response appended in onGoodslistSuccess
            // starts the list afresh.
            datalist.clear();
            source = 0;
            pageNum = 1;
            mGoodsCompl.goodsList();
        });

        mLlWellGoods.setOnClickListener(v -> {
            mTvAllGoods.setTextColor(getResources().getColor(R.color.color_3));
            mTvCarefullyChosen.setTextColor(getResources().getColor(R.color.color_8));
            mTvCarefullyChosen.setBackgroundResource(0);
            mTvSellwellGoods.setTextColor(getResources().getColor(R.color.color_119BFF));
            mTvAllBug.setTextColor(getResources().getColor(R.color.colorWhite));
            mTvAllBug.setBackgroundResource(R.drawable.shape_botton);
            mTvNewGoods.setTextColor(getResources().getColor(R.color.color_3));
            mTvBuyDiffrent.setTextColor(getResources().getColor(R.color.color_8));
            mTvBuyDiffrent.setBackgroundResource(0);
            datalist.clear();
            source = 1;
            pageNum = 1;
            mGoodsCompl.goodsList();
        });
        mLlNewGoods.setOnClickListener(v -> {
            mTvAllGoods.setTextColor(getResources().getColor(R.color.color_3));
            mTvCarefullyChosen.setTextColor(getResources().getColor(R.color.color_8));
            mTvCarefullyChosen.setBackgroundResource(0);
            mTvSellwellGoods.setTextColor(getResources().getColor(R.color.color_3));
            mTvAllBug.setTextColor(getResources().getColor(R.color.color_8));
            mTvAllBug.setBackgroundResource(0);
            mTvNewGoods.setTextColor(getResources().getColor(R.color.color_119BFF));
            mTvBuyDiffrent.setTextColor(getResources().getColor(R.color.colorWhite));
            mTvBuyDiffrent.setBackgroundResource(R.drawable.shape_botton);
            datalist.clear();
            source = 2;
            pageNum = 1;
            mGoodsCompl.goodsList();
        });
        // Matches the first tab, which the layout shows as selected at start.
        source = 0;
        goodsadapter = new CommonAdapter<GoodsBean.ObjectBean.ListBean>(mActivity, R.layout.item_bottom_goods, datalist) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean listBean, int position) {
                ImageView img = holder.getView(R.id.iv_out_pic);
                // Reads from datalist by position, which gives the same item as listBean because
                // the adapter is backed by datalist.
                holder.setText(R.id.tv_name_goods, datalist.get(position).getName());
                // Concatenating with "" turns the price into text for setText.
                holder.setText(R.id.tv_price_goods, "" + datalist.get(position).getPrice());
                Glide.with(mActivity).load(datalist.get(position).getOuterPic()).apply(new RequestOptions().placeholder(R.drawable.icon_default).error(R.drawable.icon_default)).into(img);
            }
        };
        GridLayoutManager layoutmanager = new GridLayoutManager(mActivity, 2);
        mRlAllGoods.setLayoutManager(layoutmanager);
        mRlAllGoods.setAdapter(goodsadapter);
        goodsadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The product id comes from the tapped position in datalist.
                Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                if (datalist != null) {
                    intent.putExtra("productId", datalist.get(position).getId());
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Rebuilt on every activity response. A single activity gets a one-column list so its image
     * takes the full width; zero or two or more activities use a two-column grid.
     */
    private void initActivitys() {
        activityAdapter = new CommonAdapter<BannerBean.ObjectBean.ListBean>(mActivity, R.layout.item_activitys, mSpeciallist) {
            @Override
            protected void convert(ViewHolder holder, BannerBean.ObjectBean.ListBean bean, int position) {
                ImageView img = holder.getView(R.id.iv_activitys);
                Glide.with(mActivity).load(mSpeciallist.get(position).getPic()).into(img);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        if (mSpeciallist.size() == 1) {
            mRvShopActivitys.setLayoutManager(linearLayoutManager);
        } else {
            mRvShopActivitys.setLayoutManager(gridLayoutManager);
        }
        mRvShopActivitys.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
                // Links that already contain "?" get webResourceAnd, while empty links or links
                // without "?" get webResource, followed by the token read at tap time.
                String androidUrl = mSpeciallist.get(position).getAndroidUrl();
                if (!TextUtils.isEmpty(androidUrl) && androidUrl.contains("?")) {
                    intent.putExtra("weburl", mSpeciallist.get(position).getAndroidUrl() + webResourceAnd + mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""));
                } else {
                    intent.putExtra("weburl", mSpeciallist.get(position).getAndroidUrl() + webResource + mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""));
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Hides the whole group section unless the result code is 0 and an object is present. With
     * running and preheat products both present, it shows the tabs and a single-line countdown.
     * With only running products it shows the per-unit countdown, and with only preheat products
     * it shows the start time. initGrouplist then fills the list for the chosen groupstate.
     */
    @Override
    public void onSuccess(GroupListBean bean) {//团购列表
        if (bean != null) {
            if (bean.getResult() == 0) {
                if (bean.getObject() != null) {
                    if (bean.getObject().getPreheatGroup() == null && bean.getObject().getRunningGroup() == null) {//预热活动和拼团中都为空
                        mLlGroupShop.setVisibility(View.GONE);
                        mRvLimite.setVisibility(View.GONE);
                    } else {
                        runningGroup = bean.getObject().getRunningGroup();
                        preheatGroup = bean.getObject().getPreheatGroup();
                        if (runningGroup != null && preheatGroup != null && runningGroup.getGroupProductList() != null && preheatGroup.getGroupProductList() != null) {
                            // Both groups have products: tabs visible, running tab preselected,
                            // and the running timer started.
                            if (runningGroup.getGroupProductList().size() > 0 && preheatGroup.getGroupProductList().size() > 0) {//拼团中和预热都有数据
                                mLlGroupShop.setVisibility(View.VISIBLE);
                                mRvLimite.setVisibility(View.VISIBLE);
                                mLlGroupTab.setVisibility(View.VISIBLE);
                                mLlGroupDistance.setVisibility(View.VISIBLE);
                                mLlBlackTime.setVisibility(View.GONE);
                                mTvGroupDistanceTab.setVisibility(View.VISIBLE);
                                mTvPreheatTime.setVisibility(View.GONE);
                                mLlBlackTime.setVisibility(View.GONE);
                                groupstate = 1;
                                if (groupstate == 1) {
                                    mTvGroupTimeRun.setVisibility(View.VISIBLE);
                                    mTvGroupTimePreheat.setVisibility(View.GONE);
                                    //拼团
                                    long timestamp = runningGroup.getTimestamp();
                                    mCounTime = new MyCounTime(timestamp, 1000);//拼团默认显示拼团倒计时
                                    mCounTime.start();
                                } else if (groupstate == 2) {
                                    mTvGroupTimeRun.setVisibility(View.GONE);
                                    mTvGroupTimePreheat.setVisibility(View.VISIBLE);
                                    //预热
                                }
                            }
                        } else if (runningGroup != null && runningGroup.getGroupProductList() != null && runningGroup.getGroupProductList().size() > 0 && (preheatGroup == null || preheatGroup.getGroupProductList() == null)) {//只选择拼团
                            groupstate = 1;
                            mLlGroupShop.setVisibility(View.VISIBLE);
                            mRvLimite.setVisibility(View.VISIBLE);
                            mLlGroupTab.setVisibility(View.GONE);
                            mLlGroupDistance.setVisibility(View.GONE);
                            mLlBlackTime.setVisibility(View.VISIBLE);
                            mTvGroupDistanceTab.setVisibility(View.GONE);
                            mTvPreheatTime.setVisibility(View.GONE);
                            mLlBlackTime.setVisibility(View.VISIBLE);

                            long timestamp = runningGroup.getTimestamp();
                            mBlackCounTime = new BlackCounTime(timestamp, 1000);//拼团默认显示拼团倒计时
                            mBlackCounTime.start();

                        } else if (runningGroup == null || (runningGroup.getGroupProductList() == null && preheatGroup != null && preheatGroup.getGroupProductList() != null && preheatGroup.getGroupProductList().size() > 0)) {//只显示预热

                            groupstate = 2;
                            mLlGroupShop.setVisibility(View.VISIBLE);
                            mRvLimite.setVisibility(View.VISIBLE);
                            mLlGroupTab.setVisibility(View.GONE);
                            mLlGroupDistance.setVisibility(View.GONE);
                            mLlBlackTime.setVisibility(View.VISIBLE);
                            mTvGroupDistanceTab.setVisibility(View.GONE);
                            mTvPreheatTime.setVisibility(View.VISIBLE);
                            mLlBlackTime.setVisibility(View.GONE);
                            String startTimeStr = preheatGroup.getStartTimeStr();
                            mTvPreheatTime.setText(startTimeStr + "即将开始");

                        } else {

                            mLlGroupShop.setVisibility(View.GONE);
                            mRvLimite.setVisibility(View.GONE);
                        }
                        // Builds the list for the groupstate chosen above, in every branch that
                        // did not return early on both groups being null.
                        initGrouplist();
                    }
                } else {
                    mLlGroupShop.setVisibility(View.GONE);
                    mRvLimite.setVisibility(View.GONE);
                }
            } else {
                mLlGroupShop.setVisibility(View.GONE);
                mRvLimite.setVisibility(View.GONE);
            }
        }
    }

    //倒计时显示
    private class MyCounTime extends CountDownTimer {
        /**
         * @param millisInFuture    总时长count
         * @param countDownInterval 间隔时间
         */
        public MyCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The constants are int products; 86400000 fits in an int and is widened to long in
            // the division. For example, with 90061000 ms: dd = 1, hh = 25 - 24 = 1, mm = 1501 -
            // 1440 - 60 = 1, ss = 90061 - 86400 - 3600 - 60 = 1.
            long dd = millisUntilFinished / (1000 * 60 * 60 * 24);
            long hh = millisUntilFinished / (1000 * 60 * 60) - dd * 24;
            long mm = millisUntilFinished / (1000 * 60) - dd * 24 * 60 - hh * 60;
            long ss = millisUntilFinished / 1000 - dd * 24 * 60 * 60 - hh * 60 * 60 - mm * 60;
            String day = "";
            String hour = "";
            String minute = "";
            String second = "";
            // Values below 10 get a leading zero. Days of 100 or more are printed unpadded with
            // all their digits.
            if (dd < 10) {
                day = "0" + dd + "天  ";
            } else {
                day = dd + "天  ";
            }
            if (hh < 10) {
                hour = "0" + hh;
            } else {
                hour = String.valueOf(hh);
            }
            if (mm < 10) {
                minute = "0" + mm;
            } else {
                minute = String.valueOf(mm);
            }
            if (ss < 10) {
                second = "0" + ss;
            } else {
                second = String.valueOf(ss);
            }

            // Produces text such as "01天  01: 01: 01".
            mTvGroupTimeRun.setText(day + hour + ": " + minute + ": " + second);
        }

        /**
         * Nothing is done on finish, so the last tick's text stays on screen.
         */
        @Override
        public void onFinish() {

        }
    }

    /**
     * Counts down like MyCounTime but writes each unit into its own view with its unit character.
     * When finished it hides the container.
     */
    private class BlackCounTime extends CountDownTimer {

        /**
         * Creates a countdown
         *
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔
         */
        public BlackCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same split into days, hours, minutes and seconds as MyCounTime.onTick.
            long dd = millisUntilFinished / (1000 * 60 * 60 * 24);
            long hh = millisUntilFinished / (1000 * 60 * 60) - dd * 24;
            long mm = millisUntilFinished / (1000 * 60) - dd * 24 * 60 - hh * 60;
            long ss = millisUntilFinished / 1000 - dd * 24 * 60 * 60 - hh * 60 * 60 - mm * 60;
            // Writing is skipped while any of the four views is null, as ButterKnife leaves them
            // after unbinding.
            if (mTvDay != null && mTvHour != null && mTvMinute != null && mTvSecond != null) {
                if (dd < 10) {
                    mTvDay.setText("0" + dd + "天");
                } else {
                    mTvDay.setText(dd + "天");
                }
                if (hh < 10) {
                    mTvHour.setText("0" + hh + "时");
                } else {
                    mTvHour.setText(hh + "时");
                }
                if (mm < 10) {
                    mTvMinute.setText("0" + mm + "分");
                } else {
                    mTvMinute.setText(mm + "分");
                }
                if (ss < 10) {
                    mTvSecond.setText("0" + ss + "秒");
                } else {
                    mTvSecond.setText(ss + "秒");
                }
            }
        }

        @Override
        public void onFinish() {
            // Hides the per-unit countdown once the time has run out.
            mLlBlackTime.setVisibility(View.GONE);
        }
    }


    /**
     * Fixed request parameters returned to whichever model asks this view for them.
     */
    @Override
    public String isShow() {
        return "1";
    }

    @Override
    public String getScore() {
        return "1";
    }

    @Override
    public String getIsScore() {
        return "0";
    }

    @Override
    public String getNoScore() {
        return "0";
    }

    @Override
    public String getArea() {
        return "";
    }

    /**
     * Status, type, notice type and order id are returned as null rather than as a value.
     */
    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    /**
     * Current page as a decimal string; after two successful load-mores it is "3".
     */
    @Override
    public String getPageNum() {
        return String.valueOf(pageNum);
    }

    @Override
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    /**
     * "0", "1" or "2" according to the selected goods tab.
     */
    @Override
    public String getSource() {
        return String.valueOf(source);
    }

    @Override
    public String getOrderBy() {
        // Returned already percent-encoded, with %20 standing for the space in the sort
        // expression.
        return "sell_num%20desc";
    }

    @Override
    public String getNoticeType() {
        return null;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    /**
     * These callbacks receive results this screen does not show and leave them unused.
     */
    @Override
    public void onSuccess(UnreadInfoBean bean) {

    }

    @Override
    public void onSuccess(BaseInfoBean bean) {

    }

    @Override
    public void onShopCarSuccess(ShopCarBean bean) {

    }

    @Override
    public void onOrderBySuccess(RandomBean bean) {

    }

    @Override
    public void onDeleteSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onAllSuccess(GroupAllListBean bean) {

    }

    /**
     * Failure callback shared by the view interfaces. It closes the loading dialog and shows a
     * generic error toast. After a failed load-more it also clears the flag, steps pageNum back
     * and ends the footer so the user can pull again.
     */
    @Override
    public void onError(Throwable msg) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            pageNum--;
            mRefreshLayout.finishLoadmore();
        }
        Toast.makeText(mActivity, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the loading dialog, then shows the unread icon when the count is non-zero and a token
     * exists. isLogin runs only for a non-zero count because of the && order, and with no token it
     * opens the login screen as a side effect.
     */
    @Override
    public void onSuccess(UnreadInformBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null) {
            if (bean.getResult() == 0) {
                if (bean.getObject() != 0 && isLogin()) {
                    mIvShopRight.setImageResource(R.drawable.icon_message_shop);
                } else {
                    mIvShopRight.setImageResource(R.drawable.icon_readed_message);
                }
            }
        }
    }

    //分类列表
    @Override
    public void onSortListSuccess(SortBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                if (mSortBeanList != null) {
                    mSortBeanList.clear();
                    mSortBeanList.addAll(bean.getObject());
                }
            } else {
                Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHomeSortSuccess(HomeSortBean bean) {

    }

    @Override
    public void onGoodsSuccess(GoodsBean bean) {

    }

    /**
     * The load-more flag is cleared before any check, so every response ends load-more mode. On
     * result 0 the page is appended and the last-page flag updated. For example, two pages of 10
     * leave 20 rows in datalist.
     */
    @Override
    public void onGoodslistSuccess(GoodsBean bean) {
        mIsLoadingMore = false;
        if (bean != null) {
            if (bean.getResult() == 0) {
                if (datalist != null) {
                    mIsLastPage = bean.getObject().isIsLastPage();
                    mRefreshLayout.finishLoadmore();
                    datalist.addAll(bean.getObject().getList());
                    goodsadapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNewsSuccess(ArticleBean bean) {

    }

    /**
     * Keeps at most the first four categories; six returned categories become the first four. The
     * shared list is then notified.
     */
    @Override
    public void onCategorySuccess(NewCategoryBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                categorylist.clear();
                if (bean.getObject().size() > 4) {
                    categorylist.addAll(bean.getObject().subList(0, 4));
                } else {
                    categorylist.addAll(bean.getObject());
                }
                categoryAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRandomListSuccess(GoodsBean bean) {

    }

    /**
     * Closes the loading dialog and sorts each item by classify and area. (1,1) sets the water
     * link and image, and (1,3) or (1,4) is skipped. (0,1), or area 2 with any classify, goes into
     * the top banner. Other pairs are ignored. For example, [(1,1),(0,1),(5,2),(1,3)] sets the
     * water entry and gives a two-item banner.
     */
    @Override
    public void onSuccess(BannerBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null) {
            if (bean.getResult() == 0) {
                List<BannerBean.ObjectBean.ListBean> list = bean.getObject().getList();
                mTopBannerlist.clear();
                for (int i = 0; i < bean.getObject().getList().size(); i++) {
                    if (list.get(i).getClassify() == 1 && list.get(i).getArea() == 1) {
                        // Only overwritten when such an item arrives, so a response without one
                        // keeps the previous link.
                        mWaterurl = list.get(i).getAndroidUrl();
                        Glide.with(mActivity).load(list.get(i).getPic()).into(mIvDrinkWater);
                    } else if ((list.get(i).getClassify() == 1 && list.get(i).getArea() == 3) ||
                            (list.get(i).getClassify() == 1 && list.get(i).getArea() == 4)) {
                        //不加入头部banner
                    } else if ((list.get(i).getClassify() == 0 && list.get(i).getArea() == 1) || list.get(i).getArea() == 2) {
                        mTopBannerlist.add(list.get(i));
                        initBanner();
                    }

                }
            }
        } else {
            Toast.makeText(mActivity, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(GetInformBean bean) {

    }

    @Override
    public void onSuccess(InformListBean bean) {

    }

    @Override
    public void onNoticeSuccess(NoticeBean bean) {

    }

    /**
     * Keeps at most seven server channels and then appends a local "更多分类" entry (classify 1, area
     * 4, type 1), so the four-column grid holds at most two rows. For example, ten channels become
     * seven plus "more", and an empty list leaves only "more". onItemClick relies on that entry
     * being last.
     */
    @Override
    public void onChannelSuccess(BannerBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                List<BannerBean.ObjectBean.ListBean> list = bean.getObject().getList();
                BannerBean.ObjectBean.ListBean viewmore = new BannerBean.ObjectBean.ListBean();
                viewmore.setTitle("更多分类");
                viewmore.setClassify(1);
                viewmore.setArea(4);
                viewmore.setType(1);
                viewmore.setPic("http://images.example/crop/category/more_category.png");
                if (mChannellist != null) {
                    mChannellist.clear();
                    if (list.size() > 7) {
                        mChannellist.addAll(list.subList(0, 7));
                        mChannellist.add(viewmore);
                        initClassification();
                    } else {
                        mChannellist.addAll(list);
                        mChannellist.add(viewmore);
                        initClassification();
                    }
                }
            } else {
                Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaces the activity list and rebuilds its adapter, so the one-item versus grid layout
     * choice is made again on each response.
     */
    @Override
    public void onActivitysSuccess(BannerBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                if (mSpeciallist != null) {
                    mSpeciallist.clear();
                    mSpeciallist.addAll(bean.getObject().getList());
                    initActivitys();
                }
            } else {
                Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the token again. When it is empty, the login screen opens from the fragment and false
     * is returned. Request code 0 matches neither branch of onActivityResult, so returning from
     * that login screen triggers nothing further here.
     */
    private boolean isLogin() {
        mUsertoken = mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        if (mUsertoken == null || TextUtils.isEmpty(mUsertoken)) {//未登录
            startActivityForResult(new Intent(mActivity, PreLoginActivity.class), 0);
            mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return false;
        }
        return true;
    }

    /**
     * After the login screen for codes 2001 and 2002, the saved token is checked again. If it is
     * now present, the cart or the message center is opened; if not, nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            if (!TextUtils.isEmpty(mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""))) {
                startActivity(new Intent(mActivity, ShopCarActivity.class));
            }
        } else if (requestCode == 2002) {
            if (!TextUtils.isEmpty(mActivity.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""))) {
                startActivity(new Intent(mActivity, MessageCenterActivity.class));
            }
        }
    }

    /**
     * Fixed parameters: the pid is "0", while page number and inform type are null.
     */
    @Override
    public String getPid() {
        return "0";
    }

    @Override
    public String getPageNo() {
        return null;
    }

    @Override
    public String getInformType() {
        return null;
    }
}
