/*
 * Keeps the device's chat as one list of messages, oldest first, and fills it from the chat api,
 * using the stored "imei" preference as the key. getMessages and reloadMessages replace the list
 * with the newest page and take the chat id and pagination from it, while getEarlierMessages puts
 * the next older page in front, chosen through getNextPage. Each load through loadPage tells the
 * view it has started, then records a status number in mDownloadStatus and passes it on together
 * with the caller's listStatus. sendMessage posts to the held chat id and, on success, reloads the
 * newest page before ending the sending state. Once onDestroyed has been called, every callback
 * returns without touching the view or the list.
 */
package com.alrorex.android.tracker.navigation.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.chat.model.GetEarlierMessagesResult.GetEarlierMessagesResult;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.GetMessagesResult;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.Message;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.PaginationWithLinksObject;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.BasicResult;
import com.alrorex.android.tracker.network.NetworkManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the chat screen. It loads the newest page of the device's chat, older pages on
 * request, sends new messages, and reports each download to the view as a status number.
 */
public class ChatPresenter implements ChatContract.Presenter {
    private static final String TAG = ChatPresenter.class.getSimpleName();

    private final Context mContext;
    /**
     * Default shared preferences; "imei" is read again on every request, so a value changed
     * elsewhere applies to the next call.
     */
    private final SharedPreferences mPreferences;
    private final ChatContract.View mView;

    // Oldest message first, the newest at the end.
    private ArrayList<Message> mList = new ArrayList<>();
    /**
     * Overwritten by each newest page; sendMessage posts with "-" until a page has loaded.
     */
    private String mChatId = "-";
    // null until a page has been loaded.
    private PaginationWithLinksObject mPagination = null;

    // download status: 0 started, 1 messages found, 2 error response, 3 request failed, 4 no messages
    private int mDownloadStatus = -1;
    // Set once the view is destroyed, so late responses no longer reach it.
    private boolean mIsDestroyed = false;

    public ChatPresenter(Context context, ChatContract.View view) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A null view fails here with the given message; registering at once gives the view its
        // presenter as soon as this is built.
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mView.setPresenter(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroyed() {
        // Only sets the flag: requests already queued still complete, but their callbacks then
        // return early.
        mIsDestroyed = true;
    }

    @Override
    public ArrayList<Message> getList() {
        // The live list, not a copy; getEarlierMessages and setNewestPage replace it with another
        // instance instead of changing it, so a reference taken earlier keeps its old contents.
        return mList;
    }

    @Override
    public void getMessages(final int listStatus) {
        // Marks a download as under way; getDownloadStatus returns 0 until loadPage reports an
        // outcome.
        mDownloadStatus = 0;
        loadPage(NetworkManager.getChatApi(mContext)
                .getMessages(mPreferences.getString("imei", "-")), listStatus, this::setNewestPage);
    }

    @Override
    public void getEarlierMessages(final int listStatus) {
        // Requests page getNextPage(), e.g. page 3 when the current page is 2 and a next link is
        // held; the lambda runs only on a successful api status.
        loadPage(NetworkManager.getChatApi(mContext)
                        .getEarlierMessages(mPreferences.getString("imei", "-"), getNextPage()),
                listStatus, result -> {
                    // The page is older than everything held, so it goes first.
                    ArrayList<Message> list = new ArrayList<>();
                    if (result.getData() != null) {
                        list.addAll(result.getData());
                    }
                    // Example: held [m5, m6] and an older page [m3, m4] give [m3, m4, m5, m6].
                    list.addAll(mList);
                    mList = list;
                    // When the page brings no pagination, the previous one stays, and with it the
                    // previous page numbers.
                    if (result.getMeta() != null &&
                            result.getMeta().getPagination() != null) {
                        mPagination = result.getMeta().getPagination();
                    } else {
                        Log.e(TAG, "getEarlierMessages: onResponse: pagination == null");
                    }
                });
    }

    /**
     * Carries the part of a successful load that differs between the newest page and an older one.
     */
    private interface PageHandler<T> {
        void onPage(T result);
    }

    /**
     * Loads one page of messages, hands a successful result to onPage and reports the download to
     * the view: 1 messages held, 2 error response, 3 request failed, 4 no messages.
     */
    private <T extends GetEarlierMessagesResult> void loadPage(Call<T> call, final int listStatus,
                                                               final PageHandler<T> onPage) {
        // Reported before the request is queued, with the same listStatus later given to
        // onLoadingFinished so the view can tell which load ended.
        mView.onLoadingStarted(listStatus);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A response after onDestroyed reaches neither the view nor the list.
                if (mIsDestroyed) {
                    return;
                }
                if (response.isSuccessful()) {
                    T result = response.body();
                    // A null body and a status other than NetworkManager.SUCCESS both count as an
                    // error response, status 2.
                    if (result != null && result.getStatus() == NetworkManager.SUCCESS) {
                        onPage.onPage(result);
                        // Judged on the whole list after onPage: an empty older page still gives 1
                        // when messages are held, and 4 comes only from an empty list.
                        reportDownload(mList.size() > 0 ? 1 : 4, listStatus);
                    } else { // request successful, but api error in response
                        Log.e(TAG, "loadPage: onResponse: result == null || status != 1");
                        reportDownload(2, listStatus);
                    }
                } else { // request failed
                    Log.e(TAG, "loadPage: onResponse: statusCode=" + response.code() +
                            ", errorBody=" + response.errorBody());
                    // HTTP error replies share status 2 with api errors; only a transport failure
                    // in onFailure gives 3.
                    reportDownload(2, listStatus);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (mIsDestroyed) {
                    return;
                }
                Log.e(TAG, "loadPage: onFailure: error=" + t.getMessage());
                reportDownload(3, listStatus);
            }
        });
    }

    @Override
    public void handleNextPageIfItExists(String error) {
        // Example: current page 1 with a next link gives next page 2, so page 2 loads with
        // listStatus 2; without pagination both are 1 and the error is shown instead.
        if (getCurrentPage() < getNextPage()) {
            getEarlierMessages(2);
        } else {
            mView.onError(error);
        }
    }

    @Override
    public void sendMessage(String message) {
        // Null, empty or whitespace-only text is dropped before the view enters its sending state,
        // so no onSendingFinished is owed for it.
        if (message == null || message.trim().isEmpty()) {
            Log.e(TAG, "sendMessage: message is empty");
            return;
        }

        // Each path after this ends with onSendingFinished, on success through reloadMessages,
        // unless the presenter is destroyed first.
        mView.onSendingStarted();
        String imeiNumber = mPreferences.getString("imei", "-");
        NetworkManager.getChatApi(mContext)
                .sendMessage(imeiNumber, message, mChatId)
                .enqueue(new Callback<BasicResult>() {
                    @Override
                    public void onResponse(Call<BasicResult> call,
                                           Response<BasicResult> response) {
                        if (mIsDestroyed) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            BasicResult result = response.body();
                            if (result != null && result.getStatus() == NetworkManager.SUCCESS) {
                                // The sending state ends once the list holds the new message.
                                reloadMessages();
                            } else {
                                Log.e(TAG, "sendMessage: onResponse: result == null || status != 1");
                                mView.onSendingFinished();
                                mView.onError(R.string.error_happened);
                            }
                        } else {
                            Log.e(TAG, "sendMessage: onResponse: statusCode=" + response.code() +
                                    ", errorBody=" + response.errorBody());
                            mView.onSendingFinished();
                            mView.onError(R.string.error_happened);
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResult> call, Throwable t) {
                        if (mIsDestroyed) {
                            return;
                        }
                        Log.e(TAG, "sendMessage: onFailure: error=" + t.getMessage());
                        mView.onSendingFinished();
                        mView.onError(R.string.check_network_connection);
                    }
                });
    }

    /**
     * Loads the newest page again after a message was sent, without any loading views, and ends
     * the sending state.
     */
    private void reloadMessages() {
        String imeiNumber = mPreferences.getString("imei", "-");
        NetworkManager.getChatApi(mContext)
                .getMessages(imeiNumber)
                .enqueue(new Callback<GetMessagesResult>() {
                    @Override
                    public void onResponse(Call<GetMessagesResult> call,
                                           Response<GetMessagesResult> response) {
                        if (mIsDestroyed) {
                            return;
                        }
                        // Ends the sending state whatever the reply, before any data or error is
                        // shown.
                        mView.onSendingFinished();
                        if (response.isSuccessful()) {
                            GetMessagesResult result = response.body();
                            if (result != null && result.getStatus() == NetworkManager.SUCCESS) {
                                setNewestPage(result);
                                // Status 1 means the view already shows a list, so a change notice
                                // is enough; any other status goes through reportDownload with
                                // listStatus 0, which sets 1 or 4.
                                if (mDownloadStatus == 1) {
                                    mView.onDataChanged();
                                } else { // the list is hidden while there are no messages: show it
                                    reportDownload(mList.size() > 0 ? 1 : 4, 0);
                                }
                            } else {
                                Log.e(TAG, "reloadMessages: onResponse: result == null || status != 1");
                                mView.onError(R.string.error_happened);
                            }
                        } else {
                            Log.e(TAG, "reloadMessages: onResponse: statusCode=" + response.code() +
                                    ", errorBody=" + response.errorBody());
                            mView.onError(R.string.error_happened);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMessagesResult> call, Throwable t) {
                        if (mIsDestroyed) {
                            return;
                        }
                        Log.e(TAG, "reloadMessages: onFailure: error=" + t.getMessage());
                        mView.onSendingFinished();
                        mView.onError(R.string.check_network_connection);
                    }
                });
    }

    /**
     * Keeps the chat id, the pagination and the messages of a chat/init result; the messages
     * replace those held.
     */
    private void setNewestPage(GetMessagesResult result) {
        // Taken from each newest page, so sendMessage always posts to the last chat id received.
        mChatId = result.getChatId();
        // A missing meta clears the pagination, so getCurrentPage and getNextPage both fall back
        // to 1.
        if (result.getMeta() != null) {
            mPagination = result.getMeta().getPagination();
        } else {
            Log.e(TAG, "setNewestPage: meta == null");
            mPagination = null;
        }
        if (result.getData() != null) {
            // The page's own list becomes mList, so the held messages are exactly this page and
            // older pages loaded before are dropped.
            mList = result.getData();
        } else {
            Log.e(TAG, "setNewestPage: data == null");
            mList = new ArrayList<>();
        }
    }

    /**
     * Every load outcome goes through here, so getDownloadStatus matches the view's last report.
     */
    private void reportDownload(int status, int listStatus) {
        mDownloadStatus = status;
        mView.onLoadingFinished(status, listStatus);
    }

    @Override
    public int getCurrentPage() {
        // Page 1 stands in when no pagination is held, which makes getNextPage 1 too, so
        // handleNextPageIfItExists shows its error.
        if (mPagination == null) {
            return 1;
        }
        return mPagination.getCurrentPage();
    }

    @Override
    public int getNextPage() {
        // Only the presence of a next link counts, not its value; the result is the current page
        // plus one, e.g. 3 gives 4, else the current page.
        if (mPagination != null &&
                mPagination.getLinks() != null &&
                mPagination.getLinks().getNext() != null) {
            return getCurrentPage() + 1;
        }
        return getCurrentPage();
    }

    @Override
    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    @Override
    public String getDeviceId() {
        // Read from preferences on each call; "-" when nothing is stored.
        return mPreferences.getString("device_id", "-");
    }
}
