package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.ImageAssetType;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

final class ChalkRealWearViewController extends ChalkCallLocalViewController {
    private static final String LOG_TAG = ChalkRealWearViewController.class.getSimpleName();

    private final RealWearInSessionMenuUI mMenuUI;
    /**
     * Mirrors the low-bandwidth flag as LiveData so the status bar's LBM icon can observe it. It
     * is seeded from the superclass field once the super constructor has run.
     */
    private final MutableLiveData<Boolean> mLbmLiveData;

    /**
     * Stays null until setInitialUIState runs, so code that uses it must check for null first.
     */
    private MenuStatusBarController mainMenuStatusBarController;

    private RealWearThermalCamera mThermalCamera;
    private Button mThermalPhotoButton;

    ChalkRealWearViewController(
            ChalkInSessionUIAtomAndroid inSessionUIAtom,
            ComponentActivity activity,
            Fragment fragment,
            View fragmentRootView,
            RuntimeServices atomServices) {

        super(inSessionUIAtom, activity, fragment, fragmentRootView, atomServices);

        Log.v(LOG_TAG, "Created instance");

        mLbmLiveData = new MutableLiveData<>(mIsLowBandwidthMode);

        View fragmentView = fragment.requireView();
        mMenuUI = new RealWearInSessionMenuUI(this, fragment,
                (ViewGroup) fragmentView.findViewById(R.id.dalton_player_fragment_atom_2d_modal_ui),
                fragmentView.findViewById(R.id.dalton_player_fragment_non_modal_2d_ui)
        );

        mThermalCamera = new RealWearThermalCamera(activity);
        mThermalPhotoButton = fragmentView.findViewById(R.id.thermal_photo_button);
        // takePhoto returns a future-style stage. On success the image is sent as bytes together
        // with the bitmap's width and height. Any failure from taking the photo or sending it
        // lands in exceptionally, which only logs it and returns null, so a failed photo ends
        // quietly.
        mThermalPhotoButton.setOnClickListener(v -> {
            mThermalCamera.takePhoto()
                    .thenAccept(bitmap -> {
                        // Video is switched on each time, before the still frame goes out.
                        atomServices.getConnectionService().enableVideo(true);
                        atomServices.getConnectionService().sendStillFrameImage(
                                RealWearThermalCamera.toBytes(bitmap),
                                bitmap.getWidth(),
                                bitmap.getHeight(),
                                ImageAssetType.STILL_FRAME_ANNOTATIONS);
                    })
                    .exceptionally(e -> {
                        Log.e(LOG_TAG, e.toString());
                        return null;
                    });
        });
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE children are treated as hidden. The loop stops at
     * the first visible child, and an empty group gives false.
     */
    private static boolean hasVisibleChild(ViewGroup parent) {
        int childCount = parent.getChildCount();
        boolean hasVisibleChild = false;
        for (int i = 0; i < childCount && !hasVisibleChild; i++) {
            hasVisibleChild = parent.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        return hasVisibleChild;
    }

    @Override
    void setInitialUIState() {
        super.setInitialUIState();
        // Built here rather than in the constructor because it reads mMainScreenLayout after the
        // superclass has set up the initial state.
        mainMenuStatusBarController = new MenuStatusBarController(
            this.mMainScreenLayout,
            mMenuUI);
    }

    @Override
    protected void setLowBandwidthModeUI(boolean isLowBandwidthMode) {
        super.setLowBandwidthModeUI(isLowBandwidthMode);
        // LiveData.setValue must be called on the main thread, so the update is posted there.
        // Observers then refresh the LBM icon.
        runOnUiThread(() -> mLbmLiveData.setValue(isLowBandwidthMode));
    }

    @Override
    void setStateControlBarOnlyModeEnabled(boolean enabled) {
        super.setStateControlBarOnlyModeEnabled(enabled);
        // Null when this runs before setInitialUIState; in that case only the superclass state and
        // the reticle change.
        if (mainMenuStatusBarController != null) {
            mainMenuStatusBarController.changeStateControlBarOnlyModeState(enabled);
        }
        reticleImageView.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Owns the control bar's status icons and the fade-out of the menu bar. Its LiveData observers
     * are registered once, in the constructor.
     */
    private final class MenuStatusBarController {
        private final View statusMenuBar;
        private final View transparentMenuButton;
        private final View leaveButton;
        private final View transparentLeaveButton;
        private final ViewGroup statusLayout;
        private final View statusGroup;

        private boolean stateControlBarOnlyModeEnabled;

        /**
         * Kept so a pending or running fade can be cancelled; null when no fade is scheduled.
         */
        private ViewPropertyAnimator statusMenuBarAnimator;

        private void cancelStatusMenuBarAnimation() {
            if (this.statusMenuBarAnimator !=  null) {
                this.statusMenuBarAnimator.cancel();
                this.statusMenuBarAnimator = null;
            }

            this.statusMenuBar.setAlpha(1.0f);
            this.statusMenuBar.setVisibility(View.VISIBLE);
            this.transparentMenuButton.setVisibility(View.INVISIBLE);
        }

        private void showAndFadeOutStatusMenuBar() {

            // Outside control-bar-only mode the bar never fades, so status changes leave it alone.
            if (!this.stateControlBarOnlyModeEnabled) {
                return;
            }

            // Cancelling first restarts the countdown on every status change. Example: if an icon
            // changes at 2 s into a wait, the bar stays fully shown until 3 s after that change
            // and is gone 300 ms later.
            cancelStatusMenuBarAnimation();

            statusMenuBarAnimator = statusMenuBar.animate()
                    .setStartDelay(3000)
                    .alpha(0)
                    .setDuration(300)
                    .withEndAction(() -> {
                        transparentMenuButton.setVisibility(View.VISIBLE);
                        statusMenuBar.setVisibility(View.GONE);
                    });
            statusMenuBarAnimator.start();
        }

        private void updateOverallStatusBar() {
            // The whole status group is hidden unless at least one icon inside it is visible.
            // Every refresh also restarts the fade.
            statusGroup.setVisibility(hasVisibleChild(statusLayout) ? View.VISIBLE : View.GONE);
            showAndFadeOutStatusMenuBar();
        }

        MenuStatusBarController(
                View controlBar,
                RealWearInSessionMenuUI menuUI) {
            View.OnClickListener showMenuButtonListener = v -> menuUI.show();

            View menuButton = controlBar.findViewById(R.id.menu_button);
            menuButton.setOnClickListener(showMenuButtonListener);

            leaveButton = controlBar.findViewById(R.id.end_session_button);

            statusMenuBar = controlBar.findViewById(R.id.menu_bar_layout);
            FrameLayout layout = new FrameLayout(mActivity);
            RelativeLayout.LayoutParams lParms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lParms.addRule(RelativeLayout.ALIGN_PARENT_START);
            layout.setLayoutParams(lParms);
            ((ViewGroup)controlBar).addView(layout);

            transparentLeaveButton = new View(mActivity);
            ViewGroup.LayoutParams leaveButtonParams = new ViewGroup.LayoutParams(1, 1);
            transparentLeaveButton.setLayoutParams(leaveButtonParams);
            transparentLeaveButton.setOnClickListener(v -> showEndCallConfirmationDialog());
            // String concatenation gives "null|hf_no_overlay" if the real button has no content
            // description.
            transparentLeaveButton.setContentDescription(leaveButton.getContentDescription() + "|hf_no_overlay");
            transparentLeaveButton.setVisibility(View.INVISIBLE);
            layout.addView(transparentLeaveButton);

            transparentMenuButton = new View(mActivity);
            ViewGroup.LayoutParams menuButtonParams = new ViewGroup.LayoutParams(1, 1);
            transparentMenuButton.setLayoutParams(menuButtonParams);
            transparentMenuButton.setOnClickListener(showMenuButtonListener);
            transparentMenuButton.setContentDescription(menuButton.getContentDescription() + "|hf_no_overlay");
            transparentMenuButton.setVisibility(View.INVISIBLE);
            layout.addView(transparentMenuButton);

            // Further transparent command buttons go into the same holder layout.
            RealWearInSessionMenuUI.addAllTransparentCommandButtons(ChalkRealWearViewController.this, layout);

            this.statusLayout = (ViewGroup)controlBar.findViewById(R.id.status_icons);
            this.statusGroup = controlBar.findViewById(R.id.status_icons_group);

            // Listen for changes to the camera icon, so we can display the icon
            // when the camera is off
            View cameraIcon = controlBar.findViewById(R.id.status_video_off);
            // observeForever is not tied to a lifecycle. Because LiveData hands an observer its
            // current value as soon as it registers, each icon also gets its initial state here.
            mAtom.mVideoEnabledLiveData.observeForever(enabled -> {
                cameraIcon.setVisibility(enabled ? View.GONE : View.VISIBLE);
                updateOverallStatusBar();
            });

            // Listen for changes to the mic icon, so we can display the icon
            // when the microphone is muted
            View micIcon = controlBar.findViewById(R.id.status_mic_off);
            mIsMutedLiveData.observeForever(muted -> {
                micIcon.setVisibility(muted ? View.VISIBLE : View.GONE);
                updateOverallStatusBar();
            });

            // Listen for changes to the low bandwidth mode icon, so we can display the icon
            // when low bandwidth mode is on
            View lbmIcon = controlBar.findViewById(R.id.status_lbm_mode);
            mLbmLiveData.observeForever(mode -> {
                lbmIcon.setVisibility(mode ? View.VISIBLE : View.GONE);
                updateOverallStatusBar();
            });

            // Listen for changes to the flashlight icon, so we can display the icon
            // when the flashlight is on
            View flashlightIcon = controlBar.findViewById(R.id.status_flashlight_on);
            mIsFlashActiveLiveData.observeForever(active -> {
                flashlightIcon.setVisibility(active ? View.VISIBLE : View.GONE);
                updateOverallStatusBar();
            });
        }

        void changeStateControlBarOnlyModeState(boolean enabled) {
            stateControlBarOnlyModeEnabled = enabled;
            leaveButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
            transparentLeaveButton.setVisibility(!enabled ? View.INVISIBLE : View.VISIBLE);
            if (enabled) {
                this.showAndFadeOutStatusMenuBar();
            } else {
                cancelStatusMenuBarAnimation();
            }
        }
    }
}
