/*
 * Lists the user's group-buy orders that are still in progress, or shows an empty-state view when
 * there are none. Each onResume starts a request through GroupOrderListModel, shows a loading
 * dialog and binds a new adapter over groupList. The model's reply goes to onSuccess, which
 * refills groupList and notifies the adapter, or to onError, which closes the dialog and shows a
 * toast. The fragment also supplies the request parameters through getter callbacks and implements
 * activity-record callbacks that switch the same two views.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

public class AssembleingFragment extends BaseFragment implements ILimitedListView, IGroupOrderListView {

    /**
     * Set in onAttach by casting the host context, so the host must be an Activity or attaching
     * throws ClassCastException.
     */
    private Activity mContext;
    private RecyclerView mRvLiminting;
    private LimitedModel mLimitedModel;
    private CommonAdapter mAdapter;
    /**
     * Filled only by onActivityRecordSuccess, which replaces its contents with each successful
     * reply.
     */
    private List<ActivityRecordBean.ObjectBean.ListBean> mListBeans = new ArrayList<>();
    private LinearLayout mLlNoData;
    /**
     * A new dialog is created on each resume; onSuccess, onError and onActivityRecordSuccess close
     * it.
     */
    private Dialog loadingDialog;
    /**
     * Backing list of the adapter built in setData; callbacks clear and refill this same instance
     * so the adapter keeps seeing the current data.
     */
    private List<GroupOrderListBean.ObjectBean.ListBean> groupList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assembleing_fragment, null, false);
        return view;
    }

    @Override
    protected void setClickEvent(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The reply handler calls mAdapter.notifyDataSetChanged, so it relies on setData below
        // having assigned mAdapter before the reply arrives.
        new GroupOrderListModel(mContext, this).getGroupOrderList();
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext, "加载中...");
        loadingDialog.show();
        setData();
    }

    @Override
    protected void initData() {
        mLimitedModel = new LimitedModel(getActivity(), this);

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void findviewId(View view) {
        mRvLiminting = view.findViewById(R.id.recyclerview_limite_my);
        mLlNoData = view.findViewById(R.id.ll_no_data);

    }

    /**
     * Builds a fresh adapter on every call and attaches it with a linear layout, so groupList's
     * current contents show at once.
     */
    private void setData() {
        mAdapter = new CommonAdapter<GroupOrderListBean.ObjectBean.ListBean>(getContext(), R.layout.item_limite_my, groupList) {
            @Override
            protected void convert(ViewHolder holder, final GroupOrderListBean.ObjectBean.ListBean bean, int position) {
                // Status 0 shows 待付款 and 1 shows 待成团; any other value leaves whatever text the
                // recycled view already holds.
                int status = bean.getStatus();
                if(status == 0){
                    holder.setText(R.id.tv_my_groupbuy_status,"待付款");
                }else if (status == 1) {
                    holder.setText(R.id.tv_my_groupbuy_status,"待成团");
                }

                View ViewOrderDetail = holder.getView(R.id.tv_order_detail);
                ViewOrderDetail.setVisibility(View.GONE);//隐藏订单详情

                ImageView imageView = holder.getView(R.id.iv_my_groupbuy);
                Glide.with(getContext()).load(bean.getPicUrl()).into(imageView);
                holder.setText(R.id.tv_my_groupbuy_name, bean.getProductName());
                holder.setText(R.id.tv_my_groupbuy_attr, bean.getAttr());

                TextView tv_oldprice = holder.getView(R.id.tv_my_groupbuy_oldprice);
                // The strike-through is added to the paint's existing flag set.
                tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // A payment of 0 prints the entity price followed by 水分子; any other value prefixes
                // it with the yuan sign, e.g. 25 becomes "￥25".
                if (bean.getPayment() == 0) {
                    tv_oldprice.setText(bean.getProductEntityPrice() + "水分子");
                } else {
                    tv_oldprice.setText("￥" + bean.getProductEntityPrice());
                }
                holder.setText(R.id.tv_my_groupbuy_num, "x" + bean.getCount());

                int coinType = bean.getCoinType();
                // coinType 0 shows totalScore with 水分子, 1 shows totalPrice with the yuan sign, and
                // other values leave the price view unchanged.
                if (coinType == 0) {
                    holder.setText(R.id.tv_my_groupbuy_price, bean.getTotalScore() + "水分子");
                } else if (coinType == 1) {
                    holder.setText(R.id.tv_my_groupbuy_price, "￥" + bean.getTotalPrice());
                }
                //点击订单详情
                View viewDetail = holder.getView(R.id.tv_groupbut_detail);
                viewDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(),GroupOrderDetailActivity.class);
                        // The detail screen receives the order id under the key "orderId".
                        intent.putExtra("orderId",bean.getId());//订单id
                        startActivity(intent);
                    }
                });
            }
        };
        mRvLiminting.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLiminting.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, GroupDetailActivity.class);
                // The clicked position indexes groupList directly, so the list must match what the
                // adapter displays; the product's group id is passed as "productId".
                intent.putExtra("productId", groupList.get(position).getGroupProductId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }

        });
    }

    @Override
    public void onLimiteSuccess(ActivityProductBean bean) {

    }

    @Override
    public String getToken() {
        // Reads the saved token from private shared preferences and falls back to an empty string;
        // getActivity() must be non-null, so this only works while attached.
        return getActivity().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public void onActivityCancle(BaseInfoBean bean) {

    }

    @Override
    public void onActivityRecordSuccess(ActivityRecordBean bean) {
        // A null reply is ignored and the loading dialog stays open; any non-null reply closes it.
        if (bean != null) {
            CustomDialogUtil.closeDialog(loadingDialog);
            int code = bean.getResult();
            if (code == 0) {
                int size = bean.getObject().getList().size();
                if (size > 0) {
                    mRvLiminting.setVisibility(View.VISIBLE);
                    mLlNoData.setVisibility(View.GONE);
                    // Clearing before addAll replaces the previous records instead of appending to
                    // them.
                    mListBeans.clear();
                    List<ActivityRecordBean.ObjectBean.ListBean> list = bean.getObject().getList();
                    mListBeans.addAll(list);
                } else {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mRvLiminting.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityRecordDetailSuccess(ActivityRecordDetailBean bean) {

    }

    @Override
    public void onError(Throwable e) {
        // Any failure closes the dialog and shows the request_err message as a short toast.
        CustomDialogUtil.closeDialog(loadingDialog);
        Toast.makeText(getActivity(), R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getStatusType() {
        // Fixed request parameters: status type "0", area "0", page "1" and size "20", so only the
        // first page of up to 20 orders is asked for.
        return "0";
    }

    @Override
    public String getArea() {
        return "0";
    }

    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getPageSize() {
        return "20";
    }

    @Override
    public void onSuccess(GroupOrderListBean bean) {
        // In this callback the loading dialog is closed for every reply, before any check.
        CustomDialogUtil.closeDialog(loadingDialog);
        // A null reply or a nonzero result leaves groupList and both views unchanged.
        if (bean != null) {
            if (bean.getResult() == 0) {
                List<GroupOrderListBean.ObjectBean.ListBean> list = bean.getObject().getList();
                if (groupList != null) {
                    groupList.clear();
                    // On a null or empty list, groupList is already cleared but the adapter is not
                    // notified; hiding the RecyclerView and showing the no-data view covers that
                    // state.
                    if (list != null && list.size() > 0) {
                        mRvLiminting.setVisibility(View.VISIBLE);
                        mLlNoData.setVisibility(View.GONE);
                        groupList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mLlNoData.setVisibility(View.VISIBLE);
                        mRvLiminting.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public String getGroupId() {
        // Returns null, so no group id is supplied to the list request.
        return null;
    }

}
