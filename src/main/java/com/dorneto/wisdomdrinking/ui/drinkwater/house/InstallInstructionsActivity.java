/*
 * Shows a list of installation manuals and opens the chosen one in AgreementActivity. onCreate
 * binds the views, starts the list request through WaterInstructionModel, then builds a
 * RecyclerView adapter over instrucionlist. Results come back through onSuccess, which refills
 * that same list in place and notifies the adapter. The click handler indexes the same list, so
 * the adapter, the click handler and the success callback all share one list object.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterModelListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterInstructionModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IWaterInstructionView;
import com.dorneto.wisdomdrinking.ui.login.view.AgreementActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:安装说明书
 */
public class InstallInstructionsActivity extends BaseActivity implements IWaterInstructionView {

    /**
     * These views are null until ButterKnife.bind in onCreate fills them.
     */
    @BindView(R.id.rv_installinstructions)
    RecyclerView mRvInstallInstructions;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;

    /**
     * The adapter holds this exact list object, so it is only ever cleared and refilled, never
     * reassigned.
     */
    List<WaterModelListBean.ObjectBean> instrucionlist = new ArrayList<>();
    private CommonAdapter mAdapter;


    @Override
    public int initLayout() {
        return R.layout.activity_install_instructions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields; any use of them must come after this call.
        ButterKnife.bind(this);

        mTvTitle.setText("安装说明书");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //请求安装说明书列表
        WaterInstructionModel waterInstructionModel = new WaterInstructionModel(this,this);
        waterInstructionModel.getInstrucionList();
        setData();
    }

    private void setData() {
        //设置说明列表
        mAdapter = new CommonAdapter<WaterModelListBean.ObjectBean>(this, R.layout.item_installinstructions, instrucionlist) {
            @Override
            protected void convert(ViewHolder holder, WaterModelListBean.ObjectBean instructionBean, int position) {
                holder.setText(R.id.tv_device_instruction_name, instructionBean.getShowName()+instructionBean.getName());
            }
        };
        // Rows are laid out in a single vertical list.
        mRvInstallInstructions.setLayoutManager(new LinearLayoutManager(this));
        mRvInstallInstructions.setAdapter(mAdapter);

        //设置item点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes instrucionlist directly, which holds because the
                // adapter shows that same list in the same order.
                String url = instrucionlist.get(position).getInstallUrl();
                String instructionUrl = instrucionlist.get(position).getInstructionUrl();
                Intent intent = new Intent(InstallInstructionsActivity.this, AgreementActivity.class);
                // Only the install URL is passed on, under the "publicurl" key, with the title
                // under "webtitle".
                intent.putExtra("publicurl",url);
                intent.putExtra("webtitle","安装说明书");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public String getToken() {
        // The token is read from the private preferences file and comes back as an empty string
        // when none was saved.
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token = sharedPreferences.getString(Constant.SP_TOKEN, "");
        return token;
    }

    @Override
    public void onSuccess(WaterModelListBean waterModelListBean) {
        // Only a non-null response with result 0 changes the list; any other outcome keeps what is
        // shown.
        if (waterModelListBean != null) {
            if (waterModelListBean.getResult() == 0) {
                if (null != instrucionlist) {
                    // Clearing before addAll keeps repeated responses from piling up duplicate
                    // rows.
                    instrucionlist.clear();
                    List<WaterModelListBean.ObjectBean> object = waterModelListBean.getObject();
                    instrucionlist.addAll(object);
                    // The whole data set is flagged as changed, so every visible row is rebound.
                    mAdapter.notifyDataSetChanged();
                }

            }
        }
    }
}
