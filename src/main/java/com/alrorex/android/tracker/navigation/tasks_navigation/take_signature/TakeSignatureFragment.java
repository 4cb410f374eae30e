/*
 * Shows a drawing area for a signature. Submit sends the drawing, with the task's id, through the
 * presenter, and clear resets the drawing. The task arrives as a JSON string argument that
 * onCreate decodes with Gson and stores in the presenter, so the presenter must be set before
 * onCreate runs. Presenter callbacks then drive the loading indicator and Snackbar errors, and on
 * success hand control to the hosting NavigationActivity.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.take_signature;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.base.BaseFragment;
import com.alrorex.android.tracker.navigation.NavigationActivity;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;

public class TakeSignatureFragment extends BaseFragment
        implements TakeSignatureContract.View, View.OnClickListener {

    private static final String TAG = "TakeSignatureFragment";

    /**
     * Bundle key under which newInstance stores the task JSON that onCreate reads back.
     */
    private static final String ARGUMENT_DETAILS = "argument_details";

    private LinearLayout llSignature;
    private CustomSignatureView csvSignature;
    private Button bClear;
    private Button bSubmit;

    private TakeSignatureContract.Presenter mPresenter;

    /**
     * The details string must be a JSON form of a Task, but it is parsed only in onCreate, so
     * malformed JSON fails there rather than here.
     */
    public static TakeSignatureFragment newInstance(String details) {
        TakeSignatureFragment fragment = new TakeSignatureFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_DETAILS, details);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void setPresenter(TakeSignatureContract.Presenter presenter) {
        this.mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // An id of -1 counts as no message, and errors raised while no view exists, before
        // onCreateView or after the view is destroyed, are only logged.
        if (getView() != null && errorResourceId != -1) {
            // In case this fragment is active
            Snackbar.make(getView(), errorResourceId, Snackbar.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorResourceId == null");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // A null message or the placeholder "-" is logged instead of shown.
        if (getView() != null && errorMessage != null && !errorMessage.equals("-")) {
            // In case this fragment is active
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorMessage == null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must already be set, because this line calls it directly. The presenter's
        // constructor does that by calling setPresenter.
        mPresenter.onCreate();

        // Without this argument the task stays null, so a later submit is refused in
        // onSubmitClicked.
        if (getArguments() != null && getArguments().containsKey(ARGUMENT_DETAILS)) {
            Task task = new Gson().fromJson(getArguments().getString(ARGUMENT_DETAILS), Task.class);
            mPresenter.setTask(task);
        } else {
            Log.e(TAG, "onCreate: getArguments() == null ||" +
                    " ARGUMENT_DETAILS need to be passed as argument");
            // This runs before onCreateView, so getView() is still null and the error is only
            // logged, not shown.
            onError(R.string.error_happened);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_take_signature, container, false);

        llSignature = rootView.findViewById(R.id.linearLayout_signature);
        // The signature view is created in code and added to the container to fill it. It is
        // rebuilt each time the view is created, so a drawing does not carry over to a new view.
        csvSignature = new CustomSignatureView(getContext(), null);

        llSignature.addView(csvSignature, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        bClear = rootView.findViewById(R.id.button_clear);
        bClear.setOnClickListener(this);

        bSubmit = rootView.findViewById(R.id.button_submit);
        bSubmit.setOnClickListener(this);

        return rootView;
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
    public void onClearClicked() {
        csvSignature.clear();
    }

    @Override
    public void onSubmitClicked() {
        Task task = mPresenter.getTask();
        // The encoder is handed the signature view itself as its argument.
        String base64EncodedSignature = csvSignature.getBase64EncodedImage(csvSignature);

        // Either an encoded result of "-" or a missing task blocks the request. Otherwise the
        // status is sent as the literal value "9".
        if (!base64EncodedSignature.equals("-") && task != null) {
            mPresenter.updateStatus(task.getId(), "9", base64EncodedSignature);
        } else {
            Log.e(TAG, "onClick: signature == null || task == null");
            onError(R.string.error_happened);
        }
    }

    @Override
    public void onTaskSubmitted() {
        // The cast assumes the fragment is hosted by NavigationActivity, and any other host throws
        // a ClassCastException here.
        NavigationActivity activity = (NavigationActivity) getActivity();
        if (activity != null) activity.onTaskSubmitted();
        else {
            Log.e(TAG, "onTaskSubmitted: activity == null");
            onError(R.string.error_happened);
        }
    }

    @Override
    public void onClick(View v) {
        // The clear button calls csvSignature.clear() directly, which has the same effect as
        // onClearClicked. Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.button_clear:
                csvSignature.clear();
                break;

            case R.id.button_submit:
                onSubmitClicked();
                break;
        }
    }
}
