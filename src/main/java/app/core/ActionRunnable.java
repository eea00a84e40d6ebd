/*
 * Runs one small deferred task, picked by the kind given at construction, on a target object and
 * an argument. Each case casts the two objects to the types it expects, so a kind paired with the
 * wrong objects throws ClassCastException. The tasks hand a provider to a waiting resolver, attach
 * or detach listeners, log and forward stream messages and closes, restart streams when network
 * reachability changes, run a runnable and then release a permit, and forward events to screen or
 * chat callbacks. Nothing is shared between instances: each one reads only its own three final
 * fields.
 */
package app.core;

import androidx.fragment.app.f0_2;

import chat.ChatController;
import chat.ChatEvents;
import chat.ChatExecutors;
import chat.ChatMessage;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import k8.a0_2;
import k8.b0_2;
import k8.c0_2;
import k8.e0_2;
import k8.y_2;

import kb.i0_2;

import map.Markers;

import app.chat.model.BaseResponse;

import q8.w;
import q8.x_2;

import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;

import app.core.s_2;
import app.core.t_2;

/**
 * Runs one of several small tasks on a target object and an argument, chosen by kind.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Second object of the task; its type depends on kind, and it may be null only where the
     * chosen case tolerates that.
     */
    public final Object argument;
    /**
     * Selects the switch branch in run; 0 through 13 have their own cases and any other value goes
     * to the default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * obj becomes target, obj2 becomes argument and i becomes kind; nothing is checked until run
     * casts them.
     */
    public ActionRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        boolean z = true;
        switch (this.kind) {
            case 0:
                t_2 holder = (t_2) this.target;
                t8.b_2 provider = (t8.b_2) this.argument;

                // Provision is one-shot: holder.b must still equal the sentinel s_2.b, otherwise a
                // second call fails here before anything changes.
                if (holder.b != s_2.b) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                t8.a_2.a_3 resolver;
                // The resolver is taken and cleared and the provider stored in one locked step, so
                // readers of holder see either the old pair or the new one.
                synchronized (holder) {
                    resolver = holder.a;
                    holder.a = null;
                    holder.b = provider;
                }
                // Called after the lock is left, so the resolver's callback does not run while
                // holding holder's monitor.
                resolver.f(provider);
                return;
            case 1:
                Map.Entry entry = (Map.Entry) this.target;
                h8.a_2 payload = (h8.a_2) this.argument;
                ((h8.b_2) entry.getKey()).a(payload);
                return;
            case 2:
                ((p7.c_2.a_2) this.target).b((String) this.argument);
                return;
            case 3:
                androidx.fragment.app.t_2 fragment = (androidx.fragment.app.t_2) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Looks up an existing helper fragment by tag so repeated calls reuse one instance
                // instead of adding a new one each time.
                k8.a_2.d_2 SetRetainInstance = k8.a_2.a(k8.a_2.d_2.class, fragment.r().I("FirestoreOnStopObserverSupportFragment"), "FirestoreOnStopObserverSupportFragment");
                // A new helper is added when none is found or when the found one has its A flag
                // set.
                if (SetRetainInstance == null || SetRetainInstance.A) {
                    SetRetainInstance = new k8.a_2.d_2();
                    f0_2 fManager = fragment.r();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fManager);
                    transaction.h(0, SetRetainInstance, "FirestoreOnStopObserverSupportFragment", 1);
                    transaction.e();
                    f0_2 m = fragment.r();
                    m.C(true);
                    m.J();
                }
                k8.a_2.b_2 callbacks = SetRetainInstance.m0;
                // The runnable is appended under the callback list's own lock, so concurrent
                // adders cannot corrupt the list.
                synchronized (callbacks) {
                    callbacks.a.add(runnable);
                }
                return;
            case 4:
                k8.p_2 queryListener = (k8.p_2) this.target;
                b0_2 listenerToRemove = (b0_2) this.argument;
                k8.l_2 eventManager = queryListener.h;
                Objects.requireNonNull(eventManager);
                // Becomes true only when this listener was the last one on its query; if the query
                // has no entry, nothing else happens.
                boolean listen = false;
                a0_2 query = listenerToRemove.a;
                k8.l_2.b_2 queryInfo = eventManager.b.get(query);
                if (queryInfo != null) {
                    queryInfo.a.remove(listenerToRemove);
                    listen = queryInfo.a.isEmpty();
                }
                // Example: with two listeners on query Q, removing the first leaves one behind and
                // stops here; removing the second drops Q from the event manager and from the
                // engine.
                if (listen) {
                    eventManager.b.remove(query);
                    e0_2 engine = eventManager.a;
                    engine.g("stopListening");
                    c0_2 targetData = engine.c_4.get(query);
                    if (targetData == null) {
                        z = false;
                    }
                    c.f_2.o(z, "Trying to stop listening to a query not found");
                    engine.c_4.remove(query);
                    int targetId = targetData.b;
                    List<a0_2> queries = engine.d.get(targetId);
                    queries.remove(query);
                    // Several queries can share one target id, so the target is released and the
                    // engine notified only once its query list is empty.
                    if (queries.isEmpty()) {
                        m8.l_2 store = engine.a_5;
                        store.a.Y("Release target", new m8.j_2(store, targetId));
                        engine.b.k(targetId);
                        engine.l(targetId, i0_2.e);
                    }
                }
                return;
            case 5:
                m8.l_2 store2 = (m8.l_2) this.target;
                ga.b_2 token = (ga.b_2) this.argument;
                store2.d.j(token);
                return;
            case 6:
                q8.a_2.c_2 streamListener = (q8.a_2.c_2) this.target;
                Object message = this.argument;
                Objects.requireNonNull(streamListener);
                // Formatting happens only when the logger's check passes, avoiding string work
                // otherwise; %x prints the stream's identity hash in hex.
                if (r8.k_2.b()) {
                    String simpleName = streamListener.this$0.getClass().getSimpleName();
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(System.identityHashCode(streamListener.this$0));
                    objArr[1] = message;
                    r8.k_2.a(r8.k_2.b_2.DEBUG, simpleName, "(%x) Stream received: %s", objArr);
                }
                // The message is delivered whether or not it was logged.
                streamListener.this$0.f(message);
                return;
            case 7:
                q8.a_2.c_2 streamListener2 = (q8.a_2.c_2) this.target;
                i0_2 status = (i0_2) this.argument;
                Objects.requireNonNull(streamListener2);
                // status.e() selects a debug line for this outcome and a warning that includes the
                // status otherwise.
                if (status.e()) {
                    String simpleName3 = streamListener2.this$0.getClass().getSimpleName();
                    Object[] objArr2 = new Object[1];
                    objArr2[0] = Integer.valueOf(System.identityHashCode(streamListener2.this$0));
                    r8.k_2.b_2 logLevel = r8.k_2.a_5;
                    r8.k_2.a(r8.k_2.b_2.DEBUG, simpleName3, "(%x) Stream closed.", objArr2);
                } else {
                    String simpleName4 = streamListener2.this$0.getClass().getSimpleName();
                    r8.k_2.b_2 logLevel2 = r8.k_2.a_5;
                    r8.k_2.a(r8.k_2.b_2.WARN, simpleName4, "(%x) Stream closed with status: %s.", Integer.valueOf(System.identityHashCode(streamListener2.this$0)), status);
                }
                q8.a_2 stream = streamListener2.this$0;
                c.f_2.o(stream.d(), "Can't handle server close on non-started stream!");
                // Both close outcomes pass x_2.Error and the status to the stream, after the check
                // that the stream reports as started.
                stream.a(x_2.Error, status);
                return;
            case 8:
                q8.r_2 streamHolder = (q8.r_2) this.target;
                kb.a0_2 channel = (kb.a0_2) this.argument;
                Objects.requireNonNull(streamHolder);
                channel.m0();
                streamHolder.a = q4.j_2.c(r8.g_2.b, new q8.q_2(streamHolder, 0));
                return;
            case 9:
                w remoteStore = (w) this.target;
                q8.e_2.a_2 networkStatus = (q8.e_2.a_2) this.argument;
                Objects.requireNonNull(remoteStore);

                // Restart happens only when flag e is set and the new reachability differs from
                // the current state: REACHABLE while ONLINE or UNREACHABLE while OFFLINE is
                // skipped. Example: REACHABLE while OFFLINE with e true restarts the streams.
                if ((!networkStatus.equals(q8.e_2.a_2.REACHABLE) || !remoteStore.d.a.equals(y_2.ONLINE)) && ((!networkStatus.equals(q8.e_2.a_2.UNREACHABLE) || !remoteStore.d.a.equals(y_2.OFFLINE)) && remoteStore.e)) {
                    Object[] objArr3 = new Object[0];
                    r8.k_2.b_2 logLevel3 = r8.k_2.a_5;
                    r8.k_2.a(r8.k_2.b_2.DEBUG, "RemoteStore", "Restarting streams for network reachability change.", objArr3);
                    remoteStore.e();
                }
                return;
            case 10:
                r8.n_2 runner = (r8.n_2) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                Objects.requireNonNull(runner);
                // runner.q is released only after the runnable returns normally; an exception from
                // run leaves it unreleased.
                runnable2.run();
                runner.q.release();
                return;
            case 11:
                j9.d_2 collector = (j9.d_2) this.target;
                l9.h_2 timer = (l9.h_2) this.argument;
                e9.a_2 logger = j9.d_2.f;
                // collector.b may yield null for this timer; only non-null readings are stored.
                m9.b_2 reading = collector.b(timer);
                if (reading != null) {
                    collector.b.add(reading);
                    return;
                }
                return;
            case 12:
                PickUpMapFragment pickUpMapFragment = (PickUpMapFragment) this.target;
                Markers.MarkerItem markerItem = (Markers.MarkerItem) this.argument;
                int i2 = PickUpMapFragment.DEFAULT_VALUE;
                ve.f0_2.m(pickUpMapFragment, "this$0");
                pickUpMapFragment.selectMarker(markerItem);
                return;
            case 13:
                ChatEvents.Handler handler = (ChatEvents.Handler) this.target;
                ChatMessage chatMessage = (ChatMessage) this.argument;
                Executor executor = ChatExecutors.EXECUTOR;
                ChatController.Listener chatListener = ((ChatController.EventHandler) handler).this$0.listener;
                if (chatListener != null) {
                    // When no listener is set the message is dropped; otherwise it is delivered
                    // with the flag true.
                    chatListener.onMessage(chatMessage, true);
                }
                return;
            // Every kind other than 0 through 13 reaches this branch.
            default:
                ((ru.webim.android.sdk.impl.backend.a_2.a_3) this.target).d((BaseResponse) this.argument);
                return;
        }
    }
}
