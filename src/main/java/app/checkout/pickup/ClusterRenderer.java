package app.checkout.pickup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.fragments.ClusterMapFragment;
import ru.torrodex.mobileapp.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills marker options from MarkerItem fields and draws each cluster as an icon with a number on
 * it.
 */
public final class ClusterRenderer extends aa.b_2 {
    public final Context context;
    public final fa.b_2 iconGenerator;

    public ClusterRenderer(Context context, g4.a_2 map, y9.c_2 clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        this.iconGenerator = new fa.b_2(context);
    }

    @Override
    public void l(y9.b_2 item, i4.c_2 markerOptions) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every item must be a ClusterMapFragment.MarkerItem, or this cast throws
        // ClassCastException.
        ClusterMapFragment.MarkerItem markerItem = (ClusterMapFragment.MarkerItem) item;
        markerOptions.s = markerItem.data;
        markerOptions.r = markerItem.snippet;
        markerOptions.q = markerItem.title;
        // The fields are set first, so the base call sees them.
        super.l(markerItem, markerOptions);
    }

    @Override
    public i4.a_2 k(y9.a_2 cluster) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        Drawable clusterIcon = this.context.getResources().getDrawable(R.drawable.ic_cluster);
        this.iconGenerator.b(clusterIcon);
        // A fresh view is inflated on every call, so no text carries over from one cluster to the
        // next.
        View viewClusters = View.inflate(this.context, R.layout.cluster_view, null);
        Intrinsics.checkNotNullExpressionValue(viewClusters, "inflate(context, R.layout.cluster_view, null)");
        this.iconGenerator.c(viewClusters);
        fa.b_2 generator = this.iconGenerator;
        // A cluster value of 12 is shown as "12"; no text is set if the generator has no TextView.
        String valueOf = String.valueOf(cluster.a());
        TextView getCountText = generator.d;
        if (getCountText != null) {
            getCountText.setText(valueOf);
        }
        generator.a();
        return u3.a_2.j(this.iconGenerator.a());
    }
}
