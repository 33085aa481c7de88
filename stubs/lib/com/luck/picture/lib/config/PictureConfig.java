package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.2.x (the served 2.7/3.x have other signatures): the selection
 * mode and the request code the callers use.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
