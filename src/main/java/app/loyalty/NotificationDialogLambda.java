/*
 * Shows the notification text of a UserLoyalty in an alert dialog when invoked with a non-null
 * string; the string itself is only null-checked and is not displayed.
 */
package app.loyalty;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty;
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/**
 * Showing a notification dialog.
 * */
public final class NotificationDialogLambda extends Lambda implements Function1 {
    public final LoyaltyHistoryFragment fragment;

    public final UserLoyalty loyalty;

    @Override
    public Object invoke(final Object str) {
        Intrinsics.checkNotNullParameter((String) str, "it");
        // requireContext throws IllegalStateException if the fragment is not attached at the time
        // of the call.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
        final String notification = this.loyalty.getNotification();
        builder.setMessage(notification);
        builder.show();
        return Unit.INSTANCE;
    }

    public NotificationDialogLambda(LoyaltyHistoryFragment loyaltyHistoryFragment, UserLoyalty loyalty) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.fragment = loyaltyHistoryFragment;
        this.loyalty = loyalty;
    }
}
