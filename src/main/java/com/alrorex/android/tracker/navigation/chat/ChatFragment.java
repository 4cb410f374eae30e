/*
 * Hosts the chat screen: the presenter loads and sends messages, and this fragment turns its
 * callbacks into what the screen shows. Loading type 1 is the first load, shown with the central
 * progress bar; type 2 is a pull-to-refresh or a request for earlier messages. The adapter only
 * ever shows a copy of the presenter's list, rebuilt in full by showList and onDataChanged.
 * setPresenter must run before onCreate, because every lifecycle hook calls into the presenter.
 */
package com.alrorex.android.tracker.navigation.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.base.BaseFragment;

import java.util.ArrayList;

/**
 * Chat shows the whole conversation.
 */
public class ChatFragment extends BaseFragment
        implements ChatContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ChatFragment.class.getSimpleName();

    private static final int SCROLL_DELAY_IN_MS = 100;
    private ChatContract.Presenter mPresenter;
    private SwipeRefreshLayout srlContainer;
    private ProgressBar pbLoading;
    private TextView tvNoData;
    private TextView tvFailedToDownloadData;
    private RecyclerView rvList;
    private LinearLayoutManager mLinearLayoutManager;
    private ChatListAdapter mAdapter;
    private NestedScrollView nsvScrollView;
    private Button bLoadEarlierMessages;
    private EditText etMessage;
    private View bSendMessage;
    private boolean mWasLoadEarlierMessagesClicked = false;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void setPresenter(ChatContract.Presenter presenter) {
        // Fails fast on a null presenter here, rather than later inside a lifecycle callback.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // -1 is the "no message" value: it is logged, and so is a call made while detached, since
        // a toast needs a context.
        if (getContext() == null ||
                errorResourceId == -1) {
            Log.e(TAG, "onError: getContext() == null ||" +
                    "                 errorResourceId == null");
        } else {
            Toast.makeText(getContext(), errorResourceId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Null, or the "-" placeholder, counts as an absent message and is logged instead of
        // shown.
        if (getContext() == null ||
                errorMessage == null ||
                errorMessage.equals("-")) {
            Log.e(TAG, "onError: getContext() == null ||" +
                    "                 errorMessage == null");
        } else {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if setPresenter has not been called before the fragment is created.
        mPresenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat,
                container,
                false);

        this.srlContainer = view.findViewById(R.id.swipeRefreshLayout_container);
        this.pbLoading = view.findViewById(R.id.progressBar);
        this.tvNoData = view.findViewById(R.id.textView_no_data);
        this.tvFailedToDownloadData = view.findViewById(R.id.textView_failed_to_download_data);
        this.nsvScrollView = view.findViewById(R.id.nestedScrollView);
        this.rvList = view.findViewById(R.id.recyclerView_messages_list);
        this.bLoadEarlierMessages = view.findViewById(R.id.button_load_earlier_messages);
        this.bLoadEarlierMessages.setOnClickListener(this);
        this.etMessage = view.findViewById(R.id.editText_message);
        this.bSendMessage = view.findViewById(R.id.button_send_message);
        this.bSendMessage.setOnClickListener(this);

        // The refresh listener and the recycler view must be wired before the view is returned,
        // since onStart may fill the list right away.
        setupLoadingIndicators();
        setupRecyclerView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each visit of the tab: a login since the last one may have changed the device id.
        setupRecyclerView();
        // 1: download succeeded / initial loading
        if (mPresenter.getDownloadStatus() != 1) {
            // Any status other than 1 triggers a fresh first load.
            mPresenter.getMessages(1);
        } else {
            // The data is already held by the presenter, so success is replayed without a request;
            // showList then refills the adapter that setupRecyclerView just rebuilt empty.
            onLoadingFinished(1,
                    1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroyed();
    }

    private void setupLoadingIndicators() {
        srlContainer.setOnRefreshListener(this);
        srlContainer.setColorSchemeResources(R.color.primary);
    }

    private void setupRecyclerView() {
        // Leaves the previous adapter in place when detached, so the list keeps its old device id.
        if (getContext() == null) {
            Log.e(TAG, "setupRecyclerView: getContext() == null");
            return;
        }
        // The adapter starts empty; the device id is read now and fixed for this adapter's life,
        // which is why it is rebuilt rather than reused.
        mAdapter = new ChatListAdapter(getContext(),
                new ArrayList<>(),
                mPresenter.getDeviceId());

        this.rvList.setAdapter(mAdapter);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        this.rvList.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void showList() {
        // Refresh the list
        mAdapter.clear();

        if (mPresenter.getList().size() > 0) {
            mAdapter.addAll(mPresenter.getList());

            this.bLoadEarlierMessages.setVisibility(View.VISIBLE);
            this.rvList.setVisibility(View.VISIBLE);
            // The flag is consumed here: after loading earlier messages the view skips the jump to
            // the bottom once, then later refreshes scroll down again.
            if (mWasLoadEarlierMessagesClicked) {
                mWasLoadEarlierMessagesClicked = false;
            } else {
                scrollToBottomOfList();
            }
        } else {
            // With no messages the "load earlier" button is hidden too, since there is nothing to
            // page back from.
            this.bLoadEarlierMessages.setVisibility(View.GONE);
            this.rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_load_earlier_messages:
                // Set before the page check, so the next showList, whichever request triggers it,
                // skips the scroll to the bottom.
                mWasLoadEarlierMessagesClicked = true;
                // More pages exist only while the current page is below the next one, e.g. current
                // 2 and next 3 fetches; with 3 and 3 a toast says everything is loaded.
                if (mPresenter.getCurrentPage() < mPresenter.getNextPage()) {
                    mPresenter.getEarlierMessages(2);
                } else {
                    onError(R.string.all_data_loaded);
                }
                break;
            case R.id.button_send_message:
                mPresenter.sendMessage(etMessage.getText().toString());
                // The field is cleared as soon as the text is handed to the presenter, without
                // waiting for the send to finish.
                etMessage.setText("");
                break;
        }
    }

    @Override
    public void onLoadingStarted(int loadingType) {
        switch (loadingType) {
            case 1:
                // A first load hides every other state so only the spinner is shown.
                pbLoading.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                tvFailedToDownloadData.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                break;
            case 2:
                // For type 2 the swipe layout shows its own spinner, so the central bar stays
                // hidden.
                pbLoading.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoadingFinished(int status, int loadingType) {
        if (loadingType == 1) {
            // Each loading type is undone by hiding its own indicator: the bar for 1, the swipe
            // spinner for 2.
            pbLoading.setVisibility(View.GONE);
        }
        if (loadingType == 2) {
            srlContainer.setRefreshing(false);
        }

        // 1: success, 2: error, 3: network error, 4: no data
        switch (status) {
            case 1:
                tvFailedToDownloadData.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                // Pull-to-refresh is turned off once messages are shown, and turned back on in the
                // failure and empty cases so the user can pull to retry.
                srlContainer.setEnabled(false);
                showList();
                break;
            case 2:
                tvNoData.setVisibility(View.GONE);
                tvFailedToDownloadData.setVisibility(View.VISIBLE);
                srlContainer.setEnabled(true);
                rvList.setVisibility(View.GONE);
                Toast.makeText(getContext(),
                        getString(R.string.error_happened),
                        Toast.LENGTH_SHORT)
                        .show();
                break;
            case 3:
                tvFailedToDownloadData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                srlContainer.setEnabled(true);
                rvList.setVisibility(View.GONE);
                Toast.makeText(getContext(),
                        getString(R.string.error_check_network_connection),
                        Toast.LENGTH_SHORT)
                        .show();
                break;
            case 4:
                tvFailedToDownloadData.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                srlContainer.setEnabled(true);
                rvList.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSendingStarted() {
        // Blocks repeat sends until the presenter reports the send has finished.
        bSendMessage.setEnabled(false);
        bSendMessage.setClickable(false);
    }

    @Override
    public void onSendingFinished() {
        bSendMessage.setEnabled(true);
        bSendMessage.setClickable(true);
    }

    @Override
    public void onRefresh() {
        // Type 2 routes the result back through onLoadingFinished, which stops the swipe spinner.
        mPresenter.getMessages(2);
    }

    @Override
    public void onDataChanged() {
        // Unlike showList, this always scrolls to the bottom and does not change the visibility of
        // the list or the button.
        mAdapter.clear();
        mAdapter.addAll(mPresenter.getList());

        scrollToBottomOfList();
    }

    @Override
    public void scrollToBottomOfList() {
        // Posting defers the scroll until the current UI pass has run, so the rows just added by
        // the adapter can be laid out before scrolling.
        nsvScrollView.post(new Runnable() {
            @Override
            public void run() {
                nsvScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

}
