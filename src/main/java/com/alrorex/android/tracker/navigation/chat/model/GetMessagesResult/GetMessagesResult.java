package com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult;

import com.google.gson.annotations.SerializedName;
import com.alrorex.android.tracker.navigation.chat.model.GetEarlierMessagesResult.GetEarlierMessagesResult;

/**
 * Body of chat/init: the chat id and the newest page of messages (oldest first within the page).
 */
public class GetMessagesResult extends GetEarlierMessagesResult {

    @SerializedName("chat_id")
    private String mChatId = "-";

    public String getChatId() {
        return mChatId;
    }
}
