/*
 * Binds a list of group members to avatar cells, loading each portrait with Glide and marking
 * unpaid members and the group leader. The display rules in onBindViewHolder run in a fixed order:
 * avatar, then payment label, then leader styling, which can override the payment label.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;

import java.util.List;

public class UserHeaderAdapter extends RecyclerView.Adapter<UserHeaderAdapter.GroupViewHolder> {
    private final Context context;
    private final List<ActivityRecordDetailBean.ObjectBean.UserInfoListBean> userInfolist;

    public UserHeaderAdapter(Context context, List<ActivityRecordDetailBean.ObjectBean.UserInfoListBean> userInfolist){
        this.context = context;
        this.userInfolist = userInfolist;
    }
    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the XML root are not applied to
        // the cell.
        View view = LayoutInflater.from(context).inflate(R.layout.headers, null, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // TextUtils.isEmpty already covers null, so either case falls back to the bundled group
        // icon instead of handing Glide an empty URL.
        if (userInfolist.get(position).getUserPortrait() == null || TextUtils.isEmpty(userInfolist.get(position).getUserPortrait())){
            Glide.with(context).load(R.drawable.icon_pic_group).into(holder.ivHeader);
        }else {
            Glide.with(context).load(userInfolist.get(position).getUserPortrait()).into(holder.ivHeader);
        }
        String userType = userInfolist.get(position).getUserType();
        //payStatus    0未支付   1已支付

        if (userInfolist.get(position).getPayStatus().equals("0")){
            holder.mTvNopayGroup.setVisibility(View.VISIBLE);
        }else {
            holder.mTvNopayGroup.setVisibility(View.INVISIBLE);
        }
        //团长标识
        if (userType.equals("0")){
            holder.ivHeader.setBackgroundResource(R.drawable.shape_leader_circle);
            holder.mTvNopayGroup.setVisibility(View.INVISIBLE);
            holder.tv_leader.setVisibility(View.VISIBLE);
        }else {
            // Resource id 0 removes the leader ring a recycled holder may still carry.
            holder.ivHeader.setBackgroundResource(0);
            holder.tv_leader.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return userInfolist.size();
    }
    public class GroupViewHolder extends RecyclerView.ViewHolder{
        ImageView ivHeader;
        TextView mTvNopayGroup;
        TextView tv_leader;
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_header_group);
            mTvNopayGroup = itemView.findViewById(R.id.tv_nopay_group);
            tv_leader = itemView.findViewById(R.id.tv_leader);
        }
    }
}
