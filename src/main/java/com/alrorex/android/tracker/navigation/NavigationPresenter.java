/*
 * Presenter for the navigation screen. On construction it checks that the view is not null,
 * registers itself with that view through setPresenter, and loads the default shared preferences.
 * Its tab selection and lifecycle methods have empty bodies, so the activity drives all tab and
 * toolbar behaviour itself.
 */
package com.alrorex.android.tracker.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.base.Preconditions;

public class NavigationPresenter implements NavigationContract.Presenter{
    private final Context mContext;
    private final NavigationContract.View mView;
    private final SharedPreferences mPreferences;

    public NavigationPresenter(Context context, NavigationContract.View view) {
        mContext = context;
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mView.setPresenter(this);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public void setSelectedTab(int selectedTab) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }
}
