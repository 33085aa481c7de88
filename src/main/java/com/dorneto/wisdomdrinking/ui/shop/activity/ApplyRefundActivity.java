/*
 * Shows the refund request screen: a title bar with a back action, a row that opens a bottom
 * dialog of refund reasons, and an image that opens the system picker for gallery images. onCreate
 * binds the views and routes all three clicks to the single onClick switch, which tells them apart
 * by view id.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.ll_choose_reson)
    LinearLayout mLlChooseReson;
    @BindView(R.id.iv_search_image)
    ImageView mIvSearch;
    /**
     * Request code sent with the gallery pick, so a returned result can be matched to this
     * request.
     */
    private static final int ALBUM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this call, so the title text and listeners are set only
        // after it.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.apply_return);
        mTvBack.setOnClickListener(this);
        mLlChooseReson.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.ll_choose_reson:
                chooseReson();
                break;
            case R.id.iv_search_image:
                //调用本地图库
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // The type restricts the picker to images in shared external storage.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, ALBUM);
                break;
        }
    }

    private void chooseReson() {
        // Full display height in pixels, later given to the dialog as its height so it fills the
        // screen upward from the bottom.
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.item_reson_refund);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);// 此处可以设置dialog显示的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;

        // Changes made to lp only take effect once written back to the window here.
        window.setAttributes(lp);
        dialog.show();
    }
}
