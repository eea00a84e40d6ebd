/*
 * Checkbox listener for one notification row. On each toggle it reports the row's rubric code and
 * the checkbox's current state to the adapter's onSubscriptionChanged callback.
 */
package app.profile.settings;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.domain.models.profile.UserSubscription;

public final class NotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsAdapter adapter;
    /**
     * The subscription bound to the row when this listener was made. Every bind installs a fresh
     * listener, so it matches the item the row shows.
     */
    public final UserSubscription subscription;
    public final NotificationSettingsAdapter.SubscriptionViewHolder holder;

    public NotificationCheckedListener(NotificationSettingsAdapter notificationSettingsAdapter, UserSubscription userSubscription, NotificationSettingsAdapter.SubscriptionViewHolder subscriptionViewHolder) {
        adapter = notificationSettingsAdapter;
        this.subscription = userSubscription;
        holder = subscriptionViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationSettingsAdapter notificationSettingsAdapter = this.adapter;
        UserSubscription userSubscription = this.subscription;
        NotificationSettingsAdapter.SubscriptionViewHolder subscriptionViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(notificationSettingsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(userSubscription, "$userSubscription");
        Intrinsics.checkNotNullParameter(subscriptionViewHolder, "this$1");
        // The state is read back from the holder's checkbox rather than from the z argument. The
        // checkNotNullParameter calls above throw NullPointerException if any captured value is
        // null.
        notificationSettingsAdapter.onSubscriptionChanged.invoke(userSubscription.getRubricCode(), ((CheckBox) subscriptionViewHolder.binding.card).isChecked());
    }
}
