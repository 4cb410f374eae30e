/*
 * Declares the view/presenter pair for the tasks navigation screen. The view receives task-flow
 * events (selection, completion, submission, back and filter) plus loading start and finish, while
 * the presenter adds nothing beyond BasePresenter.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation;

import com.alrorex.android.tracker.base.BasePresenter;
import com.alrorex.android.tracker.base.BaseView;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;

public interface TasksNavigationContract {

    interface View extends BaseView<Presenter> {

        void onTaskSelected(Task item);

        void onBackPressed();

        void onTaskCompleted();

        void onTaskSubmitted();

        void onFilterClicked();

        void onLoadingStarted();

        void onLoadingFinished();

    }

    interface Presenter extends BasePresenter {

    }

}
