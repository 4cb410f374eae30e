/*
 * Holds one page's numbers and its links object, and can be filled either by Gson through the
 * annotated names or field by field through the setters.
 */
package com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult;

import com.google.gson.annotations.SerializedName;

/**
 * Pagination whose "links" is a JSON object.
 */
public class PaginationWithLinksObject {

    @SerializedName("total")
    private int mTotal;

    @SerializedName("count")
    private int mCount;

    @SerializedName("per_page")
    private int mPerPage;

    /**
     * No default is set, so an absent current_page reads 0, unlike the -1 of
     * PaginationWithLinksArray.
     */
    @SerializedName("current_page")
    private int mCurrentPage;

    @SerializedName("total_pages")
    private int mTotalPages;

    /**
     * Null when no links object is given; ChatPresenter.getNextPage then sees no further page.
     */
    @SerializedName("links")
    private Links mLinks;

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setPerPage(int perPage) {
        this.mPerPage = perPage;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = currentPage;
    }

    public void setTotalPages(int totalPages) {
        this.mTotalPages = totalPages;
    }

    public Links getLinks() {
        return mLinks;
    }

    public void setLinks(Links links) {
        this.mLinks = links;
    }
}
