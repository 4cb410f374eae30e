/*
 * Gson builds Task through its implicit no-argument constructor, so the "-" initializers run
 * before fields from the JSON overwrite them; a key that is present with an explicit JSON null
 * sets the field to null, not "-". Status is the only field with a setter.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.model;

import com.google.gson.annotations.SerializedName;

/**
 * One task of the tasks API. A field the JSON lacks keeps its initial "-", which the screens
 * treat as "no value". Status codes: "1" open, "2" in progress, "3" failed, "9" completed.
 */
public class Task {

    @SerializedName("id")
    private String mId = "-";

    @SerializedName("title")
    private String mTitle = "-";

    @SerializedName("comment")
    private String mComment = "-";

    /**
     * Kept as text, so codes are compared as strings, e.g. "9", not 9.
     */
    @SerializedName("status")
    private String mStatus = "-";

    @SerializedName("pickup_address")
    private String mPickupAddress = "-";

    /**
     * The pickup and delivery times are raw strings; nothing here parses or checks them.
     */
    @SerializedName("pickup_time_from")
    private String mPickupTimeFrom = "-";

    @SerializedName("pickup_time_to")
    private String mPickupTimeTo = "-";

    @SerializedName("delivery_address")
    private String mDeliveryAddress = "-";

    @SerializedName("delivery_time_from")
    private String mDeliveryTimeFrom = "-";

    @SerializedName("delivery_time_to")
    private String mDeliveryTimeTo = "-";

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getComment() {
        return mComment;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Accepts any string; it is not checked against the known codes.
     */
    public void setStatus(String status) {
        mStatus = status;
    }

    public String getPickupAddress() {
        return mPickupAddress;
    }

    public String getPickupTimeFrom() {
        return mPickupTimeFrom;
    }

    public String getPickupTimeTo() {
        return mPickupTimeTo;
    }

    public String getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public String getDeliveryTimeFrom() {
        return mDeliveryTimeFrom;
    }

    public String getDeliveryTimeTo() {
        return mDeliveryTimeTo;
    }
}
