/*
 * Builds an AgentWeb in onCreate and keeps it in mAgentWeb. onBackPressed and the pause, resume
 * and destroy callbacks all use it, so each of them depends on onCreate having built it first.
 */
package com.dorneto.wisdomdrinking.ui.home;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.just.agentweb.AgentWeb;

/**
 * Shows one news article: the page at the "weburl" extra, in a web view inside mLlNews. Back goes
 * back in the page's history first, then closes the screen.
 */
public class NewsWebActivity extends BaseActivity {
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.webview_news)
    LinearLayout mLlNews;

    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mTvBack and mLlNews; it must run before either is used below, or they are still
        // null.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("weburl");
        // The web view fills mLlNews, with MATCH_PARENT in both directions.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlNews, -1,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 1)
                .createAgentWeb()
                .ready()
                .go(url);
        // Routes the title-bar back through onBackPressed, so it also steps back through the page
        // history first.
        mTvBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public int initLayout() {
        return R.layout.activity_news_web;
    }

    @Override
    public void onBackPressed() {
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Each lifecycle call is forwarded to AgentWeb so the web view pauses, resumes and is torn
        // down along with the screen.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
