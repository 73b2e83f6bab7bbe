/*
 * Builds an in-session menu for a Chalk call that, when shown, takes every existing child out of a
 * modal container and hides a non-modal container, then puts both back when dismissed. A
 * horizontal RecyclerView shows one card per ButtonType constant. Each card reads its state from
 * the ChalkRealWearViewController, rebinds when that state's LiveData changes, and asks for the
 * toggled state on click. On RealWear devices the menu also adds tilt-to-scroll and a frame of 1x1
 * pixel views whose content descriptions carry button texts plus suffix tags. Attaching the menu
 * view to a window starts back handling, activity lifecycle observation for the tilt sensors, and
 * a settings observer for the tracked call volume; detaching it stops all three.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Construct on the main thread: VolumeUpdater's Handler binds to the constructing thread's looper,
 * and its callback ends in LiveData.setValue.
 */
final class RealWearInSessionMenuUI {

    /**
     * Evaluated once when the class loads, so every instance and every ButtonType constant sees
     * the same answer for the life of the process.
     */
    private static final boolean isOnRealWearDevice = DPUtilities.isOnRealWearDevice();

    /**
     * Returned by ButtonsAdapter.getItemViewType; only the Volume position uses 1, which selects
     * VolumeButtonViewHolder.
     */
    private static final int VOLUME_BUTTON_VIEW_TYPE = 1;
    private static final int NORMAL_BUTTON_VIEW_TYPE = 0;

    /**
     * Registered on system settings only while the menu view is attached to a window.
     */
    private final VolumeUpdater volumeUpdater = new VolumeUpdater();
    private final LifecycleOwner viewLifecycleOwner;
    private final TiltScrollController tiltScrollController;
    private final ViewGroup menuUiView;
    private final ComponentActivity activity;
    private final ChalkRealWearViewController chalkViewController;
    private final LifecycleObserver lifecycleObserver;
    private final ViewGroup modalUiContainer;
    private final View nonModalUiContainer;
    private final LayoutInflater layoutInflater;
    /**
     * Children that show() removed from modalUiContainer, stored last child first; null while the
     * menu is not shown.
     */
    private List<View> previousModalViews;
    /**
     * Replaced on every attach and removed on detach, so at most one callback from this menu sits
     * in the dispatcher.
     */
    private OnBackPressedCallback onBackPressedCallback;
    /**
     * Keeps sensor requests and releases paired; enable and disable change it only when a tilt
     * controller exists.
     */
    private boolean tiltScrollControllerRegistered;

    RealWearInSessionMenuUI(
            ChalkRealWearViewController chalkViewController,
            Fragment fragment,
            ViewGroup modalUiContainer,
            View nonModalUiContainer
    ) {
        this.chalkViewController = chalkViewController;
        activity = chalkViewController.mActivity;

        viewLifecycleOwner = fragment.getViewLifecycleOwner();

        this.modalUiContainer = modalUiContainer;
        this.nonModalUiContainer = nonModalUiContainer;

        layoutInflater = activity.getLayoutInflater();

        // attachToRoot is false, so the menu takes its layout params from the container but is
        // only added by show().
        menuUiView = (ViewGroup) layoutInflater.inflate(R.layout.dp_real_wear_in_session_menu, modalUiContainer, false);

        // close menu button setup
        {
            Button closeButton = menuUiView.findViewById(R.id.close_menu_button);
            // Removing the menu from the container detaches it, which runs the cleanup in
            // onDetachedFromWindow.
            closeButton.setOnClickListener(v -> {
                dismiss();
            });
        }

        // menu buttons setup
        {
            RecyclerView buttons = menuUiView.findViewById(R.id.menu_buttons);
            // Not reversed; ButtonDivider mirrors its spacing itself for right-to-left layouts.
            buttons.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // Null disables change animations, so a rebind caused by a LiveData change updates the
            // card in place.
            buttons.setItemAnimator(null);
            buttons.setAdapter(new ButtonsAdapter());
            buttons.addItemDecoration(new ButtonDivider(activity));

            // tilt for RealWear devices
            if (isOnRealWearDevice) {
                // Tilt deltas are passed unscaled to smoothScrollBy, scrolling the row of cards.
                tiltScrollController = new TiltScrollController(activity,
                        (dx, dy) -> {
                            buttons.smoothScrollBy(dx, dy);
                        }
                );

                // sensors stay released until the menu is visible
                tiltScrollController.releaseAllSensors();
            } else {
                // Off RealWear the field stays null, and enable and disable then do nothing.
                tiltScrollController = null;
            }
        }

        if (isOnRealWearDevice) {
            FrameLayout transparentCommandsFrame = new FrameLayout(activity);
            // Wrap-content constraint params that pin the frame to the top-start corner of
            // menuUiView; they assume menuUiView lays its children out as a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            transparentCommandsFrame.setLayoutParams(layoutParams);

            // Adds two views for Volume (raise and lower) and one toggle view for each other
            // constant.
            addAllTransparentCommandButtons(chalkViewController, transparentCommandsFrame);

            menuUiView.addView(transparentCommandsFrame);
        }

        // Follows the activity lifecycle rather than the fragment view, so the sensors are
        // released on pause and requested again on resume while the menu stays attached.
        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {
                disableTiltScrollController();
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                enableTiltScrollController();
            }
        };

        // All registration happens on attach and is undone on detach, so show() and dismiss() only
        // add or remove the view.
        menuUiView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onDetachedFromWindow();
            }
        });
    }

    /**
     * Iterates in enum order, so the transparent views follow the same order as the cards.
     */
    static void addAllTransparentCommandButtons(ChalkRealWearViewController controller, ViewGroup parent) {
        for (ButtonType buttonType : ButtonType.values()) {
            buttonType.addTransparentCommandButtons(controller, parent);
        }
    }

    /**
     * Releases only when sensors were requested, so a second call does nothing.
     */
    private void disableTiltScrollController() {
        if (tiltScrollController != null) {
            if (tiltScrollControllerRegistered) {
                tiltScrollController.releaseAllSensors();
                tiltScrollControllerRegistered = false;
            }
        }
    }

    /**
     * Does nothing when the menu has no parent. The loop restores the original order: for children
     * A, B, C, show() stored C, B, A, and adding indices 2, 1, 0 gives A, B, C again. Clearing the
     * list ties each dismiss to one show.
     */
    private void dismiss() {
        if (menuUiView.getParent() != null) {
            modalUiContainer.removeView(menuUiView);
            for (int i = previousModalViews.size() - 1; i >= 0; --i) {
                modalUiContainer.addView(previousModalViews.get(i));
            }
            previousModalViews = null;
        }
    }

    /**
     * Requests sensors at most once until the next disable.
     */
    private void enableTiltScrollController() {
        if (tiltScrollController != null) {
            if (!tiltScrollControllerRegistered) {
                tiltScrollController.requestAllSensors();
                tiltScrollControllerRegistered = true;
            }
        }
    }

    /**
     * Runs each time menuUiView enters a window, normally right after show() adds it to an
     * attached container.
     */
    private void onAttachedToWindow() {
        // Hide the non-modal ui
        nonModalUiContainer.setVisibility(View.INVISIBLE);

        // handle back button press
        if (onBackPressedCallback != null) {
            // Drops a callback left from an earlier attach, so only the newest one is registered.
            onBackPressedCallback.remove();
        }
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dismiss();
            }
        };
        // Registering against the fragment's view lifecycle owner also removes the callback
        // automatically once that view is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(viewLifecycleOwner, onBackPressedCallback);

        // manage tilt-to-scroll functionality
        Lifecycle lifecycle = activity.getLifecycle();
        // addObserver replays lifecycle events up to the current state, so onResume may already
        // have enabled tilt; the registered flag then turns the check below into a no-op.
        lifecycle.addObserver(lifecycleObserver);
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            enableTiltScrollController();
        }

        // update tracked volume
        activity.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeUpdater);
        // Reads the voice call volume now, because the content observer reports only later
        // changes; the Volume card gets the value through volumeLiveData.
        ButtonType.updateTrackedVolume(chalkViewController);
    }

    /**
     * Mirrors onAttachedToWindow and runs whenever the menu leaves the window, whether through
     * dismiss() or through the whole hierarchy being taken down.
     */
    private void onDetachedFromWindow() {
        activity.getApplicationContext().getContentResolver().unregisterContentObserver(volumeUpdater);

        // Show the non-modal ui
        nonModalUiContainer.setVisibility(View.VISIBLE);

        disableTiltScrollController();

        // Without this, later pause and resume events would keep requesting sensors for a menu
        // that is no longer shown.
        activity.getLifecycle().removeObserver(lifecycleObserver);

        if (onBackPressedCallback != null) {
            onBackPressedCallback.remove();
            onBackPressedCallback = null;
        }
    }

    /**
     * No-op when the menu already has a parent. Removing from the last child to the first keeps
     * the remaining indices valid; the list ends up reversed, which dismiss() undoes.
     */
    void show() {
        if (menuUiView.getParent() == null) {
            int count = modalUiContainer.getChildCount();
            previousModalViews = new ArrayList<>(count);
            for (int i = count - 1; i >= 0; --i) {
                View child = modalUiContainer.getChildAt(i);
                previousModalViews.add(child);
                modalUiContainer.removeView(child);
            }
            // Adding the view to an attached container attaches it to the window and triggers
            // onAttachedToWindow.
            modalUiContainer.addView(menuUiView);
        }
    }

    /**
     * Each constant maps an int status to card texts, colours and icons, and hooks one LiveData
     * for changes. For the toggle constants the status is 0 or 1, and which state is 0 sets the
     * base colours: status 0 gets a red button, and a non-zero status gets red status text and a
     * red icon tint. Volume's status is instead the raw voice call stream volume.
     */
    private enum ButtonType {
        Camera {
            private final int VIDEO_ENABLED = 0;
            private final int VIDEO_DISABLED = 1;

            @Override
            int getButtonTextRes(int status) {
                // The button text names the action the click will take, so with video enabled it
                // offers to disable.
                return status == VIDEO_ENABLED ? R.string.dp_disable_camera : R.string.dp_enable_camera;
            }

            @Override
            int getCurrentStatus(ChalkRealWearViewController controller) {
                return controller.isVideoEnabled() ? VIDEO_ENABLED : VIDEO_DISABLED;
            }

            @Override
            int getImageRes(Context context, int status) {
                return status == VIDEO_ENABLED ? R.drawable.dp_ic_video_camera_on : R.drawable.dp_ic_video_camera_off;
            }

            @Override
            int getStatusTextRes(int status) {
                return status == VIDEO_ENABLED ? R.string.dp_sharing_video : R.string.dp_not_sharing;
            }

            @Override
            int getTitleTextRes() {
                return R.string.dp_camera;
            }

            @Override
            void performButtonAction(ChalkRealWearViewController controller, int currentStatus) {
                // Callers pass the toggled status, meaning the state to reach: with video enabled
                // (0) the target is 1, so enableVideo receives false.
                controller.enableVideo(currentStatus == VIDEO_ENABLED);
            }

            @Override
            void registerObserver(ChalkRealWearViewController controller, Observer<Object> observer) {
                // observeForever needs a matching removeObserver, which unregisterObserver
                // supplies on detach.
                controller.mAtom.mVideoEnabledLiveData.observeForever(observer);
            }

            @Override
            void unregisterObserver(ChalkRealWearViewController controller, Observer<Object> observer) {
                controller.mAtom.mVideoEnabledLiveData.removeObserver(observer);
            }
        }, Microphone {
            private final int UNMUTED = 0;
            private final int MUTED = 1;

            @Override
            int getButtonTextRes(int status) {
                // With the microphone live (0) the button offers to turn it off; because UNMUTED
                // is 0, the base colour rule paints that button red.
                return status == UNMUTED ? R.string.dp_microphone_off : R.string.dp_microphone_on;
            }

            @Override
            int getCurrentStatus(ChalkRealWearViewController controller) {
                return controller.isMute() ? MUTED : UNMUTED;
            }

            @Override
            int getImageRes(Context context, int status) {
                return status == UNMUTED ? R.drawable.dp_ic_microphone : R.drawable.dp_ic_microphone_off;
            }

            @Override
            int getStatusTextRes(int status) {
                return status == UNMUTED ? R.string.dp_on_unmuted : R.string.dp_off_muted;
            }

            @Override
            int getTitleTextRes() {
                return R.string.dp_microphone;
            }

            @Override
            void performButtonAction(ChalkRealWearViewController controller, int currentStatus) {
                // When currently unmuted the target is MUTED (1), so the controller and mAtom both
                // receive true; an unmuted target passes false to both.
                controller.setMute(currentStatus == MUTED);

                controller.mAtom.updateMuteStatus(currentStatus == MUTED);
            }

            @Override
            int getVoiceCommandSynonymRes(int status) {
                // Only Microphone returns a non-zero synonym, so only its descriptions take the
                // hf_commands form in getButtonContentDescription.
                return status == UNMUTED ? R.string.dp_mic_off : R.string.dp_mic_on;
            }

            @Override
            void registerObserver(ChalkRealWearViewController controller, Observer<Object> observer) {
                controller.mIsMutedLiveData.observeForever(observer);
            }

            @Override
            void unregisterObserver(ChalkRealWearViewController controller, Observer<Object> observer) {
                controller.mIsMutedLiveData.removeObserver(observer);
            }
        }, Flashlight {
            private final int FLASH_OFF = 0;
            private final int FLASH_ON = 1;

            @Override
            int getButtonColorRes(int status) {
                // Feeds the toggled status to the base rule, so the button is red when the flash
                // is on (1) and black when it is off.
                return super.getButtonColorRes(getToggledState(status));
            }

            @Override
            int getButtonTextRes(int status) {
                return status == FLASH_ON ? R.string.dp_flashlight_off : R.string.dp_flashlight_on;
            }

            @Override
            int getCurrentStatus(ChalkRealWearViewController controller) {
                return controller.isCameraFlashMode() ? FLASH_ON : FLASH_OFF;
            }

            @Override
            int getImageRes(Context context, int status) {
                return status == FLASH_OFF ? R.drawable.dp_ic_flashlight_off : R.drawable.dp_ic_flashlight_on;
            }

            @Override
            int getImageTint(int status) {
                // Overrides the base tint with orange when on and black when off.
                return status == FLASH_ON ? R.color.dp_real_wear_in_session_menu_orange : android.R.color.black;
            }

            @Override
            int getStatusTextColor(int status) {
                return R.color.dp_real_wear_in_session_menu_gray;
            }

            @Override
            int getStatusTextRes(int status) {
                return status == FLASH_ON ? R.string.dp_on : R.string.dp_off;
            }

            @Override
            int getTitleTextRes() {
                return R.string.dp_flashlight;
            }

            @Override
            void performButtonAction(ChalkRealWearViewController controller, int currentStatus) {
                controller.setCameraFlashModeAndBroadcastChange(currentStatus == FLASH_ON);
            }

            @Override
            void registerObserver(ChalkRealWearViewController controller, Observer<Object> observer) {
                controller.mIsFlashActiveLiveData.observeForever(observer);
            }

            @Override
            void unregisterObserver(ChalkRealWearViewController controller, Observer<Object> observer) {
                controller.mIsFlashActiveLiveData.removeObserver(observer);
            }
        }, Volume {
            // Five icons ordered from lowest to highest level; getImageRes maps the volume range
            // onto indices 0 to 4.
            private final int[] imageResArray = new int[]{
                    R.drawable.dp_ic_volume_1,
                    R.drawable.dp_ic_volume_2,
                    R.drawable.dp_ic_volume_3,
                    R.drawable.dp_ic_volume_4,
                    R.drawable.dp_ic_volume_5
            };

            // Builds a plain 1x1 clickable view whose description is the given string plus a
            // suffix tag, without the observer wiring of the base version.
            private void createAndAddTransparentView(ViewGroup parent, int descriptionRes, View.OnClickListener onClickListener) {
                Context context = parent.getContext();

                View voiceDetectedButtons = new View(context);

                voiceDetectedButtons.setContentDescription(
                        context.getString(descriptionRes) + "|hf_no_overlay"
                );

                voiceDetectedButtons.setOnClickListener(onClickListener);

                configureAndAddTransparentCommandButton(parent, voiceDetectedButtons);
            }

            // AudioManager.getStreamMinVolume exists only from API 28; earlier releases use 1
            // here.
            private int getStreamMinVolume(AudioManager audioManager, int stream) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return audioManager.getStreamMinVolume(stream);
                }

                return 1;
            }

            // Replaces the single toggle view with raise and lower views. adjustVolume acts on
            // whichever stream the system considers most relevant, and flags 0 means FLAG_SHOW_UI
            // is not set.
            @Override
            void addTransparentCommandButtons(ChalkRealWearViewController controller, ViewGroup parent) {
                Object audioServiceObject = controller.mActivity.getSystemService(Context.AUDIO_SERVICE);
                // Fails fast with this message if the activity returns no audio service.
                Objects.requireNonNull(audioServiceObject, "Must have audio service");
                AudioManager audioManager = (AudioManager) audioServiceObject;

                createAndAddTransparentView(parent, R.string.dp_volume_up, view -> audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0));
                createAndAddTransparentView(parent, R.string.dp_volume_down, view -> audioManager.adjustVolume(AudioManager.ADJUST_LOWER, 0));
            }

            @Override
            int getButtonColorRes(int status) {
                // Always black whatever the status, because the volume level is not a 0/1 toggle.
                return android.R.color.black;
            }

            @Override
            int getButtonTextRes(int status) {
                return R.string.dp_volume_up_down;
            }

            @Override
            int getCurrentStatus(ChalkRealWearViewController controller) {
                Object audioServiceObject = controller.mActivity.getSystemService(Context.AUDIO_SERVICE);
                Objects.requireNonNull(audioServiceObject, "Must have audio service");
                AudioManager audioManager = (AudioManager) audioServiceObject;
                // Returns the current index of the voice call stream, e.g. 3, rather than a 0/1
                // flag; onBindView then passes it as the format argument of the level string.
                return audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            }

            @Override
            int getImageRes(Context context, int status) {
                Object audioServiceObject = context.getSystemService(Context.AUDIO_SERVICE);
                Objects.requireNonNull(audioServiceObject, "Must have audio service");
                AudioManager audioManager = (AudioManager) audioServiceObject;

                int minVoiceCallVolume = getStreamMinVolume(audioManager, AudioManager.STREAM_VOICE_CALL);
                int maxVoiceCallVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

                int result;
                if (maxVoiceCallVolume != minVoiceCallVolume) {
                    // Linear map of status from [min, max] onto the icon indices. Example with min
                    // 1, max 5 and status 3: 4 * 2 / 4 = 2, giving dp_ic_volume_3. The clamps
                    // cover a status outside the range: status 0 gives 4 * -1 / 4 = -1, which
                    // becomes 0.
                    result = Math.max((imageResArray.length - 1) * (status - minVoiceCallVolume) / (maxVoiceCallVolume - minVoiceCallVolume), 0);
                    result = Math.min(result, imageResArray.length - 1);
                } else {
                    // With a single-level stream the division above would be by zero, so the
                    // highest icon is used instead.
                    result = imageResArray.length - 1;
                }

                return imageResArray[result];
            }

            @Override
            int getStatusTextColor(int status) {
                return R.color.dp_real_wear_in_session_menu_gray;
            }

            @Override
            int getStatusTextRes(int status) {
                // A format string; onBindView supplies currentStatus, the raw volume, as its
                // argument.
                return R.string.dp_level_n_msg;
            }

            @Override
            int getTitleTextRes() {
                return R.string.dp_volume;
            }

            @Override
            void performButtonAction(ChalkRealWearViewController controller, int currentStatus) {
                Object audioServiceObject = controller.mActivity.getSystemService(Context.AUDIO_SERVICE);
                Objects.requireNonNull(audioServiceObject, "Must have audio service");
                AudioManager audioManager = (AudioManager) audioServiceObject;
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentStatus, 0);
            }

            @Override
            void registerObserver(ChalkRealWearViewController controller, Observer<Object> observer) {
                // Volume has no controller LiveData; it uses the shared volumeLiveData fed by
                // updateTrackedVolume.
                volumeLiveData.observeForever(observer);
            }

            @Override
            void unregisterObserver(ChalkRealWearViewController controller, Observer<Object> observer) {
                volumeLiveData.removeObserver(observer);
            }
        };

        /**
         * Shared by all constants and all menu instances; because it is written with setValue,
         * writes must happen on the main thread.
         */
        protected static final MutableLiveData<Integer> volumeLiveData = new MutableLiveData<>();

        protected static void configureAndAddTransparentCommandButton(ViewGroup parent, View button) {
            // A 1x1 pixel size keeps the view laid out and clickable while barely visible.
            button.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
            parent.addView(button);
        }

        /**
         * Maps 0 to 1 and every other value to 0, so a Volume level such as 3 also maps to 0.
         */
        static int getToggledState(int status) {
            return (status == 0) ? 1 : 0;
        }

        /**
         * Republishes the voice call volume; called on attach and on each system settings change
         * that VolumeUpdater reports.
         */
        static void updateTrackedVolume(ChalkRealWearViewController controller) {
            volumeLiveData.setValue(Volume.getCurrentStatus(controller));
        }

        void addTransparentCommandButtons(ChalkRealWearViewController chalkViewController, ViewGroup parent) {
            // Anonymous view that caches the status from its last observer callback and, on click,
            // asks for the toggled status. It subscribes only while attached, so the reference
            // held through observeForever is dropped on detach.
            configureAndAddTransparentCommandButton(parent, new View(chalkViewController.mActivity) {
                private int currentStatus;

                // observeForever delivers an existing value straight away, so the cached status
                // and the description are set as soon as the view attaches.
                private final Observer<Object> observer = value -> {
                    currentStatus = getCurrentStatus(chalkViewController);
                    setContentDescription(getButtonContentDescription(getContext(), getCurrentStatus(chalkViewController)) + "|hf_no_overlay");
                };

                // Until the observer first runs, currentStatus is 0, so a click before then
                // targets status 1.
                private final View.OnClickListener onClickListener = v -> performButtonAction(chalkViewController, getToggledState(currentStatus));

                {
                    setOnClickListener(onClickListener);
                }

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();

                    registerObserver(chalkViewController, observer);
                }

                @Override
                protected void onDetachedFromWindow() {
                    unregisterObserver(chalkViewController, observer);
                    super.onDetachedFromWindow();
                }
            });
        }

        /**
         * Default colour rule: status 0 gets a red button and anything else black; Flashlight
         * flips its input, and Volume overrides the rule.
         */
        int getButtonColorRes(int status) {
            return status == 0 ? R.color.dp_real_wear_in_session_menu_red : android.R.color.black;
        }

        /**
         * Returns the plain button text off RealWear or when there is no synonym. With a synonym,
         * e.g. an unmuted microphone, it returns "hf_commands:", then the dp_microphone_off text,
         * a comma and the dp_mic_off text.
         */
        final String getButtonContentDescription(Context context, int status) {
            String buttonText = context.getString(getButtonTextRes(status));
            if (!isOnRealWearDevice) {
                return buttonText;
            }

            int synonymResId = getVoiceCommandSynonymRes(status);

            String synonym;
            if (synonymResId != 0) {
                synonym = context.getString(synonymResId);
            } else {
                synonym = null;
            }

            if (synonym != null) {
                return "hf_commands:" + buttonText + "," + synonym;
            }

            return buttonText;
        }

        abstract int getButtonTextRes(int status);

        abstract int getCurrentStatus(ChalkRealWearViewController controller);

        abstract int getImageRes(Context context, int status);

        /**
         * A non-zero status gives a red icon tint; only NormalButtonViewHolder applies this, so
         * Volume cards never use it.
         */
        int getImageTint(int status) {
            return status != 0 ? R.color.dp_real_wear_in_session_menu_red : android.R.color.black;
        }

        /**
         * A non-zero status gives red status text, e.g. for a disabled camera or a muted
         * microphone.
         */
        int getStatusTextColor(int status) {
            return status != 0 ? R.color.dp_real_wear_in_session_menu_red : R.color.dp_real_wear_in_session_menu_gray;
        }

        abstract int getStatusTextRes(int status);

        abstract int getTitleTextRes();

        /**
         * Zero means no synonym; only Microphone overrides this.
         */
        int getVoiceCommandSynonymRes(int status) {
            return 0;
        }

        /**
         * Every caller shown passes the target status, computed with getToggledState from a cached
         * status.
         */
        abstract void performButtonAction(ChalkRealWearViewController controller, int currentStatus);

        abstract void registerObserver(ChalkRealWearViewController controller, Observer<Object> observer);

        abstract void unregisterObserver(ChalkRealWearViewController controller, Observer<Object> observer);
    }

    /**
     * Base card holder. onBindView must set buttonType before the item view is attached, because
     * the attach listener subscribes through it.
     */
    private abstract class ButtonViewHolder extends RecyclerView.ViewHolder {
        final TextView statusView;
        final TextView titleView;
        final ImageView imageView;
        final Button button;
        ButtonType buttonType;
        /**
         * Status read at the last bind; clicks toggle from this cached value instead of asking the
         * controller again.
         */
        int currentStatus;
        private final Observer<Object> observer;

        ButtonViewHolder(View itemView) {
            super(itemView);

            // Any change in the watched LiveData rebinds the card; the emitted value is ignored
            // and state is read fresh from the controller.
            observer = value -> onBindView(buttonType);

            statusView = itemView.findViewById(R.id.button_status);
            titleView = itemView.findViewById(R.id.button_title);
            imageView = itemView.findViewById(R.id.button_image);
            button = itemView.findViewById(R.id.button_button);

            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Subscribes while the card is on screen; observeForever delivers any existing
                    // value at once, which triggers an immediate rebind.
                    buttonType.registerObserver(getOuter().chalkViewController, observer);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Unsubscribes on detach, so a recycled holder bound to another type
                    // subscribes to that type's LiveData the next time it attaches.
                    buttonType.unregisterObserver(getOuter().chalkViewController, observer);
                }
            });
        }

        void onBindView(ButtonType buttonType) {
            this.buttonType = buttonType;

            currentStatus = buttonType.getCurrentStatus(chalkViewController);
            // currentStatus is passed as a format argument, which fills in the Volume level
            // string.
            statusView.setText(
                    activity.getString(
                            buttonType.getStatusTextRes(currentStatus),
                            currentStatus
                    )
            );

            titleView.setText(
                    activity.getString(buttonType.getTitleTextRes())
            );


            statusView.setTextColor(activity.getColor(buttonType.getStatusTextColor(currentStatus)));
            imageView.setImageDrawable(activity.getDrawable(buttonType.getImageRes(activity, currentStatus)));

            // A background tint lets the colour change with the status without swapping drawables.
            button.setBackgroundTintList(AppCompatResources.getColorStateList(activity, buttonType.getButtonColorRes(currentStatus)));
            button.setText(activity.getString(buttonType.getButtonTextRes(currentStatus)));
        }

        final RealWearInSessionMenuUI getOuter() {
            return RealWearInSessionMenuUI.this;
        }
    }

    private final class NormalButtonViewHolder extends ButtonViewHolder {
        NormalButtonViewHolder(View itemView) {
            super(itemView);

            button.setOnClickListener(v -> {
                // Passes the target state; the card's text changes only when that type's LiveData
                // fires and the observer rebinds.
                buttonType.performButtonAction(chalkViewController, ButtonType.getToggledState(currentStatus));
            });
        }

        @Override
        void onBindView(ButtonType buttonType) {
            super.onBindView(buttonType);

            // Only normal cards get a tint here; volume cards receive none.
            imageView.setImageTintList(AppCompatResources.getColorStateList(activity, buttonType.getImageTint(currentStatus)));

            if (isOnRealWearDevice) {
                // On RealWear only, the button's description becomes the type's description plus
                // "|hf_use_description".
                button.setContentDescription(buttonType.getButtonContentDescription(activity, currentStatus) + "|hf_use_description");
            }
        }
    }

    private final class VolumeButtonViewHolder extends ButtonViewHolder {
        VolumeButtonViewHolder(View itemView) {
            super(itemView);

            if (isOnRealWearDevice) {
                // The volume button gets a fixed help string with suffix tags instead of a
                // status-based description, and no click listener.
                button.setContentDescription(activity.getString(R.string.dp_volume_voice_help) + "|hf_use_description|hf_no_number|hf_show_text");
            }
        }
    }

    /**
     * One item per ButtonType with position equal to ordinal, so reordering the enum reorders the
     * cards.
     */
    private final class ButtonsAdapter extends RecyclerView.Adapter<ButtonViewHolder> {
        @Override
        public int getItemCount() {
            return ButtonType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return position == ButtonType.Volume.ordinal() ? VOLUME_BUTTON_VIEW_TYPE : NORMAL_BUTTON_VIEW_TYPE;
        }

        @Override
        public void onBindViewHolder(ButtonViewHolder holder, int position) {
            holder.onBindView(ButtonType.values()[position]);
        }

        @Override
        public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View buttonView = layoutInflater.inflate(R.layout.dp_real_wear_in_session_menu_button, parent, false);
            // Both holder types share one layout and differ only in behaviour.
            return viewType == NORMAL_BUTTON_VIEW_TYPE ? new NormalButtonViewHolder(buttonView) : new VolumeButtonViewHolder(buttonView);
        }
    }

    /**
     * Between two cards each side gets half the divider, so neighbours add up to the full divider
     * (one pixel short when it is odd, from integer division). The outer edges use the start and
     * end margins.
     */
    private static final class ButtonDivider extends RecyclerView.ItemDecoration {
        private final int startMargin;
        private final int endMargin;
        private final int itemDividerMarginDiv2;

        ButtonDivider(Context context) {
            Resources resources = context.getResources();
            startMargin = resources.getDimensionPixelOffset(R.dimen.dp_real_wear_in_session_button_start_margin);
            endMargin = resources.getDimensionPixelOffset(R.dimen.dp_real_wear_in_session_button_end_margin);
            itemDividerMarginDiv2 = resources.getDimensionPixelOffset(R.dimen.dp_real_wear_in_session_button_divider) / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = 0;
            outRect.bottom = 0;

            int position = parent.getChildAdapterPosition(view);
            int count = 0;
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                count = adapter.getItemCount();
            }
            boolean isRtl = ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL;

            // Example with 4 items, left to right: item 0 gets startMargin on the left and a half
            // divider on the right; item 3 gets a half divider on the left and endMargin on the
            // right. Right to left swaps the sides, so the start margin stays with position 0.
            outRect.left = isRtl ?
                    (position == count - 1 ? endMargin : itemDividerMarginDiv2) :
                    (position == 0 ? startMargin : itemDividerMarginDiv2);
            outRect.right = isRtl ?
                    (position == 0 ? startMargin : itemDividerMarginDiv2) :
                    (position == count - 1 ? endMargin : itemDividerMarginDiv2);
        }
    }

    /**
     * Any change under Settings.System, descendants included, re-reads the voice call volume;
     * nothing filters by setting, so unrelated changes republish the same value.
     */
    private final class VolumeUpdater extends ContentObserver {
        VolumeUpdater() {
            // The no-argument Handler uses the current thread's looper, so onChange runs on the
            // thread that built the menu.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            ButtonType.updateTrackedVolume(chalkViewController);
        }
    }
}
