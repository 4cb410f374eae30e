/*
 * Both touch entry points short-circuit to false while mCanScroll is false, so ViewPager never
 * starts a drag or consumes a touch; true restores its normal handling.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class ScrollableViewPager extends ViewPager {

    private boolean mCanScroll = true;

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mCanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mCanScroll && super.onTouchEvent(event);
    }
}
