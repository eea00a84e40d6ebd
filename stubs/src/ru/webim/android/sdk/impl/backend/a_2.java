// Stand-in for the chat SDK (ru.webim.android.sdk, not served by Maven Central), under the short name
// the app calls: a loop that runs queued requests one by one on its own thread while resumed and
// hands each outcome to the callback executor.
package ru.webim.android.sdk.impl.backend;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class a_2 extends AbstractRequestLoop {
    public final BlockingQueue<WebimRequest> i = new LinkedBlockingQueue<>();
    /** Page id and token the requests carry; set once the session has them. */
    public volatile b_2 j;
    private Thread thread;

    public a_2(ii.e0_2.f_2 callbackExecutor, ii.e0_2.d_2 errorListener) {
        super(callbackExecutor, errorListener);
    }

    @Override
    protected void onStart() {
        thread = new Thread(this::loop, "chat-request-loop");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    protected void onStop() {
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void loop() {
        try {
            while (awaitRunning()) {
                WebimRequest request = i.take();
                if (!awaitRunning()) {
                    return;
                }
                final String error = request.run(request.actions.c);
                if (request.handlesResult) {
                    c.execute(() -> request.deliver(error));
                } else if (error != null) {
                    // Always reports HTTP code 200 in this stub, where the SDK passes the code of
                    // the server's actual response.
                    AbortByWebimErrorException abort = new AbortByWebimErrorException(request.actions.c.a, error, 200);
                    c.execute(() -> d.b(abort.url, abort.r, abort.s));
                }
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }
}
