package com.alrorex.android.tracker.navigation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.ServerTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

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
        assertEquals(View.GONE, toolbar.getVisibility());

        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("Tasks", title.getText().toString());
        assertEquals(View.VISIBLE, filter.getVisibility());

        tabs.getTabAt(2).select();
        assertEquals("Chat", title.getText().toString());
        assertEquals(View.GONE, filter.getVisibility());

        tabs.getTabAt(3).select();
        assertEquals("Settings", title.getText().toString());
        assertEquals(View.GONE, filter.getVisibility());
    }
}
