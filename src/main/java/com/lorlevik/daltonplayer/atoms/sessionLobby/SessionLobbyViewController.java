/*
 * Runs the remote-assistance session lobby UI and the call's audio routing for one atom, moving
 * between lobby, waiting-room, connecting and end-call screens as the atom reports state. The
 * fragment lifecycle drives setup: onAtomStart attaches this observer, onCreate inflates the
 * screens, builds the AudioOutput router, puts the AudioManager in communication mode and requests
 * audio focus, and onResume asks for focus again. Atom callbacks such as onScreenStateUpdate and
 * the process methods post their work to the UI thread and open one alert dialog at a time. Lobby
 * show and hide requests pass through an AnimationState guarded by mAnimationLock and run only
 * once the main layout's height is known; a participant list that arrives mid-animation is
 * replayed when the animation ends. Headset broadcasts and focus changes feed AudioOutput, which
 * picks wire, Bluetooth or speaker, and destroyCurrentCall restores audio settings once and then
 * requests shutdown after a delay.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.ConnectionService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ParticipantListMessageConstants;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.shareActionsBottomSheet.ConnectCodeShareActions;
import com.lorlevik.daltonplayer.core.ClientRole;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presents the session lobby, connecting and end-call screens of a
 * SessionLobbyAtomAndroid and manages the audio settings of the call.
 */
class SessionLobbyViewController implements DefaultLifecycleObserver {
    private static final String LOG_TAG = "SessionLobbyViewController";

    protected final Fragment mApplicationFragment;
    protected final FragmentActivity mActivity;
    /**
     * Root view that the end-call, lobby and connecting layouts are inflated into; its measured
     * height sets the lobby slide distance, and onActivateAtom and onDeactivateAtom toggle its
     * visibility.
     */
    protected final View mMainScreenLayout;
    /**
     * Listens for wired plug events, Bluetooth headset connection changes and SCO audio updates
     * once registerHeadsetReceiver has run; each branch updates AudioOutput and then re-evaluates
     * the route on the UI thread.
     */
    private final BroadcastReceiver mHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), AudioManager.ACTION_HEADSET_PLUG)) {
                runOnUiThread(() -> {
                    // The "state" extra is 0 on unplug and non-zero on plug. Unplugging
                    // re-evaluates rather than forcing speaker, so a connected Bluetooth device
                    // can take over; plugging forces the Wire route directly.
                    if (intent.getIntExtra("state", 0) == 0) {
                        // Headset disconnected
                        mAudioOutput.evalAndUpdateCurrentState();
                    } else {
                        // Headset connected
                        mAudioOutput.setCurrentState(AudioOutput.OutputState.Wire);
                    }
                });
            } else if (intent.getAction().compareTo(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED) == 0) {
                // Only CONNECTED and DISCONNECTED change the stored Bluetooth state; intermediate
                // states such as connecting leave it as it was, but the route is still
                // re-evaluated.
                Bundle extra = intent.getExtras();
                int state = extra.getInt(BluetoothHeadset.EXTRA_STATE);
                AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
                if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    mAudioOutput.setBluetoothState(AudioOutput.BluetoothState.Disconnected);
                } else if (state == BluetoothProfile.STATE_CONNECTED) {
                    mAudioOutput.setBluetoothState(AudioOutput.BluetoothState.Connected);
                }
                runOnUiThread(() -> {
                    mAudioOutput.evalAndUpdateCurrentState();
                });
            } else if (intent.getAction().compareTo(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) == 0) {
                // This bluetooth sco
                // intent listener is needed IF we use AudioManager.startBluetoothSco/stopBluetoothSco
                Bundle extra = intent.getExtras();
                // -2 marks a missing previous-state extra; it differs from every SCO state value
                // handled by the switch below.
                int prevState = extra.getInt(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -2);
                int state = extra.getInt(AudioManager.EXTRA_SCO_AUDIO_STATE);
                // Broadcasts that carry no real transition, either a repeat of the current state
                // or no previous state at all, are dropped, so no route re-evaluation happens for
                // them.
                if (prevState == state || prevState == -2) {
                    return;
                }
                // An error counts as a disconnect. Values not listed leave the Bluetooth state
                // unchanged but still reach the re-evaluation below.
                switch (state) {
                    case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    case AudioManager.SCO_AUDIO_STATE_ERROR:
                        mAudioOutput.setBluetoothState(AudioOutput.BluetoothState.Disconnected);
                        break;
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        mAudioOutput.setBluetoothState(AudioOutput.BluetoothState.Connected);
                        break;
                    case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                        mAudioOutput.setBluetoothState(AudioOutput.BluetoothState.Connecting);
                        break;
                }
                runOnUiThread(() -> {
                    mAudioOutput.evalAndUpdateCurrentState();
                });
            }
        }
    };
    /**
     * A transient loss mutes and remembers the earlier mic setting, a gain restores that setting
     * and re-evaluates the route, and a permanent loss gives up focus and mutes.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            //Handle changes in audioFocus
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.i(LOG_TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                    //Mute mic when we lose AUDIOFOCUS_LOSS_TRANSIENT
                    if (!mTransientFocusLoss) {
                        mAudioEnabledBeforeFocusLoss = mAtom.isAudioEnabled();
                        mTransientFocusLoss = true;
                    }
                    setMute(true);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.i(LOG_TAG, "AUDIOFOCUS_GAIN");
                    //Audio focus gained after temporary loss, set mic mute state to what atom holds
                    setMute(!audioEnabledAfterFocusGain());
                    runOnUiThread(() -> { mAudioOutput.evalAndUpdateCurrentState(); });
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    Log.i(LOG_TAG, "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE");
                    //Audio focus gained after temporary loss, set mic mute state to what atom holds
                    setMute(!audioEnabledAfterFocusGain());
                    runOnUiThread(() -> { mAudioOutput.evalAndUpdateCurrentState(); });
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.i(LOG_TAG, "AUDIOFOCUS_LOSS");
                    // abandonAudioFocus clears mFocusRequest, so the next requestAudioFocus, for
                    // example from onResume, builds and sends a fresh request.
                    abandonAudioFocus();
                    setMute(true);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set between a transient focus loss and the next gain; mAudioEnabledBeforeFocusLoss holds the
     * atom's audio flag captured at that loss.
     */
    private boolean mTransientFocusLoss = false;
    private boolean mAudioEnabledBeforeFocusLoss = false;

    /**
     * Decides whether the mic should be live after a focus gain. Example: audio enabled, then a
     * transient loss stores true and mutes (atom now false); on gain, true is written back, the
     * flag clears, and true is returned, so the caller unmutes. With no pending loss it just reads
     * the atom.
     */
    private boolean audioEnabledAfterFocusGain() {
        if (mTransientFocusLoss) {
            mTransientFocusLoss = false;
            mAtom.enableAudio(mAudioEnabledBeforeFocusLoss);
        }
        return mAtom.isAudioEnabled();
    }

    /**
     * Holds the mute state that isMute reads and the mute button toggles. setValue is the
     * main-thread setter of LiveData.
     */
    protected final MutableLiveData<Boolean> mIsMutedLiveData = new MutableLiveData(false);
    /**
     * Flips once from false to true in destroyCurrentCall, so its teardown runs a single time per
     * controller.
     */
    protected final AtomicBoolean mCallEnded = new AtomicBoolean(false);
    protected final OnBackPressedCallback mOnBackPressedCallback;

    //Template States
    protected View mDPLoadingSpinner;
    protected View mEndCallScreen;
    protected TextView mEndCallText;
    protected TextView mEndCallDescription;
    protected ProgressBar mEndCallProgressBar;

    //Session Lobby related protected members
    ClientInfoList mCurrentClientInfoList;
    protected View mSessionLobbyScreen;
    protected RecyclerView mParticipantListView;
    protected ImageView mMuteButton;
    /**
     * Guards mCurrentAnimationState and mMainScreenLayoutHeight, which the layout listener,
     * animation callbacks, dialogs and list updates all read and write.
     */
    protected final Object mAnimationLock = new Object();
    private View mRoleSelectMessageLayout;
    private TextView mRoleSelectMessageUserName;
    private Button mEnterSessionButton;

    /**
     * The one dialog on screen at a time; each new dialog dismisses this one before replacing it.
     */
    private AlertDialog mCurrentAlertDialog;
    /**
     * Evaluated once when the class loads. It selects the RealWear layouts and skips the
     * waiting-room view toggling.
     */
    protected static final boolean isOnRealWearDevice = DPUtilities.isOnRealWearDevice();

    //Connecting Screen relevant members below
    AudioAttributes mAudioAttributes;
    //Connecting screen related protected members
    protected View mConnectingScreen;
    protected View mConnectingEndCall;
    /**
     * Both this and mRuntimeServices are cleared by deinitialize; posted UI work checks mAtom for
     * null before use.
     */
    protected SessionLobbyAtomAndroid mAtom;
    protected RuntimeServices mRuntimeServices;
    private View mGuestMessageView;
    private TextView mConnectCodeView;
    private TextView mParticipantCountView;
    private View mLobbyFooter;
    private View mWaitingRoomText;
    private View mParticipantViewBody;

    /**
     * Stays 0 until the first global layout pass, and animateLobbyScreen does nothing while it is
     * 0.
     */
    protected int mMainScreenLayoutHeight;

    /**
     * Moves DISMISSED to REQUESTED_SHOW to SHOWN to REQUESTED_DISMISS and back to DISMISSED. The
     * request states come from requestToAnimateLobbyScreen or the end-call dialog, and the
     * animation end settles them.
     */
    protected AnimationState mCurrentAnimationState = AnimationState.DISMISSED;

    protected enum AnimationState {
        DISMISSED,
        REQUESTED_DISMISS,
        REQUESTED_SHOW,
        SHOWN
    }

    /**
     * Keeps register and unregister paired so the receiver is never added twice or removed when
     * absent.
     */
    private boolean mHeadsetRegistered = false;

    /**
     * Stores collaborators, waits for the first layout to learn the lobby slide distance, and
     * installs the back handler. getViewLifecycleOwner throws if the fragment has no view yet, so
     * this must be built after the fragment's view exists.
     */
    SessionLobbyViewController(SessionLobbyAtomAndroid atom, FragmentActivity activity, Fragment applicationFragment, View mainScreenLayout, RuntimeServices runtimeServices) {
        mAtom = atom;
        mActivity = activity;
        mMainScreenLayout = mainScreenLayout;
        mApplicationFragment = applicationFragment;
        mRuntimeServices = runtimeServices;

        final ViewTreeObserver observer = mMainScreenLayout.getViewTreeObserver();
        // A one-shot listener: it records the height, removes itself, then runs any lobby request
        // made before the height was known.
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                synchronized (mAnimationLock) {
                    mMainScreenLayoutHeight = mMainScreenLayout.getHeight();
                    ViewTreeObserver.OnGlobalLayoutListener l = this;
                    observer.removeOnGlobalLayoutListener(l);
                }
                // Called outside the lock because animateLobbyScreen takes mAnimationLock itself.
                animateLobbyScreen();
            }
        };
        observer.addOnGlobalLayoutListener(listener);

        // While enabled, this callback consumes back presses; an active atom opens the end-call
        // confirmation, and an inactive one makes the press do nothing.
        mOnBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mAtom.isActive()) {
                    showEndCallConfirmationDialog();
                }
            }
        };
        // Tied to the fragment's view lifecycle, so the dispatcher drops the callback when that
        // view is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(applicationFragment.getViewLifecycleOwner(), mOnBackPressedCallback);
    }

    /**
     * Puts the audio system into communication mode. setMute calls this too, so each mute toggle
     * reasserts the mode.
     */
    private void configAudioManagerForAVChatMode() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Undoes the call's audio changes. It drops the headset receiver, restores the pre-call
     * speakerphone flag only if the route ended on Speaker, unmutes the mic and returns to
     * MODE_NORMAL.
     */
    private void resetAudioManagerOnEndCall() {
        //Unregister headset receiver
        unregisterHeadsetReceiver();
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        //Restore the previous speaker phone state if output is on speaker
        if (mAudioOutput.getCurrentState() == AudioOutput.OutputState.Speaker) {
            audioManager.setSpeakerphoneOn(mSpeakerPhoneStateBeforeChalkCall);
        }
        //Reset mic mode
        audioManager.setMicrophoneMute(false);
        //Reset audio manager mode
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Re-requests focus on each resume; requestAudioFocus returns early while a request is still
     * held.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        requestAudioFocus();
    }

    /**
     * Example: 3 clients with a room limit of 10 yields "(3 of 10)". The text is empty before the
     * first list arrives or after deinitialize clears the runtime services.
     */
    private String getParticipantCountText() {
        String result = "";
        if (mRuntimeServices != null && mCurrentClientInfoList != null) {
            long max = mRuntimeServices.getConnectionService().getMaxRoomParticipants();
            result = "(" + mCurrentClientInfoList.size() + " of " + max + ")";
        }
        return result;
    }

    /**
     * true hides the participant body and footer and shows the waiting-room text; false does the
     * reverse.
     */
    private void setWaitingRoomViewMode(boolean value) {
        // no change necessary in real wear
        if (isOnRealWearDevice) return;

        mParticipantViewBody.setVisibility(value ? View.GONE : View.VISIBLE);
        mLobbyFooter.setVisibility(value ? View.GONE : View.VISIBLE);
        mWaitingRoomText.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * The waiting-room and lobby screens request the lobby slide-in, and the session-end screens
     * hide the lobby and show the end-call screen. The connecting screen is hidden in every case,
     * and other screen values leave the end-call screen GONE.
     */
    private void updateUI(AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen assistanceScreen) {

        int endCallVisibility = View.GONE;

        switch (assistanceScreen) {
            case IN_WAITING_ROOM:
                setWaitingRoomViewMode(true);
                requestToAnimateLobbyScreen(true);
                break;
            case IN_LOBBY:
                setWaitingRoomViewMode(false);
                requestToAnimateLobbyScreen(true);
                break;
            case MEX_SESSION_END:
            case P2P_SESSION_END:
                endCallVisibility = View.VISIBLE;
                // Hidden at once, then a dismiss is requested, so the end-call screen beneath is
                // not covered while the reverse animation runs.
                mSessionLobbyScreen.setVisibility(View.GONE);
                requestToAnimateLobbyScreen(false);
                break;
        }

        mConnectingScreen.setVisibility(View.GONE);
        mEndCallScreen.setVisibility(endCallVisibility);
    }

    /**
     * Covers wired plugs, Bluetooth headset profile changes and SCO audio updates, which are the
     * three actions mHeadsetReceiver checks.
     */
    private void registerHeadsetReceiver() {
        if (!mHeadsetRegistered) {
            IntentFilter filters = new IntentFilter();
            filters.addAction(Intent.ACTION_HEADSET_PLUG);
            filters.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filters.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            mActivity.registerReceiver(mHeadsetReceiver, filters);
            mHeadsetRegistered = true;
        }
    }

    /**
     * The IllegalArgumentException that unregisterReceiver throws for an unknown receiver is only
     * printed, and the flag resets either way.
     */
    private void unregisterHeadsetReceiver() {
        if (mHeadsetRegistered) {
            try {
                mActivity.unregisterReceiver(mHeadsetReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mHeadsetRegistered = false;
        }
    }

    /**
     * Runs a pending lobby request. It returns early while the height is 0, the atom is inactive,
     * or no request is pending. It then slides translationY from the layout height to 0 over 300
     * ms; a show starts forward and a dismiss plays in reverse, sliding down.
     */
    protected void animateLobbyScreen() {
        boolean dismissNotShow = false;
        synchronized (mAnimationLock) {
            if (mMainScreenLayoutHeight == 0 || !mAtom.isActive()) {
                return;
            }

            if (mCurrentAnimationState == AnimationState.REQUESTED_DISMISS) {
                dismissNotShow = true;
            } else if (mCurrentAnimationState == AnimationState.REQUESTED_SHOW) {
                dismissNotShow = false;
            } else {
                return;
            }
        }
        // Example: a layout height of 1920 px starts the lobby 1920 px below its place and ends at
        // 0; the reverse run goes from 0 back to 1920.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSessionLobbyScreen,
                "translationY", mMainScreenLayoutHeight, 0.0f);
        animator.setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Runs in both directions: the lobby becomes visible and the loading spinner is
                // hidden.
                mSessionLobbyScreen.setVisibility(View.VISIBLE);
                mDPLoadingSpinner.setVisibility(View.GONE);
            }

            // Left empty because the two-argument overload below does the settling, since it
            // receives the play direction.
            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Treats a cancel as a finish in the requested direction, settling the state in
                // the same way a normal end would.
                boolean dismiss;
                synchronized (mAnimationLock) {
                    if (mCurrentAnimationState == AnimationState.REQUESTED_DISMISS) {
                        dismiss = true;
                    } else if (mCurrentAnimationState == AnimationState.REQUESTED_SHOW) {
                        dismiss = false;
                    } else {
                        // A cancel while already SHOWN or DISMISSED only logs and changes nothing.
                        Log.e(LOG_TAG, "Lobby animation got cancelled on invalid state: " + mCurrentAnimationState);
                        return;
                    }
                }
                onAnimationEnd(animator, dismiss);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator innerAnimator, boolean isReverse) {
                // isReverse is true for a dismiss run, and only then is the lobby set GONE; the
                // state moves to DISMISSED or SHOWN to match.
                synchronized (mAnimationLock) {
                    if (isReverse) {
                        mSessionLobbyScreen.setVisibility(View.GONE);
                    }
                    // set state depending on whether the lobby was hidden or shown
                    mCurrentAnimationState = isReverse ? AnimationState.DISMISSED : AnimationState.SHOWN;
                }

                // The field is read once into a local so the null check and the call see the same
                // list; this replays the list that processSharedStateClientList deferred during
                // REQUESTED_SHOW.
                ClientInfoList t = mCurrentClientInfoList;
                if (t != null) {
                    processSharedStateClientList(t);
                }
            }
        });
        if (dismissNotShow) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    /**
     * Selects the "on" drawable when muted; layouts without a mute button make this a no-op.
     */
    void setMuteUIState(boolean mute) {
        int muteButtonId = mute ?  R.drawable.dp_lobby_mute_button_on : R.drawable.dp_lobby_mute_button_off;
        if (mMuteButton != null) {
            mMuteButton.setImageResource(muteButtonId);
        }
    }

    /**
     * Asks for confirmation before entering the session; Enter moves the atom to PRE_SHARE, and
     * Cancel has no listener so it only closes the dialog.
     */
    private void showTryItModePopUp() {
        showAlertDialog(
                ParticipantListMessageConstants.getSINGLE_ENTER_SESSION_TITLE(),
                ParticipantListMessageConstants.getSINGLE_ENTER_SESSION_MESSAGE(),
                ParticipantListMessageConstants.getSINGLE_ENTER_SESSION_CANCEL(),
                ParticipantListMessageConstants.getSINGLE_ENTER_SESSION_ENTER(),
                null,
                (dialog, id) -> {mAtom.requestUpdateToRemoteAssistanceState(ConnectionService.RemoteAssistanceSessionState.PRE_SHARE);}
        );
    }

    /**
     * A single-button dialog whose button reads "OK".
     */
    private void showAlertDialog(String dialogTitle, String dialogMessage, DialogInterface.OnClickListener onClickListener) {
        showAlertDialog(dialogTitle, dialogMessage, "OK", null, onClickListener, null);
    }

    // With a confirm button title, the confirm button is the positive one and the other button is neutral
    private void showAlertDialog(String dialogTitle, String dialogMessage, String buttonTitle, String confirmButtonTitle,
            DialogInterface.OnClickListener onButtonClickListener, DialogInterface.OnClickListener onConfirmButtonClickListener) {
        // Built on the UI thread and not cancelable, so only a button closes it. Any dialog
        // already on screen is dismissed first.
        runOnUiThread(() -> {
            if (mCurrentAlertDialog != null) {
                mCurrentAlertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle(dialogTitle)
                    .setMessage(dialogMessage)
                    .setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert);
            if (confirmButtonTitle != null) {
                builder.setPositiveButton(confirmButtonTitle, onConfirmButtonClickListener);
                // A null button title falls back to "Cancel" beside a confirm button, or to "OK"
                // when it stands alone.
                builder.setNeutralButton(buttonTitle == null ? "Cancel" : buttonTitle, onButtonClickListener);
            } else {
                builder.setPositiveButton(buttonTitle == null ? "OK" : buttonTitle, onButtonClickListener);
            }
            mCurrentAlertDialog = builder.create();
            mCurrentAlertDialog.show();
        });
    }

    /**
     * One-button error dialog; tapping it ends the session for a host or leaves it for a guest.
     */
    private void showEndChalkCallDialog(String title, String message) {
        showAlertDialog(title, message, (dialog2, which) -> {
            if (mAtom.isHost()) {
                mAtom.endSession();
            } else {
                mAtom.leaveSession();
            }
        });
    }

    /**
     * Uses the default 2000 ms delay before shutdown, for example so the end-call screen stays
     * visible briefly.
     */
    protected void destroyCurrentCall() {
        destroyCurrentCall(2000L);
    }

    /*
     * Destroys the current call and requests the shutdown after the given delay.
     */
    protected void destroyCurrentCall(long delayDuration) {
        // The first caller wins; later calls, for example a repeated LEAVING_SESSION update, only
        // log and return.
        if (!mCallEnded.compareAndSet(false, true)) {
            Log.w(LOG_TAG, "destroyCurrentCall - Chalk already ending call\n");
            return;
        }
        // Notifications and audio are reset even when the activity is finishing; only the delayed
        // shutdown request is skipped.
        mAtom.withdrawAllNotifications();
        resetAudioManagerOnEndCall();

        if (mActivity.isFinishing()
                || mApplicationFragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // new Handler() binds to the calling thread's Looper; the callers here run on the UI
        // thread. The check is repeated because the activity can finish during the delay.
        new Handler().postDelayed(() -> {
            if (mActivity.isFinishing()
                    || mApplicationFragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            mAtom.requestDPShutdown();
        }, delayDuration);
    }

    protected void showEndCallConfirmationDialog() {
        showEndCallConfirmationDialog(mAtom.getEndSessionMessage());
    }

    protected void showEndCallConfirmationDialog(String message) {
        // Only records a dismiss request unless the lobby is already DISMISSED; it starts no
        // animation itself.
        final Runnable dismissRunnable = () -> {
            synchronized (mAnimationLock) {
                if (mCurrentAnimationState != AnimationState.DISMISSED) {
                    mCurrentAnimationState = AnimationState.REQUESTED_DISMISS;
                }
            }
        };

        // Not cancelable, so tapping outside does nothing and one of the buttons must be chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(message)
                .setCancelable(false);

        // CANCEL has no listener, so it only closes the dialog.
        builder.setNeutralButton("CANCEL", null);

        // leave chalk-call or session
        builder.setPositiveButton("LEAVE SESSION", (dialog, id) -> {
            // The progress bar is looked up inside the lobby layout and stays visible until
            // processEndSessionEvent hides it.
            mAtom.leaveSession();

            mEndCallProgressBar = mSessionLobbyScreen.findViewById(R.id.endCallProgressBar);
            if (mEndCallProgressBar != null) {
                mEndCallProgressBar.setVisibility(View.VISIBLE);
            }

            dismissRunnable.run();
        });

        // Only hosts get the end-session button, so guests see LEAVE SESSION and CANCEL only.
        if (mAtom.isHost()) {
            // end-session
            builder.setNegativeButton(mAtom.getEndSessionButtonTitle(), (dialog, id) -> {
                mAtom.endSession();

                mEndCallProgressBar = mSessionLobbyScreen.findViewById(R.id.endCallProgressBar);
                if (mEndCallProgressBar != null) {
                    mEndCallProgressBar.setVisibility(View.VISIBLE);
                }

                dismissRunnable.run();
            });
        }

        // Replaces any dialog still on screen, such as an error dialog, with this confirmation.
        if (mCurrentAlertDialog != null) {
            mCurrentAlertDialog.dismiss();
        }

        mCurrentAlertDialog = builder.create();
        mCurrentAlertDialog.show();

        {
            // Content descriptions are set after show() because getButton returns null before the
            // dialog is created. A guest has no negative button, which is why each lookup is
            // null-checked.
            Button alertButton = mCurrentAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (alertButton != null) {
                alertButton.setContentDescription(ParticipantListMessageConstants.getLEAVE_SESSION_BUTTON_TEST_ID());
            }
        }

        {
            Button alertButton = mCurrentAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (alertButton != null) {
                alertButton.setContentDescription(ParticipantListMessageConstants.getEND_SESSION_BUTTON_TEST_ID());
            }
        }
        {
            Button alertButton = mCurrentAlertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            if (alertButton != null) {
                alertButton.setContentDescription(ParticipantListMessageConstants.getCANCEL_BUTTON_TEST_ID());
            }
        }
    }

    // region Event Notifications
    void processAppUpdateRequired() {
        // The outdated-app title and message go through the one-button dialog that ends or leaves
        // the session.
        showEndChalkCallDialog(SessionMessageConstants.getAPP_UPDATE_REQUIRED_TITLE(),
                SessionMessageConstants.getAPP_UPDATE_REQUIRED_MSG());
    }

    void processJoinQCCSessionFailedEvent() {

        // Maps the connection service's error code to dialog text; cases that set only a message
        // keep the title as an empty string.
        ConnectionService connectionService = mRuntimeServices.getConnectionService();
        String title = "";
        String message = "";

        switch (connectionService.getErrorCode()) {
            case "app_update_required":
                title = SessionMessageConstants.getAPP_UPDATE_REQUIRED_TITLE();
                message = SessionMessageConstants.getAPP_UPDATE_REQUIRED_MSG();
                break;
            case "host_not_entitled_for_device":
                message = mActivity.getString(R.string.dp_host_not_entitled_for_device);
                break;
            case "room_expired":
                message = SessionMessageConstants.getSESSION_EXPIRED_MSG();
                break;
            case "session_closed":
                message = SessionMessageConstants.getSESSION_CLOSED_MSG();
                break;
            case "qcc_not_found":
                title = mActivity.getString(R.string.dp_invalid_connect_code);
                message = mActivity.getString(R.string.dp_please_verify_and_try_again);
                break;
            default:
                title = SessionMessageConstants.getJOIN_QCC_SESSION_FAIL_TITLE();
                // Applies on RealWear only: when this client holds the LOCAL_USER role but the
                // service reports the role as wrong for it, a dedicated message replaces the
                // generic one.
                if (isOnRealWearDevice &&
                        ClientRole.LOCAL_USER.toString().equals(connectionService.getClientRole()) &&
                        !connectionService.isClientRoleCorrect()) {
                    // on RealWear this client has the local role, but the role is not correct for it
                    message = mActivity.getString(R.string.dp_both_roles_are_local_msg);
                } else {
                    message = SessionMessageConstants.getJOIN_QCC_SESSION_FAIL_MSG();
                }
                break;
        }

        showEndChalkCallDialog(title, message);
    }

    void processInvalidSSSProtocolVersionReceived() {
        // A protocol version mismatch reuses the app-update text, since the outcome, ending the
        // session, is the same.
        Log.w(LOG_TAG, "Received INVALID_SSS_PROTOCOL_VERSION_RECEIVED. Going to notify user, then end call.");
        showEndChalkCallDialog(SessionMessageConstants.getAPP_UPDATE_REQUIRED_TITLE(), SessionMessageConstants.getAPP_UPDATE_REQUIRED_MSG());
    }

    void processCreateQCCSessionFailedEvent() {
        showEndChalkCallDialog(SessionMessageConstants.getCREATE_QCC_SESSION_FAIL_TITLE(),
                SessionMessageConstants.getCREATE_QCC_SESSION_FAIL_MSG());
    }

    void processCreateQCCSessionQuotaExceededEvent() {
        // Quota errors show a message only, with an empty title.
        showEndChalkCallDialog("",
                SessionMessageConstants.getSESSION_QUOTA_EXCEEDED_MSG());
    }

    void processEndSessionEvent(String title, String message) {
        Log.i(LOG_TAG,"ChalkCallViewController.processEndSessionEvent");

        // Runs on the UI thread. It fills in the end-call texts, while updateUI decides whether
        // that screen is visible.
        runOnUiThread(() -> {
            // if processEndCallEvent is because end call was tapped, there is a progress bar, hide it
            if(mEndCallProgressBar != null) {
                mEndCallProgressBar.setVisibility(View.GONE);
            }

            // set new end-call title & description
            mEndCallText.setText(title);
            mEndCallDescription.setText(message);

            // notify the remote assistance atoms that the session is being left
            mAtom.notifyRemoteAssistanceAtomsLeavingSession();
        });
    }

    // END Event Notifications

    // region Shared State

    boolean processSharedStateClientList(ClientInfoList clientInfoList) {
        // The list is stored before the deferral check, so the animation end can replay the latest
        // list.
        mCurrentClientInfoList = clientInfoList;

        // Wait until session lobby is showing before processing adapter info
        synchronized (mAnimationLock) {
            // While a show is pending this returns false and the stored list waits for the
            // animation end. In every other state, including DISMISSED, processing continues.
            if (mCurrentAnimationState == AnimationState.REQUESTED_SHOW) {
                return false;
            }
        }

        // The adapter is created on the first list only, so the host flag and room maximum passed
        // here are fixed from then on.
        if (mParticipantListView.getAdapter() == null) {
            // A participant with an unsupported reason gets that reason in a dialog. A click is
            // selectable when it hits the checked current LOCAL_USER, or an unchecked, unlocked
            // participant that can be local. Example: can_be_local true, unchecked and unlocked
            // leads to setClientLocal; the same participant locked gets the generic dialog.
            ParticipantListAdapter.OnItemClickListener listener = (clientInfo, isChecked) -> {

                String localUnsupportedReason = clientInfo.getLocal_unsupported_reason();

                boolean unSelectLocal = isChecked && clientInfo.getClient_role().equals("LOCAL_USER");
                // An empty reason means the participant is supported as local.
                boolean isNonSelectable = !localUnsupportedReason.isEmpty();
                boolean isSelectable = (unSelectLocal || (clientInfo.getCan_be_local() && !isChecked && !clientInfo.getRole_is_locked()));

                if (isNonSelectable) {
                    showAlertDialog("This participant cannot be selected as presenter", localUnsupportedReason, null);
                } else if (!isSelectable) {
                    showAlertDialog("", "This participant cannot be selected as presenter", null);
                } else {
                    mAtom.setClientLocal(clientInfo.getClient_id());
                }
            };

            ParticipantListAdapter adapter = new ParticipantListAdapter(
                    mAtom.isHost(),
                    mAtom.getMaxRoomParticipants(),
                    listener);
            mParticipantListView.setAdapter(adapter);
        }

        String localUserName = null;
        // checking if there is a client with the role local-user in this session
        boolean roleLocked = false;
        // Takes the first LOCAL_USER, using the first name or the display name when the first name
        // is empty, together with its role-lock flag.
        for (AtomWithParticipantList.ClientInfo clientInfo : clientInfoList) {
            if (!clientInfo.getClient_role().equals("LOCAL_USER") ) {
                continue;
            }
            if (clientInfo.getFirst_name().isEmpty()) {
                localUserName = clientInfo.getDisplay_name();
            } else {
                localUserName = clientInfo.getFirst_name();
            }
            roleLocked = clientInfo.getRole_is_locked();
            break;
        }

        // pass this local role lock status further down to enable the adapter to establish
        // radio button interactivity
        ParticipantListAdapter adapter = (ParticipantListAdapter) mParticipantListView.getAdapter();
        // roleLocked stays false when no participant is LOCAL_USER.
        adapter.setLocalRoleLock(roleLocked);
        adapter.submitList(clientInfoList);

        // update host entry panel at the bottom accordingly
        if (localUserName == null) {
            mRoleSelectMessageUserName.setText(R.string.dp_session_lobby_message_view_default);
            mEnterSessionButton.setEnabled(false);
        } else {
            mRoleSelectMessageUserName.setText(localUserName);

            mRoleSelectMessageLayout.setVisibility(View.VISIBLE);
            mEnterSessionButton.setEnabled(clientInfoList.size() >= mAtom.getMinimumUsersToStartSession());
        }

        // Ensure layout is refreshed
        mRoleSelectMessageUserName.requestLayout();
        mRoleSelectMessageUserName.invalidate();

        // The count text is posted to the UI thread and recomputed from mCurrentClientInfoList
        // when it runs.
        if (mParticipantCountView != null) {
            runOnUiThread(() -> {
                mParticipantCountView.setText(getParticipantCountText());
            });
        }
        return true;
    }

    /**
     * Non-null while a focus request is held; abandonAudioFocus clears it.
     */
    private AudioFocusRequest mFocusRequest;

    /**
     * Returns early while a request exists, even one that was refused. The request asks for full
     * gain with media usage and music content and accepts delayed gain, so a DELAYED result can
     * turn into a later AUDIOFOCUS_GAIN through the listener. The result is only logged.
     */
    public void requestAudioFocus() {
        if(mAudioAttributes != null && mFocusRequest != null) {
            return;
        }
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        mAudioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        mFocusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mAudioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
        int res = am.requestAudioFocus(mFocusRequest);

        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.i(LOG_TAG, "AUDIOFOCUS_REQUEST_GRANTED");
        } else if (res == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            Log.i(LOG_TAG, "AUDIOFOCUS_REQUEST_FAILED");
        } else if (res == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
            Log.i(LOG_TAG, "AUDIOFOCUS_REQUEST_DELAYED");
        }
    }

    // END region Shared State

    void notifyUIFailedToConnectToServer(String title, String message) {
        Log.w(LOG_TAG,"Received FAILED_TO_CONNECT_TO_SERVER message. Going to notify user, then end call.");
        showEndChalkCallDialog(title, message);
    }

    /**
     * Has no effect; reaching the server changes no UI here.
     */
    void notifyUIConnectionToServerEstablished() {
    }

    // Region UI Callback Methods
    void setMute(boolean mute) {
        setMuteUIState(mute);
        configAudioManagerForAVChatMode();
        mAtom.enableAudio(!mute);
        mIsMutedLiveData.setValue(mute);
        mAtom.updateMuteStatus(mute);
    }

    /**
     * A missing value counts as not muted.
     */
    boolean isMute() {
        Boolean value = mIsMutedLiveData.getValue();
        return value != null && value;
    }

    /**
     * Update app according to the change in screen state for mobile devices
     * assume 2 views only. One for host and one for guest
     */
    void onScreenStateUpdate() {
        // Host-only controls (Enter button and role message) and the guest message are shown or
        // hidden from this one flag, computed before the UI work is posted.
        boolean isHost = mAtom.isHost();

        final int msgRoleSelectVisibility =
                isHost ? View.VISIBLE : View.GONE;

        final int msgGuestVisibility =
                !isHost ? View.VISIBLE : View.GONE;

        runOnUiThread(() -> {
            // deinitialize may clear mAtom before this posted runnable runs.
            if(mAtom == null) {
                // Assistance has ended, do not process
                return;
            }

            AtomWithRemoteAssistanceSessionState.State currentSessionState = mAtom.getSessionState();
            AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen assistantState =
                    AtomWithRemoteAssistanceSessionState.getScreenState();

            // The connect code is shown with a space as its group separator.
            mConnectCodeView.setText(mAtom.getFormattedQCC(" "));

            // profile related views
            mEnterSessionButton.setVisibility(msgRoleSelectVisibility);
            mRoleSelectMessageLayout.setVisibility(msgRoleSelectVisibility);
            mGuestMessageView.setVisibility(msgGuestVisibility);

            // update views
            updateUI(assistantState);

            // On LEAVING_SESSION, a plain exit tears down after the default delay. A
            // forced-disconnect reason is shown first, and tapping its button tears down with no
            // delay.
            boolean isExit = currentSessionState
                    == AtomWithRemoteAssistanceSessionState.State.LEAVING_SESSION;
            if (isExit) {

                String forcedDisconnectReason = mAtom.getForcedDisconnectReason();

                if (forcedDisconnectReason.isEmpty()) {
                    destroyCurrentCall();
                } else {
                    showAlertDialog("", forcedDisconnectReason,
                            (dialog, which) -> destroyCurrentCall(0L)); // No delay to destroy current call
                }
            }
        });
    }
    // ENd Region UI Callback Methods

    void setInitialUIState() {
        // Add end screen fragment
        mDPLoadingSpinner = mMainScreenLayout.findViewById(R.id.dalton_player_loading_spinner);
        // End-call, lobby and connecting layouts are attached to the main layout in that order;
        // later children draw above earlier ones, so the connecting screen sits on top.
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        inflater.inflate(R.layout.dp_end_call_screen, (ViewGroup) mMainScreenLayout, true);
        mEndCallScreen = mMainScreenLayout.findViewById(R.id.end_call_screen);
        mEndCallText = mEndCallScreen.findViewById(R.id.end_call_text);
        mEndCallDescription = mEndCallScreen.findViewById(R.id.end_call_description);
        // INVISIBLE keeps it laid out but hidden until a session-end screen sets it VISIBLE.
        mEndCallScreen.setVisibility(View.INVISIBLE);

        // Add session lobby layout
        inflater.inflate(
                isOnRealWearDevice ? R.layout.dp_real_wear_session_lobby : R.layout.dp_participant_management_layout,
                (ViewGroup) mMainScreenLayout, true);
        mSessionLobbyScreen = mMainScreenLayout.findViewById(R.id.session_lobby_layout);

        // Stays GONE until the show animation starts and makes it visible.
        mSessionLobbyScreen.setVisibility(View.GONE);

        // The tablet UI gets a fixed-size lobby centered in the main layout with margins cleared;
        // the cast assumes a FrameLayout parent.
        if (DPUtilities.isUsingTabletUI(mActivity)) {
            FrameLayout.LayoutParams frameLayoutParams =
                    (FrameLayout.LayoutParams) mSessionLobbyScreen.getLayoutParams();

            frameLayoutParams.width = (int) mActivity.getResources().getDimension(R.dimen.dp_lobby_tablet_width);
            frameLayoutParams.height = (int) mActivity.getResources().getDimension(R.dimen.dp_lobby_tablet_height);

            frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            frameLayoutParams.setMargins(0, 0, 0, 0);

            mSessionLobbyScreen.setLayoutParams(frameLayoutParams);
        }

        mConnectCodeView = mSessionLobbyScreen.findViewById(R.id.connect_code);
        mParticipantViewBody = mSessionLobbyScreen.findViewById(R.id.participant_view_body);
        mLobbyFooter = mSessionLobbyScreen.findViewById(R.id.lobby_footer);
        mWaitingRoomText = mSessionLobbyScreen.findViewById(R.id.waiting_room_text);
        mParticipantCountView = mSessionLobbyScreen.findViewById(R.id.participant_count);
        mParticipantListView = mSessionLobbyScreen.findViewById(R.id.participant_list_view);

        // Create and add the custom divider
        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecorationWithoutLastRow(
                mParticipantListView.getContext());
        // requireNonNull fails at once if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(
                Objects.requireNonNull(ContextCompat.getDrawable(mActivity,
                        R.drawable.dp_participant_list_divider))
        );
        mParticipantListView.setLayoutManager(new LinearLayoutManager(mActivity));
        mParticipantListView.addItemDecoration(dividerItemDecoration);

        // Add callback to mute button in control bar
        View.OnClickListener muteButtonListener = view -> setMute(!isMute());
        // Each click flips the state held in mIsMutedLiveData; layouts without the button skip the
        // listener.
        mMuteButton = mSessionLobbyScreen.findViewById(R.id.lobby_mute_button);
        if (mMuteButton != null) {
            mMuteButton.setOnClickListener(muteButtonListener);
        }

        mEnterSessionButton = mSessionLobbyScreen.findViewById(R.id.enter_session_button);
        // Exactly the minimum number of participants opens the confirmation popup first, and more
        // go straight to PRE_SHARE. Example: a minimum of 2 with 2 clients shows the popup, and 3
        // clients skip it.
        mEnterSessionButton.setOnClickListener(view -> {
            if (mCurrentClientInfoList.size() == mAtom.getMinimumUsersToStartSession()) {
                showTryItModePopUp();
            } else {
                mAtom.requestUpdateToRemoteAssistanceState(ConnectionService.RemoteAssistanceSessionState.PRE_SHARE);
            }
        });
        // Hidden until onScreenStateUpdate shows it for hosts.
        mEnterSessionButton.setVisibility(View.GONE);

        mRoleSelectMessageLayout = mSessionLobbyScreen.findViewById(R.id.lobby_role_select_message_layout);
        // Sets a fixed label used as the view's content description.
        mRoleSelectMessageLayout.setContentDescription("sessionLobby_role-select-message_lbl");
        mRoleSelectMessageLayout.setVisibility(View.GONE);
        mRoleSelectMessageUserName = mSessionLobbyScreen.findViewById(R.id.lobby_role_select_message_user_name);

        mGuestMessageView = mSessionLobbyScreen.findViewById(R.id.lobby_guest_message_view);
        mGuestMessageView.setVisibility(View.GONE);

        View endSessionButton = mSessionLobbyScreen.findViewById(R.id.end_session_button);

        // The lobby's end button and the connecting screen's end button both open the same
        // confirmation dialog.
        endSessionButton.setOnClickListener(view -> {
            showEndCallConfirmationDialog();
        });


        View shareButton = mSessionLobbyScreen.findViewById(R.id.share_button);
        if (shareButton != null) {
            // The share sheet gets the code, session id, join link and brand. Its IAM and executor
            // suppliers re-check mRuntimeServices because deinitialize may clear it before they
            // are called.
            shareButton.setOnClickListener(view -> {
                ConnectCodeShareActions.open(
                        new ConnectCodeShareActions.ShareActionsBottomSheetDialogContent(
                                mAtom.getQCC(),
                                mRuntimeServices.getConnectionService().getSessionId(),
                                mAtom.getFormattedQCC(),
                                mAtom.getQCCJoinLinkURL(),
                                mAtom.isAnonymousUser(),
                                mRuntimeServices.getConfigurableBrandingService().getBrandName()
                        ),
                        mActivity,
                        () -> mRuntimeServices != null ? mRuntimeServices.getChalkIAMService() : null,
                        () -> mRuntimeServices != null ?
                                mRuntimeServices.getSystemService().getAsyncThreadExecutor() :
                                null
                );
            });
        }

        // Add Connecting screen
        inflater.inflate(
                isOnRealWearDevice ? R.layout.dp_real_wear_connecting_screen : R.layout.dp_connecting_screen,
                (ViewGroup) mMainScreenLayout, true);
        // Added last, so it draws above the lobby; updateUI and onCreate hide it.
        mConnectingScreen = mMainScreenLayout.findViewById(R.id.connecting_screen);

        mConnectingEndCall = mConnectingScreen.findViewById(R.id.connecting_end);
        mConnectingEndCall.setOnClickListener(view -> showEndCallConfirmationDialog());
    }

    /**
     * Holds data for setting devices's audio output
     */
    static final class AudioOutput {
        /**
         * mCurrentState is the last route applied, and mBluetoothConnectionState the last
         * Bluetooth state reported. mWaitForConnectingState is set after startBluetoothSco so that
         * stray reports are ignored until Connecting or Connected arrives.
         */
        private OutputState mCurrentState = OutputState.Uninitialized;
        private BluetoothState mBluetoothConnectionState = BluetoothState.Uninitialized;
        private AudioManager mAudioManager;
        private boolean mWaitForConnectingState = false;

        enum OutputState {Uninitialized, Bluetooth, Wire, Speaker}

        enum BluetoothState {Uninitialized, Connecting, Connected, Disconnected}

        /**
         * Every route query and change goes through this AudioManager.
         */
        AudioOutput(AudioManager audioManager) {
            mAudioManager = audioManager;
        }

        /**
         *
         * @return True if a wired headset or wired headphones are connected
         */
        boolean isWiredHeadsetConnected() {
            // Scans current output devices; either wired type counts as a wired connection.
            AudioDeviceInfo[] info = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo deviceInfo : info) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    return true;
                }
            }
            return false;
        }

        private boolean isBluetoothScoDeviceConnected() {
            // Scans the current output devices for a Bluetooth SCO entry.
            for (AudioDeviceInfo deviceInfo : mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Must call evalAndUpdateCurrentState for call to take affect
         * @param state New Bluetooth connection state
         */
        void setBluetoothState(BluetoothState state) {
            // If waiting for a Connecting state, skip all other messages
            if (mWaitForConnectingState && (state != BluetoothState.Connecting &&
                                             state != BluetoothState.Connected)) {
                // While waiting after startBluetoothSco, Disconnected and Uninitialized reports
                // are dropped so a transient drop does not pull the route off Bluetooth.
                return;
            }

            // Any accepted report ends the wait.
            mWaitForConnectingState = false;
            // Example: on Wire, a Bluetooth disconnect resets the state to Uninitialized instead
            // of Disconnected, so a later evaluation can still choose Bluetooth if SCO turns out
            // to be on.
            if (mCurrentState == OutputState.Wire && state == BluetoothState.Disconnected) {
                // Bluetooth has disconnected but audio output is set to wire.
                // Reset so the next evalAndUpdateCurrentState evaluates the output again
                mBluetoothConnectionState = BluetoothState.Uninitialized;
                return;
            }
            mBluetoothConnectionState = state;
        }

        /**
         * Get current audio output state
         * @return Return output state
         */
        OutputState getCurrentState() {
            return mCurrentState;
        }

        /**
         * Main function for setting audio output after the states have been updated.
         */
        void evalAndUpdateCurrentState() {
            // SCO counts as on when the flag is set or an SCO output device is present.
            boolean isBluetoothScoOn = mAudioManager.isBluetoothScoOn() ||
                    isBluetoothScoDeviceConnected();
            // Nothing changes while Connecting; the following Connected or Disconnected report
            // re-triggers evaluation. Example: with no wired device, Connected gives Bluetooth,
            // Disconnected gives Speaker, and Uninitialized with SCO on gives Bluetooth.
            if (mBluetoothConnectionState != BluetoothState.Connecting) {
                // On Bluetooth available or wired headset connected, switch output to those states.
                // Otherwise set state to speaker
                OutputState newState;
                // The priority is wire, then Bluetooth, then speaker. Bluetooth is chosen when it
                // is explicitly Connected, or when no Bluetooth state has been set (Uninitialized)
                // and SCO is on or a Bluetooth SCO device is connected.
                if (isWiredHeadsetConnected()) {
                    newState = OutputState.Wire;
                } else if ((mBluetoothConnectionState == BluetoothState.Uninitialized && isBluetoothScoOn) ||
                        mBluetoothConnectionState == BluetoothState.Connected) {
                    newState = OutputState.Bluetooth;
                } else {
                    newState = OutputState.Speaker;
                }
                setCurrentState(newState);
            }
        }

        /**
         * When the state is unchanged, this only reasserts the speakerphone flag: on for Speaker
         * or Uninitialized, off otherwise. It neither logs nor touches SCO.
         */
        void setCurrentState(OutputState newState) {
            if (mCurrentState == newState) {
                boolean onSpeaker = newState == OutputState.Speaker || newState == OutputState.Uninitialized;
                mAudioManager.setSpeakerphoneOn(onSpeaker);
                return;
            }
            Log.i(LOG_TAG,"Audio output state changed. Previous: " + mCurrentState +
                    " Current:" + newState);
            // Bluetooth turns the speaker off and SCO on. Wire and Speaker stop SCO only when
            // leaving Bluetooth, then set the speakerphone off or on.
            switch (newState) {
                case Bluetooth:
                    mAudioManager.setSpeakerphoneOn(false);
                    mAudioManager.setBluetoothScoOn(true);
                    // SCO is started only if the device supports it outside calls, and the wait
                    // flag is set before starting so that early disconnect reports are ignored.
                    if (mAudioManager.isBluetoothScoAvailableOffCall()) {
                        mWaitForConnectingState = true;
                        mAudioManager.startBluetoothSco();
                    }
                    break;
                case Wire:
                    if (mCurrentState == OutputState.Bluetooth) {
                        mAudioManager.stopBluetoothSco();
                        mAudioManager.setBluetoothScoOn(false);
                    }
                    mAudioManager.setSpeakerphoneOn(false);
                    break;
                case Speaker:
                case Uninitialized:
                    if (mCurrentState == OutputState.Bluetooth) {
                        mAudioManager.stopBluetoothSco();
                        mAudioManager.setBluetoothScoOn(false);
                    }
                    mAudioManager.setSpeakerphoneOn(true);
                    break;
            }
            // Recorded after the hardware calls, so the next call compares against the route
            // actually applied.
            mCurrentState = newState;
        }
    }

    /**
     * Created in onCreate; the receiver, focus listener and resetAudioManagerOnEndCall all use it,
     * so they rely on onCreate having run first.
     */
    private AudioOutput mAudioOutput;
    /**
     * Captured in onCreate before any route change, so the end of the call can restore the user's
     * speakerphone setting.
     */
    private boolean mSpeakerPhoneStateBeforeChalkCall = false;

    // called from onCreate
    void configureMicrophoneAudioOutSettings() {
        // Mode first, then the mic mute from the LiveData state, then the receiver, and finally
        // the initial route evaluation.
        configAudioManagerForAVChatMode();
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(isMute());
        registerHeadsetReceiver();
        mAudioOutput.evalAndUpdateCurrentState();
    }

    /**
     * Clears the request and attributes so the next requestAudioFocus builds a new request; a
     * second call in a row only logs.
     */
    void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (mFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(mFocusRequest);
        }
        mFocusRequest = null;
        mAudioAttributes = null;
        Log.i(LOG_TAG,"Abandon Audio Focus!");
    }

    void onAtomStart() {
        // A lifecycle observer added late receives the events up to the current state, so onCreate
        // and onResume still run if the fragment is already resumed.
        mApplicationFragment.getLifecycle().addObserver(this);
    }

    void onAtomStop() {
        // Order: end the session and notify the atoms, detach from the lifecycle, drop the back
        // handler, then give up audio focus. Audio manager settings are not reset here.
        mAtom.endSession();
        mAtom.notifyRemoteAssistanceAtomsLeavingSession();
        mApplicationFragment.getLifecycle().removeObserver(this);
        if (mOnBackPressedCallback != null) {
            mOnBackPressedCallback.remove();
        }
        abandonAudioFocus();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The views must exist before the connecting screen is hidden below. The speakerphone flag
        // is read before AudioOutput can change the route.
        setInitialUIState();
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mSpeakerPhoneStateBeforeChalkCall = audioManager.isSpeakerphoneOn();
        mAudioOutput = new AudioOutput(audioManager);

        // The camera permission result is passed to the atom as its initial camera setting.
        int perCheck = mActivity.checkCallingOrSelfPermission(android.Manifest.permission.CAMERA);
        mAtom.presetCameraAllow(perCheck == PackageManager.PERMISSION_GRANTED);
        configureMicrophoneAudioOutSettings();
        mConnectingScreen.setVisibility(View.GONE);
        requestAudioFocus();
    }

    void deinitialize() {
        // After this, posted UI work sees a null atom, and the share sheet's suppliers return
        // null.
        mRuntimeServices = null;
        mAtom = null;
    }

    /**
     * Calls Animation for showing and hiding.
     * @param show Set to true to request if you want to make lobby appear. False to make
     *               lobby disappear.
     * @return true if this triggered an action
     */
    protected boolean requestToAnimateLobbyScreen(boolean show) {
        // Returns false for a duplicate or already-satisfied request. Example: SHOWN with
        // show=true returns false; DISMISSED with show=true moves to REQUESTED_SHOW and tries to
        // animate, which waits for the layout height if it is still unknown.
        synchronized (mAnimationLock) {
            if (show) {
                if (mCurrentAnimationState == AnimationState.SHOWN ||
                    mCurrentAnimationState == AnimationState.REQUESTED_SHOW) {
                    return false;
                }

                mCurrentAnimationState = AnimationState.REQUESTED_SHOW;
            } else {
                if (mCurrentAnimationState == AnimationState.DISMISSED ||
                    mCurrentAnimationState == AnimationState.REQUESTED_DISMISS) {
                    return false;
                }

                mCurrentAnimationState = AnimationState.REQUESTED_DISMISS;
            }
        }
        // Runs outside the lock because animateLobbyScreen locks mAnimationLock itself.
        animateLobbyScreen();
        return true;
    }

    protected void runOnUiThread(Runnable runnable) {
        // Delegates to the activity, which runs the task at once on the UI thread or posts it from
        // any other thread.
        mActivity.runOnUiThread(runnable);
    }

    void onActivateAtom() {
        // Back handling is enabled, and the mute state is reset from the atom before the layout is
        // shown.
        mOnBackPressedCallback.setEnabled(true);
        runOnUiThread(() -> {
            // always reset mic state to stored setting BEFORE showing UI
            setMute(!mAtom.isAudioEnabled());
            mMainScreenLayout.setVisibility(View.VISIBLE);
        });
    }

    void onDeactivateAtom() {
        // Back presses pass through while inactive, and the main layout is hidden on the UI
        // thread.
        mOnBackPressedCallback.setEnabled(false);
        runOnUiThread(() -> {
            mMainScreenLayout.setVisibility(View.GONE);
        });
    }
}
