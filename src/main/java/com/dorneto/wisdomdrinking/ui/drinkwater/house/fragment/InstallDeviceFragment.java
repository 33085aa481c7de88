/*
 * Collects a device-installation request from the user and submits it as JSON. When the view is
 * created, the fragment reads the stored token and loads the device types. Taps then toggle the
 * electricity and water flags, open a device-type grid, an address list activity and an hour-level
 * time picker. Each picked photo is uploaded on its own, and each returned string is gathered in
 * imagelist. Submit checks that device, address, time and details are present, then posts the form
 * with at most five of those strings. Photo results arrive through onFragmentTriggerResult, which
 * the host must call; address results arrive through onActivityResult.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter.FullyGridLayoutManager;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter.GridImageAdapter;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter.onFragmentTriggerResult;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DeviceAllBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.InstallDeviceBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UploadBean;
import com.dorneto.wisdomdrinking.ui.shop.activity.AddressListActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.TimeUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to clicks on the form rows and receives picture-selector results through
 * onFragmentTriggerResult. Those results go to the host activity, because every PictureSelector
 * here is created with mContext rather than the fragment.
 */
public class InstallDeviceFragment extends Fragment implements View.OnClickListener, onFragmentTriggerResult {

    /**
     * tvHaveElectric and tvHaveWater keep their on/off state in the view tag as the string "0" or
     * "1". commit parses those tags into integers.
     */
    private TextView tvHaveElectric,tvHaveWater,tvInstallDevice,tvInstallName,tvInstallPhone,tvInstallAddress,tvInstallTime,tvSelectInstallAddress;
    private RelativeLayout rlInstallProduct,rlInstallAddress,rlInstallDeviceAddress;
    private EditText etInstallContent;
    private RecyclerView rvSelectPic;
    private GridImageAdapter gridImageadapter;
    private Activity mContext;
    private Dialog dialog;
    private String token;
    private List<DeviceAllBean.ObjectBean> typelist;
    /**
     * Filled asynchronously by uploadPiclist, in the order the uploads answer rather than the
     * order the photos were picked. commit sends at most its first five entries.
     */
    private List<String> imagelist = new ArrayList<>();
    /**
     * Both stay 0 until a device type or an address is chosen. The submit check guards them
     * indirectly, through the device text and the visibility of the address row, not through these
     * values.
     */
    private int deviceId,addressId;
    /**
     * Reassigned on each commit. When imagelist has more than five entries, this is a subList view
     * over it rather than a separate list.
     */
    private List<String> uploadList;
    /**
     * Set by onFragmentTriggerResult to selectList itself or to a view of its first five entries.
     */
    private List<LocalMedia> subList ;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity. mContext is later used for finish(), for
        // dialogs and for PictureSelector, so any other Context type throws ClassCastException
        // here.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_install, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sp = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        // This field copy of the token is used only by getDevicelist; commit reads the token again
        // through getToken.
        token = sp.getString(Constant.SP_TOKEN, "");

            // getView() returns the same view passed to this method, because onCreateView has
            // already returned it.
            tvHaveElectric=getView().findViewById(R.id.tv_have_electric);
            tvHaveWater=getView().findViewById(R.id.tv_have_water);
            rvSelectPic=getView().findViewById(R.id.rv_select_pic);
            rlInstallProduct=getView().findViewById(R.id.rl_install_product);
            tvInstallDevice=getView().findViewById(R.id.tv_install_device);
            rlInstallAddress=getView().findViewById(R.id.rl_install_address);
            tvSelectInstallAddress=getView().findViewById(R.id.tv_select_install_address);
            rlInstallDeviceAddress=getView().findViewById(R.id.rl_install_device_address);
            tvInstallName=getView().findViewById(R.id.tv_name_install);
            tvInstallPhone=getView().findViewById(R.id.tv_phone_install);
            tvInstallAddress=getView().findViewById(R.id.tv_address_install);
            RelativeLayout rlInstallTime=getView().findViewById(R.id.rl_install_time);
            tvInstallTime=getView().findViewById(R.id.tv_install_device_time);
            etInstallContent=getView().findViewById(R.id.et_install_content);
            TextView tvInstallCommit=getView().findViewById(R.id.tv_install_commit);

            tvHaveElectric.setOnClickListener(this);
            tvHaveWater.setOnClickListener(this);
            // The tags start at "0", so the first tap marks a flag as present. commit calls
            // Integer.valueOf on these tags, so they must stay "0" or "1".
            tvHaveElectric.setTag("0");
            tvHaveWater.setTag("0");
            rlInstallProduct.setOnClickListener(this);
            rlInstallAddress.setOnClickListener(this);
            rlInstallTime.setOnClickListener(this);
            tvInstallCommit.setOnClickListener(this);


        // initPic must run before any picture result arrives, because onFragmentTriggerResult uses
        // gridImageadapter. getDevicelist is asynchronous, so typelist may still be null when the
        // device grid is first opened.
        initPic();
        getDevicelist();
    }

    private void initPic() {
        // Lays the thumbnails out four per row. The adapter receives the add-photo listener and
        // the same selectList instance that onFragmentTriggerResult appends to.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rvSelectPic.setLayoutManager(manager);
        gridImageadapter = new GridImageAdapter(mContext, onAddPicClickListener);
        gridImageadapter.setList(selectList);
        // This cap of five matches maxSelectNum(5) in showPop and the five-entry limits in commit
        // and onFragmentTriggerResult.
        gridImageadapter.setSelectMax(5);
        rvSelectPic.setAdapter(gridImageadapter);
        gridImageadapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check avoids indexing an empty list. Any media type other than the
                // three cases below opens no preview.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(mContext).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(mContext).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(mContext).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shared between the grid adapter and the result handler. This class only ever appends to it,
     * so repeated picks make it grow past five entries.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Called by GridImageAdapter when its add cell is tapped. Storage permission is requested on
     * every tap, and the chooser sheet opens only if permission is granted.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermissions = new RxPermissions(mContext);
            // requestEach emits one Permission for each requested name, so accept runs once here.
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                showPop();
                            } else {
                                Toast.makeText(mContext, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };


    /**
     * 弹出底部底部对话框
     */
    private void showPop() {
        // Kept in a field so that closePopupWindow can dismiss it from inside the listener below.
        dialog = CustomDialogUtil.AlbumDialog(mContext, R.layout.layout_bottom_dialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        TextView mAlumb = dialog.findViewById(R.id.tv_album);
        TextView mCamera = dialog.findViewById(R.id.tv_camera);
        TextView mCancel = dialog.findViewById(R.id.tv_cancel);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The album and camera options both use CHOOSE_REQUEST, so
                        // onFragmentTriggerResult treats either result the same way.
                        PictureSelector.create(mContext)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(5)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(mContext)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        // cancel already hides the sheet, so in this case the closePopupWindow
                        // call after the switch finds it not showing and leaves the field
                        // unchanged.
                        dialog.cancel();
                        break;
                }
                // Runs for every option, so the sheet closes whichever of album, camera or cancel
                // is tapped.
                closePopupWindow();
            }
        };

        mAlumb.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);

    }

    /**
     * 关闭弹窗
     */
    private void closePopupWindow() {
        // The null check lets this be called when no sheet exists. Clearing the field drops the
        // reference to the dismissed dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_have_electric:
                // Tag "0" switches to the selected background, blue text and tag "1"; tag "1"
                // switches back. Any other tag value leaves the view unchanged.
                if (tvHaveElectric.getTag().equals("0")){
                    tvHaveElectric.setBackgroundResource(R.drawable.shape_device_select_bg);
                    tvHaveElectric.setTextColor(Color.parseColor("#1A9FFF"));
                    tvHaveElectric.setTag("1");
                }else if (tvHaveElectric.getTag().equals("1")){
                    tvHaveElectric.setBackgroundResource(R.drawable.shape_device_bg);
                    tvHaveElectric.setTextColor(Color.parseColor("#999999"));
                    tvHaveElectric.setTag("0");
                }
                break;
            case R.id.tv_have_water:
                if (tvHaveWater.getTag().equals("0")){
                    tvHaveWater.setBackgroundResource(R.drawable.shape_device_select_bg);
                    tvHaveWater.setTextColor(Color.parseColor("#1A9FFF"));
                    tvHaveWater.setTag("1");
                }else if (tvHaveWater.getTag().equals("1")){
                    tvHaveWater.setBackgroundResource(R.drawable.shape_device_bg);
                    tvHaveWater.setTextColor(Color.parseColor("#999999"));
                    tvHaveWater.setTag("0");
                }
                break;
            case R.id. rl_install_product:
                selectProduct();
                break;
            case R.id. rl_install_address:
                // Because startActivityForResult is called on the fragment, the chosen address
                // returns to this fragment's onActivityResult under
                // REQUEST_ADDRESS_DEVICE_INSTALL.
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("changeaddress", "changeaddress");
                startActivityForResult(intent, Constant.REQUEST_ADDRESS_DEVICE_INSTALL);
                break;
            case R.id. rl_install_time:
                selectTime();
                break;
            case R.id. tv_install_commit:
                // The address counts as chosen only when rlInstallDeviceAddress is visible, which
                // onActivityResult sets only when address data came back. Photos and the two flags
                // are optional.
                if (TextUtils.isEmpty(tvInstallDevice.getText())||rlInstallDeviceAddress.getVisibility()==View.GONE
                        ||TextUtils.isEmpty(tvInstallTime.getText())||TextUtils.isEmpty(etInstallContent.getText().toString())){
                    Toast.makeText(mContext, "请输入完整的安装信息！", Toast.LENGTH_SHORT).show();
                }else {
                    commit();
                }
                break;
            default:
                break;
        }
    }
    private void commit() {
        // This local loading dialog hides the sheet field of the same name. Both callbacks close
        // it.
        Dialog dialog = CustomDialogUtil.createLoadingDialog(mContext, "提交中...");
        dialog.show();
        InstallDeviceBean installDeviceBean = new InstallDeviceBean();
        installDeviceBean.setDeviceTypeId(deviceId);
        installDeviceBean.setDetails(etInstallContent.getText().toString());
        installDeviceBean.setAppointmentTime(tvInstallTime.getText().toString());
        // The request type is sent as the fixed value 1.
        installDeviceBean.setType(1);
        installDeviceBean.setAddressId(addressId);

        // Example: with seven uploaded entries, entries 0 to 4 are sent and the last two are left
        // out.
        if (imagelist.size()>5){
            uploadList=imagelist.subList(0,5);
        }else {
            uploadList=imagelist;
        }
        installDeviceBean.setPicList(uploadList);
        // Concatenating with an empty string turns the Object tag into a String, so tag "1" is
        // sent as 1 and tag "0" as 0.
        installDeviceBean.setElectricEnvironment(Integer.valueOf(""+tvHaveElectric.getTag()));
        installDeviceBean.setWaterEnvironment(Integer.valueOf(""+tvHaveWater.getTag()));
        String json = new Gson().toJson(installDeviceBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // getToken reads SharedPreferences again, so a token stored after onViewCreated is used.
        Call<BaseInfoBean> call = RetrofitUtils.getInstance(mContext).addRepairInfo(getToken(), requestBody);
        call.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                CustomDialogUtil.closeDialog(dialog);
                if (response.body() != null) {
                    // A result of 0 counts as success and finishes the host activity. Any other
                    // code shows the server's msg. A null body, as Retrofit gives for a non-2xx
                    // status, shows the generic error.
                    if (response.body().getResult()==0){
                        Toast.makeText(mContext, "成功！", Toast.LENGTH_SHORT).show();
                        mContext.finish();
                    }else {
                        Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                CustomDialogUtil.closeDialog(dialog);
                Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns an empty string when no token is stored.
     */
    private String getToken() {
        SharedPreferences sp = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token = sp.getString(Constant.SP_TOKEN, "");
        return token;
    }

    private void selectTime() {
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Setting only year, month and day keeps the current hour, minute and second, so the
        // allowed range starts at the present moment rather than at midnight.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        // Calendar months are zero-based, so 11 here is the twelfth month.
        endDate.set(2030, 11, 30);
        // setType turns on the year, month, day and hour wheels only, which matches the hour-level
        // text written when a time is chosen.
        TimePickerView pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                int month = date.getMonth();
                String time = TimeUtils.getTime(date);
                // Keeps the text before the first colon and appends ":00:00", so minutes and
                // seconds are always zeroed. This relies on the hour coming right before the first
                // colon in what getTime returns.
                String date2 = time.split(":")[0];
                tvInstallTime.setText(date2+":00:00");
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false)
                .setRangDate(startDate, endDate)
                .build();

        pvCustomTime.show();
    }

    private void getDevicelist() {
        Call<DeviceAllBean> call = RetrofitUtils.getInstance(mContext).getDeviceAllType(token);
        call.enqueue(new Callback<DeviceAllBean>() {
            @Override
            public void onResponse(Call<DeviceAllBean> call, Response<DeviceAllBean> response) {
                // A null body or a non-zero result leaves typelist unchanged, and a null body
                // shows no message. getDevicelist is called only from onViewCreated, so a failed
                // load leaves the device grid empty for the life of the view.
                if (response.body() != null) {
                    int result = response.body().getResult();
                    if (result==0){
                        typelist = response.body().getObject();
                    }else {
                        Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DeviceAllBean> call, Throwable t) {
                Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void selectProduct() {
        // The dialog is a local variable; the item click listener below captures it to dismiss the
        // grid once a device is chosen.
        Dialog dialog = CustomDialogUtil.bottomDialog(mContext, R.layout.item_device_list, ScreenUtil.getScreenWidth(mContext), RecyclerView.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView rvDeviceList=dialog.findViewById(R.id.rv_device_list);
        // A null typelist, meaning not loaded yet or the load failed, is replaced by an empty
        // list, so the grid opens empty instead of failing.
        CommonAdapter<DeviceAllBean.ObjectBean> adapter=new CommonAdapter<DeviceAllBean.ObjectBean>(mContext,R.layout.item_device,typelist != null ? typelist : new ArrayList<DeviceAllBean.ObjectBean>()) {
            @Override
            protected void convert(ViewHolder holder, DeviceAllBean.ObjectBean item, int position) {
                holder.setText(R.id.tv_device,item.getName());
                ImageView imageView=(ImageView) holder.getView(R.id.iv_device);
                Glide.with(mContext).load(item.getPictureUrl()).into(imageView);
            }
        };
        rvDeviceList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvDeviceList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads typelist directly. The positions come from an adapter built over that same
                // list, so they match whenever the grid has items to tap.
                String name = typelist.get(position).getName();
                tvInstallDevice.setText(name);
                deviceId=typelist.get(position).getId();
                dialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onFragmentTriggerResult(int requestCode, int resultCode, Intent data) {
        // start is the list size before this pick's items are added, so the upload loop below
        // begins at the first new entry.
        int start = selectList.size();
        // For any other request code nothing is added, so start equals the list size and the loop
        // below uploads nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Reads the media picked in the gallery or camera out of the result Intent.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(images);
            gridImageadapter.setList(selectList);
            gridImageadapter.notifyDataSetChanged();
        }
        // Only entries added by this pick and within the first 5 are sent to uploadPiclist. subList
        // is a view backed by selectList, not a copy.
        if (selectList.size()>5){
            subList = selectList.subList(0, 5);
        }else {
            subList=selectList;
        }
        if (subList.size()>0){
            // Example: with 3 earlier photos and 4 new ones, start is 3 and subList holds 5, so
            // indices 3 and 4 are uploaded. With 6 earlier photos, start is 6 and nothing is
            // uploaded.
            for (int i=start;i<subList.size();i++){
                uploadPiclist(subList.get(i).getPath());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends on whether data is null, not on resultCode.
        if (requestCode == Constant.REQUEST_ADDRESS_DEVICE_INSTALL) {
            if (data != null) {
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String area = data.getStringExtra("area");
                String address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("mobile");
                // Defaults to 0 when the extra is missing.
                addressId = data.getIntExtra("addressid", 0);
                tvInstallName.setText(name);
                tvInstallPhone.setText(mobile);
                // The parts are joined with no separator. A missing extra appears as the text
                // "null".
                tvInstallAddress.setText(province + city + area + address);
                // Making this row visible is what lets the address part of the submit check pass.
                rlInstallDeviceAddress.setVisibility(View.VISIBLE);
                tvSelectInstallAddress.setVisibility(View.GONE);
            } else {
                // With no data the row is hidden again, so an address chosen earlier no longer
                // passes the submit check, though addressId keeps its old value.
                rlInstallDeviceAddress.setVisibility(View.GONE);
                tvSelectInstallAddress.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == Constant.REQUEST_ADDRESS_DEVICE_INSTALL) {
            if (data != null) {
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String area = data.getStringExtra("area");
                String address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("mobile");
                addressId = data.getIntExtra("addressid", 0);
                tvInstallName.setText(name);
                tvInstallPhone.setText(mobile);
                tvInstallAddress.setText(province + city + area + address);
                rlInstallDeviceAddress.setVisibility(View.VISIBLE);
                tvSelectInstallAddress.setVisibility(View.GONE);
            } else {
                rlInstallDeviceAddress.setVisibility(View.GONE);
                tvSelectInstallAddress.setVisibility(View.VISIBLE);
            }
        }
    }
    //安装上传图片返回图片地址集合
    private void uploadPiclist(String path) {
        // One loading dialog is shown per image, so picking several photos stacks several dialogs,
        // each closed when its own upload answers or fails.
        Dialog loadingDialog = CustomDialogUtil.createLoadingDialog(mContext, "上传中...");
        loadingDialog.show();
        // 创建 RequestBody，用于封装构建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file's bytes are read when the request is written, so an unreadable path surfaces as
        // onFailure rather than as an exception here.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // The builder is used only to produce a form part named "file" with the file's name; that
        // single part is what gets sent.
        List<MultipartBody.Part> requestBodyList = builder.build().parts();
        Call<UploadBean> call = RetrofitUtils.getInstance(mContext).uploadImage(requestBodyList.get(0));
        call.enqueue(new Callback<UploadBean>() {
            @Override
            public void onResponse(Call<UploadBean> call, Response<UploadBean> response) {
                CustomDialogUtil.closeDialog(loadingDialog);
                // The returned string is taken from getMsg. A null body or a non-zero result adds
                // nothing, so that photo stays in the grid but is never submitted.
                if (response.body() != null && response.body().getResult() == 0) {
                    imagelist.add(response.body().getMsg());

                    Log.e("3455667789", "onResponse: " + imagelist.size());
                }
            }

            @Override
            public void onFailure(Call<UploadBean> call, Throwable t) {
                CustomDialogUtil.closeDialog(loadingDialog);
                Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
