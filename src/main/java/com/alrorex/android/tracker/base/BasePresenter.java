package com.alrorex.android.tracker.base;

/**
 * Lifecycle calls that every screen passes on to its presenter.
 */
public interface BasePresenter {

    void onCreate();

    void onResume();
}
