/*
 * Loads the user's repair orders through RePairModel and shows them in a RecyclerView, with an
 * empty-state layout when there are none. The fragment is also the IRepairView for the request.
 * The model pulls the saved token and a fixed service status from it, then reports back through
 * onSuccess or onError. onAttach must run first, because the dialog, model, adapter and
 * preferences all use mContext. The adapter is given listBeans once, and each response refills
 * that same list.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseFragment;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.RepairListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.RePairModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IRepairView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HandledFragment extends BaseFragment implements IRepairView {


    /**
     * Set only in onAttach by casting the host, so every use of it depends on the fragment already
     * being attached.
     */
    private Activity mContext;
    private Dialog loadingDialog;
    private RecyclerView rv_progress;
    /**
     * Shared by the adapter and onSuccess. It is created empty in initData and refilled in place
     * rather than replaced.
     */
    private List<RepairListBean.ObjectBean.ListBean> listBeans;
    private CommonAdapter commonAdapter;
    private LinearLayout ll_no_service;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_progress, container, false);
        return view;
    }

    @Override
    protected void findviewId(View view) {
        rv_progress = getView().findViewById(R.id.rv_service_progress);
        ll_no_service = getView().findViewById(R.id.ll_no_service);
        // Built here but shown only in initData, so it exists before the request starts.
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext, getResources().getString(R.string.for_loading));
    }

    @Override
    protected void setClickEvent(View view) {

    }

    @Override
    protected void initData() {
        // Created before setData so the adapter receives a non-null list that starts with zero
        // rows.
        listBeans = new ArrayList<>();
        //获取网络数据
        RePairModel rePairModel = new RePairModel(mContext, this);
        // The model gets its request inputs by calling this fragment's IRepairView getters and
        // answers through one of the callbacks below.
        rePairModel.getRepairlist();
        // The dialog is closed when the response arrives in onSuccess or the request fails in
        // onError.
        loadingDialog.show();

        // Binds the still-empty listBeans, so no rows appear until onSuccess fills the list and
        // notifies the adapter.
        setData();
    }

    @Override
    protected void onInvisible() {

    }

    private void setData() {
        commonAdapter = new CommonAdapter<RepairListBean.ObjectBean.ListBean>(mContext, R.layout.item_repair_record, listBeans) {//"ITEM布局文件"
            //上面的item布局之中要使用ViewHolder的类型
            @Override
            protected void convert(ViewHolder holder, RepairListBean.ObjectBean.ListBean info, int Position) {
                holder.setText(R.id.tv_repair_list_num, "报修单号：" + info.getRepairNo());
                holder.setText(R.id.tv_repair_list_name, "联系人：" + info.getName());
                // The address is the four parts joined with no separator, for example province,
                // city, area and street run together.
                holder.setText(R.id.tv_repair_list_address, "维修地址：" + info.getProvince() +
                        info.getCity() + info.getArea() + info.getAddress());
                holder.setText(R.id.tv_repair_list_time, "预约时间：" + info.getAppointmentTime());

                // Type 0 shows a yellow repair badge, 1 a green install badge and 2 a blue move
                // badge. Any other value sets nothing, so the badge keeps whatever it already
                // shows.
                int typeInt = info.getType();
                TextView tv_service_progress = holder.getView(R.id.tv_service_progress);
                View view_line_service = holder.getView(R.id.view_line_service);

                if (typeInt == 0) {
                    tv_service_progress.setText("维修");
                    tv_service_progress.setBackgroundResource(R.drawable.shape_yellow);
                    view_line_service.setBackgroundResource(R.drawable.shape_yellow_line);
                } else if (typeInt == 1) {
                    tv_service_progress.setText("安装");
                    tv_service_progress.setBackgroundResource(R.drawable.shape_green);
                    view_line_service.setBackgroundResource(R.drawable.shape_green_line);
                } else if (typeInt == 2) {
                    tv_service_progress.setText("移机");
                    tv_service_progress.setBackgroundResource(R.drawable.shape_botton);
                    view_line_service.setBackgroundResource(R.drawable.shape_blue_line);
                }
            }
        };
        //设置布局管理器
        rv_progress.setLayoutManager(new LinearLayoutManager(mContext));
        //设置adapter
        rv_progress.setAdapter(commonAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        mContext = (Activity) context;
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token has been saved.
        SharedPreferences loginSP = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token = loginSP.getString(Constant.SP_TOKEN, "");
        return token;
    }

    /**
     * Returns null, like the other address and order getters below. For this request the fragment
     * supplies only the token and the service status.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getArea() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getAddressId() {
        return null;
    }

    @Override
    public String moveAddressId() {
        return null;
    }

    @Override
    public String getAppointmentTime() {
        return null;
    }

    @Override
    public String getDetails() {
        return null;
    }

    @Override
    public String getDeiveceId() {
        return null;
    }

    @Override
    public String getRepairType() {
        return null;
    }

    @Override
    public String getSeviceStatus() {
        // A fixed status string passed to the model for this list.
        return "0";
    }

    @Override
    public void onSuccess(BaseInfoBean info) {

    }

    @Override
    public void onSuccess(RepairListBean info) {
        // Closed before the result check, so the dialog also goes away when the result is nonzero
        // or info is null.
        CustomDialogUtil.closeDialog(loadingDialog);
        // Only result 0 changes the screen. Any other result leaves the current rows and
        // visibility as they were.
        if ((info != null) && (info.getResult()==0)) {
            //获取返回的值
            List<RepairListBean.ObjectBean.ListBean> list = info.getObject().getList();
            // For example, three orders hide the empty layout and show the list, while zero orders
            // do the reverse.
            if (list.size() > 0) {
                ll_no_service.setVisibility(View.GONE);
                rv_progress.setVisibility(View.VISIBLE);
            } else {
                ll_no_service.setVisibility(View.VISIBLE);
                rv_progress.setVisibility(View.GONE);
            }
            if (listBeans != null) {
                // Clearing and adding into the same instance keeps the adapter's reference valid,
                // so notifyDataSetChanged redraws the new rows.
                listBeans.clear();
                listBeans.addAll(list);
                //通知数据改变
                commonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed request only closes the dialog, and the list and visibility stay unchanged.
        CustomDialogUtil.closeDialog(loadingDialog);
    }
}
