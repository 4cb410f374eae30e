/*
 * Exercises the task details screen opened from a row of the tasks tab. The tests check the texts
 * shown, including time-left spans and dashes for unusable values, the up arrow, and the way back
 * to the list. They also check the accept and fail buttons against the recorded PUT calls and the
 * directions intent sent to a maps app. Each test routes the server answers it needs before
 * clicking, then reads the screen and the call log.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.task_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.tasks_navigation.TasksTabTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class TaskDetailsFragmentTest extends TasksTabTest {
    /**
     * Prefix of the status update for task 1; each test appends the status it expects, 2 for
     * accept and 3 for fail.
     */
    private static final String PUT = "PUT " + TASKS + "/1?imei=" + IMEI + "&status=";

    @Test
    public void rowOpensTheDetailsUnderTheTaskTitleAndBackReturnsToTheList() {
        openTab(tasks(task("9", "9")));
        clickRow(R.id.recyclerView_completed, 0);

        assertEquals("Task 9", title());
        assertTrue(upArrow());
        // The list's filter icon is hidden while details are open.
        assertFalse(mActivity.findViewById(R.id.imageView_filter).isShown());
        assertEquals("Fragile", text(R.id.textView_device_identifier_status));
        assertEquals("From: 2026-12-17 08:00:00", text(R.id.textView_details_pick_up_time_content_from_text));
        assertEquals("To: 2026-12-17 10:30:00", text(R.id.textView_details_pick_up_time_to_content_to_text));
        // Time left is the "to" time minus the "from" time: 08:00 to 10:30 gives 2 h 30 min, and
        // 11:00 to 14:00 gives 3 h, with zero minutes left out.
        assertEquals("Time left: 2 h 30 min", text(R.id.textView_details_pick_up_time_to_content_time_left_text));
        assertEquals("From: 2026-12-17 11:00:00", text(R.id.textView_details_delivery_time_content_from_text));
        assertEquals("To: 2026-12-17 14:00:00", text(R.id.textView_details_delivery_time_content_to_text));
        assertEquals("Time left: 3 h", text(R.id.textView_details_delivery_time_to_content_time_left_text));
        assertEquals("Pick up from: Main St 5, Riga", text(R.id.textView_details_pick_up_location_content_text));
        assertEquals("Deliver to: Harbour Rd 2, Riga", text(R.id.textView_details_delivery_location_content_text));
        // A completed task (status 9) shows no action buttons.
        assertFalse(shown(R.id.constraintLayout_details_bottom_buttons_container));

        // Back leaves the details, drops the up arrow and restores the list title.
        mActivity.onBackPressed();
        idle();
        assertEquals("Tasks", title());
        assertFalse(upArrow());
        assertEquals("[Completed]", shownSections());
    }

    @Test
    public void acceptStartsTheTaskAndOffersDirectionsThenFailEndsItAndLeaves() throws Exception {
        openTab(tasks(task("1", "1")));
        // A PUT answer with status 1 counts as accepted.
        route("tasks/1", json("{'status':1}"));
        clickRow(R.id.recyclerView_open, 0);

        click(R.id.button_success);
        // The directions offer pops up right after accept, before the PUT answer arrives.
        AlertDialog directions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open the maps app for directions to the pick-up location?",
                ((TextView) directions.findViewById(android.R.id.message)).getText().toString());
        // The labels change only once the PUT completes, so the test polls for them.
        assertTrue(waitFor(() -> "Complete".equals(text(R.id.button_success))));
        assertEquals("Fail", text(R.id.button_failure));
        directions.dismiss();

        click(R.id.button_failure);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Tasks".equals(title())));
        // The GET that loaded the list, then accept (2), then fail (3).
        assertEquals(List.of("GET " + TASKS + "?imei=" + IMEI, PUT + "2", PUT + "3"), taskCalls());
    }

    @Test
    public void refusedAcceptKeepsTheStatusAndDeclineLeavesWithoutACall() throws Exception {
        openTab(tasks(task("1", "1")));
        // Status 0 in the PUT answer means the server refused the change.
        route("tasks/1", json("{'status':0}"));
        clickRow(R.id.recyclerView_open, 0);

        click(R.id.button_success);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(waitFor(() -> "Something went wrong".equals(snackbar())));
        // After a refusal the task stays open, so the button still reads Accept.
        assertEquals("Accept", text(R.id.button_success));

        // On a task that is still open, the failure button returns to the list at once, without a
        // dialog and without a second PUT.
        click(R.id.button_failure);
        assertEquals("Tasks", title());
        assertEquals("[Open]", shownSections());
        assertEquals(List.of("GET " + TASKS + "?imei=" + IMEI, PUT + "2"), taskCalls());
    }

    @Test
    public void addressAsksTheMapsAppForDirectionsOrShowsAnErrorWithoutIt() throws Exception {
        openTab(tasks(task("9", "9")));
        clickRow(R.id.recyclerView_completed, 0);

        // With no app able to show navigation, the click only shows a toast and starts nothing.
        click(R.id.constraintLayout_details_location_container_pick);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        // Registers an activity in the maps package that handles VIEW with the google.navigation
        // scheme, so the next click has something to resolve to.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        ShadowPackageManager packageManager = shadowOf(mActivity.getPackageManager());
        packageManager.addActivityIfNotPresent(maps);
        packageManager.addIntentFilterForActivity(maps, filter);

        click(R.id.constraintLayout_details_delivery_location_container_deliver);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Spaces in the address become '+' after "q=", and the comma is kept.
        assertEquals("google.navigation:q=Harbour+Rd+2,+Riga", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }

    @Test
    public void zeroOrMissingAddressAndBadTimeShowADashAndTimeLeftCountsDaysAndSeconds() {
        // Task 4 has addresses of "0" and an unparsable pick-up end. Task 5 has no addresses, a
        // pick-up window longer than a day and a delivery window that ends before it starts.
        openTab(tasks(json("{'id':'4','title':'Bare','status':'1','pickup_address':'0','delivery_address':'0',"
                        + "'pickup_time_from':'2026-12-17 08:00:00','pickup_time_to':'soon'}"),
                json("{'id':'5','title':'Long','status':'1','pickup_time_from':'2026-12-16 08:00:00',"
                        + "'pickup_time_to':'2026-12-17 09:00:05','delivery_time_from':'2026-12-17 14:00:00',"
                        + "'delivery_time_to':'2026-12-17 11:00:00'}")));
        // An address of "0" shows as a dash in the list row as well.
        assertEquals("-", rowText(R.id.recyclerView_open, R.id.textView_delivery_address));

        clickRow(R.id.recyclerView_open, 0);
        // An unparsable time is shown as sent, but its time left becomes a dash.
        assertEquals("To: soon", text(R.id.textView_details_pick_up_time_to_content_to_text));
        assertEquals("-", text(R.id.textView_details_pick_up_time_to_content_time_left_text));
        assertEquals("-", text(R.id.textView_details_pick_up_location_content_text));
        assertEquals("-", text(R.id.textView_details_delivery_location_content_text));

        mActivity.onBackPressed();
        idle();
        // Row 1 of the open list is task 5.
        clickRow(R.id.recyclerView_open, 1);
        assertEquals("-", text(R.id.textView_details_pick_up_location_content_text));
        // From 2026-12-16 08:00:00 to 2026-12-17 09:00:05 is 1 day, 1 hour and 5 seconds; the zero
        // minutes are not shown.
        assertEquals("Time left: 1 d 1 h 5 s", text(R.id.textView_details_pick_up_time_to_content_time_left_text));
        // Delivery ends three hours before it starts, and the negative span shows as 0 s.
        assertEquals("Time left: 0 s", text(R.id.textView_details_delivery_time_to_content_time_left_text));
    }

    /**
     * True when the action bar shows the up arrow, read from its display-option flags.
     */
    private boolean upArrow() {
        return (mActivity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }
}
