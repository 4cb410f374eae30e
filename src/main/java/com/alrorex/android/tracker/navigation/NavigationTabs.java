/*
 * Integer codes for the navigation screen: pager positions 0–3 for the four tabs, and 10–12 for
 * screens inside the tasks tab, kept apart so one switch can handle both.
 */
package com.alrorex.android.tracker.navigation;

public class NavigationTabs {
    public static final int TAB_MAP = 0;
    public static final int TAB_TASKS_LIST = 1;
    public static final int TAB_CHAT = 2;
    public static final int TAB_SETTINGS = 3;

    public class TasksNavigationTabActivity {
        public static final int ACTIVITY_TASKS_LIST = 10;
        public static final int ACTIVITY_TASK_DETAILS = 11;
        public static final int ACTIVITY_TASK_TAKE_SIGNATURE = 12;
    }
}
