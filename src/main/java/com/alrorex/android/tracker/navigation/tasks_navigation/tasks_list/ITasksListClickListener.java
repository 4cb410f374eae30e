package com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list;

import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;

/**
 * Used to notify hosting activity when item in TasksList is clicked
 */

public interface ITasksListClickListener {
    /**
     * Receives the Task at the clicked row's current adapter position.
     */
    void onTaskSelected(Task selectedTask);
}
