package app.cart.mapper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading for list rows: the image at the address is loaded into the view.
 */
public final class ImageViewExtensions {
    private ImageViewExtensions() {
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
