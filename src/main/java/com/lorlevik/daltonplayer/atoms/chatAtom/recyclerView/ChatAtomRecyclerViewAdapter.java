/*
 * Feeds a MessageList into a RecyclerView and picks one of two row layouts for each message,
 * depending on whether the current user wrote it. getItemViewType turns each message into an enum
 * ordinal. onCreateViewHolder turns that ordinal back into the enum to inflate the matching layout
 * and holder. onBindViewHolder copies the content, author, initials and a position-based
 * description into the holder. The list stays null until renderMessages installs one, so until
 * then the item count is zero and no row is asked for.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.Action;
import com.lorlevik.daltonplayer.atoms.chatAtom.Message;
import com.lorlevik.daltonplayer.atoms.chatAtom.MessageList;

public class ChatAtomRecyclerViewAdapter extends RecyclerView.Adapter<ChatAtomRecyclerViewHolder> {
    /**
     * Null until renderMessages is first called; getItemCount treats null as an empty list.
     */
    private MessageList mMessageList;

    public ChatAtomRecyclerViewAdapter() {
        mMessageList = null;
    }

    @Override
    public int getItemCount() {
        return mMessageList == null ? 0 : mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal. onCreateViewHolder decodes it with the same values()
        // array, so the two stay consistent even if the enum is reordered.
        return (mMessageList.get(position).getIsCurrentUser() ? 
                ViewHolderType.SELF : ViewHolderType.OTHER).ordinal();
    }

    @Override
    public void onBindViewHolder(ChatAtomRecyclerViewHolder holder, int position) {
        Message message = mMessageList.get(position);
        String content = message.getContent();
        String author = message.getAuthor();
        String authorInitials = message.getAuthorInitials();

        holder.setContent(content);
        holder.setAuthor(author);
        holder.setAuthorInitials(authorInitials);
        // Example: the row at position 3 gets the description chat_message-3_lbl. The id follows
        // the adapter position, not the message, so it changes when rows shift.
        holder.setAccessibilityId(String.format("chat_message-%d_lbl", position));
    }

    @Override
    public ChatAtomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderType viewHolderType = ViewHolderType.values()[viewType];

        switch (viewHolderType) {
            case SELF:
                View selfView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.dp_chat_atom_recycler_view_holder_self, parent, false);

                return new ChatAtomRecyclerViewHolderSelf(selfView);
            case OTHER:
            default:
                View otherView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.dp_chat_atom_recycler_view_holder_other, parent, false);

                return new ChatAtomRecyclerViewHolderOther(otherView);
        }
    }

    public void renderMessages(MessageList messageList, Action callback) {
        mMessageList = messageList;

        // The callback runs only after the adapter holds the new list and has signalled a full
        // data change.
        notifyDataSetChanged();
        callback.call();
    }

    private enum ViewHolderType {
        SELF,
        OTHER
    }
}
