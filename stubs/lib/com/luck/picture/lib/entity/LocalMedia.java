package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector 2.2.x (the served 2.7/3.x have other signatures): one picked
 * file. Nothing is compressed, so the compress path is null.
 */
public class LocalMedia implements Serializable {
    private final String mPath;
    private final String mPictureType;

    public LocalMedia(String path, String pictureType) {
        mPath = path;
        mPictureType = pictureType;
    }

    public String getPath() {
        return mPath;
    }

    public String getCompressPath() {
        return null;
    }

    public String getPictureType() {
        return mPictureType;
    }
}
