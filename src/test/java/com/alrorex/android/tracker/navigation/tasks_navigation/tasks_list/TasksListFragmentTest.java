/*
 * Checks the tasks list screen: each task is placed in the section for its status and drawn in
 * that status colour, unknown statuses are left out, and empty or failed loads show their own
 * messages. Reloads are started through the swipe-refresh listener, with the server answer
 * switched before each one. The filter dialog is driven through the toolbar icon and narrows the
 * visible sections to one or widens them back to all.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.tasks_navigation.TasksTabTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

public class TasksListFragmentTest extends TasksTabTest {

    @Test
    public void showsEachTaskInTheSectionOfItsStatusInItsColourAndDropsUnknownStatuses() {
        // Status 5 and a task without a status appear in no section; assertRow then requires
        // exactly one row per section.
        openTab(tasks(task("1", "1"), task("2", "2"), task("3", "3"), task("9", "9"),
                task("5", "5"), json("{'id':'6','title':'No status'}")));

        assertRow(R.id.recyclerView_open, "Task 1", "Open", R.color.primary);
        assertRow(R.id.recyclerView_in_progress, "Task 2", "In progress", R.color.material_yellow500);
        assertRow(R.id.recyclerView_failed, "Task 3", "Failed", R.color.material_red500);
        assertRow(R.id.recyclerView_completed, "Task 9", "Completed", R.color.material_green500);
        assertFalse(shown(R.id.textView_no_data));
    }

    @Test
    public void showsNoDataOrFailedDownloadAndSwipeToRefreshLoadsAgain() {
        // An answer with status 0 counts as no data rather than as a failure.
        openTab(json("{'status':0}"));
        assertTrue(shown(R.id.textView_no_data));

        // An HTTP 500 shows the download-failed text and a generic toast.
        route("tasks", new MockResponse().setResponseCode(500));
        refresh();
        assertTrue(waitFor(() -> shown(R.id.textView_failed_to_download_data)));
        assertFalse(shown(R.id.textView_no_data));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        // A dropped connection gets the network toast, and the failed text stays up.
        route("tasks", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        refresh();
        assertTrue(waitFor(() -> "Could not reach the server. Check your network connection"
                .equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(R.id.textView_failed_to_download_data));

        // An empty task list clears the failed state and shows no data again.
        route("tasks", tasks());
        refresh();
        assertTrue(waitFor(() -> shown(R.id.textView_no_data)));
        assertFalse(shown(R.id.textView_failed_to_download_data));

        route("tasks", tasks(task("2", "2")));
        refresh();
        assertTrue(waitFor(() -> "[In progress]".equals(shownSections())));
        assertFalse(shown(R.id.textView_no_data));
    }

    @Test
    public void filterShowsOnlyTheChosenSectionAndAllShowsEverySection() {
        openTab(tasks(task("1", "1"), task("2", "2"), task("3", "3"), task("9", "9")));

        // Position 0 is All, so position 2 is the In progress section.
        chooseFilter(2, "In progress");
        assertEquals("[In progress]", shownSections());

        // a reload under the filter, whose task has no delivery time now
        route("tasks", tasks(task("1", "1"), json("{'id':'2','title':'Task 2','status':'2'}"),
                task("3", "3"), task("9", "9")));
        refresh();
        // A missing delivery time leaves the row's time text empty, unlike an address of "0",
        // which shows a dash; the reload also keeps the chosen filter.
        assertTrue(waitFor(() -> rowText(R.id.recyclerView_in_progress, R.id.textView_delivery_time_to).isEmpty()));

        chooseFilter(0, "All");
        assertEquals("[Open, In progress, Failed, Completed]", shownSections());
    }

    /**
     * Asserts that the section is visible and holds exactly one row, checks that row's texts, and
     * checks that the status text colour and the row's background colour both match colourId.
     */
    private void assertRow(int listId, String title, String status, int colourId) {
        RecyclerView list = view(listId);
        assertTrue(list.isShown());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        int colour = ContextCompat.getColor(mActivity, colourId);
        assertEquals(title, rowText(listId, R.id.textView_title));
        // Every task built by task() in these tests has this delivery time and address.
        assertEquals("2026-12-17 14:00:00", rowText(listId, R.id.textView_delivery_time_to));
        assertEquals("Harbour Rd 2, Riga", rowText(listId, R.id.textView_delivery_address));
        assertEquals(status, rowText(listId, R.id.textView_delivery_status));
        assertEquals(colour, ((TextView) row.findViewById(R.id.textView_delivery_status)).getCurrentTextColor());
        assertEquals(colour, ((ColorDrawable) row.findViewById(R.id.frameLayout_details_container).getBackground()).getColor());
    }

    /** What SwipeRefreshLayout does when the list is pulled down. */
    private void refresh() {
        // The listener is read from SwipeRefreshLayout's private mListener field by reflection, so
        // no pull gesture or spinner is involved.
        SwipeRefreshLayout layout = view(R.id.swipeRefreshLayout_container);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /**
     * Opens the filter dialog from the toolbar icon, checks that the item at position has the
     * expected label, clicks it, and asserts that the choice closed the dialog.
     */
    private void chooseFilter(int position, String name) {
        mActivity.findViewById(R.id.imageView_filter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(name, dialog.getListView().getAdapter().getItem(position).toString());
        // No item view is passed; the position doubles as the item id.
        dialog.getListView().performItemClick(null, position, position);
        idle();
        assertFalse(dialog.isShowing());
    }
}
