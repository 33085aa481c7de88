package xyz.zpayh.hdimage;

/** Stand-in for HDImageView (no registry serves it): builds an ImageSource from a URI. */
public class ImageSourceBuilder {
    private String mUri;

    public static ImageSourceBuilder newBuilder() {
        return new ImageSourceBuilder();
    }

    public ImageSourceBuilder setUri(String uri) {
        mUri = uri;
        return this;
    }

    public ImageSource build() {
        return new ImageSource(mUri);
    }
}
