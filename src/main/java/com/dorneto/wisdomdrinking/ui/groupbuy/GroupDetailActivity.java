/*
 * Shows a group-buy product page and drives the purchase flow from it. onCreate asks
 * GroupDetailModel for the goods info. The first onSuccess fills the price, status buttons,
 * countdown, banner, long detail image, share picture and specification dialog, and then requests
 * the open group orders. The second onSuccess lists those orders, each row with its own countdown.
 * The specification dialog keeps the selected attribute ids and recomputes the clickable ids with
 * getList3, and a selection that covers every attribute group fixes mEntityId. The buy button
 * checks the payment choice and the login token. getGroupOrderData then builds GroupCalculateBean
 * JSON and, depending on specitiontag, either checks the group through requsetData or opens
 * GroupCalculateActivity.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.goods.adapter.ProductAdapter;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalculateBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderPageBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupDetailModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupGoodsDetailView;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.SaveToPicUtils;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.ShareUtils;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.m7.imkfsdk.KfStartHelper;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.dorneto.wisdomdrinking.view.flowlayout.FlowLayout;
import com.dorneto.wisdomdrinking.view.flowlayout.TagAdapter;
import com.dorneto.wisdomdrinking.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.zpayh.hdimage.HDImageView;
import xyz.zpayh.hdimage.ImageSource;
import xyz.zpayh.hdimage.ImageSourceBuilder;

/**
 * Handles clicks for the page, the share dialog and the specification dialog in one onClick. Also
 * acts as the view for GroupDetailModel: the model reads ids through the getters and reports back
 * through the two onSuccess overloads and onError.
 */
public class GroupDetailActivity extends BaseActivity implements View.OnClickListener, IGroupGoodsDetailView {

    private String productName;
    private String mPrice;
    /**
     * Stock of the group product taken from the detail response; a value of 0 disables the buy
     * buttons in detailagetdata, onClick and showSpectifition.
     */
    private int mStock;
    private GroupDetailModel groupModel;
    private List<String> imageList = new ArrayList<>();
    private GroupGoodsDetailBean mDetailBean;
    private Dialog spectifitiondialog;
    private ImageView ivSpectifition;
    private TextView tvSpecificationPrice;
    private TextView tvSpecificationStock;
    private TextView tvSpecificationChecked;
    private Dialog mSharedialog;
    private LinearLayout mLl_pic_share;
    private Dialog loadingDialog;
    private boolean mIsweixinavilible;
    private List<GroupGoodsDetailBean.ObjectBean.ProductAttrListBean> mProductAttrList;
    private List<Integer> mPositionList;
    /**
     * Each entity carries an attr string of attribute ids joined by "_", plus status, stock,
     * price, pic and id. All availability and matching logic reads this list.
     */
    private List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> mGroupProductEntityList;
    private String mOuterPic;
    private int mPersonNum;
    private String mProductEntityPrice;
    private IWXAPI mWxApi;
    private String mSpectionname;
    /**
     * mSpectionname, mSpectionpic, mSpectionprice, mSpectionStock and mEntityId stay null or 0
     * until a complete selection matches an entity. A non-null mEntityId is what getSpectionData
     * accepts as a chosen specification.
     */
    private String mSpectionpic;
    private String mSpectionprice;
    private int mSpectionStock;
    private List<String> attrlist = new ArrayList<>();
    private Long mEntityId;
    /**
     * Group order id of the open-group row whose join button was tapped; used by the specitiontag
     * 2 path when no groupdetailname extra was passed.
     */
    private Long mAddgroupOrderId;
    /**
     * Their tags hold "0" or "1" as the payment choice; onClick sets at most one of them to "1" at
     * a time.
     */
    private ImageButton ivCheckScore, ivCheckCash;
    /**
     * Both lists are reused across requests; getGroupOrderData clears them after every build, so
     * each request carries at most one entry.
     */
    private List<GroupCalculateBean.CashListBean> cashlistbean = new ArrayList<>();
    private List<GroupCalculateBean.ScoreListBean> scorelistbean = new ArrayList<>();
    private Long mGroupId;
    private TextView mTvName, mTvGroupBuy;
    /**
     * 1 means start a new group and 2 means join an existing group order. It is set by onClick and
     * showSpectifition and read by getGroupOrderData.
     */
    private int specitiontag;
    private GroupTime mGroupTime;
    private List<GroupGoodsDetailBean.ObjectBean.ProductAttrListBean> mOuterAttrList;
    /**
     * Holds the same rows, in the same order, as the list handed to TimerAdapter, so
     * showSpectifition can index it with the adapter position.
     */
    private List<GroupOrderPageBean.ObjectBean.ListBean> datalist = new ArrayList<>();
    private TimerAdapter mTimerAdapter;
    /**
     * JSON built by the last specitiontag 2 pass; the specitiontag 1 pass resends it when the
     * dialog button still shows the label that showSpectifition sets.
     */
    private String mGrouprequsetstr;
    /**
     * Activity status from the group object. Values 0 to 4 pick the label, colour and enabled
     * state of the buy buttons.
     */
    private int mStatus;
    /**
     * Starts as the "groupOrderId" intent extra, or 0 when the extra is absent; a join tap on an
     * open-group row overwrites it.
     */
    private Long mGroupOrderId;
    private Long mGroupProductId;
    private String mGroupdetailname;
    private String detailimg;
    private TextView mTv_no_stock_sp;
    @BindView(R.id.ib_product_customer)
    ImageButton mIbCustomer;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.product_banner)
    Banner mBanner;
    @BindView(R.id.tv_group_no_stock)
    TextView mTvGroupNoStock;
    @BindView(R.id.rv_groupping)
    RecyclerView mRvGroupping;
    @BindView(R.id.rl_detail_group_goods_info)
    RelativeLayout mRlGroupGoodsInfo;
    @BindView(R.id.tv_to_group)
    TextView mTvToGroup;
    @BindView(R.id.tv_group_detail_name)
    TextView mTvProductName;
    @BindView(R.id.iv_detailimg)
    HDImageView mIvDetailimg;
    @BindView(R.id.rl_all_grouping)
    RelativeLayout mRlAllGropping;
    @BindView(R.id.tv_old_group_price)
    TextView mTvGroupOldPrice;
    @BindView(R.id.rl_select_specifications)
    RelativeLayout mRlSelectSpectifications;
    @BindView(R.id.tv_all_groups)
    TextView mTvAllGroups;
    @BindView(R.id.tv_group_detail_day)
    TextView mTvDay;
    @BindView(R.id.tv_group_detail_hour)
    TextView mTvHour;
    @BindView(R.id.tv_group_detail_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_group_detail_second)
    TextView mTvSecond;
    @BindView(R.id.tv_group_detail_price)
    TextView mTvGroupPrice;
    @BindView(R.id.tv_group_detail_begin_over)
    TextView mTvDetailBeginOver;
    @BindView(R.id.tv_group_personnum)
    TextView mTvGroupPersonNum;
    @BindView(R.id.tv_product_havesaled)
    TextView mTvProductHaveSaled;
    @BindView(R.id.ll_groupping)
    LinearLayout mLlGroupping;
    @BindView(R.id.ib_product_share)
    ImageButton mIbShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The WeChat API is created and registered here so that share() can send images later.
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.wxAppid, true);
        mWxApi.registerApp(Constant.wxAppid);
        mIsweixinavilible = WxUtil.isweixinavilible(this);
        // This dialog stays open until onSuccess or onError closes it.
        loadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        loadingDialog.show();
        // Missing extras give 0 for both ids and null for the name. A non-empty name selects the
        // join labels and the intent's group order id later on.
        mGroupProductId = getIntent().getLongExtra("productId", 0);
        mGroupdetailname = getIntent().getStringExtra("groupdetailname");
        mGroupOrderId = getIntent().getLongExtra("groupOrderId", 0);
        groupModel = new GroupDetailModel(this, this);
        // The ids are read from the intent before this call, because the model fetches them
        // through getGroupId and getGoodsId.
        groupModel.getGroupGoodsInfo();
        initView();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_group_detail;
    }


    /**
     * Finds the entity whose attribute ids are all inside the selection: a copy of its ids minus
     * the selection must come out empty. For example, entity "3_7" with selection {3,7} leaves {}
     * and matches, while selection {3} leaves {7} and does not. When several entities match, the
     * last one wins; when none match, the previous values remain.
     */
    private void setTvInfo(Set<String> selectAttrIds) {
        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean : mGroupProductEntityList) {
            Set<String> s = new HashSet<>();
            Collections.addAll(s, bean.getAttr().split("_"));
            s.removeAll(selectAttrIds);
            if (s.size() == 0) {
                //赋值商品价格
                mSpectionprice = bean.getPrice();
                //赋值商品库存
                mSpectionStock = bean.getStock();
                //赋值商品图片
                mSpectionpic = bean.getPic();
                mEntityId = bean.getId();
                StringBuffer stringBuffer = new StringBuffer();
                for (List<String> strings : bean.getAttrList()) {
                    // Each attrList entry is a list whose index 1 holds the text shown; the
                    // entries are joined with trailing spaces into the checked label.
                    stringBuffer.append(strings.get(1)).append(" ");
                }
                mSpectionname = stringBuffer.toString();
            }
        }
        Glide.with(this).load(mSpectionpic).into(ivSpectifition);
        tvSpecificationPrice.setText("\uffe5".concat(mSpectionprice));
        tvSpecificationStock.setText(String.valueOf(mSpectionStock));
        tvSpecificationChecked.setText("\u5df2\u9009\uff1a".concat(mSpectionname));
    }

    /**
     * 方案3，返回当前可以点击的属性
     */
    private Set<String> getList3(Set<String> curSelIds) {
        //可以点击
        Set<String> enableSet = new HashSet<>();
        //与当前选择组合后无货的属性
        Set<String> passiveFailure = new HashSet<>();
        //与已选属性组合后有货的属性
        Set<String> passivFailed = new HashSet<>();
        //与已选属性组合后无货的属性
        Set<String> disableSet = new HashSet<>();
        // An id is clickable if some in-stock entity (status 1 and stock above 0) contains it,
        // unless the current selection blocks it. For each selected id inside an entity, the
        // entity's other ids go to passivFailed when it is in stock and to disableSet otherwise.
        // Example: "1_3" in stock, "1_4" with stock 0, "2_4" in stock, and selection {1}.
        // enableSet is {1,2,3,4}, 3 is passivFailed and 4 is disabled, so the result is {1,2,3}.
        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean : mGroupProductEntityList) {
            Set<String> s = new HashSet<>();
            Collections.addAll(s, bean.getAttr().split("_"));
            // 是否失效
            boolean failed;
            // An entity counts as failed when its status is anything but 1 or its stock is 0 or
            // less.
            if (bean.getStatus() == 1 && bean.getStock() > 0)
                failed = false;
            else
                failed = true;
            if (!failed) {
                enableSet.addAll(s);
            }
            if (curSelIds != null && curSelIds.size() > 0) {
                for (String id : curSelIds) {
                    if (s.contains(id)) {
                        Set<String> temp = new HashSet<>(s);
                        temp.remove(id);
                        if (!failed) {
                            passivFailed.addAll(temp);
                        } else {
                            disableSet.addAll(temp);
                        }
                    }
                }
                // This extra rule covers only entities with three or more ids and at least two
                // selections, and it tests status 0 or stock 0. That is narrower than failed, so
                // an entity with another status and positive stock does not trigger it.
                if (s.size() > 2 && curSelIds.size() > 1 && (bean.getStatus() == 0 || bean.getStock() == 0)) {
                    // 正好相差一个属性时，剩下的属性不可选
                    if (s.size() - curSelIds.size() == 1 && s.containsAll(curSelIds)) {
                        Set<String> rest = new HashSet<>(s);
                        rest.removeAll(curSelIds);
                        passiveFailure.addAll(rest);
                    }
                    // With equal sizes, each selected id is dropped in turn, as if the user
                    // switched that group. Example: selection {1,2,6} and out-of-stock {1,2,5}:
                    // dropping 6 leaves {1,2}, which is contained, so 5 is blocked.
                    if (s.size() == curSelIds.size()) {
                        for (String id : curSelIds) {
                            Set<String> temp = new HashSet<>(curSelIds);
                            temp.remove(id);
                            if (s.containsAll(temp)) {
                                Set<String> rest = new HashSet<>(s);
                                rest.removeAll(temp);
                                passiveFailure.addAll(rest);
                            }
                        }
                    }
                }
            }
        }
        //有货的组合可以补回来
        disableSet.removeAll(passivFailed);
        // What remains is returned, and selectSpeci stores it in the set it names mDisableAttrIds,
        // so that set actually holds the clickable ids.
        enableSet.removeAll(disableSet);
        enableSet.removeAll(passiveFailure);
        return enableSet;
    }

    /**
     * 方案2
     */
    private Set<String> getList(Set<String> curSelIds) {
        //可以点击
        Set<String> enableSet = new HashSet<>();
        //与当前选择组合后无货的属性
        Set<String> passiveFailure = new HashSet<>();
        // Same idea as getList3, with one difference: an in-stock entity adds its ids and skips
        // every further check. The out-of-stock rules then work on s directly, which is safe
        // because s is not read again after them. Finally the ids that getSelectList reports for
        // each selected id are removed.
        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean : mGroupProductEntityList) {
            Set<String> s = new HashSet<>();
            Collections.addAll(s, bean.getAttr().split("_"));
            // 是否失效
            boolean failed;
            if (bean.getStatus() == 1 && bean.getStock() > 0)
                failed = false;
            else
                failed = true;
            if (!failed) {
                enableSet.addAll(s);
                continue;
            }
            // With a null selection, only the ids of in-stock entities are collected and nothing
            // is removed.
            if (curSelIds == null)
                continue;
            if (s.size() > 2 && (bean.getStatus() == 0 || bean.getStock() == 0)) {
                // 处理12,23,14,15, 选择了1,2。 12,23 锁定
                if (s.size() - curSelIds.size() == 1 && s.containsAll(curSelIds)) {
                    // An empty selection never meets either rule here, because s always has more
                    // than two ids.
                    s.removeAll(curSelIds);
                    passiveFailure.addAll(s);
                }
                if (s.size() == curSelIds.size()) {
                    for (String id : curSelIds) {
                        Set<String> temp = new HashSet<>(curSelIds);
                        temp.remove(id);
                        if (s.containsAll(temp)) {
                            s.removeAll(temp);
                            passiveFailure.addAll(s);
                        }
                    }
                }
            }
        }
        //剩下是被动失败的
        Set<String> selectList = new HashSet<>();
        if (curSelIds != null && curSelIds.size() > 0) {
            for (String id : curSelIds) {
                selectList.addAll(getSelectList(mGroupProductEntityList, id));
            }
        }

        enableSet.removeAll(passiveFailure);
        enableSet.removeAll(selectList);

        return enableSet;
    }

    /**
     * Collects the ids that appear with selectAttrId only in failing entities. Ids that also
     * appear with it in an in-stock entity are removed on every pass, whatever order the entities
     * come in. Example: "1_3" with stock 0 and "1_4" in stock, with selectAttrId 1, returns {3}.
     */
    private Set<String> getSelectList(List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> list, String selectAttrId) {
        Set<String> curIds = new HashSet<>();
        Set<String> disableList = new HashSet<>();

        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean : list) {

            Set<String> curSet = new HashSet<>();
            Collections.addAll(curSet, bean.getAttr().split("_"));
            if (curSet.contains(selectAttrId)) {
                curSet.remove(selectAttrId);
                if (bean.getStatus() == 1 && bean.getStock() > 0)
                    curIds.addAll(curSet);
                else
                    disableList.addAll(curSet);
            }
            // 有货的属性不算不可选
            disableList.removeAll(curIds);
        }
        return disableList;
    }

    /**
     * Union of the ids of all in-stock entities; it gives the same set as getList3(null).
     */
    public Set<String> chooesSpection() {
        Set<String> curIds = new HashSet<>();
        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean objectsBean : mGroupProductEntityList) {
            List<String> strings = Arrays.asList(objectsBean.getAttr().split("_"));
            if (objectsBean.getStatus() == 1 && objectsBean.getStock() > 0)
                curIds.addAll(strings);
        }
        return curIds;
    }

    private void selectSpeci() {
        // Builds the dialog once per detail load. Its views are kept in fields so that onClick and
        // showSpectifition can change the button label and state later.
        spectifitiondialog = CustomDialogUtil.AlbumDialog(GroupDetailActivity.this, R.layout.item_group_spectifition);
        spectifitiondialog.setCanceledOnTouchOutside(true);
        ivCheckScore = spectifitiondialog.findViewById(R.id.iv_pay_score);
        ivCheckCash = spectifitiondialog.findViewById(R.id.iv_pay_cash);
        // Both tags start at "0", so the buy button asks for a payment choice until the user taps
        // one.
        ivCheckScore.setTag("0");
        ivCheckCash.setTag("0");
        ivCheckScore.setOnClickListener(this);
        ivCheckCash.setOnClickListener(this);
        ivSpectifition = spectifitiondialog.findViewById(R.id.iv_spectifition_group);
        tvSpecificationPrice = spectifitiondialog.findViewById(R.id.tv_specifications_price_group);
        tvSpecificationStock = spectifitiondialog.findViewById(R.id.tv_stock_spectifition_group);
        tvSpecificationChecked = spectifitiondialog.findViewById(R.id.tv_checked_spectifition_group);
        ImageButton ibClose = spectifitiondialog.findViewById(R.id.ib_close_specfition);
        mTvGroupBuy = spectifitiondialog.findViewById(R.id.tv_group_buy);
        mTv_no_stock_sp = spectifitiondialog.findViewById(R.id.tv_group_no_stock_dialog);
        mTvGroupBuy.setOnClickListener(this);
        ibClose.setOnClickListener(this);
        tvSpecificationPrice.setText(mPrice);
        tvSpecificationStock.setText("\u5e93\u5b58\uff1a" + mStock);
        Glide.with(this).load(mOuterPic).into(ivSpectifition);
        RecyclerView recyclerView = spectifitiondialog.findViewById(R.id.rv_group_outer);
        LinearLayout mLlSepection = spectifitiondialog.findViewById(R.id.ll_group_sepectifition);
        LayoutInflater mInflater = getLayoutInflater();
        // For each attribute group, a name label and a TagFlowLayout of its values are appended to
        // the dialog in list order.
        for (int i = 0; i < mOuterAttrList.size(); i++) {
            TextView textView = new TextView(GroupDetailActivity.this);
            textView.setText(mOuterAttrList.get(i).getName());
            TagFlowLayout flowLayout = new TagFlowLayout(GroupDetailActivity.this);
            List<GroupGoodsDetailBean.ObjectBean.ProductAttrListBean.ProductAttrEntityListBean> productAttrEntityList = mOuterAttrList.get(i).getProductAttrEntityList();
            TagAdapter mTabAdapter = new TagAdapter<GroupGoodsDetailBean.ObjectBean.ProductAttrListBean.ProductAttrEntityListBean>(productAttrEntityList) {
                @Override
                public View getView(FlowLayout parent, int position, GroupGoodsDetailBean.ObjectBean.ProductAttrListBean.ProductAttrEntityListBean o) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tv, flowLayout, false);
                    tv.setText(productAttrEntityList.get(position).getName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    TextView tv = (TextView) view;
                    tv.setBackgroundResource(R.drawable.shape_spectifition_bg);
                    tv.setPadding(16, 10, 16, 10);
                    tv.setTextColor(Color.parseColor("#FF573F"));
                }
            };
            flowLayout.setAdapter(mTabAdapter);
            // The select limit equals the number of attribute groups.
            flowLayout.setMaxSelectCount(mOuterAttrList.size());
            // The tag click only logs the value name; it returns false.
            flowLayout.setOnTagClickListener((view, position, parent) -> {
                Log.e("234567654323456", "onTagClick: " + productAttrEntityList.get(position).getName());
                return false;
            });

            //把整条添加到流式布局里
            mLlSepection.addView(textView);
            mLlSepection.addView(flowLayout);
        }
        // Holds one 0 per attribute group.
        mPositionList = new ArrayList<>();
        for (int i = 0; i < mOuterAttrList.size(); i++) {
            mPositionList.add(0);
        }
        Set<String> mSelectAttrIds = new HashSet<>();
        // A null selection gives every id found in an in-stock entity, so the first render greys
        // out only ids with no stock at all.
        Set<String> mDisableAttrIds = getList3(null);
        SpectifitionAdapter adapter = new SpectifitionAdapter(this, mOuterAttrList, mGroupProductEntityList, mSelectAttrIds, mDisableAttrIds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter reports the whole current selection after each tap, not just the tapped
        // value.
        adapter.setOutOnItemListener((groupPosition, mostInnerPosition, selectAttrIds) -> {
            if (recyclerView.getAdapter() != null) {
                // Only a selection with one id per group is looked up. An entity matches when all
                // of its ids are selected, and its price, stock, picture, id and name are then
                // loaded.
                if (selectAttrIds.size() == mOuterAttrList.size()) {
                    for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean bean : mGroupProductEntityList) {
                        Set<String> prodAttrIds = new HashSet<>();
                        Collections.addAll(prodAttrIds, bean.getAttr().split("_"));
                        prodAttrIds.removeAll(selectAttrIds);
                        if (prodAttrIds.size() == 0) {
                            //赋值商品价格
                            mSpectionprice = bean.getPrice();
                            //赋值商品库存
                            mSpectionStock = bean.getStock();
                            //赋值商品图片
                            mSpectionpic = bean.getPic();
                            mEntityId = bean.getId();
                            StringBuffer stringBuffer = new StringBuffer();
                            for (List<String> strings : bean.getAttrList()) {
                                stringBuffer.append(strings.get(1)).append(" ");
                            }
                            mSpectionname = stringBuffer.toString();
                        }
                    }
                    // Stays false until some full selection has matched, so the dialog keeps the
                    // group-level price and stock shown by the earlier lines.
                    if (mSpectionprice != null && mSpectionname != null) {
                        Glide.with(this).load(mSpectionpic).into(ivSpectifition);
                        tvSpecificationPrice.setText("\uffe5".concat(mSpectionprice));
                        tvSpecificationStock.setText("\u5e93\u5b58\uff1a" + String.valueOf(mSpectionStock));
                        tvSpecificationChecked.setText("\u5df2\u9009\uff1a".concat(mSpectionname));
                    }
                }
                // Both sets are cleared and refilled in place because the adapter was given these
                // same set objects and reads them on rebind.
                mSelectAttrIds.clear();
                mSelectAttrIds.addAll(selectAttrIds);
                mDisableAttrIds.clear();
                //可点击的属性
                mDisableAttrIds.addAll(getList3(selectAttrIds));
                // Rebinds every attribute row so each one re-reads the selected and clickable
                // sets.
                recyclerView.getAdapter().notifyItemRangeChanged(0, mOuterAttrList.size());
            }
        });
    }

    private void setGouppingList(List<GroupOrderPageBean.ObjectBean.ListBean> list) {
        // The model asks for a page size of 2, so the "all groups" link is shown only when a full
        // page came back.
        if (list.size() < 2) {
            mTvAllGroups.setVisibility(View.GONE);
        } else {
            mTvAllGroups.setVisibility(View.VISIBLE);
        }
        mRvGroupping.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is made for each order-page result; onDestroy stops the timers of the
        // current one.
        mTimerAdapter = new TimerAdapter(this, list);
        mRvGroupping.setAdapter(mTimerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerAdapter != null) {
            // Cancels the per-row countdowns, whose onFinish would otherwise keep requesting the
            // order page.
            mTimerAdapter.cancelAllTimers();
        }
    }

    private void showSpectifition(int position) {
        // Join path from an open-group row: specitiontag 2 and the label that getGroupOrderData
        // compares against. A stock of 0 shows the no-stock hint and disables the button.
        specitiontag = 2;
        mTvGroupBuy.setText("\u786e\u5b9a");
        if (mStock == 0) {
            mTvGroupBuy.setBackgroundColor(Color.parseColor("#F28499"));
            mTv_no_stock_sp.setVisibility(View.VISIBLE);
            mTvGroupBuy.setEnabled(false);
        } else {
            mTvGroupBuy.setBackgroundColor(Color.parseColor("#FF0030"));
            mTv_no_stock_sp.setVisibility(View.GONE);
            mTvGroupBuy.setEnabled(true);
        }
        spectifitiondialog.show();
        // The position comes from TimerAdapter, whose list holds the same rows as datalist.
        mAddgroupOrderId = datalist.get(position).getGroupOrderId();
    }

    private void initView() {
        // Runs after ButterKnife.bind in onCreate, so the bound views exist here.
        mRlSelectSpectifications.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mIbShare.setOnClickListener(this);
        mTvToGroup.setOnClickListener(this);
        mTvAllGroups.setOnClickListener(this);
        mIbCustomer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from page views, share-dialog views and specification-dialog views, told
        // apart by view id.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ib_product_customer:
                requsetPermisson();
                break;
            case R.id.ib_product_share:
                shareProduct();
                break;
            case R.id.iv_share_dialog_close:
                mSharedialog.dismiss();
                break;
            case R.id.ll_share_pic://分享图片
                share();
                break;
            case R.id.ll_save_pic://保存图片
                savePic();
                break;
            case R.id.rl_select_specifications:
            case R.id.tv_to_group:
                // Copies the page button states of detailagetdata onto the dialog button. Statuses
                // 0 and 1 use the not-started label and 3 and 4 the ended label, all disabled.
                // Status 2 is enabled unless stock is 0, and here the no-stock hint stays hidden
                // in every case.
                switch (mStatus) {
                    case 0:
                        mTvGroupBuy.setEnabled(false);
                        mTvGroupBuy.setText("\u6d3b\u52a8\u672a\u5f00\u59cb");
                        mTv_no_stock_sp.setVisibility(View.GONE);
                        mTvGroupBuy.setBackgroundColor(Color.parseColor("#888888"));
                        break;
                    case 1:
                        mTv_no_stock_sp.setVisibility(View.GONE);
                        mTvGroupBuy.setEnabled(false);
                        mTvGroupBuy.setText("\u6d3b\u52a8\u672a\u5f00\u59cb");
                        mTvGroupBuy.setBackgroundColor(Color.parseColor("#888888"));
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(mGroupdetailname)) {
                            mTvGroupBuy.setText("\u53c2\u4e0e\u62fc\u56e2");
                        } else {
                            mTvGroupBuy.setText("\u53d1\u8d77\u56e2\u8d2d");
                        }
                        if (mStock == 0) {
                            mTvGroupBuy.setBackgroundColor(Color.parseColor("#F28499"));
                            mTv_no_stock_sp.setVisibility(View.GONE);
                            mTvGroupBuy.setEnabled(false);
                        } else {
                            mTvGroupBuy.setBackgroundColor(Color.parseColor("#FF0030"));
                            mTv_no_stock_sp.setVisibility(View.GONE);
                            mTvGroupBuy.setEnabled(true);
                        }
                        break;
                    case 3:
                        mTv_no_stock_sp.setVisibility(View.GONE);
                        mTvGroupBuy.setEnabled(false);
                        mTvGroupBuy.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                        mTvGroupBuy.setBackgroundColor(Color.parseColor("#888888"));
                        break;
                    case 4:
                        mTv_no_stock_sp.setVisibility(View.GONE);
                        mTvGroupBuy.setEnabled(false);
                        mTvGroupBuy.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                        mTvGroupBuy.setBackgroundColor(Color.parseColor("#888888"));
                        break;
                }
                // A non-zero order id, from the intent or from an earlier row tap, makes this a
                // join (2); otherwise the user starts a new group (1).
                if (mGroupOrderId != 0) {
                    specitiontag = 2;
                } else {
                    specitiontag = 1;
                }
                spectifitiondialog.show();
                break;
            case R.id.tv_all_groups:
                Intent intent1 = new Intent(this, AllGroupsActivity.class);
                intent1.putExtra("groupProductId", mGroupProductId);
                intent1.putExtra("groupId", mGroupId);
                startActivity(intent1);
                break;

            case R.id.ib_close_specfition:
                spectifitiondialog.dismiss();
                break;
            case R.id.iv_pay_score:
                // The two payment buttons act like a radio pair: choosing one resets the other's
                // tag and icon.
                ivCheckScore.setTag("1");
                ivCheckCash.setTag("0");
                ivCheckScore.setImageResource(R.drawable.icon_group_select);
                ivCheckCash.setImageResource(R.drawable.icon_unselect);
                break;
            case R.id.iv_pay_cash:
                ivCheckCash.setTag("1");
                ivCheckScore.setTag("0");
                ivCheckCash.setImageResource(R.drawable.icon_group_select);
                ivCheckScore.setImageResource(R.drawable.icon_unselect);
                break;
            case R.id.tv_group_buy:
                // With neither payment tag at "1", a toast is shown and nothing is sent.
                if (ivCheckScore.getTag().equals("0") && ivCheckCash.getTag().equals("0")) {
                    ShowToast.getInstance(GroupDetailActivity.this, "\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f\uff01", Toast.LENGTH_SHORT);
                } else {
                    // Without a token, the login screen opens with request code 3002, and
                    // onActivityResult continues the order after a successful login.
                    if (!TextUtils.isEmpty(getToken())) {
                        getSpectionData();
                    } else {
                        Intent intent = new Intent(this, PreLoginActivity.class);
                        startActivityForResult(intent, 3002);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
                }
                break;
        }
    }

    /**
     * Matches an entity whose id list has the same size as strings and empties once every string
     * is removed. For example, ["3","7"] matches "7_3", while ["3"] does not. Returns null when no
     * entity matches.
     */
    public Long getEntityId(List<String> strings, List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> objectsBeans) {
        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean objectsBean : objectsBeans) {
            List<String> curSet = new ArrayList<>();
            Collections.addAll(curSet, objectsBean.getAttr().split("_"));
            if (strings.size() == curSet.size()) {
                curSet.removeAll(strings);
                if (curSet.isEmpty())
                    return objectsBean.getId();
            }
        }
        return null;
    }

    public void getSpectionData() {
        // mEntityId is set only when a full selection matched an entity in the dialog listener or
        // setTvInfo.
        if (mEntityId != null) {
            getGroupOrderData();
        } else {
            ShowToast.getInstance(GroupDetailActivity.this, "\u8bf7\u9009\u62e9\u89c4\u683c\uff01", Toast.LENGTH_SHORT);
        }
    }

    //保存图片
    private void savePic() {
        // The save runs in a Runnable posted to a Handler, after the current click handling
        // finishes. It renders the off-screen share view built by getSharePic, then closes the
        // share dialog.
        Runnable runnableUi = new Runnable() {
            @Override
            public void run() {
                //生成图片保存
                SaveToPicUtils.viewSaveToImage(mLl_pic_share);
                ShowToast.getInstance(GroupDetailActivity.this, "\u4fdd\u5b58\u6210\u529f\uff01", Toast.LENGTH_LONG);
                mSharedialog.dismiss();
            }
        };
        new Handler().post(runnableUi);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initBanner() {
        // imageList is filled from the innerPic split in detailagetdata before this call.
        mBanner.setAdapter(new ProductAdapter(this, imageList));
        mBanner.setIndicator(new CircleIndicator(this));
        mBanner.setIndicatorGravity(1);
    }

    /**
     * 生成二维码
     */
    public Bitmap generateQrcode() {
        //二维码的大小为150*150像素
        QRCodeWriter writer = new QRCodeWriter();
        //二维码的像素信息保存在 bitMatrix 里
        BitMatrix bitMatrix = null;
        //声明字符串编码类型
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        //字符编码格式设置为utf-8
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Encodes the group detail page URL with mGroupProductId into a 150 by 150 QR matrix,
        // using UTF-8 as the character set.
        try {
            //将二维码点阵数据生成图片
            bitMatrix = writer.encode(Constant.basenewweb + "/pages/groupDetail/index?id=" + mGroupProductId, BarcodeFormat.QR_CODE, 150, 150, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //图像像素数组，length = 150 * 150 = 22500
        int[] pixels = new int[150 * 150];
        //生成图片的像素数组
        for (int x = 0; x < 150; x++) {
            for (int y = 0; y < 150; y++) {
                //bitMatrix.get(x, y) 为 true 表示该点为黑色
                if (bitMatrix.get(x, y)) {
                    // Set modules become opaque black and others opaque white. Cell (x, y) goes to
                    // index x * 150 + y; for example, (2, 5) goes to 305.
                    pixels[x * 150 + y] = 0xff000000;
                } else {
                    pixels[x * 150 + y] = 0xffffffff;
                }
            }
        }
        //根据像素数组生成二维码图片
        Bitmap bitmap = Bitmap.createBitmap(pixels, 150, 150, Bitmap.Config.RGB_565);
        return bitmap;
    }

    /**
     * 分享商品图片
     */
    private void shareProduct() {
        // The dialog is four fifths of the screen width, so a 1080 px screen gives 864. It shows
        // the same content as the off-screen view in getSharePic.
        mSharedialog = CustomDialogUtil.showDialog(this, R.layout.item_shareproduct
                , ScreenUtil.getScreenWidth(this) * 4 / 5
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        mSharedialog.show();
        LinearLayout mLlSharePic = mSharedialog.findViewById(R.id.ll_share_pic);
        LinearLayout mLlSavePic = mSharedialog.findViewById(R.id.ll_save_pic);
        ImageView mIvShareDialogClose = mSharedialog.findViewById(R.id.iv_share_dialog_close);
        ImageView mIvGroupShareQrcode = mSharedialog.findViewById(R.id.iv_group_share_qrcode);
        ImageView mIvGroupShareGoodsPic = mSharedialog.findViewById(R.id.iv_share_group_goods_pic);
        TextView mTvGroupShareName = mSharedialog.findViewById(R.id.tv_share_group_goods_name);
        TextView mTvGroupSharePrice = mSharedialog.findViewById(R.id.tv_share_group_goods_group_price);
        TextView mTvGroupShareOldPrice = mSharedialog.findViewById(R.id.tv_share_group_goods_price);
        TextView mTvGroupShareGroupNum = mSharedialog.findViewById(R.id.tv_group_share_groupnum);

        Glide.with(this).load(mOuterPic).into(mIvGroupShareGoodsPic);
        mIvGroupShareQrcode.setImageBitmap(generateQrcode());
        mTvGroupShareName.setText(productName);
        mTvGroupSharePrice.setText(mPrice);
        mTvGroupShareOldPrice.setText("\uffe5" + mProductEntityPrice);
        // The strike-through flag is OR-ed in so the paint's other flags are kept.
        mTvGroupShareOldPrice.getPaint().setFlags(mTvGroupShareOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvGroupShareGroupNum.setText(mPersonNum + "\u4eba\u56e2");
        // The dialog's buttons route back to this activity's onClick, which tells them apart by
        // id.
        mLlSharePic.setOnClickListener(this);
        mLlSavePic.setOnClickListener(this);
        mIvShareDialogClose.setOnClickListener(this);
    }

    private void share() {
        // Needs the WeChat-installed flag read in onCreate and the share view that getSharePic
        // built. It converts that view into the bitmap that is shared.
        if (mIsweixinavilible && mLl_pic_share != null) {
            Bitmap bitmap = SaveToPicUtils.convertViewToBitmap(mLl_pic_share);
            ShareUtils.ShareImage(this, mWxApi, bitmap);
        } else {
            ShowToast.getInstance(GroupDetailActivity.this, getResources().getString(R.string.uninstall_weixin), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login (code 3002), a non-empty token resumes at getGroupOrderData with the
        // selection and payment choice made before login.
        if (requestCode == 3002) {
            if (!TextUtils.isEmpty(getToken())) {
                getGroupOrderData();
            }
        }

    }

    public void getGroupOrderData() {
        // Path 1 puts one entry with count 1 into the score list or the cash list, according to
        // the payment tag. When the dialog button shows the label set by showSpectifition, it
        // resends mGrouprequsetstr; otherwise it sends the fresh JSON. Either way the payload goes
        // through requsetData's group check.
        if (specitiontag == 1) {
            GroupCalculateBean bean = new GroupCalculateBean();
            GroupCalculateBean.CashListBean cashListBean = new GroupCalculateBean.CashListBean();
            GroupCalculateBean.ScoreListBean scoreListBean = new GroupCalculateBean.ScoreListBean();
            if (ivCheckScore.getTag().equals("1")) {
                scoreListBean.setGroupProductEntityId(mEntityId);
                scoreListBean.setCount(1);
                scorelistbean.add(scoreListBean);
            } else if (ivCheckCash.getTag().equals("1")) {
                cashListBean.setGroupProductEntityId(mEntityId);
                cashListBean.setCount(1);
                cashlistbean.add(cashListBean);
            }
            bean.setCashList(cashlistbean);
            bean.setScoreList(scorelistbean);
            Gson gson = new Gson();
            String s = gson.toJson(bean);
            if (mTvGroupBuy != null) {
                if (mTvGroupBuy.getText().toString().trim().equals("\u786e\u5b9a")) {
                    requsetData(mGrouprequsetstr);
                } else {
                    requsetData(s);
                }
            } else {
                requsetData(s);
            }
        } else if (specitiontag == 2) {
            GroupCalculateBean bean = new GroupCalculateBean();
            GroupCalculateBean.CashListBean cashListBean = new GroupCalculateBean.CashListBean();
            GroupCalculateBean.ScoreListBean scoreListBean = new GroupCalculateBean.ScoreListBean();
            if (ivCheckScore.getTag().equals("1")) {
                scoreListBean.setGroupProductEntityId(mEntityId);
                scoreListBean.setCount(1);
                scorelistbean.add(scoreListBean);
            } else if (ivCheckCash.getTag().equals("1")) {
                cashListBean.setGroupProductEntityId(mEntityId);
                cashListBean.setCount(1);
                cashlistbean.add(cashListBean);
            }
            bean.setCashList(cashlistbean);
            bean.setScoreList(scorelistbean);
            // Arriving with a groupdetailname uses the order id from the intent; otherwise the id
            // of the tapped row is used.
            if (!TextUtils.isEmpty(mGroupdetailname)) {
                bean.setGroupOrderId(mGroupOrderId);
            } else {
                bean.setGroupOrderId(mAddgroupOrderId);
            }
            Gson gson = new Gson();
            mGrouprequsetstr = gson.toJson(bean);
            Intent intent = new Intent(this, GroupCalculateActivity.class);
            intent.putExtra("calculatebean", mGrouprequsetstr);
            intent.putExtra("groupOrderId", mGroupOrderId);
            startActivity(intent);
        }
        // Clearing both lists here stops entries from piling up between builds, since the same
        // lists are reused on every call.
        if (cashlistbean != null) {
            cashlistbean.clear();
        }
        if (scorelistbean != null) {
            scorelistbean.clear();
        }
        // Closes the specification dialog on both paths, including a specitiontag that is neither
        // 1 nor 2.
        spectifitiondialog.cancel();
    }

    /**
     * Posts a JSON object to groupCheck that holds only groupOrderId, and only when that id is
     * non-zero; otherwise the object is empty. A result of -1 shows the full-group toast. Any
     * other result opens GroupCalculateActivity with the request JSON. A null body or a network
     * failure shows nothing.
     */
    private void requsetData(String request) {
        String token = getToken();
        Map<String, Object> article = new HashMap<>();
        if (mGroupOrderId != null && mGroupOrderId != 0) {
            article.put("groupOrderId", mGroupOrderId);
        }
        String jsonstr = new Gson().toJson(article);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
        RetrofitUtils.getInstance(GroupDetailActivity.this).groupCheck(token, body).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getResult() == -1) {//已满员
                        ShowToast.getInstance(GroupDetailActivity.this, "\u8be5\u56e2\u5458\u5df2\u6ee1\u5458\uff0c\u8bd5\u8bd5\u5f53\u56e2\u957f\u53d1\u8d77\u62fc\u56e2\uff01", Toast.LENGTH_SHORT);
                    } else {
                        Intent intent = new Intent(GroupDetailActivity.this, GroupCalculateActivity.class);
                        intent.putExtra("calculatebean", request);
                        intent.putExtra("groupOrderId", 0);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * Counts down the activity time, treating the server timestamp as the milliseconds left, and
     * ticks every second. When it finishes, the goods info is requested again so the status and
     * buttons refresh.
     */
    private class GroupTime extends CountDownTimer {

        private GroupTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 90061000 ms gives 1 day (86400000); the remainder 3661000 gives 1 hour, 1
            // minute and 1 second, shown as 01 01 01 01.
            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
            long second = (millisUntilFinished % (60 * 1000)) / 1000;
            // Values below 10 get a leading zero so each field shows at least two digits.
            if (day < 10) {
                mTvDay.setText("0" + day);
            } else {
                mTvDay.setText("" + day);
            }
            if (hour < 10) {
                mTvHour.setText("0" + hour);
            } else {
                mTvHour.setText("" + hour);
            }
            if (minute < 10) {
                mTvMinute.setText("0" + minute);
            } else {
                mTvMinute.setText("" + minute);
            }
            if (second < 10) {
                mTvSecond.setText("0" + second);
            } else {
                mTvSecond.setText("" + second);
            }
        }

        @Override
        public void onFinish() {
            groupModel.getGroupGoodsInfo();
        }
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token is stored; callers test it with TextUtils.isEmpty.
        return getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getGroupId() {
        // getGroupId and getGoodsId both return the product id from the intent, while
        // groupProductId returns the group id from the detail response.
        return String.valueOf(mGroupProductId);
    }

    @Override
    public String pageNum() {
        return "1";
    }

    @Override
    public String pageSize() {
        // Only the first two open groups are requested, which is why the list and its divider
        // logic expect at most two rows.
        return "2";
    }

    @Override
    public String groupProductId() {
        // Until the detail response arrives, mGroupId is null and String.valueOf gives "null".
        return String.valueOf(mGroupId);
    }

    @Override
    public String getGoodsId() {
        return String.valueOf(mGroupProductId);
    }

    @Override
    public void onSuccess(GroupGoodsDetailBean detailBean) {
        // The loading dialog closes for any result. Only result 0 fills the page, and only then is
        // the order page requested, after mGroupId has been set.
        CustomDialogUtil.closeDialog(loadingDialog);
        if (detailBean.getResult() == 0) {
            mDetailBean = detailBean;
            detailagetdata();
            groupModel.getGroupOrderPage();
        }
    }

    private void getSharePic() {
        // Inflates the share layout without attaching it to the window and fills it like the share
        // dialog. Its ll_view_share child is kept in mLl_pic_share for share and savePic.
        View view1 = LayoutInflater.from(this).inflate(R.layout.share_goods, null);
        view1.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView mIvGroupSharedPic = view1.findViewById(R.id.iv_group_shared_pic);
        TextView mTvGroupSharedName = view1.findViewById(R.id.tv_group_shared_name);
        TextView mTvGroupSharedGroupPrice = view1.findViewById(R.id.tv_group_shared_groupprice);
        TextView mTvGroupSharedSinglePrice = view1.findViewById(R.id.tv_group_shared_price);
        TextView mTvGroupSharedNum = view1.findViewById(R.id.tv_group_shared_groupnum);
        ImageView mIvGroupSharedQrcode = view1.findViewById(R.id.iv_group_shared_qrcode);

        Glide.with(this).load(mOuterPic).into(mIvGroupSharedPic);
        mIvGroupSharedQrcode.setImageBitmap(generateQrcode());
        mTvGroupSharedName.setText(productName);
        mTvGroupSharedGroupPrice.setText(mPrice);
        mTvGroupSharedSinglePrice.setText("\uffe5" + mProductEntityPrice);
        mTvGroupSharedSinglePrice.getPaint().setFlags(mTvGroupSharedSinglePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvGroupSharedNum.setText(mPersonNum + "\u4eba\u56e2");

        try {
            // Pauses the calling thread for 500 ms before the share view is stored.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mLl_pic_share = view1.findViewById(R.id.ll_view_share);
    }

    private void detailagetdata() {
        GroupGoodsDetailBean.ObjectBean.GroupProductBean groupProduct = mDetailBean.getObject().getGroupProduct();
        // Only the first of several comma-separated pictures is used; for example, "a.jpg,b.jpg"
        // gives "a.jpg".
        if (groupProduct.getProductEntityPic().contains(",")) {
            String productEntityPic = groupProduct.getProductEntityPic();
            String[] s = productEntityPic.split(",");
            mOuterPic = s[0];
        } else {
            String productEntityPic = groupProduct.getProductEntityPic();
            mOuterPic = productEntityPic;
        }
        mTvProductHaveSaled.setText("\u5df2\u552e\uff1a" + String.valueOf(groupProduct.getSellNum()));
        productName = groupProduct.getProductName();
        mTvProductName.setText(productName);
        mPrice = groupProduct.getPrice();
        mStock = groupProduct.getStock();
        mTvGroupPrice.setText(groupProduct.getPrice());
        mProductEntityPrice = groupProduct.getProductEntityPrice();
        mTvGroupOldPrice.setText(groupProduct.getProductEntityPrice());
        mTvGroupOldPrice.getPaint().setFlags(mTvGroupOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mPersonNum = groupProduct.getPersonNum();
        mTvGroupPersonNum.setText(mPersonNum + "\u4eba\u56e2");

        GroupGoodsDetailBean.ObjectBean.GroupBean group = mDetailBean.getObject().getGroup();
        //判断活动状态并显示拼团按钮
        mStatus = group.getStatus();
        // Statuses 0 and 1 disable the button and show the time until the activity starts. Status
        // 2 shows the time until it ends and enables the button when stock is above 0. Status 3
        // also hides the open-group section, and statuses 3 and 4 hide the group info block.
        switch (mStatus) {
            case 0:
                mTvToGroup.setEnabled(false);
                mTvToGroup.setText("\u6d3b\u52a8\u672a\u5f00\u59cb");
                mTvGroupNoStock.setVisibility(View.GONE);
                mTvToGroup.setBackgroundColor(Color.parseColor("#888888"));
                mRlGroupGoodsInfo.setVisibility(View.VISIBLE);
                mTvDetailBeginOver.setText("\u8ddd\u79bb\u6d3b\u52a8\u5f00\u59cb\u8fd8\u6709");
                break;
            case 1:
                mTvToGroup.setEnabled(false);
                mTvToGroup.setText("\u6d3b\u52a8\u672a\u5f00\u59cb");
                mTvGroupNoStock.setVisibility(View.GONE);
                mTvToGroup.setBackgroundColor(Color.parseColor("#888888"));
                mRlGroupGoodsInfo.setVisibility(View.VISIBLE);
                mTvDetailBeginOver.setText("\u8ddd\u79bb\u6d3b\u52a8\u5f00\u59cb\u8fd8\u6709");
                break;
            case 2:
                if (!TextUtils.isEmpty(mGroupdetailname)) {
                    mTvToGroup.setText("\u53c2\u4e0e\u62fc\u56e2");
                } else {
                    mTvToGroup.setText("\u53d1\u8d77\u56e2\u8d2d");
                }

                mRlGroupGoodsInfo.setVisibility(View.VISIBLE);
                mTvDetailBeginOver.setText("\u8ddd\u79bb\u6d3b\u52a8\u7ed3\u675f\u8fd8\u6709");
                if (mStock == 0) {
                    mTvToGroup.setBackgroundColor(Color.parseColor("#F28499"));
                    mTvGroupNoStock.setVisibility(View.VISIBLE);
                    mTvToGroup.setEnabled(false);
                } else {
                    mTvToGroup.setBackgroundColor(Color.parseColor("#FF0030"));
                    mTvGroupNoStock.setVisibility(View.GONE);
                    mTvToGroup.setEnabled(true);
                }
                break;
            case 3:
                mTvToGroup.setEnabled(false);
                mTvToGroup.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                mTvGroupNoStock.setVisibility(View.GONE);
                mTvToGroup.setBackgroundColor(Color.parseColor("#888888"));
                mRlGroupGoodsInfo.setVisibility(View.GONE);
                mLlGroupping.setVisibility(View.GONE);
                break;
            case 4:
                mTvToGroup.setEnabled(false);
                mTvToGroup.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                mTvGroupNoStock.setVisibility(View.GONE);
                mTvToGroup.setBackgroundColor(Color.parseColor("#888888"));
                mRlGroupGoodsInfo.setVisibility(View.GONE);
                break;
        }
        Long timestamp = group.getTimestamp();
        // A null timestamp starts no countdown, so the time fields keep their layout text.
        if (timestamp != null) {
            mGroupTime = new GroupTime(timestamp, 1000);
            mGroupTime.start();
        }
        mGroupId = group.getId();

        String innerPic = groupProduct.getInnerPic();
        // Every comma-separated inner picture is added to imageList for the banner.
        String[] s = innerPic.split(",");
        for (int i = 0; i < s.length; i++) {
            imageList.add(s[i]);
        }
        detailimg = groupProduct.getDetails();
        initLongImage();
        initBanner();
        getSharePic();
        // Both attribute lists are assigned before selectSpeci, which reads mOuterAttrList and
        // mGroupProductEntityList to build the dialog.
        mOuterAttrList = mDetailBean.getObject().getProductAttrList();
        mGroupProductEntityList = mDetailBean.getObject().getGroupProductEntityList();
        mProductAttrList = mDetailBean.getObject().getProductAttrList();
        selectSpeci();
    }

    @Override
    public void onSuccess(GroupOrderPageBean groupOrderPageBean) {
        if (groupOrderPageBean != null) {
            if (groupOrderPageBean.getResult() == 0) {
                List<GroupOrderPageBean.ObjectBean.ListBean> list = groupOrderPageBean.getObject().getList();
                // Old rows are dropped first. An empty or null list hides the open-group section
                // and leaves the previous adapter in place.
                if (datalist != null) {
                    datalist.clear();
                    if (list != null && list.size() > 0) {
                        mLlGroupping.setVisibility(View.VISIBLE);
                        datalist.addAll(list);
                        setGouppingList(list);
                    } else {
                        mLlGroupping.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Binds one open-group row per order, each with its own countdown. Timers are kept in
     * countDownMap, keyed by the row's text view hash, so that cancelAllTimers can stop them all.
     */
    public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.TimerViewHolder> {
        private Context context;
        private final List<GroupOrderPageBean.ObjectBean.ListBean> list;
        private SparseArray<CountDownTimer> countDownMap;

        public TimerAdapter(Context context, List<GroupOrderPageBean.ObjectBean.ListBean> listBeans) {
            this.context = context;
            this.list = listBeans;
            this.countDownMap = new SparseArray<>();
        }

        @NonNull
        @Override
        public TimerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupping, parent, false);
            return new TimerViewHolder(view);
        }

        public void cancelAllTimers() {
            if (countDownMap == null) {
                return;
            }
            // Walks the map by index and looks each timer up by its key, skipping null entries.
            int timerCount = countDownMap.size();
            for (int i = 0; i < timerCount; i++) {
                CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull TimerViewHolder holder, final int position) {
            // 使用position获取对应位置的数据项
            Long timestamp = list.get(position).getTimestamp();
            // A recycled holder may still run the timer of its previous row, so that timer is
            // cancelled before a new one starts.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }

            // A timestamp of 0 or less starts no timer, and the remaining-time text is left as it
            // was.
            if (timestamp > 0) {
                // 设置倒计时到指定的时间
                holder.countDownTimer = new CountDownTimer(timestamp, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Days are dropped and nothing is zero-padded; for example, 3725000 ms
                        // shows 1, 2 and 5.
                        long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                        long second = (millisUntilFinished % (60 * 1000)) / 1000;
                        holder.tv_resttime.setText("\u5269\u4f59" + hour + ": " + minute + ": " + second);
                    }

                    @Override
                    public void onFinish() {
                        // 倒计时结束后刷新拼团列表
                        notifyDataSetChanged();
                        groupModel.getGroupOrderPage();
                    }
                }.start();
                // Keyed by the text view, so rebinding the same holder replaces its own entry
                // instead of adding a new one.
                countDownMap.put(holder.tv_resttime.hashCode(), holder.countDownTimer);
            }
            List<GroupOrderPageBean.ObjectBean.ListBean.UserInfoListBean> userInfoList = list.get(position).getUserInfoList();

            // The name comes from the member whose user type is 0, and gets a suffix when the
            // group has more than one member.
            for (int i = 0; i < list.get(position).getUserInfoList().size(); i++) {
                if (userInfoList.get(i).getUserType() == 0) {
                    String userName = userInfoList.get(i).getUserName();
                    if (userInfoList.size() > 1) {
                        holder.tv_groupping_name.setText(userName + "\u7b49");
                    } else {
                        holder.tv_groupping_name.setText(userName);
                    }
                }
            }
            // Shows up to three avatars, in list order, and hides the unused image views. Lists
            // longer than three still show only three.
            if (userInfoList.size() >= 3) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.VISIBLE);
                Glide.with(context).load(userInfoList.get(0).getUserPortrait()).into(holder.iv1);
                Glide.with(context).load(userInfoList.get(1).getUserPortrait()).into(holder.iv2);
                Glide.with(context).load(userInfoList.get(2).getUserPortrait()).into(holder.iv3);
            } else if (userInfoList.size() == 2) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.GONE);
                Glide.with(context).load(userInfoList.get(0).getUserPortrait()).into(holder.iv1);
                Glide.with(context).load(userInfoList.get(1).getUserPortrait()).into(holder.iv2);
            } else if (userInfoList.size() == 1) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.GONE);
                holder.iv3.setVisibility(View.GONE);
                Glide.with(context).load(userInfoList.get(0).getUserPortrait()).into(holder.iv1);
            }

            // The bottom divider is hidden when there is a single row, or on the second of two
            // rows.
            if (list.size() == 1) {
                holder.view_grouping_bot.setVisibility(View.GONE);
            } else if (list.size() == 2 && position == 1) {
                holder.view_grouping_bot.setVisibility(View.GONE);
            }

            holder.tv_restpersonnum.setText(list.get(position).getRestPersonNum() + "\u4eba");
            holder.tv_to_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the row's order id before the dialog opens, so getGroupOrderData and
                    // later button taps join that order.
                    mGroupOrderId = list.get(position).getGroupOrderId();
                    showSpectifition(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list.
            return (list != null && !list.isEmpty()) ? list.size() : 0;
        }

        public class TimerViewHolder extends RecyclerView.ViewHolder {

            CircleImageView iv1, iv2, iv3;
            TextView tv_groupping_name;
            TextView tv_restpersonnum;
            View view_grouping_bot;
            TextView tv_resttime;
            TextView tv_to_group;
            /**
             * Timer bound to this holder's current row; onBindViewHolder cancels it before
             * replacing it.
             */
            public CountDownTimer countDownTimer;

            public TimerViewHolder(View view_item) {
                super(view_item);
                // 获取并保存 view_item 中的组件的引用
                iv1 = view_item.findViewById(R.id.iv_group1);
                iv2 = view_item.findViewById(R.id.iv_group2);
                iv3 = view_item.findViewById(R.id.iv_group3);
                tv_groupping_name = view_item.findViewById(R.id.tv_groupping_name);
                tv_restpersonnum = view_item.findViewById(R.id.tv_restpersonnum);
                tv_resttime = view_item.findViewById(R.id.tv_resttime);
                tv_to_group = view_item.findViewById(R.id.tv_to_group);
                view_grouping_bot = view_item.findViewById(R.id.view_grouping_bot);
            }
        }

    }

    private void requsetPermisson() {
        // Asks for storage and phone-state permissions. When they are granted, the KfStartHelper
        // chat starts with the login token. When they are denied, a toast is shown and the
        // activity finishes 500 ms later.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                KfStartHelper kfStartHelper = new KfStartHelper(GroupDetailActivity.this);
                kfStartHelper.initSdkChat(Constant.CUSTOMERCODE, "", getToken());
            }

            @Override
            public void onDenied(List<String> permissions) {
                ShowToast.getInstance(GroupDetailActivity.this, "\u6ca1\u6709\u6743\u9650", Toast.LENGTH_LONG);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }
    private void initLongImage() {
        // Loads the detail image as a bitmap only to learn its size. The view height is scaled to
        // the screen width: a 1080 px screen and a 750 by 3000 image give a factor of 1.44 and a
        // height of 4320.
        int screenWidth = ScreenUtil.getScreenWidth(this);
        Glide.with(this)
                .asBitmap()
                .load(detailimg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        double v = (double) screenWidth / width;
                        double v1 = v * height;
                        ViewGroup.LayoutParams imageParams = mIvDetailimg.getLayoutParams();
                        imageParams.height = (int) (v1);
                        imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        mIvDetailimg.setLayoutParams(imageParams);

                        ImageSource imageSource = ImageSourceBuilder
                                .newBuilder()
                                .setUri(detailimg)
                                .build();

                        // After the size is set, HDImageView loads the same URI itself so the long
                        // image can be shown at full detail.
                        mIvDetailimg.setImageSource(imageSource);
                    }
                });
    }

    @Override
    public void onError(Throwable throwable) {
        // Closes the loading dialog and shows the generic request error toast.
        CustomDialogUtil.closeDialog(loadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }
}
