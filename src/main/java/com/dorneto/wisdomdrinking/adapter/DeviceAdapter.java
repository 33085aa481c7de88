/*
 * Feeds the home-page device banner, turning each DeviceListBean.ObjectBean from the constructor
 * list into one page built from banner_device and held in a DeviceHolder. Binding fills the name,
 * status text, both TDS readings and the picture. It picks the colours by status and attaches a
 * click that opens HouseActivity for that device.
 */
package com.dorneto.wisdomdrinking.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.HouseActivity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * DeviceAdapter 首页设备BannerAdapter
 */
public class DeviceAdapter extends BannerAdapter<DeviceListBean.ObjectBean, RecyclerView.ViewHolder> {

    /**
     * The Activity passed to the constructor, used both for Glide loads and to start HouseActivity
     * from clicks.
     */
    private final Context context;

    public DeviceAdapter(List<DeviceListBean.ObjectBean> mList, Activity activity) {
        super(mList);
        this.context = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_device);

        return new DeviceHolder(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder viewHolder, DeviceListBean.ObjectBean data, int position, int size) {
        // The cast holds because onCreateHolder only ever returns a DeviceHolder.
        DeviceHolder holder = (DeviceHolder) viewHolder;

        holder.tvNickName.setText(data.getDeviceName());
        holder.tvStatus.setText(data.getDeviceStatusDesc());
        // Both TDS values get a unit suffix, so 120 shows as "120ppm".
        holder.tvYstds.setText(data.getRawTds()+"ppm");
        holder.tvJstds.setText(data.getPureTds()+"ppm");
        Glide.with(context).load(data.getPictureUrl()).into(holder.ivMyDevice);

        // Only status 1 gets the highlighted label and the normal card; every other value,
        // including 0, gets the gray label and the off background.
        if (data.getStatus() == 1){
            holder.tvStatus.setBackgroundResource(R.drawable.shape_botton);
            holder.devicebg.setBackgroundResource(R.drawable.device_normal_bg);
        }else {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_gray);
            holder.devicebg.setBackgroundResource(R.drawable.device_off_bg);
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, HouseActivity.class);
            data.getType();
            // EqCode is added only when the id is exactly five characters as text. For id 12345
            // both EqCode and userId are sent; for 123456 only userId is sent.
            if (String.valueOf(data.getId()).length()==5){
                intent.putExtra("EqCode", String.valueOf(data.getId()));
            }
            intent.putExtra("userId", String.valueOf(data.getId()));
            context.startActivity(intent);
        } );

    }


}
