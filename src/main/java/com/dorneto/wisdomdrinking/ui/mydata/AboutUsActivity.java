/*
 * Fills the about screen's title and version line and closes on the back button. The version name
 * is looked up from the package manager's entry for this app.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

/**
 * 关于我们: the app's name and version, and the about text.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_version_about)
    TextView mTvVersion;

    @Override
    public int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.my_about_us);
        try {
            // Puts the installed versionName into the my_version text; if the lookup fails, the
            // view keeps its layout text and only a stack trace is printed.
            mTvVersion.setText(getString(R.string.my_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
