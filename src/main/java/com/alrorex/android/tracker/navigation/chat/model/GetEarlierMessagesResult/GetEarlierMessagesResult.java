/*
 * Holds what Gson reads from a page reply: the api status, the page's messages and the meta with
 * its pagination; GetMessagesResult extends it with the chat id.
 */
package com.alrorex.android.tracker.navigation.chat.model.GetEarlierMessagesResult;

import com.google.gson.annotations.SerializedName;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.Message;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.Meta;

import java.util.ArrayList;

/**
 * Body of chat/messages: one older page of messages (oldest first within the page).
 */
public class GetEarlierMessagesResult {

    @SerializedName("status")
    private int mStatus;

    /**
     * Null when the reply has no data, a case ChatPresenter checks before use.
     */
    @SerializedName("data")
    private ArrayList<Message> mData;

    @SerializedName("meta")
    private Meta mMeta;

    public int getStatus() {
        return mStatus;
    }

    public ArrayList<Message> getData() {
        return mData;
    }

    public Meta getMeta() {
        return mMeta;
    }
}
