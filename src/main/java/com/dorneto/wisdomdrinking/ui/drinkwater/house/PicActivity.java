/*
 * Shows one image from the intent's "publicurl" extra in an HDImageView, under a fixed title, and
 * the back text closes the screen. The views are found by hand after super.onCreate, so the layout
 * named by initLayout must already be set by then, or findViewById returns null.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

import xyz.zpayh.hdimage.HDImageView;
import xyz.zpayh.hdimage.ImageSourceBuilder;

public class PicActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Passed to the image builder as given, with no check for a missing extra.
        String publicurl = intent.getStringExtra("publicurl");
        TextView tvTitle = (TextView) findViewById(R.id.tv_name_titlebar);
        TextView tvBack = (TextView) findViewById(R.id.tv_back_titlebar);
        HDImageView imageView = (HDImageView) findViewById(R.id.iv_big_pic);
        tvTitle.setText("安装说明书");
        // The URI goes straight into HDImageView's source builder, which handles the loading.
        imageView.setImageSource(ImageSourceBuilder.newBuilder()
                .setUri(publicurl)
                .build());
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pic;
    }
}
