package com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of chat/init: the chat id and the newest page of messages (oldest first within the page).
 */
public class GetMessagesResult {

    @SerializedName("status")
    private int mStatus;

    @SerializedName("chat_id")
    private String mChatId = "-";

    @SerializedName("data")
    private ArrayList<Message> mData;

    @SerializedName("meta")
    private Meta mMeta;

    public int getStatus() {
        return mStatus;
    }

    public String getChatId() {
        return mChatId;
    }

    public ArrayList<Message> getData() {
        return mData;
    }

    public Meta getMeta() {
        return mMeta;
    }
}
