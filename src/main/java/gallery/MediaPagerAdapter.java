/*
 * Supplies ViewPager pages from a list, chosen by type: with type 0 each page is a zoomable
 * PhotoView that loads the image at a string url, and otherwise each page is a banner showing a
 * LoyaltyBanners icon, title and text. instantiateItem inflates and attaches a page and returns
 * its root view as the page key. isViewFromObject matches a view to that key by identity, and
 * destroyItem detaches it again, so all three rely on the key being the view itself. The list is
 * read per position, so its size and element types must stay consistent with type while the pager
 * shows it.
 */
package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemZoomGalleryBinding;
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyContent;

import app.cart.mapper.ViewUtils;

public final class MediaPagerAdapter extends PagerAdapter {
    // 0 pages through product image urls, any other value through loyalty banners
    public final int type;
    /**
     * Elements are cast per page, to String when type is 0 and to LoyaltyBanners otherwise, so a
     * mismatch fails with ClassCastException in instantiateItem; getCount returns this list's
     * size.
     */
    public final List items;

    public MediaPagerAdapter(Context context, List items, int type) {
        super();
        this.type = type;
        // Only the label of the null check depends on type: any value other than 1 reports the
        // parameter as images, and 1 reports it as banners. Either way a null list throws before
        // items is set, and the list is stored as given.
        if (type != 1) {
            Intrinsics.checkNotNullParameter(items, "images");
            this.items = items;
            return;
        }
        Intrinsics.checkNotNullParameter(items, "banners");
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Both branches detach the same way; object must be the View that instantiateItem
        // returned, and container must be a ViewPager, because both are cast.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(object, "object");
                ((ViewPager) container).removeView((View) object);
                return;
            default:
                Intrinsics.checkNotNullParameter(object, "object");
                ((ViewPager) container).removeView((View) object);
                return;
        }
    }

    @Override
    public int getCount() {
        switch (this.type) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch (this.type) {
            case 0: {
                View view = ViewUtils.inflate(container, R.layout.item_zoom_gallery);
                PhotoView productDetailIv = (PhotoView) ViewBindings.findChildViewById(view, R.id.productDetailIv);
                // The binding is built by hand, so a layout without a productDetailIv child throws
                // NullPointerException naming that resource instead of producing a page without an
                // image.
                if (productDetailIv == null) {
                    String resourceName = view.getResources().getResourceName(R.id.productDetailIv);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                ItemZoomGalleryBinding binding = new ItemZoomGalleryBinding((LinearLayout) view, productDetailIv);
                String url = (String) this.items.get(position);
                PhotoView photoView = (PhotoView) binding.productDetailIv;
                Intrinsics.checkNotNullExpressionValue(photoView, "binding.productDetailIv");
                ViewUtils.loadImage(photoView, url);
                ((ViewPager) container).addView(binding.getRoot(), 0);
                LinearLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
            default: {
                View view = ViewUtils.inflate(container, R.layout.item_loyalty_banner);
                // id of the first child view that could not be found
                int missingId = R.id.bannerIconIv;
                ImageView bannerIconIv = (ImageView) ViewBindings.findChildViewById(view, R.id.bannerIconIv);
                if (bannerIconIv != null) {
                    missingId = R.id.bannerTextTv;
                    TextView bannerTextTv = (TextView) ViewBindings.findChildViewById(view, R.id.bannerTextTv);
                    if (bannerTextTv != null) {
                        missingId = R.id.bannerTitleTv;
                        TextView bannerTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.bannerTitleTv);
                        if (bannerTitleTv != null) {
                            LinearLayout root2 = (LinearLayout) view;
                            // The banner at position is fetched and cast once per field: its icon
                            // is loaded into bannerIconIv, and its text and title fill the two
                            // TextViews.
                            ViewUtils.loadImage(bannerIconIv, ((LoyaltyContent.LoyaltyBanners) this.items.get(position)).getIcon());
                            bannerTextTv.setText(((LoyaltyContent.LoyaltyBanners) this.items.get(position)).getText());
                            bannerTitleTv.setText(((LoyaltyContent.LoyaltyBanners) this.items.get(position)).getTitle());
                            ((ViewPager) container).addView(root2, 0);
                            return root2;
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(object, "object");
                // Identity comparison works because instantiateItem returns the very root view it
                // added to the container.
                return view == object;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(object, "object");
                return view == object;
        }
    }
}
