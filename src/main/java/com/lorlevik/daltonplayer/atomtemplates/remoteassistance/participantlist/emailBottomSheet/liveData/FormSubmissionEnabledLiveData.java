/*
 * Computes whether the send button is enabled from the chip list and the input text, recomputing
 * whenever either one changes. Each callback reads the other source's current value, and nothing
 * is posted until both are non-null.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.liveData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.EmailInviteViewModel;

import java.util.List;

public class FormSubmissionEnabledLiveData extends MediatorLiveData<Boolean> {
    public FormSubmissionEnabledLiveData(final LiveData<List<EmailInviteViewModel.User>> chipsLiveData, final LiveData<String> inputLiveData) {
        addSource(chipsLiveData, value -> calculate(inputLiveData.getValue(), value));
        addSource(inputLiveData, value -> calculate(value, chipsLiveData.getValue()));
    }

    //Enabled if all input is consumed AND we have at least one chip
    private void calculate(String input, List<EmailInviteViewModel.User> chipList) {
        if (input != null && chipList != null) {
            // For example, empty input with one chip gives true, while input "a" with chips gives
            // false.
            postValue(input.isEmpty() && !chipList.isEmpty());
        }
    }
}
