package com.alrorex.android.tracker.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The tag that FragmentPagerAdapter gives the page with this id in the container viewId, so
     * findFragmentByTag finds the pages it made.
     */
    public String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
