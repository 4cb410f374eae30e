package com.alrorex.android.tracker.navigation.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A chat list row that fills its views from the adapter's item at a position.
 */
public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    abstract void setDataOnView(int position);
}
