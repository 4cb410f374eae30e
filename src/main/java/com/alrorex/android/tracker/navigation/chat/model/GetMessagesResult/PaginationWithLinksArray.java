package com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pagination whose "links" is a JSON array (empty when there is no other page). A value the JSON
 * does not give stays -1.
 */
public class PaginationWithLinksArray {

    @SerializedName("total")
    private int mTotal = -1;

    @SerializedName("count")
    private int mCount = -1;

    @SerializedName("per_page")
    private int mPerPage = -1;

    @SerializedName("current_page")
    private int mCurrentPage = -1;

    @SerializedName("total_pages")
    private int mTotalPages = -1;

    @SerializedName("links")
    private List<Links> mLinks;

    public int getTotal() {
        return mTotal;
    }

    public int getCount() {
        return mCount;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public List<Links> getLinks() {
        return mLinks;
    }
}
