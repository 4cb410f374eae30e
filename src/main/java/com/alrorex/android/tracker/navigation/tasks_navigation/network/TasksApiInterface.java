/*
 * Retrofit endpoints for listing tasks and changing a task's status, each identified by the
 * device's imei query parameter. Two overloads of the status update share one PUT path. One sends
 * only query parameters. The other also sends a signature as a form field.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.network;

import com.alrorex.android.tracker.navigation.tasks_navigation.model.BasicResult;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.TasksListResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/*
 * An interface specifying all Tasks related API calls.
 */
public interface TasksApiInterface {

    /**
     * Fetches the task list for a single device, passing the imei as a query parameter.
     */
    @GET("tasks")
    Call<TasksListResult> getTasksList(@Query("imei") String imei);

    /**
     * The task id fills the path segment, and the status travels as a query parameter, without a
     * signature.
     */
    @PUT("tasks/{task_id}")
    Call<BasicResult> updateTaskStatus(@Path("task_id") String taskId,
                                       @Query("imei") String imei,
                                       @Query("status") String status);

    // The signature is sent as a form url encoded field in the request body.
    @FormUrlEncoded
    @PUT("tasks/{task_id}")
    Call<BasicResult> updateTaskStatus(@Path("task_id") String taskId,
                                       @Query("imei") String imei,
                                       @Query("status") String status,
                                       @Field("signature") String signature);
}
