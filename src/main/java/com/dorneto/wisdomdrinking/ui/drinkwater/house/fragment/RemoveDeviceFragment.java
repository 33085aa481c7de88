/*
 * Lets the user fill in a request to move a device from one address to another and submits it. The
 * device list is fetched at start-up and shown in a bottom-sheet grid. Both addresses are picked
 * in AddressListActivity and returned through onActivityResult, and the time comes from a wheel
 * picker. Submitting shows a loading dialog and calls RePairModel, which was built with this
 * fragment as its IRepairView. The getters then supply the request fields, and the two callbacks
 * close the dialog and report the outcome.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveDeviceFragment extends Fragment implements View.OnClickListener, IRepairView {

    /**
     * Set in onAttach by casting the context, so the fragment must be attached to an Activity. It
     * is also the activity that is finished after a successful submit.
     */
    private Activity mContext;

    private TextView tvMoveDevice;
    private RelativeLayout rlMoveProduct;

    private RelativeLayout rlMoveAddress;
    private RelativeLayout rlMoveDeviceAddress;
    private TextView tvMoveAddress;
    private TextView tvMoveName;
    private TextView tvMovePhone;
    private TextView tvMoveAddressDetail;

    private RelativeLayout rvMoveAddressNew;
    private RelativeLayout rvMoveDeviceAddressNew;
    private TextView tvMoveAddressNew;
    private TextView tvMoveNameNew;
    private TextView tvMovePhoneNew;
    private TextView tvMoveAddressDetailNew;

    private RelativeLayout rlMoveTime;
    private TextView tvMoveDeviceTime;
    private EditText etMoveContent;
    private TextView tvMoveCommit;

    /**
     * Loading dialog created in commit and closed by both onSuccess and onError. A second commit
     * before a reply replaces this reference.
     */
    private Dialog dialog;
    /**
     * Type of the chosen device. It stays 0 until a device is picked, and 0 makes getDeiveceId
     * return null.
     */
    private int mType;

    /**
     * Null until a fetch returns result 0; selectProduct treats null as "not loaded yet".
     */
    private List<DeviceListBean.ObjectBean> list;
    private int deviceId;//设备id
    /**
     * Stays 0 until an address comes back, and getIntExtra also falls back to 0 when the extra is
     * absent.
     */
    private int addressId;//地址id
    private int moveaddressId;//搬迁的地址
    private RePairModel rePairModel;

    public RemoveDeviceFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_move, container, false);
        rlMoveProduct = view.findViewById(R.id.rl_move_product);
        tvMoveDevice = view.findViewById(R.id.tv_move_device);
        rlMoveAddress = view.findViewById(R.id.rl_move_address);
        tvMoveAddress = view.findViewById(R.id.tv_select_move_address);
        rlMoveDeviceAddress = view.findViewById(R.id.rl_move_device_address);
        tvMoveName = view.findViewById(R.id.tv_name_move);
        tvMovePhone = view.findViewById(R.id.tv_phone_move);
        tvMoveAddressDetail = view.findViewById(R.id.tv_address_move);

        rvMoveAddressNew = view.findViewById(R.id.rl_move_address_new);
        tvMoveAddressNew =view. findViewById(R.id.tv_select_move_address_new);
        rvMoveDeviceAddressNew = view.findViewById(R.id.rl_move_device_address_new);
        tvMoveNameNew = view.findViewById(R.id.tv_name_move_new);
        tvMovePhoneNew = view.findViewById(R.id.tv_phone_move_new);
        tvMoveAddressDetailNew = view.findViewById(R.id.tv_address_move_new);


        rlMoveTime = view.findViewById(R.id.rl_move_time);
        tvMoveDeviceTime = view.findViewById(R.id.tv_move_device_time);
        etMoveContent = view.findViewById(R.id.et_move_content);
        tvMoveCommit = view.findViewById(R.id.tv_move_commit);
        // Built here, before any listener is set, so commit can always reach the model; passing
        // this wires the IRepairView getters and callbacks below.
        rePairModel = new RePairModel(mContext,this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlMoveProduct.setOnClickListener(this);
        rlMoveAddress.setOnClickListener(this);
        rvMoveAddressNew.setOnClickListener(this);
        rlMoveTime.setOnClickListener(this);
        tvMoveCommit.setOnClickListener(this);
        // The request is asynchronous and started early, so the list is usually ready before the
        // product row is tapped.
        getDevicelist();
    }

    @Override
    public void onClick(View view) {
        // Built on every click but used only by the two address branches. Both send the same extra
        // and differ only in request code, which onActivityResult uses to decide which card to
        // fill.
        Intent intent = new Intent(mContext, AddressListActivity.class);
        switch (view.getId()) {
            case R.id.rl_move_product://选择移动的产品
                selectProduct();
                break;
            case R.id.rl_move_address://选择移动的地址
                intent.putExtra("changeaddress", "changeaddress");
                startActivityForResult(intent,Constant.REQUEST_ADDRESS_DEVICE_MOVE);
                break;
            case R.id.rl_move_address_new://选择移动的地址
                intent.putExtra("changeaddress", "changeaddress");
                startActivityForResult(intent,Constant.REQUEST_ADDRESS_DEVICE_MOVED);
                break;
            case R.id.rl_move_time://选择时间
                selectTime();
                break;

            case R.id.tv_move_commit://提交
               // The two address cards count as chosen only while not GONE; onActivityResult sets
               // a card GONE whenever the picker returns no data.
               if (TextUtils.isEmpty(tvMoveDevice.getText())
                        ||rlMoveDeviceAddress.getVisibility()==View.GONE
                        ||rvMoveDeviceAddressNew.getVisibility()==View.GONE
                        ||TextUtils.isEmpty(tvMoveDeviceTime.getText())
                        ||TextUtils.isEmpty(etMoveContent.getText())){
                    Toast.makeText(mContext,"请输入完整的移动机信息！",Toast.LENGTH_SHORT).show();
                }else {
                   commit();
                }
                break;
        }
    }

    //提交搬迁内容
    private void commit() {
        // Kept in the field so the IRepairView callbacks can close it when the model replies.
        dialog = CustomDialogUtil.createLoadingDialog(mContext, "提交中...");
        dialog.show();
        rePairModel.addRepariInfo();
    }

    //选择要搬迁的设备
    private void selectProduct() {
        // The new fetch is not awaited, so the user has to tap the row again once it finishes.
        if (list == null) {
            Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
            getDevicelist();
            return;
        }
        Activity activity = mContext;
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // This local dialog shadows the field, so the item listener below dismisses only the
        // bottom sheet, never the loading dialog.
        Dialog dialog = CustomDialogUtil.bottomDialog(activity, R.layout.item_device_list, screenWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_device_list);
        // Each cell shows the device name and loads its picture with Glide; the grid has three
        // columns.
        CommonAdapter<DeviceListBean.ObjectBean> deviceadapter = new CommonAdapter<DeviceListBean.ObjectBean>(mContext, R.layout.item_device, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceListBean.ObjectBean mdata, int position) {
                holder.setText(R.id.tv_device, mdata.getDeviceName());
                ImageView image = holder.getView(R.id.iv_device);
                Glide.with(mContext).load(mdata.getPictureUrl()).into(image);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(deviceadapter);
        deviceadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the same list object the adapter was given, so the row
                // tapped and the stored values match.
                String deviceName = list.get(position).getDeviceName();
                tvMoveDevice.setText(deviceName);
                // Both values feed getDeiveceId: the id is sent only when this type is non-zero.
                mType = list.get(position).getType();
                deviceId = list.get(position).getId();
                dialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    //选择预约时间
    private void selectTime() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // The earliest selectable day is today, so past dates cannot be picked.
        startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar months are zero-based, so month 11 is December.
        endDate.set(2030, 11, 30);
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                int month = date.getMonth() + 1;//月份 记得加1
                String time = TimeUtils.getTime(date);
                String[] split = time.split(":");
                // Only the text before the first colon is kept and ":00:00" is appended, so a
                // value ending in 14:37:05 becomes one ending in 14:00:00, pinning the appointment
                // to the hour.
                tvMoveDeviceTime.setText(split[0] + ":00:00");
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }

    //获取设备列表
    private void getDevicelist() {
        // Falls back to an empty token when none is stored; getToken reads the same file and key.
        SharedPreferences sp = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token = sp.getString(Constant.SP_TOKEN, "");
        Call<DeviceListBean> deviceList = RetrofitUtils.getInstance(mContext).getDeviceList(token);
        deviceList.enqueue(new Callback<DeviceListBean>() {
            @Override
            public void onResponse(Call<DeviceListBean> call, Response<DeviceListBean> response) {
                // With a null body nothing happens: list keeps its previous value and no message
                // is shown.
                if (response.body() != null) {
                    if (response.body().getResult() == 0) {
                        list = response.body().getObject();
                    } else {
                        Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DeviceListBean> call, Throwable t) {
                Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only whether data is null decides between filling and
        // clearing a card.
        if (requestCode == Constant.REQUEST_ADDRESS_DEVICE_MOVE) {
            if (data != null) {
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String area = data.getStringExtra("area");
                String address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("mobile");
                // The old-address id, read by getAddressId.
                addressId = data.getIntExtra("addressid", 0);
                tvMoveName.setText(name);
                tvMovePhone.setText(mobile);
                // Parts are joined with no separator between them.
                tvMoveAddressDetail.setText(province + city + area + address);
                rlMoveDeviceAddress.setVisibility(View.VISIBLE);
                tvMoveAddress.setVisibility(View.GONE);

            } else {
                // Clears the card in the view so the commit check fails again; addressId keeps its
                // previous value.
                rlMoveDeviceAddress.setVisibility(View.GONE);
                tvMoveAddress.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == Constant.REQUEST_ADDRESS_DEVICE_MOVED) {
            if (data != null) {
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String area = data.getStringExtra("area");
                String address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("mobile");
                // The new-address id, read by moveAddressId.
                moveaddressId = data.getIntExtra("addressid", 0);
                tvMoveNameNew.setText(name);
                tvMovePhoneNew.setText(mobile);
                tvMoveAddressDetailNew.setText(province + city + area + address);
                rvMoveDeviceAddressNew.setVisibility(View.VISIBLE);
                tvMoveAddressNew.setVisibility(View.GONE);

            } else {
                // Same reset for the new-address card; moveaddressId is left unchanged.
                rvMoveDeviceAddressNew.setVisibility(View.GONE);
                tvMoveAddressNew.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getToken() {
        SharedPreferences sp = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token = sp.getString(Constant.SP_TOKEN, "");
        return token;
    }

    @Override
    public String getName() {
        // Name and mobile come from the old-address card only, not from the new one.
        return tvMoveName.getText().toString();
    }

    @Override
    public String getMobile() {
        return tvMovePhone.getText().toString();
    }

    @Override
    public String getAddress() {
        // Like province, city and area below, it returns null; this fragment passes the addresses
        // only as the two ids.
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
    public String getRepairType() {
        // Every request from this fragment sends this fixed value.
        return "2";
    }

    @Override
    public String getAppointmentTime() {
        // Text exactly as set in selectTime, with minutes and seconds forced to zero.
        return tvMoveDeviceTime.getText().toString();
    }

    @Override
    public String getDetails() {
        return etMoveContent.getText().toString();
    }

    @Override
    public String getDeiveceId() {
        // Null when mType is 0, which includes the case where no device was picked; otherwise the
        // id as decimal text.
        if (mType==0) return null;

        return String.valueOf(deviceId);
    }

    @Override
    public String getSeviceStatus() {
        return null;
    }

    @Override
    public String getAddressId() {
        // Yields "0" while no old address has been returned.
        return String.valueOf(addressId);
    }

    @Override
    public String moveAddressId() {
        // Yields "0" while no new address has been returned.
        return String.valueOf(moveaddressId);
    }

    @Override
    public void onSuccess(BaseInfoBean data) {
        // The loading dialog is closed on every response; on result 0 the host activity is
        // finished.
        CustomDialogUtil.closeDialog(dialog);
        // Result 0 means success: a toast is shown and the host activity closes. Any other result
        // shows the server message and keeps the form. A null body gets the generic error.
        if (data!=null){
            if (data.getResult()==0) {
                Toast.makeText(mContext,"成功",Toast.LENGTH_SHORT).show();
                mContext.finish();
            }else {
                Toast.makeText(mContext,data.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(mContext,R.string.request_err,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Closes the same loading dialog and shows the generic error, leaving the form filled so
        // it can be submitted again.
        CustomDialogUtil.closeDialog(dialog);
        Toast.makeText(mContext,R.string.request_err,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(RepairListBean data) {

    }
}
