/*
 * Binds Task items to rows of the item_task layout and forwards row taps to an
 * ITasksListClickListener. The adapter keeps the list reference passed to its constructor and
 * changes it in place through clear and addAll, and each of those redraws every row with
 * notifyDataSetChanged. Each ViewHolder looks up its views once. On bind it colours the details
 * background and the status label from the task's status code. On click it reads the task at its
 * current adapter position from the same shared list, and field values equal to "-" are treated as
 * missing.
 */
package com.alrorex.android.tracker.navigation.tasks_navigation.tasks_list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.tasks_navigation.model.Task;

import java.util.ArrayList;

/**
 * Shows {@link Task}s
 */

public class TasksListAdapter extends RecyclerView.Adapter<TasksListAdapter.ViewHolder> {
    private static final String TAG = "TasksListAdapter";

    // fields
    private final ArrayList<Task> mList; // list of data shown
    /**
     * Needed to resolve colour resources in bind; when null, both status branches only log and
     * leave the background and status label as they were.
     */
    private final Context mContext;
    /**
     * Receives row taps; when null, onClick shows an error toast instead of forwarding the task.
     */
    private ITasksListClickListener mListener;

    // constructor
    public TasksListAdapter(final Context context, final ArrayList<Task> list,
                            ITasksListClickListener listener) {
        mContext = context;
        // The list is stored by reference, not copied, so clear and addAll also change the
        // caller's list object.
        mList = list;
        mListener = listener;
    }

    @Override
    public TasksListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task, parent, false);
        return new TasksListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TasksListAdapter.ViewHolder holder, final int position) {
        final Task item = mList.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a caller wanting fresh contents must call clear first, as
     * the fragment's showLists does.
     */
    public void addAll(final ArrayList<Task> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    // nested classes
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // fields
        private View flDetailsContainer;

        private TextView tvTitle;
        private TextView tvDeliveryTimeTo;
        private TextView tvDeliveryAddress;
        private TextView tvDeliveryStatus;

        // constructor
        ViewHolder(View view) {
            super(view);

            flDetailsContainer = view.findViewById(R.id.frameLayout_details_container);

            tvTitle = view.findViewById(R.id.textView_title);
            tvDeliveryTimeTo = view.findViewById(R.id.textView_delivery_time_to);
            tvDeliveryAddress = view.findViewById(R.id.textView_delivery_address);
            tvDeliveryStatus = view.findViewById(R.id.textView_delivery_status);

            // The whole row is the tap target, routed to this holder's onClick.
            view.setOnClickListener(this);
        }

        // methods
        void bind(final Task item) {
            // The getters are expected to return non-null strings, since equals is called on them
            // directly. Status maps to a colour: "2" gives yellow, "3" red, "9" green, and "1" or
            // any unknown code falls back to primary, so status "3" paints the details container
            // red.
            if (mContext != null && !item.getStatus().equals("-")) { // check, if not masked '-1'
                @ColorRes int resourceId;
                switch (item.getStatus()) {
                    case "1":
                        resourceId = R.color.primary;
                        break;
                    case "2":
                        resourceId = R.color.material_yellow500;
                        break;
                    case "3":
                        resourceId = R.color.material_red500;
                        break;
                    case "9":
                        resourceId = R.color.material_green500;
                        break;
                    default:
                        resourceId = R.color.primary;
                        break;
                }
                flDetailsContainer.setBackgroundColor(ContextCompat.getColor(mContext, resourceId));
            } else Log.e(TAG, "bind: mContext == null || item.getStatus() == null");

            if (!item.getTitle().equals("-")) // check, if not masked '-1'
                tvTitle.setText(item.getTitle());
            else {
                Log.e(TAG, "bind: item.getTitle() == null");
                tvTitle.setText("");
            }

            if (!item.getDeliveryTimeTo().equals("-")) // check, if not masked '-1'
                tvDeliveryTimeTo.setText(item.getDeliveryTimeTo());
            else {
                Log.e(TAG, "bind: item.getDeliveryTimeTo() == null");
                // Cleared so a recycled row does not keep the previous task's time.
                tvDeliveryTimeTo.setText("");
            }

            // Both "-" and "0" count as a missing address; either case shows "-" instead of an
            // empty field.
            if (!item.getDeliveryAddress().equals("-") && // check, if not masked '-1'
                    !item.getDeliveryAddress().equals("0")) // check, if not masked '0'
                tvDeliveryAddress.setText(item.getDeliveryAddress());
            else {
                tvDeliveryAddress.setText("-");
                Log.e(TAG, "bind: item.getDeliveryAddress()() == null");
            }

            // Uses the same code mapping as the background so text and colour match; an unknown
            // code shows the open label in primary colour.
            if (mContext != null && !item.getStatus().equals("-")) { // check, if not masked '-1'
                @StringRes int resourceId;
                @ColorRes int textColorResourceId;
                switch (item.getStatus()) {
                    case "1":
                        resourceId = R.string.status_open;
                        textColorResourceId = R.color.primary;
                        break;
                    case "2":
                        resourceId = R.string.status_in_progress;
                        textColorResourceId = R.color.material_yellow500;
                        break;
                    case "3":
                        resourceId = R.string.status_failed;
                        textColorResourceId = R.color.material_red500;
                        break;
                    case "9":
                        resourceId = R.string.status_completed;
                        textColorResourceId = R.color.material_green500;
                        break;
                    default:
                        resourceId = R.string.status_open;
                        textColorResourceId = R.color.primary;
                        break;
                }
                tvDeliveryStatus.setTextColor(ContextCompat.getColor(mContext, textColorResourceId));
                // The int overload resolves the string resource, so the label follows the device
                // language.
                tvDeliveryStatus.setText(resourceId);
            } else Log.e(TAG, "bind: mContext == null || item.getStatus() == null");

        }

        @Override
        public void onClick(final View v) {
            // getAdapterPosition returns NO_POSITION while a layout pass is pending or the item
            // was removed; such taps are only logged.
            final int position = getAdapterPosition(); // gets item position
            if (position != RecyclerView.NO_POSITION) {
                Log.d(TAG, "onClick: position=" + position);
                // We can access the data within the views
                final Task selectedTask = mList.get(position);
                // The task is read from the adapter's own list, so the position must refer to that
                // list as it is at tap time.
                if (mListener != null) mListener.onTaskSelected(selectedTask);
                else {
                    Log.d(TAG, "onClick: mListener == null");
                    Toast.makeText(v.getContext(), R.string.error_happened,
                            Toast.LENGTH_SHORT).show();
                }
            } else Log.d(TAG, "onClick: position == RecyclerView.NO_POSITION");
        }
    }
}
