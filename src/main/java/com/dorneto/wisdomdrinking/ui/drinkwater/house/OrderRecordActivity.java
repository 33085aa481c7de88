/*
 * Shows order records in a vertical list through OrderRecodeAdapter, and the back text closes the
 * screen. The layout named by initLayout must be in place when super.onCreate returns, because
 * ButterKnife.bind looks up the views straight after it.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter.OrderRecodeAdapter;

public class OrderRecordActivity extends BaseActivity {

    @BindView(R.id.tv_back_order)
    TextView mTvBack;

    @BindView(R.id.recyclerview_orderrecord)
    RecyclerView mRvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initview, which uses mTvBack and mRvOrder straight away.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
       mTvBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               finish();
           }
       });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvOrder.setLayoutManager(layoutManager);
        // The adapter gets only the context here; no record data is passed from this screen.
        OrderRecodeAdapter orderAdapter = new OrderRecodeAdapter(this);
        mRvOrder.setAdapter(orderAdapter);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_record;
    }
}
