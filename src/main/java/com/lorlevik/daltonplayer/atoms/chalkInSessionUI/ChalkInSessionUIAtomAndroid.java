/*
 * Builds and drives the Android UI of an in-session atom. On activation it creates a view
 * controller on the main thread, choosing the class and layout by client role and device type, and
 * inflates that layout into a full-size RelativeLayout attached to the platform 2D UI fragment.
 * Some calls that arrive before the UI is ready wait in mVCEventQueue and are replayed once
 * creation finishes. Most other forwarding methods drop the call when no controller exists. UI
 * work is posted to the UI thread and checks the controller again there. stop detaches the layout,
 * and deinitialize releases the controllers and the runtime services.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AnnotationsService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AnimatedTwoDimModalUiViewController;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ParticipantInSessionListViewController;

import java.util.LinkedList;

final class ChalkInSessionUIAtomAndroid extends ChalkInSessionUIAtom {

    private static final String LOG_TAG = ChalkInSessionUIAtomAndroid.class.getSimpleName();

    /**
     * Key handled in set; the value goes through Boolean.parseBoolean, so any text other than a
     * case-insensitive "true" disables the mode.
     */
    private static final String stateControlBarOnlyModeProp = "inStateControlBarOnlyMode";

    static final String mainScreenLayoutVisiblePropName = "mainScreenLayoutVisible";

    static final String pauseButtonVisiblePropName = "pauseButtonVisible";

    /**
     * One of three controller classes chosen in createViewController; it is null before creation
     * and after deinitialize, which is what most methods test before forwarding.
     */
    private ChalkCallViewController mViewController;

    /**
     * Held while activateAtom, deactivateAtom, onScreenStateUpdate and deinitialize read or clear
     * mViewController.
     */
    private final Object mViewControllerLock = new Object();

    /**
     * Container for all of this atom's views, so stop can detach them in one call.
     */
    private RelativeLayout mRootLayout;

    /**
     * Assigned only in createViewController, so it is null until the UI has been built; the
     * methods that post to its UI thread check it or the controller first.
     */
    private FragmentActivity mActivity;

    private RuntimeServices runtimeServices;

    /**
     * FIFO of deferred UI events, guarded by synchronizing on the list itself; it is drained in
     * order at the end of createViewController and emptied by deactivateAtom and stop.
     */
    private final LinkedList<Runnable> mVCEventQueue = new LinkedList<>();

    private ParticipantInSessionListViewController mParticipantListViewController;

    private AnimatedTwoDimModalUiViewController mDemoSessionParticipantListViewController;

    protected final MutableLiveData<Boolean> mVideoEnabledLiveData;

    /*****************************************************************************
     * Constructors
     ****************************************************************************/

    ChalkInSessionUIAtomAndroid(RuntimeServices runtimeServices, String id) {
        super(runtimeServices, id);
        this.runtimeServices = runtimeServices;

        // Seeded from the current video state so observers have a value before any enableVideo
        // call arrives.
        mVideoEnabledLiveData = new MutableLiveData<>(isVideoEnabled());
    }

    /**
     * Default form: the event is discarded while the atom is inactive.
     */
    private void queueVCEventIfUninitialized(Runnable event) {
        queueVCEventIfUninitialized(true, event);
    }

    /**
     * Runs the event now when the UI counts as ready, otherwise queues it. Ready means a view
     * controller exists and, unless DPUtilities.isOnRealWearDevice() is true, a participant list
     * controller (normal or demo) also exists. For example, a call made on a phone after the view
     * controller exists but before the list controller exists is queued. An event that runs now
     * runs on the caller's thread.
     */
    private void queueVCEventIfUninitialized(boolean activeRequired, Runnable event) {
        // Should an event be dropped when the atom is inactive?
        if (activeRequired && !isActive()) return;

        if (mViewController != null
                && (DPUtilities.isOnRealWearDevice()
                || (mParticipantListViewController != null
                || mDemoSessionParticipantListViewController != null))) {
            event.run(); // Event can be ran right away
        } else {
            // Need to queue the event until UI is initialized
            synchronized (mVCEventQueue) {
                // Replayed by createViewController, but discarded if deactivateAtom or stop runs
                // first.
                mVCEventQueue.add(event);
            }
        }
    }

    private void setStateControlBarOnlyModeEnabled(boolean enableStateControlBarOnlyMode) {
        // Going through the queue means that, before creation, the event waits until
        // createViewController has set mActivity.
        queueVCEventIfUninitialized(() -> mActivity.runOnUiThread(() -> {
            if (mViewController == null) return;

            mViewController.setStateControlBarOnlyModeEnabled(enableStateControlBarOnlyMode);
        }));
    }

    @Override
    protected void activateAtom() {
        super.activateAtom();
        synchronized (mViewControllerLock) {
            if (mViewController == null) {
                // Creation inflates and attaches views, so it is posted to the main thread; the
                // lock only covers the null check and the posting. When the controller already
                // exists, reactivation reuses it.
                runtimeServices.getSystemService().getMainThreadExecutor().toExecutor().execute(
                        this::createViewController);
            } else {
                // View controller initialized, need to invoke its activate function
                mViewController.onActivateAtom();
            }
        }
    }

    /*****************************************************************************
     * createViewController
     ****************************************************************************/
    public void createViewController() {
        // A second activation may post this task again before the first one has run.
        if (mViewController != null) return;
        // requireView and requireActivity throw IllegalStateException if the fragment has no view
        // or is not attached to an activity.
        Fragment platform2DUIFragment = runtimeServices.getPlatform2DUIService().getPlatform2DUIRootComponent();
        View mRootView = platform2DUIFragment.requireView();
        ViewGroup fragmentLayoutView = mRootView.findViewById(R.id.dalton_player_fragment_atom_2d_uis);
        mActivity = platform2DUIFragment.requireActivity();
        LayoutInflater inflater = platform2DUIFragment.getLayoutInflater();

        // Extra full-size layout that holds this atom's UI so it can be removed as a whole
        mRootLayout = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mRootLayout.setLayoutParams(params);
        fragmentLayoutView.addView(mRootLayout);

        // Any role other than exactly "LOCAL_USER", including null, is treated as remote.
        boolean isLocal = "LOCAL_USER".equals(runtimeServices.getConnectionService().getClientRole());
        boolean isOnRealWear = DPUtilities.isOnRealWearDevice();

        // A remote client on this device type gets a dialog that cannot be cancelled and whose OK
        // button finishes the activity. The method returns without creating a controller, so
        // queued events stay queued and the forwarding methods keep doing nothing.
        if (isOnRealWear && !isLocal) {
            //
            // dismissing trying to join second instance dialog
            //
            AlertDialog alert = new AlertDialog.Builder(mActivity)
                    .setMessage("Sorry, there is already a user sharing their view." + " Please join this session with your smartphone, tablet or desktop")
                    .setPositiveButton("Ok", (dialog, which) -> {
                        mActivity.finishAfterTransition();
                    }).setCancelable(false).create();
            alert.show();

            return;
        }

        // Layout choice: local user on this device type uses dp_real_wear_chalk_ui, any other
        // local user uses dp_local_ui, and a remote user uses dp_remote_ui.
        int hostSessionViewResourceID;
        if (isLocal) {
            if (isOnRealWear) {
                hostSessionViewResourceID = R.layout.dp_real_wear_chalk_ui;
            } else {
                hostSessionViewResourceID = R.layout.dp_local_ui;
            }
        } else {
            hostSessionViewResourceID = R.layout.dp_remote_ui;
        }
        // Add view to root layout
        View layoutView = inflater.inflate(hostSessionViewResourceID, mRootLayout, false);
        mRootLayout.addView(layoutView);

        // The controller class follows the same role and device branches as the layout, and it
        // receives the inflated view.
        if (isLocal) {
            if (isOnRealWear) {
                mViewController = new ChalkRealWearViewController(this, mActivity, platform2DUIFragment, layoutView, runtimeServices);
            } else {
                mViewController = new ChalkCallLocalViewController(this, mActivity, platform2DUIFragment, layoutView, runtimeServices);
            }
        } else {
            mViewController = new ChalkCallRemoteViewController(this, mActivity, platform2DUIFragment, layoutView, runtimeServices);
        }
        mViewController.onAtomStart();

        // Participant lists exist only off this device type. Demo sessions get a modal with a
        // close button that is only shown while isActive() holds, and other sessions get the full
        // list seeded with the waiting-room status. Either list starts hidden.
        if (!DPUtilities.isOnRealWearDevice()) {
            if (isInDemoSessionMode()) {
                mDemoSessionParticipantListViewController = new AnimatedTwoDimModalUiViewController(platform2DUIFragment,
                        R.layout.dp_demo_participant_list_modal_layout, R.id.close_modal_button, this::isActive);
            } else {
                mParticipantListViewController = new ParticipantInSessionListViewController(this, runtimeServices, getWaitingRoomStatus());
            }
            // A list controller now exists, so this call runs immediately instead of being queued.
            setParticipantListVisibility(false);
        }
        // Wrap up the creation and initial settings of view
        synchronized (mVCEventQueue) {
            while (!mVCEventQueue.isEmpty()) mVCEventQueue.remove().run();
        }
        // Runs after the queue replay and refreshes the new UI from the atom's current shared
        // state, mute status and flash support.
        onSharedStateChanged();
        updateMuteStatusUI();
        updateFlashSupportUI();
    }

    @Override
    protected void deactivateAtom() {
        super.deactivateAtom();
        // Hides the list and discards pending events so they do not run on a later activation; the
        // controller itself is kept so the next activateAtom can call onActivateAtom on it.
        setParticipantListVisibility(false);
        synchronized (mVCEventQueue) {
            mVCEventQueue.clear();
        }

        synchronized (mViewControllerLock) {
            if (mViewController == null) {
                return;
            }
            mViewController.onDeactivateAtom();
        }
    }

    @Override
    public boolean deinitialize() {
        // Teardown order: the view controller, then both list controllers, then the runtime
        // services, and finally the base class.
        synchronized (mViewControllerLock) {
            if (mViewController != null) {
                mViewController.deinitialize();
                mViewController = null;
            }
        }
        if (mParticipantListViewController != null) {
            mParticipantListViewController.deinitialize();
            mParticipantListViewController = null;
        }
        if (mDemoSessionParticipantListViewController != null) {
            mDemoSessionParticipantListViewController.deinitialize();
            mDemoSessionParticipantListViewController = null;
        }

        runtimeServices.delete();
        runtimeServices = null;

        return super.deinitialize();
    }

    @Override
    protected void dismissActiveDialog() {
        // Both dismissals run on the UI thread; the demo participant modal is not touched here.
        mActivity.runOnUiThread(() -> {
            if (mViewController != null) {
                mViewController.dismissActiveDialog();
            }
            if (mParticipantListViewController != null) {
                mParticipantListViewController.dismissActiveDialog();
            }
        });
    }

    @Override
    public void enableVideoAndShowFallbackModeMessageIfApplicable(boolean enableVideo) {
        super.enableVideoAndShowFallbackModeMessageIfApplicable(enableVideo);

        // The base class runs first. The LiveData value is set through the main thread executor
        // because MutableLiveData.setValue must be called on the main thread, and the update is
        // dropped while the atom is inactive.
        queueVCEventIfUninitialized(() -> runtimeServices.getSystemService().getMainThreadExecutor().toExecutor().execute(() -> mVideoEnabledLiveData.setValue(enableVideo)));
    }

    @Override
    public void onAnnotationModeChanged() {
        super.onAnnotationModeChanged();
        // A null activity means the UI was never built, so there is nothing to reinitialize.
        if (mActivity == null) return;
        mActivity.runOnUiThread(() -> {
            if (mViewController == null) {
                return;
            }
            // The mode is read when the UI task runs, not when the change was signalled.
            AnnotationsService.AnnotationMode annotationMode = runtimeServices.getAnnotationsService().getAnnotationMode();
            mViewController.reinitializeAnnotationModeSpecificUI(annotationMode);
        });
    }

    @Override
    protected void onScreenStateUpdate() {
        synchronized (mViewControllerLock) {
            if (mViewController == null) {
                return;
            }
            mViewController.onScreenStateUpdate();
        }
    }

    @Override
    public void playAudioForNewUserInWaitingRoom() {
        // Skipped entirely before the UI exists.
        if (mActivity == null) return;
        mActivity.runOnUiThread(() -> {
            if (mViewController != null) mViewController.playAudioForNewUserInWaitingRoom();
        });
    }

    @Override
    protected void processEndSessionEvent() {
        super.processEndSessionEvent();
        // The list is hidden even when there is no controller; a missing controller is logged as
        // an error here, unlike in most other forwarding methods.
        setParticipantListVisibility(false);

        if (mViewController == null) {
            Log.e(LOG_TAG, "processEndSessionEvent failed - mViewController is undefined");
            return;
        }
        mViewController.processEndSessionEvent();
    }

    @Override
    protected void processFlashModeEvent(boolean isFlashEnabled) {
        if (mViewController == null) {
            return;
        }
        mViewController.processFlashModeEvent(isFlashEnabled);
    }

    @Override
    public void processFlashlightSupportEvent(long cameraSupportBitmask) {
        super.processFlashlightSupportEvent(cameraSupportBitmask);
        if (mViewController == null) {
            return;
        }
        mViewController.updateCameraFlashMode();
    }

    @Override
    public void processFrozenFrameChangedEvent(boolean isVideoFrozen) {
        if (mViewController == null) {
            return;
        }
        // The first check avoids posting useless work; the second one inside the task covers
        // deinitialize clearing the controller before the task runs.
        mActivity.runOnUiThread(() -> {
            if (mViewController != null) mViewController.processFrozenFrameChangedEvent(isVideoFrozen);
        });
    }

    @Override
    protected void processLeaveSessionEvent() {
        if (mViewController == null) {
            Log.e(LOG_TAG, "processLeaveSessionEvent failed - mViewController is undefined");
            return;
        }
        mViewController.processLeaveSessionEvent();
    }

    @Override
    public void processLiveViewVisibilityChangedEvent(boolean b) {
        queueVCEventIfUninitialized(() -> {
            // Only the remote controller handles live-view visibility, so local controllers ignore
            // this event.
            if (mViewController instanceof ChalkCallRemoteViewController) {
                ChalkCallRemoteViewController remoteViewController = (ChalkCallRemoteViewController) mViewController;
                remoteViewController.processLiveViewVisibilityChangedEvent(b);
            }
        });
    }

    @Override
    protected void processLowBandwidthEvent(boolean isLocalVideoFeedLowBandwidth) {
        // Uses the main thread executor rather than mActivity, so this works even before the
        // activity reference is set; the null check runs on the main thread.
        runtimeServices.getSystemService().getMainThreadExecutor().toExecutor().execute(() -> {
            if (mViewController == null) {
                return;
            }
            mViewController.setLowBandwidthModeUI(isLocalVideoFeedLowBandwidth);
        });
    }

    @Override
    public void processMuteStatus(boolean isMuted) {
        if (mViewController == null) return;
        mActivity.runOnUiThread(() -> {
            if (mViewController != null) mViewController.setMute(isMuted);
        });
    }

    @Override
    public boolean processSharedStateClientList(ClientInfoList clientListJson) {
        // Returns false only when no controller exists. Otherwise it returns true as soon as the
        // work is posted, before the avatars are updated; a failed avatar update is reported
        // later, from the UI thread, through lastSharedStateClientListUpdateFailed.
        if (mViewController == null) {
            return false;
        }
        mActivity.runOnUiThread(() -> {
            if (mViewController == null) return;
            boolean avatarsSet = mViewController.updateAvatarState(clientListJson);
            if (!avatarsSet) {
                lastSharedStateClientListUpdateFailed();
            }
            if (mParticipantListViewController != null)
                mParticipantListViewController.updateClientList(clientListJson);
        });
        return true;
    }

    @Override
    public void processSnapshotTakenEvent() {
        if (mViewController == null) {
            return;
        }
        mViewController.processSnapshotTakenEvent();
    }

    @Override
    public boolean processWaitingRoomClientListChanged(ClientInfoList waitingRoomClients) {
        // Both controllers are needed. The badge shows the list size, so 3 waiting clients give a
        // badge of 3, and both updates run on the caller's thread.
        if (mParticipantListViewController == null || mViewController == null) {
            return false;
        }
        mParticipantListViewController.updateWaitingClients(waitingRoomClients);
        mViewController.updateWaitingRoomBadge(waitingRoomClients.size());
        return true;
    }

    @Override
    public boolean processWaitingRoomStatusUpdate(AtomWithParticipantList.WaitingRoomStatus atomState) {
        // Only the full participant list handles waiting-room status, so in demo sessions this
        // always returns false.
        if (mParticipantListViewController == null) return false;
        mParticipantListViewController.updateWaitingRoomToggleState(atomState.getIs_waiting_room_enabled());
        mParticipantListViewController.updateAdmissionFailureReason(
                atomState.getAllow_admission(),
                atomState.getAdmission_failure_dialog_title(),
                atomState.getAdmission_failure_dialog_description());
        return true;
    }

    @Override
    public void set(String key, String value) {
        // The two key checks are independent, and every key, including these two, is also passed
        // to super.set.
        if (stateControlBarOnlyModeProp.equals(key)) {
            setStateControlBarOnlyModeEnabled(Boolean.parseBoolean(value));
        }
        if(pauseButtonVisiblePropName.equals(key)){
            // The pause button and the snapshot button follow the same value;
            // showSnapshotButtonIfEntitled runs even when no controller exists.
            getRuntimeServices().getSystemService().getMainThreadExecutor().toExecutor().execute(() ->{
                boolean isVisible = Boolean.parseBoolean(value);
                if (mViewController != null) mViewController.setPauseButtonVisible(isVisible);
                showSnapshotButtonIfEntitled(isVisible);
            });
        }
        super.set(key, value);
    }

    @Override
    protected void setDemandDrawingButtonVisibility(boolean visible) {
        if (mViewController == null) {
            return;
        }
        mViewController.setDemandDrawingButtonVisibility(visible);
    }

    @Override
    public void setParticipantListVisibility(boolean isVisible) {
        // activeRequired is false so that hiding the list still works while the atom is inactive,
        // for example during deactivation.
        queueVCEventIfUninitialized(false, () -> {
            if (mActivity == null) {
                return;
            }
            mActivity.runOnUiThread(() -> {
                if (mParticipantListViewController != null) {
                    mParticipantListViewController.setVisibility(isVisible);
                }
                if (mDemoSessionParticipantListViewController != null) {
                    mDemoSessionParticipantListViewController.setVisibility(isVisible);
                }
            });
        });
    }

    @Override
    protected void setSessionCountdownVisibility(boolean isVisible) {
        // The event is queued until the UI is ready, and it is dropped while the atom is inactive.
        queueVCEventIfUninitialized(() -> mViewController.setSessionCountdownVisibility(isVisible));
    }

    @Override
    public void showAnnotationUndoButton(boolean enabled) {
        // Dropped while inactive; once the UI exists the update is posted to the UI thread.
        queueVCEventIfUninitialized(() -> mActivity.runOnUiThread(() -> {
            if (mViewController != null) mViewController.showAnnotationUndoButton(enabled);
        }));
    }

    @Override
    public void showChatNotificationBadges(boolean shouldShow) {
        if (mActivity == null) return;
        mActivity.runOnUiThread(() -> {
            if (mViewController == null) return;
            mViewController.showChatNotificationBadges(shouldShow);
        });
    }

    @Override
    public void showSnapshotButton(boolean show) {
        if (mViewController == null) {
            return;
        }
        // Runs on the caller's thread with no hop to the UI thread.
        mViewController.showSnapshotButton(show);
    }

    @Override
    public void startUndoAllAnnotationsTimerForDurationOf(int seconds) {
        if (mViewController == null) {
            return;
        }
        // The seconds value is passed to the controller unchanged.
        mActivity.runOnUiThread(() -> {
            if (mViewController != null) mViewController.showUndoAllAnnotationsTimer(seconds);
        });
    }

    @Override
    public boolean stop() {
        // The controller is told to stop but is kept; it is only released in deinitialize.
        if (mViewController != null) {
            mViewController.onAtomStop();
        }
        // Make sure the events are cleared
        synchronized (mVCEventQueue) {
            mVCEventQueue.clear();
        }
        // The layout is detached only if its parent is a ViewGroup, so calling stop before the UI
        // was built, or a second time, does nothing here.
        if (mRootLayout != null && mRootLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootLayout.getParent()).removeView(mRootLayout);
        }
        return super.stop();
    }

    @Override
    public void stopUndoAllAnnotationsProgressBarTimer() {
        if (mViewController == null) {
            return;
        }
        // The bound method reference captures the current controller when it is created, so the
        // task hides the timer on that instance even if the field is cleared before the task runs.
        mActivity.runOnUiThread(mViewController::hideUndoAllAnnotationsTimer);
    }

    @Override
    public void updateSessionCountdown(int secondsUntilSessionExpires) {
        // The countdown value is queued like other early events and dropped while the atom is
        // inactive.
        queueVCEventIfUninitialized(() -> mViewController.updateSessionCountdown(secondsUntilSessionExpires));
    }
}
