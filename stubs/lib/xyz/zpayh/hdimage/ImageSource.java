package xyz.zpayh.hdimage;

/** Stand-in for HDImageView (no registry serves it): where the image to show comes from. */
public class ImageSource {
    private final String mUri;

    ImageSource(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
