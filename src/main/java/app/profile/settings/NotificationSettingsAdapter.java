package app.profile.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cart.mapper.LayoutInflaterUtils;
import app.databinding.AddressItemBinding;

import gc.p_2;
import vb.o_2;
import app.coroutine.f0_2;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription;

/**
 * One row per UserSubscription. Each checkbox change calls onSubscriptionChanged with the rubric
 * code and the new checked state.
 */
public final class NotificationSettingsAdapter extends RecyclerView.f_2 {
    public final p_2<String, Boolean, o_2> onSubscriptionChanged;
    public List<UserSubscription> subscriptions;
    public AddressItemBinding binding;

    public NotificationSettingsAdapter(p_2<? super String, ? super Boolean, o_2> function2) {
        this.onSubscriptionChanged = (p_2<String, Boolean, o_2>) function2;
    }

    public final class SubscriptionViewHolder extends RecyclerView.c0_2 {
        public final AddressItemBinding binding;

        public SubscriptionViewHolder(AddressItemBinding addressItemBinding) {
            super(addressItemBinding.getConstraintLayout());
            this.binding = addressItemBinding;
        }
    }

    @Override
    public int f() {
        List<UserSubscription> list = this.subscriptions;
        // A null list counts as zero rows, so nothing binds before data is assigned.
        return list != null ? list.size() : 0;
    }

    @Override
    public void o(RecyclerView.c0_2 viewHolder, int i) {
        SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) viewHolder;
        f0_2.m(subscriptionViewHolder, "holder");
        List<UserSubscription> list = this.subscriptions;
        if (list != null) {
            // Each bind overwrites the title, description, checked state and listener, so a
            // recycled holder shows and reports only the subscription at position i.
            UserSubscription userSubscription = list.get(i);
            f0_2.m(userSubscription, "userSubscription");
            TextView textView = (TextView) subscriptionViewHolder.binding.deleteButton;
            textView.setText(userSubscription.getName());
            subscriptionViewHolder.binding.address.setText(userSubscription.getDescription());
            ((CheckBox) subscriptionViewHolder.binding.card).setChecked(userSubscription.isSubscribed());
            ((CheckBox) subscriptionViewHolder.binding.card).setOnCheckedChangeListener(new NotificationCheckedListener(this, userSubscription, subscriptionViewHolder));
        }
    }

    @Override
    public RecyclerView.c0_2 p(ViewGroup viewGroup, int i) {
        f0_2.m(viewGroup, "parent");
        View inflate = LayoutInflaterUtils.inflate(viewGroup, R.layout.item_notification);
        // id always holds the view being looked up, so the exception names the first child that is
        // missing.
        int id = R.id.notificCB;
        CheckBox checkBox = (CheckBox) c.f_2.j(inflate, id);
        if (checkBox != null) {
            id = R.id.notificDescribeTV;
            TextView textView = (TextView) c.f_2.j(inflate, id);
            if (textView != null) {
                id = R.id.notificTitleTV;
                TextView textView2 = (TextView) c.f_2.j(inflate, id);
                if (textView2 != null) {
                    id = R.id.separator;
                    View findChildViewById = c.f_2.j(inflate, id);
                    if (findChildViewById != null) {
                        // The binding field is overwritten for every created holder and holds only
                        // the latest one. Each holder keeps its own binding.
                        this.binding = new AddressItemBinding((ConstraintLayout) inflate, checkBox, textView, textView2, findChildViewById);
                        AddressItemBinding addressItemBinding = this.binding;
                        if (addressItemBinding != null) {
                            return new SubscriptionViewHolder(addressItemBinding);
                        }
                        f0_2.x("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached when any of the four required children is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
