/*
 * Hosts a shop web page in an AgentWeb WebView and connects it to native screens, payments and
 * sharing. Page script calls the JavaScriptMethod bridge, exposed as "android", to buy, open the
 * cart, open group-buy screens, search, recharge, or pay for water and gas cards. Actions that
 * need a login keep the page's JSON and resume in onActivityResult under request codes 2007 and
 * 2008. MyWebViewClient reads the current URL on each resource load to show or hide the share and
 * customer icons and to set shareType, which onClick then uses to pick a share path. Payments post
 * JSON to the server and pass the returned WeChat order to mWxApi, while the customer button runs
 * a login check, a permission request and a user-info fetch before the chat starts in onSuccess.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.entity.ProductDetailBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.ProductEntityIdBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.GroupDetailActivity;
import com.dorneto.wisdomdrinking.ui.groupbuy.GroupOrderDetailActivity;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.WebExchangeBean;
import com.dorneto.wisdomdrinking.ui.home.entity.GasOrderBean;
import com.dorneto.wisdomdrinking.ui.home.entity.WaterOrderBean;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.ui.mydata.RechargeActivity;
import com.dorneto.wisdomdrinking.ui.mydata.SearchActivity;
import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.UserInfoPresenterComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IUserInfoView;
import com.dorneto.wisdomdrinking.ui.shop.activity.ConfirmOrderActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.GroupOrderBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ShareUtils;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IUserInfoView so that a UserInfoPresenterComp can read the token through getToken and
 * report back through onSuccess and onError; only getToken returns a real value here and only
 * onSuccess does work.
 */
public class GoodsWebviewActivity extends BaseActivity implements View.OnClickListener, IUserInfoView {
    @BindView(R.id.webview_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.tv_title)
    TextView mTvTitleName;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_customer)
    ImageView mIvCustomer;
    /**
     * Created once in initView; every other method reaches the WebView through
     * mAgentWeb.getWebCreator().getWebView(), so none of them may run before onCreate has called
     * initView.
     */
    private AgentWeb mAgentWeb;
    private String mWeburl;
    /**
     * Registered with Constant.wxAppid in onCreate and shared by the share helpers and by the pay
     * requests in waterBill and gasBill.
     */
    private IWXAPI mWxApi;
    /**
     * Computed once in onCreate, so if WeChat is installed while this screen is open, sharing
     * still shows the not-installed toast until the activity is recreated.
     */
    private boolean mIsweixinavilible;
    /**
     * Set only by MyWebViewClient.onLoadResource: 0 for product and group detail pages, 1 for
     * activity, subject and channel pages. It starts at 0 and keeps its last value on other pages,
     * where the share icon is hidden.
     */
    private int shareType;
    private String TAG = GoodsWebviewActivity.class.getSimpleName();
    /**
     * Editor on the same preferences file as the token; the payment callbacks use it to store the
     * server order id before starting WeChat pay.
     */
    private SharedPreferences.Editor edit;
    /**
     * Read from preferences in onCreate and refreshed in requsetPermisson before the user-info
     * request, because getToken returns this field and not the stored value.
     */
    private String mToken;
    /**
     * Holds the "id" query value of a productionDetail URL between onClick and getProductName.
     */
    private String mProductId;
    private String mNickname;
    /**
     * Raw JSON from the last gotoBuy call, kept so the order can be rebuilt in onActivityResult
     * once login under request code 2007 succeeds.
     */
    private String mJs;
    /**
     * Shown by init and getProductName and closed in both their response and failure callbacks.
     */
    private Dialog loadingDialog;
    private String reloadurl;

    @Override
    public int initLayout() {
        return R.layout.activity_goods_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which attaches the WebView to the bound mLlGoods
        // container.
        ButterKnife.bind(this);
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.wxAppid, true);
        // The API is registered before any share or pay call can reach mWxApi.
        mWxApi.registerApp(Constant.wxAppid);
        mIsweixinavilible = WxUtil.isweixinavilible(this);
        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        mToken = sp.getString(Constant.SP_TOKEN, "");
        loadingDialog =
                CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        // The start URL comes only from the "weburl" intent extra; initView loads it as given.
        mWeburl = getIntent().getStringExtra("weburl");
        edit = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit();
        initView(mWeburl);
        mTvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvCustomer.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_customer:
                // isLogin opens the login screen under request code 1004 when no token is stored;
                // onActivityResult has no branch for 1004, so the user taps again after logging
                // in.
                if (isLogin()) {
                    requsetPermisson();
                }
                break;
            case R.id.tv_back:
                // Steps back through the WebView history first and only closes the activity when
                // there is no earlier page.
                if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                    mAgentWeb.getWebCreator().getWebView().goBack();// 返回前一个页面
                } else {
                    finish();
                }
                break;

            case R.id.iv_share:
                // The two share paths differ in what they share: type 0 fetches the product's name
                // and picture from the server, while type 1 shares the page title with the app
                // logo.
                if (shareType == 0) {
                    // Group detail pages go through init with the URL's "id" value. For example,
                    // ".../groupDetail?id=42&sourceApp=app" yields "42" for
                    // activityProductEntityId.
                    if (mAgentWeb.getWebCreator().getWebView().getUrl().contains("groupDetail")) {
                        getParam(mAgentWeb.getWebCreator().getWebView().getUrl(), "id");
                        init(getParam(
                                mAgentWeb.getWebCreator().getWebView().getUrl(),
                                "id"));
                    } else if (mAgentWeb.getWebCreator()
                            .getWebView()
                            .getUrl()
                            .contains("productionDetail")) {
                        // Product pages keep the id in mProductId, because getProductName reads
                        // the field and not a parameter.
                        mProductId = getParam(
                                mAgentWeb.getWebCreator().getWebView().getUrl(),
                                "id");
                        getProductName();
                    }
                } else if (shareType == 1) {
                    shareActivity();
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Before API 23 this override does nothing, not even call super, because runtime
        // permissions do not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Passes a fixed request code 17 and the write-storage permission to the
            // customer-service SDK's helper together with the grant results just received,
            // whatever request actually produced them.
            PermissionUtils.onRequestPermissionsResult(this, 17,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
        }
    }

    private void requsetPermisson() {
        // Asks for storage and phone-state permissions through Acp before opening customer chat;
        // the chat is started only later, in onSuccess.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {

                        // The token is re-read from preferences so that a login finished since
                        // onCreate is seen by getToken during the presenter call.
                        mToken = token();
                        if (mToken != null && !TextUtils.isEmpty(mToken)) {
                            new UserInfoPresenterComp(GoodsWebviewActivity.this,
                                    GoodsWebviewActivity.this).getUserInfo();
                        } else {
                            // Without a token the whole screen is closed rather than just skipping
                            // the chat.
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toast.makeText(GoodsWebviewActivity.this, "没有权限", Toast.LENGTH_SHORT).show();
                        // The finish is delayed by 500 ms, which gives the "no permission" toast a
                        // moment on screen before the activity goes away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                });
    }

    private void initView(String url) {
        // Builds the WebView inside mLlGoods with a green progress bar of height 1, strict
        // security checks, a custom error page, no opening of other apps and interception of
        // unknown URL schemes, then loads url at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlGoods,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.colorGreen), 1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
        AgentWebConfig.debug();
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // The page's bridge calls need JavaScript, and DOM storage is enabled below for the same
        // pages; LOAD_NO_CACHE makes each load come from the network.
        mAgentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true); //支持js
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        mAgentWeb.getWebCreator()
                .getWebView()
                .getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);                  // 缩放至屏幕的大小

        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);  //支持自动加载图片
        mAgentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);

        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(false);

        mAgentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(false);

        // File URLs may be loaded, but script on a file page may not read other files or other
        // origins.
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Exposes JavaScriptMethod to page script as window.android; each method marked
        // @JavascriptInterface is callable from the page.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(new JavaScriptMethod(), "android");
        mAgentWeb.getWebCreator()
                .getWebView()
                .getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        // Replacing the chrome client AgentWeb installed means title and progress must be handled
        // here, which is why wcc feeds progress to the indicator itself.
        mAgentWeb.getWebCreator().getWebView().setWebChromeClient(wcc);
        mAgentWeb.getWebCreator().getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only key-down is handled, so a single back press acts once and not again on
                // key-up.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (mAgentWeb.getWebCreator()
                            .getWebView()
                            .canGoBack())) {
                        mAgentWeb.getWebCreator().getWebView().goBack();
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // With no page history left, back moves the task to the background;
                        // returning false leaves the event unconsumed for the activity's own
                        // handling.
                        moveTaskToBack(false);
                    }
                }
                return false;
            }
        });

        // Replaces AgentWeb's WebViewClient with MyWebViewClient, so the toolbar icons follow
        // every resource load.
        mAgentWeb.getWebCreator().getWebView().setWebViewClient(new MyWebViewClient());
    }

    /**
     * Mirrors the page title into the toolbar and drives the AgentWeb progress indicator, which
     * the builder's own chrome client no longer does once this one is set.
     */
    WebChromeClient wcc = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTvTitleName.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mAgentWeb.getIndicatorController().setProgress(newProgress);
        }
    };

    /**
     * Chooses toolbar icons and shareType from the page URL, reading view.getUrl() and not the
     * resource url argument, so sub-resource loads re-apply the state of the page that owns them.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // getUrl can be null before the first page commits; the icons then keep their current
            // state.
            if (view.getUrl() == null) {
                return;
            }

            // Product and group detail pages show both icons and use share type 0. For example, a
            // URL containing "productionDetail" shows customer service and share.
            if (view.getUrl().contains("groupDetail")
                    || view.getUrl().contains("productionDetail")) {
                mIvCustomer.setVisibility(View.VISIBLE);
                mIvShare.setVisibility(View.VISIBLE);
                shareType = 0;
            } else if (view.getUrl().contains("activitys")
                    || view.getUrl().contains("subject")
                    || view.getUrl().contains("channel")) {
                mIvShare.setVisibility(View.VISIBLE);
                mIvCustomer.setVisibility(View.GONE);
                shareType = 1;
            } else {
                // Other pages hide both icons and leave shareType unchanged; it cannot be used
                // here because the share icon is hidden.
                mIvShare.setVisibility(View.GONE);
                mIvCustomer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    }

    /**
     * Bridge object registered as "android"; its methods are called from page script, and each one
     * starts a native screen or a server request.
     */
    public class JavaScriptMethod {
        /**
         * 商品规格参数
         * @param stage 商品规格
         * @param json  商品详情等
         */
        @JavascriptInterface
        public void gotoBuy(String stage, String json) {
            // Stored before the login check so that the 2007 result can replay the same purchase
            // after login.
            mJs = json;
                if (!TextUtils.isEmpty(token())) {

                    Gson gson = new Gson();
                    GroupOrderBean bean = gson.fromJson(json, GroupOrderBean.class);
                    // Only the OrderBean parse is forwarded: it is turned back into JSON and
                    // passed as the "orderbean" extra with source 0, as onActivityResult also
                    // does.
                    OrderBean orderBean = gson.fromJson(json, OrderBean.class);


                    Intent intent = new Intent(GoodsWebviewActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("orderbean", new Gson().toJson(orderBean));
                    intent.putExtra("source", 0);
                    startActivity(intent);
                } else {
                    Intent intens = new Intent(GoodsWebviewActivity.this, PreLoginActivity.class);
                    // Request code 2007 tells onActivityResult to rebuild the order from mJs once
                    // a token exists.
                    GoodsWebviewActivity.this.startActivityForResult(intens, 2007);
                    GoodsWebviewActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
        }

        /**
         * h5跳转购物车
         * @param stage
         */
        @JavascriptInterface
        public void gotoShopcar(String stage) {

            if (!TextUtils.isEmpty(token())) {
                Intent intent = new Intent(GoodsWebviewActivity.this, ShopCarActivity.class);
                startActivity(intent);
            } else {
                GoodsWebviewActivity mAcitivty = GoodsWebviewActivity.this;
                Intent intent = new Intent(GoodsWebviewActivity.this, PreLoginActivity.class);
                // Request code 2008 makes onActivityResult open the cart if login produced a
                // token.
                GoodsWebviewActivity.this.startActivityForResult(intent, 2008);
                GoodsWebviewActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        }

        /**
         * 未登录时跳转登录页面
         */
        @JavascriptInterface
        public void gotoLogin(String token) {
            // Calling isLogin is what opens the login screen (request code 1004) when no token is
            // stored; the token argument is not read.
            if (isLogin()) {
            }
        }

        /**
         * 跳转拼团详情或拼团订单详情
         * @param json
         */
        @JavascriptInterface
        public void goToGroupDetail(String json) {
            Log.e("webdata12345678", "goToGroupDetail: " + json);
            Gson gson = new Gson();
            // The JSON must carry a tag field: "0" opens the group order by orderId, "1" opens the
            // group detail, and any other tag does nothing.
            WebExchangeBean webExchangeBean = gson.fromJson(json, WebExchangeBean.class);

            String groupOrderId = webExchangeBean.getGroupOrderId();
            String groupProductId = webExchangeBean.getGroupProductId();
            String orderId = webExchangeBean.getOrderId();
            String tag = webExchangeBean.getTag(); // 0：已经拼团

            if (tag.equals("0")) {
                Intent intent = new Intent(GoodsWebviewActivity.this, GroupOrderDetailActivity.class);

                // orderId must be a numeric string, because Long.valueOf parses it into the long
                // extra GroupOrderDetailActivity receives.
                intent.putExtra("orderId", Long.valueOf(orderId));
                startActivity(intent);
            } else if (tag.equals("1")) {
                // 1：参与拼团

                Intent intent = new Intent(GoodsWebviewActivity.this, GroupDetailActivity.class);
                // Each id is only added when present, so the detail screen may get a product id, a
                // group order id, both or neither.
                if (!TextUtils.isEmpty(groupProductId)) {
                    intent.putExtra("productId", Long.valueOf(groupProductId));
                }
                if (!TextUtils.isEmpty(groupOrderId)) {
                    intent.putExtra("groupOrderId", Long.valueOf(groupOrderId));
                }
                intent.putExtra("groupdetailname", "参与拼团");
                startActivity(intent);
            }
        }

        /**
         * webview 搜索功能点击回调
         */
        @JavascriptInterface
        public void gotoSearch(String s) {
            Intent intens = new Intent(GoodsWebviewActivity.this, SearchActivity.class);
            GoodsWebviewActivity.this.startActivity(intens);
        }


        /**
         * 水卡购买
         */
        @JavascriptInterface
        public void payWaterBill(String name, String json) {
            // The name argument is ignored; the JSON is posted unchanged as the water order
            // request body.
            waterBill(json);
        }

        /**
         * 气卡购买
         */
        @JavascriptInterface
        public void payGasBill(String name, String json) {
            // The name argument is ignored; the JSON is posted unchanged as the gas order request
            // body.
            gasBill(json);
        }

        /**
         * 跳转充值页面
         * @param json
         */
        @JavascriptInterface
        public void toRecharge(String json) {
            Intent intent = new Intent(GoodsWebviewActivity.this, RechargeActivity.class);
            startActivity(intent);
        }


    }

    /**
     * Shares the current page, with sourceApp removed, under the page title and the app logo;
     * nothing is fetched, so it completes at once.
     */
    private void shareActivity() {
        String activityurl = resolveurl(mAgentWeb.getWebCreator().getWebView().getUrl());
        if (mIsweixinavilible) {
            ShareUtils.ShareWeb(this, mWxApi, activityurl, "水生活家商城",
                    mAgentWeb.getWebCreator().getWebView().getTitle(),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        } else {
            Toast.makeText(this, R.string.uninstall_weixin, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares a product with its own picture. The URL is resolved on the calling thread before the
     * worker starts, because the WebView may only be read on the UI thread.
     */
    private void share(final String name, final String pic) {
        final String activityurl = resolveurl(mAgentWeb.getWebCreator().getWebView().getUrl());
        if (mIsweixinavilible) {
            // Glide's blocking get() must not run on the main thread, hence the separate thread.
            new Thread(new Runnable() {           // 图片在子线程中同步加载
                @Override
                public void run() {
                    Bitmap defaultBitmap = null;
                    try {
                        // Loads a 100x100 px bitmap of pic; a failed load leaves defaultBitmap
                        // null and the share is skipped with no message.
                        defaultBitmap = Glide.with(GoodsWebviewActivity.this)
                                .asBitmap()
                                .load(pic)     //传入Bitmap的url地址
                                .into(100, 100)                       //加载的宽高，单位：px
                                .get();                           //返回一个Bitmap对象
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Sharing also needs a non-empty URL and product name; without them the worker
                    // ends silently.
                    if (defaultBitmap != null && !TextUtils.isEmpty(activityurl) && !TextUtils.isEmpty(
                            name)) {
                        ShareUtils.ShareWeb(GoodsWebviewActivity.this, mWxApi, activityurl, "水生活家商城",
                                name, defaultBitmap);
                    }
                }
            }).start();                            //开启线程
        } else {
            Toast.makeText(this, R.string.uninstall_weixin, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the field, not the stored preference, so callers see the value last set in onCreate
     * or requsetPermisson.
     */
    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getPortrait() {
        return null;
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getOldMobile() {
        return null;
    }

    @Override
    public String getNewMobile() {
        return null;
    }

    @Override
    public String getOldMessageCode() {
        return null;
    }

    @Override
    public String getNewMessageCode() {
        return null;
    }

    @Override
    public void onError(Throwable msg) {

    }

    @Override
    public void onSuccess(UserInfoBean userInfoBean) {
        // Result 0 marks success; only then is the customer-service chat started, using the
        // customer code, the nickname from the response and the current token.
        if (userInfoBean != null && userInfoBean.getResult() == 0) {
            mNickname = userInfoBean.getObject().getNickname();
            KfStartHelper helper = new KfStartHelper(GoodsWebviewActivity.this);
            helper.initSdkChat(com.dorneto.wisdomdrinking.constans.Constant.CUSTOMERCODE,
                    mNickname, mToken);
        }
    }

    @Override
    public void onCommitSuccess(CommitBean commitBean) {

    }

    /**
     * 获取拼团商品的名称和图片并分享
     */
    private void init(final String productid) {
        // Looks up the group product by id, then shares its name and picture through share; null
        // bodies and non-zero results end quietly after the dialog closes.
        loadingDialog.show();
        RetrofitUtils.getInstance(this)
                .activityProductEntityId("", productid)
                .enqueue(new Callback<ProductEntityIdBean>() {
                    @Override
                    public void onResponse(Call<ProductEntityIdBean> call,
                                           Response<ProductEntityIdBean> response) {
                        // The dialog is closed first so that every early return below still clears
                        // it.
                        CustomDialogUtil.closeDialog(loadingDialog);
                        if (response.body() == null) {

                            return;
                        }
                        if (response.body().getResult() != 0) {
                            return;
                        }
                        String outerPic = response.body().getObject().getPic();
                        String pname = response.body().getObject().getProductName();
                        share(pname, outerPic);
                    }

                    @Override
                    public void onFailure(Call<ProductEntityIdBean> call, Throwable t) {
                        CustomDialogUtil.closeDialog(loadingDialog);
                        Toast.makeText(GoodsWebviewActivity.this, R.string.request_err,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void waterBill(String json) {
        // Sends the page's JSON as the body with the stored token. For example, a success result
        // first stores the order id, then opens WeChat pay.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        RetrofitUtils.getInstance(this)
                .createWaterOrder(token(), body)
                .enqueue(new Callback<WaterOrderBean>() {
                    @Override
                    public void onResponse(Call<WaterOrderBean> call,
                                           Response<WaterOrderBean> response) {
                        if (response.body() != null) {
                            if (response.body().getResult() == 0) {
                                int exhibitionWaterOrderId =
                                        response.body().getObject().getExhibitionWaterOrderId();
                                // commit writes the order id before WeChat pay is launched, so the
                                // id is already stored when the payment returns.
                                edit.putInt("exhibitionWaterOrderId", exhibitionWaterOrderId).commit();
                                WaterOrderBean.ObjectBean.WxOrderBean wx =
                                        response.body().getObject().getWxOrder();
                                // Builds a WeChat app payment from the server's prepay fields;
                                // packageValue is the fixed value WeChat app pay expects.
                                PayReq req = new PayReq();
                                req.appId = Constant.wxAppid;
                                req.partnerId = wx.getPartnerid();
                                req.prepayId = wx.getPrepayid();
                                req.nonceStr = wx.getNoncestr();
                                req.timeStamp = wx.getTimestamp();
                                req.packageValue = "Sign=WXPay";
                                req.sign = wx.getSign();
                                // extData is returned with the payment result and marks this
                                // payment as a water card purchase.
                                req.extData = "WaterBill";
                                mWxApi.sendReq(req);
                            } else {
                                Toast.makeText(GoodsWebviewActivity.this,
                                        response.body().getMsg(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With no parsed body (an HTTP error) the raw error body is shown if
                            // it can be read, otherwise the HTTP status message.
                            String error = response.message();
                            try {
                                if (response.errorBody() != null) {
                                    error = response.errorBody().string();
                                }
                            } catch (IOException e) {
                                // keep the status message
                            }
                            Toast.makeText(GoodsWebviewActivity.this,
                                    error,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<WaterOrderBean> call, Throwable t) {
                        Toast.makeText(GoodsWebviewActivity.this, R.string.request_err,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void gasBill(String json) {
        // Same flow as waterBill but with the gas order endpoint, id key and extData tag, so edits
        // to one usually apply to the other.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        RetrofitUtils.getInstance(this)
                .createGasOrder(token(), body)
                .enqueue(new Callback<GasOrderBean>() {
                    @Override
                    public void onResponse(Call<GasOrderBean> call,
                                           Response<GasOrderBean> response) {
                        if (response.body() != null) {
                            if (response.body().getResult() == 0) {
                                int exhibitionGasOrderId =
                                        response.body().getObject().getExhibitionGasOrderId();
                                // Saved under its own key, so a gas payment never overwrites the
                                // stored water order id.
                                edit.putInt("exhibitionGasOrderId", exhibitionGasOrderId).commit();
                                GasOrderBean.ObjectBean.WxOrderBean wx =
                                        response.body().getObject().getWxOrder();
                                PayReq req = new PayReq();
                                req.appId = Constant.wxAppid;
                                req.partnerId = wx.getPartnerid();
                                req.prepayId = wx.getPrepayid();
                                req.nonceStr = wx.getNoncestr();
                                req.timeStamp = wx.getTimestamp();
                                req.packageValue = "Sign=WXPay";
                                req.sign = wx.getSign();
                                // Marks the payment result as a gas card purchase.
                                req.extData = "GasBill";
                                mWxApi.sendReq(req);
                            } else {
                                Toast.makeText(GoodsWebviewActivity.this,
                                        response.body().getMsg(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String error = response.message();
                            try {
                                if (response.errorBody() != null) {
                                    error = response.errorBody().string();
                                }
                            } catch (IOException e) {
                                // keep the status message
                            }
                            Toast.makeText(GoodsWebviewActivity.this,
                                    error,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GasOrderBean> call, Throwable t) {
                        Toast.makeText(GoodsWebviewActivity.this, R.string.request_err,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Unlike token, this check also opens the login screen under request code 1004 and returns
     * false when no token is stored.
     */
    private boolean isLogin() {
        String token = getSharedPreferences(Constant.SP_FILE_NAME,
                MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        if (token == null || TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, PreLoginActivity.class);
            GoodsWebviewActivity.this.startActivityForResult(intent, 1004);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        // Forwards lifecycle events to AgentWeb so the WebView pauses and resumes with the
        // activity; on destroy the WebView is released before super runs.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cart (2008) and buy (2007) logins are resumed, and only if a token now exists;
        // a cancelled login leaves everything as it was.
        if (requestCode == 2008) {
            if (!TextUtils.isEmpty(token())) {
                Intent intent = new Intent(GoodsWebviewActivity.this, ShopCarActivity.class);
                startActivity(intent);
            }
        } else if (requestCode == 2007) {
            if (!TextUtils.isEmpty(token())) {
                Gson gson = new Gson();
                GroupOrderBean confirmOrderBeanagin =
                        gson.fromJson(mJs, GroupOrderBean.class);
                // Replays gotoBuy with the saved mJs, so a purchase started before login continues
                // without the page calling again.
                OrderBean orderBean = gson.fromJson(mJs, OrderBean.class);

                Intent intent = new Intent(GoodsWebviewActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("orderbean", new Gson().toJson(orderBean));
                intent.putExtra("source", 0);
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches product details by mProductId and shares the product's name and outer picture; a
     * null body, a non-zero result or a missing product ends quietly once the dialog closes.
     */
    private void getProductName() {
        loadingDialog.show();
        RetrofitUtils.getInstance(this)
                .getByProductId("", mProductId)
                .enqueue(new Callback<ProductDetailBean>() {
                    @Override
                    public void onResponse(Call<ProductDetailBean> call,
                                           Response<ProductDetailBean> response) {
                        CustomDialogUtil.closeDialog(loadingDialog);
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResult() != 0) {
                            return;
                        }

                        if (response.body().getObject().getProduct() == null) {
                            return;
                        }
                        String name = response.body().getObject().getProduct().getName();
                        String outerPic = response.body().getObject().getProduct().getOuterPic();
                        share(name, outerPic);
                    }

                    @Override
                    public void onFailure(Call<ProductDetailBean> call, Throwable t) {
                        CustomDialogUtil.closeDialog(loadingDialog);
                        Toast.makeText(GoodsWebviewActivity.this, R.string.request_err,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Counts non-overlapping matches by cutting the string after each match and recursing. For
     * example, countStr("aXbXc","X") gives 1 + countStr("bXc") = 1 + 1 + countStr("c") = 2.
     */
    public static int countStr(String str, String target) {
        if (str.indexOf(target) == -1) {
            return 0;
        } else if (str.indexOf(target) != -1) {
            // 从匹配处之后截取剩余部分继续递归计数
            return 1 + countStr(str.substring(str.indexOf(target) + target.length()),
                    target);
        }
        return 0;
    }

    /**
     * Returns the value of the first query parameter with the given name, or null when there is no
     * "?" or no match. For example, getParam("h/p?a=1&id=42","id") splits "a=1&id=42" and returns
     * "42".
     */
    public static String getParam(String url, String name) {
        String params = null;
        if (!url.contains("?")) {
            return params;
        }
        params = url.substring(url.indexOf("?") + 1);
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        String param[] = params.split("&");
        for (String each : param) {
            String[] keyStr = each.split("=");
            // Names are matched exactly and case-sensitively; a parameter written as "id=" with
            // nothing after it has no value part to return.
            if (keyStr[0].equals(name)) {
                return keyStr[1];
            }
        }
        return null;
    }

    /**
     * Returns the stored token, or the empty string when there is none; unlike isLogin it opens no
     * screen.
     */
    public String token() {
        String token = getSharedPreferences(Constant.SP_FILE_NAME,
                MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        return token;
    }

    /**
     * 去掉链接中的 sourceApp=app 参数
     *
     * @param path
     * @return
     */

    public String resolveurl(String path) {
        String nextUrl = path;
        // The order of removal matters: the forms with "&" go first so that no stray "&" is left
        // behind. For example, "p?a=1&sourceApp=app" becomes "p?a=1", and "p?sourceApp=app&b=2"
        // becomes "p?b=2".
        List<String> list = Arrays.asList("&sourceApp=app", "sourceApp=app&", "sourceApp=app");
        for (String e : list) {
            nextUrl = nextUrl.replace(e, "");
        }
        // When sourceApp was the only parameter, "p?sourceApp=app" is left as "p?", and the bare
        // "?" is then removed to give "p".
        if (nextUrl.endsWith("?")) {
            nextUrl = nextUrl.replace("?", "");
        }
        return nextUrl;
    }
}
