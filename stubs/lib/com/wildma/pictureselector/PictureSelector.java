package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for wildma PictureSelector (no registry serves it): selectPicture opens
 * PictureSelectActivity for the caller's request code; it lets the user pick an image with the
 * system picker and returns the image's file path in the result extra PICTURE_RESULT.
 */
public class PictureSelector {
    public static final String PICTURE_RESULT = "image_Path";

    private final Activity mActivity;
    private final int mRequestCode;

    private PictureSelector(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture() {
        mActivity.startActivityForResult(new Intent(mActivity, PictureSelectActivity.class), mRequestCode);
    }
}
