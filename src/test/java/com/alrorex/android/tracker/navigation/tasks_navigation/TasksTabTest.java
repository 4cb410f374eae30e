package com.alrorex.android.tracker.navigation.tasks_navigation;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.ServerTest;
import com.alrorex.android.tracker.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The tasks tab of NavigationActivity against the server: its task answers, views and calls. */
public abstract class TasksTabTest extends ServerTest {
    protected static final String TASKS = "/api/v2/tracker/tasks";
    private static final int[] LISTS = {R.id.recyclerView_open, R.id.recyclerView_in_progress,
            R.id.recyclerView_failed, R.id.recyclerView_completed};
    protected NavigationActivity mActivity;

    /** JSON written with ' for ". */
    protected static String json(String text) {
        return text.replace('\'', '"');
    }

    /** The contract's example task with this id (title "Task id") and status. */
    protected static String task(String id, String status) {
        return "{'id':'" + id + "','title':'Task " + id + "','comment':'Fragile','status':'" + status
                + "','pickup_address':'Main St 5, Riga','pickup_time_from':'2026-12-17 08:00:00',"
                + "'pickup_time_to':'2026-12-17 10:30:00','delivery_address':'Harbour Rd 2, Riga',"
                + "'delivery_time_from':'2026-12-17 11:00:00','delivery_time_to':'2026-12-17 14:00:00'}";
    }

    protected static String tasks(String... tasks) {
        return json("{'status':1,'data':[" + String.join(",", tasks) + "]}");
    }

    /** Opens the tasks tab with this answer to GET tasks and waits until the list shows it. */
    protected void openTab(String tasksAnswer) {
        route("tasks", tasksAnswer);
        mActivity = startOnTab(1);
        ViewGroup list = (ViewGroup) view(R.id.progressBar).getParent();
        assertTrue(waitFor(() -> {
            for (int i = 1; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).isShown()) return !shown(R.id.progressBar);
            }
            return false;
        }));
    }

    /** A view of the tasks tab (the chat tab has views with the same ids). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) mActivity.findViewById(R.id.frameLayout_container).findViewById(id);
    }

    protected boolean shown(int id) {
        return view(id).isShown();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected void clickRow(int listId, int position) {
        ((RecyclerView) view(listId)).getChildAt(position).performClick();
        idle();
    }

    protected String rowText(int listId, int textId) {
        return ((TextView) ((RecyclerView) view(listId)).getChildAt(0).findViewById(textId)).getText().toString();
    }

    protected String title() {
        return ((TextView) mActivity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** The names of the sections that show rows, e.g. "[Open, Failed]". */
    protected String shownSections() {
        List<String> names = new ArrayList<>();
        for (int id : LISTS) {
            View list = view(id);
            if (list != null && list.isShown() && ((RecyclerView) list).getAdapter().getItemCount() > 0) {
                names.add(((TextView) ((ViewGroup) list.getParent()).getChildAt(0)).getText().toString());
            }
        }
        return names.toString();
    }

    protected String snackbar() {
        TextView text = mActivity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The calls to tasks sent since the last look, as "METHOD path[ body]". */
    protected List<String> taskCalls() throws InterruptedException {
        List<String> calls = new ArrayList<>();
        RecordedRequest request;
        while ((request = mServer.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            String body = request.getBody().readUtf8();
            if (request.getPath().startsWith(TASKS)) {
                calls.add(request.getMethod() + " " + request.getPath() + (body.isEmpty() ? "" : " " + body));
            }
        }
        return calls;
    }
}
