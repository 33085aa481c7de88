/*
 * Lets the user fill in a device repair request and send it. Once the view exists, the device list
 * is fetched into a field. Tapping the product row opens a three-column grid of those devices. The
 * address row opens an address picker whose result fills the contact and address fields, and the
 * time row opens a date-and-hour picker. The submit button checks that device, address, time and
 * description are present, then shows a loading dialog and asks the RePairModel to send the
 * request; the model holds this fragment as its IRepairView, and the reply arrives in onSuccess or
 * onError, which close the shared dialog field.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.adapter.DeviceListBean;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.RepairListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.RePairModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IRepairView;
import com.dorneto.wisdomdrinking.ui.shop.activity.AddressListActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairDeviceFragment extends Fragment implements View.OnClickListener ,IRepairView {
    private Activity mContext;
    private RelativeLayout rl_product,rl_address,rl_time,rv_address;
    private TextView tvName,tvPhone,tvAddress,tvTime,tvDevice,tvCommit;
    private EditText et_content;
    /**
     * Address parts from the last picker result; they stay null until an address comes back, and
     * the address getters return them as they are.
     */
    private String province,city,area,address;
    /**
     * mType and deviceId come from the device tapped in the product dialog, and addressId from the
     * picker; all start at 0, and an mType of 0 makes getDeiveceId return null.
     */
    private int mType,deviceId,addressId;
    private RePairModel rePairModel;
    /**
     * Loading dialog of the latest submit, which onSuccess and onError close; selectProduct uses
     * its own local dialog instead.
     */
    private Dialog dialog;
    /**
     * Starts empty and is replaced whole by a successful device-list reply, so the product dialog
     * shows no devices until that reply has arrived.
     */
    private List<DeviceListBean.ObjectBean> list = new ArrayList<>();
    private TextView tv_select_address;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, because the cast fails otherwise and onSuccess later calls
        // finish on it.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_repair, container, false);
        rl_product = view.findViewById(R.id.rl_repair_product);

        rl_address = view.findViewById(R.id.rl_repair_address);
        rl_time = view.findViewById(R.id.rl_repair_time);
        rv_address = view.findViewById(R.id.rl_repair_device_address);
        tv_select_address = view.findViewById(R.id.tv_select_address);

        tvName = view.findViewById(R.id.tv_name_repair);
        tvPhone = view.findViewById(R.id.tv_phone_repair);
        tvAddress = view.findViewById(R.id.tv_address_repair);
        tvTime = view.findViewById(R.id.tv_repair_device_time);
        tvDevice = view.findViewById(R.id.tv_repair_device);
        tvCommit = view.findViewById(R.id.tv_repair_commit);
        et_content = view.findViewById(R.id.et_rapir_content);
        // Built after the views are found and given this fragment as its view, so it can reach the
        // form through the getters below.
        rePairModel = new RePairModel(mContext, this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_product.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // Starts loading devices as soon as the listeners are set; the request runs in the
        // background and only fills list.
        getDevicelist();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_repair_address:
                Intent intent = new Intent(mContext, AddressListActivity.class);
                // The extra is passed to AddressListActivity as a flag; the chosen address comes
                // back in onActivityResult under the same request code.
                intent.putExtra("changeaddress", "changeaddress");
                startActivityForResult(intent,Constant.REQUEST_ADDRESS);
                break;
            case R.id.rl_repair_product:
                selectProduct();
                break;
            case R.id.rl_repair_time:
                selectTime();
                break;
            case R.id.tv_repair_commit:
                // The address counts as chosen only while the address block is not GONE, a state
                // that onActivityResult sets. Name and phone are not checked on their own because
                // they arrive with the address. Any empty field shows a toast and nothing is sent.
                if (!TextUtils.isEmpty(tvDevice.getText()) && (rv_address.getVisibility() != View.GONE)
                        && !TextUtils.isEmpty(tvTime.getText()) && !TextUtils.isEmpty(et_content.getText())){
                    commit();
                }else {
                    Toast.makeText(mContext,"请输入完整的维修信息！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void commit() {
        // The dialog is kept in a field so that onSuccess and onError can close it.
        dialog = CustomDialogUtil.createLoadingDialog(mContext, "提交中...");
        dialog.show();
        rePairModel.addRepariInfo();
    }

    private void selectProduct() {
        // A fresh bottom dialog, as wide as the screen and as tall as its content, is built on
        // each tap. This local variable shadows the dialog field, so the loading dialog is not
        // touched.
        Dialog dialog = CustomDialogUtil.bottomDialog(mContext, R.layout.item_device_list, ScreenUtil.getScreenWidth(mContext), RecyclerView.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView rv_device = dialog.findViewById(R.id.rv_device_list);

        // The adapter is given the list that the field points to at the moment the dialog opens.
        CommonAdapter<DeviceListBean.ObjectBean> commonAdapter = new CommonAdapter<DeviceListBean.ObjectBean>(mContext, R.layout.item_device, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceListBean.ObjectBean objectBean, int position) {
                holder.setText(R.id.tv_device, objectBean.getDeviceName());
                ImageView iv_product = holder.getView(R.id.iv_device);
                Glide.with(mContext).load(objectBean.getPictureUrl()).into(iv_product);
            }
        };
        rv_device.setLayoutManager(new GridLayoutManager(mContext,3));
        rv_device.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String deviceName = list.get(position).getDeviceName();
                tvDevice.setText(deviceName);
                // Device id and type are read from the same position as the shown name; the type
                // later decides whether getDeiveceId sends the id.
                deviceId = list.get(position).getId();
                mType = list.get(position).getType();
                dialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getDevicelist() {
        // The token is read from shared preferences, with an empty string when none is stored, and
        // is sent with the request.
        RetrofitUtils.getInstance(mContext)
                .getDeviceList(mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, ""))
                .enqueue(new Callback<DeviceListBean>() {
                    @Override
                    public void onResponse(Call<DeviceListBean> call, Response<DeviceListBean> response) {
                        // A result of 0 means success and replaces list, and any other result
                        // shows the server message. A reply with no body leaves list as it was.
                        if (response.body() != null){
                            if (response.body().getResult() == 0){
                                list = response.body().getObject();
                            }else {
                                Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeviceListBean> call, Throwable t) {
                        Toast.makeText(mContext,R.string.request_err,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void selectTime() {
        Calendar instance = Calendar.getInstance();
        Calendar calendarday = Calendar.getInstance();
        Calendar lastDay = Calendar.getInstance();
        // Setting only year, month and day keeps the current time of day, so the earliest choice
        // is now; lastDay is the latest date the picker offers.
        calendarday.set(calendarday.get(Calendar.YEAR), calendarday.get(Calendar.MONTH), calendarday.get(Calendar.DATE));
        lastDay.set(2030,11,30);

        // The flags turn on the first four of the picker's six fields and leave minutes and
        // seconds off; setRangDate limits choices to the span between calendarday and lastDay.
        TimePickerView pwTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                int month = date.getMonth();
                String time = TimeUtils.getTime(date);
                // Only the text before the first colon is kept and the rest is replaced, so a time
                // string reading "d 14:37" is shown as "d 14:00:00". This text is what
                // getAppointmentTime sends.
                tvTime.setText(time.split(":")[0] + ":00:00");

            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false).setRangDate(calendarday, lastDay).build();
        pwTime.show();
    }

    @Override
    public String getToken() {
        return mContext.getSharedPreferences(Constant.SP_FILE_NAME,Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN,"");
    }

    @Override
    public String getRepairType() {
        // Fixed at "0" for every request sent from this form.
        return "0";
    }

    @Override
    public String getName() {
        return tvName.getText().toString();
    }

    @Override
    public String getMobile() {
        return tvPhone.getText().toString();
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getArea() {
        return area;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getDetails() {
        return et_content.getText().toString().trim();
    }

    @Override
    public String getAppointmentTime() {
        return tvTime.getText().toString();
    }

    @Override
    public String getDeiveceId() {
        // Sends the device id only when the chosen device has a non-zero type; with type 0, or
        // with no device tapped, the field is null.
        if (mType != 0){
            return String.valueOf(deviceId);
        }
        return null;
    }

    @Override
    public String getAddressId() {
        // Gives "0" when no address has been picked, since addressId starts at 0 and the picker
        // result also defaults to 0.
        return String.valueOf(addressId);
    }

    @Override
    public String moveAddressId() {
        // This form fills neither the move address nor the service status, so both stay null.
        return null;
    }

    @Override
    public String getSeviceStatus() {
        return null;
    }

    @Override
    public void onSuccess(BaseInfoBean baseInfoBean) {
        // The loading dialog is closed for any reply, one with no body too.
        CustomDialogUtil.closeDialog(dialog);
        // Result 0 means the request was accepted: a toast shows and the host activity is
        // finished, which leaves this form. Any other result shows the server message and keeps
        // the form as it was.
        if (baseInfoBean != null){
            if (baseInfoBean.getResult() == 0){
                Toast.makeText(mContext,"成功",Toast.LENGTH_SHORT).show();
                mContext.finish();
            }else
                Toast.makeText(mContext,baseInfoBean.getMsg(),Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext,R.string.request_err,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This form never requests the repair list, so this reply type is ignored.
     */
    @Override
    public void onSuccess(RepairListBean repairListBean) {

    }

    @Override
    public void onError(Throwable throwable) {
        // Closes the dialog of the last submit and shows a generic error; the form keeps its
        // input, so it can be sent again.
        CustomDialogUtil.closeDialog(dialog);
        Toast.makeText(mContext,R.string.request_err,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only data is tested here, not resultCode, so any return that carries an intent counts as
        // a picked address.
        if (requestCode == Constant.REQUEST_ADDRESS){
            if (data != null){
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("mobile");
                // An id missing from the intent becomes 0.
                addressId = data.getIntExtra("addressid", 0);
                tvName.setText(name);
                tvPhone.setText(mobile);
                // Parts are joined with no separator, so "A", "B", "C" and "12 Road" show as
                // "ABC12 Road"; a missing part shows as "null".
                tvAddress.setText(province + city + area + address);
                rv_address.setVisibility(View.VISIBLE);
                tv_select_address.setVisibility(View.GONE);
            }else {
                // Without data the address block is hidden again, which makes the submit check
                // fail until a new address is picked.
                rv_address.setVisibility(View.GONE);
                tv_select_address.setVisibility(View.VISIBLE);
            }
        }
    }
}
