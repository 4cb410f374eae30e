/*
 * Defines the contract for the navigation screen. The View side lists the callbacks the activity
 * implements for tab selection, toolbar visibility, task completion and submission, map refresh
 * and closing. The Presenter side adds a selected-tab setter to the BasePresenter lifecycle.
 */
package com.alrorex.android.tracker.navigation;

import com.alrorex.android.tracker.base.BasePresenter;
import com.alrorex.android.tracker.base.BaseView;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;

public interface NavigationContract {

    interface View extends BaseView<NavigationContract.Presenter> {
        void onFilterClicked();

        void onMapSelected();

        void onTasksListSelected();

        void onChatSelected();

        void onSettingsSelected();

        void showToolbar();

        void hideToolbar();

        void closeApp();

        void onTaskCompleted(Task item);

        void onTaskSubmitted();

        void onChanged(boolean isChanged);
    }

    interface Presenter extends BasePresenter {
        void setSelectedTab(int selectedTab);
    }
}
