/*
 * Static helpers for four unrelated jobs: converting between L*, luminance and ARGB with the
 * tables below; testing two Kotlin type markers for structural equivalence through a
 * TypeSystemContext; mapping a kotlin Result value to a DataEvent; and building a DataEventContext
 * for LiveData. The type check is mutually recursive: areEquivalent splits simple from flexible
 * types, and areEquivalentNodes compares one simple pair and calls back for each type argument.
 * The methods keep no state between calls and only read the public arrays.
 */
package tracing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.ui.common.Emptiable;

import app.dataevent.DataEventContext;
import app.dataevent.FragmentErrorHandler;
import app.dataevent.StateViews;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Result;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;
import kotlin.reflect.full.KClasses;

import ru.torrodex.dataevent.core.DataEvent;

public final class ColorUtils {
    public static final float[][] LMS_FROM_SRGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };
    public static final float[][] SRGB_FROM_LMS = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };
    /**
     * Scaled so Y is 100, matching the 0..100 scale of argbToLuminance and lstarToY.
     */
    public static final float[] D65_WHITE_POINT = {95.047f, 100.0f, 108.883f};
    /**
     * Row-major: each row weights linear red, green and blue to give X, Y or Z, and the middle row
     * sums to 1.0.
     */
    public static final float[][] XYZ_FROM_SRGB = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /**
     * Both arguments are ignored; instances hold no state.
     */
    public ColorUtils(String name, long id) {}

    /**
     * Below 1 gives opaque black (0xFF000000) and above 99 opaque white (-1 is 0xFFFFFFFF); in
     * between, L* becomes XYZ under the D65 white point.
     */
    public static int lstarToArgb(float lstar) {
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        // Shared term (L*+16)/116; e.g. L* = 50 gives about 0.569, whose cube 0.184 scales to Y of
        // about 18.4.
        float y2 = (lstar + 16.0f) / 116.0f;
        float y = (lstar > 8.0f ? 1 : 0) != 0 ? y2 * y2 * y2 : lstar / 903.2963f;
        float x2 = y2 * y2 * y2;
        // x and x2 end with the same value, the cube above the threshold or the linear form below
        // it; x2 then serves as the Z factor.
        float x = (x2 > 0.008856452f ? 1 : 0) != 0 ? x2 : ((116.0f * y2) - 16.0f) / 903.2963f;
        if ((x2 > 0.008856452f ? 1 : 0) == 0) {
            x2 = ((116.0f * y2) - 16.0f) / 903.2963f;
        }
        return androidx.core.graphics.ColorUtils.XYZToColor(D65_WHITE_POINT[0] * x, D65_WHITE_POINT[1] * y, D65_WHITE_POINT[2] * x2);
    }

    /**
     * The luminance of an ARGB color on 0..100: red, green and blue are each linearized (values at
     * or below 0.04045 use the linear segment) and weighted by the Y row of XYZ_FROM_SRGB, so
     * white maps to 100. Alpha is ignored.
     */
    public static float argbToLuminance(int argb) {
        float luminance = 0.0f;
        for (int i = 0; i < 3; i++) {
            // Shifts of 16, 8 and 0 pick red, green and blue; e.g. 0xFF808080 gives 128/255, about
            // 0.502 per channel, linearized to about 0.216, so luminance is about 21.6.
            float y = ((argb >> (16 - 8 * i)) & 0xFF) / 255.0f;
            float linearized = y <= 0.04045f ? y / 12.92f : (float) Math.pow((y + 0.055f) / 1.055f, 2.4000000953674316d);
            luminance += XYZ_FROM_SRGB[1][i] * linearized * 100.0f;
        }
        return luminance;
    }

    /**
     * flowBuilder runs synchronously on the new context before it is returned, so whatever it sets
     * up is in place for the caller.
     */
    public static DataEventContext liveDataFlow(LiveData liveData, LifecycleOwner lifecycleOwner, StateViews stateViews, FragmentErrorHandler fragmentErrorHandler, Function1 flowBuilder, int scope) {
        DataEventContext dataEventContext = new DataEventContext<>(lifecycleOwner, stateViews, fragmentErrorHandler, liveData);
        flowBuilder.invoke(dataEventContext);
        return dataEventContext;
    }

    /**
     * Cheap checks come first: argument count, nullability marker, presence of a
     * definitely-not-null form and type constructor must all match; identicalArguments then skips
     * the per-argument loop.
     */
    public static final boolean areEquivalentNodes(TypeSystemContext graph, SimpleTypeMarker node, SimpleTypeMarker node2) {
        if (graph.argumentsCount(node) != graph.argumentsCount(node2) || graph.isMarkedNullable(node) != graph.isMarkedNullable(node2) || (graph.asDefinitelyNotNullType(node) == null) != (graph.asDefinitelyNotNullType(node2) == null) || !graph.areEqualTypeConstructors(graph.typeConstructor(node), graph.typeConstructor(node2))) {
            return false;
        }
        if (graph.identicalArguments(node, node2)) {
            return true;
        }
        int childCount = graph.argumentsCount(node);
        for (int i = 0; i < childCount; i++) {
            TypeArgumentMarker childAt = graph.getArgument(node, i);
            TypeArgumentMarker childAt2 = graph.getArgument(node2, i);
            // Arguments are matched by position: both or neither must be star projections, and
            // non-star pairs need equal variance and recursively equivalent types.
            if (graph.isStarProjection(childAt) != graph.isStarProjection(childAt2)) {
                return false;
            }
            if (!graph.isStarProjection(childAt)) {
                if (graph.getVariance(childAt) != graph.getVariance(childAt2)) {
                    return false;
                }
                if (!areEquivalent(graph, graph.getType(childAt), graph.getType(childAt2))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Identical references match at once; two simple types compare directly, two flexible types
     * must match on both lower and upper bounds, and a simple type against a flexible one does not
     * match.
     */
    public static final boolean areEquivalent(TypeSystemContext graph, KotlinTypeMarker ref, KotlinTypeMarker ref2) {
        if (ref == ref2) {
            return true;
        }
        SimpleTypeMarker node = graph.asSimpleType(ref);
        SimpleTypeMarker node2 = graph.asSimpleType(ref2);
        if (node != null && node2 != null) {
            return areEquivalentNodes(graph, node, node2);
        }
        FlexibleTypeMarker edge = graph.asFlexibleType(ref);
        FlexibleTypeMarker edge2 = graph.asFlexibleType(ref2);
        if (edge != null && edge2 != null) {
            return areEquivalentNodes(graph, graph.lowerBound(edge), graph.lowerBound(edge2))
                    && areEquivalentNodes(graph, graph.upperBound(edge), graph.upperBound(edge2));
        }
        return false;
    }

    /**
     * Same piecewise rule as the Y of lstarToArgb, on a 0..100 scale; at L* = 8 both branches give
     * about 0.886, from (24/116)^3 * 100 and 8/903.2963 * 100.
     */
    public static final float lstarToY(float lstar) {
        return (lstar > 8.0f ? (float) Math.pow((lstar + 16.0d) / 116.0d, 3.0d) : lstar / 903.2963f) * 100.0f;
    }

    public static final DataEvent toDataEvent(Object obj) {
        // obj is a kotlin Result's boxed value; a failure becomes ERROR carrying its exception and
        // is not passed on as data.
        Throwable exception = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (exception != null) {
            return new DataEvent<>(DataEvent.Status.ERROR, null, exception);
        }
        if (obj instanceof Result.Failure) {
            obj = null;
        }
        DataEvent event;
        // Emptiable or Collection values that report empty give EMPTY with no data.
        if (obj instanceof Emptiable && ((Emptiable) obj).isEmpty() || obj instanceof Collection && ((Collection) obj).isEmpty()) {
            event = new DataEvent<>(DataEvent.Status.EMPTY, null, null);
        } else {
            // an object whose "items" property holds an empty collection counts as empty
            if (obj != null && (!(obj instanceof Emptiable) || !(obj instanceof Collection))) {
                // Finds the first member property named items; with none, the object counts as
                // non-empty.
                Iterator iterator = KClasses.getMemberProperties(Reflection.getOrCreateKotlinClass(obj.getClass())).iterator();
                Object member;
                do {
                    if (!iterator.hasNext()) {
                        member = null;
                        break;
                    }
                    member = iterator.next();
                } while (!Objects.equals(((KProperty) member).getName(), "items"));
                KProperty1 itemsProperty;
                if (member instanceof KProperty1) {
                    itemsProperty = (KProperty1) member;
                } else {
                    itemsProperty = null;
                }
                if ((itemsProperty != null ? itemsProperty.get(obj) : null) instanceof Collection) {
                    // Looks the property up again and reads it a second time; only an empty
                    // collection there returns EMPTY.
                    Iterator iterator2 = KClasses.getMemberProperties(Reflection.getOrCreateKotlinClass(obj.getClass())).iterator();
                    Object member2;
                    do {
                        if (!iterator2.hasNext()) {
                            member2 = null;
                            break;
                        }
                        member2 = iterator2.next();
                    } while (!Objects.equals(((KProperty) member2).getName(), "items"));
                    KProperty1 itemsProperty2;
                    if (member2 instanceof KProperty1) {
                        itemsProperty2 = (KProperty1) member2;
                    } else {
                        itemsProperty2 = null;
                    }
                    Object items;
                    if (itemsProperty2 != null) {
                        items = itemsProperty2.get(obj);
                    } else {
                        items = null;
                    }
                    Collection collection;
                    if (items instanceof Collection) {
                        collection = (Collection) items;
                    } else {
                        collection = null;
                    }
                    if (collection != null && collection.isEmpty()) {
                        return new DataEvent<>(DataEvent.Status.EMPTY, null, null);
                    }
                }
            }
            // Everything else, null included, is SUCCESS carrying obj unchanged.
            event = new DataEvent<>(DataEvent.Status.SUCCESS, obj, null);
        }
        return event;
    }
}
