/*
 * Holds the chat message lists as LiveData; ChatFragment feeds every item of each emitted list
 * into handleMessage.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.api.ChatSession as c_2

class ChatViewModel : ViewModel() {

    val _messages = MutableLiveData<List<c_2>>()
    val messages: LiveData<List<c_2>> = _messages
}
