/*
 * Shows address records in a RecyclerView, one row per record with name, phone, a joined address
 * line and a default marker. The activity passes the list and registers two callbacks, one for a
 * row's edit area and one for the whole row; both get the bound position and the adapter's own
 * list. The list is kept as passed, not copied, so later changes to it appear only after the
 * adapter is notified.
 */
package com.dorneto.wisdomdrinking.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddresslistViewHolder>  {

    private final List<AddressListBean.ResultBean> addresslist;
    private final LayoutInflater mInflater;
    private final Context context;
    private onClickListener listener;
    private onItemClickListener itemClickListener;

    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public AddressListAdapter(Context context, List<AddressListBean.ResultBean> addresslist) {
        this.context=context;
        this.addresslist=addresslist;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public AddresslistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout parameters of item_address are not
        // applied to the row.
        View inflate = mInflater.inflate(R.layout.item_address, null, false);
        return new AddresslistViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(AddresslistViewHolder holder, final int position) {
        holder.tv_name_address.setText(addresslist.get(position).getName());
        holder.tv_phone_address.setText(addresslist.get(position).getMobile());
        String province = addresslist.get(position).getProvince();
        String city = addresslist.get(position).getCity();
        String area = addresslist.get(position).getArea();
        // Parts are joined with no separator, e.g. province "A", city "B", area "C" and address
        // "D" give "ABCD"; a null part becomes the text "null" by Java string concatenation.
        String s=province + city + area;
        holder.tv_detail_address.setText(s+addresslist.get(position).getAddress());
        // A value of 1 shows the default marker and 0 hides it; any other value leaves the
        // visibility as the holder's earlier binding set it.
        int isMain = addresslist.get(position).getIsMain();
        if (isMain==1){
            holder.tv_default.setVisibility(View.VISIBLE);
        }else if (isMain==0){
            holder.tv_default.setVisibility(View.GONE);
        }
        // The edit callback must be registered through onClicklistener before the first tap,
        // because the handler calls it without a null check.
        holder.ll_edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound, so it stays fixed until
                // the row is bound again.
                listener.onClickListenr(position, addresslist);
            }
        });
        // Same rule for the row callback: onItemClickListener must have been called before any row
        // is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调接口 实现item点击事件
                itemClickListener.onItemClickListener(position,addresslist);

            }
        });
    }

    //接口回调
    public interface onClickListener{
        /**
         * The list passed is the adapter's own instance, so the receiver can read the record at
         * position straight from it.
         */
        void onClickListenr(int position, List<AddressListBean.ResultBean> addresslist);
    }
    //接口回调
    public interface  onItemClickListener{
        void onItemClickListener(int position,List<AddressListBean.ResultBean> addresslist);
    }

    //提供方法再activity中初始化上面的接口
    public void onClicklistener(onClickListener listener){
        // Only one listener is held; a later call replaces the earlier one.
        this.listener=listener;
    }

    public void onItemClickListener(onItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public int getItemCount() {
        return addresslist.size();
    }

    /**
     * Holds the row's views after one lookup each, so onBindViewHolder can set text without
     * searching the view tree on every bind.
     */
    public static class AddresslistViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name_address, tv_phone_address, tv_detail_address,tv_default;
        LinearLayout ll_edit_address;

        public AddresslistViewHolder(View view) {
            super(view);
            // Each id must exist in item_address, or findViewById yields null and the first
            // setText in onBindViewHolder throws.
            tv_name_address= (TextView) view.findViewById(R.id.tv_name_address);
            tv_phone_address= (TextView) view.findViewById(R.id.tv_phone_address);
            tv_detail_address= (TextView) view.findViewById(R.id.tv_detail_address);
            tv_default= (TextView) view.findViewById(R.id.tv_default);
            ll_edit_address = (LinearLayout) view.findViewById(R.id.ll_edit_address);

        }
    }
}
