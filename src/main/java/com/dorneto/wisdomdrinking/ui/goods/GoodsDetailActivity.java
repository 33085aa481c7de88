/*
 * Shows one product's detail page and drives its buy, cart, share, chat and coupon actions.
 * onCreate starts the detail request; onSuccess(ProductDetailBean) fills the header, banner,
 * detail image and button states, stores the attribute groups and SKU list, and calls selectSpeci
 * last to build the specification dialog. In that dialog getList3 recomputes which attribute
 * values stay selectable after each pick, and a pick covering every group resolves one SKU into
 * mEntityId with its price, stock and picture. Buy and add paths check for a ticked payment kind
 * and a stored token; without a token they open the login screen, and onActivityResult repeats the
 * action by request code.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveListBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveModel;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveResultBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveView;
import com.dorneto.wisdomdrinking.ui.coupon.ReceiveDiscountBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.goods.adapter.GoodsSpOutAdapter;
import com.dorneto.wisdomdrinking.ui.goods.adapter.ProductAdapter;
import com.dorneto.wisdomdrinking.ui.goods.entity.AddToShopCarBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.ProductDetailBean;
import com.dorneto.wisdomdrinking.ui.goods.model.ProductModel;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInformBean;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.ui.shop.activity.ConfirmOrderActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.ShareUtils;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.google.gson.Gson;
import com.m7.imkfsdk.KfStartHelper;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.zpayh.hdimage.HDImageView;
import xyz.zpayh.hdimage.ImageSource;
import xyz.zpayh.hdimage.ImageSourceBuilder;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, ProductView, DiscountReceiveView {

    @BindView(R.id.product_banner)
    Banner mBanner;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_havesaled)
    TextView mTvProductHaveSaled;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_goods_status)
    TextView mTvGoodsStatus;
    @BindView(R.id.tv_goods_no_stock)
    TextView mTvGoodsNoStock;
    @BindView(R.id.tv_buyproductnum)
    TextView mTvBuyProductNum;
    @BindView(R.id.iv_detailimg)
    HDImageView mIvDetailimg;
    @BindView(R.id.tv_title_goodsdetail)
    TextView mTvTitle;
    @BindView(R.id.tv_back_goodsdetail)
    TextView mTvBack;
    @BindView(R.id.ll_buy_now)
    TextView mLlBuy;
    @BindView(R.id.ll_addto_car)
    TextView mLlAddToCar;
    @BindView(R.id.ib_product_customer)
    ImageButton mIbCustomer;
    @BindView(R.id.ib_product_share)
    ImageButton mIbShare;
    @BindView(R.id.rl_shopcar)
    RelativeLayout mRlShopCar;
    @BindView(R.id.tv_product_shopcar)
    TextView mTvNumShopcar;
    @BindView(R.id.rl_select_specifications)
    RelativeLayout mRlSelectSpectifications;
    @BindView(R.id.ll_detail_bot)
    LinearLayout mLlDetailBot;
    @BindView(R.id.tv_discountstr1)
    TextView mTvDiscontstr1;
    @BindView(R.id.tv_discountstr2)
    TextView mTvDiscontstr2;
    @BindView(R.id.rl_discountlist)
    RelativeLayout mRlDiscountList;
    @BindView(R.id.tv_receive_coupon)
    TextView mReceiveCoupon;

    /**
     * Product-level status from the detail response; the button-state branches treat 1 as listed
     * and 0 as delisted, and any other value matches none of them.
     */
    private int mGoods_status;
    /**
     * Product-level stock; the status checks unbox it, so onSuccess(ProductDetailBean) must set it
     * before selectSpeci or a button-state check runs.
     */
    private Integer mStock;
    /**
     * Id of the SKU matching a full selection. The selection listener resets it to null on every
     * change and sets it only when each attribute group has a value and a SKU matches, so null
     * means no SKU is chosen; getSpectionData and the add-mode confirm check it.
     */
    private Long mEntityId;
    /**
     * Price, stock, picture and display name of the last matched SKU, shown in the dialog header.
     */
    private String mSpectionprice;
    private int mSpectionStock;
    private String mSpectionname;
    private String mSpectionpic;
    private TextView mTv_sepection_sure;
    /**
     * Built by selectSpeci after the detail arrives; while it is null the page buy, add and
     * specification buttons do nothing.
     */
    private Dialog spectifitiondialog;
    /**
     * Count boxes for the score and cash payment kinds; the step buttons and both submit paths
     * parse their text.
     */
    private EditText etNumScore;
    private EditText etNumCash;
    /**
     * Both counters start at 1 and seed the boxes; the step buttons rewrite them from whatever was
     * typed.
     */
    private int scorecount = 1;
    private int cashcount = 1;
    /**
     * Each tick image keeps its state as the String tag "0" or "1"; the two kinds are independent,
     * so both may be ticked at once.
     */
    private ImageView ivCheckScore;
    private ImageView ivCheckCash;
    private IWXAPI mWxApi;
    private boolean mIsweixinavilible;
    /**
     * Banner URLs split from the comma-separated inner picture field; entries are appended and
     * never cleared.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * First attribute value of each SKU, taken as element 1 of its first attribute pair.
     */
    private List<String> attrlist = new ArrayList<>();
    private List<ProductDetailBean.ObjectBean.ProductEntityListBean> listbean =new ArrayList<>();
    /**
     * Single-entry lists that getOrderData fills for one order and empties after launching the
     * order screen.
     */
    private List<OrderBean.CashListBean> cashlist = new ArrayList<>();
    private List<OrderBean.ScoreListBean> scorelist = new ArrayList<>();
    /**
     * Cart entries for one add request; cleared before each build and again after a successful
     * reply.
     */
    List<AddToShopCarBean.ShoppingCartListBean> shopcarist = new ArrayList<>();
    private ImageView ivSpectifition;
    private TextView tvSpecificationPrice;
    private TextView tvSpecificationStock;
    private String detailimg;
    /**
     * Reused for every order; getOrderData sets or nulls both of its lists each time, so no choice
     * carries over.
     */
    private OrderBean orderBean;
    /**
     * Product-level price, shown in the dialog header until a full selection supplies a SKU price.
     */
    private String mPrice;
    private Dialog loadingDialog;
    private ProductModel productModel;
    /**
     * Set to 1 by the page buy button and 2 by the page add button; it stays null until one of
     * them opens the dialog, and the specifications row leaves it unchanged.
     */
    private Integer spectifitionstate;//规格确定的时候区分是加入购物车还是立即购买
    private TextView mLl_spection_addto_car;
    private TextView mLl_spection_buy_now;
    /**
     * First entry of the comma-separated outer picture field; used as the dialog picture and as
     * the share thumbnail.
     */
    private String outerPic;
    /**
     * Coupon list adapter, replaced on each receiveCoupon call; onSuccess(DiscountReceiveListBean)
     * notifies whichever one was created last.
     */
    private CommonAdapter adapter;
    /**
     * Reassigned on every row bind, so it ends up holding the button of the last bound row; each
     * row's click handler is attached inside convert.
     */
    private TextView tvToUsedCoupon;
    /**
     * Claim payload returned by receiveDiscount(); its id list is emptied and given one coupon id
     * per claim.
     */
    private ReceiveDiscountBean receiveDiscountBean = new ReceiveDiscountBean();
    private List<Integer> receiveDiscountlist = new ArrayList<>();
    /**
     * Backing list of the coupon adapter; onSuccess(DiscountReceiveListBean) and freshData replace
     * its contents in place so the adapter keeps seeing the same list.
     */
    private List<DiscountReceiveListBean.ObjectBean> mDiscountlist=new ArrayList<>();
    private DiscountReceiveModel receiveModel;
    /**
     * Attribute groups; its size is the number of values a selection needs before a SKU is looked
     * up.
     */
    private List<ProductDetailBean.ObjectBean.ProductAttrBean> mProductAttrList;
    private TextView tvSpecificationChecked;
    private List<String> mSelectList;
    /**
     * SKUs of the product; each getAttr() joins its value ids with "_", and getStatus() 1 with a
     * positive getStock() marks a SKU available.
     */
    private List<ProductDetailBean.ObjectBean.ProductEntityListBean> mProductEntityList;
    /**
     * One zero per attribute group, rebuilt in selectSpeci.
     */
    private List<Integer> mPositionList;
    /**
     * Read from the "productId" extra, 0 when absent; returned by getProductId and
     * getExternalParams and used in the coupon query and the share link.
     */
    private int productId;
    /**
     * Set from the detail response; sharing is skipped while it is empty.
     */
    private String productName;
    @Override
    public int initLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText("商品详情");
        // The WeChat API object is registered here and reused by shareProduct; availability is
        // read once here and shareProduct relies on that flag.
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.wxAppid, true);
        mWxApi.registerApp(Constant.wxAppid);
        mIsweixinavilible = WxUtil.isweixinavilible(this);
        // The loading dialog stays up until onSuccess(ProductDetailBean) or onError closes it.
        loadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        loadingDialog.show();
        // Set before the detail request starts, because getProductId() answers from this field.
        productId = getIntent().getIntExtra("productId", 0);
        orderBean = new OrderBean();
        productModel = new ProductModel(this, this);
        // The detail reply drives everything else: onSuccess(ProductDetailBean) builds the dialog
        // that the bottom buttons need.
        productModel.getProductDetail();
        receiveModel = new DiscountReceiveModel(this, this);
        // Only page buttons are wired here; the dialog's buttons are wired in selectSpeci.
        initView();
    }


    /**
     * 已选
     * @param selectSet
     * @return
     */
    private Set<String> getList(Set<String> selectSet) {
        //默认都可选的集合
        Set<String> canSelect = new HashSet<>();
        //失效的集合
        Set<String> unSelect = new HashSet<>();
        // Same availability idea as getList3 with a narrower rule: values of available SKUs form
        // the start set, unavailable SKUs of three or more values strike values relative to
        // selectSet, and values that getSelectList finds beside a selected value only in
        // unavailable SKUs are struck too. A null selectSet skips both striking steps and returns
        // every value of an available SKU.
        for (ProductDetailBean.ObjectBean.ProductEntityListBean skuInfo : mProductEntityList) {
            //组合库存规格中剩余库存的规格的集合
            Set<String> item_skuv = new HashSet<>();
            // Value ids come from splitting the "_" joined string, so the order of values inside a
            // SKU does not matter.
            Collections.addAll(item_skuv, skuInfo.getAttr().split("_"));
            //大于0，未失效
            if (skuInfo.getStatus() == 1 && skuInfo.getStock() > 0) {
                canSelect.addAll(item_skuv);
            }
            //未选的规格有失效
            if (selectSet != null && item_skuv.size() > 2 && (skuInfo.getStatus() == 0 || skuInfo.getStock() == 0)) {
                //失效的如果比已选的多一项，且包含已选的,就失效
                if ((item_skuv.size() - selectSet.size() == 1) && item_skuv.containsAll(selectSet)) {//失效的如果包含已选的，就失效
                    // This removes from item_skuv itself, so the equal-size test below sees the
                    // reduced set.
                    item_skuv.removeAll(selectSet);//全集减去已选的
                    unSelect.addAll(item_skuv);//剩余的就是失效的
                }
                //失效的如果跟已选的数量相等，包含已选的两项,排除中间的一项
                if (item_skuv.size() == selectSet.size()) {
                    for (String select : selectSet) {
                        Set<String> stringSet=new HashSet<>(selectSet);
                        stringSet.remove(select);//包含移除后剩余的属性集合

                        if (item_skuv.containsAll(stringSet)){//全包含不相等，就中间的移除
                            item_skuv.removeAll(stringSet);
                            unSelect.addAll(item_skuv);
                        }
                    }
                }

            }

        }


        // For each selected value, getSelectList returns the values seen with it only in
        // unavailable SKUs.
        Set<String> selectList = new HashSet<>();
        if (selectSet!=null && selectSet.size()>0){
            for (String select : selectSet) {
                selectList.addAll(getSelectList(mProductEntityList, select));
            }
        }

        canSelect.removeAll(unSelect);
        canSelect.removeAll(selectList);

        return canSelect;
    }

    /**
     * Returns the attribute values that may still be picked given selectSet; selectSpeci calls it
     * with null at start and with the current picks after each change. The start set is every
     * value of an available SKU; with a selection, values that sit beside a pick only in
     * unavailable SKUs are struck, and the rules below strike more for SKUs of three or more
     * values. Example: 1_3, 2_3 and 2_4 available, 1_4 out of stock, picks {1}: 1_3 puts 3 into
     * unSelect2, 1_4 puts 4 into unSelect3, so the result is {1, 2, 3} and 4 is blocked.
     */
    private Set<String> getList3(Set<String> selectSet) {
        //默认都可选的集合
        Set<String> canSelect = new HashSet<>();
        //失效的集合
        Set<String> unSelect = new HashSet<>();
        //包含已选属性且有库存的组合中其余属性的集合
        Set<String> unSelect2 = new HashSet<>();
        //包含已选属性但无库存的组合中其余属性的集合
        Set<String> unSelect3 = new HashSet<>();
        for (ProductDetailBean.ObjectBean.ProductEntityListBean skuInfo : mProductEntityList) {
            //组合库存规格中剩余库存的规格的集合
            Set<String> item_skuv = new HashSet<>();
            Collections.addAll(item_skuv, skuInfo.getAttr().split("_"));
            //大于0，未失效
            if (skuInfo.getStatus() == 1 && skuInfo.getStock() > 0) {
                canSelect.addAll(item_skuv);
            }

            // With picks {1, 3} on the same data, 3, 1 and 2 enter unSelect2 and 4 enters
            // unSelect3, so 4 stays blocked while 1, 2 and 3 remain.
            if (selectSet != null && selectSet.size() > 0){
                for (String select : selectSet) {
                    // Every pick the SKU contains adds the SKU's other values, so with picks {1,
                    // 3} the SKU 1_3 adds 3 and then 1.
                    if (item_skuv.contains(select)) {//包含某一个
                        Set<String> stringSet=new HashSet<>(item_skuv);
                        stringSet.remove(select);
                        // A value lands in unSelect2 as soon as one available SKU pairs it with a
                        // pick, which later shields it from unSelect3.
                        if (skuInfo.getStatus() == 1 && skuInfo.getStock() > 0){//只包含一个该select属性且有库存的集合
                            unSelect2.addAll(stringSet);
                        }else{
                            unSelect3.addAll(stringSet);//只包含一个该select属性但无库存的集合
                        }
                    }
                }
                // Runs only for unavailable SKUs of at least three values and for selections of at
                // least two.
                if (item_skuv.size() > 2 && selectSet.size() > 1 && (skuInfo.getStatus() == 0 || skuInfo.getStock() == 0)){
                    //失效的如果比已选的多一项，且包含已选的,就失效
                    if ((item_skuv.size() - selectSet.size() == 1) && item_skuv.containsAll(selectSet)) {//失效的如果包含已选的，就失效
                        // Copies keep item_skuv whole for the equal-size test below.
                        Set<String> stringSet=new HashSet<>(item_skuv);
                        stringSet.removeAll(selectSet);//全集减去已选的
                        unSelect.addAll(stringSet);//剩余的就是失效的
                    }

                    // Covers a selection as large as the SKU that differs from it in one value.
                    // Example: SKU 1_3_5 out of stock, picks {1, 3, 6}: only dropping 6 leaves {1,
                    // 3} inside the SKU, so 5 is struck. If the picks equal the SKU exactly, every
                    // drop succeeds and all of its values are struck.
                    if (item_skuv.size() == selectSet.size()) {
                        for (String select : selectSet) {
                            Set<String> stringSet=new HashSet<>(selectSet);
                            stringSet.remove(select);//包含移除后剩余的属性集合

                            if (item_skuv.containsAll(stringSet)){//全包含不相等，就中间的移除
                                Set<String> stringSet2=new HashSet<>(item_skuv);
                                stringSet2.removeAll(stringSet);
                                unSelect.addAll(stringSet2);
                            }
                        }
                    }
                }
            }
        }

        // unSelect2 is subtracted first. A value that also appears with the selection in an
        // available combination is therefore not removed through unSelect3.
        unSelect3.removeAll(unSelect2);
        canSelect.removeAll(unSelect3);
        // unSelect is removed without consulting unSelect2, so a value struck by the three-value
        // rules stays struck even when another available SKU pairs it with a pick.
        canSelect.removeAll(unSelect);


        return canSelect;
    }

    /**
     * 已选之外属性
     * @param mProductEntityList
     * @param selectTag
     * @return
     */
    private Set<String> getSelectList(List<ProductDetailBean.ObjectBean.ProductEntityListBean> mProductEntityList, String selectTag) {
        // Returns values that appear beside selectTag only in unavailable SKUs. Example: tag 1
        // with 1_3 available and 1_4 out of stock puts 3 in selectSet and 4 in unselectSet,
        // returning {4}.
        Set<String> selectSet = new HashSet<>();
        Set<String> unselectSet = new HashSet<>();
        for (ProductDetailBean.ObjectBean.ProductEntityListBean skuInfo : mProductEntityList) {
            Set<String> item_skuv = new HashSet<>();
            Collections.addAll(item_skuv, skuInfo.getAttr().split("_"));

            if (item_skuv.contains(selectTag)) {//包含则移除并加入
                item_skuv.remove(selectTag);
                if (skuInfo.getStatus() == 1 && skuInfo.getStock() > 0){
                    selectSet.addAll(item_skuv);
                }else{
                    unselectSet.addAll(item_skuv);
                }
            }
            // Repeating this inside the loop gives the same result as doing it once at the end,
            // because selectSet only grows.
            unselectSet.removeAll(selectSet);
        }

        return unselectSet;
    }

    /**
     * Builds the specification dialog: finds its views, wires them to onClick, seeds counts, ticks
     * and header, and attaches the attribute adapter whose listener resolves the SKU. It reads
     * mPrice, mStock, outerPic, mGoods_status, mProductAttrList and mProductEntityList, so it must
     * run after onSuccess(ProductDetailBean) has set them.
     */
    private void selectSpeci() {
        spectifitiondialog = CustomDialogUtil.AlbumDialog(this, R.layout.item_goods_spectifition);
        spectifitiondialog.setCanceledOnTouchOutside(true);
        TextView tvScoreLess = spectifitiondialog.findViewById(R.id.tv_less_score);
        etNumScore = spectifitiondialog.findViewById(R.id.et_number_score);
        TextView tvScoreAdd = spectifitiondialog.findViewById(R.id.tv_add_score);
        TextView tvCashLess = spectifitiondialog.findViewById(R.id.tv_less_cash);
        etNumCash = spectifitiondialog.findViewById(R.id.et_number_cash);
        TextView tvCashAdd = spectifitiondialog.findViewById(R.id.tv_add_cash);
        ivCheckScore = spectifitiondialog.findViewById(R.id.iv_pay_score);
        ivCheckCash = spectifitiondialog.findViewById(R.id.iv_pay_cash);
        ImageButton ibClose = spectifitiondialog.findViewById(R.id.ib_close_specfition);
        ibClose.setOnClickListener(this);
        tvScoreLess.setOnClickListener(this);
        tvScoreAdd.setOnClickListener(this);
        tvCashLess.setOnClickListener(this);
        tvCashAdd.setOnClickListener(this);
        // The boxes start from the counters, which are 1 on the first build.
        etNumScore.setText(scorecount + "");
        etNumCash.setText(cashcount + "");

        // Both payment kinds start unticked; every submit path asks for at least one tick.
        ivCheckScore.setTag(0 + "");
        ivCheckCash.setTag(0 + "");
        ivCheckScore.setOnClickListener(this);
        ivCheckCash.setOnClickListener(this);
        ivSpectifition = spectifitiondialog.findViewById(R.id.iv_spectifition);
        tvSpecificationPrice = spectifitiondialog.findViewById(R.id.tv_specifications_price);
        tvSpecificationStock = spectifitiondialog.findViewById(R.id.tv_stock_spectifition);
        tvSpecificationChecked = spectifitiondialog.findViewById(R.id.tv_checked_spectifition);
        RelativeLayout mRlCar= spectifitiondialog.findViewById(R.id.rl_shopcar_sp);
        mLl_spection_addto_car = spectifitiondialog.findViewById(R.id.ll_addto_car_sp);
        mLl_spection_buy_now = spectifitiondialog.findViewById(R.id.ll_buy_now_sp);
        mTv_sepection_sure = spectifitiondialog.findViewById(R.id.tv_goods_spectifition_sure);
        mRlCar.setOnClickListener(this);
        mLl_spection_addto_car.setOnClickListener(this);
        mLl_spection_buy_now.setOnClickListener(this);
        mTv_sepection_sure.setOnClickListener(this);
        // The header starts with the product-level price, stock and picture; a full selection
        // replaces them with the matched SKU's.
        tvSpecificationPrice.setText("" + mPrice);

        tvSpecificationStock.setText("库存：" + mStock);
        Glide.with(this).load(outerPic).into(ivSpectifition);

        //规格分类列表
        RecyclerView rv_goods_outer = spectifitiondialog.findViewById(R.id.rv_goods_outer);

        mPositionList = new ArrayList<>();
        for (int i = 0; i < mProductAttrList.size(); i++) {
            mPositionList.add(0);
        }
        // These two sets go to the adapter; the listener refills these same objects before
        // notifying rather than passing new sets.
        Set<String> selectinitList = new HashSet<>();
        // With null, getList3 returns every value found in an available SKU.
        Set<String> item_skuv2 = getList3(null);
        GoodsSpOutAdapter outAdapter = new GoodsSpOutAdapter(this, mProductAttrList, mProductEntityList, selectinitList, item_skuv2);
        rv_goods_outer.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_outer.setAdapter(outAdapter);
        // selectValues holds the picked value ids; every change clears mEntityId first, so a
        // partial selection never leaves an earlier SKU chosen.
        outAdapter.setOutOnItemListener((outPosition, position1, selectValues) -> {
            if (rv_goods_outer.getAdapter() != null) {
                mEntityId = null;
                // A full selection means one value per attribute group.
                if (selectValues.size() == mProductAttrList.size()) {//选满了规格后
                    for (ProductDetailBean.ObjectBean.ProductEntityListBean skuInfo : mProductEntityList) {
                        Set<String> item_skuv = new HashSet<>();
                        Collections.addAll(item_skuv, skuInfo.getAttr().split("_"));//所有规格属性集合
                        // Example: picks {2, 4} leave nothing of 2_4, so that SKU matches; 2_3
                        // leaves {3} and does not.
                        item_skuv.removeAll(selectValues);//全集减去选中的属性，如果剩余数量为0，就是skuinfo选中的
                        if (item_skuv.size() == 0){//剩余数量为0，就是skuinfo选中的
                            mSpectionprice = skuInfo.getPrice();
                            mSpectionStock = skuInfo.getStock();
                            mSpectionpic = skuInfo.getPic();
                            mEntityId = skuInfo.getId();
                            StringBuffer spectionBuffer = new StringBuffer();
                            // The name is element 1 of each attribute pair, each followed by a
                            // space.
                            for (List<String> list : skuInfo.getAttrList()) {
                                spectionBuffer.append(list.get(1));
                                spectionBuffer.append(" ");
                            }
                            mSpectionname = spectionBuffer.toString();
                        }
                    }
                    Glide.with(this).load(mSpectionpic).into(ivSpectifition);
                    tvSpecificationPrice.setText("￥".concat(mSpectionprice));
                    tvSpecificationStock.setText("库存：" + mSpectionStock);
                    tvSpecificationChecked.setText("已选：".concat(mSpectionname));
                }

                selectinitList.clear();
                selectinitList.addAll(selectValues);
                item_skuv2.clear();
                item_skuv2.addAll(getList3(selectValues));
                // All group rows are refreshed because a pick in one group can change availability
                // in every other group.
                rv_goods_outer.getAdapter().notifyItemRangeChanged(0, mProductAttrList.size());
            }
        });

        //上架且有库存
        if (mGoods_status == 1 && mStock > 0) {
            mLl_spection_addto_car.setBackgroundColor(Color.parseColor("#FF9900"));
            mLl_spection_buy_now.setBackgroundColor(Color.parseColor("#FF0030"));
            mLl_spection_buy_now.setClickable(true);
            mLl_spection_addto_car.setClickable(true);
        } else if (mGoods_status == 0 && mStock > 0) {//已下架但有库存
            mLl_spection_addto_car.setBackgroundColor(Color.parseColor("#F3B962"));
            mLl_spection_buy_now.setBackgroundColor(Color.parseColor("#F28499"));
            mLl_spection_buy_now.setClickable(false);
            mLl_spection_addto_car.setClickable(false);
        } else if (mGoods_status == 1 && mStock <= 0) {//上架但无库存
            mLl_spection_addto_car.setBackgroundColor(Color.parseColor("#F3B962"));
            mLl_spection_buy_now.setBackgroundColor(Color.parseColor("#F28499"));
            mLl_spection_buy_now.setClickable(false);
            mLl_spection_addto_car.setClickable(false);
        }
    }

    private void initView() {
        mLlBuy.setOnClickListener(this);
        mLlAddToCar.setOnClickListener(this);
        mRlSelectSpectifications.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mRlShopCar.setOnClickListener(this);
        mIbShare.setOnClickListener(this);
        mIbCustomer.setOnClickListener(this);
        mReceiveCoupon.setOnClickListener(this);
    }

    @Override
    public String getProductId() {
        return productId + "";
    }

    @Override
    public void onClick(View v) {
        // Dispatches every page and dialog click by view id. The tick, count and close cases use
        // dialog fields that exist only after selectSpeci has run.
        switch (v.getId()) {
            // Toggles the tag between "0" and "1" and swaps the icon to match; a tag holding any
            // other value is left alone.
            case R.id.iv_pay_score:
                if (ivCheckScore.getTag().equals(0 + "")) {
                    ivCheckScore.setTag(1 + "");
                    ivCheckScore.setImageResource(R.drawable.icon_recharge_select);
                } else if (ivCheckScore.getTag().equals(1 + "")) {
                    ivCheckScore.setTag(0 + "");
                    ivCheckScore.setImageResource(R.drawable.icon_unselect);
                }
                break;
            case R.id.iv_pay_cash:
                if (ivCheckCash.getTag().equals(0 + "")) {
                    ivCheckCash.setTag(1 + "");
                    ivCheckCash.setImageResource(R.drawable.icon_recharge_select);
                } else if (ivCheckCash.getTag().equals(1 + "")) {
                    ivCheckCash.setTag(0 + "");
                    ivCheckCash.setImageResource(R.drawable.icon_unselect);
                }
                break;
            case R.id.tv_less_score:
                // The field is stepped from the typed text. At 1 the method returns before
                // setSelection. Empty text matches neither branch. Non-numeric text makes
                // Integer.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(etNumScore.getText().toString()) && Integer.valueOf(etNumScore.getText().toString()) > 1) {
                    scorecount = Integer.valueOf(etNumScore.getText().toString()) - 1;
                    etNumScore.setText(String.valueOf(scorecount));
                } else if (!TextUtils.isEmpty(etNumScore.getText().toString()) && Integer.valueOf(etNumScore.getText().toString()) <= 1) {
                    return;
                }
                etNumScore.setSelection(etNumScore.getText().toString().length());
                break;
            case R.id.tv_add_score:
                // Steps the field from any count typed into the box.
                if (!TextUtils.isEmpty(etNumScore.getText().toString())) {
                    scorecount = Integer.valueOf(etNumScore.getText().toString());
                }
                scorecount++;
                etNumScore.setText(String.valueOf(scorecount));
                etNumScore.setSelection(etNumScore.getText().toString().length());
                break;
            // Same stepping rules as the score box, applied to the cash count.
            case R.id.tv_less_cash:
                if (!TextUtils.isEmpty(etNumCash.getText().toString()) && Integer.valueOf(etNumCash.getText().toString()) > 1) {
                    cashcount = Integer.valueOf(etNumCash.getText().toString()) - 1;
                    etNumCash.setText(String.valueOf(cashcount));
                } else if (!TextUtils.isEmpty(etNumCash.getText().toString()) && Integer.valueOf(etNumCash.getText().toString()) <= 1) {
                    return;
                }

                etNumCash.setSelection(etNumCash.getText().toString().length());
                break;
            case R.id.tv_add_cash:
                if (!TextUtils.isEmpty(etNumCash.getText().toString())) {
                    cashcount = Integer.valueOf(etNumCash.getText().toString());
                }
                cashcount++;
                etNumCash.setText(String.valueOf(cashcount));
                etNumCash.setSelection(etNumCash.getText().toString().length());
                break;
            // The page add button opens the dialog in add mode: state 2, only the confirm button
            // shown. It does nothing while the detail has not loaded.
            case R.id.ll_addto_car:
                if (spectifitiondialog == null) {
                    break;
                }
                spectifitiondialog.show();
                spectifitionstate = 2;
                mTv_sepection_sure.setVisibility(View.VISIBLE);
                mLl_spection_addto_car.setVisibility(View.GONE);
                mLl_spection_buy_now.setVisibility(View.GONE);
                break;
            // Buy mode: state 1, with the same button layout as add mode.
            case R.id.ll_buy_now:
                if (spectifitiondialog == null) {
                    break;
                }
                spectifitiondialog.show();
                spectifitionstate = 1;
                mTv_sepection_sure.setVisibility(View.VISIBLE);
                mLl_spection_addto_car.setVisibility(View.GONE);
                mLl_spection_buy_now.setVisibility(View.GONE);
                break;
            // The specifications row shows the direct add and buy buttons and keeps the previous
            // state value.
            case R.id.rl_select_specifications:
                if (spectifitiondialog == null) {
                    break;
                }
                spectifitiondialog.show();
                mTv_sepection_sure.setVisibility(View.GONE);
                mLl_spection_addto_car.setVisibility(View.VISIBLE);
                mLl_spection_buy_now.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_back_goodsdetail:
                finish();
                break;
            case R.id.rl_shopcar:
                toShopcar();
                break;
            case R.id.rl_shopcar_sp:
                toShopcar();
                break;
            case R.id.ib_close_specfition:
                spectifitiondialog.cancel();
                break;
            // Direct buy in the dialog checks the ticks first, then the token; without a token the
            // login screen returns through request 3002, whose result calls getSpectionData.
            case R.id.ll_buy_now_sp:
                if (ivCheckScore.getTag().equals(0 + "") && ivCheckCash.getTag().equals(0 + "")) {
                    ShowToast.getInstance(this, "请选择支付方式！", 0);
                } else {
                    if (!TextUtils.isEmpty(getToken())) {
                        getSpectionData();
                    } else {
                        Intent buyintent = new Intent(this, PreLoginActivity.class);
                        startActivityForResult(buyintent, 3002);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }

                }
                break;

            // Direct add: without a token, request 3003 brings the user back into addToShopcar
            // after login.
            case R.id.ll_addto_car_sp:
                if (ivCheckScore.getTag().equals(0 + "") && ivCheckCash.getTag().equals(0 + "")) {
                    ShowToast.getInstance(this, "请选择支付方式！", 0);
                } else {
                    if (!TextUtils.isEmpty(getToken())) {
                        addToShopcar();
                    } else {
                        Intent intent = new Intent(this, PreLoginActivity.class);
                        startActivityForResult(intent, 3003);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }

                }
                break;

            // The confirm button acts on the mode set by the page button and does nothing with no
            // mode. Here the token is checked before the ticks, the reverse of the direct buttons.
            case R.id.tv_goods_spectifition_sure:
                if (spectifitionstate != null) {
                    //如果选择表中spectifitionstate有值
                    if (spectifitionstate == 1) {
                        //立即购买根据用户是否登录吊起登录页
                        if (!TextUtils.isEmpty(getToken())) {
                            if (ivCheckScore.getTag().equals(0 + "") && ivCheckCash.getTag().equals(0 + "")) {
                                Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                            } else {
                                getSpectionData();
                            }
                        } else {
                            Intent buyintent = new Intent(this, PreLoginActivity.class);
                            startActivityForResult(buyintent, 3002);
                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        }
                    } else if (spectifitionstate == 2) {
                        if (!TextUtils.isEmpty(getToken())) {
                            if (ivCheckScore.getTag().equals(0 + "") && ivCheckCash.getTag().equals(0 + "")) {
                                Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                            } else if (mEntityId != null) {
                                addToShopcar();
                            } else {
                                Toast.makeText(this, "请选择规格", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(this, PreLoginActivity.class);
                            startActivityForResult(intent, 3003);
                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        }
                    }

                }

                break;
            case R.id.ib_product_share:
                shareProduct();

                break;
            // Customer chat starts only after the permission request in requsetPermisson.
            case R.id.ib_product_customer:
                requsetPermisson();
                break;
            case R.id.tv_receive_coupon:
                //领取优惠券
                receiveCoupon();
                break;
        }
    }

    /**
     * Shared by the dialog buy button, the buy-mode confirm and the return from login request
     * 3002.
     */
    private void getSpectionData() {
        //判断一下是否选择规格，选择后跳转到订单页面
        if (mEntityId != null) {
            getOrderData();
        } else {
            //否则提示用户选择规格
            Toast.makeText(this, "请选择规格", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart count on every resume, including the first, so the badge catches up
        // after the cart or login screens.
        productModel.getShopcarCount();

    }

    /**
     * Request 3001 makes onActivityResult open the cart once a token exists.
     */
    public void toShopcar() {
        //已登录进入购物车，未登录先吊起登录页
        if (!TextUtils.isEmpty(getToken())) {
            startActivity(new Intent(this, ShopCarActivity.class));
        } else {
            Intent intent = new Intent(this, PreLoginActivity.class);
            startActivityForResult(intent, 3001);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
    }

    /**
     * Starts the coupon list request, then shows the dialog at once with whatever mDiscountlist
     * holds; onSuccess(DiscountReceiveListBean) refills that list and notifies the adapter created
     * here. Each call builds a new dialog and a new adapter.
     */
    private void receiveCoupon() {
        receiveModel.getDiscontList();
        //领取优惠券
        Dialog dialog = CustomDialogUtil.AlbumDialog(this, R.layout.receivecoupon);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
        TextView tvClose = dialog.findViewById(R.id.tv_close_now_coupon);
        tvClose.setOnClickListener(v -> {
            dialog.cancel();
        });
        RecyclerView rvCoupon = dialog.findViewById(R.id.rv_receive_coupon);
        adapter = new CommonAdapter<DiscountReceiveListBean.ObjectBean>(this, R.layout.item_recerce_coupon, mDiscountlist) {
            @Override
            protected void convert(ViewHolder holder, DiscountReceiveListBean.ObjectBean bean, int position) {
                TextView tvfaction = holder.getView(R.id.tv_fracture);
                TextView tvDollar = holder.getView(R.id.tv_dollar);
                TextView tvValue = holder.getView(R.id.tv_coupon_value);
                TextView tvType = holder.getView(R.id.tv_coupon_type);

                // Type 2 values are tenths, so 85 shows as 8.5; types 1 and 3 show the value as it
                // is, type 3 together with its threshold. Other types leave the value, label and
                // symbol views as they were.
                int couponType = bean.getCouponType();
                if (couponType == 1) {
                    tvValue.setText("" + bean.getValue());
                    tvType.setText("现金券");
                    tvfaction.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                } else if (couponType == 2) {
                    tvValue.setText((bean.getValue() / 10.0) + "");
                    tvType.setText("折扣券");
                    tvfaction.setVisibility(View.VISIBLE);
                    tvDollar.setVisibility(View.GONE);
                } else if (couponType == 3) {//满减满减券
                    tvValue.setText("" + bean.getValue());
                    tvType.setText("满" + bean.getStandard() + "元可用");
                    tvfaction.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_coupon_name, bean.getName());
                holder.setText(R.id.tv_coupon_time, bean.getDeadlineStr());

                ImageView ivReceiveStatus = holder.getView(R.id.iv_discount_received);
                tvToUsedCoupon = holder.getView(R.id.tv_touse_coupon);

                //优惠券领取之后的标签  未领 已领 已抢完
                Integer getStatus = bean.getGetStatus();//0:未领取  1:已领取 2:已抢完
                // Status 2 hides the claim button, so a sold-out coupon cannot be claimed from
                // this row.
                if (getStatus == 0){
                    ivReceiveStatus.setVisibility(View.GONE);
                    tvToUsedCoupon.setVisibility(View.VISIBLE);
                    tvToUsedCoupon.setText("立即领取");
                }else if (getStatus == 1) {
                    ivReceiveStatus.setVisibility(View.VISIBLE);
                    tvToUsedCoupon.setVisibility(View.VISIBLE);
                    tvToUsedCoupon.setText("继续领取");
                }else if (getStatus == 2){
                    ivReceiveStatus.setVisibility(View.VISIBLE);
                    tvToUsedCoupon.setVisibility(View.GONE);
                }
                // A claim sends exactly one id: the list is emptied, this coupon's id added and
                // score set to 0, and receiveDiscount() hands the bean over. The dialog closes at
                // once; onOnceReceiveSuccess reloads and reopens it. Without a token, request 3004
                // returns to onActivityResult, which takes no action for it.
                tvToUsedCoupon.setOnClickListener(v -> {
                    //领取优惠券时候需要判断用户是否登录 未登录吊取登录界面先登录
                    if (!TextUtils.isEmpty(getToken())) {
                        //先清空领取优惠券数组再添加
                        if (receiveDiscountlist != null){
                            receiveDiscountlist.clear();
                        }
                        //将该条优惠券的id加入优惠劵数组
                        receiveDiscountlist.add(bean.getId());
                        receiveDiscountBean.setScoure(0);
                        receiveDiscountBean.setDiscountIdList(receiveDiscountlist);
                        receiveModel.receiveSingleDiscount();
                        dialog.cancel();
                    } else {
                        Intent intent = new Intent(GoodsDetailActivity.this, PreLoginActivity.class);
                        startActivityForResult(intent, 3004);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
                });
            }
        };
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        rvCoupon.setAdapter(adapter);

    }


    /**
     * 把上架且有库存的规格组合中的所有属性放进map，值都为false
     */
    public Map<Long, Boolean> chooesSpection() {
        // Keys are value ids of available SKUs parsed with Long.valueOf, so a non-numeric id
        // throws NumberFormatException; repeated values collapse into one key.
        Map<Long, Boolean> selectSpection = new HashMap<>();
        for (ProductDetailBean.ObjectBean.ProductEntityListBean bean : mProductEntityList) {
            //便利每一条规格属性通过split（“_”）转成单个属性的数组
            List<String> strings = Arrays.asList(bean.getAttr().split("_"));
            if (bean.getStatus() == 1 && bean.getStock() > 0) {
                for (String s : strings) {
                    selectSpection.put(Long.valueOf(s), false);
                }
            }

        }
        return selectSpection;
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
//      初始化适配器和轮播视图
        mBanner.setAdapter(new ProductAdapter(this, imageList));
        // Runs after onSuccess has filled imageList, so the adapter starts with every banner URL.
        mBanner.setIndicator(new CircleIndicator(this));
//        设置指示器位置
        mBanner.setIndicatorGravity(Gravity.CENTER_HORIZONTAL);

    }


    /**
     * Sizes the HD image view to the detail picture before showing it: Glide loads the bitmap only
     * to read its size, the view gets full width and a height scaled by the same ratio, and
     * HDImageView then loads the same URI itself. detailimg must be set first.
     */
    private void initData() {
        int screenWidth = ScreenUtil.getScreenWidth(this);
        Glide.with(this).asBitmap().load(detailimg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Example: a screen width of 1080 and a 750 by 3000 picture give 1080 / 750 * 3000
                // = 4320; the cast to int drops any fraction.
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
//                图片最终h
                double resizeHeight = screenWidth / (double) bitmapWidth * bitmapHeight;
                ViewGroup.LayoutParams layoutParams = mIvDetailimg.getLayoutParams();
                layoutParams.height = (int) resizeHeight;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mIvDetailimg.setLayoutParams(layoutParams);

                ImageSource imageSource = ImageSourceBuilder.newBuilder().setUri(detailimg).build();
                mIvDetailimg.setImageSource(imageSource);

            }
        });
    }

    /**
     * Sharing needs WeChat, according to the flag read in onCreate; otherwise only a message is
     * shown.
     */
    private void shareProduct() {
        if (mIsweixinavilible) {
            // A worker thread is used because Glide's get() blocks until the 100 by 100 thumbnail
            // is ready.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        bitmap = Glide.with(GoodsDetailActivity.this).asBitmap().load(outerPic).into(100, 100).get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    String webUrl = Constant.basenewweb + "/pages/productionDetail/index?id=" + productId;
                    // If the thumbnail fails or productName is empty, nothing is shared and no
                    // message is shown.
                    if (bitmap != null
                            && !TextUtils.isEmpty(webUrl)
                            && !TextUtils.isEmpty(productName)) {
                        ShareUtils.ShareWeb(GoodsDetailActivity.this, mWxApi, webUrl, "水生活家商城", productName, bitmap);
                    }
                }
            }).start();
        } else {
            ShowToast.getInstance(this, getResources().getString(R.string.uninstall_weixin), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001) {
            if (!TextUtils.isEmpty(getToken())) {
                startActivity(new Intent(this, ShopCarActivity.class));
            }
        } else if (requestCode == 3002) {
            if (!TextUtils.isEmpty(getToken())) {
                getSpectionData();
            }
        } else if (requestCode == 3003) {
            if (!TextUtils.isEmpty(getToken())) {
                addToShopcar();
            }
        } else if (requestCode == 3004) {
            if (!TextUtils.isEmpty(getToken())) {
            }
        }
    }

    /**
     * Sends one cart entry per ticked payment kind: type 0 for score, type 1 for cash, both for
     * mEntityId. An empty count box counts as 1.
     */
    private void addToShopcar() {
        //加入购物车
        AddToShopCarBean addToShopCarBean = new AddToShopCarBean();
        //清掉上次未成功提交的条目
        shopcarist.clear();
        if (ivCheckScore.getTag().equals(1 + "")) {
            AddToShopCarBean.ShoppingCartListBean scoreBean = new AddToShopCarBean.ShoppingCartListBean();
            scoreBean.setType(0);
            scoreBean.setProductEntityId(mEntityId);
            String score = etNumScore.getText().toString().trim();
            // The text is trimmed first; non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            scoreBean.setCount(TextUtils.isEmpty(score) ? 1 : Integer.valueOf(score));
            shopcarist.add(scoreBean);
        }
        if (ivCheckCash.getTag().equals(1 + "")) {
            AddToShopCarBean.ShoppingCartListBean cashBean = new AddToShopCarBean.ShoppingCartListBean();
            cashBean.setType(1);
            cashBean.setProductEntityId(mEntityId);
            String cash = etNumCash.getText().toString().trim();
            cashBean.setCount(TextUtils.isEmpty(cash) ? 1 : Integer.valueOf(cash));
            shopcarist.add(cashBean);
        }
        addToShopCarBean.setShoppingCartList(shopcarist);
        // The entries are serialized with Gson and sent as a JSON body together with the token.
        String gson = new Gson().toJson(addToShopCarBean);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);

        Call<BaseInfoBean> call = RetrofitUtils.getInstance(this).addtoshopcar(getToken(), body);
        call.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // A null body, as for an HTTP error status, shows nothing and leaves the dialog
                // open.
                if (response.body() != null) {
                    // Result 0 means success: entries are cleared, the dialog closes and the cart
                    // badge is requested again.
                    if (response.body().getResult() == 0) {
                        if (shopcarist != null) {
                            shopcarist.clear();
                        }
                        spectifitiondialog.cancel();
                        productModel.getShopcarCount();
                        ShowToast.getInstance(GoodsDetailActivity.this, "添加成功，可在购物车内查看明细！", 0);
                    } else {
                        ShowToast.getInstance(GoodsDetailActivity.this, response.body().getMsg().toString(), 1);
                    }
                }
            }

            // Network failures show a message, and the dialog stays open.
            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                ShowToast.getInstance(GoodsDetailActivity.this, getResources().getString(R.string.request_err), 1);
            }
        });
    }

    /**
     * Opens the order confirmation screen for mEntityId. One cash and one score entry are built
     * from the boxes, but only the ticked kinds are attached and the other list is set to null.
     * Callers check mEntityId before calling.
     */
    public void getOrderData() {

        OrderBean.CashListBean cashBean = new OrderBean.CashListBean();
        OrderBean.ScoreListBean scoreBean = new OrderBean.ScoreListBean();
        cashBean.setProductEntityId(mEntityId);
        scoreBean.setProductEntityId(mEntityId);
        String cash = etNumCash.getText().toString().trim();
        String score = etNumScore.getText().toString().trim();
        // Empty boxes become 1 and the box shows it; non-numeric text makes parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(cash)) {
            etNumCash.setText("1");
            cash = "1";
        }
        if (TextUtils.isEmpty(score)) {
            etNumScore.setText("1");
            score = "1";
        }
        cashBean.setCount(Integer.parseInt(cash));
        scoreBean.setCount(Integer.parseInt(score));
        cashlist.add(cashBean);
        scorelist.add(scoreBean);
        if (ivCheckScore.getTag().equals(1 + "")) {
            orderBean.setScoreList(scorelist);
        } else {
            orderBean.setScoreList(null);
        }
        if (ivCheckCash.getTag().equals(1 + "")) {
            orderBean.setCashList(cashlist);
        } else {
            orderBean.setCashList(null);
        }
        Intent it = new Intent(this, ConfirmOrderActivity.class);
        // The order travels as JSON text under "orderbean", with "source" set to 0.
        String gson = new Gson().toJson(orderBean);
        it.putExtra("orderbean", gson);
        it.putExtra("source", 0);
        startActivity(it);

        // Clearing after toJson leaves the extra intact because it already holds the JSON text;
        // the emptied lists stay attached to orderBean until the next call resets them.
        if (cashlist != null) {
            cashlist.clear();
        }
        if (scorelist != null) {
            scorelist.clear();
        }
        spectifitiondialog.cancel();
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token is stored; every login check tests this with
        // TextUtils.isEmpty.
        return getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getExternalParams() {
        return String.valueOf(productId);
    }

    @Override
    public ReceiveDiscountBean receiveDiscount() {
        return receiveDiscountBean;
    }

    /**
     * Asks for storage and phone-state permissions before the customer chat SDK starts, passing
     * the token as its third argument. On denial the whole page closes 500 ms after the message.
     */
    private void requsetPermisson() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        new KfStartHelper(GoodsDetailActivity.this).initSdkChat(Constant.CUSTOMERCODE, "", getToken());
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.getInstance(GoodsDetailActivity.this, "没有权限", 1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);

                    }
                });
    }

    @Override
    public void onSuccess(DiscountReceiveListBean discountReceiveListBean) {
        if (discountReceiveListBean != null  ){
            if (discountReceiveListBean.getResult() == 0){
                List<DiscountReceiveListBean.ObjectBean> object = discountReceiveListBean.getObject();

                if (mDiscountlist != null){
                   mDiscountlist.clear();
                   if (object != null){
                       mDiscountlist.addAll(object);
                       adapter.notifyDataSetChanged();
                   }
            }
            }else{
                ShowToast.getInstance(GoodsDetailActivity.this,discountReceiveListBean.getMsg(),1);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        CustomDialogUtil.closeDialog(loadingDialog);
        ShowToast.getInstance(this, getResources().getString(R.string.request_err), 1);
    }

    @Override
    public void onSuccess(DiscountReceiveResultBean discountReceiveResultBean) {
        if (discountReceiveResultBean != null){
              ShowToast.getInstance(GoodsDetailActivity.this,discountReceiveResultBean.getMsg(),1);
        }
    }

    @Override
    public void onNewUserSuccess(DiscountReceiveListBean discountReceiveListBean) {

    }

    @Override
    public void onOnceReceiveSuccess(DiscountReceiveResultBean discountReceiveResultBean) {
        if (discountReceiveResultBean == null) {
            return;
        }
        if(discountReceiveResultBean.getResult()==0){
            ShowToast.getInstance(this,"领取成功！",1);
            mDiscountlist.clear();
            freshData();
        }else{
            ShowToast.getInstance(this,discountReceiveResultBean.getMsg(),1);
        }
    }

    /**
     * Reloads the coupons with the stored token, the literal "0" and this product id. A non-null
     * list replaces mDiscountlist and receiveCoupon opens a new dialog, which also sends its own
     * list request. Failures and null bodies are ignored.
     */
    private void freshData() {
        String token = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        RetrofitUtils.getInstance(this).discountreceiveList(token, "0", productId +"").enqueue(new Callback<DiscountReceiveListBean>() {
            @Override
            public void onResponse(Call<DiscountReceiveListBean> call, Response<DiscountReceiveListBean> response) {
                if (response.body() == null) {
                    return;
                }
                List<DiscountReceiveListBean.ObjectBean> object = response.body().getObject();

                if (object != null) {
                    mDiscountlist.clear();
                    mDiscountlist.addAll(object);
                    receiveCoupon();
                }

            }

            @Override
            public void onFailure(Call<DiscountReceiveListBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onSuccess(ProductDetailBean productDetailBean) {
        CustomDialogUtil.closeDialog(loadingDialog);
        if (productDetailBean != null) {
            if (productDetailBean.getResult() == 0) {

                ProductDetailBean.ObjectBean bean = productDetailBean.getObject();
                // Only the first entry of a comma-separated picture list is kept.
                if (productDetailBean.getObject().getProduct().getOuterPic().contains(",")) {
                    outerPic = productDetailBean.getObject().getProduct().getOuterPic().split(",")[0];
                } else {
                    outerPic = productDetailBean.getObject().getProduct().getOuterPic();
                }
                mTvProductHaveSaled.setText("已售：" + bean.getProduct().getSellNum());
                productName = bean.getProduct().getName();
                mTvProductName.setText(productName);
                // The headline price is the first SKU's, so the SKU list must not be empty.
                mTvProductPrice.setText(bean.getProductEntityList().get(0).getPrice());
                Integer buyProductNum = productDetailBean.getObject().getProduct().getBuyProductNum();
                // A null monthly score-purchase limit hides that line.
                if (buyProductNum == null) {
                    mTvBuyProductNum.setVisibility(View.GONE);
                } else {
                    mTvBuyProductNum.setVisibility(View.VISIBLE);
                    mTvBuyProductNum.setText("本月还能用积分购买" + buyProductNum + "件");
                }

                // Every comma-separated inner picture becomes a banner entry.
                String innerPic = productDetailBean.getObject().getProduct().getInnerPic();
                String[] split = innerPic.split(",");
                for (int i = 0; i < split.length; i++) {
                    imageList.add(split[i]);
                }
                detailimg = bean.getProduct().getDetails();
                List<String> discountStrList = bean.getProduct().getDiscountStrList();
                // At most two discount lines are shown; a present but empty list shows the row
                // with both lines hidden.
                if (discountStrList != null) {
                    mRlDiscountList.setVisibility(View.VISIBLE);
                    if (discountStrList.size() > 1) {
                        mTvDiscontstr1.setVisibility(View.VISIBLE);
                        mTvDiscontstr2.setVisibility(View.VISIBLE);
                        mTvDiscontstr1.setText(discountStrList.get(0));
                        mTvDiscontstr2.setText(discountStrList.get(1));
                    } else if (discountStrList.size() == 1) {
                        mTvDiscontstr1.setVisibility(View.VISIBLE);
                        mTvDiscontstr2.setVisibility(View.GONE);
                        mTvDiscontstr1.setText(discountStrList.get(0));
                    } else {
                        mTvDiscontstr1.setVisibility(View.GONE);
                        mTvDiscontstr2.setVisibility(View.GONE);
                    }
                } else {
                    mRlDiscountList.setVisibility(View.GONE);
                }

                // Both need detailimg and imageList, which are set just above.
                initData();
                initBanner();
                // Stored before selectSpeci, which reads both lists.
                mProductAttrList = productDetailBean.getObject().getProductAttrList();
                mProductEntityList = productDetailBean.getObject().getProductEntityList();

                for (int i = 0; i < mProductEntityList.size(); i++) {
                    attrlist.add(mProductEntityList.get(i).getAttrList().get(0).get(1));
                }
                listbean.addAll(productDetailBean.getObject().getProductEntityList());
                mPrice = productDetailBean.getObject().getProduct().getPrice();
                mGoods_status = productDetailBean.getObject().getProduct().getStatus();
                mStock = productDetailBean.getObject().getProduct().getStock();

                //上架且有库存
                if (mGoods_status == 1 && mStock > 0) {
                    mLlAddToCar.setBackgroundColor(Color.parseColor("#FF9900"));
                    mLlBuy.setBackgroundColor(Color.parseColor("#FF0030"));
                    mTvGoodsNoStock.setVisibility(View.GONE);
                    mTvGoodsStatus.setVisibility(View.GONE);
                    mLlBuy.setClickable(true);
                    mLlAddToCar.setClickable(true);
                } else if (mGoods_status == 0 && mStock > 0) {//已下架但有库存
                    mTvGoodsStatus.setVisibility(View.VISIBLE);
                    mTvGoodsNoStock.setVisibility(View.GONE);
                    mTvGoodsStatus.setText("非常抱歉，该商品已下架");
                    mLlAddToCar.setBackgroundColor(Color.parseColor("#F3B962"));
                    mLlBuy.setBackgroundColor(Color.parseColor("#F28499"));
                    mLlBuy.setClickable(false);
                    mLlAddToCar.setClickable(false);
                } else if (mGoods_status == 1 && mStock <= 0) {//上架但无库存
                    mLlDetailBot.setFocusable(false);
                    mLlAddToCar.setBackgroundColor(Color.parseColor("#F3B962"));
                    mLlBuy.setBackgroundColor(Color.parseColor("#F28499"));
                    mTvGoodsNoStock.setVisibility(View.VISIBLE);
                    mTvGoodsStatus.setVisibility(View.GONE);
                    mTvGoodsNoStock.setText("该商品暂时缺货，先瞧瞧别的吧");
                    mLlBuy.setClickable(false);
                    mLlAddToCar.setClickable(false);
                }

                // Called last because it reads every field set above.
                selectSpeci();
            }
        }
    }

    @Override
    public String getSource() {
        return "0";
    }

    @Override
    public void onSuccess(UnreadInformBean unreadInformBean) {
        if (unreadInformBean != null && unreadInformBean.getResult() == 0) {
            if (unreadInformBean.getObject() == 0) {
                mTvNumShopcar.setVisibility(View.GONE);
            } else {
                mTvNumShopcar.setVisibility(View.VISIBLE);
                mTvNumShopcar.setText(unreadInformBean.getObject() + "");
            }
        }
    }

}
