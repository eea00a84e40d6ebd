package ru.torrodex.mobileapp.presentation.ui.profile.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.webim.android.sdk.Message

class ChatViewModel : ViewModel() {

    /**
     * Observers of messages receive every list set here.
     */
    val _messages = MutableLiveData<List<Message>>()
    val messages: LiveData<List<Message>> = _messages
}
