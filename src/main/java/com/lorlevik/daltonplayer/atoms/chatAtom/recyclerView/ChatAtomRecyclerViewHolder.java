/*
 * Gives the adapter one binding interface for both row layouts. Content and the accessibility id
 * are required, while author and initials default to doing nothing for layouts that do not show
 * them.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom.recyclerView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatAtomRecyclerViewHolder extends RecyclerView.ViewHolder {
    public ChatAtomRecyclerViewHolder(View view) {
        super(view);
    }

    public abstract void setAccessibilityId(String accessibilityId);
    public abstract void setContent(String content);
    public void setAuthor(String author) {}
    public void setAuthorInitials(String authorInitials) {}
}
