/*
 * Runs the four-tab navigation screen: a pager filled by the inner TabsPagerAdapter, a TabLayout
 * bound to that pager, and a custom toolbar. The toolbar's title, back arrow and filter icon
 * follow the tab and the screen shown inside the tasks tab. Every page change goes through
 * onPageSelected, which records the tab, rebuilds the static span that MapFragment uses to jump to
 * settings, and calls the handler for that tab. Those handlers and the task callbacks all set the
 * toolbar through updateToolbarState and pass events on to the fragments that the adapter stored
 * in this activity's fields. onCreate must build the pager, tabs and toolbar before it applies the
 * first page selection.
 */
package com.alrorex.android.tracker.navigation;

import static com.alrorex.android.tracker.navigation.NavigationTabs.TAB_CHAT;
import static com.alrorex.android.tracker.navigation.NavigationTabs.TAB_MAP;
import static com.alrorex.android.tracker.navigation.NavigationTabs.TAB_SETTINGS;
import static com.alrorex.android.tracker.navigation.NavigationTabs.TAB_TASKS_LIST;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Preconditions;
import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.base.BaseActivity;
import com.alrorex.android.tracker.navigation.NavigationTabs.TasksNavigationTabActivity;
import com.alrorex.android.tracker.navigation.chat.ChatFragment;
import com.alrorex.android.tracker.navigation.chat.ChatPresenter;
import com.alrorex.android.tracker.navigation.map.MapFragment;
import com.alrorex.android.tracker.navigation.map.MapPresenter;
import com.alrorex.android.tracker.navigation.settings.SettingsFragment;
import com.alrorex.android.tracker.navigation.settings.SettingsPresenter;
import com.alrorex.android.tracker.navigation.settings.services.TrackingService;
import com.alrorex.android.tracker.navigation.tasks_navigation.ScrollableViewPager;
import com.alrorex.android.tracker.navigation.tasks_navigation.TasksNavigationFragment;
import com.alrorex.android.tracker.navigation.tasks_navigation.TasksNavigationPresenter;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;
import com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list.ITasksListClickListener;
import com.alrorex.android.tracker.network.NetworkManager;

import java.util.Arrays;
import java.util.List;

public class NavigationActivity extends BaseActivity implements
        NavigationContract.View,
        ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener,
        View.OnClickListener, ITasksListClickListener {
    private static final String TAG = NavigationActivity.class.getSimpleName();
    /**
     * Time in milliseconds between a tap on the toolbar back arrow and the onBackPressed call it
     * posts.
     */
    private static final long ANIMATION_DELAY_IN_MS = 500;
    /**
     * Page count, used by getCount and as the offscreen page limit; it must match the tab
     * constants 0–3 and the length of the tabs_names array.
     */
    public static int NUM_ITEMS = 4;
    /**
     * Position of the current page, written only by onPageSelected; onBackPressed reads it to
     * decide whether the tasks fragment handles back.
     */
    Integer mTabSelected = 0;
    /**
     * The adapter creates the tab fragments lazily in getItem, so they stay null until the pager
     * first asks for them.
     */
    private MapFragment mMapFragment = null;
    private TasksNavigationFragment mTasksNavigationFragment = null;
    private ChatFragment mChatFragment = null;
    private SettingsFragment mSettingsFragment = null;

    private NavigationContract.Presenter mPresenter;
    FragmentPagerAdapter fpaAdapter;
    SharedPreferences sharedPreferences;

    private Toolbar tToolbar;
    private TextView tvAbTitle;
    private View ivFilter;
    private ActionBar abActionBar;
    private ScrollableViewPager svpPager;
    /**
     * Title of the last selected task; "-" is the value updateToolbarState treats as 'keep the
     * current title' until a task is picked.
     */
    private String mCurrentTaskTitle = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are not restored: the pager builds them anew, each with its presenter.
        super.onCreate(null);
        setContentView(R.layout.activity_navigation);

        // Sets svpPager, which setUpTabLayout needs on the next step.
        setUpViewPager();

        Log.i(TAG, NetworkManager.getChatUrl(this));

        setUpTabLayout(svpPager);
        // The toolbar views must exist before onPageSelected runs below, because
        // updateToolbarState uses tToolbar, tvAbTitle and abActionBar.
        initToolbar();
        // The presenter's constructor also calls setPresenter, so mPresenter ends up holding the
        // same object twice over.
        mPresenter = new NavigationPresenter(this, this);
        mPresenter.onCreate();
        // Applies the first selection by hand: mTabSelected is 0, so the map handler hides the
        // toolbar and refreshes the map fragment if one exists.
        onPageSelected(mTabSelected);
        // Stored for onDestroy, which reads "remember_me_checked" and writes "is_tracking".
        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static span captures this activity; onPageSelected sets it again in the next onCreate.
        MapFragment.mClickableSpan = null;
        // Unless "remember_me_checked" is true, closing this activity stops TrackingService and
        // clears "is_tracking". With it set, or while Android only rebuilds the activity for a
        // configuration change, tracking keeps running.
        if(!isChangingConfigurations() && !sharedPreferences.getBoolean("remember_me_checked",false)){
            stopService(new Intent(this, TrackingService.class));
            sharedPreferences.edit().putBoolean("is_tracking", false).apply();
        }
    }

    private void initToolbar() {
        tToolbar = findViewById(R.id.toolbar);
        tvAbTitle = tToolbar.findViewById(R.id.toolbar_title);
        ivFilter = tToolbar.findViewById(R.id.imageView_filter);

        setSupportActionBar(tToolbar);
        abActionBar = getSupportActionBar();
        // Blanks the built-in action bar title; titles are shown in the custom tvAbTitle view
        // inside the toolbar.
        abActionBar.setTitle("");

        tvAbTitle.setText("");
        ivFilter.setOnClickListener(this);

        // The filter icon starts hidden; updateToolbarState shows it only for the tasks list.
        ivFilter.setVisibility(View.GONE);
    }

    private void setUpTabLayout(ScrollableViewPager scrollableViewPager) {
        TabLayout tlLayout = findViewById(R.id.tabLayout);

        scrollableViewPager.setCanScroll(false);

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the icons must
        // be set after this call or they would be lost.
        tlLayout.setupWithViewPager(scrollableViewPager);
        tlLayout.addOnTabSelectedListener(this);

        int primary, greySixHundred;

        // Tab 0 (map) is selected first, so its icon is tinted primary and the other three grey;
        // onTabSelected and onTabUnselected swap the tints later.
        primary = ContextCompat.getColor(this, R.color.primary);
        greySixHundred = ContextCompat.getColor(this, R.color.material_grey600);

        Drawable mapIcon = ContextCompat.getDrawable(this, R.drawable.ic_tab_map);
        mapIcon.setColorFilter(primary, PorterDuff.Mode.SRC_IN);

        Drawable tasksIcon = ContextCompat.getDrawable(this, R.drawable.ic_tab_tasks);
        tasksIcon.setColorFilter(greySixHundred, PorterDuff.Mode.SRC_IN);

        Drawable chatsIcon = ContextCompat.getDrawable(this, R.drawable.ic_tab_chats);
        chatsIcon.setColorFilter(greySixHundred, PorterDuff.Mode.SRC_IN);

        Drawable settingsIcon = ContextCompat.getDrawable(this, R.drawable.ic_tab_settings);
        settingsIcon.setColorFilter(greySixHundred, PorterDuff.Mode.SRC_IN);

        // The tab constants work as TabLayout indexes because the tab order equals the pager
        // positions 0–3.
        tlLayout.getTabAt(TAB_MAP).setIcon(mapIcon);
        tlLayout.getTabAt(TAB_TASKS_LIST).setIcon(tasksIcon);
        tlLayout.getTabAt(TAB_CHAT).setIcon(chatsIcon);
        tlLayout.getTabAt(TAB_SETTINGS).setIcon(settingsIcon);
    }

    private void setUpViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        svpPager = findViewById(R.id.scrollableViewPager_container);
        fpaAdapter = new NavigationActivity.TabsPagerAdapter(fragmentManager);
        svpPager.setAdapter(fpaAdapter);
        svpPager.addOnPageChangeListener(this);
        // With a limit of NUM_ITEMS (4) and four pages, every page stays in range of the current
        // one, so the pager keeps all tab fragments alive.
        svpPager.setOffscreenPageLimit(NUM_ITEMS);
    }

    @Override
    public void onFilterClicked() {
        if (mTasksNavigationFragment != null) {
            mTasksNavigationFragment.onFilterClicked();
        } else {
            Log.e(TAG, "onFilterClicked: mTasksNavigationFragment == null");
        }
    }

    @Override
    public void onMapSelected() {
        // The map state hides the toolbar and ignores the title, so "-" is passed.
        updateToolbarState(TAB_MAP, "-");
        // The map is refreshed on each selection through onChanged.
        onChanged(true);
    }

    @Override
    public void onTasksListSelected() {
        // Assumes the tasks fragment exists. A code of -1, or the list code, gives the list
        // toolbar with the filter icon. The details and signature codes restore the details
        // toolbar with the saved task title. Any other code leaves the toolbar as it is.
        int currentNavigationActivity = mTasksNavigationFragment.getCurrentNavigationActivity();

        if (currentNavigationActivity != -1) {
            switch (currentNavigationActivity) {
                case TasksNavigationTabActivity.ACTIVITY_TASKS_LIST:
                    updateToolbarState(TasksNavigationTabActivity.ACTIVITY_TASKS_LIST, getString(R.string.tasks_list));
                    break;
                case TasksNavigationTabActivity.ACTIVITY_TASK_DETAILS:
                case TasksNavigationTabActivity.ACTIVITY_TASK_TAKE_SIGNATURE:
                    // The signature screen reuses the details state, because both codes share one
                    // branch in updateToolbarState that shows the back arrow.
                    updateToolbarState(TasksNavigationTabActivity.ACTIVITY_TASK_DETAILS, mCurrentTaskTitle);
                    break;
            }
        } else {
            updateToolbarState(TasksNavigationTabActivity.ACTIVITY_TASKS_LIST, getString(R.string.tasks_list));
        }

    }

    @Override
    public void onChatSelected() {
        updateToolbarState(NavigationTabs.TAB_CHAT, getString(R.string.chat));
        if(mChatFragment!=null){
            // Calls the chat fragment's onStart directly, so its start logic runs each time the
            // tab is shown, not only on the lifecycle event.
            mChatFragment.onStart();
        }
        else{
            Log.e(TAG, "onTaskCompleted: mChatFragment == null");
        }
    }

    @Override
    public void onSettingsSelected() {
        updateToolbarState(NavigationTabs.TAB_SETTINGS, getString(R.string.settings));
    }

    @Override
    public void showToolbar() {
        tToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbar() {
        tToolbar.setVisibility(View.GONE);
    }

    @Override
    public void closeApp() {
        finish();
    }

    @Override
    public void onTaskCompleted(Task task) {
        // The signature state shows the back arrow with the completed task's title before the
        // event goes to the tasks fragment.
        updateToolbarState(TasksNavigationTabActivity.ACTIVITY_TASK_TAKE_SIGNATURE, task.getTitle());

        if (mTasksNavigationFragment != null) {
            mTasksNavigationFragment.onTaskCompleted();
        } else {
            Log.e(TAG, "onTaskCompleted: mTasksNavigationFragment == null");
            onError(R.string.error_happened);
        }
    }

    @Override
    public void onTaskSubmitted() {
        // Returns the toolbar to the list state, with its title and filter icon, once a task is
        // submitted.
        updateToolbarState(TasksNavigationTabActivity.ACTIVITY_TASKS_LIST, getString(R.string.tasks_list));

        if (mTasksNavigationFragment != null) {
            mTasksNavigationFragment.onTaskSubmitted();
        } else {
            Log.e(TAG, "onTaskSubmitted: mTasksNavigationFragment == null");
            onError(R.string.error_happened);
        }
    }

    @Override
    public void onChanged(boolean isChanged) {
        // Ignores isChanged and refreshes the map by calling the map fragment's onResume directly.
        if (mMapFragment != null) {
            mMapFragment.onResume();
        } else {
            Log.e(TAG, "onFilterClicked: mTasksNavigationFragment == null");
        }
    }

    @Override
    public void setPresenter(NavigationContract.Presenter presenter) {
        // Called from NavigationPresenter's constructor; checkNotNull throws NullPointerException
        // for a null presenter.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorMessageResId) {
        // Shows the string resource in a long snackbar on the window's root view; -1 stands for
        // 'no message', and in that case the method only logs.
        if (getWindow().getDecorView().getRootView() != null &&
                errorMessageResId != -1) {
            Snackbar.make(getWindow().getDecorView().getRootView(),
                    errorMessageResId, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getWindow().getDecorView().getRootView() == null ||" +
                    "                 errorResourceId == null");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Same as the resource version but for raw text: null and the "-" value are logged instead
        // of shown.
        if (getWindow().getDecorView().getRootView() != null &&
                errorMessage != null &&
                !errorMessage.equals("-")) {
            Snackbar.make(getWindow().getDecorView().getRootView(),
                    errorMessage, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getWindow().getDecorView().getRootView() == null ||" +
                    "                 errorMessage == null");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

    }

    @Override
    public void onPageSelected(int position) {
        // Handles every page change and is also called by hand from onCreate. Positions outside
        // 0–3 only update mTabSelected.
        Log.d(TAG, "onPageSelected: position=" + position);
       
        // Closes any soft keyboard left open by the previous tab, for example after typing in
        // chat.
        hideKeyboard(this);
        // The span is replaced on every page change. Tapping it sets the settings toolbar and
        // moves the pager to the settings tab.
        MapFragment.mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                onSettingsSelected();
                svpPager.setCurrentItem(TAB_SETTINGS);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // After super applies the default link style, the link text colour is replaced
                // with white.
                ds.setColor(getResources().getColor(R.color.white));
            }
        };
        mTabSelected = position;
        switch (position) {
            case TAB_MAP:
                onMapSelected();
                break;
            case TAB_TASKS_LIST:
                onTasksListSelected();
                break;
            case TAB_CHAT:
                onChatSelected();
                break;
            case TAB_SETTINGS:
                onSettingsSelected();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int primary;

        // Tints the selected tab's icon primary; this relies on setUpTabLayout having given all
        // four tabs an icon.
        primary = ContextCompat.getColor(this, R.color.primary);
        Drawable myIcon = tab.getIcon();
        myIcon.setColorFilter(primary, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int colorGreySixHundred;

        // Turns the icon of the tab being left back to grey.
        colorGreySixHundred = ContextCompat.getColor(this, R.color.material_grey600);
        Drawable myIcon = tab.getIcon();
        myIcon.setColorFilter(colorGreySixHundred, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Only the filter icon has this listener (set in initToolbar); clicks from any other
            // view do nothing.
            case R.id.imageView_filter:
                onFilterClicked();
                break;
        }
    }

    @Override
    public void onTaskSelected(Task item) {
        if (item != null) {
            // Saves the title so onTasksListSelected can restore the details toolbar after the
            // user switches tabs and comes back.
            mCurrentTaskTitle = item.getTitle();
            updateToolbarState(TasksNavigationTabActivity.ACTIVITY_TASK_DETAILS, mCurrentTaskTitle);

            if (mTasksNavigationFragment != null) {
                mTasksNavigationFragment.onTaskSelected(item);
            } else {
                Log.e(TAG, "onTaskSelected: mTasksNavigationFragment == null");
                onError(R.string.error_happened);
            }
        } else {
            Log.e(TAG, "onTaskSelected: item == null");
            // A null task gets the generic error snackbar instead of a change to the toolbar.
            onError(R.string.error_happened);
        }
    }

    /**
     * Sets toolbar visibility, up arrow, title and filter icon in one place. The first argument is
     * either a tab position (0–3) or a tasks screen code (10–12); the two ranges don't overlap, so
     * one switch handles both. A title of "-" keeps the current text, and codes with no case
     * change nothing.
     */
    private void updateToolbarState(int navigationTabActivity, String title) {
        switch (navigationTabActivity) {
            case NavigationTabs.TAB_MAP:
                hideToolbar();
                break;
            case NavigationTabs.TAB_TASKS_LIST:
            case TasksNavigationTabActivity.ACTIVITY_TASKS_LIST:
                showToolbar();
                abActionBar.setDisplayHomeAsUpEnabled(false);
                if (!title.equals("-")) {
                    tvAbTitle.setText(title);
                } else {
                    Log.e(TAG, "updateToolbarState: title == null");
                }
                ivFilter.setVisibility(View.VISIBLE);
                break;
            case TAB_CHAT:
                showToolbar();
                abActionBar.setDisplayHomeAsUpEnabled(false);
                if (!title.equals("-")) {
                    tvAbTitle.setText(title);
                } else {
                    Log.e(TAG, "updateToolbarState: title == null");
                }
                ivFilter.setVisibility(View.GONE);
                break;
            case TAB_SETTINGS:
                showToolbar();
                abActionBar.setDisplayHomeAsUpEnabled(false);
                if (!title.equals("-")) {
                    tvAbTitle.setText(title);
                } else {
                    Log.e(TAG, "updateToolbarState: title == null");
                }
                ivFilter.setVisibility(View.GONE);
                break;
            case TasksNavigationTabActivity.ACTIVITY_TASK_DETAILS:
            case TasksNavigationTabActivity.ACTIVITY_TASK_TAKE_SIGNATURE:
                showToolbar();
                abActionBar.setDisplayHomeAsUpEnabled(true);

                // Details and signature screens get a left arrow tinted primary as the navigation
                // icon; each call installs a new click listener in place of the previous one.
                Drawable itemIcon = getResources().getDrawable(R.drawable.ic_left);
                itemIcon.setColorFilter(ContextCompat.getColor(this, R.color.primary), PorterDuff.Mode.SRC_IN);
                tToolbar.setNavigationIcon(itemIcon);
                tToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The no-argument Handler posts to the looper of the UI thread that
                        // handles the tap, so onBackPressed runs there 500 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // On the tasks tab this reaches the tasks fragment's own back
                                // handling through onBackPressed below.
                                onBackPressed();
                            }
                        }, ANIMATION_DELAY_IN_MS);
                    }
                });

                if (!title.equals("-")) {
                    tvAbTitle.setText(title);
                } else {
                    Log.e(TAG, "updateToolbarState: title == null");
                }
                ivFilter.setVisibility(View.GONE);
                break;
            case -1:
                Log.e(TAG, "updateToolbarState: navigationTabActivity == null");
                break;
        }
    }


    /**
     * Hides the soft keyboard using the window token of the focused view, or of a new View built
     * on the activity when nothing has focus; always returns true.
     */
    public static boolean hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return true;
    }


    /**
     * Inner adapter that builds the four tab fragments on demand and pairs each newly built one
     * with its presenter. It stores them in the activity's fields so the activity can send events
     * to them.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        private MapPresenter mTabMapPresenter = null;
        private TasksNavigationPresenter mTabTasksNavigationPresenter = null;
        private ChatPresenter mChatPresenter = null;
        private SettingsPresenter mSettingsPresenter = null;
        /**
         * getPageTitle indexes this list by position, so tabs_names needs at least NUM_ITEMS
         * entries.
         */
        List<String> tabNames = Arrays.asList(getResources().getStringArray(R.array.tabs_names));

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment already added under this tag is returned as it is, and no new presenter
            // is made for it.
            String fragmentTagName = makeFragmentName(R.id.scrollableViewPager_container, position);

            Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTagName);

            if (fragment == null) {
                switch (position) {
                    case TAB_MAP:
                        // A fragment already held in the activity field is reused, but a new
                        // presenter is bound to it each time this branch runs.
                        if (mMapFragment == null) {
                            mMapFragment = MapFragment.newInstance();
                        }
                        fragment = mMapFragment;
                        mTabMapPresenter = new MapPresenter(NavigationActivity.this, mMapFragment);

                        break;
                    case TAB_TASKS_LIST:
                        if (mTasksNavigationFragment == null) {
                            mTasksNavigationFragment = TasksNavigationFragment.newInstance();
                        }
                        fragment = mTasksNavigationFragment;
                        mTabTasksNavigationPresenter = new TasksNavigationPresenter(NavigationActivity.this, mTasksNavigationFragment);

                        break;
                    case TAB_CHAT:
                        if (mChatFragment == null) {
                            mChatFragment = ChatFragment.newInstance();
                        }

                        fragment = mChatFragment;
                        mChatPresenter = new ChatPresenter(NavigationActivity.this, mChatFragment);
                        break;
                    case TAB_SETTINGS:
                        if (mSettingsFragment == null) {
                            mSettingsFragment = SettingsFragment.newInstance();
                        }

                        fragment = mSettingsFragment;
                        mSettingsPresenter = new SettingsPresenter(NavigationActivity.this,mSettingsFragment);
                        break;
                }
            }
            // Returns null for a position outside 0–3, since the switch has no default.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Outside the tasks tab, back goes to the superclass. On the tasks tab the tasks fragment
        // decides, and the activity itself is not finished here.
        if (mTabSelected != NavigationTabs.TAB_TASKS_LIST) {
            super.onBackPressed();
        } else {
            if (mTasksNavigationFragment != null) {
                mTasksNavigationFragment.onBackPressed();
            } else {
                Log.e(TAG, "onBackPressed: mTasksNavigationFragment == null");
            }
        }
    }
}
