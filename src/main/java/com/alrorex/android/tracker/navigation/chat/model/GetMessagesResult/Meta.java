package com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult;

import com.google.gson.annotations.SerializedName;

/**
 * Read by MetaTypeAdapter, which always gives the pagination in its object form.
 */
public class Meta {

    @SerializedName("pagination")
    private PaginationWithLinksObject mPagination;

    public Meta() {
    }

    public PaginationWithLinksObject getPagination() {
        return mPagination;
    }

    public void setPagination(PaginationWithLinksObject pagination) {
        this.mPagination = pagination;
    }
}
