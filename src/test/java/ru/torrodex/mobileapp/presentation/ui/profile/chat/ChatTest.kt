/*
 * Drives the chat screen under Robolectric: each test opens it from the anonymous block of the
 * profile tab, types into the message field and taps send. The first test checks that an empty
 * send leaves the list unchanged. It also checks that a filled send adds one list row, clears the
 * field and adds one entry to what server.c(null) returns, with the sent text last. The second
 * test makes the same send after stepping the chat's lifecycle cap through STARTED and RESUMED.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.chat

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment
import ru.webim.android.sdk.impl.backend.q0_2

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    @Test
    fun aSentMessageShowsInTheListAndAnEmptyOneIsNotSent() {
        app.activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        app.screen<ProfileFragment>().binding.incAnonymousProfile.writeToChatLyt.performClick()
        val chat = app.screen<ChatFragment>()
        val server = q0_2("https://account-name.webim.ru", false)
        // Both counts are taken before any send, so the checks below need only a rise of one
        // rather than an empty start.
        val kept = server.c(null).size
        val shown = chat.adapter.itemCount
        chat.binding.sendMessageBT.performClick()
        app.waitFor { true }
        assertEquals(shown, chat.adapter.itemCount)

        chat.binding.textMessageET.setText("Где мой заказ?")
        chat.binding.sendMessageBT.performClick()
        app.waitFor { chat.adapter.itemCount == shown + 1 && server.c(null).size == kept + 1 }
        assertEquals("", chat.binding.textMessageET.text.toString())
        // The new row sits at index shown (rows count from zero), so it is scrolled to and waited
        // for before its view holder can be read.
        chat.binding.chatRV.scrollToPosition(shown)
        app.waitFor { chat.binding.chatRV.findViewHolderForAdapterPosition(shown) != null }
        val row = chat.binding.chatRV.findViewHolderForAdapterPosition(shown)!!.itemView
        assertEquals("Где мой заказ?", row.findViewById<TextView>(R.id.textUserTv)!!.text.toString())
        assertEquals("Где мой заказ?", server.c(null).last().text)
    }

    @Test
    fun aMessageIsSentAfterTheChatIsPausedAndResumed() {
        app.activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        app.screen<ProfileFragment>().binding.incAnonymousProfile.writeToChatLyt.performClick()
        val chat = app.screen<ChatFragment>()
        val server = q0_2("https://account-name.webim.ru", false)
        val kept = server.c(null).size
        // Capping at STARTED pauses the resumed chat and RESUMED brings it back; commitNow applies
        // each step at once, in this order.
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
            chat.parentFragmentManager.beginTransaction().setMaxLifecycle(chat, state).commitNow()
        }

        chat.binding.textMessageET.setText("Где мой заказ?")
        chat.binding.sendMessageBT.performClick()
        app.waitFor { server.c(null).size == kept + 1 }
        assertEquals("Где мой заказ?", server.c(null).last().text)
    }
}
