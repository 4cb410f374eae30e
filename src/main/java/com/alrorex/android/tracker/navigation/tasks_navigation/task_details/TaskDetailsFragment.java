/*
 * Shows one pickup-and-delivery task and lets the user move it through its status steps.
 * newInstance stores the task as a JSON string. onCreate parses that JSON with Gson and hands the
 * task to the presenter, and from then on the fragment reads the task only through getTask. Once
 * the view exists, showTaskDetails fills the text fields and handleBottomButtonsStates picks the
 * bottom buttons from the status. Clicks either post a new status through the presenter, leave the
 * screen, hand the task to NavigationActivity or open Google Maps at an address. The presenter
 * must be set before onCreate runs, because onCreate calls it.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.task_details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.base.BaseFragment;
import com.alrorex.android.tracker.navigation.NavigationActivity;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;
import com.alrorex.android.tracker.utils.DateTimeUtils;

import java.util.Date;
import java.util.Objects;

public class TaskDetailsFragment extends BaseFragment implements TaskDetailsContract.View,
        View.OnClickListener {

    private static final String TAG = TaskDetailsFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the task JSON and onCreate reads it back.
     */
    private static final String ARGUMENT_DETAILS = "argument_details";
    /**
     * Set through setPresenter, which the presenter's constructor calls. It stays null until then,
     * so onCreate, onResume and every click handler need that wiring to happen first.
     */
    private TaskDetailsContract.Presenter mPresenter;

    private ConstraintLayout detailsLocationContainerPick, detailsLocationContainerDeliver;
    private TextView tvCommentContentText, tvPickUpLocationContentText,
            tvDeliveryLocationContentText, tvPickUpTimeContentFromText,
            tvDeliveryTimeContentToText, tvPickUpTimeContentToText,
            tvPickUpTimeContentTimeLeftText, tvDeliveryTimeContentTimeLeft,
            tvDeliveryTimeContentFromText;

    private View clBottomButtonsContainer;
    private Button bFailure, bSuccess;

    /**
     * The task must be the Gson JSON form of a Task. It is stored unparsed and decoded only in
     * onCreate, so malformed JSON fails there and not here.
     */
    public static TaskDetailsFragment newInstance(String task) {
        TaskDetailsFragment fragment = new TaskDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_DETAILS, task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void setPresenter(TaskDetailsContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on a null presenter, so this never stores null.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // A Snackbar needs a view to attach to, so with no view the error is only logged. -1 is
        // the same "no resource" sentinel that handleBottomButtonsStates uses.
        if (getView() == null ||
                errorResourceId == -1) {
            Log.e(TAG, "onError: getView() == null || " +
                    "                errorResourceId == null");
            return;
        }
        Snackbar.make(getView(), errorResourceId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(String errorMessage) {
        // A null message, or the '-' that this code uses for a missing value, is logged instead of
        // shown.
        if (getView() == null ||
                errorMessage == null ||
                errorMessage.equals("-")) {
            Log.e(TAG, "onError: getView() == null || " +
                    "                errorMessage == null");
            return;
        }
        Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the task is set below, so the presenter's onCreate cannot rely on getTask.
        mPresenter.onCreate();

        if (getArguments() != null &&
                getArguments().containsKey(ARGUMENT_DETAILS)) {
            // The JSON in the arguments is never rewritten when the status changes later, so each
            // parse yields the task as it was first passed in.
            Task task = new Gson().fromJson(getArguments().getString(ARGUMENT_DETAILS), Task.class);
            mPresenter.setTask(task);
        } else {
            Log.e(TAG, "onCreate: getArguments() == null || " +
                    "ARGUMENT_DETAILS need to be passed as argument");
            // onCreate runs before onCreateView, so getView() is still null here and this call
            // only logs.
            onError(R.string.error_happened);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_task_details, container, false);
        detailsLocationContainerPick = root.findViewById(R.id.constraintLayout_details_location_container_pick);
        detailsLocationContainerDeliver = root.findViewById(R.id.constraintLayout_details_delivery_location_container_deliver);
        // Both location containers and both buttons share onClick, which dispatches on the view
        // id.
        detailsLocationContainerPick.setOnClickListener(this);
        detailsLocationContainerDeliver.setOnClickListener(this);

        tvCommentContentText = root.findViewById(R.id.textView_device_identifier_status);
        tvPickUpTimeContentFromText = root.findViewById(R.id.textView_details_pick_up_time_content_from_text);
        tvPickUpTimeContentToText = root.findViewById(R.id.textView_details_pick_up_time_to_content_to_text);
        tvPickUpTimeContentTimeLeftText = root.findViewById(R.id.textView_details_pick_up_time_to_content_time_left_text);
        tvDeliveryTimeContentFromText = root.findViewById(R.id.textView_details_delivery_time_content_from_text);
        tvDeliveryTimeContentToText = root.findViewById(R.id.textView_details_delivery_time_content_to_text);
        tvDeliveryTimeContentTimeLeft = root.findViewById(R.id.textView_details_delivery_time_to_content_time_left_text);
        tvPickUpLocationContentText = root.findViewById(R.id.textView_details_pick_up_location_content_text);
        tvDeliveryLocationContentText = root.findViewById(R.id.textView_details_delivery_location_content_text);

        clBottomButtonsContainer = root.findViewById(R.id.constraintLayout_details_bottom_buttons_container);
        bFailure = root.findViewById(R.id.button_failure);
        bFailure.setOnClickListener(this);
        bSuccess = root.findViewById(R.id.button_success);
        bSuccess.setOnClickListener(this);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every TextView and button field is already bound. Both calls
        // read the task that the presenter received in onCreate.
        showTaskDetails();
        handleBottomButtonsStates();
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingFinished() {
        hideLoading();
    }

    @Override
    public void showTaskDetails() {
        Task task = mPresenter.getTask();
        if (task == null) {
            Log.e(TAG, "showTaskDetails: task == null");
            onError(R.string.error_happened);
            return;
        }

        // Each field follows the same pattern: '-' marks a missing value and is shown as '-' with
        // a log line, and any other value goes through a placeholder string. Every getter must
        // return a non-null string, since equals is called on each one directly.
        if (!task.getComment().equals("-")) {
            tvCommentContentText.setText(task.getComment());
        } else {
            tvCommentContentText.setText("-");
            Log.e(TAG, "showTaskDetails: task.getComment() == null");
        }

        // These two dates are used first for the pickup window and then for the delivery window.
        Date dateFrom = null, dateTo = null;
        if (!task.getPickupTimeFrom().equals("-")) {
            tvPickUpTimeContentFromText.setText(getString(R.string.from_placeholder, task.getPickupTimeFrom()));
            dateFrom = DateTimeUtils.createDate("yyyy-MM-dd HH:mm:ss", task.getPickupTimeFrom());
        } else {
            tvPickUpTimeContentFromText.setText("-");
            Log.e(TAG, "showTaskDetails: task.getPickupTimeFrom() == null");
        }
        if (!task.getPickupTimeTo().equals("-")) {
            tvPickUpTimeContentToText.setText(getString(R.string.to_placeholder, task.getPickupTimeTo()));
            dateTo = DateTimeUtils.createDate("yyyy-MM-dd HH:mm:ss", task.getPickupTimeTo());
        } else {
            tvPickUpTimeContentToText.setText("-");
            Log.e(TAG, "showTaskDetails: task.getPickupTimeTo() == null");
        }
        // The time-left text needs both bounds. If either bound is '-', or createDate returns null
        // for it, the text is '-'.
        if (dateFrom != null && dateTo != null) {
            // The difference is taken between the two window bounds, with no reference to the
            // current time.
            String timeLeft = DateTimeUtils.getDifference(getContext(), dateFrom, dateTo);
            tvPickUpTimeContentTimeLeftText.setText(getString(R.string.time_left_placeholder, timeLeft));
        } else {
            tvPickUpTimeContentTimeLeftText.setText("-");
            Log.e(TAG, "showTaskDetails: dateFrom == null || dateTo == null");
        }

        // Reset so that a pickup date cannot leak into the delivery time-left check when a
        // delivery bound is '-'.
        dateFrom = null;
        dateTo = null;
        if (!task.getDeliveryTimeFrom().equals("-")) {
            tvDeliveryTimeContentFromText.setText(getString(R.string.from_placeholder, task.getDeliveryTimeFrom()));
            dateFrom = DateTimeUtils.createDate("yyyy-MM-dd HH:mm:ss", task.getDeliveryTimeFrom());
        } else {
            tvDeliveryTimeContentFromText.setText("-");
            Log.e(TAG, "showTaskDetails: task.getDeliveryTimeFrom() == null");
        }
        if (!task.getDeliveryTimeTo().equals("-")) {
            tvDeliveryTimeContentToText.setText(getString(R.string.to_placeholder, task.getDeliveryTimeTo()));
            dateTo = DateTimeUtils.createDate("yyyy-MM-dd HH:mm:ss", task.getDeliveryTimeTo());
        } else {
            tvDeliveryTimeContentToText.setText("-");
            Log.e(TAG, "showTaskDetails: task.getDeliveryTimeTo() == null");
        }
        if (dateFrom != null && dateTo != null) {
            String timeLeft = DateTimeUtils.getDifference(getContext(), dateFrom, dateTo);
            tvDeliveryTimeContentTimeLeft.setText(getString(R.string.time_left_placeholder, timeLeft));
        } else {
            tvDeliveryTimeContentTimeLeft.setText("-");
            Log.e(TAG, "showTaskDetails: dateFrom == null || dateTo == null");
        }

        // '0' also counts as a missing address, matching isAddress, so the shown text agrees with
        // whether tapping the container opens Maps.
        if (!task.getPickupAddress().equals("-") && !task.getPickupAddress().equals("0")) {
            tvPickUpLocationContentText.setText(getString(R.string.pick_up_from_placeholder, task.getPickupAddress()));
        } else {
            tvPickUpLocationContentText.setText("-");
            Log.e(TAG, "showTaskDetails: task.getPickupAddress() == null");
        }

        if (!task.getDeliveryAddress().equals("-") && !task.getDeliveryAddress().equals("0")) {
            tvDeliveryLocationContentText.setText(getString(R.string.deliver_to_placeholder, task.getDeliveryAddress()));
        } else {
            tvDeliveryLocationContentText.setText("-");
            Log.e(TAG, "showTaskDetails: task.getDeliveryAddress() == null");
        }
    }

    @Override
    public void handleBottomButtonsStates() {
        Task task = mPresenter.getTask();
        // A '-' status is handled like a missing task: an error and no change to the buttons.
        if (task == null || task.getStatus().equals("-")) {
            Log.e(TAG, "handleBottomButtonsStates: task == null || task.getStatus() == null");
            onError(R.string.error_happened);
            return;
        }

        // Worked cases: status '1' shows the container with decline/accept labels, and '2' shows
        // it with fail/complete. '3' and '9' hide it, and any other status also hides it because
        // isVisible keeps its false default.
        boolean isVisible = false;
        int failureButtonTextResourceId = -1, successButtonTextResourceId = -1;

        switch (task.getStatus()) {
            case "1":
                isVisible = true;
                failureButtonTextResourceId = R.string.decline;
                successButtonTextResourceId = R.string.accept;
                break;
            case "2":
                isVisible = true;
                failureButtonTextResourceId = R.string.fail;
                successButtonTextResourceId = R.string.complete;
                break;
            case "3":
            case "9":
                isVisible = false;
                break;
        }

        clBottomButtonsContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // -1 means no label was chosen, so hidden buttons keep whatever text they had before.
        if (failureButtonTextResourceId != -1) {
            bFailure.setText(failureButtonTextResourceId);
        }
        if (successButtonTextResourceId != -1) {
            bSuccess.setText(successButtonTextResourceId);
        }
    }

    @Override
    public void onTaskDeclined() {
        if (getActivity() != null) {
            // Declining posts nothing to the server. It only leaves the screen through the
            // activity's back handling.
            getActivity().onBackPressed();
        } else {
            Log.e(TAG, "onTaskDeclined: getActivity() == null");
        }
    }

    @Override
    public void onTaskAccepted() {
        handleBottomButtonsStates();
    }

    @Override
    public void onTaskFailed() {
        // Reached after the server accepts status '1' or '3'. The cast requires the host to be
        // NavigationActivity and throws ClassCastException otherwise.
        if (getActivity() != null) {
            ((NavigationActivity) getActivity()).onBackPressed();
        } else {
            Log.e(TAG, "onTaskFailed: getActivity() == null");
        }
    }

    @Override
    public void onTaskCompletedClicked(Task task) {
        // Completion is handed to NavigationActivity rather than posted here, and the cast throws
        // if the host is any other activity.
        if (getActivity() != null) {
            ((NavigationActivity) getActivity()).onTaskCompleted(task);
        } else {
            Log.e(TAG, "onTaskCompleted: getActivity() == null");
        }
    }

    @Override
    public void onClick(View view) {
        // Status is checked before dispatch, so a '-' status or a detached fragment blocks every
        // click, including the map taps.
        String status = mPresenter.getTask().getStatus();
        if (status.equals("-") || getContext() == null) {
            Log.e(TAG, "onClick: status == null || getContext() == null");
            return;
        }
        switch (view.getId()) {
            case R.id.button_failure:
                handleFailureButtonClick(status);
                break;
            case R.id.button_success:
                handleSuccessButtonClick(status);
                break;
            case R.id.constraintLayout_details_location_container_pick:
                openGoogleMaps(mPresenter.getTask().getPickupAddress());
                break;
            case R.id.constraintLayout_details_delivery_location_container_deliver:
                openGoogleMaps(mPresenter.getTask().getDeliveryAddress());
                break;
        }
    }

    /**
     * Status '1' leaves the screen without a server call. Status '2' asks for confirmation: fail
     * posts '3' and reopen posts '1', and after a success result the presenter answers both by
     * calling onTaskFailed. Any other status does nothing.
     */
    private void handleFailureButtonClick(String status) {
        if (status.equals("1")) {
            onTaskDeclined();
        } else if (status.equals("2")) {
            new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.attention)
                    .setMessage(R.string.task_details_confirmation_text)
                    .setPositiveButton(R.string.fail, (dialogInterface, i) -> mPresenter.updateStatus("3"))
                    .setNegativeButton(R.string.reopen, (dialogInterface, i) -> mPresenter.updateStatus("1"))
                    .setNeutralButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        }
    }

    /**
     * For status '1', updateStatus("2") is only enqueued, so the directions dialog opens before
     * the server answers and stays open even if the update fails. Status '2' hands the task to the
     * activity instead of posting a status here.
     */
    private void handleSuccessButtonClick(String status) {
        if (status.equals("1")) {
            mPresenter.updateStatus("2");
            // A missing pickup address gets no directions.
            if (isAddress(mPresenter.getTask().getPickupAddress())) {
                new MaterialAlertDialogBuilder(getContext())
                        .setTitle(R.string.get_directions)
                        .setMessage(R.string.open_google_maps_permission)
                        .setPositiveButton(R.string.status_open, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            openGoogleMaps(mPresenter.getTask().getPickupAddress());
                        })
                        .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }
        } else if (status.equals("2")) {
            onTaskCompletedClicked(mPresenter.getTask());
        }
    }

    /**
     * Spaces become '+' to form the navigation query, and characters such as '#', '&' or '?' are
     * percent-encoded. For example, "Main St 5" becomes "google.navigation:q=Main+St+5". A null
     * address, or one marked missing with '-' or '0', is ignored.
     */
    private void openGoogleMaps(String address) {
        if (isAddress(address)) {
            openGoogleMapsUri("google.navigation:q=" + Uri.encode(address, " ,").replaceAll(" ", "+"));
        }
    }

    /**
     * False for null and for the '-' and '0' that mark a missing address.
     */
    private static boolean isAddress(String address) {
        return address != null && !address.equals("-") && !address.equals("0");
    }

    /**
     * setPackage limits the intent to the Google Maps app. resolveActivity returns null when that
     * app is missing, and a toast is shown instead of starting the activity. requireNonNull throws
     * if the fragment is detached.
     */
    private void openGoogleMapsUri(String destinationGoogleMaps) {
        Uri gmmIntentUri = Uri.parse(destinationGoogleMaps);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(Objects.requireNonNull(getContext()).getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(getContext(), R.string.error_happened, Toast.LENGTH_LONG).show();
        }
    }
}
