/*
 * Runs one small deferred task, picked by the kind given at construction, on a target object and
 * an argument, each cast to the type its case expects. The tasks collect providers into a set,
 * apply per-target changes to a store, log selected stream headers, complete a task from a
 * callable, time or run other work, open preferences once, and forward results to screen,
 * chat-list and request-loop callbacks. Instances keep no state beyond their three final fields,
 * and each run reads or updates only the objects passed in.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.o0_2;

import chat.ChatEvents;
import chat.ChatExecutors;

import chatlist.ChatList;

import app.databinding.AddressFormBinding;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kb.c0_2;

import m8.a1_2;

import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;
import ru.webim.android.sdk.impl.backend.AbstractRequestLoop;

import app.coroutine.f0_2;

import app.core.r_2;

/**
 * Runs one of several small tasks on a target object and an argument, chosen by kind.
 */
public final class SwitchRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                r_2 providerSet = (r_2) this.target;
                t8.b_2 provider = (t8.b_2) this.argument;
                // Under providerSet's lock: while b is still null the provider is queued in a for
                // later resolution; once b exists, the provider is resolved at once and its value
                // added to b.
                synchronized (providerSet) {
                    if (providerSet.b == null) {
                        providerSet.a.add(provider);
                    } else {
                        providerSet.b.add(provider.get());
                    }
                }
                return;
            case 1:
                m8.l_2 remoteEventProcessor = (m8.l_2) this.target;
                List list = (List) this.argument;
                int i = m8.l_2.o;
                Objects.requireNonNull(remoteEventProcessor);
                Iterator it = list.iterator();
                // For each change, the store's view is updated in a fixed order: i.d with c and
                // the id, then every entry of d goes through a.C().g, then i.l with d and the id.
                while (it.hasNext()) {
                    m8.m_2 targetChange = (m8.m_2) it.next();
                    int id = targetChange.a;
                    remoteEventProcessor.i.d(targetChange.c, id);
                    Iterator<n8.k_2> it2 = targetChange.d.iterator();
                    while (it2.hasNext()) {
                        remoteEventProcessor.a.C().g(it2.next());
                    }
                    remoteEventProcessor.i.l(targetChange.d, id);
                    // When b is false the target must already have a state entry; it is replaced
                    // by targetState.a applied to its own e value.
                    if (!targetChange.b) {
                        a1_2 targetState = remoteEventProcessor.k.get(id);
                        c.f_2.o(targetState != null, "Can't set limbo-free snapshot version for unknown target: %s", new Object[]{Integer.valueOf((int) id)});
                        remoteEventProcessor.k.put(id, targetState.a(targetState.e));
                    }
                }
                return;
            case 2:
                q8.a_2.c_2 listener = (q8.a_2.c_2) this.target;
                c0_2 metadata = (c0_2) this.argument;
                Objects.requireNonNull(listener);
                // All header work is skipped unless the logger's check passes.
                if (r8.k_2.b()) {
                    HashMap hashMap = new HashMap();
                    Set<String> set;
                    if (metadata.e()) {
                        set = Collections.emptySet();
                    } else {
                        // Sized to metadata.b; an empty metadata gives an empty set without
                        // iterating.
                        HashSet<String> names = new HashSet<>(metadata.b);
                        for (int i1 = 0; i1 < metadata.b; i1++) {
                            names.add(new String(metadata.g(i1), 0));
                        }
                        set = Collections.unmodifiableSet(names);
                    }
                    for (String str : set) {
                        Set<String> set2 = q8.f_2.d;
                        if (set2.contains(str.toLowerCase(Locale.ENGLISH))) {
                            hashMap.put(str, (String) metadata.d(c0_2.f_2.a(str, c0_2.d)));
                        }
                    }
                    // A log line is written only if at least one header name matched the set
                    // q8.f_2.d.
                    if (!hashMap.isEmpty()) {
                        String simpleName = listener.this$0.getClass().getSimpleName();
                        Object[] objArr = new Object[2];
                        objArr[0] = Integer.valueOf(System.identityHashCode(listener.this$0));
                        objArr[1] = hashMap;
                        r8.k_2.a(r8.k_2.b_2.DEBUG, simpleName, "(%x) Stream received headers: %s", objArr);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                q4.h_2 callableTask = (q4.h_2) this.target;
                Callable callable = (Callable) this.argument;
                try {
                    // The callable's result completes callableTask.a through s.
                    callableTask.a.s(callable.call());
                    return;
                } catch (Exception e) {
                    // On failure the error is recorded through r and then rethrown wrapped, so the
                    // thread running this task also sees it.
                    callableTask.a.r(e);
                    throw new RuntimeException(e);
                }
            case 5:
                r8.h_2 runner = (r8.h_2) this.target;
                Runnable runnable = (Runnable) this.argument;
                Objects.requireNonNull(runner);
                // Wall-clock milliseconds are stored in g before running, so g holds the start
                // time even if the runnable throws.
                runner.g = new Date().getTime();
                runnable.run();
                return;
            case 6:
                c9.u_2 prefsHolder = (c9.u_2) this.target;
                Context context = (Context) this.argument;
                // Only the first call with a non-null context opens the preferences; mode 0 is
                // Context.MODE_PRIVATE, and later calls change nothing.
                if (prefsHolder.a == null && context != null) {
                    prefsHolder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            case 7:
                j9.a_2 collector = (j9.a_2) this.target;
                l9.h_2 timer = (l9.h_2) this.argument;
                e9.a_2 logger = j9.a_2.g;
                // collector.b may return null for this timer; only non-null readings are added to
                // collector.a.
                m9.e_2 reading = collector.b(timer);
                if (reading != null) {
                    collector.a.add(reading);
                    return;
                }
                return;
            case 8:
                k9.d_2 manager = (k9.d_2) this.target;
                k9.b_2 event = (k9.b_2) this.argument;
                e9.a_2 logger2 = k9.d_2.G;
                Objects.requireNonNull(manager);
                // Passes the event's two fields a and b to the manager unchanged.
                manager.d(event.a, event.b);
                return;
            case 9:
                DeliveryAddressAddFragment deliveryAddressAddFragment = (DeliveryAddressAddFragment) this.target;
                SuggestionItem suggestionItem = (SuggestionItem) this.argument;
                int i2 = DeliveryAddressAddFragment.DEFAULT_VALUE;
                f0_2.m(deliveryAddressAddFragment, "this$0");
                AddressFormBinding addressFormBinding = deliveryAddressAddFragment.binding;
                // A missing binding is reported through f0_2.x and then ends with a thrown
                // exception.
                if (addressFormBinding == null) {
                    f0_2.x("binding");
                    throw null;
                }
                // A null suggestion clears the city field instead of failing.
                addressFormBinding.cityInput.setText(suggestionItem != null ? suggestionItem.getName() : null);
                // Runs after the text is set, so the form refresh sees the new city.
                deliveryAddressAddFragment.refreshForm();
                o0_2 handle = deliveryAddressAddFragment.savedStateHandle;
                if (handle != null) {
                    String str2 = (String) handle.b("MAP_RESULT");
                    return;
                }
                return;
            case 10:
                ChatList.ChatListCallback chatListCallback = (ChatList.ChatListCallback) this.target;
                List list2 = (List) this.argument;
                Executor executor = ChatExecutors.EXECUTOR;
                // The list is handed to the callback on whatever thread runs this task.
                chatListCallback.onChatsLoaded(list2);
                return;
            case 11:
                ChatEvents.Handler handler = (ChatEvents.Handler) this.target;
                Executor executor2 = ChatExecutors.EXECUTOR;
                Objects.requireNonNull(handler);
                return;
            // Kind 3 and every kind above 11 reach this branch, since no other case matches them.
            default:
                AbstractRequestLoop requestLoop = (ru.webim.android.sdk.impl.backend.a_2) this.target;
                AbstractRequestLoop.AbortByWebimErrorException abortByWebimErrorException = (AbstractRequestLoop.AbortByWebimErrorException) this.argument;
                // Passes three values taken from the exception to requestLoop.d.b.
                requestLoop.d.b(abortByWebimErrorException.p.h().b.j, abortByWebimErrorException.r, abortByWebimErrorException.s);
                return;
        }
    }
}
