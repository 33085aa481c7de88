/*
 * Plays one video whose address comes with the intent, and shows a thumbnail image over it until
 * the player is prepared.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

/**
 * 视频说明, opened from the Life tab: shows the device's "thumbnail" until its "videourl" plays.
 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.iv_thumbnail_signin)
    ImageView mIvThumbnail;
    @BindView(R.id.videoview_signin)
    VideoView mVideoView;

    @Override
    public int initLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four bound fields; every line below reads them, so binding has to run first.
        ButterKnife.bind(this);
        // The title comes from a string resource, not from the intent.
        mTvTitle.setText(R.string.water_explain_video);
        Glide.with(this).load(getIntent().getStringExtra("thumbnail")).into(mIvThumbnail);
        // Set before the path and start, so the thumbnail is hidden as soon as the player is
        // prepared, and stays up if it never gets there.
        mVideoView.setOnPreparedListener(mp -> mIvThumbnail.setVisibility(View.GONE));
        mVideoView.setVideoPath(getIntent().getStringExtra("videourl"));
        mVideoView.start();
        mTvBack.setOnClickListener(v -> finish());
    }
}
