package com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult;

import com.google.gson.annotations.SerializedName;
import com.alrorex.android.tracker.navigation.chat.model.NewMessageResult.Chattable;

/**
 * One chat message. It is the device's own when chattable_id equals the stored "device_id".
 */
public class Message {

    @SerializedName("id")
    private String mId = "-";

    @SerializedName("chattable_id")
    private String mChattableId = "-";

    @SerializedName("content")
    private String mContent = "-";

    @SerializedName("created_at")
    private String mCreatedAt = "-";

    @SerializedName("chattable")
    private Chattable mChattable;

    public String getContent() {
        return mContent;
    }

    public String getChattableId() {
        return mChattableId;
    }

    /**
     * The sender's email for a user, its name for a device, "-" when the message has no sender.
     */
    public String getSenderName() {
        if (mChattable == null || mChattable.getSenderName() == null) {
            return "-";
        }
        return mChattable.getSenderName();
    }
}
