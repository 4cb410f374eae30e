/*
 * Keeps the task being signed and sends its signature, with a new status, to the tasks API,
 * reporting progress and outcome back to the view. The constructor registers the presenter on the
 * view, so the presenter must be created before the view's onCreate uses it. updateStatus checks
 * its inputs, then makes an asynchronous PUT request. Every callback path ends loading before it
 * either confirms submission or shows an error.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.take_signature;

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

public class TakeSignaturePresenter implements TakeSignatureContract.Presenter {

    private static final String TAG = "TakeSignaturePresenter";

    /**
     * Used both to read the default shared preferences and to build the tasks API client.
     */
    private final Context mContext;
    private final TakeSignatureContract.View mView;
    private final SharedPreferences mPreferences;

    /**
     * Set by the fragment from its arguments, and null until setTask is called.
     */
    private Task mTask;

    public TakeSignaturePresenter(Context context, TakeSignatureContract.View view) {
        this.mContext = context;
        this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mView.setPresenter(this);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setTask(Task task) {
        this.mTask = task;
    }

    @Override
    public Task getTask() {
        return mTask;
    }

    @Override
    public void updateStatus(String taskId, String status, String base64EncodedSignature) {
        Log.d("photoStringBase", base64EncodedSignature);
        // All three arguments must be non-null, because equals is called on each of them. A "-" in
        // any of them is rejected without a request and without starting the loading indicator.
        if (!status.equals("-") && !base64EncodedSignature.equals("-") && !taskId.equals("-")) {

            mView.onLoadingStarted();

            // The imei comes from default shared preferences and is an empty string if it was
            // never stored.
            NetworkManager.getTasksApi(mContext)
                    .updateTaskStatus(taskId,
                            mPreferences.getString("imei", ""),
                            status,
                            base64EncodedSignature)
                    .enqueue(new Callback<BasicResult>() {
                        @Override
                        public void onResponse(Call<BasicResult> call, Response<BasicResult> response) {
                            // Success needs both an HTTP 2xx code and a body status equal to
                            // NetworkManager.SUCCESS. For example, a 200 response whose body
                            // carries a different status goes to the error branch.
                            if (response.isSuccessful()) {
                                BasicResult result = response.body();
                                if (result != null && result.getStatus() == NetworkManager.SUCCESS) {
                                    mView.onLoadingFinished();
                                    mView.onTaskSubmitted();
                                } else {
                                    Log.d(TAG, "onResponse: result=null");
                                    mView.onLoadingFinished();
                                    mView.onError(R.string.error_happened);
                                }
                            } else {
                                Log.e(TAG, "onResponse: statusCode=" + response.code()
                                        + ", errorBody=" + response.errorBody());
                                mView.onLoadingFinished();
                                mView.onError(R.string.error_happened);
                            }
                        }

                        @Override
                        public void onFailure(Call<BasicResult> call, Throwable error) {
                            // A failure without any response, such as a transport failure, shows
                            // the network connection message instead of the generic error.
                            Log.e(TAG, "onFailure: error=" + error.getMessage());
                            mView.onLoadingFinished();
                            mView.onError(R.string.check_network_connection);
                        }
                    });

        } else {
            Log.e(TAG, "updateStatus: status == null ||" +
                    " base64EncodedSignature == null || taskId == null");
            mView.onError(R.string.error_happened);
        }
    }
}
