package com.wildma.pictureselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Stand-in for wildma PictureSelector (no registry serves it): reads a picked image file. */
public class ImageUtils {
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
