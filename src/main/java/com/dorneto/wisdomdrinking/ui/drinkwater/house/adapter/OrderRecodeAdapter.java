/*
 * Supplies RecyclerView rows inflated from the house order item layout. The holders keep no view
 * references, and binding sets no content.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;

public class OrderRecodeAdapter extends RecyclerView.Adapter<OrderRecodeAdapter.RecordHolder> {

    private final Context context;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater mInflater;

    public OrderRecodeAdapter(Context context) {
        this.context=context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_house_order, null, false);
        RecordHolder holder=new RecordHolder(inflate);
        return holder;
    }



    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 5;
    }
    /**
     * Static, so holders hold no reference to the adapter instance.
     */
    public static class RecordHolder extends RecyclerView.ViewHolder{

        public RecordHolder(View itemView) {
            super(itemView);
        }
    }
}
