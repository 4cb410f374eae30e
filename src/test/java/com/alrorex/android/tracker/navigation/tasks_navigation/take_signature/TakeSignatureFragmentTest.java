/*
 * Drives an in-progress task from the tasks tab through its success button to the signature
 * screen, and checks both outcomes of submitting. With the pad cleared, submit only shows an error
 * snackbar and records no PUT. With a stroke drawn, submit sends a PUT with status 9 and the
 * signature as a Base64 PNG, and the tab returns showing the task under Completed.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.take_signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.tasks_navigation.TasksTabTest;

import org.junit.Test;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class TakeSignatureFragmentTest extends TasksTabTest {

    @Test
    public void completeTakesTheSignatureAndSendsItAsPngThenTheListShowsTheTaskCompleted() throws Exception {
        openTab(tasks(task("2", "2")));
        route("tasks/2", json("{'status':1}"));
        clickRow(R.id.recyclerView_in_progress, 0);
        click(R.id.button_success);
        assertEquals("Task 2", title());
        // The pad is the first child of the signature layout, and touches are dispatched straight
        // to it.
        View pad = ((ViewGroup) view(R.id.linearLayout_signature)).getChildAt(0);

        draw(pad);
        click(R.id.button_clear);
        click(R.id.button_submit);
        assertEquals("Something went wrong", snackbar());
        // Only the list's GET is recorded, so submitting a cleared pad sends no PUT.
        assertEquals(List.of("GET " + TASKS + "?imei=" + IMEI), taskCalls());

        route("tasks", tasks(task("2", "9")));
        draw(pad);
        click(R.id.button_submit);
        assertTrue(waitFor(() -> "[Completed]".equals(shownSections())));
        assertEquals("Tasks", title());

        String put = taskCalls().get(0);
        String start = "PUT " + TASKS + "/2?imei=" + IMEI + "&status=9 signature=";
        assertTrue(put, put.startsWith(start));
        // Base64 in a form field arrives percent-encoded, so the value is URL-decoded before it is
        // Base64-decoded.
        byte[] png = Base64.getDecoder().decode(URLDecoder.decode(put.substring(start.length()), StandardCharsets.UTF_8));
        // 0x89 followed by 'PNG' are the first four bytes of every PNG file.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    /**
     * Sends one stroke from (20,20) through (60,40) to (90,30), with events 10 ms apart, then
     * idles so the pad handles it.
     */
    private static void draw(View pad) {
        long time = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 90, 30, 0));
        idle();
    }
}
