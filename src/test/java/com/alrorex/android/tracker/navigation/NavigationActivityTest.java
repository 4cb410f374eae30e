/*
 * Drives NavigationActivity under Robolectric through its four tabs. It checks the toolbar and the
 * tab icon tints, what back does, whether tracking stops when the activity is destroyed, and how
 * the activity survives configuration changes. Each test opens the activity with startOnTab on one
 * tab and then moves its lifecycle through mController. Shared preferences are read through
 * prefs() to see what the activity kept. The tracking tests grant ACCESS_FINE_LOCATION and store
 * "is_tracking" true before the activity starts, so there is tracking state to stop or keep.
 */
package com.alrorex.android.tracker.navigation;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.ServerTest;
import com.alrorex.android.tracker.navigation.settings.services.TrackingService;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NavigationActivityTest extends ServerTest {

    @Test
    public void startsOnTheMapTabAndSetsTheToolbarForEachTab() {
        NavigationActivity activity = startOnTab(0);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        View toolbar = activity.findViewById(R.id.toolbar);
        TextView title = activity.findViewById(R.id.toolbar_title);
        View filter = activity.findViewById(R.id.imageView_filter);

        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        // On the map tab (position 0) the whole toolbar is hidden. Only the other tabs show it.
        assertEquals(View.GONE, toolbar.getVisibility());

        tabs.getTabAt(1).select();
        int primary = activity.getColor(R.color.primary);
        int grey = activity.getColor(R.color.material_grey600);
        // The selected tab's icon is tinted with the primary color and the others with grey600,
        // both in SRC_IN mode. PorterDuffColorFilter equality compares both color and mode, so
        // these asserts check both.
        assertEquals(new PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_IN),
                tabs.getTabAt(1).getIcon().getColorFilter());
        assertEquals(new PorterDuffColorFilter(grey, PorterDuff.Mode.SRC_IN),
                tabs.getTabAt(0).getIcon().getColorFilter());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("Tasks", title.getText().toString());
        // The filter icon shows only on the tasks tab. The chat and settings tabs hide it again.
        assertEquals(View.VISIBLE, filter.getVisibility());

        tabs.getTabAt(2).select();
        assertEquals("Chat", title.getText().toString());
        assertEquals(View.GONE, filter.getVisibility());

        tabs.getTabAt(3).select();
        assertEquals("Settings", title.getText().toString());
        assertEquals(View.GONE, filter.getVisibility());
    }

    @Test
    public void closingStopsTrackingUnlessRememberMeIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        prefs().edit().putBoolean("is_tracking", true).commit();
        startOnTab(0);
        mController.pause().stop().destroy();
        assertEquals(TrackingService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The default passed here is true, so this assert holds only if the activity explicitly
        // stored false, not if it merely removed the key.
        assertFalse(prefs().getBoolean("is_tracking", true));

        prefs().edit().putBoolean("is_tracking", true).putBoolean("remember_me_checked", true).commit();
        startOnTab(0);
        mController.pause().stop().destroy();
        // getNextStoppedService consumes the stop it returns, so the earlier call already removed
        // the first stop. Null here therefore means the second destroy, with remember-me on,
        // stopped nothing.
        assertNull(shadowOf(app).getNextStoppedService());
        assertTrue(prefs().getBoolean("is_tracking", false));
    }

    @Test
    public void backOnTheTasksListOrAnotherTabClosesTheApp() {
        NavigationActivity activity = startOnTab(1);
        // Back on tab 1 or tab 2 finishes the activity instead of switching to the map tab.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = startOnTab(2);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningThePhoneKeepsTheActivityAndItsTab() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        prefs().edit().putBoolean("is_tracking", true).commit();
        NavigationActivity activity = startOnTab(2);
        RuntimeEnvironment.setQualifiers("+land");
        // "+land" switches the orientation qualifier, and configurationChange delivers it.
        // assertSame then proves the activity handled the change itself rather than being rebuilt,
        // so tab 2 stays selected.
        mController.configurationChange(activity.getResources().getConfiguration());
        assertSame(activity, mController.get());
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabLayout)).getSelectedTabPosition());

        // a change that the activity leaves to Android, which builds it anew
        mController.recreate();
        // A rebuild must not count as closing: no service is stopped and "is_tracking" stays true,
        // unlike after the destroy in closingStopsTrackingUnlessRememberMeIsOn.
        assertNull(shadowOf(app).getNextStoppedService());
        assertTrue(prefs().getBoolean("is_tracking", false));
        // After recreate, mController.get() returns the new instance, so views must be looked up
        // on it and not on the old reference.
        activity = mController.get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        assertEquals("Tasks", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
