/*
 * RecyclerView adapter for UTP cards. onCreateViewHolder inflates item_utpcard, looks up its four
 * required child views by id and wraps them in a binding held by the view holder. onBindViewHolder
 * builds a resized image URL for the item, then fills in its title, description and link button.
 * The item list starts as an empty list and getItemCount reads it directly, so whatever replaces
 * the public utps field sets what is shown.
 */
package app.home;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.cart.mapper.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.databinding.AddressItemBinding;
import app.ui.listeners.ClickDispatcher;
import app.image.ImageFormat;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.catalog.Utp;

public final class UtpAdapter extends RecyclerView.Adapter {
    public final UtpClickListener listener;
    /**
     * Public and mutable; the size and content of this list alone decide what getItemCount and
     * onBindViewHolder return.
     */
    public List<Utp> utps;

    public UtpAdapter(UtpClickListener utpClickListener) {
        Intrinsics.checkNotNullParameter(utpClickListener, "listener");
        this.listener = utpClickListener;
        this.utps = kotlin.collections.EmptyList.INSTANCE;
    }

    /**
     * Callback taking the clicked view and a URI string; the adapter holds it as listener.
     */
    public interface UtpClickListener {
        void onLinkClick(View v, String uri);
    }

    public final class UtpViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final AddressItemBinding binding;

        public UtpViewHolder(AddressItemBinding addressItemBinding) {
            super(addressItemBinding.getLayout());
            this.binding = addressItemBinding;
        }
    }

    @Override
    public int getItemCount() {
        return this.utps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewUtils.inflate(viewGroup, R.layout.item_utpcard);
        int i2 = R.id.utpDescriptionTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i2);
        if (textView != null) {
            i2 = R.id.utpIv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i2);
            if (imageView != null) {
                i2 = R.id.utpLinkBtn;
                Button button = (Button) ViewBindings.findChildViewById(inflate, i2);
                if (button != null) {
                    i2 = R.id.utpTitleTv;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                    if (textView2 != null) {
                        AddressItemBinding addressItemBinding = new AddressItemBinding((LinearLayout) inflate, textView, imageView, button, textView2, 6);
                        return new UtpViewHolder(addressItemBinding);
                    }
                }
            }
        }
        // getResourceName turns the missing id into its resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A holder not created by this adapter fails this cast with ClassCastException.
        UtpViewHolder utpViewHolder = (UtpViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(utpViewHolder, "holder");
        // The position must be within utps, or List.get throws IndexOutOfBoundsException.
        Utp utp = this.utps.get(i);
        Intrinsics.checkNotNullParameter(utp, "data");
        ImageView imageView = (ImageView) utpViewHolder.binding.deleteButton;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.utpIv");
        String image = utp.getImage();
        // Fixed request of webp format, width 720 and quality 86; the checks below require a width
        // and a quality from 0 to 100 before any URL is built.
        ImageFormat format = ImageFormat.Webp;
        Integer width = 720;
        Integer quality = 86;
        if (width == null) {
            throw new IllegalStateException("At least one of height or width must be defined");
        }
        if (quality != null) {
            int qualityValue = quality;
            // Accepts 0 to 100 inclusive; for example, 101 or -1 throws IllegalStateException.
            if (qualityValue < 0 || qualityValue >= 101) {
                throw new IllegalStateException("Quality should be an integer from 0 to 100");
            }
        }
        // Resized image URL served by the image CDN
        Uri.Builder builder = new Uri.Builder();
        // The https scheme, fixed host and path segments name the resize endpoint; the query
        // parameters follow in order as type, width and quality, then url.
        builder.scheme("https");
        builder.authority("cdn.shop.example");
        builder.appendPath("bitrix-backend");
        builder.appendPath("imaginary");
        builder.appendPath("resize");
        if (format != null) {
            builder.appendQueryParameter("type", format.getType());
        }
        if (width != null) {
            builder.appendQueryParameter("width", String.valueOf(width));
        }
        if (quality != null) {
            builder.appendQueryParameter("quality", String.valueOf(quality));
        }
        // appendQueryParameter encodes the image address, so any & or ? in it stays inside the url
        // parameter.
        String url = builder.appendQueryParameter("url", image).build().toString();
        Intrinsics.checkNotNullExpressionValue(url, "builder.toString()");
        // The finished URL is handed to ViewUtils.loadImage for the view cast to ImageView above.
        ViewUtils.loadImage(imageView, url);
        ((TextView) utpViewHolder.binding.checkbox).setText(utp.getTitle());
        // The description goes to the binding's address view.
        utpViewHolder.binding.address.setText(utp.getDescription());
        ((Button) utpViewHolder.binding.card).setText(utp.getLinkTitle());
        ((Button) utpViewHolder.binding.card).setOnClickListener(new ClickDispatcher(utp, this, 8));
    }
}
