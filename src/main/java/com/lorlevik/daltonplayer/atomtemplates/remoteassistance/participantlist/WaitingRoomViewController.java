/*
 * Drives the waiting-room section of the participant panel. The section is shown only when both
 * user-type and feature flags are set; otherwise the adapter is null and every public update
 * returns early. submitList attaches the adapter on first use, refreshes the separator line, and
 * locks the toggle while anyone is waiting. Accept clicks go through mAcceptAdmission, which is
 * kept current by updateAdmissionFailureReason, and show the failure dialog when admission is not
 * allowed. Both dialogs close when the panel animation state reports a dismissal.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.participantListViewHolders.ParticipantInWaitingRoomViewHolder;

import java.util.List;

/**
 * Controls all logic for the 'waiting room' UI such as when to make it visible and invisible, processing events, and
 * configuring how to handle events
 */
public class WaitingRoomViewController {

    /**
     * When false, views are still looked up but nothing is wired, and submitList and the update
     * methods do nothing.
     */
    private final boolean mAvailableToCurrentUser;

    private final RecyclerView mWaitingRoomListView;
    private final TextView mWaitingRoomLabel;
    private final View mLineDecoration;

    private final SwitchCompat mWaitingRoomToggle;

    private final AlertDialog mAdmissionFailureDialog;
    private final AlertDialog mWaitingRoomToggleAlert;

    private final ParticipantWaitingRoomListAdapter mAdapter;

    /**
     * Last value from updateAdmissionFailureReason; decides whether an accept click is forwarded
     * or the failure dialog is shown.
     */
    private boolean mAcceptAdmission;
    /**
     * True while the latest submitted list is non-empty, which blocks touches on the toggle.
     */
    private boolean mPreventWaitingRoomToggle;

    public WaitingRoomViewController(boolean waitingRoomFeatureFlagEnabled,
                                     boolean waitingRoomUserTypeFlagSet, boolean waitingRoomEnabledOnConnect,
                                     boolean canAcceptParticipant, String cantAcceptParticipantTitle,
                                     String cantAcceptParticipantMessage, View waitingRoomRootView,
                                     LiveData<ParticipantInSessionListViewController.AnimationState> panelAnimationState,
                                     LifecycleOwner lifecycleOwner,
                                     RecyclerView.ItemDecoration itemDecoration,
                                     ParticipantInWaitingRoomViewHolder.OnClickListener onAcceptClickListener,
                                     ParticipantInWaitingRoomViewHolder.OnClickListener onKickClickListener,
                                     SetWaitingRoomEnabledListener setWaitingRoomEnabledListener) {
        mAvailableToCurrentUser = waitingRoomUserTypeFlagSet && waitingRoomFeatureFlagEnabled;

        mWaitingRoomListView = waitingRoomRootView.findViewById(R.id.waiting_room);
        mWaitingRoomLabel = waitingRoomRootView.findViewById(R.id.waiting_room_label);
        mLineDecoration = waitingRoomRootView.findViewById(R.id.separator_line_waiting_room);
        mWaitingRoomToggle = waitingRoomRootView.findViewById(R.id.waiting_room_switch);
        mAdmissionFailureDialog = new AlertDialog.Builder(waitingRoomRootView.getContext(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setNeutralButton("OK", ((dialog, which) -> dialog.dismiss()))
                .create();
        mWaitingRoomToggleAlert = new AlertDialog.Builder(waitingRoomRootView.getContext(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setNeutralButton("OK", ((dialog, which) -> dialog.dismiss()))
                .setTitle(R.string.dp_waiting_room_toggle_alert_title)
                .setMessage(R.string.dp_waiting_room_toggle_alert_message)
                .create();
        // Returning true consumes the touch so the switch cannot change while participants wait,
        // and the alert explains why; returning false lets the switch handle the touch normally.
        mWaitingRoomToggle.setOnTouchListener((v, motionEvent) -> {
            if (mPreventWaitingRoomToggle) {
                mWaitingRoomToggleAlert.show();
                return true;
            }
            return false;
        });

        // Runs after mAvailableToCurrentUser is set, so the initial title and message are applied
        // only when the feature is available.
        updateAdmissionFailureReason(canAcceptParticipant, cantAcceptParticipantTitle, cantAcceptParticipantMessage);
        // Dismiss alerts when the panel is dismissed
        panelAnimationState.observe(lifecycleOwner, animationState -> {
            if (animationState == ParticipantInSessionListViewController.AnimationState.DISMISSED
                    || animationState == ParticipantInSessionListViewController.AnimationState.REQUESTED_DISMISS) {
                mAdmissionFailureDialog.dismiss();
                mWaitingRoomToggleAlert.dismiss();
            }
        });

        if (mAvailableToCurrentUser) {
            // Only the accept action is wrapped; kick clicks go straight to the caller's listener.
            mAdapter = new ParticipantWaitingRoomListAdapter(client -> {
                if (mAcceptAdmission) {
                    onAcceptClickListener.onClick(client);
                } else {
                    mAdmissionFailureDialog.show();
                }
            }, onKickClickListener);

            setWaitingRoomContainerVisibility(waitingRoomRootView, View.VISIBLE);
            setupWaitingRoom(itemDecoration, setWaitingRoomEnabledListener);

            // The checked-change listener is already installed, so a value differing from the
            // switch's current state fires onChange and updates list visibility; an equal value
            // fires nothing.
            mWaitingRoomToggle.setChecked(waitingRoomEnabledOnConnect);
        } else {
            mAdapter = null;
            setWaitingRoomContainerVisibility(waitingRoomRootView, View.GONE);
        }
    }

    private void initLineDecorationVisibility(int waitingRoomSize) {
        // Uses the size passed in because the adapter count may not yet reflect the new list; e.g.
        // size 2 with the toggle off gives GONE, size 0 always gives GONE.
        mLineDecoration.setVisibility((waitingRoomSize <= 0 || !mWaitingRoomToggle.isChecked())
                ? View.GONE : View.VISIBLE);
    }

    private void setWaitingRoomContainerVisibility(View waitingRoomRootView, int visibility) {
        waitingRoomRootView.findViewById(R.id.waiting_room_layout).setVisibility(visibility);
        mWaitingRoomLabel.setVisibility(visibility);
    }

    private void setupWaitingRoom(RecyclerView.ItemDecoration itemDecoration,
                                  SetWaitingRoomEnabledListener setWaitingRoomEnabledListener) {
        mWaitingRoomListView.addItemDecoration(itemDecoration);
        mWaitingRoomListView.setLayoutManager(new LinearLayoutManager(mWaitingRoomListView.getContext()));
        // Keeps the separator line in step when existing rows change after the initial submit.
        mAdapter.registerAdapterDataObserver(new WaitingRoomObserver());

        CompoundButton.OnCheckedChangeListener onWaitingRoomEnabledChangeListener = (view, isChecked) -> {
            // The host is told of the new state before the list is shown or hidden.
            setWaitingRoomEnabledListener.onChange(isChecked);

            int visibility = isChecked ? View.VISIBLE : View.GONE;
            mWaitingRoomListView.setVisibility(visibility);
            updateLineDecorationVisibility();
        };
        mWaitingRoomToggle.setOnCheckedChangeListener(onWaitingRoomEnabledChangeListener);
    }

    /**
     * Updates the visibility of the separator line below the waiting room view.
     * Visibility is based on the amount of participants in the waiting room AND if the waiting room is enabled
     */
    private void updateLineDecorationVisibility() {
        // The adapter is null until the first submitList, so the line stays hidden before any list
        // arrives.
        mLineDecoration.setVisibility((mWaitingRoomListView.getAdapter() == null
                || mWaitingRoomListView.getAdapter().getItemCount() <= 0
                || !mWaitingRoomToggle.isChecked()) ? View.GONE : View.VISIBLE);
    }

    public void submitList(List<AtomWithParticipantList.ClientInfo> clientInfoList) {
        if (!mAvailableToCurrentUser) {
            return;
        }
        // The adapter is attached on the first list rather than in the constructor.
        if (mWaitingRoomListView.getAdapter() == null) {
            mWaitingRoomListView.setAdapter(mAdapter);
        }
        // Done before handing the list to the adapter, whose count would otherwise lag behind.
        initLineDecorationVisibility(clientInfoList.size());
        mAdapter.submitList(clientInfoList);
        // E.g. a list of 3 sets this true and toggle touches show the alert; an empty list
        // re-enables the toggle.
        mPreventWaitingRoomToggle = !clientInfoList.isEmpty();
    }

    public void updateAdmissionFailureReason(boolean canAcceptParticipant, String title, String message) {
        if (!mAvailableToCurrentUser) {
            return;
        }
        mAcceptAdmission = canAcceptParticipant;
        // An open failure dialog is closed only when admission is now allowed; otherwise it stays
        // up with its text replaced in place.
        if (mAdmissionFailureDialog.isShowing() && mAcceptAdmission) {
            mAdmissionFailureDialog.dismiss();
        }
        mAdmissionFailureDialog.setTitle(title);
        mAdmissionFailureDialog.setMessage(message);
    }

    public void updateWaitingRoomToggleChecked(boolean isChecked) {
        if (!mAvailableToCurrentUser) {
            return;
        }
        // If the state differs, this fires the checked-change listener, which reports back through
        // setWaitingRoomEnabledListener.
        mWaitingRoomToggle.setChecked(isChecked);
    }

    public interface SetWaitingRoomEnabledListener {
        void onChange(boolean isEnabled);
    }

    /**
     * Only item-range changes are observed; list size changes are covered by the check in
     * submitList.
     */
    private class WaitingRoomObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onItemRangeChanged(int positionStart, int changeCount) {
            super.onItemRangeChanged(positionStart, changeCount);
            updateLineDecorationVisibility();
        }
    }
}
