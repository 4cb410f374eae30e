/*
 * Loads the device's tasks from the tracker API and splits them into four lists by status, for a
 * view that shows them as tabs. The constructor registers this presenter with the view and opens
 * the default shared preferences. getData sends the saved "imei" value in an asynchronous request,
 * then on reply replaces all four lists through the setters before reporting a status code to the
 * view. mDownloadStatus mirrors the last code sent, so the view can read it later through
 * getDownloadStatus. Filter names and values come from two parallel resource arrays.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.TasksListResult;
import com.alrorex.android.tracker.navigation.tasks_navigation.network.TasksApiInterface;
import com.alrorex.android.tracker.network.NetworkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TasksListPresenter implements TasksListContract.Presenter {
    private static final String TAG = TasksListPresenter.class.getSimpleName();

    /**
     * Used for resources, for preferences and to build the API client, and held for the
     * presenter's whole lifetime.
     */
    private final Context mContext;
    private final SharedPreferences mPreferences;
    private final TasksListContract.View mView;

    /**
     * These lists start empty rather than null, so the getters return empty lists before the first
     * successful download. Each successful response replaces them whole rather than appending to
     * them.
     */
    private ArrayList<Task> mOpenTasksList = new ArrayList<>();
    private ArrayList<Task> mInProgressTasksList = new ArrayList<>();
    private ArrayList<Task> mFailedTasksList = new ArrayList<>();
    private ArrayList<Task> mCompletedTasksList = new ArrayList<>();

    // download status: 0 started, 1 tasks found, 2 error response, 3 request failed, 4 no tasks
    int mDownloadStatus = -1;

    public TasksListPresenter(Context context, TasksListContract.View view) {
        mContext = context;
        // The null check runs before setPresenter, so a missing view fails at once with this
        // message instead of a bare NullPointerException on the next line.
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        view.setPresenter(this);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public ArrayList<String> getAvailableFilterNames() {
        // A new mutable list is built on each call, so callers can change it without affecting the
        // resource. Pairing entries by index with getAvailableFilterValues relies on both resource
        // arrays having the same length and order.
        ArrayList<String> filterNames = new ArrayList<>();
        Collections.addAll(filterNames,
                mContext.getResources().getStringArray(R.array.filters_list_names));
        return filterNames;
    }

    @Override
    public ArrayList<Integer> getAvailableFilterValues() {
        // Ints.asList wraps the int[] as a fixed-size boxed view, and copying it gives a resizable
        // list of the declared return type.
        List<Integer> filterValuesList = Ints.asList(
                mContext.getResources().getIntArray(R.array.filters_list_values));
        return new ArrayList<>(filterValuesList);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    /**
     * pullMethod is never sent to the server. It is handed back unchanged to onLoadingStarted and
     * to every onLoadingFinished call, so the view can tell which trigger a result belongs to.
     */
    @Override
    public void getData(final int pullMethod) {
        // -1 means no pull method is given. In that case no request is sent, the download
        // status keeps its previous value, and the view only gets a generic error.
        if (pullMethod != -1) {
            // This is set before the request goes out, so a status query while loading sees 0 and
            // not the previous result.
            mDownloadStatus = 0;
            mView.onLoadingStarted(pullMethod);
            // fetch and sort tasks
            String imeiNumber = mPreferences.getString("imei", "-");
            TasksApiInterface tasksApi = NetworkManager.getTasksApi(mContext);
            // The stored "imei" value is the request's only argument; when none is saved, the "-"
            // default is sent as it is.
            Call<TasksListResult> call = tasksApi.getTasksList(imeiNumber);
            // enqueue does not block the caller, and Retrofit then calls exactly one of onResponse
            // or onFailure.
            call.enqueue(new Callback<TasksListResult>() {
                @Override
                public void onResponse(Call<TasksListResult> call,
                                       Response<TasksListResult> response) {
                    // isSuccessful is true only for HTTP 2xx codes; any other code goes to the
                    // status 2 branch below.
                    if (response.isSuccessful()) {
                        TasksListResult result = response.body();
                        // All three conditions must hold before sorting. A body with a non-success
                        // status or no data ends as status 4, the same code as an empty result.
                        if (result != null && result.getStatus() ==
                                NetworkManager.SUCCESS && result.getData() != null) {
                            // Fresh lists are filled and then swapped in, so an error or failed
                            // request leaves the previous lists untouched.
                            ArrayList<Task> openTasks = new ArrayList<>(),
                                            inProgressTasks = new ArrayList<>(),
                                            failedTasks = new ArrayList<>(),
                                            completedTasks = new ArrayList<>();

                            // sort the data
                            for (Task task : result.getData()) {
                                // Tasks whose status is "-" or any value other than "1", "2", "3"
                                // and "9" match no case and are dropped. For example, statuses 1,
                                // 9 and 5 give one open task, one completed task and nothing for
                                // the 5.
                                if (!task.getStatus().equals("-")) {
                                    switch (task.getStatus()) {
                                        case "1":
                                            openTasks.add(task);
                                            break;

                                        case "2":
                                            inProgressTasks.add(task);
                                            break;

                                        case "3":
                                            failedTasks.add(task);
                                            break;

                                        case "9":
                                            completedTasks.add(task);
                                            break;
                                    }
                                }
                            }

                            // The view reads the new lists back through this presenter's getters.
                            setOpenTasksList(openTasks);
                            setInProgressTasksList(inProgressTasks);
                            setFailedTasksList(failedTasks);
                            setCompletedTasksList(completedTasks);
                            // The tabs are shown before the status is reported, even when all four
                            // lists are empty.
                            mView.showLists(); // show the tabs

                            // Only the tasks that were kept count here, so a response made
                            // entirely of unknown statuses ends as status 4.
                            if (getOpenTasksList().size() > 0
                                    || getInProgressTasksList().size() > 0
                                    || getFailedTasksList().size() > 0
                                    || getCompletedTasksList().size() > 0) { // if there are tasks, successfully sorted
                                mDownloadStatus = 1;
                                mView.onLoadingFinished(1, pullMethod);
                            } else { // success, but there are no tasks for this imei
                                mDownloadStatus = 4;
                                mView.onLoadingFinished(4, pullMethod);
                            }
                        } else { // request successful, but api error in response
                            Log.d(TAG, "onResponse: result=null");
                            mDownloadStatus = 4;
                            mView.onLoadingFinished(4, pullMethod);
                        }
                    } else { // request failed
                        Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" +
                                response.errorBody());
                        // Status 2 marks an HTTP error reply, while status 3 below marks a call
                        // that produced no usable response, such as a network error.
                        mDownloadStatus = 2;
                        mView.onLoadingFinished(2, pullMethod);
                    }
                }

                @Override
                public void onFailure(Call<TasksListResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: error=" + t.getMessage());
                    mDownloadStatus = 3;
                    mView.onLoadingFinished(3, pullMethod);
                }
            });
        } else { // no pull method was given
            Log.e(TAG, "getData: type == null");
            // This branch calls neither onLoadingStarted nor onLoadingFinished.
            mView.onError(R.string.error_happened);
        }
    }

    @Override
    public void setOpenTasksList(ArrayList<Task> openTasks) {
        // The caller's list is stored by reference, so later changes the caller makes to it show
        // through the getter.
        mOpenTasksList = openTasks;
    }

    @Override
    public ArrayList<Task> getOpenTasksList() {
        return mOpenTasksList;
    }

    @Override
    public void setInProgressTasksList(ArrayList<Task> inProgressTasks) {
        mInProgressTasksList = inProgressTasks;
    }

    @Override
    public ArrayList<Task> getInProgressTasksList() {
        return mInProgressTasksList;
    }

    @Override
    public void setFailedTasksList(ArrayList<Task> failedTasks) {
        mFailedTasksList = failedTasks;
    }

    @Override
    public ArrayList<Task> getFailedTasksList() {
        return mFailedTasksList;
    }

    @Override
    public void setCompletedTasksList(ArrayList<Task> completedTasks) {
        mCompletedTasksList = completedTasks;
    }

    @Override
    public ArrayList<Task> getCompletedTasksList() {
        return mCompletedTasksList;
    }

    @Override
    public int getDownloadStatus() {
        // Returns -1 until getData is first called with a pull method, and 0 while a request is
        // pending. After that it returns the last code passed to onLoadingFinished.
        return mDownloadStatus;
    }
}
