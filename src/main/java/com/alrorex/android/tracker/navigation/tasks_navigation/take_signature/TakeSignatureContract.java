/*
 * Pairs the signature screen's presenter, which keeps the current task and sends a status update
 * with a Base64 signature, with its view, which shows loading, handles the clear and submit
 * buttons, and learns when submission succeeds.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.take_signature;

import com.alrorex.android.tracker.base.BasePresenter;
import com.alrorex.android.tracker.base.BaseView;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;

public interface TakeSignatureContract {
    interface Presenter extends BasePresenter {
        void setTask(Task task);

        Task getTask();

        void updateStatus(String taskId, String status, String base64EncodedSignature);
    }

    interface View extends BaseView<Presenter> {

        void onLoadingStarted();

        void onLoadingFinished();

        void onClearClicked();

        void onSubmitClicked();

        void onTaskSubmitted();
    }
}
