/*
 * Presenter for the tasks navigation screen. Its constructor requires a non-null view, registers
 * itself through the view's setPresenter, and reads the default shared preferences for the given
 * context. onCreate and onResume are called from the fragment's lifecycle and have empty bodies
 * here.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.base.Preconditions;

public class TasksNavigationPresenter implements TasksNavigationContract.Presenter {

    private static final String TAG = "TasksNavigationPresenter";

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private final TasksNavigationContract.View mView;

    public TasksNavigationPresenter(Context context, TasksNavigationContract.View view) {
        this.mContext = context;

        // Registering here gives the view its presenter from construction on. The presenter must
        // therefore be built before the fragment's onCreate calls mPresenter.onCreate().
        this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mView.setPresenter(this);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

}
