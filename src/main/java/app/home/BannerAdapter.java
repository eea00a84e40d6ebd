/*
 * Displays banners in a RecyclerView, each as a single image loaded from a resized WebP URL. The
 * adapter starts with three identical placeholder banners, so getItemCount returns 3 from the
 * start. onCreateViewHolder builds the binding from the item layout. onBindViewHolder passes each
 * Banner to BannerViewHolder.bind, which builds the image URL, starts the load and attaches the
 * click handler.
 */
package app.home;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageFormat;

import app.cart.mapper.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.ClickDispatchListener;

import java.util.Arrays;

import kotlin.collections.MapsKt;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemBannerBinding;
import ru.torrodex.mobileapp.domain.models.catalog.Banner;

public final class BannerAdapter extends RecyclerView.Adapter {
    /**
     * Callback interface that receives a tapped Banner; it is set once at construction.
     */
    public final BannerClickListener listener;
    /**
     * The count and the binding read this list directly; the constructor's placeholders stay in it
     * until entries are removed.
     */
    public final List<Banner> banners;

    public interface BannerClickListener {
        void onBannerClick(Banner banner);
    }

    public BannerAdapter(BannerClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // Declared as a List but created as an ArrayList, which lets the cast below add the
        // placeholders.
        this.banners = new ArrayList();
        // Three "preloader" placeholder banners
        ((ArrayList) this.banners).addAll(Arrays.asList(new Banner[]{new Banner(0, "", "preloader", "", false, MapsKt.emptyMap()),
                new Banner(0, "", "preloader", "", false, MapsKt.emptyMap()),
                new Banner(0, "", "preloader", "", false, MapsKt.emptyMap())}));
    }

    @Override
    public int getItemCount() {
        return this.banners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every position is bound the same way, placeholders included, so a placeholder also gets
        // an image URL built from its image value and a click listener.
        holder.bind(this.banners.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(parent, R.layout.item_banner);
        // The item layout must contain bannerIv; without it, onCreateViewHolder throws
        // NullPointerException naming that id's resource.
        ImageView bannerIv = (ImageView) ViewBindings.findChildViewById(view, R.id.bannerIv);
        if (bannerIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bannerIv)));
        }
        // The inflated root must be a LinearLayout; any other root type fails this cast.
        LinearLayout layout = (LinearLayout) view;
        ItemBannerBinding binding = new ItemBannerBinding(layout, bannerIv);
        return new BannerViewHolder(binding);
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ItemBannerBinding binding;

        public BannerViewHolder(ItemBannerBinding binding) {
            super((LinearLayout) binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Banner banner) {
            Intrinsics.checkNotNullParameter(banner, "banner");
            String image = banner.getImage();
            ImageView imageView = (ImageView) this.binding.bannerIv;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.bannerIv");
            // Resized WebP image from the CDN
            ImageFormat format = ImageFormat.Webp;
            // Banners are sized by a width of 1200 rather than by height; quality 86 passes the
            // 0..100 check below.
            Integer width = 1200;
            Integer quality = 86;
            if (width == null) {
                throw new IllegalStateException("At least one of height or width must be defined");
            }
            if (quality != null) {
                int qualityValue = quality;
                if (qualityValue < 0 || qualityValue >= 101) {
                    throw new IllegalStateException("Quality should be an integer from 0 to 100");
                }
            }
            // The query parameters come in the order type, width, quality, url, giving
            // ...?type=<format type>&width=1200&quality=86&url=<image>. Uri.Builder
            // percent-encodes the image value.
            Uri.Builder builder = new Uri.Builder();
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
            String imageUrl = builder.appendQueryParameter("url", image).build().toString();
            // The click listener is attached after the load starts, on the same image view, with
            // action code 6.
            ViewUtils.loadImage(imageView, imageUrl);
            ((ImageView) this.binding.bannerIv).setOnClickListener(new ClickDispatchListener(BannerAdapter.this, banner, 6));
        }
    }
}
