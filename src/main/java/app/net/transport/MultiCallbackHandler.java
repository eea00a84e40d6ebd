/*
 * Routes many unrelated callback interfaces through one object: each method casts the stored
 * target to the type it needs and, where several cases share a method, picks the branch by the
 * type code given at construction. The type code and target must be chosen together, since a
 * mismatch only surfaces as a ClassCastException when a callback fires. Cases include an IME
 * content commit handed to a View, a gzip JSON POST over HttpURLConnection, Cursor row mapping,
 * provider arrival hooks that publish values under locks, a permission result check and delivery
 * of a loaded chat list.
 */
package app.net.transport;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.api.ChatListCallbacks;

import chatstore.ChatMessageStore;

import com.google.firebase.encoders.EncodingException;

import d7.l0_2;

import e3.l_2;

import app.fragments.MapFragment;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import m8.e0_2;
import m8.m0_2;

import q4.g_2;
import q4.h_2;
import q4.j_2;

import q8.u_2;

import r8.i_2;

import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

import app.coroutine.f0_2;

import w2.m_2;
import w2.o_2;
import w2.s_2;

import x2.q_2;

/**
 * Shared callback whose behaviour is chosen by {@code type}.
 */
public final class MultiCallbackHandler implements InputConnectionCompat.OnCommitContentListener, g3.a_2.a_3, t8.a_2.a_3, q4.a_2, i_2, u_2.a_2, q4.f_2, androidx.activity.result.b_2, SwipeRefreshLayout.h_2, ChatListCallbacks.ChatListCallback {
    /**
     * Selects the branch in the shared methods: a() uses 1, 11 and anything else; e() uses 2, 3, 4
     * and anything else; f() uses 8, 9, 6 and anything else. The other methods ignore it.
     */
    public final int type;
    /**
     * Receiver of every callback, cast on each call to the type the method or case needs.
     */
    public final Object target;

    /**
     * Makes no checks, so a wrong target for the type fails only when a callback fires.
     */
    public MultiCallbackHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Handles content committed by an IME. On API 25 and above, with flag bit 1 set, requestPermission()
     * runs first. If it throws, false is returned and nothing is dispatched. Returns true only
     * when the view consumed the payload.
     */
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // The target must be a View, as the content is delivered to it through ViewCompat.
        View view = (View)target;
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo)inputContentInfoCompat.unwrap();
            // Copying means the caller's Bundle never gains the extra below; a null Bundle is
            // replaced by a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // Stores the unwrapped platform InputContentInfo under this key; when the block is
            // skipped, the extras stay as passed, possibly null.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // Puts the content URI in a one-item ClipData with the IME's description, marked as coming
        // from an input method, along with the link URI and the extras.
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(inputContentInfoCompat.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part of the payload the view did not take, so null
        // means it took all of it.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * When task.o() is true, the value of task.l() goes to source.b; otherwise task.k() goes to
     * source.a. Returns null either way.
     */
    @Override
    public Object g(g_2 task) {
        h_2 source = (h_2)target;
        ExecutorService executorService = l0_2.a;
        if (task.o()) {
            source.b(task.l());
        } else {
            Exception exception = task.k();
            // A null exception fails here with NullPointerException instead of reaching source.a.
            Objects.requireNonNull(exception);
            source.a(exception);
        }
        return null;
    }

    /**
     * Type 1 sends an HTTP request; type 11 and every other type map a Cursor row through the
     * target store. Any Throwable, checked or not, leaves through sneakyThrow unchanged, since
     * this method declares none.
     */
    @Override
    public Object a(Object input) {
        try {
            switch (type) {
                case 1: {
                    v2.c_2 backend = (v2.c_2)target;
                    v2.c_2.a_2 requestParams = (v2.c_2.a_2)input;
                    Objects.requireNonNull(backend);
                    c3.a_2.e("CctTransportBackend", "Making request to: %s", requestParams.a);
                    // Opens the URL in requestParams.a and configures a gzip JSON POST with a 30
                    // second connect timeout, the backend's read timeout and redirects not
                    // followed, so the branch below sees 301, 302 and 307 itself.
                    HttpURLConnection connection = (HttpURLConnection)requestParams.a.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g_4);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = requestParams.c;
                    // The API key header is sent only when a key is present.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // The encoder writes payload as text through a BufferedWriter into a
                    // GZIPOutputStream over the connection's output. The nested blocks close the
                    // gzip stream, then the raw stream, adding any close failure as suppressed to
                    // the first error, as try-with-resources would.
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                d8.a_2 encoder = backend.a;
                                o_2 payload = requestParams.b;
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                f8.d_2 jsonEncoder = (f8.d_2)encoder;
                                jsonEncoder.a(payload, writer);
                            } catch (Throwable encodeError) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable closeError) {
                                    encodeError.addSuppressed(closeError);
                                }
                                throw encodeError;
                            }
                            // Closing the gzip stream writes its trailer, so the body is complete
                            // before the response is requested.
                            gZIPOutputStream.close();
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException exception) {
                        // ConnectException and UnknownHostException are IOExceptions, so this
                        // catch must stay ahead of the next one or they would be reported as 400.
                        // A failed connection yields 500 with no URL and 0.
                        c3.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", exception);
                        return new v2.c_2.b_2(500, null, 0L);
                    } catch (EncodingException | IOException exception) {
                        // Other I/O or encoding failures during the write yield 400 with no URL
                        // and 0.
                        c3.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", exception);
                        return new v2.c_2.b_2(400, null, 0L);
                    }
                    // Errors from here on are not turned into status codes and propagate through
                    // sneakyThrow.
                    int responseCode = connection.getResponseCode();
                    c3.a_2.e("CctTransportBackend", "Status Code: %d", responseCode);
                    c3.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    c3.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // A redirect returns its code and the Location header as a URL with 0; a
                    // missing header makes new URL throw out of a().
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = connection.getHeaderField("Location");
                        return new v2.c_2.b_2(responseCode, new URL(headerField), 0L);
                    }
                    // Any other code, for example 404, returns that code with no URL and 0, and
                    // the body is not read.
                    if (responseCode != 200) {
                        return new v2.c_2.b_2(responseCode, null, 0L);
                    }
                    InputStream inputStream = connection.getInputStream();
                    v2.c_2.b_2 response;
                    try {
                        // The body is decompressed only when the reply's Content-Encoding is
                        // exactly gzip; otherwise it is read as is.
                        InputStream inputStream2 = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                        try {
                            // The body is parsed by s_2.a, and the long field a of the resulting
                            // m_2 becomes the third value of the 200 result.
                            long nextCallDelay = ((m_2) s_2.a(new BufferedReader(new InputStreamReader(inputStream2)))).a;
                            response = new v2.c_2.b_2(responseCode, null, nextCallDelay);
                        } catch (Throwable readError) {
                            if (inputStream2 != null) {
                                try {
                                    inputStream2.close();
                                } catch (Throwable closeError) {
                                    readError.addSuppressed(closeError);
                                }
                            }
                            throw readError;
                        }
                        // Closes the inner stream first, then the raw one, mirroring the write
                        // path.
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                    } catch (Throwable streamError) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                streamError.addSuppressed(closeError);
                            }
                        }
                        throw streamError;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                }
                case 11: {
                    // Reads column 0 as a blob and column 1 as an int and passes both to store.g.
                    e0_2 store = (e0_2)target;
                    Cursor cursor = (Cursor)input;
                    Objects.requireNonNull(store);
                    return store.g(cursor.getBlob(0), cursor.getInt(1));
                }
                default: {
                    // Reads the columns the other way round, column 0 as an int and column 1 as a
                    // blob, and passes them to store.k.
                    m0_2 store = (m0_2)target;
                    Cursor cursor = (Cursor)input;
                    Objects.requireNonNull(store);
                    return store.k(cursor.getInt(0), cursor.getBlob(1));
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws before returning, so this throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Type 2 returns target.l() and type 4 returns target.c(); type 3 calls h on the target's
     * field i and returns null; any other type passes each item of scheduler.b.Z() with 1 to
     * scheduler.c.a, then returns null.
     */
    @Override
    public Object e() {
        switch (type) {
            case 2:
                return ((f3.d_2)target).l();
            case 3:
                l_2 instance = (l_2)target;
                instance.i.h();
                return null;
            case 4:
                return ((f3.c_2)target).c();
            default:
                e3.n_2 scheduler = (e3.n_2)target;
                for (q_2 item : scheduler.b.Z()) {
                    scheduler.c.a(item, 1);
                }
                return null;
        }
    }

    /**
     * Each case reads provider.get() and stores it into the target. Java matches case labels by
     * value, not position, so type 6 reaches its own case although default is written above it.
     */
    @Override
    public void f(t8.b_2 provider) {
        switch (type) {
            case 8:
                ((n7.c_2) target).b.set((v6.b_2) provider.get());
                return;

            case 9: {
                j8.a_2 tokenProvider = (j8.a_2) target;
                // Type 9 stores the value in r under the target's lock and, only when it is
                // non-null, passes the target's t to its b method.
                synchronized (tokenProvider) {
                    v6.b_2 internalProvider = (v6.b_2) provider.get();
                    tokenProvider.r = internalProvider;
                    if (internalProvider != null) {
                        internalProvider.b(tokenProvider.t);
                    }
                    return;
                }
            }

            default: {
                j8.c_2 credentialsProvider = (j8.c_2) target;
                // Default case: the inner synchronized block locks the same object and is
                // reentrant, so it does not block. It raises counter u by one and, if listener t
                // is set, passes it j0(); the new s then receives r.
                synchronized (credentialsProvider) {
                    credentialsProvider.s = (x6.b_2) provider.get();
                    synchronized (credentialsProvider) {
                        credentialsProvider.u++;
                        r8.j_2<j8.d_2> listener = credentialsProvider.t;
                        if (listener != null) {
                            listener.d(credentialsProvider.j0());
                        }
                    }
                    credentialsProvider.s.b(credentialsProvider.r);
                    return;
                }
            }

            case 6: {
                // Type 6 registers a listener with the provided connector under origin clx, falls
                // back to crash when that yields no handle, and logs when neither registration
                // succeeds.
                z6.a_2 crashlyticsAnalytics = (z6.a_2) target;
                Objects.requireNonNull(crashlyticsAnalytics);
                a7.e_2 logger = a7.e_2.a;
                logger.b("AnalyticsConnector now available.");
                s6.a_2 analyticsConnector = (s6.a_2) provider.get();

                n9.d_2 eventLogger = new n9.d_2(analyticsConnector, 10);
                z6.b_2 listener = new z6.b_2();
                s6.a_2.a_3 handle = analyticsConnector.a("clx", listener);

                if (handle == null) {
                    // 3 is Log.DEBUG, so this message is written only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                    }
                    handle = analyticsConnector.a("crash", listener);
                    if (handle != null) {
                        Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
                    }
                }

                if (handle != null) {
                    logger.b("Registered Firebase Analytics listener.");
                    v3.d_2 breadcrumbs = new v3.d_2(5);
                    b7.c_2 blockingLogger = new b7.c_2(eventLogger, 500, TimeUnit.MILLISECONDS);
                    // Under the analytics object's lock, the entries already in d are copied into
                    // the new breadcrumbs object, which is then set on both the listener and the
                    // analytics object along with the blocking logger.
                    synchronized (crashlyticsAnalytics) {
                        for (c7.a_2 breadcrumb : crashlyticsAnalytics.d) {
                            breadcrumbs.d(breadcrumb);
                        }
                        listener.b = breadcrumbs;
                        listener.a = blockingLogger;
                        crashlyticsAnalytics.c = breadcrumbs;
                        crashlyticsAnalytics.b = blockingLogger;
                    }
                } else {
                    // Neither origin gave a handle, so the analytics object's fields keep their
                    // earlier values.
                    logger.e("Could not register Firebase Analytics listener; a listener is already registered.");
                }
                return;
            }
        }
    }

    /**
     * The returned task comes from j_2.e(response) alone; result must still be a p9.e_2 or the
     * cast throws ClassCastException.
     */
    @Override
    public g_2 d(Object result) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3)target;
        p9.e_2 value = (p9.e_2)result;
        int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
        return j_2.e(response);
    }

    /**
     * The map fragment starts as denied, each entry then sets the flag to the inverse of its
     * value, and the loop stops at the first refused permission; setupMap runs only if every entry
     * was granted. Example: {A=true, B=false} ends denied, while {A=true, B=true} calls setupMap.
     */
    @Override
    public void b(Object result) {
        MapFragment mapFragment = (MapFragment)target;
        Map<String, Boolean> map = (Map<String, Boolean>)result;
        int requestCounter = MapFragment.PERMISSION_REQUEST_CODE_OFFSET;
        f0_2.m(mapFragment, "this$0");
        // Starting as denied makes an empty result count as a refusal, so no map is set up.
        mapFragment.permissionsDenied = true;
        f0_2.l(map, "permissions");
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            mapFragment.permissionsDenied = !entry.getValue();
            if (mapFragment.permissionsDenied) {
                break;
            }
        }
        if (!mapFragment.permissionsDenied) {
            mapFragment.setupMap();
        }
    }

    @Override
    public void B() {
        // Calls f on the view model's cart data holder with the fragment's Y0() and its
        // cartObserver.
        CartFragment cartFragment = (CartFragment)target;
        int marker = CartFragment.CLASS_MARKER;
        f0_2.m(cartFragment, "this$0");
        cartFragment.getViewModel().getCartLiveData().f(cartFragment.Y0(), cartFragment.cartObserver);
    }

    /**
     * Runs only when the listener holds a pending callback; with none, nothing happens and loading
     * keeps its value. The callback and count are cleared before dispatch, so during delivery the
     * listener already shows no pending callback, and loading is cleared only afterwards.
     */
    @Override
    public void onChatsLoaded(List list) {
        ChatMessageStore.ChatMessageListener listener = (ChatMessageStore.ChatMessageListener)target;
        ChatListCallbacks.ChatListCallback callback = listener.pendingCallback;
        if (callback != null) {
            int pendingCount = listener.pendingCount;
            listener.pendingCallback = null;
            listener.pendingCount = 0;
            // The saved count and callback are wrapped in a PendingCallback, which receives the
            // list.
            listener.new PendingCallback(pendingCount, callback, null).onChatsLoaded(list);
            listener.loading = false;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the Throwable is thrown unchanged, and the
        // method never returns normally.
        throw (T) thrown;
    }
}
