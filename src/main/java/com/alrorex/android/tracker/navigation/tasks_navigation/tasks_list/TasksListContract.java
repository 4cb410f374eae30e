/*
 * Declares the presenter and view roles for the task list screen. The presenter holds four task
 * lists split by status (open, in progress, failed, completed), loads data with a pull method code
 * and reports a download status. It also supplies filter names and values for a choice dialog. The
 * view reacts to loading start and finish, filter choices and refreshes, and rebuilds or hides the
 * lists.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list;

import com.alrorex.android.tracker.base.BasePresenter;
import com.alrorex.android.tracker.base.BaseView;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;

import java.util.ArrayList;

/**
 * This specifies the contract between the view and the presenter.
 */

public interface TasksListContract {
    interface Presenter extends BasePresenter {
        void getData(int pullMethod);

        int getDownloadStatus();

        ArrayList<Task> getOpenTasksList();

        void setOpenTasksList(ArrayList<Task> openTasksList);

        ArrayList<Task> getInProgressTasksList();

        void setInProgressTasksList(ArrayList<Task> inProgressTasksList);

        ArrayList<Task> getFailedTasksList();

        void setFailedTasksList(ArrayList<Task> failedTasksList);

        ArrayList<Task> getCompletedTasksList();

        void setCompletedTasksList(ArrayList<Task> completedTasksList);

        /**
         * Read by index together with getAvailableFilterNames, so both lists must have the same
         * length and order.
         */
        ArrayList<Integer> getAvailableFilterValues();

        ArrayList<String> getAvailableFilterNames();
    }

    interface View extends BaseView<Presenter> {
        void onLoadingStarted(int pullMethod);

        void onLoadingFinished(int downloadStatus, int pullMethod);

        void onFilterSelected(String statusNumber);

        void showLists();

        void filterLists();

        void onRefresh();

        void onFilterClicked();
    }
}
