/*
 * Opens the camera as soon as the screen is created, then turns the returned picture into a
 * luminance-based binary image and asks ZXing for any supported code. A code that is read is shown
 * in the frame view and returned with RESULT_OK. An unreadable picture also returns RESULT_OK,
 * with empty text, so the caller tells the two apart by the type extra. Closing the camera without
 * a picture ends the screen without setting a result, so the caller gets a cancel.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scans a device code: the camera takes a picture, and the code in it is read with ZXing. The
 * result goes back to the caller in the extras "result_type" (1 read, with the text in
 * "result_string"; 2 the picture holds no code that can be read).
 */
public class ScanActivity extends Activity {

    /**
     * The request code matched in onActivityResult; results for any other code are ignored.
     */
    private static final int REQUEST_CAMERA = 1;

    private ImageView mIvFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        TextView tvBack = findViewById(R.id.tv_back_titlebar);
        TextView tvTitle = findViewById(R.id.tv_name_titlebar);
        mIvFrame = findViewById(R.id.iv_scan_frame);
        tvTitle.setText(R.string.water_scan_title);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            // The camera was closed without a picture.
            finish();
            return;
        }
        // Without an output Uri the camera returns a small Bitmap under the "data" extra. A null
        // Bitmap is never decoded and ends up in the unreadable branch.
        Bitmap frame = (Bitmap) data.getExtras().get("data");
        Bundle bundle = new Bundle();
        String text = frame == null ? null : decode(frame);
        if (text != null) {
            mIvFrame.setImageBitmap(frame);
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", text);
        } else {
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
        }
        Intent result = new Intent();
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }

    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Holds one ARGB int per pixel, width times height of them. A 160 by 120 frame needs
        // 19,200.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new MultiFormatReader().decode(bitmap);
            return result.getText();
        } catch (NotFoundException e) {
            // NotFoundException means no code was located, and is turned into null so the caller
            // reports result_type 2.
            return null;
        }
    }
}
