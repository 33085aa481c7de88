package cn.bingoogolapple.bgabanner;

/** Stand-in for BGABanner 2.2.x (not served in this form): the size bounds of local images. */
public class BGALocalImageSize {
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final int mMinWidth;
    private final int mMinHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, int minWidth, int minHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMinWidth = minWidth;
        mMinHeight = minHeight;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }
}
