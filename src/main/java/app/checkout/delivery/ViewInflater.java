/*
 * Inflates a layout resource with the inflater from the given view group's context, after a Kotlin
 * not-null check on that group.
 */
package app.checkout.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewInflater {
    public static View inflate(ViewGroup viewGroup, String str, int resId, ViewGroup root, boolean attachToRoot) {
        // str is only the parameter name used in the null check's message.
        Intrinsics.checkNotNullParameter(viewGroup, str);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(resId, root, attachToRoot);
        return view;
    }
}
