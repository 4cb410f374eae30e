/*
 * Pairs the task details presenter, which keeps the current task and changes its state, with its
 * view. The view shows the task, updates the bottom buttons, shows loading and reacts to accept,
 * decline and failure outcomes. It also receives the task when completion is clicked.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.task_details;

import com.alrorex.android.tracker.base.BasePresenter;
import com.alrorex.android.tracker.base.BaseView;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;

public interface TaskDetailsContract {
    interface Presenter extends BasePresenter {
        void setTask(Task task);

        Task getTask();

        void updateStatus(String newTaskState);
    }

    interface View extends BaseView<Presenter> {

        void onLoadingStarted();

        void onLoadingFinished();

        void showTaskDetails();

        void handleBottomButtonsStates();

        void onTaskAccepted();

        void onTaskDeclined();

        void onTaskFailed();

        void onTaskCompletedClicked(Task task);
    }
}
