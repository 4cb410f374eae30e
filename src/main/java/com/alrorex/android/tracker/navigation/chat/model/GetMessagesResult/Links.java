package com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult;

import com.google.gson.annotations.SerializedName;

/**
 * Urls of the neighbouring pages; a link the server does not send stays null.
 */
public class Links {

    @SerializedName("previous")
    private String mPrevious;

    @SerializedName("next")
    private String mNext;

    public String getNext() {
        return mNext;
    }
}
