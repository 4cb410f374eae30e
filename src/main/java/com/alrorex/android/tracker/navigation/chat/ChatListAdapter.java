/*
 * Binds the fragment's message list to two row layouts, one for the device's own messages and one
 * for other senders' messages. getItemViewType compares each message's chattable id with the
 * device id given at construction to pick the layout. The row holders then read text straight from
 * the adapter's list by position. The list passed in is held, not copied, and clear and addAll
 * change it in place, followed by a full redraw.
 */
package com.alrorex.android.tracker.navigation.chat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrorex.android.tracker.R;
import com.alrorex.android.tracker.navigation.chat.model.GetMessagesResult.Message;

import java.util.ArrayList;

/**
 * Creates item's view and sets data on it.
 */
public class ChatListAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private static final String TAG = ChatListAdapter.class.getSimpleName();

    /**
     * View types returned by getItemViewType and dispatched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_MY_MESSAGE = 0;
    private static final int VIEW_TYPE_OTHERS_MESSAGE = 1;

    private final Context mContext;
    private final ArrayList<Message> mList;
    /**
     * Fixed for this adapter's life; a new adapter has to be built to change it.
     */
    private String mDeviceId;

    public ChatListAdapter(Context context,
                           ArrayList<Message> list, String deviceId) {
        this.mContext = context;
        this.mList = list;
        this.mDeviceId = deviceId;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_MY_MESSAGE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_my_message,
                                parent,
                                false);
                return new MyMessageViewHolder(view);
            case VIEW_TYPE_OTHERS_MESSAGE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_others_message,
                                parent,
                                false);
                return new OthersMessageViewHolder(view);
            // getItemViewType only returns 0 or 1, so this branch is not reached from this
            // adapter.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // The holder looks up its own message in mList by this position, so the list must not
        // change between notify and bind.
        holder.setDataOnView(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "-" stands for a missing id; without a device id to compare, every row is drawn as the
        // user's own.
        if (mDeviceId.equals("-")) {
            Log.e(TAG, "getItemViewType: deviceId == null");
            return VIEW_TYPE_MY_MESSAGE;
        }
        if (mList.get(position).getChattableId() == null) {
            return VIEW_TYPE_MY_MESSAGE;
        }
        if (mList.get(position).getChattableId().equals("-")) {
            Log.e(TAG, "getItemViewType: mList.get(position).getChattableId() == null");
            return VIEW_TYPE_MY_MESSAGE;
        }

        // E.g. with device id "abc", a message whose chattable id is "abc" uses the own-message
        // layout, and one with "xyz" uses the others' layout.
        if (mDeviceId.equals(mList.get(position).getChattableId())) {
            return VIEW_TYPE_MY_MESSAGE;
        } else {
            return VIEW_TYPE_OTHERS_MESSAGE;
        }
    }

    public void clear() {
        mList.clear();
        // A full notify is used because both methods change the list in bulk rather than at known
        // positions.
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<Message> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private class MyMessageViewHolder extends MessageViewHolder {
        private final View vContainer;
        private final TextView tvMessage;

        private MyMessageViewHolder(View view) {
            super(view);
            this.vContainer = view;

            tvMessage = view.findViewById(R.id.textView_message);
        }

        @Override
        public void setDataOnView(int position) {
            // A "-" content value is shown as-is but logged as missing.
            if (mList.get(position).getContent().equals("-")) {
                this.tvMessage.setText("-");
                Log.e(TAG, "setDataOnView: mList.get(position).getContent() == null");
            } else {
                this.tvMessage.setText(mList.get(position).getContent());
            }
        }
    }

    private class OthersMessageViewHolder extends MessageViewHolder {
        private final View vContainer;
        private final TextView tvSenderEmail;
        private final TextView tvMessage;

        private OthersMessageViewHolder(View view) {
            super(view);
            this.vContainer = view;

            tvSenderEmail = view.findViewById(R.id.textView_sender_email);
            tvMessage = view.findViewById(R.id.textView_message);
        }

        @Override
        public void setDataOnView(int position) {
            if (mList.get(position).getContent().equals("-")) {
                tvMessage.setText("-");
                Log.e(TAG, "setDataOnView: mList.get(position).getContent() == null");
            } else {
                tvMessage.setText(mList.get(position).getContent());
            }

            // Only other senders' rows show the sender name; "-" is shown literally and logged, as
            // with the content.
            if (mList.get(position).getSenderName().equals("-")) {
                tvSenderEmail.setText("-");
                Log.e(TAG, "setDataOnView: mList.get(position).getSenderName() == null");
            } else {
                tvSenderEmail.setText(mList.get(position).getSenderName());
            }
        }
    }
}
