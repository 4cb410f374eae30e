/*
 * Hosts the task flow in one container and swaps three child screens: the task list, a task's
 * details and signature capture. mCurrentNavigationActivity records which screen is on top, and
 * mItem holds the selected task so the signature screen and back navigation can reuse it.
 * Selecting a task shows details, completing it shows the signature screen, and back steps down
 * one level while notifying NavigationActivity. Submitting steps back twice and refreshes the
 * list. setPresenter must be called before onCreate, because onCreate and onResume call the
 * presenter directly.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.base.BaseActivity;
import com.alrorex.android.tracker.base.BaseFragment;
import com.alrorex.android.tracker.navigation.NavigationActivity;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;
import com.alrorex.android.tracker.navigation.tasks_navigation.take_signature.TakeSignatureFragment;
import com.alrorex.android.tracker.navigation.tasks_navigation.take_signature.TakeSignaturePresenter;
import com.alrorex.android.tracker.navigation.tasks_navigation.task_details.TaskDetailsFragment;
import com.alrorex.android.tracker.navigation.tasks_navigation.task_details.TaskDetailsPresenter;
import com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list.TasksListFragment;
import com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list.TasksListPresenter;

public class TasksNavigationFragment extends BaseFragment implements TasksNavigationContract.View{

    private static final String TAG = "TasksNavigationFragment";

    // Child screens shown inside the container
    private static final int TASKS_LIST_ACTIVITY = 10;
    private static final int TASK_DETAILS_ACTIVITY = 11;
    private static final int TAKE_SIGNATURE_ACTIVITY = 12;

    private TasksNavigationContract.Presenter mPresenter;

    private View flContainer;

    /**
     * -1 means no screen has been shown yet, or the list was left by closing the app.
     */
    private int mCurrentNavigationActivity = -1;

    /**
     * Set by onTaskSelected and kept after going back, so the signature screen, and back from it,
     * use the same task.
     */
    private Task mItem = null;

    /**
     * Each child fragment and its presenter are created once and reused while the fields stay
     * non-null. onBackPressed nulls the details and signature fragments so they are rebuilt next
     * time.
     */
    private TasksListFragment mTasksListFragment;
    private TasksListPresenter mTasksListPresenter;

    private TaskDetailsFragment mTaskDetailsFragment;
    private TaskDetailsPresenter mTasksDetailsPresenter;

    private TakeSignatureFragment mTaskTakeSignatureFragment;
    private TakeSignaturePresenter mTakeSignaturePresenter;



    public static TasksNavigationFragment newInstance() {
        return new TasksNavigationFragment();
    }

    public TasksNavigationFragment() {
        // Requires empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void setPresenter(TasksNavigationContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // Returns after logging when there is no view or the resource id is -1.
        if(getView() == null || errorResourceId == -1){
            Log.e(TAG, "onError: getView() == null ||                 errorResourceId == null");
            return;
        }

    }

    @Override
    public void onError(String errorMessage) {
        if(getView() == null || errorMessage == null || errorMessage.equals("-")){
            Log.e(TAG, "onError: getView() == null ||                 errorMessage == null");
            return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter must already be set; TasksNavigationPresenter's constructor does this through
        // setPresenter, otherwise this line throws NullPointerException.
        mPresenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tasks_navigation, container, false);

        flContainer = root.findViewById(R.id.frameLayout_container);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is the first screen, shown once the view exists because the child transaction
        // targets the container inflated in onCreateView.
        if(getActivity() != null) {
            showTasksListFragment();
        }else{
            Log.e(TAG, "onViewCreated: getActivity() == null");
            onError(R.string.error_happened);
        }

    }

    private void showTasksListFragment(){
        if(getActivity() != null) {
            mCurrentNavigationActivity = TASKS_LIST_ACTIVITY;

            if(mTasksListFragment == null || mTasksListPresenter == null){
                mTasksListFragment = TasksListFragment.newInstance();
                mTasksListPresenter = new TasksListPresenter(getContext(), mTasksListFragment);
            }

            // The tag and the back-stack name are both makeFragmentName(container, screen id), and
            // onBackPressed rebuilds the same name to pop exactly this entry.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frameLayout_container, mTasksListFragment,
                            ((BaseActivity) getActivity()).makeFragmentName(R.id.frameLayout_container, mCurrentNavigationActivity))
                    .addToBackStack(((BaseActivity) getActivity()).makeFragmentName(R.id.frameLayout_container, mCurrentNavigationActivity))
                    .commit();
        }else{
            Log.e(TAG, "showTasksListFragment: getActivity() == null");
        }
    }

    private void showTaskDetailsFragment(Task item){
        if(getActivity() != null && item != null) {
            mCurrentNavigationActivity = TASK_DETAILS_ACTIVITY;

            // Because a non-null details fragment is reused, the task JSON it was built with stays
            // fixed. onBackPressed clears it so that selecting another task builds a fresh one.
            if(mTaskDetailsFragment == null || mTasksDetailsPresenter == null){
                // The task is handed over as a Gson JSON string.
                mTaskDetailsFragment = TaskDetailsFragment.newInstance(new Gson().toJson(item));
                mTasksDetailsPresenter = new TaskDetailsPresenter(getContext(), mTaskDetailsFragment);
            }

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frameLayout_container, mTaskDetailsFragment,
                            ((BaseActivity) getActivity()).makeFragmentName(R.id.frameLayout_container, mCurrentNavigationActivity))
                    .addToBackStack(((BaseActivity) getActivity()).makeFragmentName(R.id.frameLayout_container, mCurrentNavigationActivity))
                    .commit();
        }else{
            Log.e(TAG, "showTaskDetailsFragment: getActivity() == null || item == null");
        }
    }

    private void showTakeSignatureFragment(){
        // Needs a selected task in mItem; without one it only logs and stays on the current
        // screen.
        if(getActivity() == null || mItem == null) {
            Log.e(TAG, "showTakeSignatureFragment: getActivity() == null || item == null");
        }else{
            mCurrentNavigationActivity = TAKE_SIGNATURE_ACTIVITY;

            if(mTaskTakeSignatureFragment == null || mTakeSignaturePresenter == null){
                mTaskTakeSignatureFragment = TakeSignatureFragment.newInstance(new Gson().toJson(mItem));
                mTakeSignaturePresenter = new TakeSignaturePresenter(getContext(), mTaskTakeSignatureFragment);
            }

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frameLayout_container, mTaskTakeSignatureFragment,
                            ((BaseActivity) getActivity()).makeFragmentName(R.id.frameLayout_container, mCurrentNavigationActivity))
                    .addToBackStack(((BaseActivity) getActivity()).makeFragmentName(R.id.frameLayout_container, mCurrentNavigationActivity))
                    .commit();
        }
    }


    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingFinished() {
        hideLoading();
    }

    @Override
    public void onTaskSelected(Task item) {

        if(getActivity() != null && item != null) {
            this.mItem = item;
            showTaskDetailsFragment(item);
        }else {
            Log.e(TAG, "onTaskSelected: getActivity() == null || item == null");
            onError(R.string.error_happened);
        }
    }

    @Override
    public void onBackPressed() {

        // Steps back one level based on mCurrentNavigationActivity; at -1 there is nothing to go
        // back to, so it only logs.
        if(getActivity() != null && mCurrentNavigationActivity != -1){
            switch (mCurrentNavigationActivity){
                // Back on the list closes the app through NavigationActivity and resets the state
                // to -1.
                case TASKS_LIST_ACTIVITY:
                    ((NavigationActivity)getActivity()).closeApp();
                    mCurrentNavigationActivity = -1;
                    break;

                case TASK_DETAILS_ACTIVITY:
                    // Pops the details entry inclusively by its name and drops the fragment so it
                    // is rebuilt with the next task. It then tells the activity the list is
                    // selected.
                    getChildFragmentManager()
                            .popBackStack(((BaseActivity) getActivity()).makeFragmentName(R.id.frameLayout_container, mCurrentNavigationActivity), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    mCurrentNavigationActivity = TASKS_LIST_ACTIVITY;
                    mTaskDetailsFragment = null;

                    ((NavigationActivity)getActivity()).onTasksListSelected();
                    break;

                case TAKE_SIGNATURE_ACTIVITY:
                    // Back from the signature screen discards that fragment, marks details as the
                    // top screen and calls the activity's onTaskSelected with mItem.
                    getChildFragmentManager()
                            .popBackStack(((BaseActivity) getActivity()).makeFragmentName(R.id.frameLayout_container, mCurrentNavigationActivity), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    mCurrentNavigationActivity = TASK_DETAILS_ACTIVITY;
                    mTaskTakeSignatureFragment = null;

                    if(mItem != null) {
                        ((NavigationActivity) getActivity()).onTaskSelected(mItem);
                    }else{
                        Log.e(TAG, "onBackPressed: mItem == null");
                        onError(R.string.error_happened);
                    }
                    break;
            }
        }else {
            Log.e(TAG, "onBackPressed: getActivity() == null || mCurrentNavigationActivity == null");
        }
    }

    @Override
    public void onFilterClicked() {
        // Filter clicks are forwarded only once the list fragment has been created.
        if(mTasksListFragment != null){
            mTasksListFragment.onFilterClicked();
        }else {
            Log.e(TAG, "onFilterClicked: mTasksListFragment == null");
        }
    }

    @Override
    public void onTaskCompleted() {

        showTakeSignatureFragment();
    }

    @Override
    public void onTaskSubmitted() {
        if(mTasksListFragment != null){

            // Called from the signature screen, the first back step leads to details and the
            // second to the list, after which the list reloads.
            onBackPressed();
            onBackPressed();

            mTasksListFragment.onRefresh();

        }else {
            Log.e(TAG, "onFilterClicked: mTasksListFragment == null");
        }
    }

    /**
     * Returns 10 for the list, 11 for details, 12 for signature, or -1 when no screen is set.
     */
    public int getCurrentNavigationActivity(){
        return mCurrentNavigationActivity;
    }

}
