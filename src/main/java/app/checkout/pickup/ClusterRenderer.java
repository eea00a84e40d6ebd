/*
 * Draws map markers for ClusterMapFragment.MarkerItem objects through the maps-utils clustering
 * renderer. A single item gets its icon from its data field, plus its title and snippet. A cluster
 * gets a bitmap built by an IconGenerator, using the ic_cluster drawable as background and the
 * cluster_view layout with the item count written into its amu_text view. One IconGenerator is
 * created per renderer and reconfigured on every cluster icon request, so those calls share its
 * state.
 */
package app.checkout.pickup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.fragments.ClusterMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import ru.torrodex.mobileapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ClusterRenderer extends DefaultClusterRenderer<ClusterMapFragment.MarkerItem> {
    public final Context context;
    /**
     * Reused for every cluster; its background and content view are replaced on each
     * getDescriptorForCluster call.
     */
    public final IconGenerator iconGenerator;

    public ClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterMapFragment.MarkerItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        this.iconGenerator = new IconGenerator(context);
    }

    @Override
    protected void onBeforeClusterItemRendered(ClusterMapFragment.MarkerItem item, MarkerOptions markerOptions) {
        Intrinsics.checkNotNullParameter(item, "item");
        ClusterMapFragment.MarkerItem markerItem = (ClusterMapFragment.MarkerItem) item;
        // The item's data field is used directly as the marker's BitmapDescriptor, so it must
        // already hold a ready icon.
        markerOptions.icon(markerItem.data);
        markerOptions.snippet(markerItem.getSnippet());
        markerOptions.title(markerItem.getTitle());
        super.onBeforeClusterItemRendered(markerItem, markerOptions);
    }

    @Override
    protected BitmapDescriptor getDescriptorForCluster(Cluster<ClusterMapFragment.MarkerItem> cluster) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        Drawable clusterIcon = this.context.getResources().getDrawable(R.drawable.ic_cluster);
        this.iconGenerator.setBackground(clusterIcon);
        // A fresh view is inflated per call, so each cluster's count is written to its own view
        // before the bitmap is taken from it.
        View viewClusters = View.inflate(this.context, R.layout.cluster_view, null);
        Intrinsics.checkNotNullExpressionValue(viewClusters, "inflate(context, R.layout.cluster_view, null)");
        this.iconGenerator.setContentView(viewClusters);
        IconGenerator generator = this.iconGenerator;
        // The size is shown as plain decimal text, e.g. a cluster of 12 items shows "12"; if the
        // layout has no amu_text view, the icon is still produced, without a count.
        String valueOf = String.valueOf(cluster.getSize());
        TextView getCountText = viewClusters.findViewById(R.id.amu_text);
        if (getCountText != null) {
            getCountText.setText(valueOf);
        }
        generator.makeIcon();
        // The returned descriptor wraps a bitmap rendered from the background and content view set
        // just above.
        return BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon());
    }
}
