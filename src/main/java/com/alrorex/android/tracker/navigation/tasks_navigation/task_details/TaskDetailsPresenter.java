/*
 * Holds the task for the details screen and posts its status changes to the server. The
 * constructor wires the presenter and the view together by passing itself to setPresenter.
 * updateStatus sends the task id, the "imei" value from the default SharedPreferences and the new
 * status through the tasks API asynchronously. It wraps the call in the view's loading callbacks,
 * and only after a success result does it write the status into the held task and tell the view
 * what to do next.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.task_details;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.BasicResult;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;
import com.alrorex.android.tracker.network.NetworkManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskDetailsPresenter implements TaskDetailsContract.Presenter {

    private static final String TAG = TaskDetailsPresenter.class.getSimpleName();
    private final TaskDetailsContract.View mView;
    private final SharedPreferences mPreferences;
    private final Context mContext;
    /**
     * Set by the fragment from its arguments and handed back to it as the same object, so
     * setStatus here shows up in the fragment's next getTask.
     */
    private Task mTask;

    public TaskDetailsPresenter(Context context, TaskDetailsContract.View view) {
        mContext = context;
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        // Gives the view this presenter before anything else uses it, and the fragment's onCreate
        // relies on that having happened.
        mView.setPresenter(this);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void setTask(Task task) {
        mTask = task;
    }

    @Override
    public Task getTask() {
        return mTask;
    }

    @Override
    public void updateStatus(String status) {
        if (status.equals("-")) {
            Log.e(TAG, "updateStatus: status == null");
            mView.onError(R.string.error_happened);
            return;
        }

        mView.onLoadingStarted();
        NetworkManager.getTasksApi(mContext)
                .updateTaskStatus(getTask().getId(), mPreferences.getString("imei", ""), status)
                .enqueue(new Callback<BasicResult>() {
                    @Override
                    public void onResponse(Call<BasicResult> call,
                                           Response<BasicResult> response) {
                        if (response.isSuccessful()) {
                            BasicResult result = response.body();
                            // A 2xx reply still counts as a failure unless the body is present and
                            // its status equals NetworkManager.SUCCESS.
                            if (result == null ||
                                    result.getStatus() != NetworkManager.SUCCESS) {
                                Log.d(TAG, "onResponse: result=null");
                                mView.onLoadingFinished();
                                mView.onError(R.string.error_happened);
                                return;
                            }
                            // The status changes locally only after the server confirms. For
                            // example, posting '2' relabels the buttons to fail/complete, and
                            // posting '1' or '3' sends the view back.
                            mTask.setStatus(status);
                            switch (status) {
                                case "2":
                                    mView.handleBottomButtonsStates();
                                    break;
                                case "1":
                                case "3":
                                    mView.onTaskFailed();
                                    break;
                            }
                            // Loading is ended on every path: a success, a failed result, an error
                            // response or a network failure.
                            mView.onLoadingFinished();
                        } else {
                            Log.e(TAG, "onResponse: statusCode=" + response.code() +
                                    ", errorBody=" + response.errorBody());
                            mView.onLoadingFinished();
                            mView.onError(R.string.error_happened);
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResult> call,
                                          Throwable throwable) {
                        Log.e(TAG, "onFailure: error=" + throwable.getMessage());
                        mView.onLoadingFinished();
                        // Transport failures show a network message rather than the generic error.
                        mView.onError(R.string.check_network_connection);
                    }
                });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }
}
