/*
 * Binds a message written by another user. It fills separate author, initials and content text
 * views, which are looked up once in the constructor, and sets the row's content description on
 * the whole container.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom.recyclerView;

import android.view.View;
import android.widget.TextView;

import com.lorlevik.daltonplayer.R;

public class ChatAtomRecyclerViewHolderOther extends ChatAtomRecyclerViewHolder {
    private final View mContainerView;
    private final TextView mAuthor;
    private final TextView mAuthorInitials;
    private final TextView mContent;

    public ChatAtomRecyclerViewHolderOther(View containerView) {
        super(containerView);

        mContainerView = containerView;
        // These lookups assume the other-user layout defines the author, author_initials and
        // content ids.
        mAuthor = containerView.findViewById(R.id.author);
        mAuthorInitials = containerView.findViewById(R.id.author_initials);
        mContent = containerView.findViewById(R.id.content);
    }

    @Override
    public void setAccessibilityId(String accessibilityId) {
        // The description goes on the root row view rather than on a child, so the whole row
        // carries the identifier.
        mContainerView.setContentDescription(accessibilityId);
    }

    @Override
    public void setAuthor(String author) {
        mAuthor.setText(author);
    }

    @Override
    public void setAuthorInitials(String authorInitials) {
        mAuthorInitials.setText(authorInitials);
    }

    @Override
    public void setContent(String content) {
        mContent.setText(content);
    }
}
