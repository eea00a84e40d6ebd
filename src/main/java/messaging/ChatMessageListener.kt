/*
 * Passes each added message straight to the chat fragment's handleMessage, on whatever thread the
 * SDK calls the listener.
 */
package messaging

import app.chat.api.ChatSession
import ru.torrodex.mobileapp.presentation.ui.profile.chat.ChatFragment
import ru.webim.android.sdk.MessageListener

/**
 * Shows each message the chat stream adds on the chat screen, in the order they come.
 */
class ChatMessageListener(val fragment: ChatFragment) : MessageListener {

    override fun onMessageAdded(before: ChatSession?, message: ChatSession) {
        fragment.handleMessage(message)
    }
}
