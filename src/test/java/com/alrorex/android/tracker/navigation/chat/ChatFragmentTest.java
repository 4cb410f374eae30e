/*
 * Tests the chat tab of NavigationActivity against the mock server: loading the conversation,
 * sending, paging to earlier messages, failure states, and telling own messages apart. Answers are
 * built as JSON by msg and page and served with route before the tab opens; openChat combines that
 * with startOnTab(2). view looks up ids inside the ChatFragment's own view, and rows reads the
 * rendered list back as "sender: text" strings. requests drains the recorded requests to check
 * what the fragment sent.
 */
package com.alrorex.android.tracker.navigation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.ServerTest;
import com.alrorex.android.tracker.navigation.NavigationActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class ChatFragmentTest extends ServerTest {
    /**
     * Chattable objects whose id becomes each message's chattable_id. While a device id is stored,
     * ME's messages render as "me: ...", and the other two render with a sender label.
     */
    private static final String DISPATCHER = "{\"id\":\"3\",\"name\":\"Dispatcher\",\"email\":\"dispatch@example.com\"}";
    private static final String ME = "{\"id\":\"12\",\"name\":\"Truck 12\"}";
    private static final String TRUCK_5 = "{\"id\":\"5\",\"name\":\"Truck 5\"}";
    /**
     * Only the presence of "next" matters here. The later request goes to chat/messages on the
     * mock server with page=2, not to this link's host.
     */
    private static final String NEXT = "{\"next\":\"http://x/chat/messages?page=2\"}";

    private NavigationActivity mActivity;

    /** A message from this chattable (its chattable_id is the chattable's id). */
    private static String msg(String chattable, String content) {
        // Index 7 is the first character after {"id":", and the search for the closing quote
        // starts at 8, so one-character ids also work. For ME, indexOf returns 9 and substring(7,
        // 9) gives "12"; for DISPATCHER it returns 8 and gives "3". Each chattable must begin with
        // its id key.
        String id = chattable.substring(7, chattable.indexOf("\"", 8));
        return "{\"id\":\"1\",\"chattable_id\":\"" + id + "\",\"content\":\"" + content
                + "\",\"created_at\":\"2026-12-17 09:00:00\",\"chattable\":" + chattable + "}";
    }

    /**
     * Wraps the messages in the server envelope with chat_id 7. links is inserted as raw JSON, and
     * "[]" is how these tests give a page with no earlier page. total_pages is always 2 whatever
     * page is passed.
     */
    private static String page(int page, String links, String... messages) {
        return "{\"status\":1,\"chat_id\":\"7\",\"data\":[" + String.join(",", messages)
                + "],\"meta\":{\"pagination\":{\"total\":3,\"current_page\":" + page
                + ",\"total_pages\":2,\"links\":" + links + "}}}";
    }

    private void openChat(String init) {
        route("chat/init", init);
        mActivity = startOnTab(2);
    }

    /** A view of the chat tab (the tasks tab has views with the same ids). */
    private <T extends View> T view(int id) {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                return fragment.requireView().findViewById(id);
            }
        }
        // Fails the test when no ChatFragment is attached, instead of returning null.
        throw new AssertionError("no chat tab");
    }

    private boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /** The rows as the user reads them, top first: "me: text" or "sender: text". */
    private List<String> rows() {
        RecyclerView list = view(R.id.recyclerView_messages_list);
        List<String> rows = new ArrayList<>();
        // Only child views that are laid out are read, so this lists the visible rows, not every
        // adapter item. A row without textView_sender_email is taken as an own message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView sender = row.findViewById(R.id.textView_sender_email);
            rows.add((sender == null ? "me" : sender.getText()) + ": "
                    + ((TextView) row.findViewById(R.id.textView_message)).getText());
        }
        return rows;
    }

    /** Path and body of the requests sent so far whose path starts with the API path given. */
    private List<String> requests(String path) throws InterruptedException {
        List<String> found = new ArrayList<>();
        RecordedRequest request;
        // Each wait lasts up to 300 ms, and the loop stops at the first empty wait. Every recorded
        // request is consumed, matching or not, so a later call sees only newer ones.
        while ((request = mServer.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            if (request.getPath().startsWith("/api/v2/tracker/" + path)) {
                // substring(16) drops the 16 characters of "/api/v2/tracker/", so entries read
                // like "chat/message imei=...".
                found.add(request.getPath().substring(16) + " " + request.getBody().readUtf8());
            }
        }
        return found;
    }

    private void pullDown() {
        SwipeRefreshLayout container = view(R.id.swipeRefreshLayout_container);
        // Calls the refresh listener directly, read by reflection from the mListener field, as a
        // swipe-down gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(container, "mListener").onRefresh();
    }

    @Test
    public void showsTheConversationOldestFirstWithTheSenderOfOthersMessages() {
        openChat(page(1, "[]", msg(DISPATCHER, "Pick up at 8"), msg(ME, "On my way"),
                msg(TRUCK_5, "Road closed")));

        assertTrue(waitFor(() -> visible(R.id.recyclerView_messages_list)));
        // Rows keep the server's order. Others are labelled with their email where present,
        // otherwise with their name: TRUCK_5 has no email and shows "Truck 5".
        assertEquals(List.of("dispatch@example.com: Pick up at 8", "me: On my way",
                "Truck 5: Road closed"), rows());
    }

    @Test
    public void sendsAMessageAndShowsIt() throws Exception {
        openChat(page(1, "[]"));
        assertTrue(waitFor(() -> visible(R.id.textView_no_data)));
        View send = view(R.id.button_send_message);
        EditText field = view(R.id.editText_message);

        // With an empty field a click sends nothing and leaves the button enabled.
        send.performClick();
        assertTrue(send.isEnabled());

        route("chat/message", "{\"status\":1}");
        route("chat/init", page(1, "[]", msg(ME, "On my way")));
        field.setText("On my way");
        send.performClick();
        // A real send disables the button and clears the field at once. The test then waits for
        // the button to be enabled again, after which the list shows the chat/init answer routed
        // above, now holding the sent message.
        assertFalse(send.isEnabled());
        assertEquals("", field.getText().toString());

        assertTrue(waitFor(send::isEnabled));
        assertEquals(List.of("me: On my way"), rows());
        assertTrue(visible(R.id.recyclerView_messages_list));
        assertFalse(visible(R.id.textView_no_data));
        // The body is form-encoded with %20 for spaces, and chatId 7 comes from the chat_id of the
        // init answer.
        assertEquals(List.of("chat/message imei=" + IMEI + "&message=On%20my%20way&chatId=7"),
                requests("chat/message"));
    }

    @Test
    public void loadsEarlierMessagesAboveUntilTheLastPage() throws Exception {
        openChat(page(1, NEXT, msg(DISPATCHER, "Road closed")));
        route("chat/messages", page(2, "{\"previous\":\"http://x/chat/init\"}", msg(ME, "Loaded")));
        assertTrue(waitFor(() -> visible(R.id.recyclerView_messages_list)));

        view(R.id.button_load_earlier_messages).performClick();
        assertTrue(waitFor(() -> rows().size() == 2));
        // Earlier messages are inserted above the current ones, so the row from page 2 comes
        // first.
        assertEquals(List.of("me: Loaded", "dispatch@example.com: Road closed"), rows());

        view(R.id.button_load_earlier_messages).performClick();
        // Page 2 carries only a "previous" link, so the next click shows the toast instead of
        // requesting page 3.
        assertEquals("All messages are loaded", ShadowToast.getTextOfLatestToast());

        // A single page with "[]" links makes the button toast at once. The one chat/messages
        // request recorded below is the page 2 call from the first chat.
        openChat(page(1, "[]", msg(ME, "Only page")));
        assertTrue(waitFor(() -> visible(R.id.recyclerView_messages_list)));
        // Clears the toasts shown so far, so the assert below reads the toast from this click.
        ShadowToast.reset();
        view(R.id.button_load_earlier_messages).performClick();
        assertEquals("All messages are loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("chat/messages?imei=" + IMEI + "&page=2 "), requests("chat/messages"));
    }

    @Test
    public void showsNoDataOrAFailureAndRetriesOnPullDown() {
        // A 500 answer to chat/init shows the failed-to-download text.
        route("chat/init", new MockResponse().setResponseCode(500));
        mActivity = startOnTab(2);
        assertTrue(waitFor(() -> visible(R.id.textView_failed_to_download_data)));

        // A dropped connection shows the network toast and leaves the failure text visible.
        route("chat/init", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        pullDown();
        assertTrue(waitFor(() -> "Could not reach the server. Check your network connection"
                .equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(visible(R.id.textView_failed_to_download_data));

        // An empty data list replaces the failure text with the no-data text.
        route("chat/init", page(1, "[]"));
        pullDown();
        assertTrue(waitFor(() -> visible(R.id.textView_no_data)));
        assertFalse(visible(R.id.textView_failed_to_download_data));

        route("chat/init", page(1, "[]", msg(DISPATCHER, "Hello")));
        pullDown();
        assertTrue(waitFor(() -> visible(R.id.recyclerView_messages_list)));
        assertFalse(visible(R.id.textView_no_data));
        assertEquals(List.of("dispatch@example.com: Hello"), rows());
    }

    @Test
    public void withoutADeviceIdEveryMessageIsShownAsOwnUntilALoginGivesOne() {
        prefs().edit().putString("device_id", "-").commit();
        // With device_id "-", both the dispatcher's message and ME's are rendered as own.
        openChat(page(1, "[]", msg(DISPATCHER, "Hello"), msg(ME, "On my way")));

        assertTrue(waitFor(() -> visible(R.id.recyclerView_messages_list)));
        assertEquals(List.of("me: Hello", "me: On my way"), rows());

        prefs().edit().putString("device_id", DEVICE_ID).commit();
        TabLayout tabs = mActivity.findViewById(R.id.tabLayout);
        // Leaving the chat tab and coming back reloads the chat. Now that device_id is stored,
        // only ME's message stays marked as own.
        tabs.getTabAt(3).select();
        tabs.getTabAt(2).select();
        assertTrue(waitFor(() -> rows().size() == 2));
        assertEquals(List.of("dispatch@example.com: Hello", "me: On my way"), rows());
    }
}
