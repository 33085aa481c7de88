package com.dorneto.wisdomdrinking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;

/**
 * Caches the views of one banner_device page so DeviceAdapter can bind a device without repeated
 * lookups. The public fields are set once here and then written to by DeviceAdapter.onBindView.
 */
public class DeviceHolder extends RecyclerView.ViewHolder {
    public TextView tvNickName;

    public TextView tvStatus;

    public TextView tvYstds;

    public TextView tvJstds;

    public ImageView ivMyDevice;
    public RelativeLayout devicebg;

    /**
     * The view must come from banner_device, since findViewById returns null for ids the view does
     * not contain.
     */
    public DeviceHolder(View view) {
        super(view);
        tvNickName=view.findViewById(R.id.tv_my_device_nickname);
        tvStatus=view.findViewById(R.id.tv_my_device_status);
        tvYstds=view.findViewById(R.id.tv_my_device_ystds);
        tvJstds=view.findViewById(R.id.tv_my_device_jstds);
        ivMyDevice=view.findViewById(R.id.iv_my_device_pic);
        devicebg =view.findViewById(R.id.rl_device_bg);
    }
}
