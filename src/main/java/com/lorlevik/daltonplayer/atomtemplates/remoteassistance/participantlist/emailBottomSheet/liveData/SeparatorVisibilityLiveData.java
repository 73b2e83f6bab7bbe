/*
 * Computes the separator visibility from the view state and the user list, recomputing when either
 * one changes and reading the other's current value. No value is posted while either one is null.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.liveData;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.EmailInviteViewModel;

import java.util.List;

public class SeparatorVisibilityLiveData extends MediatorLiveData<Integer> {

    public SeparatorVisibilityLiveData(LiveData<EmailInviteViewModel.ViewState> viewStateLiveData, LiveData<List<EmailInviteViewModel.User>> usersLiveData) {
        addSource(viewStateLiveData, viewState -> calculateState(viewState, usersLiveData.getValue()));
        addSource(usersLiveData, users -> calculateState(viewStateLiveData.getValue(), users));
    }

    /**
     * Separator is visible unless the email is invalid or there are no users.
     */
    private void calculateState(EmailInviteViewModel.ViewState viewState, List<EmailInviteViewModel.User> usersList) {
        if (viewState != null && usersList != null) {
            // For example, FILTER with two users gives VISIBLE, while INVALID_EMAIL or an empty
            // user list gives GONE.
            postValue(viewState != EmailInviteViewModel.ViewState.INVALID_EMAIL && !usersList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
