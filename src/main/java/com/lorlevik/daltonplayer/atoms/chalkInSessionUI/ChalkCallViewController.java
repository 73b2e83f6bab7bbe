/*
 * Runs the in-call screen of a remote assistance session on Android. It wires buttons in an
 * inflated main layout to actions on the owning atom and mirrors mute, flashlight, low-bandwidth,
 * avatar, chat-badge, waiting-room and countdown state into views. It also shows alert and
 * end-call dialogs. Between onAtomStart and onAtomStop it observes the fragment lifecycle and the
 * activity's memory callbacks: onCreate builds the UI, marks it initialized, then runs
 * onActivateAtom or onDeactivateAtom. Screen-state changes go through updateUI, which switches
 * between the starting-session, pre-share and video-share layouts. Most view work is posted
 * through runOnUiThread, which needs mRuntimeServices, so nothing may post after deinitialize
 * clears it.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AnnotationsService;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ParticipantListMessageConstants;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The fragment lifecycle delivers onCreate, onResume, onPause and onDestroy through
 * DefaultLifecycleObserver, and the activity delivers memory pressure through ComponentCallbacks2;
 * both registrations are made in onAtomStart and undone in onAtomStop. Subclasses must supply
 * startVideoScreen, which onActivateAtom calls when the camera is allowed.
 */
abstract class ChalkCallViewController implements DefaultLifecycleObserver, ComponentCallbacks2 {
    private static final String LOG_TAG = "ChalkCallViewController";

    /**
     * Evaluated once when the class loads; it picks the spinner layout in setInitialUIState and
     * skips the snapshot-button margin change in reinitializeAnnotationModeSpecificUI.
     */
    protected static final boolean isOnRealWearDevice = DPUtilities.isOnRealWearDevice();

    /**
     * ARGB values applied as SRC color filters to the color button background: fully opaque white
     * when the palette is open, and white with alpha 0x40 (64 of 255, about a quarter opaque) when
     * it is closed.
     */
    protected static final int SELECTED_BUTTON_COLOR = 0xffffffff;
    protected static final int UNSELECTED_BUTTON_COLOR = 0x40ffffff;


    /**
     * Kept even while the indicator view is not yet found, so showMainScreenLayout can reapply it
     * after it looks the indicator up.
     */
    protected boolean mIsLowBandwidthMode;

    /**
     * Hidden in the constructor and again in onCreate; it becomes visible only through
     * setMainScreenLayoutVisibility, which also reports the state to the atom.
     */
    protected final View mMainScreenLayout;
    protected View mPreSharingLayout;
    protected View mSharingLayout;
    protected View mControlsLayout;
    /**
     * Used only as the monitor of synchronized blocks, never through lock or unlock; because
     * intrinsic monitors are reentrant, setCameraFlashModeAndBroadcastChange can call
     * setCameraFlashMode while holding it.
     */
    protected final ReentrantLock mFlashLightLock = new ReentrantLock();
    /**
     * Both start at FALSE and are only set to booleans, so isMute and isCameraFlashMode can unbox
     * getValue without a null result; setValue on them must run on the main thread.
     */
    protected final MutableLiveData<Boolean> mIsMutedLiveData = new MutableLiveData<>(Boolean.FALSE);
    protected final MutableLiveData<Boolean> mIsFlashActiveLiveData = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Created anew in each onCreate and shut down in onAtomStop.
     */
    protected ScheduledExecutorService mRunnableService;

    protected ImageButton mChatButton;
    protected ProgressBar mEndCallProgressBar;
    protected ProgressBar mUndoAllAnnotationsTimerProgressBar;
    protected View mUndoAllAnnotationsTimer;
    protected TextView mWaitingRoomNotificationBadge;

    protected ImageView mLowBandwidthIndicator;

    /**
     * True between onCreate and onDestroy; posted UI tasks and avatar updates check it and do
     * nothing while it is false.
     */
    protected boolean mUIInitialized;
    /**
     * Holds only the latest dialog; createAndShowAlertDialog and showEndCallConfirmationDialog
     * both overwrite it, so dismissActiveDialog closes only the most recent one.
     */
    private AlertDialog mCurrentAlertDialog;
    /**
     * Built in setInitialUIState to drive the undo-all progress bar from 0 to 100; its duration is
     * set per use in showUndoAllAnnotationsTimer.
     */
    protected ObjectAnimator mProgressBarAnimator;
    protected View mMutedIndicator;
    protected ImageView mMuteButton;
    protected ImageView mPreShareMuteButton;
    protected ImageView mStartingSessionMuteButton;
    protected ImageView mFlashButton;
    protected ImageView mPreShareEndCall;
    protected View mStartingSessionEndButton;
    protected View mStartingSessionScreen;
    protected View mShowControlsView;
    protected View mShowControlsViewBadge;
    protected View mCloseControlsView;
    protected ChalkInSessionUIAtomAndroid mAtom;
    protected MediaPlayer mNewUserWaitingRoomPlayer;
    protected View mPortraitPresenter;
    protected View mPortraitGuests;
    protected TextView mPortraitInitialsPresenter;
    protected TextView mPortraitInitialsGuests;
    protected ImageView mAddParticipantAvatar;
    protected ImageView mPortraitPresenterCustomImage;
    protected ImageView mPortraitCircleGuests;
    protected ImageView mPortraitCirclePresenter;
    protected View mUndoButton;
    protected ImageView mUndoAnnotationTooltip;
    protected Button mUndoTooltipDismissButton;
    protected View mUndoGroup;
    protected View mChatButtonContainer;
    protected ImageView mChatButtonBadge;
    protected ImageView mOSDButton;
    protected TextView mSessionCountdown;
    protected boolean mIsOSDActive;
    protected boolean mIsOSDFeatureActive;
    /**
     * Set by updateSessionCountdown when the clamped remaining time reaches zero.
     */
    protected boolean mIsEvaluationTimeUp = false;
    protected boolean mCameraAllowed = true;
    protected boolean mIsPointCloudEnabled = false;
    protected RuntimeServices mRuntimeServices;
    protected final AtomicBoolean mCallEnded = new AtomicBoolean(false);
    /**
     * Starts true and is set in onCreate from the owner's current state, then flipped by onResume
     * and onPause.
     */
    protected Boolean mPaused = true;
    protected boolean mStartSharingVideo = false;
    protected final ComponentActivity mActivity;
    protected final Fragment mApplicationFragment;
    /**
     * Created in the constructor and removed in onAtomStop; while enabled, it turns every back
     * press into the end-call confirmation dialog.
     */
    protected final OnBackPressedCallback mOnBackPressedCallback;
    private GridView mColorPalette;
    private View mColorButton;
    protected View mSnapshotButton;
    protected ImageView reticleImageView;
    private boolean mStateControlBarOnlyModeEnabled;

    // ------------------------------------------------------------------------
    // Abstract methods (to be implemented by subclasses)
    // ------------------------------------------------------------------------
    /** Start the platform-specific video/camera screen. */
    protected abstract void startVideoScreen();

    // ------------------------------------------------------------------------

    ChalkCallViewController(ChalkInSessionUIAtomAndroid atom, ComponentActivity activity,
                            Fragment applicationFragment, View mainScreenLayout, RuntimeServices runtimeServices) {
        // The main layout is hidden straight away, and onCreate hides it again. Registering with
        // the fragment's view lifecycle owner ties the back callback to the fragment view, and
        // getViewLifecycleOwner throws IllegalStateException when no view exists, so the
        // controller must be built after the fragment view is created.
        this.mAtom = atom;
        this.mActivity = activity;
        this.mMainScreenLayout = mainScreenLayout;
        this.mMainScreenLayout.setVisibility(View.GONE);
        this.mApplicationFragment = applicationFragment;
        this.mRuntimeServices = runtimeServices;

        mOnBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showEndCallConfirmationDialog();
            }
        };

        activity.getOnBackPressedDispatcher().addCallback(applicationFragment.getViewLifecycleOwner(), mOnBackPressedCallback);
        // MediaPlayer.create returns null when the sound cannot be prepared;
        // playAudioForNewUserInWaitingRoom catches the resulting exception and deinitialize checks
        // for null before release.
        mNewUserWaitingRoomPlayer = MediaPlayer.create(activity, R.raw.waiting_room_alert_sound);
    }

    /**
     * Called on every setMute, so the audio session stays in communication mode whenever the mute
     * state is applied.
     */
    private void configAudioManagerForAVChatMode() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Create and show an alert dialog with a given title and message text
     *
     * @param title     Title of the dialog
     * @param alertMessage  Body message of the dialog
     */
    private void createAndShowAlertDialog(String title, String alertMessage) {
        // The dialog is built and shown on the main thread. It is not cancelable, so back presses
        // and outside touches do not close it, and a null listener on Ok still lets that button
        // dismiss it.
        runOnUiThread(() -> {
            mCurrentAlertDialog = new AlertDialog.Builder(mActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setCancelable(false)
                    .setPositiveButton("Ok", null)
                    .create();
            mCurrentAlertDialog.show();
        });
    }

    /**
     * Accepts only content from the contacts provider host; a null host also fails. No path
     * segment may contain "..". A path starting with "contacts" must end with "photo", and any
     * other path must start with "display_photo". For example, contacts/12/photo and
     * display_photo/5 pass, while contacts/12/data, raw_contacts/1 and an empty path fail, each
     * with a log line. The result is a boxed Boolean that is never null.
     */
    private Boolean isValidThumbnailURI(Uri thumbnailURI) {
        String errorPrefix = "No permission to access ";

        if (!Objects.equals(thumbnailURI.getHost(), "com.android.contacts")) {
            Log.e(LOG_TAG, errorPrefix + "host " + thumbnailURI.getHost());
            return false;
        } else {

            List< String > uriSegments = thumbnailURI.getPathSegments();

            if (uriSegments.isEmpty()) {
                Log.e(LOG_TAG, "Empty thumbnail URI " + thumbnailURI);
                return false;
            }

            for (String token: uriSegments) {
                if (token.contains("..")) {
                    Log.e(LOG_TAG, errorPrefix + "upward directory of thumbnail URI " + thumbnailURI);
                    return false;
                }
            }


            // checks if the path is under 'contacts'
            String firstFolder = uriSegments.get(0);
            if (firstFolder.equals("contacts")) {
                // this path must end with "photo"
                String contactsRestrictedFolder = uriSegments.get(uriSegments.size() - 1);
                if (!contactsRestrictedFolder.equals("photo")) {
                    Log.e(LOG_TAG, errorPrefix + "folder '" + contactsRestrictedFolder + "' under 'contacts''");
                    return false;
                }
            } else if (!firstFolder.equals("display_photo")) {
                Log.e(LOG_TAG, errorPrefix + "resource under '" + firstFolder + '\'');
                return false;
            }
        }
        return true;
    }

    /**
     * Only views whose layout params extend MarginLayoutParams are changed; any other view is left
     * as it is without a log.
     */
    private static void setMargins (View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The shared message text is passed through the branding service so the configured brand name
     * is inserted before the dialog shows it with an empty title.
     */
    protected void alertFeatureNotAvailableForEval() {
        String description = ChalkMessageConstants.getFEATURE_NOT_AVAILABLE_FOR_EVAL();
        // Apply the global custom branding
        description = mRuntimeServices.getConfigurableBrandingService().injectBrandName(description);
        createAndShowAlertDialog("", description);
    }

    protected void alertPartnerOutdatedChalkVersion(){
        String message = ChalkMessageConstants.getPARTNER_OUTDATED_CHALK_VERSION();
        // Apply the global custom branding
        message = mRuntimeServices.getConfigurableBrandingService().injectBrandName(message);
        createAndShowAlertDialog("", message);
    }

    /**
     * De-initializes/resets any internal state within the call view controller.
     */
    void deinitialize() {
        // The atom and services are dropped here, so any later call that uses them, including
        // runOnUiThread, fails. The sound player is released once and nulled, so a second call
        // skips the release.
        mRuntimeServices = null;
        mAtom = null;
        if (mNewUserWaitingRoomPlayer != null) {
            mNewUserWaitingRoomPlayer.release();
            mNewUserWaitingRoomPlayer = null;
        }
    }

    /**
     * Dismisses active alert dialog, if there is one
     */
    protected void dismissActiveDialog() {
        // Only the stored dialog is dismissed; the reference is kept, and earlier dialogs that
        // were replaced in the field stay open.
        if(mCurrentAlertDialog != null){
            mCurrentAlertDialog.dismiss();
        }
    }

    /**
     * Gives snapshot feedback: a full-screen white view is added on top of the activity content
     * root, faded out and then removed, so no leftover overlay remains. The view is created and
     * added here, so callers must be on the main thread; processSnapshotTakenEvent posts it there.
     */
    void flashScreen() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        final View view = new View(mActivity);
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        final ViewGroup vg = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        vg.addView(view);

        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimation.addUpdateListener(animation -> {
            float alpha = (Float) animation.getAnimatedValue();
            // The alpha byte is shifted into the top eight bits and white is added below. Alpha 1
            // gives 255, which casts to byte -1 and shifts to 0xFF000000, plus 0x00FFFFFF gives
            // opaque white. Alpha 0.8 gives 204, which casts to -52 and shifts to 0xCC000000,
            // giving 0xCCFFFFFF. Alpha 0 gives a transparent 0x00FFFFFF.
            view.setBackgroundColor(((byte) (alpha * 255f) << 24) + 0x00ffffff);
        });
        alphaAnimation.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                vg.removeView(view);
            }
        });
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        // 300 ms with a decelerating curve, so most of the fade happens early.
        alphaAnimation.setDuration(300);
        alphaAnimation.start();
    }

    /**
     * Hide Undo All annotation timer view and cancel any ongoing animations
     */
    void hideUndoAllAnnotationsTimer() {
        // Cancelling fires onAnimationCancel before onAnimationEnd; the listener set in
        // setInitialUIState uses that order to skip removeAllMyAnnotations, so hiding the timer
        // here does not erase the user's annotations.
        if (null != mProgressBarAnimator) {
            mProgressBarAnimator.cancel();
        }
        if (null != mUndoAllAnnotationsTimer) {
            mUndoAllAnnotationsTimer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs each time showMainScreenLayout runs, so the adapter and click listeners are replaced on
     * every pre-share or video-share setup. Layouts that contain color_palette must also contain
     * color_button, because the button is used without a null check.
     */
    void initializeColorPaletteUI() {
        mColorPalette = (GridView) mMainScreenLayout.findViewById(R.id.color_palette);
        if (mColorPalette != null) {
            mColorPalette.setAdapter(new ChalkColorPaletteAdapter(mActivity, mAtom));
            mColorPalette.setOnItemClickListener(new ChalkColorPaletteAdapter.OnColorSelectedListener());

            mColorButton = mMainScreenLayout.findViewById(R.id.color_button);
            Drawable drawable = mColorButton.getBackground();
            drawable.setColorFilter(UNSELECTED_BUTTON_COLOR, PorterDuff.Mode.SRC);
            mColorButton.setOnClickListener(view -> {
                // Annotation support is checked on each click rather than at setup, so the button
                // follows mode changes made after the palette was built.
                if (mRuntimeServices.getAnnotationsService().getAnnotationMode() == AnnotationsService.AnnotationMode.UNKNOWN) {
                    createAndShowAlertDialog("",
                            "This feature is unavailable because Live Annotations are not currently supported for this session.");
                } else {
                    // Opens the palette only when it is GONE; a palette that is VISIBLE or
                    // INVISIBLE is treated as open and gets closed.
                    showColorPalette(mColorPalette.getVisibility() == View.GONE);
                }
            });
        }
    }

    boolean isCameraFlashMode() {
        // Unboxing is safe from null because the LiveData starts at FALSE and is only set to
        // booleans.
        return mIsFlashActiveLiveData.getValue();
    }

    boolean isMute() {
        return mIsMutedLiveData.getValue();
    }

    void onActivateAtom() {
        // The whole body runs on the main thread and exits if onCreate has not finished or
        // onDestroy has run. Mute, low-bandwidth and flash state are restored from the atom so
        // reactivation resumes where the session left off. The waiting-room badge resets to zero,
        // which hides it for hosts.
        runOnUiThread(() -> {
            if (!mUIInitialized) {
                return;
            }

            mAtom.markEarlyLowMemoryStartTime();

            // Mute/allow audio resumes where it was left off
            setMute(!mAtom.isAudioEnabled());
            setLowBandwidthModeUI(mAtom.isLowBandwidthModeEnabled());

            // allow flash resumes where it was left off
            setCameraFlashMode(mAtom.isFlashlightON());

            // The video screen starts only while the camera is allowed; otherwise the other UI
            // state is restored but no video screen starts.
            if (mCameraAllowed) {
                Log.i(LOG_TAG, "Calling startVideoScreen...");
                startVideoScreen();
            }

            updateWaitingRoomBadge(0);
        });
    }

    void onAtomStart() {
        // If the fragment lifecycle is already past CREATED, adding the observer replays the
        // missed events at once, so onCreate and possibly onResume can run inside this call.
        mApplicationFragment.getLifecycle().addObserver(this);
        mActivity.registerComponentCallbacks(this);
    }

    void onAtomStop() {
        // Callbacks are unregistered first, so no lifecycle or memory event reaches this
        // controller while the session is being ended, the other remote assistance atoms are told
        // it is leaving, the executor is shut down and the back handler is removed.
        mActivity.unregisterComponentCallbacks(this);
        mApplicationFragment.getLifecycle().removeObserver(this);

        mAtom.endSession();
        mAtom.notifyRemoteAssistanceAtomsLeavingSession();
        if (mRunnableService != null) {
            mRunnableService.shutdown();
        }
        if (mOnBackPressedCallback != null) {
            mOnBackPressedCallback.remove();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {}

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Records whether the owner is already resumed, because onCreate can be delivered late
        // through the observer replay from onAtomStart.
        mPaused = !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        mIsOSDFeatureActive = mAtom.isOSDAllowed();
        mIsPointCloudEnabled = mAtom.isPointCloudEnabled();
        mRunnableService = Executors.newSingleThreadScheduledExecutor();
        // The role-dependent step runs first and reports the main layout as not visible to the
        // atom; setInitialUIState then wires the views, and the layout is forced to GONE until a
        // screen state shows it.
        setInitialUIStateRoleDependent();
        setInitialUIState();
        mMainScreenLayout.setVisibility(View.GONE);
        // Must be set before onActivateAtom or onDeactivateAtom, because their posted tasks return
        // early while the flag is false.
        mUIInitialized = true;

        if (mAtom.isActive()) {
            onActivateAtom();
        } else {
            onDeactivateAtom();
        }
        // A no-op here, called last so that overriding subclasses see a fully initialized UI.
        onScreenStateUpdate();
    }

    void onDeactivateAtom() {
        // The flash is turned off and notifications are withdrawn on the calling thread at once;
        // only hiding the layout is posted, and it is skipped if the UI was never initialized.
        setCameraFlashMode(false);
        mAtom.withdrawAllNotifications();
        runOnUiThread(() -> {
            if (!mUIInitialized) {
                return;
            }
            mMainScreenLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Posted tasks and avatar updates that check the flag after this point do nothing.
        this.mUIInitialized = false;
    }

    @Override
    public void onLowMemory() {}

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        this.mPaused = true;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Cleared even when the atom is inactive. For an active atom, the current screen state and
        // participant avatars are reapplied, since they may have changed while paused.
        mPaused = false;

        if (!mAtom.isActive()) {
            return;
        }
        updateUI(AtomWithRemoteAssistanceSessionState.getScreenState());
        updateAvatarState(mAtom.getCurrentClientInfoList(true));
    }

    void onScreenStateUpdate() { }

    @Override
    public void onTrimMemory(int level) {
        String logWarning;
        // UI_HIDDEN is ignored and the background, moderate and complete levels are only logged.
        // The three RUNNING levels are mapped to MemoryWarningMessage values and handed to the
        // atom; when it returns true, a warning dialog offers IGNORE or LEAVE SESSION, and hosts
        // outside demo mode also get the end-session button.
        switch(level) {
            case TRIM_MEMORY_UI_HIDDEN:
                break;
            case TRIM_MEMORY_BACKGROUND:
                logWarning = "Chalk received TRIM_MEMORY_BACKGROUND message by OS.";
                Log.w(LOG_TAG, logWarning);
                break;
            case TRIM_MEMORY_MODERATE:
                logWarning = "Chalk received TRIM_MEMORY_MODERATE message by OS.";
                Log.w(LOG_TAG, logWarning);
                break;
            case TRIM_MEMORY_COMPLETE:
                logWarning = "Chalk received TRIM_MEMORY_COMPLETE; may get killed by OS.";
                Log.w(LOG_TAG, logWarning);
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Log.w(LOG_TAG, "Received TRIM_MEMORY warning by OS, level" + level);
                MemoryWarningMessage memoryLevel = MemoryWarningMessage.UNKNOWN;
                switch(level) {
                    case TRIM_MEMORY_RUNNING_MODERATE:
                        memoryLevel = MemoryWarningMessage.ANDROID_TRIM_MEMORY_RUNNING_MODERATE;
                        break;
                    case TRIM_MEMORY_RUNNING_LOW:
                        memoryLevel = MemoryWarningMessage.ANDROID_TRIM_MEMORY_RUNNING_LOW;
                        break;
                    case TRIM_MEMORY_RUNNING_CRITICAL:
                        memoryLevel = MemoryWarningMessage.ANDROID_TRIM_MEMORY_RUNNING_CRITICAL;
                        break;
                    default:
                        // no-op
                }

                // The atom decides whether a warning is shown, so this method does not limit how
                // often the dialog appears.
                if (mAtom.processMemoryWarning(memoryLevel)) {
                    runOnUiThread(() ->
                        showEndCallConfirmationDialog("Device Memory Warning", "The operating system is low on memory right now, which may cause your session to end abruptly.", "IGNORE", android.R.drawable.ic_dialog_alert));
                }
                break;
            default:
                Log.w(LOG_TAG, "Received onTrimMemory with unknown level " + level);
        }
    }

    public void playAudioForNewUserInWaitingRoom() {
        try {
            // A sound that is already playing is not restarted, so several arrivals close together
            // give one alert. Any failure is logged instead of thrown, including the null player
            // left when creation failed or after deinitialize.
            if (!mNewUserWaitingRoomPlayer.isPlaying()) {
                mNewUserWaitingRoomPlayer.start();
            }
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Failed to play join notification sound", t);
        }

    }

    public void processEndSessionEvent() {
        Log.i(LOG_TAG, "ChalkCallViewController.processEndSessionEvent");
        // Hides the spinner that the dialog's leave and end buttons showed, then notifies the
        // other remote assistance atoms, all on the main thread.
        runOnUiThread(() -> {
            if(mEndCallProgressBar != null){
                mEndCallProgressBar.setVisibility(View.GONE);
            }
            mAtom.notifyRemoteAssistanceAtomsLeavingSession();
        });
    }

    public void processFlashModeEvent(Boolean isFlashActive) {
        setCameraFlashMode(isFlashActive);
    }

    protected void processFrozenFrameChangedEvent(boolean isFrozen) {
        // The reticle shows only while the frame is live and the atom enables it. reticleImageView
        // is found in setInitialUIState, so this must not run before onCreate.
        reticleImageView.setVisibility(!isFrozen && mAtom.isReticleEnabled() ? View.VISIBLE : View.GONE);
    }

    public void processLeaveSessionEvent() {
        Log.i(LOG_TAG, "ChalkCallViewController.processLeaveSessionEvent");

    }

    public void processSnapshotTakenEvent() {
        // The flash is posted to the main thread while the vibration starts on the calling thread:
        // a 50 ms pulse at amplitude 20 on the 1 to 255 scale.
        runOnUiThread(this::flashScreen);

        Vibrator vibration = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibration.vibrate(VibrationEffect.createOneShot(/* milliseconds */ 50, /* amplitude (0=OFF -> 255=ON) */ 20));
    }

    /**
     * SFA_MODE selects the SFA dimensions for the undo group and the snapshot button; every other
     * mode uses the default margins. Both views are cast to RelativeLayout.LayoutParams, so they
     * must sit directly in a RelativeLayout. The snapshot margin is left alone when the static
     * device flag is set.
     */
    void reinitializeAnnotationModeSpecificUI(AnnotationsService.AnnotationMode annotationMode) {
        // Change the undo group bottom margin
        if (mUndoGroup != null) {
            int newUndoGroupBottomMargin = annotationMode == AnnotationsService.AnnotationMode.SFA_MODE ?
                    mActivity.getResources().getDimensionPixelSize(R.dimen.dp_sfa_undo_container_height) :
                    mActivity.getResources().getDimensionPixelSize(R.dimen.dp_undo_group_bottom_margin);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mUndoGroup.getLayoutParams();
            params.bottomMargin = newUndoGroupBottomMargin;
            mUndoGroup.setLayoutParams(params);
        }
        // Change the snapshot button bottom margin
        if (mSnapshotButton != null && !isOnRealWearDevice) {
            int newBottomMargin = annotationMode == AnnotationsService.AnnotationMode.SFA_MODE ?
                    mActivity.getResources().getDimensionPixelSize(R.dimen.dp_sfa_remote_ui_bottom_margin) :
                    mActivity.getResources().getDimensionPixelSize(R.dimen.dp_pause_button_bottom_margin);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mSnapshotButton.getLayoutParams();
            params.bottomMargin = newBottomMargin;
            mSnapshotButton.setLayoutParams(params);
        }
    }

    protected void runOnUiThread(@NonNull Runnable runnable) {
        // Every posted task goes through the runtime services' main-thread executor, so this needs
        // mRuntimeServices and cannot be used after deinitialize.
        mRuntimeServices.getSystemService().getMainThreadExecutor().toExecutor().execute(runnable);
    }

    /**
     * Register state change of flash mode to the UI
     * @param flashMode Enable/Disable
     * @return Whether the flash is supported
     */
    protected boolean setCameraFlashMode(boolean flashMode) {
        // The monitor covers only posting the task and reading support. The icon and LiveData
        // update run later on the main thread, outside the lock, and the return value reflects
        // support at call time, not the task's outcome. When flash is unsupported, only the
        // disabled icon is set and the LiveData keeps its old value.
        synchronized (mFlashLightLock) {
            runOnUiThread( () -> {
                if (!mAtom.isFlashSupported()) {
                    if (mFlashButton != null) {
                        mFlashButton.setImageResource(R.drawable.dp_flashlight_disabled);
                    }
                    return;
                }
                mIsFlashActiveLiveData.setValue(flashMode);

                int flashImageResource = flashMode
                    ? R.drawable.dp_flashlight
                    : R.drawable.dp_flashlight_off;

                if (mFlashButton != null) {
                    mFlashButton.setImageResource(flashImageResource);
                }
            });
            return mAtom.isFlashSupported();
        }
    }

    /**
     * Register a request for a flash mode change to be sent
     * from the UI
     * @param flashMode  Enable/Disable flash light
     */
    protected void setCameraFlashModeAndBroadcastChange(boolean flashMode) {
        // Holding the monitor across both steps keeps two callers from interleaving one's post
        // with the other's publish; the change is broadcast only when the device supports flash.
        synchronized (mFlashLightLock) {
            if(setCameraFlashMode(flashMode)){
                mAtom.publishCameraFlashModeEvent(flashMode);
            }
        }
    }

    protected void setDemandDrawingButtonVisibility(boolean isVisible) {

    }

    /**
     * Finds and wires every view of the main layout and starting-session screen, then sets the
     * initial mute icons, pre-share layout and annotation-mode margins. It runs on each onCreate
     * and must run before any method that uses these fields without a null check, such as
     * showShareLayout or showUndoAllAnnotationsTimer.
     */
    void setInitialUIState() {

        // inflate the spinner layout to the main one
        ViewGroup spinnerLayout = (ViewGroup) LayoutInflater.from(mActivity).inflate(isOnRealWearDevice ? R.layout.dp_real_wear_starting_session_spinner : R.layout.dp_starting_session_spinner, (ViewGroup) mMainScreenLayout.getParent(), true);
        mStartingSessionScreen = spinnerLayout.findViewById(R.id.dp_starting_session_screen);

        // End call
        View.OnClickListener endButtonClickListener = view -> showEndCallConfirmationDialog();
        // The end-session button has no null check, so every main layout used here must contain
        // it.
        View endButton = mMainScreenLayout.findViewById(R.id.end_session_button);
        endButton.setOnClickListener(endButtonClickListener);

        // Avatars
        mPortraitPresenter = mMainScreenLayout.findViewById(R.id.avatar_portrait_layout_presenter);
        mPortraitGuests = mMainScreenLayout.findViewById(R.id.avatar_portrait_layout_guests);
        mAddParticipantAvatar = mMainScreenLayout.findViewById(R.id.add_participant_avatar);
        mPortraitCirclePresenter = mMainScreenLayout.findViewById(R.id.avatar_portrait_circle_presenter);
        mPortraitCircleGuests = mMainScreenLayout.findViewById(R.id.avatar_portrait_circle_guests);
        mPortraitInitialsPresenter = mMainScreenLayout.findViewById(R.id.avatar_initials_presenter);
        mPortraitInitialsGuests = mMainScreenLayout.findViewById(R.id.avatar_initials_guests);
        mPortraitPresenterCustomImage = mMainScreenLayout.findViewById(R.id.custom_portrait_image);

        mMutedIndicator = mMainScreenLayout.findViewById(R.id.muted_indicator);
        if (mMutedIndicator != null) {
            mMutedIndicator.setVisibility(isMute() ? View.VISIBLE : View.INVISIBLE);
        }
        mControlsLayout = mMainScreenLayout.findViewById(R.id.controls_layout);
        if (mControlsLayout != null) {
            mControlsLayout.setOnClickListener(v -> showControlsLayout(false));
        }

        mUndoGroup = mMainScreenLayout.findViewById(R.id.undo_group);
        mUndoButton = mMainScreenLayout.findViewById(R.id.undo_button);
        mUndoAnnotationTooltip = mMainScreenLayout.findViewById(R.id.undo_tooltip);
        mUndoTooltipDismissButton = mMainScreenLayout.findViewById(R.id.dismiss_tooltip_button);
        mUndoAllAnnotationsTimer = mMainScreenLayout.findViewById(R.id.undo_all_annotations_timer);
        mUndoAllAnnotationsTimerProgressBar = mMainScreenLayout.findViewById(R.id.annotations_timer_progress_bar);
        mWaitingRoomNotificationBadge = mMainScreenLayout.findViewById(R.id.waiting_room_notification_badge);
        // Animates the bar's progress property from 0 to 100; showUndoAllAnnotationsTimer sets the
        // duration and starts it.
        mProgressBarAnimator = ObjectAnimator.ofInt(mUndoAllAnnotationsTimerProgressBar, "progress", 0, 100);
        mProgressBarAnimator.addListener(new Animator.AnimatorListener() {
            private boolean isCanceled = false;
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An end that follows a cancel only resets the flag for the next run. A natural
                // end hides the timer and removes all of the user's annotations, so letting the
                // timer run out is what undoes everything.
                if (isCanceled) {
                    isCanceled = false;
                } else {
                    mUndoAllAnnotationsTimer.setVisibility(View.INVISIBLE);
                    mAtom.removeAllMyAnnotations();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        if (mUndoGroup != null) {
            mUndoGroup.setVisibility(View.INVISIBLE);
        }
        if (mUndoButton != null) {
            // Returning true consumes every touch, so the button never gets click events. Press
            // shows the tooltip unless it was dismissed earlier and starts the undo on the atom;
            // release finishes it and hides the undo-all timer.
            mUndoButton.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!mAtom.getUndoAnnotationsTooltipDismissed()) {
                        mUndoAnnotationTooltip.setVisibility(View.VISIBLE);
                    }
                    mAtom.undoAnnotations_TouchDown();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mAtom.undoAnnotations_TouchUpInside();
                    mUndoAllAnnotationsTimer.setVisibility(View.INVISIBLE);
                }
                return true;
            });
        }
        if (mUndoAnnotationTooltip != null) {
            mUndoAnnotationTooltip.setVisibility(View.INVISIBLE);
        }
        if (mUndoAllAnnotationsTimer != null) {
            mUndoAllAnnotationsTimer.setVisibility(View.INVISIBLE);
        }
        if (mUndoTooltipDismissButton != null) {
            mUndoTooltipDismissButton.setOnClickListener(v -> {
                // The dismissal is stored on the atom, so later presses skip the tooltip.
                mAtom.setUndoAnnotationsTooltipDismissed();
                mUndoAnnotationTooltip.setVisibility(View.INVISIBLE);
            });
        }

        mShowControlsView = mMainScreenLayout.findViewById(R.id.show_controls_button);
        if (mShowControlsView != null) {
            mShowControlsView.setOnClickListener(v -> showControlsLayout(true));
        }
        mShowControlsViewBadge = mMainScreenLayout.findViewById(R.id.show_controls_button_badge);
        mCloseControlsView = mMainScreenLayout.findViewById(R.id.close_controls_button);
        if (mCloseControlsView != null) {
            mCloseControlsView.setOnClickListener(v -> showControlsLayout(false));
        }

        mFlashButton = mMainScreenLayout.findViewById(R.id.flash_button);
        if (mFlashButton != null) {
            mFlashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles from the current LiveData value and broadcasts the change; on
                    // devices without flash it shows the atom's explanation instead.
                    if (mAtom.isFlashSupported()) {
                        setCameraFlashModeAndBroadcastChange(!isCameraFlashMode());
                    } else {
                        String title = "";
                        String flashMessage = mAtom.getFlashlightNotSupportedMessage();
                        createAndShowAlertDialog(title, flashMessage);
                    }
                }
            });
        }

        // OSD button and its callback
        mOSDButton = mMainScreenLayout.findViewById(R.id.osd_button);
        if(mOSDButton !=null){
            // Visibility uses the feature flag read from the atom in onCreate just before this
            // method.
            runOnUiThread(() -> mOSDButton.setVisibility(mIsOSDFeatureActive? View.VISIBLE : View.GONE));
            // Each click flips the stored OSD state and passes it to the atom.
            mOSDButton.setOnClickListener(view -> toggleOSDState(!mIsOSDActive));
        }

        // mute button and its callback
        View.OnClickListener muteButtonClickListener = (View v) -> {
            // Reads the current LiveData value and asks the atom for the opposite state; this
            // listener does not change icons or LiveData itself. The main, pre-share and
            // starting-session mute buttons share it.
            boolean muted = !isMute();
            mAtom.updateMuteStatus(muted);
        };
        mMuteButton = mMainScreenLayout.findViewById(R.id.mute_button);
        if (mMuteButton != null) {
            mMuteButton.setOnClickListener(muteButtonClickListener);
        }

        // chat button and its callback
        mChatButton = mMainScreenLayout.findViewById(R.id.chat_button);
        if( mChatButton !=null){
            mChatButton.setOnClickListener((View v) -> mAtom.openChat());
        }
        mChatButtonBadge = mMainScreenLayout.findViewById(R.id.chat_button_badge);
        mChatButtonContainer = mMainScreenLayout.findViewById(R.id.chat_button_container);

        // pre share layout mute button
        mPreShareMuteButton = mMainScreenLayout.findViewById(R.id.pre_share_mute);
        if (mPreShareMuteButton != null) {
            mPreShareMuteButton.setOnClickListener(muteButtonClickListener);
        }
        // starting session layout mute button
        mStartingSessionMuteButton = mStartingSessionScreen.findViewById(R.id.starting_session_mute);
        if (mStartingSessionMuteButton != null) {
            mStartingSessionMuteButton.setOnClickListener(muteButtonClickListener);
        }

        mSharingLayout = mMainScreenLayout.findViewById(R.id.share_layout);

        mPreSharingLayout = mMainScreenLayout.findViewById(R.id.pre_share_layout);

        // Pre share layout End call button
        mPreShareEndCall = mMainScreenLayout.findViewById(R.id.pre_share_end);
        if(mPreShareEndCall !=null){
            mPreShareEndCall.setOnClickListener(endButtonClickListener);
        }

        // Starting session screen End call button
        mStartingSessionEndButton = mStartingSessionScreen.findViewById(R.id.starting_session_end);
        if (mStartingSessionEndButton != null) {
            mStartingSessionEndButton.setOnClickListener(endButtonClickListener);
        }

        mSessionCountdown = mMainScreenLayout.findViewById(R.id.session_countdown);

        // Open participant list
        View.OnClickListener openParticipantListClickListener = view -> {
            mAtom.setParticipantListVisibility(true);
            showControlsLayout(false);
        };
        // Tapping the avatar area or the list button opens the participant list and collapses the
        // controls panel.
        View avatarPortraitLayoutContainer = mMainScreenLayout.findViewById(R.id.avatar_portrait_layout_container);
        if (avatarPortraitLayoutContainer != null) {
            avatarPortraitLayoutContainer.setOnClickListener(openParticipantListClickListener);
        }

        ImageView participantListButton = mMainScreenLayout.findViewById(R.id.participant_list_button);
        if (participantListButton != null) {
            participantListButton.setOnClickListener(openParticipantListClickListener);
        }

        mSnapshotButton = mMainScreenLayout.findViewById(R.id.snapshot_button);
        if (mSnapshotButton != null) {
            mSnapshotButton.setOnClickListener(v -> mAtom.requestSnapshot());
        }

        reticleImageView = mMainScreenLayout.findViewById(R.id.dp_reticle);

        // Starts in the pre-share arrangement, with mute icons and annotation margins matching the
        // current state.
        setMuteUIState(isMute());
        showShareLayout(false);
        reinitializeAnnotationModeSpecificUI(mRuntimeServices.getAnnotationsService().getAnnotationMode());
    }

    void setInitialUIStateRoleDependent() {
        // The base version keeps the main layout invisible and reports it as hidden to the atom.
        setMainScreenLayoutVisibility(View.INVISIBLE);
    }

    /**
     * Set Low Bandwidth mode UI visibility
     * @param enabled enable state
     */
    protected void setLowBandwidthModeUI(final boolean enabled) {
        // Stored before the null check so showMainScreenLayout can apply it once the indicator
        // view is found.
        mIsLowBandwidthMode = enabled;
        if (mLowBandwidthIndicator != null) {
            runOnUiThread(() -> {
                mLowBandwidthIndicator.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
            });
        }
    }

    protected void setMainScreenLayoutVisibility(int visibilityMode) {
        mMainScreenLayout.setVisibility(visibilityMode);
        // The atom receives "true" only for VISIBLE; INVISIBLE and GONE both report "false".
        mAtom.set("mainScreenLayoutVisible", Boolean.toString(visibilityMode == View.VISIBLE));
    }

    /**
     * Configure the UI and audio to be in a certain Mute state
     * @param enabled Enable/Disable mute
     */
    void setMute(boolean enabled) {
        // Order: icons, then communication audio mode, then the atom's audio (muted true means
        // audio disabled), then the LiveData that isMute reads. setValue requires the main thread,
        // which onActivateAtom provides by posting.
        setMuteUIState(enabled);
        configAudioManagerForAVChatMode();
        mAtom.enableAudio(!enabled);
        mIsMutedLiveData.setValue(enabled);
    }

    /**
     * Update the UI's Mute state
     * @param enabled Enable/Disable mute
     */
    void setMuteUIState(boolean enabled) {
        // The regular icons go on the main mute button; the wide variants go on the pre-share and
        // starting-session buttons.
        int mutedImageResource = enabled ? R.drawable.dp_mute : R.drawable.dp_mute_off;
        int mutedWideImageResource = enabled ? R.drawable.dp_mute_wide : R.drawable.dp_mute_wide_off;
        if (mMuteButton != null) {
            mMuteButton.setImageResource(mutedImageResource);
        }
        if (mPreShareMuteButton != null) {
            mPreShareMuteButton.setImageResource(mutedWideImageResource);
        }
        if (mMutedIndicator != null) {
            mMutedIndicator.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
        if (mStartingSessionMuteButton != null) {
            mStartingSessionMuteButton.setImageResource(mutedWideImageResource);
        }
    }

    public void setPauseButtonVisible(boolean visible){

    }

    public void setSessionCountdownVisibility(boolean isVisible){
        runOnUiThread(() -> {
            if(mSessionCountdown == null){
                return;
            }
            mSessionCountdown.setVisibility(isVisible? View.VISIBLE:View.GONE);
        });
    }

    void setStateControlBarOnlyModeEnabled(boolean enabled) {
        mStateControlBarOnlyModeEnabled = enabled;
    }

    protected void setupPreShareScreen() {
        // Rebuilds the main layout state, turns annotation rendering off, shows the pre-share
        // layout with controls collapsed, shows the pre-share toast and hides the reticle.
        showMainScreenLayout();
        mAtom.toggleAnnotationRendering(false);
        showShareLayout(false);
        showControlsLayout(false);
        mAtom.showPreShareToastMessage();
        reticleImageView.setVisibility(View.GONE);
    }

    protected void setupVideoShareScreen() {
        // The same setup as pre-share but with annotation rendering and the sharing layout on; the
        // reticle follows the atom's setting.
        showMainScreenLayout();
        mAtom.toggleAnnotationRendering(true);
        showShareLayout(true);
        showControlsLayout(false);

        reticleImageView.setVisibility(mAtom.isReticleEnabled() ? View.VISIBLE : View.GONE);
    }

    protected void showAnnotationUndoButton(boolean visible) {
        if (mUndoGroup != null) {
            mUndoGroup.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showChatNotificationBadges(boolean isNew) {
        // One flag sets both the chat button style and the badge on the show-controls button, so a
        // new message is visible even while the controls panel is collapsed.
        setChatButtonStyle(isNew);
        setSettingsButtonBadge(isNew);
    }

    private void setChatButtonStyle(boolean isNewChatMessage) {
        int bgColor = mActivity.getColor(
                isNewChatMessage ? R.color.dp_chat_button_new_messages : R.color.dp_chat_button_normal
        );

        if (mChatButton != null) {
            mChatButton.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        }
        if (mChatButtonBadge != null) {
            mChatButtonBadge.setVisibility(isNewChatMessage ? View.VISIBLE : View.GONE);
        }
    }

    private void setSettingsButtonBadge(boolean isNewChatMessage) {
        if(mShowControlsViewBadge != null){
            mShowControlsViewBadge.setVisibility(isNewChatMessage ? View.VISIBLE : View.GONE);
        }
    }

    private void showChatButtonInSettings(boolean needed) {
        if(mChatButtonContainer != null){
            mChatButtonContainer.setVisibility(needed? View.VISIBLE : View.GONE);
        }
    }

    private void showMainScreenLayout() {
        // Each call re-runs the avatar update and palette setup and looks the low-bandwidth
        // indicator up again, then reapplies the stored low-bandwidth flag.
        setMainScreenLayoutVisibility(View.VISIBLE);
        updateAvatarState(mAtom.getCurrentClientInfoList(true));
        initializeColorPaletteUI();
        mLowBandwidthIndicator = mMainScreenLayout.findViewById(R.id.low_bandwidth_indicator);
        setLowBandwidthModeUI(mIsLowBandwidthMode);
    }

    private void showShareLayout(boolean showMainScreen) {
        // True shows the sharing layout and syncs the mute indicator; false shows the pre-share
        // layout. The pre-share layout is used without a null check, so it must exist.
        if (showMainScreen) {
            mPreSharingLayout.setVisibility(View.INVISIBLE);
            if (mSharingLayout != null) {
                mSharingLayout.setVisibility(View.VISIBLE);
            }
            if (mMutedIndicator != null) {
                mMutedIndicator.setVisibility(isMute() ? View.VISIBLE : View.INVISIBLE);
            }
            if (mSharingLayout != null) {
                mSharingLayout.requestLayout();
            }
        } else {
            mPreSharingLayout.setVisibility(View.VISIBLE);
            mPreSharingLayout.requestLayout();
            if (mSharingLayout != null) {
                mSharingLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void toggleOSDState(boolean isOSDActive) {
        // The stored state drives both the icon and the atom's diagnostics overlay, and the
        // button's next click uses its negation.
        mIsOSDActive = isOSDActive;
        int imageRes = isOSDActive ? R.drawable.dp_osd_on : R.drawable.dp_osd_off;
        mOSDButton.setImageResource(imageRes);
        mAtom.activateDiagnosticsOSD(isOSDActive);
    }


    private void updateAvatarColor(long avatarColorPresenter, long avatarColorGuests) {
        // Masking to the low 24 bits drops alpha before formatting six hex digits, so parseColor
        // returns an opaque color; 0xFFFFD700 becomes "#FFD700" and parses back to 0xFFFFD700.
        String avatarColorHexPresenter = String.format("#%06X", (avatarColorPresenter & 0xFFFFFFL));
        String avatarColorHexGuests = String.format("#%06X", (avatarColorGuests & 0xFFFFFFL));

        mPortraitCirclePresenter.setColorFilter(Color.parseColor(avatarColorHexPresenter), PorterDuff.Mode.SRC);
        mPortraitCircleGuests.setColorFilter(Color.parseColor(avatarColorHexGuests), PorterDuff.Mode.SRC);

        updateAvatarTextColor(avatarColorPresenter, mPortraitInitialsPresenter);
        updateAvatarTextColor(avatarColorGuests, mPortraitInitialsGuests);
    }

    private void updateUsersAvatarsInfo(String deviceOwnerUserInitials, String guestsRoomInitials, int numberOfGuests) {

        // Returns without a change before onCreate or after onDestroy, so the avatar views are
        // never touched unset.
        if (!mUIInitialized) {
            Log.w(LOG_TAG, "Chalk not Initialized, cannot update initials for Avatars");
            return;
        }

        // In demo mode with a custom image view present, a fixed icon replaces the presenter's
        // initials; otherwise the initials text is set. The add-participant icon shows only when
        // the guest count is exactly zero.
        if(mAtom.isInDemoSessionMode() && mPortraitPresenterCustomImage !=null){
            mPortraitPresenterCustomImage.setImageResource(R.drawable.dp_chalk_icon_portrait);
            mPortraitPresenterCustomImage.setVisibility(View.VISIBLE);
        }else{
            // assign the text to the UI label indicator of the presenter
            mPortraitInitialsPresenter.setText(deviceOwnerUserInitials);
        }
        // assign the text to the UI label indicator of the guests
        mPortraitInitialsGuests.setText(guestsRoomInitials);
        boolean showAddParticipantPortrait = (numberOfGuests == 0);
        mPortraitGuests.setVisibility(View.VISIBLE);
        mAddParticipantAvatar.setVisibility(showAddParticipantPortrait ? View.VISIBLE : View.INVISIBLE);
        mPortraitPresenter.setVisibility(View.VISIBLE);
    }

    void showColorPalette(final boolean show) {
        // Palette visibility, the button tint and the adapter refresh all happen on the main
        // thread. If the palette was never set up, only an error is logged, because
        // initializeColorPaletteUI runs only once a share screen is shown.
        if (mColorButton != null && mColorPalette != null) {
            runOnUiThread(() -> {
                Drawable drawable = mColorButton.getBackground();
                if(show) {
                    drawable.setColorFilter(SELECTED_BUTTON_COLOR, PorterDuff.Mode.SRC);
                    mColorPalette.setVisibility(View.VISIBLE);
                } else {
                    drawable.setColorFilter(UNSELECTED_BUTTON_COLOR, PorterDuff.Mode.SRC);
                    mColorPalette.setVisibility(View.GONE);
                }

                ChalkColorPaletteAdapter adapter = (ChalkColorPaletteAdapter) mColorPalette.getAdapter();
                adapter.update();
            });
        } else {
            Log.e(LOG_TAG, "mColorButton or mColorPalette not initialized. It's likely that this is called before pre-share screen is even shown.");
        }
    }

    protected void showControlsLayout(boolean show) {
        // Without a show-controls button the panel is always hidden, whatever is requested. Hiding
        // also closes the color palette.
        if (mControlsLayout != null) {
            if (mShowControlsView != null) {
                if (show) {
                    mControlsLayout.setVisibility(View.VISIBLE);
                    mControlsLayout.requestLayout();
                    mShowControlsView.setVisibility(View.INVISIBLE);
                } else {
                    mControlsLayout.setVisibility(View.INVISIBLE);
                    mShowControlsView.setVisibility(View.VISIBLE);
                    showColorPalette(false);
                }
            } else {
                mControlsLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void showEndCallConfirmationDialog() {
        // Uses the atom's end-session text as the title, with no message, a CANCEL neutral button
        // and no icon.
        showEndCallConfirmationDialog(mAtom.getEndSessionMessage(), null, "CANCEL", null);
    }

    /**
     * Builds a non-cancelable dialog with LEAVE SESSION for everyone. A host outside demo mode
     * also gets a button that ends the session for all. Both actions show the end-call spinner,
     * which processEndSessionEvent hides later.
     */
    protected void showEndCallConfirmationDialog(String title, String message, String neutralButtonText, Integer icon) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setCancelable(false);
        if(icon != null){
            builder.setIcon(icon);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (neutralButtonText != null) {
            builder.setNeutralButton(neutralButtonText, null);
        }
        builder.setPositiveButton("LEAVE SESSION", (dialog, whichButton) ->
        {
            mAtom.leaveSession();

            mEndCallProgressBar = mMainScreenLayout.findViewById(R.id.endCallProgressBar);
            if(mEndCallProgressBar!=null){
                mEndCallProgressBar.setVisibility(View.VISIBLE);
            }
        });

        if (!mAtom.isInDemoSessionMode()) {
            if (mAtom.isHost()) {
                builder.setNegativeButton(mAtom.getEndSessionButtonTitle(), (dialog, whichButton) ->
                {
                    mAtom.endSession();

                    mEndCallProgressBar = mMainScreenLayout.findViewById(R.id.endCallProgressBar);
                    if(mEndCallProgressBar !=null){
                        mEndCallProgressBar.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        mCurrentAlertDialog = builder.create();
        mCurrentAlertDialog.show();

        // Buttons exist only after show and getButton returns null for a button that was not
        // added, so the test IDs are set here with null checks.
        Button positiveButton = mCurrentAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (null != positiveButton) {
            positiveButton.setContentDescription(ParticipantListMessageConstants.getLEAVE_SESSION_BUTTON_TEST_ID());
        }

        Button negativeButton = mCurrentAlertDialog.getButton((AlertDialog.BUTTON_NEGATIVE));
        if (null != negativeButton) {
            negativeButton.setContentDescription(ParticipantListMessageConstants.getEND_SESSION_BUTTON_TEST_ID());
        }

        Button neutralButton = mCurrentAlertDialog.getButton((AlertDialog.BUTTON_NEUTRAL));
        if (null != neutralButton) {
            neutralButton.setContentDescription(ParticipantListMessageConstants.getCANCEL_BUTTON_TEST_ID());
        }
    }

    public void showSnapshotButton(boolean show) {
        runOnUiThread(() -> {
            if(mSnapshotButton != null){
                mSnapshotButton.setVisibility(show? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Needs the timer view and animator from setInitialUIState. seconds times 1000L is computed as
     * a long, so large values do not overflow int; 5 seconds gives a 5000 ms run, after which the
     * annotations are removed unless the timer is cancelled.
     */
    void showUndoAllAnnotationsTimer(int seconds) {
        mUndoAllAnnotationsTimer.setVisibility(View.VISIBLE);
        mProgressBarAnimator.setDuration(seconds * 1000L).start();
    }


    protected void teardownPreShareScreen() {
        mAtom.withdrawPreShareToastMessage();
    }

    /**
     * Updates the color and initials for the avatars based on the list of participants in the session.
     * @param clientInfoList participants in the session, including the local user
     * @return true if success, false otherwise
     */
    boolean updateAvatarState(ClientInfoList clientInfoList) {

        // Both avatars start with the default yellow so a missing entry still gets a color.
        long avatarColorPresenter = ChalkInSessionUIAtom.convertAtomSDKColorToARGB(mAtom.getDefaultChalkYellowColor());
        long avatarColorGuests = ChalkInSessionUIAtom.convertAtomSDKColorToARGB(mAtom.getDefaultChalkYellowColor());

        String deviceOwnerUserInitials = "";
        String guestsRoomInitials = "";

        // The count assumes the list includes the local user. Lists of 1, 2 and 4 entries give 0
        // guests (empty initials and the add-participant icon), 1 guest (that guest's color and
        // initials) and 3 guests ("+3" in default yellow). An empty list gives -1, which leaves
        // the initials empty and hides the add-participant icon.
        int guestClientInfoListSize = clientInfoList.size()-1; // 1 for the presenter

        for(AtomWithParticipantList.ClientInfo clientInfoItem: clientInfoList){
            if (clientInfoItem.getClient_role().equals("LOCAL_USER")) {
                avatarColorPresenter = ChalkInSessionUIAtom.convertAtomSDKColorToARGB(clientInfoItem.getColor());
                deviceOwnerUserInitials = clientInfoItem.getInitials();
            } else {
                if (guestClientInfoListSize == 0) {
                    guestsRoomInitials = "";
                } else if (guestClientInfoListSize == 1) {
                    avatarColorGuests = ChalkInSessionUIAtom.convertAtomSDKColorToARGB(clientInfoItem.getColor());
                    guestsRoomInitials = clientInfoItem.getInitials();
                } else {
                    avatarColorGuests = ChalkInSessionUIAtom.convertAtomSDKColorToARGB(mAtom.getDefaultChalkYellowColor());
                    guestsRoomInitials = "+" + Integer.toString(guestClientInfoListSize);
                }
            }
        }

        // The colors and initials are worked out before this check, but nothing is applied and
        // false is returned until onCreate has run.
        if (!mUIInitialized) {
            Log.w(LOG_TAG, "Chalk not Initialized, cannot update avatars");
            return false;
        }
        updateUsersAvatarsInfo( deviceOwnerUserInitials, guestsRoomInitials, guestClientInfoListSize);
        updateAvatarColor(avatarColorPresenter, avatarColorGuests);

        return true;
    }

    protected void updateAvatarTextColor(long avatarColor, TextView initials) {
        // Converts the ARGB value back to the atom's color form and picks black initials when the
        // atom says that color takes the alternate indicator, white otherwise.
        int portraitAvatarInitialsColorValue = AtomWithParticipantList.colorReceivesAltIndicator(ChalkInSessionUIAtom.convertARGBToAtomSDKColor((int) avatarColor)) ? Color.BLACK : Color.WHITE;
        initials.setTextColor(portraitAvatarInitialsColorValue);
    }

    public void updateCameraFlashMode() {
        // Reapplies the stored flash value, which re-renders the flash icon and rechecks device
        // support.
        setCameraFlashMode(mIsFlashActiveLiveData.getValue());
    }

    public void updateSessionCountdown(final int timeRemainingInSeconds){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The clamped time is shown as minutes without padding and two-digit seconds: 125
                // becomes "2:05 remaining", 59 becomes "0:59 remaining", and -3 becomes "0:00
                // remaining" and marks the evaluation time as up.
                if(mSessionCountdown == null){
                    return;
                }
                int safeTimeRemainingInSeconds = Math.max(timeRemainingInSeconds, 0);
                mIsEvaluationTimeUp = (safeTimeRemainingInSeconds == 0);
                String minutes = new DecimalFormat("0").format(safeTimeRemainingInSeconds / 60);
                String seconds = new DecimalFormat("00").format(safeTimeRemainingInSeconds % 60);

                mSessionCountdown.setText(minutes + ":" + seconds + " remaining");
            }
        });
    }

    protected void updateUI(@NonNull AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen screenState) {
        runOnUiThread( () -> {
            // The spinner shows only in STARTING_SESSION. Every state other than PRE_SHARE
            // withdraws the pre-share toast, even if none was shown. Only VIDEO_SHARE sets up the
            // sharing layout.
            mStartingSessionScreen.setVisibility(screenState == AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.STARTING_SESSION ? View.VISIBLE : View.GONE);
            if (screenState == AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.PRE_SHARE) {
                setupPreShareScreen();
            } else {
                teardownPreShareScreen();
            }

            if (screenState == AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.VIDEO_SHARE) {
                setupVideoShareScreen();
            }
        });
    }

    public void updateWaitingRoomBadge(int numberOfWaitingUsers) {
        // Only hosts see the badge. Counts over 99 show "99+", zero hides the badge, and any other
        // value such as 7 is shown as its number.
        if(!mAtom.isHost()){
            return;
        }

        runOnUiThread(() -> {
            if (mWaitingRoomNotificationBadge == null) {
                return;
            }

            if (numberOfWaitingUsers > 99) {
                mWaitingRoomNotificationBadge.setVisibility(View.VISIBLE);
                mWaitingRoomNotificationBadge.setText("99+");
            } else if (numberOfWaitingUsers == 0) {
                mWaitingRoomNotificationBadge.setVisibility(View.INVISIBLE);
            } else {
                mWaitingRoomNotificationBadge.setVisibility(View.VISIBLE);
                mWaitingRoomNotificationBadge.setText(Integer.toString(numberOfWaitingUsers));
            }
        });
    }
}
