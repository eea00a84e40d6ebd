/*
 * Shared callback for one string argument that does nothing: it throws if the argument is null or
 * not a String, and otherwise just returns Unit.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoyaltyIgnoreLambda extends Lambda implements Function1 {
    public static final LoyaltyIgnoreLambda instance = new LoyaltyIgnoreLambda();

    public LoyaltyIgnoreLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        Intrinsics.checkNotNullParameter((String) argument, "it");
        return Unit.INSTANCE;
    }
}
