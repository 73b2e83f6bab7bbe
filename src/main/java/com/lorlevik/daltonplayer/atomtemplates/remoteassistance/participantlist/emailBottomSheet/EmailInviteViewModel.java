/*
 * Holds the state of an email invite form: the typed filter text, a list of known users parsed
 * from a JSON payload, and the chips chosen so far. Typed text or a tapped user goes through
 * requestChip, which checks the address, adds a chip taken from the user list or built from the
 * bare address, clears the filter and posts a view state. Derived LiveData for the hint text,
 * scroll view visibility, separator visibility and send button state recompute from these sources.
 * All writes use postValue, so a getValue right after a write can still return the old value.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.liveData.FormSubmissionEnabledLiveData;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.liveData.SeparatorVisibilityLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmailInviteViewModel extends AndroidViewModel {
    /**
     * The three source fields start non-null (empty text, empty lists) and are set before the
     * constructor body runs, which the derived LiveData built there depends on.
     */
    private final MutableLiveData<String> mFilterText = new MutableLiveData<>("");
    private final MutableLiveData<List<User>> mUsers = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<User>> mChips = new MutableLiveData<>(new ArrayList<>());
    private final LiveData<Integer> mSeparatorVisibility;
    private final LiveData<Boolean> mFormSubmissionEnabledLiveData;
    private final String mVisibleHintText;
    /**
     * These three are created on the first call to their getter and reused afterwards.
     */
    private LiveData<Integer> mLazyScrollViewVisibility;
    private LiveData<String> mLazyHintText;
    private MutableLiveData<ViewState> mLazyViewState;

    //Debounce state
    private long debounceLastClickTime = 0;

    public enum ViewState {
        INVALID_EMAIL, FILTER
    }

    /**
     * A user or a chip. Only the email takes part in equality, so two users with the same email
     * and different names count as one chip.
     */
    public static class User {
        private final String mFirstName;
        private final String mLastName;
        public final String mEmail;

        public User(String email) {
            this(null, null, email);
        }

        public User(String firstName, String lastName, String email) {
            mFirstName = firstName;
            mLastName = lastName;
            mEmail = email;
        }

        /**
         * A missing or empty part is dropped. A first name with no last name still keeps the
         * trailing space, giving the first name followed by one space.
         */
        public String getFullName() {
            return (mFirstName != null && !mFirstName.isEmpty() ? mFirstName + " " : "")
                    + (mLastName != null && !mLastName.isEmpty() ? mLastName : "");
        }

        /**
         * Takes the first character of each present part in upper case, so first and last names
         * both present give two letters, and neither gives an empty string.
         */
        public String getInitials() {
            return (mFirstName != null && !mFirstName.isEmpty() ? mFirstName.substring(0, 1).toUpperCase() : "")
                    + (mLastName != null && !mLastName.isEmpty() ? mLastName.substring(0, 1).toUpperCase() : "");
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            User user = (User) o;
            return mEmail.equals(user.mEmail);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mEmail);
        }
    }


    public EmailInviteViewModel(@NonNull Application application) {
        super(application);

        // The hint is read once here, so getHintTextLazy always emits this same string when there
        // are no chips.
        mVisibleHintText = getApplication().getApplicationContext().getResources().getString(R.string.dp_email_invite_input_hint);

        // getViewStateLazy is called here, so the view state mediator already exists when the
        // separator logic subscribes to it.
        mSeparatorVisibility = new SeparatorVisibilityLiveData(getViewStateLazy(), getUsersLiveData());
        mFormSubmissionEnabledLiveData = new FormSubmissionEnabledLiveData(getChipsLiveData(), getFilterTextLiveData());
    }

    /*
    Removes the most recently added chip.
     */
    private void popChip() {
        // The list is changed in place and the same instance is posted again, so observers receive
        // the same object they already held.
        List<User> currentList = mChips.getValue();

        if (currentList != null && currentList.size() > 0) {
            currentList.remove(currentList.size() - 1);
            mChips.postValue(currentList);
        }
    }

    private void pushChip(String email) {
        User userToPush = getUserFromEmail(email);
        List<User> currentList = mChips.getValue();
        if (currentList == null) {
            return;
        }

        //adding new email
        if (!currentList.contains(userToPush)) {
            currentList.add(userToPush);
            mChips.postValue(currentList);
        }
    }

    /*
    Given an email string, attempts to find a user in memory. If not found, generates partial data from the email
    address and returns that.
     */
    private User getUserFromEmail(String email) {
        // Matching is an exact string comparison on the email. With no match, the chip has only an
        // email, so its full name and initials are empty.
        List<User> users = mUsers.getValue();
        if (users != null) {
            for (User user : users) {
                if (user.mEmail.equals(email)) {
                    return user;
                }
            }
        }
        return new User(email);
    }

    private void requestChip(String email) {
        if (email == null || email.isEmpty()) {
            return;
        }

        // Only a valid address becomes a chip and clears the filter. Clearing the filter also
        // makes the view state mediator post FILTER through its source.
        boolean validEmail = EmailInviteUtilities.isValidEmail(email);
        if (validEmail) {
            pushChip(email);
            setFilterText("");
        }
        // Posted directly on the mediator, which is why getViewStateLazy returns a
        // MutableLiveData. An INVALID_EMAIL state stays until the next filter text change or chip
        // request.
        getViewStateLazy().postValue(validEmail ? ViewState.FILTER : ViewState.INVALID_EMAIL);
    }

    // Ignores calls that come within 100 ms of the previous one.
    public synchronized void debouncedPopChip() {
        // The time is stored only when a call is accepted. With calls every 50 ms, the ones at 0
        // and 100 ms run, and the one at 50 ms is dropped because 50 < 100.
        if (SystemClock.elapsedRealtime() - debounceLastClickTime < 100) {
            return;
        } else {
            debounceLastClickTime = SystemClock.elapsedRealtime();
        }
        popChip();
    }

    public LiveData<List<User>> getChipsLiveData() {
        return mChips;
    }

    public LiveData<String> getFilterTextLiveData() {
        return mFilterText;
    }

    /**
     * Whenever there's an item in the list of chips, hint should be empty. Otherwise, use default hint
     */
    public LiveData<String> getHintTextLazy() {
        if (mLazyHintText == null) {
            final MediatorLiveData<String> mediatorLiveData = new MediatorLiveData<>();
            // MediatorLiveData only receives from its source while it has an active observer, so
            // the hint is computed only while observed.
            mediatorLiveData.addSource(mChips, value -> mediatorLiveData.postValue(value.isEmpty() ? mVisibleHintText : ""));
            mLazyHintText = mediatorLiveData;
        }
        return mLazyHintText;
    }

    public LiveData<Integer> getScrollViewVisibilityLazy() {
        if (mLazyScrollViewVisibility == null) {
            MediatorLiveData<Integer> mediatorLiveData = new MediatorLiveData<>();
            // The scroll view is GONE with no chips and VISIBLE with one or more.
            mediatorLiveData.addSource(mChips, value -> mediatorLiveData.postValue(value.isEmpty() ? View.GONE : View.VISIBLE));
            mLazyScrollViewVisibility = mediatorLiveData;
        }

        return mLazyScrollViewVisibility;
    }

    public LiveData<Boolean> getSendButtonAvailableLiveData() {
        return mFormSubmissionEnabledLiveData;
    }

    public LiveData<Integer> getSeparatorVisibilityLiveData() {
        return mSeparatorVisibility;
    }

    public LiveData<List<User>> getUsersLiveData() {
        return mUsers;
    }

    public MutableLiveData<ViewState> getViewStateLazy() {
        if (mLazyViewState == null) {
            MediatorLiveData<ViewState> mediatorLiveData = new MediatorLiveData<>();
            // Any change to the filter text, including clearing it, resets the state to FILTER, so
            // typing after an invalid address clears the error state.
            mediatorLiveData.addSource(getFilterTextLiveData(), input -> mediatorLiveData.postValue(ViewState.FILTER));
            mLazyViewState = mediatorLiveData;
        }
        return mLazyViewState;
    }

    /*
    Validate the current filter text. If valid, create a Chip.
    If invalid, do not create a Chip but set the invalid email view state.
     */
    public void requestChipFromUserInput() {
        requestChip(getFilterTextLiveData().getValue());
    }

    /*
   Validate the given email. If valid, create a Chip.
   If invalid, do not create a Chip but set the invalid email view state.
    */
    public void requestChipFromEmail(String email) {
        requestChip(email);
    }


    public void setFilterText(String text) {
        // Skips posting when the text is unchanged, so observers and the view state mediator are
        // not triggered again by the same text.
        if (mFilterText.getValue().equals(text)) {
            return;
        }
        mFilterText.postValue(text);
    }

    public void setUsers(String jsonPayload) {
        // Replaces the whole user list with the parsed result. Chips already made keep the User
        // objects they were built from.
        mUsers.postValue(EmailInviteUtilities.parseJson(jsonPayload));
    }

}
