/*
 * Shows a conversation's messages as RecyclerView rows inflated from item_inbox_message, each with
 * its text, or the tw_message_locked string, and the sender's avatar loaded through Glide. Click,
 * long-click and avatar listeners are attached once per holder. Each reports the row's current
 * position to the single OnItemClickListener, which can map it back with getMessage. The adapter
 * keeps the caller's list itself, so its size and contents are read afresh on every call.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.innovate.IndiaSocial.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter.MessageHolder;

import java.util.List;

/**
 * The messages of a conversation, each with its sender's avatar; a locked one hides its text.
 */
public class InboxMessagesRecycleViewAdapter extends RecyclerView.Adapter<MessageHolder> {
    private final List<InboxMessage> messages;
    private final OnItemClickListener listener;

    public InboxMessagesRecycleViewAdapter(List<InboxMessage> messages, OnItemClickListener listener) {
        this.messages = messages;
        this.listener = listener;
    }

    /**
     * The message at that position, or null.
     */
    public InboxMessage getMessage(int position) {
        // A click on a row that is being removed can report RecyclerView.NO_POSITION (-1). This
        // check turns that, or any index of size or more, into null instead of an exception.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageHolder holder = new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox_message, parent, false));
        // The position is read when the click happens, not when the holder is created, so a
        // recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onMessageClick(holder.getBindingAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onMessageLongClick(holder.getBindingAdapterPosition());
            // Returning true consumes the long press, so the plain click listener does not also
            // fire for it.
            return true;
        });
        holder.avatar.setOnClickListener(v -> listener.onMessageAvatarClick(v, holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        InboxMessage message = messages.get(position);
        holder.text.setText(message.isLocked() ? holder.itemView.getContext().getString(R.string.tw_message_locked) : message.getText());
        // Glide still gets a load call when there is no sender, so the recycled view's previous
        // avatar is replaced rather than left showing.
        Glide.with(holder.avatar).load(message.getSender() == null ? null : message.getSender().getAvatarUrl()).into(holder.avatar);
    }

    public interface OnItemClickListener {
        void onMessageClick(int position);

        void onMessageLongClick(int position);

        void onMessageAvatarClick(View view, int position);
    }

    /**
     * Caches the two child lookups so binding does not search the row's views again.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView text;

        MessageHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.messageAvatar);
            text = view.findViewById(R.id.messageText);
        }
    }
}
