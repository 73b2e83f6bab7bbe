/*
 * Binds a message written by the current user and shows only its content. The adapter's author and
 * initials calls fall through to the base class's empty defaults.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom.recyclerView;

import android.view.View;
import android.widget.TextView;

import com.lorlevik.daltonplayer.R;

public class ChatAtomRecyclerViewHolderSelf extends ChatAtomRecyclerViewHolder {
    private final View mContainerView;
    private final TextView mContent;

    public ChatAtomRecyclerViewHolderSelf(View containerView) {
        super(containerView);

        mContainerView = containerView;
        // Only the content view is looked up, because the self layout is not asked for author
        // fields.
        mContent = containerView.findViewById(R.id.content);
    }

    @Override
    public void setAccessibilityId(String accessibilityId) {
        mContainerView.setContentDescription(accessibilityId);
    }

    @Override
    public void setContent(String content) {
        mContent.setText(content);
    }
}
