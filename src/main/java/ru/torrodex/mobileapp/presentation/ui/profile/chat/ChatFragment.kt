/*
 * Shows a chat dialog backed by a Webim session that onCreateView assembles from preferences,
 * request loops, history storage and a message stream, and stores in session. The session's stream
 * is handed to a ChatMessageTracker with a listener bound to this fragment, and the view model's
 * message lists are fed to handleMessage. handleMessage turns each message into its own child
 * adapter and appends it to the ConcatAdapter shown in chatRV. Keyboard buttons and the send
 * button push requests back through the same session. onResume, onPause and onDestroy do their
 * session work only while the flag b of the session's c object is false.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.chat

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ii.m_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.InfoAdapter
import app.chat.KeyboardAdapter
import app.chat.OperatorAdapter
import app.chat.UserAdapter
import ru.torrodex.mobileapp.databinding.FragmentChatBinding
import app.chat.api.ChatSession as c_2
import app.chat.api.PushProvider as j_2
import app.chat.api.LogLevel as k_2
import app.chat.api.ChatComponent as l_2
import ru.webim.android.sdk.WebimSession as n_2
import ii.a0_2
import ii.c0_2
import ii.d0_2
import ii.e0_2
import ii.h_2
import ii.i0_2
import ii.k0_2
import ii.o_2
import ii.t_2
import ii.u_2
import ii.y_2
import ii.z_2
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.UUID
import logging.ChatLogger
import messaging.BaseChatDialogFragment
import messaging.ChatMessageListener
import messaging.ChatMessageTracker
import ru.torrodex.mobileapp.R
import ru.webim.android.sdk.impl.backend.h0_2
import ru.webim.android.sdk.impl.backend.j0_2
import ru.webim.android.sdk.impl.backend.n0_2
import ru.webim.android.sdk.impl.backend.p0_2
import ru.webim.android.sdk.impl.backend.q0_2
import ru.webim.android.sdk.impl.backend.r_2

class ChatFragment : BaseChatDialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated and handleMessage, so touching it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChatBinding
    /**
     * Scoped to the fragment, so it survives view recreation; its messages are observed in
     * onViewCreated.
     */
    val viewModel: ChatViewModel by viewModels()

    /**
     * A single ConcatAdapter for the whole chat; because handleMessage appends one child adapter
     * per message, the item order is the arrival order.
     */
    @JvmField
    val adapter: ConcatAdapter = ConcatAdapter(ConcatAdapter.Config.DEFAULT)
    /**
     * Null until onCreateView assigns the built session; the lifecycle methods check for null and
     * the send button uses a safe cast, while onKeyBoardButtonClicked uses !! and throws if it is
     * called earlier.
     */
    var session: n_2? = null

    /**
     * Called by KeyboardAdapter with the button text and the keyboard message's currentChatId,
     * which arrives here as requestMessageID; builds an h0_2 request with a fresh client-side id
     * and puts it on the queue i of the actions object's loop a.
     */
    private fun onKeyBoardButtonClicked(message: String, requestMessageID: String) {
        val stream = (session!! as e0_2).f
        val clientSideId = z_2.b_2(z_2.a())
        val actionsSource = stream.b
        // The u_2 callback carries the stream and the same clientSideId that the request uses.
        val callback = u_2(stream, null, clientSideId)
        val actions = actionsSource as j0_2
        val request = h0_2(actions, true, message, requestMessageID, callback)
        val requestLoop = actions.a
        try {
            requestLoop.i.put(request)
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Picks a child adapter by message type, adds the message to it and appends it; types not
     * listed fall to else and add nothing, but the list still scrolls.
     */
    fun handleMessage(message: c_2) {
        when (message.type) {
            c_2.ChatMessageType.OPERATOR -> {
                adapter.addAdapter(OperatorAdapter().apply {
                    messages.add(message)
                    notifyDataSetChanged()
                })
            }
            c_2.ChatMessageType.VISITOR -> {
                adapter.addAdapter(UserAdapter().apply {
                    messages.add(message)
                    notifyDataSetChanged()
                })
            }
            c_2.ChatMessageType.KEYBOARD -> {
                adapter.addAdapter(KeyboardAdapter(::onKeyBoardButtonClicked, message.currentChatId).apply {
                    // The keyboard is cast to o_2.f_2 and its a field is walked as rows of
                    // buttons, flattened row by row; for example, a keyboard of 2 rows with 3
                    // buttons each yields six buttons in row order.
                    val attribute = message.keyboard?.let { it as o_2.f_2 }
                    attribute?.a?.forEach { it.forEach { button -> this.buttons.add(button) } }
                    if (message.keyboard != null) {
                    }
                    notifyDataSetChanged()
                })
            }
            c_2.ChatMessageType.INFO -> {
                adapter.addAdapter(InfoAdapter().apply {
                    messages.add(message)
                    notifyDataSetChanged()
                })
            }
            else -> {
            }
        }

        // Scrolls to adapter.itemCount, the total of items across all child adapters, after every
        // call, including calls for ignored types.
        binding.chatRV.scrollToPosition(adapter.itemCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DEFAULT_VALUE is 0, which is DialogFragment.STYLE_NORMAL, combined with the app's dialog
        // theme; the style is set here because it must be set before the dialog is created.
        setStyle(DEFAULT_VALUE, R.style.DktTheme_Dialog)
    }

    /**
     * Each call builds a new session and a new tracker and overwrites the session field.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChatBinding.inflate(inflater, container, false)
        val view = binding.root

        // Builds the Webim session of the chat account
        val pushProvider = j_2.NONE
        val context = requireContext()
        // Only SERVER log entries are enabled, at VERBOSE level, and they are routed to ChatLogger
        // through the shared logger p0_2.f.
        val logEntities = arrayOf(l_2.SERVER)
        val log = p0_2.f
        log.e = HashSet(Arrays.asList(*logEntities))
        log.a_5 = ChatLogger.INSTANCE
        log.b = k_2.VERBOSE
        // The Handler and the session need a Looper on the current thread; onCreateView runs on
        // the main thread, which has one.
        if (Looper.myLooper() == null) {
            throw RuntimeException("The Thread on which Webim session creates should have attached android.os.Looper object.")
        }
        // Opens the encrypted preferences through e0_2.c; only GeneralSecurityException and
        // IOException lead to an error log and a fallback to plain private preferences, and any
        // other exception is rethrown.
        val preferences: SharedPreferences = try {
            e0_2.c(context, "ru.webim.android.sdk.visitor.anonymous-enc")
        } catch (e: Exception) {
            if (e !is GeneralSecurityException && e !is IOException) {
                throw e
            }
            p0_2.f.c(
                "Error while opening EncryptedSharedPreferences: " + e.message,
                k_2.ERROR,
                l_2.SERVER
            )
            context.getSharedPreferences("com.webimapp.android.sdk.visitor.anonymous", Context.MODE_PRIVATE)
        }
        // A stored account name that differs from account-name triggers e0_2.b on the preferences;
        // a missing value skips that call.
        val previousAccount = preferences.getString("previous_account", null)
        if (previousAccount != null && previousAccount != "account-name") {
            e0_2.b(context, preferences)
        }
        // Saved after the check, so the next run compares against this account.
        preferences.edit().putString("previous_account", "account-name").apply()
        // A stored visitor_ext is passed to m_2 and then e0_2.b runs; if m_2 throws, the exception
        // is swallowed and e0_2.b is skipped.
        val visitorFields = preferences.getString("visitor_ext", null)
        if (visitorFields != null) {
            try {
                m_2(visitorFields)
                e0_2.b(context, preferences)
            } catch (e: Exception) {
            }
        }
        // When ii.f_2.a(visitorFields, null) returns false, the stored visitor, session_id and
        // page_id are removed and visitor_ext is cleared.
        if (!ii.f_2.a(visitorFields, null)) {
            preferences.edit().remove("visitor").remove("session_id").remove("page_id")
                .putString("visitor_ext", null).apply()
        }
        val serverUrl = String.format("https://%s.webim.ru", "account-name")
        // Handler() binds to the Looper of the current thread, which the check above requires.
        val handler = Handler()
        val pageId = preferences.getString("page_id", null)
        val authToken = preferences.getString("auth_token", null)
        // Both mappers are built before the client exists, so their field b is assigned the
        // urlCreator afterwards.
        val historyMessageMapper: ii.l_2.a_2 = ii.l_2.d_2(serverUrl, null)
        val currentChatMessageMapper: ii.l_2.a_2 = ii.l_2.c_2(serverUrl, null)
        val destroyer = e0_2.m_2(context, preferences)
        val accessChecker = e0_2.b_2(Thread.currentThread(), destroyer)
        val deltaCallback = e0_2.c_2(currentChatMessageMapper, historyMessageMapper, preferences, null)
        // The n0_2 builder is filled field by field; c, h, e, i, p, g and d are checked for null
        // below, and the rest may stay null.
        val clientBuilder = n0_2()
        clientBuilder.c = serverUrl
        clientBuilder.h = "mobile"
        clientBuilder.a = null
        clientBuilder.q = null
        clientBuilder.e = deltaCallback
        clientBuilder.o = e0_2.n_2(preferences, null)
        clientBuilder.g = e0_2.d_2(destroyer, e0_2.e_2(null, null), null, null)
        clientBuilder.r = preferences.getString("visitor", null)
        clientBuilder.k = null
        clientBuilder.j = null
        clientBuilder.n = preferences.getString("session_id", null)
        // A stored page_id together with auth_token becomes the value b that is given to both
        // request loops; without a page_id it is null.
        clientBuilder.b = if (pageId != null) ru.webim.android.sdk.impl.backend.b_2(pageId, authToken) else null
        clientBuilder.d = e0_2.f_2(destroyer, handler, null)
        clientBuilder.i = "android"
        clientBuilder.p = "Android Client"
        clientBuilder.l = pushProvider
        clientBuilder.m = null
        // The guid lives in its own preferences file: it is generated once from a random UUID and
        // reused by every later session.
        val guidPreferences = context.getSharedPreferences("ru.webim.android.sdk.guid", Context.MODE_PRIVATE)
        var guid = guidPreferences.getString("guid", null)
        if (guid == null) {
            guid = "" + UUID.randomUUID().toString()
            guidPreferences.edit().putString("guid", guid).apply()
        }
        clientBuilder.f = guid
        clientBuilder.s = null
        clientBuilder.t = null
        clientBuilder.u = null
        clientBuilder.v = null
        // With the values assigned above, all of these fields are non-null, so both checks pass.
        val baseUrl = clientBuilder.c
        if (baseUrl == null || clientBuilder.h == null || clientBuilder.e == null || clientBuilder.i == null ||
            clientBuilder.p == null || clientBuilder.g == null
        ) {
            throw IllegalStateException("baseUrl, location, deltaCallback, platform, title and errorListener must be set to non-null value.")
        }
        if (clientBuilder.d == null) {
            throw IllegalStateException("callbackExecutor must be set to non-null value.")
        }
        // Both APIs use the same base URL: deltaApi is built with flag true and no extra settings,
        // and actionsApi with flag false and the builder fields t and u, both null here.
        val deltaApi: q0_2 = n0_2.a(baseUrl, true, null, null)
        val actionsApi: q0_2 = n0_2.a(clientBuilder.c, false, clientBuilder.t, clientBuilder.u)
        // Both a_2 loops share the executor d and g, which the message above calls errorListener,
        // and each gets b; both loops go to the delta loop and to j0_2.
        val actionRequestLoop = ru.webim.android.sdk.impl.backend.a_2(clientBuilder.d, clientBuilder.g)
        actionRequestLoop.j = clientBuilder.b
        val backgroundRequestLoop = ru.webim.android.sdk.impl.backend.a_2(clientBuilder.d, clientBuilder.g)
        backgroundRequestLoop.j = clientBuilder.b
        val deltaLoop = r_2(
            clientBuilder.e,
            n0_2.a_2(clientBuilder.o, actionRequestLoop, backgroundRequestLoop, null),
            clientBuilder.d, clientBuilder.g, deltaApi, clientBuilder.i, clientBuilder.p, clientBuilder.h,
            clientBuilder.a, clientBuilder.q, clientBuilder.k, clientBuilder.j, clientBuilder.f, clientBuilder.s,
            clientBuilder.l, clientBuilder.m, clientBuilder.r, clientBuilder.n, clientBuilder.b, clientBuilder.v
        )
        val actions = j0_2(actionsApi, actionRequestLoop, backgroundRequestLoop)
        // The client holds the loops that onResume and onPause reach as its fields b, c and d.
        val client = n0_2.b_2(actionRequestLoop, deltaLoop, backgroundRequestLoop, actions, null)
        val urlCreator = ii.c_2(client, serverUrl)
        historyMessageMapper.b = urlCreator
        currentChatMessageMapper.b = urlCreator
        var historyDbName = preferences.getString("history_db_name", null)
        var historyDbPassword = preferences.getString("history_db_password", null)
        // If either value is missing, both are regenerated: the name is webim_ plus a z_2.a() id
        // plus .db, and the password is a random UUID; later runs reuse them.
        if (historyDbName == null || historyDbPassword == null) {
            val editor = preferences.edit()
            historyDbName = "webim_" + z_2.a() + ".db"
            val nameEditor = editor.putString("history_db_name", historyDbName)
            historyDbPassword = UUID.randomUUID().toString()
            nameEditor.putString("history_db_password", historyDbPassword).apply()
        }
        val historyMetaInfo: e0_2.g_2 = e0_2.j_2(preferences, null)
        val historyStorage = y_2(
            context, handler, historyDbName, serverUrl,
            preferences.getBoolean("history_ended", false), urlCreator,
            preferences.getLong("read_before_timestamp", -1L), historyDbPassword
        )
        // A stored history_major_version other than 13, including -1 when it is absent, clears
        // history_revision and history_ended and stores 13.
        if (preferences.getInt("history_major_version", -1) != 13) {
            preferences.edit().remove("history_revision").remove("history_ended")
                .putInt("history_major_version", 13).apply()
        }
        val messageHolder = ii.n_2(
            accessChecker,
            e0_2.k_2(actions, historyMessageMapper, historyMetaInfo, null),
            historyStorage,
            historyMetaInfo.b()
        )
        val stream = t_2(
            serverUrl, currentChatMessageMapper, ii.l_2.f_2(serverUrl, urlCreator), ii.l_2.e_2(serverUrl),
            a0_2(), accessChecker, actions, messageHolder, h_2(handler, actions), m_2(preferences)
        )
        val historyPoller = e0_2.h_2(destroyer, historyMessageMapper, actions, messageHolder, handler, historyMetaInfo, null)
        // The client and the history poller are registered in the destroyer's list a, wrapped in
        // c0_2 and d0_2.
        destroyer.a.add(c0_2(client))
        destroyer.a.add(d0_2(historyPoller))
        val webimSession = e0_2(accessChecker, destroyer, client, historyPoller, stream, null)
        // deltaCallback was built before the stream, holder, session and poller existed, so its
        // fields f, g, h and d are filled only now.
        deltaCallback.f = stream
        deltaCallback.g = messageHolder
        deltaCallback.h = webimSession
        deltaCallback.d = historyPoller
        p0_2.f.c("Specified Webim server \u2013 $serverUrl", k_2.DEBUG, l_2.SERVER)
        session = webimSession

        val sessionStream: t_2 = webimSession.f
        // The tracker receives the session's stream f and a ChatMessageListener bound to this
        // fragment; the tracker is not stored here.
        ChatMessageTracker(sessionStream, ChatMessageListener(this))

        return view
    }

    override fun onDestroy() {
        val currentSession = session
        if (currentSession != null) {
            val sessionImpl = currentSession as e0_2
            // Calls a() on the session and a() on its c object only while the flag b of c is
            // false.
            if (!(sessionImpl.c as e0_2.m_2).b) {
                sessionImpl.a()
                (sessionImpl.c as e0_2.m_2).a()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        val currentSession = session
        if (currentSession != null) {
            val sessionImpl = currentSession as e0_2
            // Same guard as onDestroy; then calls d() on the client's three loops, c() on the
            // history poller d, and a() on the optional poller e.
            if (!(sessionImpl.c as e0_2.m_2).b) {
                sessionImpl.a()
                // These d() and c() calls undo the f() calls and history polling started in
                // onResume.
                val client = sessionImpl.b as n0_2.b_2
                client.c.d()
                client.b.d()
                client.d.d()
                sessionImpl.d.c()
                val sessionPoller = sessionImpl.e
                if (sessionPoller != null) {
                    sessionPoller.a()
                }
            }
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            toolbar.setNavigationOnClickListener {
                dismiss()
            }
            // Sends the text through the stream f with a new z_2.a() id; if session is not an
            // e0_2, nothing is sent, but the field is still cleared.
            sendMessageBT.setOnClickListener {
                (session as? e0_2)?.f?.a(textMessageET.text.toString(), z_2.a())
                textMessageET.text.clear()
            }

            chatRV.layoutManager = LinearLayoutManager(requireContext())
            chatRV.adapter = adapter
        }

        // Every item of each emitted list goes to handleMessage, which appends a new adapter for
        // each, so a list that is emitted again adds its items again.
        viewModel.messages.observe(viewLifecycleOwner) { list ->
            list.forEach {
                handleMessage(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the session, unless it is destroyed: starts the request loops once and restarts
        // history polling
        val currentSession = session
        if (currentSession != null && !((currentSession as e0_2).c as e0_2.m_2).b) {
            val sessionImpl = currentSession as e0_2
            sessionImpl.a()
            val client = sessionImpl.b as n0_2.b_2
            // The flag g records that h() has run on the three loops, so h() runs once per session
            // while f() runs on every resume.
            if (!sessionImpl.g) {
                client.c.h()
                client.b.h()
                client.d.h()
                sessionImpl.g = true
            }
            client.c.f()
            client.b.f()
            client.d.f()
            val historyPoller = sessionImpl.d
            historyPoller.c()
            historyPoller.h = true
            val uptimeMillis = SystemClock.uptimeMillis()
            val lastPollTime = historyPoller.j
            // If more than 60000 ms of uptime have passed since j, e() runs at once with k and g;
            // otherwise, unless l is set, an i0_2 task for revision k is posted for j plus 60000.
            // For example, j = 100000 at uptime 130000 gives 30000 ms elapsed, so the task is
            // posted for uptime 160000.
            if (uptimeMillis - lastPollTime > 60000L) {
                historyPoller.e(historyPoller.k, historyPoller.g)
            } else if (!historyPoller.l) {
                val pollHandler = historyPoller.e
                val lastRevision = historyPoller.k
                val pollTask = i0_2(historyPoller, lastRevision)
                historyPoller.i = pollTask
                pollHandler.postAtTime(pollTask, lastPollTime + 60000L)
            }
            // For the optional poller e, a() is called first, then a new k0_2 task is stored in f
            // and posted at once on its handler b.
            val sessionPoller = sessionImpl.e
            if (sessionPoller != null) {
                sessionPoller.a()
                val task = k0_2(sessionPoller)
                sessionPoller.f = task
                sessionPoller.b.post(task)
            }
        }
    }

    companion object {
        /**
         * Passed to setStyle as the dialog style.
         */
        const val DEFAULT_VALUE = 0
    }
}
