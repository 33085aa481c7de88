package xyz.zpayh.hdimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for HDImageView (no registry serves it): an image view that loads the image of its
 * ImageSource itself. The URIs are web addresses, so the loading goes through Glide, which the
 * app already uses, instead of a tiled large-image decoder.
 */
public class HDImageView extends AppCompatImageView {

    public HDImageView(Context context) {
        this(context, null);
    }

    public HDImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageSource(ImageSource imageSource) {
        Glide.with(getContext()).load(imageSource.getUri()).into(this);
    }
}
