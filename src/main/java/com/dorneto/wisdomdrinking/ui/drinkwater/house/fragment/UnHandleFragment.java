/*
 * Lists the user's repair records for one service status. The base fragment's hooks set it up:
 * findviewId finds the list, the empty view and a loading dialog, and initData starts the list
 * request through RePairModel, shows the dialog and binds an adapter to the empty listBeans. The
 * reply arrives in onSuccess(RepairListBean), which copies the records into that same list and
 * refreshes the adapter, or in onError. Both close the dialog and switch between the list and the
 * empty view. Of the IRepairView getters, only the token and a status of "1" return values.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

public class UnHandleFragment extends BaseFragment implements IRepairView {

    private Activity mContext;
    private RecyclerView rv_progress;
    private CommonAdapter commonAdapter;
    /**
     * Created in initData and bound to the adapter; onSuccess fills it in place rather than
     * replacing it, so the adapter keeps seeing it.
     */
    private List<RepairListBean.ObjectBean.ListBean> listBeans;
    private LinearLayout ll_no_service;
    private Dialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void setClickEvent(View v) {

    }

    @Override
    protected void findviewId(View v) {
        // Uses getView(), so this hook must run after the layout from initView is attached;
        // initData needs the fields set here.
        rv_progress = getView().findViewById(R.id.rv_service_progress);
        ll_no_service = getView().findViewById(R.id.ll_no_service);
        // The dialog is created once here and reused for the one request made in initData.
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext, getResources().getString(R.string.for_loading));
    }

    @Override
    protected void initData() {
        listBeans = new ArrayList<>();
        // The model gets this fragment as its view; of its getters, only getToken and
        // getSeviceStatus return non-null values.
        RePairModel rePairModel = new RePairModel(mContext, this);
        rePairModel.getRepairlist();
        loadingDialog.show();
        // Binding an adapter over the still-empty list now means the reply only has to fill
        // listBeans and notify.
        setData();
    }

    private void setData() {
        commonAdapter = new CommonAdapter<RepairListBean.ObjectBean.ListBean>(mContext, R.layout.item_repair_record, listBeans) {
            @Override
            protected void convert(ViewHolder holder, RepairListBean.ObjectBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_repair_list_num, "报修单号：" + listBean.getRepairNo());
                holder.setText(R.id.tv_repair_list_name, "联系人：" + listBean.getName());
                holder.setText(R.id.tv_repair_list_address,"维修地址：" + listBean.getProvince()+listBean.getCity()+ listBean.getArea()+ listBean.getAddress());
                holder.setText(R.id.tv_repair_list_time, "预约时间：" + listBean.getAppointmentTime());
                // Type picks the label and the colours of the tag and the line, and 0, 1 and 2
                // each have their own. Any other value sets nothing, so the row keeps what the
                // layout or an earlier bound row gave it.
                int type = listBean.getType();
                TextView tv_repair_list_type = holder.getView(R.id.tv_service_progress);
                View viewById = holder.getView(R.id.view_line_service);
                if (type == 0){
                    tv_repair_list_type.setText("维修");
                    tv_repair_list_type.setBackgroundResource(R.drawable.shape_yellow);
                    viewById.setBackgroundResource(R.drawable.shape_yellow_line);
                }else if (type == 1){
                    tv_repair_list_type.setText("安装");
                    tv_repair_list_type.setBackgroundResource(R.drawable.shape_green);
                    viewById.setBackgroundResource(R.drawable.shape_green_line);
                }else if (type == 2){
                    tv_repair_list_type.setText("移机");
                    tv_repair_list_type.setBackgroundResource(R.drawable.shape_botton);
                    viewById.setBackgroundResource(R.drawable.shape_blue_line);
                }
            }
        };
        rv_progress.setLayoutManager(new LinearLayoutManager(mContext));
        rv_progress.setAdapter(commonAdapter);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_progress, container, false);
    }

    @Override
    public void onSuccess(BaseInfoBean baseInfoBean) {

    }

    @Override
    public String getToken() {
        return mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getRepairType() {
        return null;
    }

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
    public String getDetails() {
        return null;
    }

    @Override
    public String getAppointmentTime() {
        return null;
    }

    @Override
    public String getDeiveceId() {
        return null;
    }

    @Override
    public String getSeviceStatus() {
        // The one filter value this fragment sets besides the token.
        return "1";
    }

    @Override
    public String moveAddressId() {
        return null;
    }

    @Override
    public void onSuccess(RepairListBean repairListBean) {
        // The loading dialog is closed whatever the reply holds.
        CustomDialogUtil.closeDialog(loadingDialog);
        if (repairListBean != null){
            // Only a result of 0 changes the screen; any other result or a null reply leaves the
            // list and the empty view as they were, with only the dialog closed.
            if (repairListBean.getResult() == 0){
                List<RepairListBean.ObjectBean.ListBean> list = repairListBean.getObject().getList();
                // An empty list shows the empty view and hides the list: 0 records gives the
                // placeholder, and 3 records gives three rows.
                if (list.size() > 0){
                    ll_no_service.setVisibility(View.GONE);
                    rv_progress.setVisibility(View.VISIBLE);
                }else {
                    ll_no_service.setVisibility(View.VISIBLE);
                    rv_progress.setVisibility(View.GONE);
                }
                if (listBeans != null){
                    // Cleared and refilled in place because the adapter holds this same list
                    // object.
                    listBeans.clear();
                    listBeans.addAll(list);
                    commonAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        CustomDialogUtil.closeDialog(loadingDialog);
        // A failed request is shown as the empty view, just like a reply with no records.
        ll_no_service.setVisibility(View.VISIBLE);
        rv_progress.setVisibility(View.GONE);
    }
}
