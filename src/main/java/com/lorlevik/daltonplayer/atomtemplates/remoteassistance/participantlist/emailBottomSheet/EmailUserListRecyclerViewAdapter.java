/*
 * Shows the view model's known users as a list of clickable rows, and a tapped row asks the view
 * model to add that user's email as a chip. The adapter keeps no copy of the list: the count and
 * each row read the current LiveData value when RecyclerView asks for them, with null treated as
 * an empty list.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;

import java.util.ArrayList;
import java.util.List;

public class EmailUserListRecyclerViewAdapter extends RecyclerView.Adapter<EmailUserViewHolder> {

    private final EmailInviteViewModel mViewModel;

    public EmailUserListRecyclerViewAdapter(EmailInviteViewModel viewModel) {
        mViewModel = viewModel;
    }

    private List<EmailInviteViewModel.User> getUserList() {
        List<EmailInviteViewModel.User> users = mViewModel.getUsersLiveData().getValue();
        if (users == null) {
            users = new ArrayList<>();
        }
        return users;
    }

    @Override
    public EmailUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmailUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dp_email_invite_user_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmailUserViewHolder holder, int position) {
        EmailInviteViewModel.User user = getUserList().get(position);
        // Row 0 is passed as the first row so its view holder hides the separator above it.
        holder.bindTo(user, position == 0, () -> {
            // The user is taken from the row as bound, not looked up again at click time.
            mViewModel.requestChipFromEmail(user.mEmail);
        });
    }

    @Override
    public int getItemCount() {
        return getUserList().size();
    }
}
