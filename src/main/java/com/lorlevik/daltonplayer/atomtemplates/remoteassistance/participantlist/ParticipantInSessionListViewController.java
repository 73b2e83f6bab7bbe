/*
 * Builds and drives the participant management modal for a remote assistance session, on top of an
 * animated modal base class whose view, animation state and lock it uses. The constructor fills
 * the connect code, the admitted participant list, the waiting room section and the host-only and
 * share controls from the atom and the runtime services. The public update methods move their work
 * onto the UI thread and push new lists or flags into the list adapter or the waiting room
 * controller. Admitted list changes are skipped while the modal is animating into view, and the
 * end-of-animation hook reloads them. For a host, tapping a non-host participant opens a nested
 * bottom sheet with mute and remove actions. deinitialize drops the atom and services references,
 * so calls made after it must not depend on them.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.ActionExecutor;
import com.lorlevik.daltonplayer.atomSDK.ChalkIAMService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atoms.sessionLobby.DividerItemDecorationWithoutLastRow;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.shareActionsBottomSheet.ConnectCodeShareActions;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ParticipantInSessionListViewController
        extends AnimatedTwoDimModalUiViewController {

    private static final String LOG_TAG = "ParticipantInSessionListViewController";
    private final FragmentActivity mActivity;
    private final RecyclerView mParticipantListView;
    private final WaitingRoomViewController mWaitingRoomViewController;
    private final TextView mParticipantCountView;
    private AtomWithParticipantList mAtom;
    private RuntimeServices mRuntimeServices;
    /**
     * Holds the most recently opened participant sheet, so dismissActiveDialog can close that
     * sheet's confirmation dialog; each new tap replaces it.
     */
    private BottomSheetDialog mCurrentBottomSheetDialog;

    /**
     * Constructor of ParticipantInSessionListViewController.
     *
     * @param atom the reference to AtomWithParticipantList object.
     */
    public ParticipantInSessionListViewController(AtomWithParticipantList atom,
                                                  RuntimeServices runtimeServices,
                                                  AtomWithParticipantList.WaitingRoomStatus waitingRoomStatus) {


        // The visibility predicate captures the constructor's atom parameter rather than mAtom, so
        // it keeps answering after deinitialize sets mAtom to null.
        super(runtimeServices.getPlatform2DUIService().getPlatform2DUIRootComponent(),
                R.layout.dp_participant_management_layout,
                R.id.end_session_button,
                () -> ((atom != null) && atom.isActive()));

        // Both fields must be set before the first updateClientListViews call below, which reads
        // them to build the adapter.
        mAtom = atom;
        mRuntimeServices = runtimeServices;

        mActivity = runtimeServices.getPlatform2DUIService()
                                   .getPlatform2DUIRootComponent()
                                   .requireActivity();

        TextView connectCode = mModalView.findViewById(R.id.connect_code);
        connectCode.setText(mAtom.getFormattedQCC(" "));

        DividerItemDecoration divider = new DividerItemDecorationWithoutLastRow(mModalView.getContext());
        // requireNonNull makes construction fail at once if the divider drawable cannot be loaded,
        // instead of adding a null drawable.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mActivity, R.drawable.dp_participant_list_divider)));
        mParticipantListView = mModalView.findViewById(R.id.participant_list_view);
        mParticipantListView.setLayoutManager(new LinearLayoutManager(mActivity));
        mParticipantListView.addItemDecoration(divider);
        // This first fill also creates the adapter; the participant count text is not set here,
        // only by updateClientList.
        updateClientListViews(mAtom.getAdmittedParticipantInfo());

        // The same divider is passed in, and the three callbacks forward admit, decline and toggle
        // actions to mAtom, reading it when they run and using the client id for admit and
        // decline.
        mWaitingRoomViewController = new WaitingRoomViewController(mAtom.isHost(),
                                                                  mRuntimeServices.getConnectionService()
                                                                                  .isWaitingRoomSupported(),
                                                                  waitingRoomStatus.getIs_waiting_room_enabled(),
                                                                  waitingRoomStatus.getAllow_admission(),
                                                                  waitingRoomStatus.getAdmission_failure_dialog_title(),
                                                                  waitingRoomStatus.getAdmission_failure_dialog_description(),
                                                                  mModalView,
                                                                  mCurrentAnimationStateLiveData,
                                                                  mActivity,
                                                                  divider,
                                                                  admmitedClient -> mAtom.admitParticipantFromWaitingRoom(
                                                                          admmitedClient.getClient_id()),
                                                                  declinedClient -> mAtom.declineParticipantFromWaitingRoom(
                                                                          declinedClient.getClient_id()),
                                                                  isEnabled -> mAtom.setWaitingRoomEnabled(isEnabled));
        mParticipantCountView = mModalView.findViewById(R.id.participant_count);

        // Only a host gets the mute-all control and its click handler.
        if (mAtom.isHost()) {
            View muteAllButton = mModalView.findViewById(R.id.participant_list_mute_all);
            muteAllButton.setVisibility(View.VISIBLE);
            muteAllButton.setOnClickListener(view -> mRuntimeServices.getConnectionService()
                                                                     .muteAllParticipants());
        }

        View shareButton = mModalView.findViewById(R.id.share_button);
        // The null check lets a layout without a share button still work.
        if (shareButton != null) {
            shareButton.setOnClickListener(view -> {
                // mAtom is read when the button is tapped, not when the listener is created.
                AtomWithParticipantList accessor = mAtom;
                ConnectCodeShareActions.open(new ConnectCodeShareActions.ShareActionsBottomSheetDialogContent(
                                accessor.getQCC(),
                                mRuntimeServices.getConnectionService().getSessionId(),
                                accessor.getFormattedQCC(),
                                accessor.getQCCJoinLinkURL(),
                                accessor.isAnonymousUser(),
                                mRuntimeServices.getConfigurableBrandingService().getBrandName()),
                        mActivity,
                        () -> {
                            // These suppliers read mRuntimeServices each time they are called, so
                            // after deinitialize they return null instead of a stale service.
                            RuntimeServices r = mRuntimeServices;
                            return r != null ? r.getChalkIAMService() : null;
                        },
                        () -> {
                            RuntimeServices r = mRuntimeServices;
                            return r != null
                                    ? r.getSystemService().getAsyncThreadExecutor()
                                    : null;
                        });
            });
        }

        View lobbyFooter = mModalView.findViewById(R.id.lobby_footer);
        lobbyFooter.setVisibility(View.GONE);
    }

    // region INTERFACE

    private String getParticipantCountText(int count) {
        // For example, 3 admitted participants in a room that allows 8 gives "(3 of 8)".
        return "(" + count + " of " + mRuntimeServices.getConnectionService().getMaxRoomParticipants() + ")";
    }

    @Override
    public void deinitialize() {
        super.deinitialize();
        // Clearing these references makes the share suppliers return null from here on.
        mRuntimeServices = null;
        mAtom = null;
    }

    public void dismissActiveDialog() {
        // A local copy is used so that the null check and the call see the same sheet, even if the
        // field is reassigned in between.
        BottomSheetDialog bs = mCurrentBottomSheetDialog;
        if (bs != null) {
            bs.dismissActiveDialog();
        }
    }

    /**
     * Reads the current admitted list from the atom, not the last list passed to updateClientList.
     */
    @Override
    protected void onAnimationEndSideEffect() {
        // Refresh the list once the animation is over, since updates are skipped while it is shown.
        updateClientListViews(mAtom.getAdmittedParticipantInfo());
    }

    public void updateAdmissionFailureReason(boolean isAdmissionRequestAllowed,
                                             String admission_failure_dialog_title,
                                             String admission_failure_dialog_description) {
        // Callers may be on any thread; the waiting room views are changed on the UI thread.
        mActivity.runOnUiThread(() -> mWaitingRoomViewController.updateAdmissionFailureReason(isAdmissionRequestAllowed,
                                                                                              admission_failure_dialog_title,
                                                                                              admission_failure_dialog_description));


    }

    public void updateClientList(ClientInfoList clientInfoList) {
        mActivity.runOnUiThread(() -> {
            // The count text is updated even when updateClientListViews skips the list because the
            // modal is animating in.
            mParticipantCountView.setText(getParticipantCountText(clientInfoList.size()));
            updateClientListViews(clientInfoList);
        });
    }

    public void updateClientListViews(ClientInfoList clientInfoList) {
        // The state is checked under the lock the animation code uses, so the show request and
        // this check do not interleave; updates skipped here are made up by
        // onAnimationEndSideEffect.
        synchronized (mAnimationLock) {
            if (mCurrentAnimationStateLiveData.getValue() == AnimationState.REQUESTED_SHOW) {
                // Don't make changes to the client list views while the participant list is being animated into view
                return;
            }
        }
        // The adapter is created once, on the first call that passes the animation check; later
        // calls only submit new lists.
        if (mParticipantListView.getAdapter() == null) {
            boolean is_host = mAtom.isHost();
            mParticipantListView.setAdapter(
                    new ParticipantInSessionListAdapter(is_host,
                            mRuntimeServices.getConnectionService().getMaxRoomParticipants(),
                            clientInfo -> {
                        // Host status is checked when the row is tapped, and the sheet opens only
                        // when the local user is host and the tapped participant is not.
                        if (mAtom.isHost()) {
                            if (!clientInfo.getIs_host()) {
                                mCurrentBottomSheetDialog =
                                        new ParticipantInSessionListViewController.BottomSheetDialog(clientInfo,
                                                new WeakReference<>(mRuntimeServices),
                                                mAtom.getRemoveParticipantDialogMessage());
                                mCurrentBottomSheetDialog.show(mActivity.getSupportFragmentManager(),
                                        "ModalBottomSheet");
                            }

                        }

                    }));
        }
        ParticipantInSessionListAdapter participantListAdapter =
                (ParticipantInSessionListAdapter) mParticipantListView.getAdapter();
        if (participantListAdapter != null) {
            participantListAdapter.submitList(clientInfoList);
        }

        // Forces every row to rebind after the new list is submitted.
        participantListAdapter.notifyDataSetChanged();
    }

    public void updateWaitingClients(ClientInfoList waitingClients) {
        // Waiting room list changes are also moved onto the UI thread.
        mActivity.runOnUiThread(() -> mWaitingRoomViewController.submitList(waitingClients));
    }

    // endregion INTERFACE

    public void updateWaitingRoomToggleState(boolean is_waiting_room_enabled) {
        mActivity.runOnUiThread(() -> mWaitingRoomViewController.updateWaitingRoomToggleChecked(is_waiting_room_enabled));
    }

    /**
     * Bottom sheet for one participant, offering mute when they are not already muted, remove
     * after confirmation, and cancel. Service calls are skipped when the weakly held runtime
     * services are gone, and the sheet still closes.
     */
    public static class BottomSheetDialog
            extends BottomSheetDialogFragment {

        private final AtomWithParticipantList.ClientInfo mClientInfo;
        private final WeakReference<RuntimeServices> mWeakRuntimeServices;
        private final String mMessage;
        /**
         * The remove confirmation dialog, kept so it can be closed from this sheet or from the
         * outer controller after the sheet itself has been dismissed.
         */
        private AlertDialog mAlertDialog;

        BottomSheetDialog(AtomWithParticipantList.ClientInfo clientInfo,
                          WeakReference<RuntimeServices> weakRuntimeServices,
                          String message) {
            mClientInfo = clientInfo;
            mWeakRuntimeServices = weakRuntimeServices;
            mMessage = message;
        }

        /**
         * Used by the fragment manager to restore the sheet; its participant is not saved, so the
         * restored sheet closes.
         */
        public BottomSheetDialog() {
            this(null, new WeakReference<>(null), null);
        }

        public void dismissActiveDialog() {
            Dialog dialog = mAlertDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // A sheet with no participant provides no content view and closes itself.
            if (mClientInfo == null) {
                dismiss();
                return null;
            }
            View view = inflater.inflate(R.layout.dp_participant_list_bottom_sheet, container, false);
            TextView displayNameTextView = view.findViewById(R.id.participant_list_bottom_display_name);
            displayNameTextView.setText(mClientInfo.getDisplay_name());

            View muteParticipant = view.findViewById(R.id.participant_list_bottom_mute_participant);
            // There is no unmute action: a muted participant simply gets no mute row.
            if (!mClientInfo.getClient_is_muted()) {
                muteParticipant.setVisibility(View.VISIBLE);
                muteParticipant.setOnClickListener(a -> {
                    RuntimeServices rs = mWeakRuntimeServices.get();
                    if (rs != null) {
                        rs.getConnectionService().muteParticipant(mClientInfo.getClient_id());
                    }
                    // The sheet closes whether or not the mute request could be sent.
                    dismiss();
                });
            }
            else {
                muteParticipant.setVisibility(View.GONE);
            }

            view.findViewById(R.id.participant_list_bottom_remove_user)
                    .setOnClickListener(v -> {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        builder.setMessage(mMessage).setTitle(R.string.dp_remove_participant_title)
                               .setPositiveButton("REMOVE",
                                                  (dialog, id) -> {
                                                      RuntimeServices rs = mWeakRuntimeServices.get();
                                                      if (rs != null) {
                                                          rs.getConnectionService()
                                                            .removeParticipantFromSession(mClientInfo.getClient_id());
                                                      }
                                                      // Both buttons end by closing the alert through
                                                      // dismissActiveDialog.
                                                      dismissActiveDialog();
                                                  })
                               .setNegativeButton("CANCEL",
                                                  (dialog, id) -> dismissActiveDialog());
                        mAlertDialog = builder.create();
                        mAlertDialog.show();
                        // The sheet closes as soon as the confirmation dialog is shown; the dialog
                        // stays open on its own, and mClientInfo and the weak services are still
                        // read when REMOVE is pressed.
                        dismiss();
                    });
            view.findViewById(R.id.participant_list_bottom_cancel)
                    .setOnClickListener(v -> {
                        // Cancel only closes the sheet.
                        dismiss();
                    });

            return view;
        }
    }

    /**
     * Modal animation states. This class only tests for REQUESTED_SHOW, to hold back list updates
     * during the show animation.
     */
    public enum AnimationState {
        DISMISSED,
        REQUESTED_DISMISS,
        REQUESTED_SHOW,
        SHOWN
    }

}
