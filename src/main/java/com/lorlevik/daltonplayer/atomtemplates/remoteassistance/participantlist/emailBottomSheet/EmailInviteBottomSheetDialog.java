package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.ChipGroup;
import com.lorlevik.daltonplayer.R;

import java9.util.function.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EmailInviteBottomSheetDialog extends BottomSheetDialogFragment {
    public static final String TAG = EmailInviteBottomSheetDialog.class.getSimpleName();

    private View mLayout;

    private EmailInviteViewModel mViewModel; // Created with ViewModelProvider
    private EditText mEmailInput;
    private RecyclerView mFilteredUsersView;
    private View mCancelButton;
    private View mErrorText;
    private TextView mSendButton;
    private View mSeparatorLine;
    private ChipGroup mChipGroup;
    private NestedScrollView mChipGroupScrollContainer;
    private RecyclerView.Adapter<EmailUserViewHolder> mEmailUserListRecyclerViewAdapter;


    private final EmailFilterLatestRequestHandler mEmailRequestHandler;
    private final Consumer<String[]> mConsumeEmailsToSendInvites;

    /**
     * Create a new Email Dialog.
     *
     * @param emailFilterRequestHandler service which communicates requests only once no other request have occurred
     *                                  afterward.
     * @param consumeEmailsToSendInvites callback provided when send button is hit sent in the bottom dialog. The string
     *                                   array contains only the set up emails in the bottom dialog sheet.
     */
    public EmailInviteBottomSheetDialog(final EmailFilterLatestRequestHandler emailFilterRequestHandler, final Consumer<String[]> consumeEmailsToSendInvites) {
        mEmailRequestHandler = emailFilterRequestHandler;
        mConsumeEmailsToSendInvites = consumeEmailsToSendInvites;
    }

    /**
     * Used by the fragment manager to restore the dialog; the handler and callback are not saved,
     * so the restored dialog closes.
     */
    public EmailInviteBottomSheetDialog() {
        this(null, null);
    }

    private abstract static class AfterTextChangedWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // not important.
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
           // not important.
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, which this cast relies on.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (mConsumeEmailsToSendInvites == null) {
            dismiss();
        }

        // The layout must be set as content before fullyExtendSheet, which reads its parent, and
        // the views must exist before the bindings below.
        createContentView();

        dialog.setContentView(mLayout);

        fullyExtendSheet(dialog);

        // Scoped to this fragment. It must exist before either binding step observes it.
        mViewModel = new ViewModelProvider(this).get(EmailInviteViewModel.class);

        setUpViewBindings();

        setUpPlatformBindings();

        return dialog;
    }

    /**
     * DialogFragment builds the dialog before onCreateView, so mEmailInput is already set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requests focus and opens keyboard every time the view is created.
        requestFocusAndOpenKeyboard(mEmailInput);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Inflates the xml layout that the BottomSheetDialog container references for shared use.
     */
    private void createContentView() {
        mLayout = View.inflate(requireContext(), R.layout.dp_email_invite_bottom_sheet_dialog, null);

        mEmailInput = mLayout.findViewById(R.id.email_invite_input);
        // The label goes with IME_ACTION_DONE, which the editor action listener turns into a chip.
        mEmailInput.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);

        mFilteredUsersView = mLayout.findViewById(R.id.email_invite_filter_list);

        mFilteredUsersView.setLayoutManager(new LinearLayoutManager(requireContext()));

        mCancelButton = mLayout.findViewById(R.id.email_invite_cancel);
        mErrorText = mLayout.findViewById(R.id.email_invite_invalid_input_message);
        mSendButton = mLayout.findViewById(R.id.email_invite_send);
        mSeparatorLine = mLayout.findViewById(R.id.separator_line);
        mChipGroup = mLayout.findViewById(R.id.email_chip_group);
        mChipGroupScrollContainer = mLayout.findViewById(R.id.scroll_container_chip);
    }

    /** Stretches the sheet to the full height and puts its behavior into the expanded state (3).
     */
    private void fullyExtendSheet(final BottomSheetDialog dialog) {
        final ViewGroup parent = (ViewGroup) mLayout.getParent();
        final ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // The parent is the sheet's container; matching the parent height lets the expanded sheet
        // fill the screen.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parent.setLayoutParams(layoutParams);

        dialog.getBehavior().setState(3);
    }

    /** Receives the filtered text from the view model and correctly updates the view's state.
     *
     * @param filterText string value to represent to user within the edit text.
     */
    private void onFilterTextChanged(final String filterText) {
        // Writing only on change matters: setText fires afterTextChanged, which sets the filter
        // text again and would reset the cursor.
        if (!filterText.equals(mEmailInput.getText().toString())) {
            // Update edit text field value by the editor behind the scenes is not thread safe and must be ran
            // from the UI thread.
            requireActivity().runOnUiThread(() -> {
                mEmailInput.setText(filterText);
                mEmailInput.requestFocus();
                mEmailInput.setSelection(mEmailInput.getText().length()); // places cursor to end of the text.
            });
        }

        if (filterText.isEmpty()) {
            // If the email is empty, then the last chip may be scrolled out of view, so scroll to bottom here.
            scheduleScrollChipGroupToBottom();
        }
    }

    /** Receives the enabled state for send button from the view model and properly updates the view's state.
     *
     * @param sendButtonEnabled state for the send button.
     *                          <p>
     *                          true: send button is available, and false otherwise
     */
    private void onSendButtonAvailableChanged(final boolean sendButtonEnabled) {
        requireActivity().runOnUiThread(() -> {
            mSendButton.setTextColor(getResources()
                    .getColor(sendButtonEnabled ? R.color.dp_send_active_color : R.color.dp_send_inactive_color, null));
            // A disabled send button only stops taking clicks and changes color; it stays visible.
            mSendButton.setClickable(sendButtonEnabled);
        });
    }

    /**
     * @param newUserList to reflect in the user facing data within the recycler view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onUserListChanged(List<EmailInviteViewModel.User> newUserList) {
        mEmailUserListRecyclerViewAdapter.notifyDataSetChanged();
    }

    /** Receives the enabled states from the view model and properly updates the view's state.
     *
     * @param viewState enum state for the bottom sheet.
     */
    private void onViewStateChanged(final EmailInviteViewModel.ViewState viewState) {
        requireActivity().runOnUiThread(() -> {
            switch (viewState) {
                case FILTER:
                    mFilteredUsersView.setVisibility(View.VISIBLE);
                    mErrorText.setVisibility(View.GONE);
                    break;
                case INVALID_EMAIL:
                    mFilteredUsersView.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.VISIBLE);
                    break;
                // Other states leave both views as they are.
                default:
                    break;
            }
        });
    }

    /**
     * Requests focus on the text box and opens up the keyboard.
     *
     * @param editText requesting focus
     */
    private void requestFocusAndOpenKeyboard(final EditText editText) {
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        // showSoftInput can be ignored before the window has focus; the visible soft-input mode
        // opens the keyboard once it does.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Sets up callback to ensure layout has drawn before setting focus back to editText, if needed
     */
    private void scheduleScrollChipGroupToBottom() {
        // With no chips there is nothing to scroll, and focus is left where it is.
        if (mChipGroup.getChildCount() <= 0) {
            return;
        }

        // Post runnable with a short delay to let the chip group layout be drawn.
        mChipGroupScrollContainer.postDelayed(() -> {
            // Scrolls the chip container towards the bottom.
            mChipGroupScrollContainer.fullScroll(View.FOCUS_DOWN);

            // Must set focus after scrolling as this grants focus from scroll view back to EditText.
            mEmailInput.requestFocus();

        }, 100);
    }

    /** Setup method to create bindings between the platform data (filtering and user caching) with the dialog's view model.
     * <p>
     * This is for Platform Specific Methods.
     */
    private void setUpPlatformBindings() {
        // Every filter text change, including the empty one, becomes a request. setUsers is then
        // called from the handler's background executor, not the main thread.
        mViewModel.getFilterTextLiveData().observe(this, filterText -> {
            // filter requests update requested from here in the view model to native.
            // ensures only latest requests actually do work.
            mEmailRequestHandler.filterUserDataRequest(filterText, mViewModel::setUsers);
        });
    }


    /** Setup method to create bindings between the views and the dialog's view model.
     */
    private void setUpViewBindings() {
        mEmailInput.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mViewModel.setFilterText(editable.toString());
            }
        });

        mEmailInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mViewModel.requestChipFromUserInput();
            }

            // Returning false leaves the key's default handling in place.
            return false;
        });

        mEmailInput.setOnKeyListener((v, keyCode, event) -> {
            // Returning true consumes the delete. With text present, false lets the EditText
            // delete a character.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (mEmailInput.getText().toString().isEmpty()) {
                    // Removes a chip each time delete is hit on an empty input. The removal is debounced
                    // since a single key press may reach this listener more than once.
                    mViewModel.debouncedPopChip();
                    return true;
                }
            }

            return false;
        });

        mCancelButton.setOnClickListener(view -> dismiss());
        // Tapping the sheet outside the input commits the typed text as a chip.
        mLayout.setOnClickListener(view -> {
            // Correctly entering data to chip group by pressing away from
            // the input data. This process will ensure user input is correctly
            // posted to chip, and then send button is enabled and causes invites to send.
            mViewModel.requestChipFromUserInput();
        });

        // Every chip added or removed scrolls the group to its last chip.
        mChipGroup.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                scheduleScrollChipGroupToBottom();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                scheduleScrollChipGroupToBottom();
            }
        });

        mEmailUserListRecyclerViewAdapter = new EmailUserListRecyclerViewAdapter(mViewModel);
        mFilteredUsersView.setAdapter(mEmailUserListRecyclerViewAdapter);
        mViewModel.getSendButtonAvailableLiveData().observe(this, this::onSendButtonAvailableChanged);
        mViewModel.getFilterTextLiveData().observe(this, this::onFilterTextChanged);
        mViewModel.getUsersLiveData().observe(this, this::onUserListChanged);
        mViewModel.getViewStateLazy().observe(this, this::onViewStateChanged);
        mViewModel.getSeparatorVisibilityLiveData().observe(this, mSeparatorLine::setVisibility);
        mViewModel.getChipsLiveData().observe(this, this::syncChipGroupWithList);
        mViewModel.getScrollViewVisibilityLazy().observe(this, mChipGroupScrollContainer::setVisibility);
        mViewModel.getHintTextLazy().observe(this, mEmailInput::setHint);

        mSendButton.setOnClickListener((view) -> {
            // The value is null before any chips exist. An empty list still sends an empty array
            // and dismisses.
            final List<EmailInviteViewModel.User> recipients = mViewModel.getChipsLiveData().getValue();
            if (null == recipients) {
                // No email data to send.
                return;
            }

            String[] emailRecipients = new String[recipients.size()];
            int i = 0;
            for (final EmailInviteViewModel.User user : recipients) {
                // Only emails are passed on; names are dropped.
                emailRecipients[i++] = user.mEmail;
            }

            mConsumeEmailsToSendInvites.accept(emailRecipients);
            dismiss();
        });
    }

    /**
     * Iterates over the chip group and list, removing any chips not in the list and adding
     * any list items not already in the chip group.
     *
     * @param list user list to sync with chip group view: {@link #mChipGroup}
     */
    private void syncChipGroupWithList(final List<EmailInviteViewModel.User> list) {
        // Marks list entries that already have a chip, so only unmarked entries get a new one.
        // Matching uses User.equals. A chip marks every equal entry, but equal entries with no
        // chip each get their own chip.
        boolean[] presentUsersChecked = new boolean[list.size()];

        // Chips whose user is no longer in the list.
        List<EmailChip> childrenToRemove = new ArrayList<>();

        // Removal is deferred because removing inside this loop would shift the child indices.
        for (int i = 0; i < mChipGroup.getChildCount(); i++) {
            // Every child must be an EmailChip, or this cast throws.
            final EmailChip child = (EmailChip) mChipGroup.getChildAt(i);
            final EmailInviteViewModel.User chipUser = child.getUser();

            boolean foundChipInList = false;
            for (int idxCheckList = 0; idxCheckList < list.size(); idxCheckList++) {
                if (chipUser.equals(list.get(idxCheckList))) {
                    foundChipInList = true;
                    presentUsersChecked[idxCheckList] = true;
                }
            }

            if (!foundChipInList) {
                childrenToRemove.add(child);
            }
        }

        // Remove any found chips.
        for (final EmailChip chip : childrenToRemove) {
            mChipGroup.removeView(chip);
        }

        // Now add any users that weren't tracked above.
        for (int i = 0; i < list.size(); i++) {
            if (!presentUsersChecked[i]) {
                EmailChip chip = new EmailChip(requireContext());
                chip.setUser(list.get(i));
                // New chips are appended after the kept ones, so the group keeps insertion order,
                // not list order.
                mChipGroup.addView(chip);
            }
        }
    }
}
