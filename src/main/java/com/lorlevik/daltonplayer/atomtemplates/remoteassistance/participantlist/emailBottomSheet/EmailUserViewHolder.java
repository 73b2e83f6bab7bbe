/*
 * Caches the views of one user row and fills them from a User. Each bind sets the email, full
 * name, initials and a content description, hides the separator on the first row and sets a new
 * click listener. Because the listener is replaced on every bind, a recycled row runs the action
 * of the user it now shows.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;

public class EmailUserViewHolder extends RecyclerView.ViewHolder {
    private final View mParentView;
    private final TextView mEmailText;
    private final TextView mNameText;
    private final TextView mInitialsText;
    private final View mSeparatorView;

    public EmailUserViewHolder(@NonNull View view) {
        super(view);
        mParentView = view;
        mEmailText = view.findViewById(R.id.email_text);
        mNameText = view.findViewById(R.id.name_text);
        mInitialsText = view.findViewById(R.id.initials);
        mSeparatorView = view.findViewById(R.id.separator);
    }

    public void bindTo(EmailInviteViewModel.User user, boolean isFirst, Runnable itemClickedRunnable) {
        mParentView.setOnClickListener(v -> itemClickedRunnable.run());
        // For a user with an email only, the full name is empty, so the text reads
        // "emailInvite_autoPopulatedUser-" followed by a second "-", then the email, then "_btn".
        mParentView.setContentDescription(String.format("emailInvite_autoPopulatedUser-%s-%s_btn", user.getFullName(), user.mEmail));
        mSeparatorView.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        mEmailText.setText(user.mEmail);
        mNameText.setText(user.getFullName());
        mInitialsText.setText(user.getInitials());
    }
}
