/*
 * Gives fragments one shared modal progress dialog: showLoading replaces any dialog it already
 * holds with a new indeterminate one, and hideLoading dismisses it and drops the reference.
 */
package com.alrorex.android.tracker.base;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import com.alrorex.android.tracker.R;

/**
 * Shows one progress dialog at a time over the screen while a request runs.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    public void showLoading() {
        if (getContext() == null) {
            return;
        }
        // Dismissing first keeps at most one dialog on screen, so none is left showing without a
        // reference that could close it.
        hideLoading();
        mProgressDialog = ProgressDialog.show(getContext(),
                getString(R.string.progress_dialog_title),
                getString(R.string.progress_dialog_content),
                true);
    }

    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
