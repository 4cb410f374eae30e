package com.alrorex.android.tracker.navigation.chat;

import com.alrorex.android.tracker.base.BasePresenter;
import com.alrorex.android.tracker.base.BaseView;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.Message;

import java.util.ArrayList;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ChatContract {

    // Describes what do you see on screen of ChatFragment
    interface View extends BaseView<Presenter> {

        void showList();

        void onLoadingStarted(int loadingType);

        void onLoadingFinished(int status, int loadingType);

        void onSendingStarted();

        void onSendingFinished();

        void onRefresh();

        void onDataChanged();

        void scrollToBottomOfList();
    }

    // Describes what ChatPresenter can do for ChatFragment
    interface Presenter extends BasePresenter {

        void onDestroyed();

        ArrayList<Message> getList();

        void getMessages(int listStatus);

        void getEarlierMessages(int listStatus);

        void handleNextPageIfItExists(String error);

        void sendMessage(String message);

        int getCurrentPage();

        int getNextPage();

        int getDownloadStatus();

        String getDeviceId();

        void onPause();
    }
}
