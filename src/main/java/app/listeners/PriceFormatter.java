/*
 * Bundles a singleton neighbor function for a depth-first search over Kotlin class descriptors
 * with unrelated static helpers: a Hilt entry point lookup and price-to-text formatters. The
 * neighbor step turns a class into the classes among its direct supertypes. The price helpers
 * return an empty string for a zero amount or discount; otherwise they produce a grouped whole
 * number followed by a space and the currency.
 */
package app.listeners;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.Collection;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.utils.DFS;
import kotlin.sequences.SequencesKt;
import ru.torrodex.mobileapp.domain.models.Price;

public final class PriceFormatter implements DFS.Neighbors {
    public static final PriceFormatter INSTANCE = new PriceFormatter();

    @Override
    public Iterable getNeighbors(Object descriptor) {
        // Supertypes whose classifier is not a ClassDescriptor map to null, and mapNotNull drops
        // them. The iterable is a lazy view over the sequence.
        Collection<KotlinType> supertypes = ((ClassDescriptor) descriptor).getTypeConstructor().getSupertypes();
        Function1<KotlinType, ClassDescriptor> superClass = type -> {
            ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
            return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
        };
        return SequencesKt.asIterable(SequencesKt.mapNotNull(CollectionsKt.asSequence(supertypes), superClass));
    }

    public static final Object getComponent(Context context, Class cls) {
        // Looks up the entry point on the Application behind the context, so any context from the
        // app reaches the application-level Hilt component.
        return EntryPoints.get(Contexts.getApplication(context.getApplicationContext()), cls);
    }

    public static final String getDiscountLabel(Price price) {
        // A discount of 15 gives "-15%", and 0 gives an empty string.
        if (price.getDiscountPercent() == 0) {
            return "";
        }
        return "-" + price.getDiscountPercent() + "%";
    }

    public static final String getOldPriceText(Price price) {
        boolean z;
        // The pattern keeps no fraction digits and groups thousands with the default locale's
        // separator. With a comma separator, 12345.6 becomes "12,346" under half-even rounding,
        // followed by a space and the currency.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        if (price.getOldPrice() == 0.0f) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return "";
        }
        return decimalFormat.format(Float.valueOf(price.getOldPrice())) + " " + price.getCurrency();
    }

    public static final String getPriceText(Price price) {
        boolean z;
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        // Same rules as for the old price: exactly 0.0 yields an empty string rather than "0".
        if (price.getPrice() == 0.0f) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return "";
        }
        return decimalFormat.format(Float.valueOf(price.getPrice())) + " " + price.getCurrency();
    }
}
