/*
 * Shows tasks in four RecyclerView sections, one per status, each driven by its own
 * TasksListAdapter filled from the presenter's lists. The host activity must implement
 * ITasksListClickListener, and that listener is given to every adapter so row taps reach the
 * activity. setPresenter must run before onCreate, because onCreate, onStart and onResume call the
 * presenter. On start the fragment either requests a load with pull method 1 or, when the download
 * status is already 1, shows the stored lists at once, and a swipe refresh loads with pull method
 * 2. Four show flags set from the filter dialog decide which sections showLists fills and
 * filterLists makes visible.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.base.BaseFragment;

import java.util.ArrayList;

/**
 * Show all Task items in a list form.
 */
public class TasksListFragment extends BaseFragment implements TasksListContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "TasksListFragment"; // needed for Logs

    // variables
    private TasksListContract.Presenter mPresenter;

    /**
     * One adapter per status section; each owns a private list that showLists empties and refills.
     */
    private TasksListAdapter mOpenAdapter;
    private TasksListAdapter mInProgressAdapter;
    private TasksListAdapter mFailedAdapter;
    private TasksListAdapter mCompletedAdapter;

    // activity
    private ITasksListClickListener mCallback;

    // views
    private SwipeRefreshLayout srlContainer;

    private View nsvContainer;

    private ProgressBar pbLoading;

    private TextView tvNoData;
    private TextView tvFailedToDownloadData;


    private View llOpenContainer;
    private View llInProgressContainer;
    private View llFailedContainer;
    private View llCompletedContainer;

    private RecyclerView rvOpenList;
    private RecyclerView rvInProgressList;
    private RecyclerView rvFailedList;
    private RecyclerView rvCompletedList;

    /**
     * Filter flags, all true by default so every non-empty section shows; onFilterSelected always
     * sets all four together.
     */
    private boolean mShowOpenTasks = true;
    private boolean mShowInProgressTasks = true;
    private boolean mShowFailedTasks = true;
    private boolean mShowCompletedTasks = true;

    // constructor
    public TasksListFragment() {
    }

    public static TasksListFragment newInstance() {
        return new TasksListFragment();
    }

    /**
     * The cast fails for a host that does not implement the listener, and attaching then throws
     * with a message naming the activity. onAttach runs before onCreateView, so mCallback is set
     * when the adapters are built.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (ITasksListClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ITasksListClickListener");
        }
    }

    // methods
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void setPresenter(final TasksListContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on a null presenter, which fails early instead
        // of at the first lifecycle call.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(final @StringRes int errorResourceId) {
        // -1 marks "no resource". A Snackbar needs the fragment's view, so before onCreateView or
        // after the view is gone the error is only logged.
        if (getView() != null && errorResourceId != -1) // check, if not masked '-1'
            Snackbar.make(getView(), errorResourceId, Snackbar.LENGTH_SHORT).show();
        else
            Log.e(TAG, "onError: getView() == null ||                 errorResourceId == null");
    }

    @Override
    public void onError(final String errorMessage) {
        // A null message or the "-" marker is only logged, never shown.
        if (getView() != null && errorMessage != null && !errorMessage.equals("-"))
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT).show();
        else
            Log.e(TAG, "onError: getView() == null ||                 errorMessage == null");
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter.onCreate();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // inflates layout
        final View view = inflater.inflate(R.layout.fragment_tasks_list, container, false);

        // views
        srlContainer = view.findViewById(R.id.swipeRefreshLayout_container);

        nsvContainer = view.findViewById(R.id.nestedScrollView);

        pbLoading = view.findViewById(R.id.progressBar);

        tvNoData = view.findViewById(R.id.textView_no_data);
        tvFailedToDownloadData = view.findViewById(R.id.textView_failed_to_download_data);

        llOpenContainer = view.findViewById(R.id.linearLayout_open_container);
        llInProgressContainer = view.findViewById(R.id.linearLayout_in_progress_container);
        llFailedContainer = view.findViewById(R.id.linearLayout_failed_container);
        llCompletedContainer = view.findViewById(R.id.linearLayout_completed_container);

        rvOpenList = view.findViewById(R.id.recyclerView_open);
        rvInProgressList = view.findViewById(R.id.recyclerView_in_progress);
        rvFailedList = view.findViewById(R.id.recyclerView_failed);
        rvCompletedList = view.findViewById(R.id.recyclerView_completed);

        // initialize
        setupLoadingIndicators();
        // The adapters are created here, so the fragment cannot be shown before onCreateView has
        // run once.
        setupRecyclerViews();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // download status 1: data already downloaded; pull method 1: pull up
        if (mPresenter.getDownloadStatus() != 1) mPresenter.getData(1);
        else {
            showLists();
            onLoadingFinished(1, 1);
        }
    }

    /*===========================================================
    PRIVATE METHODS
    ===========================================================*/
    private void setupLoadingIndicators() {
        // Swipe gestures on the container call onRefresh on this fragment.
        srlContainer.setOnRefreshListener(this);
        srlContainer.setColorSchemeResources(R.color.primary);
    }

    private void setupRecyclerViews() {
        // Adapters are only created when a context is available; otherwise the lists keep no
        // adapter.
        if (getContext() != null) {
            // open
            mOpenAdapter = new TasksListAdapter(getContext(), new ArrayList<>(), mCallback);

            rvOpenList.setAdapter(mOpenAdapter);
            rvOpenList.setLayoutManager(new LinearLayoutManager(getContext()));
            // These RecyclerViews are new on each onCreateView, so divider decorations do not pile
            // up across view recreation.
            rvOpenList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            // in progress
            mInProgressAdapter = new TasksListAdapter(getContext(), new ArrayList<>(), mCallback);

            rvInProgressList.setAdapter(mInProgressAdapter);
            rvInProgressList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvInProgressList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            // failed
            mFailedAdapter = new TasksListAdapter(getContext(), new ArrayList<>(), mCallback);

            rvFailedList.setAdapter(mFailedAdapter);
            rvFailedList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvFailedList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            // completed
            mCompletedAdapter = new TasksListAdapter(getContext(), new ArrayList<>(), mCallback);

            rvCompletedList.setAdapter(mCompletedAdapter);
            rvCompletedList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCompletedList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        } else Log.e(TAG, "setupRecyclerViews: getContext() == null");
    }

    /*===========================================================
    INTERFACE METHODS
    ===========================================================*/
    @Override
    public void showLists() {
        // Clearing all four adapters first makes repeated calls replace the rows rather than
        // append duplicates.
        mOpenAdapter.clear();
        mInProgressAdapter.clear();
        mFailedAdapter.clear();
        mCompletedAdapter.clear();

        // show all lists (open, in progress, failed, completed)
        if (mPresenter.getOpenTasksList().size() > 0 && // if is any open task show it
                mShowOpenTasks) {
            // Only sections whose flag is set are filled. filterLists only toggles visibility, so
            // a filter change calls this first.
            mOpenAdapter.addAll(mPresenter.getOpenTasksList());
            llOpenContainer.setVisibility(View.VISIBLE);
        } else llOpenContainer.setVisibility(View.GONE); // else hide it

        if (mPresenter.getInProgressTasksList().size() > 0 && // if is any in progress task show it
                mShowInProgressTasks) {
            mInProgressAdapter.addAll(mPresenter.getInProgressTasksList());
            llInProgressContainer.setVisibility(View.VISIBLE);
        } else llInProgressContainer.setVisibility(View.GONE); // else hide it

        if (mPresenter.getFailedTasksList().size() > 0 && // if is any failed task show it
                mShowFailedTasks) {
            mFailedAdapter.addAll(mPresenter.getFailedTasksList());
            llFailedContainer.setVisibility(View.VISIBLE);
        } else llFailedContainer.setVisibility(View.GONE); // else hide it

        if (mPresenter.getCompletedTasksList().size() > 0 && // if is any completed task show it
                mShowCompletedTasks) {
            mCompletedAdapter.addAll(mPresenter.getCompletedTasksList());
            llCompletedContainer.setVisibility(View.VISIBLE);
        } else llCompletedContainer.setVisibility(View.GONE); // else hide it
    }

    @Override
    public void onFilterSelected(final String statusNumber) {
        // "-" is ignored, and "-1" turns on every section. "1", "2", "3" and "9" show only the
        // matching section, while any other value keeps the current flags but still rebuilds the
        // lists.
        if (!statusNumber.equals("-")) { // check, if statusNumber not masked '-1'
            switch (statusNumber) {
                case "-1":
                    mShowOpenTasks = true;
                    mShowInProgressTasks = true;
                    mShowFailedTasks = true;
                    mShowCompletedTasks = true;
                    break;
                case "1":
                    mShowOpenTasks = true;
                    mShowInProgressTasks = false;
                    mShowFailedTasks = false;
                    mShowCompletedTasks = false;
                    break;
                case "2":
                    mShowOpenTasks = false;
                    mShowInProgressTasks = true;
                    mShowFailedTasks = false;
                    mShowCompletedTasks = false;
                    break;
                case "3":
                    mShowOpenTasks = false;
                    mShowInProgressTasks = false;
                    mShowFailedTasks = true;
                    mShowCompletedTasks = false;
                    break;
                case "9":
                    mShowOpenTasks = false;
                    mShowInProgressTasks = false;
                    mShowFailedTasks = false;
                    mShowCompletedTasks = true;
                    break;
                default:
                    break;
            }

            // Refills the adapters for the new flags, then toggles visibility.
            showLists();
            // filterLists also sets each RecyclerView's visibility and the no-data label, which
            // showLists leaves unchanged. Lists hidden by onLoadingStarted or a failed download
            // come back only through this call.
            filterLists();
        } else Log.d(TAG, "onFilterSelected: filterType == null");
    }

    @Override
    public void onLoadingStarted(final int pullMethod) {
        // Method 1 is the first load, where the centre progress bar replaces all lists and labels.
        // Method 2 is a swipe refresh, where the swipe spinner shows progress, so only the bar is
        // hidden. Other codes change nothing.
        switch (pullMethod) {
            case 1: // pull up
                pbLoading.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                tvFailedToDownloadData.setVisibility(View.GONE);
                rvOpenList.setVisibility(View.GONE);
                rvInProgressList.setVisibility(View.GONE);
                rvFailedList.setVisibility(View.GONE);
                rvCompletedList.setVisibility(View.GONE);
                break;
            case 2: // pull down
                pbLoading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingFinished(final int downloadStatus, int pullMethod) {
        // common
        if (pullMethod == 1) pbLoading.setVisibility(View.GONE);
        // Stops the swipe spinner that SwipeRefreshLayout started on the gesture; the bar and the
        // spinner are each cleared only for their own pull method.
        if (pullMethod == 2) srlContainer.setRefreshing(false);

        // show views for the download result
        switch (downloadStatus) {
            case 1: // finished downloading
                tvFailedToDownloadData.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);

                // This branch changes visibility only and does not refill the adapters.
                filterLists();
                break;
            case 2: // error happened
                tvNoData.setVisibility(View.GONE);
                tvFailedToDownloadData.setVisibility(View.VISIBLE);
                rvOpenList.setVisibility(View.GONE);
                rvInProgressList.setVisibility(View.GONE);
                rvFailedList.setVisibility(View.GONE);
                rvCompletedList.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.error_happened), Toast.LENGTH_SHORT).show();
                break;
            case 3: // failed to download data
                tvFailedToDownloadData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                rvOpenList.setVisibility(View.GONE);
                rvInProgressList.setVisibility(View.GONE);
                rvFailedList.setVisibility(View.GONE);
                rvCompletedList.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.error_check_network_connection),
                        Toast.LENGTH_SHORT).show();
                break;
            case 4: // no data
                tvFailedToDownloadData.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                rvOpenList.setVisibility(View.GONE);
                rvInProgressList.setVisibility(View.GONE);
                rvFailedList.setVisibility(View.GONE);
                rvCompletedList.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull method 2 tags the load as a swipe refresh, so onLoadingStarted keeps the centre bar
        // hidden and onLoadingFinished stops the swipe spinner.
        mPresenter.getData(2);
    }

    @Override
    public void onFilterClicked() {
        // The dialog builder needs a context; without one the click is only logged.
        if (getContext() == null) {
            Log.e(TAG, "onFilterClicked: getContext() == null");
            return;
        }
        // Index -1 means no item is preselected. The tapped index picks the value at the same
        // position in getAvailableFilterValues; if that value is -1, onFilterSelected("-1") shows
        // all sections.
        new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.select_filter_title)
                .setSingleChoiceItems(mPresenter.getAvailableFilterNames().toArray(new String[0]), -1,
                        (dialogInterface, which) -> {
                            onFilterSelected(String.valueOf(mPresenter.getAvailableFilterValues().get(which)));
                            // The dialog closes right after a choice, so one tap applies one
                            // filter.
                            dialogInterface.dismiss();
                        })
                .show();
    }

    @Override
    public void filterLists() {
        // Each section's container and its RecyclerView are shown or hidden together, depending on
        // both the flag and whether the presenter list has rows.
        if (mShowOpenTasks && mPresenter.getOpenTasksList().size() > 0) {
            llOpenContainer.setVisibility(View.VISIBLE);
            rvOpenList.setVisibility(View.VISIBLE);
        } else {
            llOpenContainer.setVisibility(View.GONE);
            rvOpenList.setVisibility(View.GONE);
        }

        if (mShowInProgressTasks && mPresenter.getInProgressTasksList().size() > 0) {
            llInProgressContainer.setVisibility(View.VISIBLE);
            rvInProgressList.setVisibility(View.VISIBLE);
        } else {
            llInProgressContainer.setVisibility(View.GONE);
            rvInProgressList.setVisibility(View.GONE);
        }

        if (mShowFailedTasks && mPresenter.getFailedTasksList().size() > 0) {
            llFailedContainer.setVisibility(View.VISIBLE);
            rvFailedList.setVisibility(View.VISIBLE);
        } else {
            llFailedContainer.setVisibility(View.GONE);
            rvFailedList.setVisibility(View.GONE);
        }

        if (mShowCompletedTasks && mPresenter.getCompletedTasksList().size() > 0) {
            llCompletedContainer.setVisibility(View.VISIBLE);
            rvCompletedList.setVisibility(View.VISIBLE);
        } else {
            llCompletedContainer.setVisibility(View.GONE);
            rvCompletedList.setVisibility(View.GONE);
        }

        // The no-data label looks at the presenter lists only, not the filters. With three open
        // tasks, no completed tasks and filter "9", every section is GONE and the label stays
        // hidden too.
        if (mPresenter.getOpenTasksList().size() == 0 &&
                mPresenter.getInProgressTasksList().size() == 0 &&
                mPresenter.getFailedTasksList().size() == 0 &&
                mPresenter.getCompletedTasksList().size() == 0)
            tvNoData.setVisibility(View.VISIBLE);
        else tvNoData.setVisibility(View.GONE);
    }
}
