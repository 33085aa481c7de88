/*
 * Shows the signed-in user's personal page: avatar, nickname, score, order-status badges and a
 * grid of service shortcuts, each opening another screen or dialog. onAttach keeps the host
 * Activity, and onCreateView binds the views and shows a loading dialog. onViewCreated reads the
 * saved token, wires the click listeners and fills the parallel title and icon lists. Each
 * onResume asks the presenter for user info and fetches order counts over Retrofit. The presenter
 * answers through onSuccess or onError, which fill the header, drop the distribution entry for
 * non-distributors and rebuild the grid. A push alias keyed by the user id is set through a
 * Handler, and a shared-preferences flag written after a successful result skips later attempts.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.GoodsWebviewActivity;
import com.dorneto.wisdomdrinking.ui.goods.ShopCarActivity;
import com.dorneto.wisdomdrinking.ui.login.view.AgreementActivity;
import com.dorneto.wisdomdrinking.ui.mydata.AboutUsActivity;
import com.dorneto.wisdomdrinking.ui.mydata.AfterSaleActivity;
import com.dorneto.wisdomdrinking.ui.mydata.AfterSaleListActivity;
import com.dorneto.wisdomdrinking.ui.mydata.CouponActivity;
import com.dorneto.wisdomdrinking.ui.mydata.MyLimiteActivity;
import com.dorneto.wisdomdrinking.ui.mydata.PersonCenterActivity;
import com.dorneto.wisdomdrinking.ui.mydata.RechargeActivity;
import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.OrderStatusNumBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.UserInfoPresenterComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IUserInfoView;
import com.dorneto.wisdomdrinking.ui.shop.MyOrderActivity;
import com.dorneto.wisdomdrinking.ui.shop.activity.AddressListActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as the click listener for every view registered in initView and as the IUserInfoView
 * callback target handed to UserInfoPresenterComp in onCreateView.
 */
public class MyFragment extends Fragment implements View.OnClickListener,IUserInfoView {
    private static final String Tag = MyFragment.class.getSimpleName();
    //Glide设置图片
    @BindView(R.id.iv_header_my)
    CircleImageView mIvHeader;
    //用户昵称
    @BindView(R.id.tv_nicename)
    TextView mTvNickName;
    //水分子
    @BindView(R.id.tv_score)
    TextView mTvScore;
    //查看全部订单
    @BindView(R.id.tv_order_all)
    TextView mOrderAllTv;
    @BindView(R.id.rv_my_service)
    RecyclerView mRvService;
    @BindView(R.id.rl_recharge)
    LinearLayout mRlRecharge;
    @BindView(R.id.rl_address_list)
    LinearLayout mRlAddress;
    @BindView(R.id.rl_partner) //购物车
    LinearLayout mRlPartner;
    @BindView(R.id.rl_aboutus)
    LinearLayout mRlAboutUs;
    @BindView(R.id.rl_common_question)
    LinearLayout mRlQuestion;
    @BindView(R.id.rl_custmer)
    LinearLayout mRlCustmer;
    @BindView(R.id.rl_aftersale)
    LinearLayout mRlAfterSale;
    @BindView(R.id.ll_waitpay)
    LinearLayout mLlWaitPay;
    @BindView(R.id.ll_waitsend)
    LinearLayout mLlWaitSend;
    @BindView(R.id.ll_waitget)
    LinearLayout mLlWaitGet;
    @BindView(R.id.tv_num_waitpay)
    TextView mTvWaitPayNum;
    @BindView(R.id.tv_num_waitsend)
    TextView mTvWaitSendNum;
    @BindView(R.id.tv_num_waitget)
    TextView mTvWaitGetNum;
    //申请售后
    @BindView(R.id.ll_aftersale)
    LinearLayout mAfterSaleLl ;
    //我的限时抢购
    @BindView(R.id.ll_my_limite_buy)
    LinearLayout mLimiteBuyLl;
    //优惠券
    @BindView(R.id.ll_my_coupon)
    LinearLayout mLlMyCoupon;
    //我的分销
    @BindView(R.id.ll_my_distribution)
    LinearLayout mLlMyDistribution;
    //售后对应数量
    @BindView(R.id.tv_num_aftersale)
    TextView mTvAfterSaleNum;
    //刷新布局
    @BindView(R.id.smartrefreshlayout_my)
    SmartRefreshLayout mRefreshLayout;
    private Unbinder mBind;
    /**
     * Set in onAttach and used as the context for intents, dialogs, preferences, Glide and the
     * permission helpers throughout.
     */
    private Activity mActivity;
    /**
     * Read once per view in onViewCreated, defaulting to an empty string when nothing is stored;
     * returned by getToken, appended to the distribution and question URLs, and sent with the
     * order-count request and the chat SDK start.
     */
    private String mUsertoken;
    /**
     * Parallel to titlelist: position i of each list describes the same grid cell, so any removal
     * must take out the same index from both.
     */
    private List<Integer> iconlist;
    private List<String> titlelist;
    /**
     * Created and shown in onCreateView, then closed by onSuccess or onError.
     */
    private Dialog mLoadingDialog;
    private UserInfoPresenterComp mUserInfoPresenterComp;
    /**
     * Null until the first successful user-info result; passed to KfStartHelper.initSdkChat
     * together with the token.
     */
    private String mNickname;
    @BindView(R.id.ll_myorder_my)
    RelativeLayout mLlMyorder;
    /**
     * Stores param1 in the arguments Bundle under the key "string".
     */
    public static MyFragment newInstance(String param1) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString("string", param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the hosting Context to Activity, so attaching to a non-Activity context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Below API 23 the callback is ignored entirely, including the super call.
        if (Build.VERSION.SDK_INT >= 23) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Forwards the grant results to PermissionUtils with the fixed request code 17 and a
            // one-entry WRITE_EXTERNAL_STORAGE array, not the received code and permissions;
            // requsetPermisson requests with the same code 17.
            PermissionUtils.onRequestPermissionsResult(mActivity, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must run before anything touches the @BindView fields; initView in onViewCreated
        // depends on it.
        mBind = ButterKnife.bind(this, view);
        // The loading dialog is shown once per view creation and closed in onSuccess or onError.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(mActivity, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();

        // The presenter is recreated with each view, before onResume calls getUserInfo on it.
        mUserInfoPresenterComp = new UserInfoPresenterComp(mActivity,this);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The token is only assigned here, so a token stored later is not seen until the view is
        // recreated.
        mUsertoken = mActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        // Listeners are wired and the lists are filled before onResume starts the request whose
        // success calls initService.
        initView();
        iconlist = new ArrayList<>();
        titlelist = new ArrayList<>();
        // Icons follow the same order as the titles below; index 2 holds the distribution icon,
        // which onSuccess removes by index.
        iconlist.add(R.drawable.icon_recharge_my);
        iconlist.add(R.drawable.icon_limite_my);
        iconlist.add(R.drawable.icon_my_distribution);
        iconlist.add(R.drawable.icon_coupon_my);
        iconlist.add(R.drawable.icon_shopcar_my);
        iconlist.add(R.drawable.icon_address_my);
        iconlist.add(R.drawable.icon_sale_after);
        iconlist.add(R.drawable.icon_aboutus);
        iconlist.add(R.drawable.icon_question);
        iconlist.add(R.drawable.icon_customer_service);

        // The titles double as click keys in initService, so the dispatch there must use these
        // exact strings.
        titlelist.add("充值");
        titlelist.add("我的团购");
        titlelist.add("我的分销");
        titlelist.add("优惠券");
        titlelist.add("购物车");
        titlelist.add("地址管理");
        titlelist.add("申请售后");
        titlelist.add("关于我们");
        titlelist.add("常见问题");
        titlelist.add("联系客服");


    }

    //初始化“我的”服务列表
    private void initService() {
        // Builds a fresh adapter over the current titlelist on each call; every cell takes its
        // text from titlelist and its icon from iconlist at the same position.
        CommonAdapter<String> adapter = new CommonAdapter<String>(mActivity, R.layout.item_my, titlelist) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView imageView = holder.getView(R.id.iv_my_service);
                holder.setText(R.id.tv_my_service,titlelist.get(position));
                // Glide loads the drawable resource id into the cell's image view.
                Glide.with(mActivity).load(iconlist.get(position)).into(imageView);

            }
        };
        // Four columns: ten entries give rows of 4, 4 and 2; with the distribution entry removed,
        // nine entries give rows of 4, 4 and 1.
        mRvService.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvService.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // Dispatch is by title text rather than by position, so removing the distribution
                // entry shifts positions (the coupon cell moves from 3 to 2) without sending
                // clicks to the wrong screen.
                if (titlelist.get(position).equals("充值")){
                    intent.setClass(mActivity,RechargeActivity.class);
                    startActivity(intent);
                }else if (titlelist.get(position).equals("我的团购")){
                    intent.setClass(mActivity,MyLimiteActivity.class);
                    startActivity(intent);
                }else if (titlelist.get(position).equals("我的分销")){
                    intent.setClass(mActivity,GoodsWebviewActivity.class);
                    // The token is appended as the token query parameter of the distribution page
                    // URL, the same URL the ll_my_distribution case in onClick builds.
                    intent.putExtra("weburl",Constant.basenewweb+"/pages/retail/index?token="+mUsertoken);
                    startActivity(intent);
                }else if (titlelist.get(position).equals("优惠券")){
                    intent.setClass(mActivity,CouponActivity.class);
                    startActivity(intent);
                }else if (titlelist.get(position).equals("购物车")){
                    intent.setClass(mActivity,ShopCarActivity.class);
                    startActivity(intent);
                } else if (titlelist.get(position).equals("地址管理")){
                    intent.setClass(mActivity,AddressListActivity.class);
                    startActivity(intent);
                }else if (titlelist.get(position).equals("申请售后")){
                    intent.setClass(mActivity,AfterSaleActivity.class);
                    startActivity(intent);
                }else if (titlelist.get(position).equals("关于我们")){
                    intent.setClass(mActivity,AboutUsActivity.class);
                    startActivity(intent);
                }else if (titlelist.get(position).equals("常见问题")){
                    intent.setClass(mActivity, AgreementActivity.class);
                    // The token is concatenated directly after the base URL and followed by the
                    // "&#/qa" suffix, matching the rl_common_question case in onClick.
                    intent.putExtra("publicurl",Constant.baseweburl_news+mUsertoken+"&#/qa");
                    startActivity(intent);
                }else if (titlelist.get(position).equals("联系客服")){

                    showCustomerDialog();

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    //初始化view
    private void initView() {
        // Each view registered here is handled by the switch in onClick, so a new clickable view
        // needs both a line here and a case there.
        mLlMyorder.setOnClickListener(this);
        mOrderAllTv.setOnClickListener(this);
        mLlWaitGet.setOnClickListener(this);
        mLlWaitPay.setOnClickListener(this);
        mLlWaitSend.setOnClickListener(this);
        mIvHeader.setOnClickListener(this);
        mRlRecharge.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mRlPartner.setOnClickListener(this);
        mRlAboutUs.setOnClickListener(this);
        mRlCustmer.setOnClickListener(this);
        mRlQuestion.setOnClickListener(this);
        mRlAfterSale.setOnClickListener(this);
        mAfterSaleLl.setOnClickListener(this);
        mLimiteBuyLl.setOnClickListener(this);
        mLlMyCoupon.setOnClickListener(this);
        mLlMyDistribution.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the user info, not the order counts; the spinner
                // stops when onSuccess gets a result or onError runs.
                mUserInfoPresenterComp.getUserInfo();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, which is why getOrderNum's callback checks
        // mTvWaitPayNum before touching any view.
        mBind.unbind();
    }
    //resume,更新用户信息和订单数量
    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from another screen refreshes the
        // header, the grid and the badges.
        mUserInfoPresenterComp.getUserInfo();
        getOrderNum();
    }
    @Override
    public void onClick(View view) {
        // One Intent is filled per click; the customer-service case and the default case leave it
        // unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Both ids fall through to the order list with no "orderstate" extra; the three cases
            // below add waitpay, waitsend or waitget.
            case R.id.ll_myorder_my:
            case R.id.tv_order_all:
                intent.setClass(mActivity,MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_waitpay:
                intent.setClass(mActivity,MyOrderActivity.class);
                intent.putExtra("orderstate","waitpay");
                startActivity(intent);
                break;
            case R.id.ll_waitsend:
                intent.setClass(mActivity,MyOrderActivity.class);
                intent.putExtra("orderstate","waitsend");
                startActivity(intent);
                break;
            case R.id.ll_waitget:
                intent.setClass(mActivity,MyOrderActivity.class);
                intent.putExtra("orderstate","waitget");
                startActivity(intent);
                break;
            case R.id.iv_header_my:
                intent.setClass(mActivity,PersonCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_recharge:
                intent.setClass(mActivity,RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_address_list:
                intent.setClass(mActivity, AddressListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_partner:
                intent.setClass(mActivity, ShopCarActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_aboutus:
                intent.setClass(mActivity, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_common_question:
                intent.setClass(mActivity, AgreementActivity.class);
                intent.putExtra("publicurl", Constant.baseweburl_news+mUsertoken+"&#/qa");
                startActivity(intent);
                break;
            case R.id.rl_custmer:
                showCustomerDialog();
                break;
            // rl_aftersale opens AfterSaleActivity, while ll_aftersale below opens
            // AfterSaleListActivity instead.
            case R.id.rl_aftersale:
                intent.setClass(mActivity,AfterSaleActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_aftersale:

                intent.setClass(mActivity,AfterSaleListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_limite_buy:
                //限时购
                intent.setClass(mActivity,MyLimiteActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_coupon:
                //优惠券
                intent.setClass(mActivity,CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_distribution:
                //我的分销
                intent.setClass(mActivity,GoodsWebviewActivity.class);
                intent.putExtra("weburl",Constant.basenewweb+"/pages/retail/index?token="+mUsertoken);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the customer-service sheet with three actions: online chat through requsetPermisson, a
     * phone call after confirmation, and cancel.
     */
    private void showCustomerDialog() {
        Dialog dialog = CustomDialogUtil.AlbumDialog(mActivity, R.layout.customer);
        dialog.show();
        // Set after show, so a tap outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);

        TextView tvOnline = dialog.findViewById(R.id.tv_online_customer);
        TextView tvPhone = dialog.findViewById(R.id.tv_phone_customer);
        TextView tvCancle = dialog.findViewById(R.id.tv_cancle_customer);
        tvOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requsetPermisson();
            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The confirmation dialog opens on top of the customer sheet, which stays open
                // beneath it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("确定要拨打电话"+ Constant.customer_phone+"吗");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // CALL_PHONE is requested only at confirmation time through Acp, and only
                        // onGranted places the call.
                        Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CALL_PHONE)
                                .build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                // ACTION_CALL dials immediately instead of opening the dialer,
                                // which is why CALL_PHONE has to be granted first.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+Constant.customer_phone));//直接拨打客服电话
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // The toast shows the list of denied permission names passed to
                                // the callback.
                                ShowToast.getInstance(mActivity,permissions.toString()+"权限拒绝",1);
                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();

            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

    }

    //请求权限
    private void requsetPermisson() {
        // Below API 23, or when the always-denied check returns false, control falls through to
        // the direct chat start at the bottom.
        if (Build.VERSION.SDK_INT >= 23){
            boolean isPermissonsCk = PermissionUtils.hasAlwaysDeniedPermission(mActivity,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE);
            //请求权限
            if (isPermissonsCk){
                // On this branch chat starts only from onPermissionGranted; the return below keeps
                // the direct start from also running.
                PermissionUtils.requestPermissions(mActivity, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                KfStartHelper helper = new KfStartHelper(mActivity);
                                // mNickname is still null here if no user info has loaded yet.
                                helper.initSdkChat(Constant.CUSTOMERCODE,
                                        mNickname,
                                        mUsertoken);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions) {
                                ShowToast.getInstance(mActivity, "没有权限", 1);
                            }
                        }
                );
                return;
            }

        }
        KfStartHelper helper = new KfStartHelper(mActivity);
        helper.initSdkChat(Constant.CUSTOMERCODE,
                mNickname,
                mUsertoken);

    }



    /**
     * 获取订单数量(0待付款 1待发货 2待收货 10售后)
     */
    private void getOrderNum() {
        // Runs independently of the presenter request, so the badges and the header can be filled
        // in either order.
        RetrofitUtils.getInstance(mActivity)
                .getOrderStatusNum(mUsertoken)
                .enqueue(new Callback<OrderStatusNumBean>() {
                    @Override
                    public void onResponse(Call<OrderStatusNumBean> call, Response<OrderStatusNumBean> response) {
                        // A null body, or views already unbound by onDestroyView, ends the
                        // callback without touching the UI.
                        if (response.body() == null || mTvWaitPayNum == null) return;
                        // Only result 0 is handled; any other result leaves the badges as they
                        // were.
                        if (response.body().getResult() == 0) {
                            List<OrderStatusNumBean.ObjectBean> statusList = response.body().getObject();
                            // Each entry updates the badge for its status code, e.g. an entry with
                            // status 1 and statusNum 3 shows "3" on the wait-send badge; a code
                            // with no entry leaves its badge's visibility and text unchanged.
                            for (int i = 0; i < statusList.size(); i++) {
                                int status = statusList.get(i).getStatus();
                                if (status == 0) {
                                    mTvWaitPayNum.setVisibility(View.VISIBLE);
                                    // Appending "" makes the count a String, so setText does not
                                    // treat the int as a resource id.
                                    mTvWaitPayNum.setText(statusList.get(i).getStatusNum() + "");
                                }
                                if (status == 1 ) {
                                    mTvWaitSendNum.setVisibility(View.VISIBLE);
                                    mTvWaitSendNum.setText(statusList.get(i).getStatusNum() + "");
                                }
                                if (status == 2) {
                                    mTvWaitGetNum.setVisibility(View.VISIBLE);
                                    mTvWaitGetNum.setText(statusList.get(i).getStatusNum() + "");
                                }
                                if (status == 10) {
                                    mTvAfterSaleNum.setVisibility(View.VISIBLE);
                                    mTvAfterSaleNum.setText(statusList.get(i).getStatusNum() + "");
                                }
                            }

                        }
                    }

                    // Failures are ignored: no toast is shown and the badges keep their previous
                    // values.
                    @Override
                    public void onFailure(Call<OrderStatusNumBean> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onCommitSuccess(CommitBean msgLoginBean) {

    }

    /**
     * Of the IUserInfoView getters, only getToken returns a value here; the other getters return
     * null and onCommitSuccess does nothing.
     */
    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getPortrait() {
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
    public String getNewMessageCode() {
        return null;
    }

    @Override
    public String getOldMessageCode() {
        return null;
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public void onError(Throwable e) {
        // Closes the loading dialog and stops the refresh spinner before showing the error toast.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        mRefreshLayout.finishRefresh();
        ShowToast.getInstance(mActivity,getResources().getString(R.string.request_err),1);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment;
     * both the first alias attempt and every delayed retry go through it.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_SET_ALIAS:
                    // The alias is the message's obj, the user id as text, and tags are passed as
                    // null.
                    JPushInterface.setAliasAndTags(mActivity.getApplicationContext(), (String) msg.obj, null, mTagAilasCallback);
                    break;

            }
        }
    };
    /**
     * The what code for alias messages; it is static, so it is set before the handler runs even
     * though it is declared below it.
     */
    private static final int MSG_SET_ALIAS = 1001;

    private void setJpush(int id) {

        // For example, id 42 sends a message with what 1001 and obj "42".
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, String.valueOf(id)));

    }
    /**
     * Receives the outcome of setAliasAndTags; only code 0 records success.
     */
    private final TagAliasCallback mTagAilasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                case 0:
                    Log.e("MainActivity.class",  "Set tag and alias success");
                    // Persists "setjpush" so later onSuccess calls skip setJpush; commit writes
                    // the value synchronously.
                    mActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean("setjpush", true).commit();
                    break;

                case 6002:
                    Log.e("MainActivity.class", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // For the code the log message calls a timeout, the same alias is retried
                    // after 1000 * 60 = 60000 ms through mHandler, and again after each further
                    // timeout.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    // Other codes are only logged; the flag stays false, so the next successful
                    // onSuccess tries again.
                    Log.e("MainActivity.class", "Failed with errorCode = " + code);
            }

        }

    };
    @Override
    public void onSuccess(UserInfoBean userInfoBean) {
        // The loading dialog is closed first, whatever the outcome.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (userInfoBean != null) {
            if (userInfoBean.getResult() == 0) {
                // The refresh spinner is stopped on both result paths.
                mRefreshLayout.finishRefresh();
                userInfoBean.getObject().getMobile();

                // Kept in the field for the chat SDK start in requsetPermisson.
                mNickname = userInfoBean.getObject().getNickname();
                String portrait = userInfoBean.getObject().getPortrait();
                String score = userInfoBean.getObject().getScore();
                mTvScore.setText("水分子: "+score);
                mTvNickName.setText(mNickname);
                Glide.with(mActivity).load(portrait).into(mIvHeader);
                // The avatar URL is saved in the separate "USERHEADER" preferences file under
                // "userheader".
                mActivity.getSharedPreferences("USERHEADER",Context.MODE_PRIVATE).edit().putString("userheader",portrait).commit();

                int id = userInfoBean.getObject().getId();

                // Once "setjpush" has been stored as true, later loads only log and no longer set
                // the alias.
                if (mActivity.getSharedPreferences(Constant.SP_FILE_NAME,Context.MODE_PRIVATE).getBoolean("setjpush",false)){
                    Log.e("HomeFragment.class", "onSuccess: 已经设置过精准推送" );
                }else {
                    setJpush(id);
                }

                // A distributor flag of 0 removes the distribution title by value and its icon by
                // index 2, where it sits; the contains checks keep a later reload from removing
                // again, so 10 aligned entries become 9.
                if (0 == userInfoBean.getObject().getIsDistributor()){
                    if (titlelist.contains("我的分销")){
                        titlelist.remove("我的分销");
                    }
                    if (iconlist.contains(R.drawable.icon_my_distribution)){
                        iconlist.remove(2);
                    }
                }
                // Rebuilds the grid adapter on every successful load, after any removal.
                initService();
            }else {
                mRefreshLayout.finishRefresh();
                // A non-zero result shows the server's message as the toast.
                ShowToast.getInstance(mActivity,userInfoBean.getMsg(),1);
            }
        }else {
            // A null bean shows the generic request-error text after the dialog has been closed.
            ShowToast.getInstance(mActivity,getResources().getString(R.string.request_err),1);
        }

    }
}
