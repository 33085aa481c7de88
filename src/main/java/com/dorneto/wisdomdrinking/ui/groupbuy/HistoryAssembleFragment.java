/*
 * Shows the user's past group-buy orders in a list, with an empty-state view when there are none.
 * initData creates the models, asks the group-order model for the list, shows a loading dialog and
 * builds the adapter over historygroupList. onSuccess later refills that same list and notifies
 * the adapter, while onError closes the dialog and shows a toast. The getters answer the two view
 * interfaces with fixed values: page "1", size "30", area "1", status type "1", and a token read
 * from shared preferences.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseFragment;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupOrderListModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupOrderListView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces, so the same fragment receives activity-record callbacks from
 * LimitedModel and group-order callbacks from GroupOrderListModel.
 */
public class HistoryAssembleFragment extends BaseFragment implements ILimitedListView,IGroupOrderListView {
    private RecyclerView mRvLiminted;

    private List<ActivityRecordBean.ObjectBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Set in onAttach, and also used as the context for the dialog and the product detail intent.
     */
    private Activity mContext;
    private CommonAdapter mAdapter;
    private LimitedModel mLimitedModel;
    private Dialog loadingDialog;
    private LinearLayout mLlNoData;
    private GroupOrderListModel mGroupOrderListModel;

    //历史拼团订单数据
    private List<GroupOrderListBean.ObjectBean.ListBean> historygroupList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other context would throw
        // ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    protected void findviewId(View view) {
        mRvLiminted = view.findViewById(R.id.recyclerview_limite_my);
        mLlNoData = view.findViewById(R.id.ll_no_data);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.assembleing_fragment, null, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void setClickEvent(View view) {

    }

    @Override
    protected void initData() {
        // Both models get this fragment as their view, which is how onSuccess, onError and the
        // getters below are reached.
        mLimitedModel = new LimitedModel(getActivity(), this);
        mGroupOrderListModel = new GroupOrderListModel(mContext, this);
        mGroupOrderListModel.getGroupOrderList();
        // The dialog is shown after the request is issued and is closed in onSuccess, onError or
        // onActivityRecordSuccess.
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext, "加载中...");
        loadingDialog.show();
        setData();
    }


    @Override
    protected void onInvisible() {

    }

    private void setData() {
        // The adapter wraps historygroupList itself, so later clear/addAll calls on that list
        // change what is drawn once the adapter is notified.
        mAdapter = new CommonAdapter<GroupOrderListBean.ObjectBean.ListBean>(getContext(), R.layout.item_limite_my, historygroupList) {
            @Override
            protected void convert(ViewHolder holder, GroupOrderListBean.ObjectBean.ListBean bean, int position) {
                // Statuses 2, 3 and 4 all read as success, 5 as cancelled and 6 as expired; any
                // other value sets no text, so a recycled row keeps the label it showed before.
                int status = bean.getStatus();//订单状态
                if (status == 2) {
                    holder.setText(R.id.tv_my_groupbuy_status, "已成功");
                } else if (status == 3) {
                    holder.setText(R.id.tv_my_groupbuy_status, "已成功");
                } else if (status == 4) {
                    holder.setText(R.id.tv_my_groupbuy_status, "已成功");
                } else if (status == 5) {
                    holder.setText(R.id.tv_my_groupbuy_status, "已取消");
                } else if (status == 6) {
                    holder.setText(R.id.tv_my_groupbuy_status, "已失效");
                }
                //无子订单不需要展开
                holder.getView(R.id.tv_order_detail).setVisibility(View.GONE);

                //加载商品图片
                Glide.with(getContext()).load(bean.getPicUrl()).into((ImageView) holder.getView(R.id.iv_my_groupbuy));
                //加载商品名称
                holder.setText(R.id.tv_my_groupbuy_name, bean.getProductName());
                holder.setText(R.id.tv_my_groupbuy_attr, bean.getAttr());
                //旧价格
                TextView tvOldprice = holder.getView(R.id.tv_my_groupbuy_oldprice);
                // The strike-through is added to the paint's existing flags, so the original
                // price is drawn crossed out.
                tvOldprice.getPaint().setFlags(tvOldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Payment 0 shows the original price in water-molecule units, e.g. 99 becomes
                // "99水分子"; any other value shows it in yuan, e.g. "￥99".
                if (bean.getPayment() == 0) {
                    tvOldprice.setText(bean.getProductEntityPrice() + "水分子");
                } else {
                    tvOldprice.setText("￥" + bean.getProductEntityPrice());

                }
                //数量
                holder.setText(R.id.tv_my_groupbuy_num, "x" + bean.getCount());

                // coinType 0 shows the total score in water molecules and 1 shows the total price
                // in yuan; other values leave the price text unchanged.
                Integer coinType = bean.getCoinType();
                //支付方式
                if (coinType == 0) {
                    holder.setText(R.id.tv_my_groupbuy_price, bean.getTotalScore() + "水分子");
                } else if (coinType == 1) {
                    holder.setText(R.id.tv_my_groupbuy_price, "￥" + bean.getTotalPrice());
                }
                // The listener is set on every bind, so it always captures the bean currently
                // shown in this row; it opens the order detail screen with the order id.
                holder.getView(R.id.tv_groupbut_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 拼团订单详情
                        Intent intent = new Intent(getContext(), GroupOrderDetailActivity.class);
                        intent.putExtra("orderId",bean.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        mRvLiminted.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLiminted.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                //组团商品详情
                Intent intent = new Intent(mContext, GroupDetailActivity.class);
                // The row position indexes historygroupList, the same list the adapter renders,
                // and the whole-row click opens the group product screen rather than the order.
                intent.putExtra("productId", historygroupList.get(position).getGroupProductId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token has been stored.
        SharedPreferences getData = getActivity().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token = getData.getString(Constant.SP_TOKEN, "");
        return token;
    }

    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(loadingDialog);
        Toast.makeText(getActivity(), R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityRecordSuccess(ActivityRecordBean activityRecordBean) {
        // A null record leaves the dialog open; result 0 means success, and its list is copied
        // into mListBeans while the visibility toggles as in onSuccess.
        if (activityRecordBean != null) {
            CustomDialogUtil.closeDialog(loadingDialog);
            if (activityRecordBean.getResult() == 0) {
                if (activityRecordBean.getObject().getList().size() > 0) {
                    mRvLiminted.setVisibility(View.VISIBLE);
                    mLlNoData.setVisibility(View.GONE);
                    mListBeans.clear();
                    mListBeans.addAll(activityRecordBean.getObject().getList());
                } else {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mRvLiminted.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public String getGroupId() {
        return null;
    }

    @Override
    public void onActivityRecordDetailSuccess(ActivityRecordDetailBean activityRecordDetailBean) {

    }

    @Override
    public void onLimiteSuccess(ActivityProductBean activityProductBean) {

    }

    @Override
    public void onActivityCancle(BaseInfoBean baseInfoBean) {

    }

    /**
     * Always asks for the first page.
     */
    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getPageSize() {
        // Requests up to 30 orders, and no later page is fetched.
        return "30";
    }

    @Override
    public String getArea() {
        return "1";
    }

    @Override
    public void onSuccess(GroupOrderListBean groupOrderListBean) {
        // The loading dialog closes on any response, whatever its result code.
        CustomDialogUtil.closeDialog(loadingDialog);
        // A null response or a non-zero result leaves the current list and visibility as they
        // were.
        if (groupOrderListBean != null) {
            if (groupOrderListBean.getResult() == 0) {
                List<GroupOrderListBean.ObjectBean.ListBean> list = groupOrderListBean.getObject().getList();
                if (historygroupList != null) {
                    // Clearing first keeps a repeated response from appending duplicate rows.
                    historygroupList.clear();
                    if (list != null && list.size() > 0) {
                        //展示列表隐藏暂无数据
                        mRvLiminted.setVisibility(View.VISIBLE);
                        mLlNoData.setVisibility(View.GONE);

                        historygroupList.addAll(list);
                        // A full refresh is needed because the whole backing list was replaced.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        //展示暂无数据隐藏列表
                        mLlNoData.setVisibility(View.VISIBLE);
                        // The empty state hides the RecyclerView instead of showing an empty list.
                        mRvLiminted.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public String getStatusType() {
        // Fixed status type sent with the group-order request for this history tab.
        return "1";
    }
}
