/*
 * Runs a product search screen: a typed keyword, the Enter key or a tapped history tag opens
 * AfterSearchActivity with the term in the "goodsname" extra. Past searches are loaded from
 * SaveUtil on every resume and shown as tags in a flow layout. Typed keywords are also saved
 * through SaveUtil and collected in mSearchTerms. strdata is the list a tag tap indexes into.
 * onResume and getSearchData each reassign it, so the tap listener always reads whichever list was
 * assigned last.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.shop.AfterSearchActivity;
import com.dorneto.wisdomdrinking.util.SaveUtil;
import com.dorneto.wisdomdrinking.view.flowlayout.FlowLayout;
import com.dorneto.wisdomdrinking.view.flowlayout.TagAdapter;
import com.dorneto.wisdomdrinking.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_search)
    ImageButton mIbSearch;
    @BindView(R.id.et_search_good)
    EditText mEtSearch;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_search_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_search_clean)
    TextView mTvClean;
    /**
     * Keywords typed while this instance lives; created empty in initView and read by the handler
     * to rebuild the tags.
     */
    private List<String> mSearchTerms;
    private LayoutInflater mInflater;
    private List<String> mData;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEdit;
    /**
     * Resolves a tapped tag's position to its search term; it must hold at least as many entries
     * as there are tags shown.
     */
    private List<String> strdata=new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and the listener setup, since both dereference the
        // bound views.
        ButterKnife.bind(this);
        mInflater= LayoutInflater.from(this);
        mPreferences=getSharedPreferences("SEARCHEDDATA",MODE_PRIVATE);
        mEdit=mPreferences.edit();
        initView();
        mTvCancle.setOnClickListener(this);
        mTvClean.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on return from the results screen, so a keyword saved in getSearchData can
        // appear as a tag; on a null or empty result the adapter is left as it was.
        final List<String> searchHistory = SaveUtil.getSearchHistory(this);
        strdata=searchHistory;
        if(searchHistory!=null&&searchHistory.size()>0){
            mFlowLayout.setAdapter(new TagAdapter(searchHistory) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                            mFlowLayout, false);
                    // Reads from the captured list by position rather than from the item argument;
                    // both come from the same list.
                    tv.setText(searchHistory.get(position));
                    return tv;
                }
            });
        }
    }

    public void getSearchData() {
        // Shows the tags again after the clean action hid them.
        mFlowLayout.setVisibility(View.VISIBLE);
        // An empty keyword is not rejected; it is added, sent and saved like any other.
        String keyword = mEtSearch.getText().toString().trim();
        mSearchTerms.add(keyword);
        // strdata and mSearchTerms now share one list object, so later additions show up in both.
        strdata=mSearchTerms;

        Intent intent = new Intent(SearchActivity.this, AfterSearchActivity.class);
        intent.putExtra("goodsname", keyword);
        startActivity(intent);
        SaveUtil.saveSearchHistory(this,keyword);
    }

    private void initView() {
        // Created here before any listener can call getSearchData, which appends to it.
        mSearchTerms = new ArrayList<>();
        mIbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSearchData();
            }
        });
        //添加事件
        //流式布局的点击
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(SearchActivity.this, AfterSearchActivity.class);
                intent.putExtra("goodsname", strdata.get(position));
                startActivity(intent);
                return true;
            }
        });
        //添加事件
        //edittext的回车键
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN runs one search per press instead of one for down and
                // one for up; returning false leaves the key to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    getSearchData();
                }
                return false;
            }
        });

    }

    /**
     * On a message with what == 1, the tags are rebuilt from mSearchTerms.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mFlowLayout.setAdapter(new TagAdapter<String>(mSearchTerms) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {

                        TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                mFlowLayout, false);
                        // Here the item argument is used directly, e.g. position 2 gives
                        // mSearchTerms.get(2).
                        tv.setText(o);
                        return tv;
                    }
                });

            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancle:
                finish();
                break;
            case R.id.tv_search_clean:
                // After SaveUtil.CleanData, the tags are only hidden, not removed from the
                // adapter; the next search makes them visible again.
                SaveUtil.CleanData(this);
                mFlowLayout.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }
}
