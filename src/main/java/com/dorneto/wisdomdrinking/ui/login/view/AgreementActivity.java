/*
 * Shows a web page in an AgentWeb view placed in the layout's container, under a title bar whose
 * back button first steps back through the page history and only then closes the screen. onCreate
 * reads the address and title extras, falls back to the agreement page, starts the load, and then
 * turns on JavaScript and DOM storage and installs its own clients. A title given up front always
 * wins; the page's own title shows only when none was given. The lifecycle callbacks forward to
 * AgentWeb so the page resumes, pauses and is destroyed with the screen.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.just.agentweb.AgentWeb;

/**
 * Shows the web page whose address comes in the "publicurl" extra (rules, questions, manuals),
 * titled by the "webtitle" extra or else by the page. The register screens pass no address: they
 * open the user agreement.
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_back_titlebar)
    TextView mLlBack;
    @BindView(R.id.webview_rules)
    LinearLayout mLlWebview;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvtitle;
    /**
     * Created in onCreate; the click and lifecycle methods all use it, so they assume onCreate has
     * run.
     */
    private AgentWeb mAgentWeb;
    /**
     * When this is empty, onReceivedTitle shows the page's own title instead.
     */
    private String mTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("publicurl");
        mTitle = getIntent().getStringExtra("webtitle");
        // An empty or missing address selects the agreement page and also replaces the title, so a
        // webtitle extra without a publicurl is ignored.
        if (TextUtils.isEmpty(url)) {
            url = Constant.baseweb + "/index.html#/agreement";
            mTitle = getResources().getString(R.string.login_agreement_title);
        }
        mTvtitle.setText(mTitle);
        mLlBack.setOnClickListener(this);
        // The load starts here, before the settings and clients below are applied.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlWebview, -1,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 1)
                .createAgentWeb()
                .ready()
                .go(url);
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Replacing the clients here drops the ones AgentWeb set up.
        webView.setWebViewClient(new WebViewClient());
        // With AgentWeb's chrome client replaced, progress no longer reaches its indicator by
        // itself, so onProgressChanged forwards it below.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // This runs for each page that reports a title, so with no fixed title the bar
                // follows whatever page is open.
                if (TextUtils.isEmpty(mTitle)) {
                    mTvtitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mAgentWeb.getIndicatorController().setProgress(newProgress);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back_titlebar) {
            // For example, after following two links, the first press returns to the previous page
            // and the third closes the screen.
            if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view through AgentWeb before the activity goes.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
