/*
 * Lets the user edit the nickname passed in through the "nickname" extra, with input limited by a
 * filter from InputFilterUtil and capped at eight characters. On commit, the name goes into a JSON
 * body and is sent with the stored user token through RetrofitUtils' updateUserInfo call. A
 * response whose result is 0 shows a toast and closes the screen. A failed call shows a request
 * error toast and leaves the screen open for another try.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.util.InputFilterUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

public class UpdataNikeNameActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_right_titlebar)
    TextView mTvRight;
    @BindView(R.id.et_nickname)
    EditText mEtName;


    @Override
    public int initLayout() {
        return R.layout.activity_updata_nike_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.update_nickname);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.commit);
        Intent i = getIntent();
        String nickname = i.getStringExtra("nickname");
        mEtName.setText(nickname);

        mTvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        // The two filters run in array order; LengthFilter(8) keeps at most 8 characters, so a
        // longer paste is cut to its first eight.
        mEtName.setFilters(new InputFilter[]{InputFilterUtil.setFilter(this),new InputFilter.LengthFilter(8)});

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_right_titlebar:
                commit();
                break;
        }

    }

    private void commit() {
        // The text is not trimmed or checked; surrounding spaces and an empty name are sent as
        // they are.
        String name = mEtName.getText().toString();
        Map<String, String> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("nickname", name);
        Gson gson = new Gson();
        // The one-entry map serializes to a single-field object, e.g. name "Tom" gives
        // {"nickname":"Tom"}.
        String json = gson.toJson(objectObjectHashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // A missing token falls back to the empty string rather than null.
        String usertoken = sp.getString("usertoken", "");
        retrofit2.Call<CommitBean> commitBeanCall = RetrofitUtils.getInstance(UpdataNikeNameActivity.this).updateUserInfo(usertoken, body);
        commitBeanCall.enqueue(new Callback<CommitBean>() {
            @Override
            public void onResponse(retrofit2.Call<CommitBean> call, Response<CommitBean> response) {
                // Only result 0 counts as success; an empty body or any other result leaves the
                // screen open with no message.
                if (response.body() != null && response.body().getResult() == 0) {
                    Toast.makeText(UpdataNikeNameActivity.this, "成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommitBean> call, Throwable t) {
                // Retrofit calls this for transport failures; an HTTP error status arrives in
                // onResponse instead.
                Toast.makeText(UpdataNikeNameActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
