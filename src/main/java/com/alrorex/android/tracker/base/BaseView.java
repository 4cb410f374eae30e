package com.alrorex.android.tracker.base;

/**
 * What every screen offers its presenter: the presenter itself and two ways to show an error.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void onError(int errorResourceId);

    void onError(String errorMessage);
}
