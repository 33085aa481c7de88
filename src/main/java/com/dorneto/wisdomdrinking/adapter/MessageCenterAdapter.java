/*
 * Lists message-center entries in a RecyclerView, one item_message row per
 * InformListBean.ObjectBean.ListBean, showing its source title, content and creation time as
 * given. The list is held by reference and its size is the item count, so callers that change it
 * must notify the adapter for the rows to update.
 */
package com.dorneto.wisdomdrinking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.home.entity.InformListBean;

import java.util.List;

/**
 * MessageCenterAdapter 消息中心Adapter
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MessageViewHolder> {
    private final Context context;
    private final List<InformListBean.ObjectBean.ListBean> infolist;

    public MessageCenterAdapter(Context mContext, List<InformListBean.ObjectBean.ListBean> data){
        this.context = mContext;
        this.infolist = data;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // Each bind reads the entry at the same position three times. Times are shown raw, unlike
        // the date-only trimming in HomeBottomAdapter.
        holder.tv_message_type.setText(infolist.get(position).getTypeSourceTitle());
        holder.tv_message_content.setText(infolist.get(position).getContent());
        holder.tv_message_time.setText(infolist.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        return infolist.size();
    }

    /**
     * Looks up the three text views once per created row, so binding only has to set text.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder{
        TextView tv_message_type;
        TextView tv_message_content;
        TextView tv_message_time;


        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_message_type = (TextView) itemView.findViewById(R.id.tv_message_type);
            tv_message_content = (TextView) itemView.findViewById(R.id.tv_message_content);
            tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
        }
    }

}
