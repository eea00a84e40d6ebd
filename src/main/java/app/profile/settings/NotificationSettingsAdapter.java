/*
 * RecyclerView adapter that shows one row per user subscription, with its name, description and a
 * checkbox for whether it is subscribed. Rows are inflated from item_notification into an
 * AddressItemBinding held by a SubscriptionViewHolder. Binding a row fills its views and attaches
 * a NotificationCheckedListener, which passes the rubric code and the checked state to the
 * callback given at construction. The list is replaced whole, via submitList or by direct
 * assignment, each followed by a full redraw.
 */
package app.profile.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.AddressItemBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription;

public final class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsAdapter.SubscriptionViewHolder> {
    /**
     * Called with a subscription's rubric code and its checkbox state whenever a row's checkbox
     * changes while a listener is attached.
     */
    public final Function2<String, Boolean, Unit> onSubscriptionChanged;
    /**
     * A null list gives zero rows and makes onBindViewHolder do nothing.
     */
    public List<UserSubscription> subscriptions;
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the most recently created
     * row; each holder keeps its own binding.
     */
    public AddressItemBinding binding;

    public NotificationSettingsAdapter(Function2<? super String, ? super Boolean, Unit> function2) {
        this.onSubscriptionChanged = (Function2<String, Boolean, Unit>) function2;
    }

    public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public final AddressItemBinding binding;

        public SubscriptionViewHolder(AddressItemBinding addressItemBinding) {
            super(addressItemBinding.getConstraintLayout());
            this.binding = addressItemBinding;
        }
    }

    /**
     * Replaces the rows with the given subscriptions and redraws the list.
     */
    public final void submitList(List<UserSubscription> list) {
        this.subscriptions = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<UserSubscription> list = this.subscriptions;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder viewHolder, int i) {
        SubscriptionViewHolder subscriptionViewHolder = viewHolder;
        Intrinsics.checkNotNullParameter(subscriptionViewHolder, "holder");
        List<UserSubscription> list = this.subscriptions;
        if (list != null) {
            UserSubscription userSubscription = list.get(i);
            Intrinsics.checkNotNullParameter(userSubscription, "userSubscription");
            TextView textView = (TextView) subscriptionViewHolder.binding.deleteButton;
            textView.setText(userSubscription.getName());
            // Next, the checkbox listener is cleared before setChecked. Otherwise, setting a
            // recycled row's box to this item's state would report the previous subscription's
            // rubric code. The new listener is attached only afterwards.
            subscriptionViewHolder.binding.address.setText(userSubscription.getDescription());
            ((CheckBox) subscriptionViewHolder.binding.card).setOnCheckedChangeListener(null);
            ((CheckBox) subscriptionViewHolder.binding.card).setChecked(userSubscription.isSubscribed());
            ((CheckBox) subscriptionViewHolder.binding.card).setOnCheckedChangeListener(new NotificationCheckedListener(this, userSubscription, subscriptionViewHolder));
        }
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false);
        // id always holds the last id looked up, so the exception at the end names the first
        // missing view. For example, if notificCB is found but notificDescribeTV is not, the
        // message names notificDescribeTV.
        int id = R.id.notificCB;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, id);
        if (checkBox != null) {
            id = R.id.notificDescribeTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                id = R.id.notificTitleTV;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView2 != null) {
                    id = R.id.separator;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, id);
                    if (findChildViewById != null) {
                        this.binding = new AddressItemBinding((ConstraintLayout) inflate, checkBox, textView, textView2, findChildViewById);
                        AddressItemBinding addressItemBinding = this.binding;
                        if (addressItemBinding != null) {
                            return new SubscriptionViewHolder(addressItemBinding);
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
