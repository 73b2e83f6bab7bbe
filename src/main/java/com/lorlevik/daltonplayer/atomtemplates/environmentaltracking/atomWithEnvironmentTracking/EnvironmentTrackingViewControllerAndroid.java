/*
 * Puts the environment tracking guide on screen and passes the user's choices to the atom.
 * initialize() must run first: it inflates the guide into the fragment's 2D UI container, builds
 * the timeout and SLAM guidance sub-controllers, and loads the animations and views the other
 * methods use. Relocalization is a two-step flow. The first layout shows a keyframe image with a
 * reticle, and the second shows go back and start again buttons. The steps hand off through 400 ms
 * delayed runnables posted on the views. deinitialize() cuts the links to the services and the
 * atom, and stop() removes the inflated layout.
 */
package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.Image;
import com.lorlevik.daltonplayer.atomSDK.PixelFormat;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentalTracking.EnvironmentTrackingTimeoutViewController;
import com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentalTracking.SlamInitGuidanceViewController;

/**
 * Android specific EnvironmentTrackingViewControllerAndroid implementation.
 **/
public final class EnvironmentTrackingViewControllerAndroid extends EnvironmentTrackingViewController {
    private static final String LOG_TAG = "EnvironmentTrackingViewControllerAndroid";

    /**
     * runtimeServices and mAtom are set at construction and cleared by deinitialize(). The
     * context, activity, layouts and animations below stay null until initialize() runs.
     */
    private RuntimeServices runtimeServices;
    private Context context;
    private Activity activity;
    private AtomWithEnvironmentTracking mAtom;
    private ViewGroup mMainScreenLayout;
    private EnvironmentTrackingTimeoutViewController mTimeoutViewController;
    private SlamInitGuidanceViewController mSlamInitGuidanceViewController;

    /**
     * Set to true whenever the first relocalization layout is presented. It is cleared only when a
     * hide ends the flow without chaining to the other layout or resetting SLAM.
     */
    private boolean mIsRelocalizationUIInProcess;
    /**
     * The first relocalization step, holding the keyframe image, close area and reticle.
     */
    private View mRelocalizationLayout;
    /**
     * The second relocalization step, holding the go back and start again buttons.
     */
    private View mRelocalizationLayout2;
    private Animation mPresentNotificationAnim;
    private Animation mDismissNotificationAnim;
    private Animation mPresentRelocalizationImageAnim;
    private Animation mDismissRelocalizationImageAnim;
    private Animation mPresentReticleAnim;
    private Animation mScaleReticleAnim;
    private Animation mDismissReticleAnim;
    private View mReticleView;
    private View mRelocalizationKeyframeParentLayout;
    private ImageView mRelocalizationGoBackView;
    private ImageView mRelocalizationStartAgainView;

    public EnvironmentTrackingViewControllerAndroid(RuntimeServices runtimeServices,
                                                    AtomWithEnvironmentTracking atom) {
        // Passes a newly created native controller to the superclass before any Java state is set.
        super(EnvironmentTrackingTemplateJNI.new_EnvironmentTrackingViewController(), true);
        this.runtimeServices = runtimeServices;
        mAtom = atom;
    }

    /**
     * Both choices ask the atom to act when it is still present, then animate the timeout view
     * out. The view is hidden even after deinitialize().
     */
    private final EnvironmentTrackingTimeoutViewController.TimeoutButtonCallbacks mTimeoutButtonCallbacks =
            new EnvironmentTrackingTimeoutViewController.TimeoutButtonCallbacks() {
        @Override
        public void onTimeoutTryAgain() {
            AtomWithEnvironmentTracking atom = getAtom();
            if (atom != null) {
                atom.resetAndResumeSLAMInitialization();
            }
            mTimeoutViewController.animateVisibility(false);
        }

        @Override
        public void onTimeoutUseSFA() {
            AtomWithEnvironmentTracking atom = getAtom();
            if (atom != null) {
                atom.giveUpSLAMInitialization();
            }
            mTimeoutViewController.animateVisibility(false);
        }
    };

    private AtomWithEnvironmentTracking getAtom() {
        return mAtom;
    }

    /**
     * Returns null when the service has no image or the image is not RGB888, so the caller shows
     * nothing. Otherwise the RGB888 buffer is turned into a bitmap and rotated a quarter turn,
     * which swaps its sides: a 640x480 buffer becomes a 480x640 drawable. It needs the context
     * from initialize().
     */
    private Drawable getRelocalizationImage() {
        Image imageFromPlatform = runtimeServices.getPhysicalWorldService()
                .getRelocalizationGuideViewImage();
        if (imageFromPlatform == null) {
            Log.e(LOG_TAG, "no image returned from PhysicalWorldService for relocalization");
            return null;
        }
        if (imageFromPlatform.getPixelFormat() != PixelFormat.RGB888) {
            Log.e(LOG_TAG, "image returned from PhysicalWorldService for relocalization was not in RGB888 format as expected; disregarding result");
            return null;
        }
        Bitmap bm = DPUtilities.convertRGB888BufferToBitmap(
                imageFromPlatform.getPixels(), imageFromPlatform.getWidth(), imageFromPlatform.getHeight());

        // The image needs to be rotated 90 degrees to appear correctly
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return new BitmapDrawable(context.getResources(), rotatedBitmap);
    }

    /**
     * Hides the first step. The image dismiss animation starts even when withAnim is false. With
     * animation, the reticle is also dismissed and the follow-up runs 400 ms later. The follow-up
     * sets the layout GONE, then either presents step two (the close area passes true) or ends the
     * flow.
     */
    private void hideRelocalizationLayout(final Boolean presentLayout2OnCompletion,
                                          boolean withAnim) {
        mRelocalizationKeyframeParentLayout.startAnimation(mDismissRelocalizationImageAnim);

        Runnable runnable = () -> {
            mRelocalizationLayout.setVisibility(View.GONE);
            if (presentLayout2OnCompletion) {
                presentRelocalizationLayout2();
            } else {
                mIsRelocalizationUIInProcess = false;
            }
        };

        if (withAnim) {
            mReticleView.startAnimation(mDismissReticleAnim);
            mRelocalizationLayout.postDelayed(runnable, 400);
        } else {
            runnable.run();
        }
    }

    private void hideRelocalizationLayout2(final Boolean presentRelocLayoutOnCompletion,
                                           final Boolean resetSLAM,
                                           boolean withAnim) {
        // Restores annotation rendering, which presentRelocalizationLayout2 turned off, and hides
        // the atom's buttons. The layout is set INVISIBLE rather than GONE. It then returns to
        // step one, or tells the atom the action is hidden. With resetSLAM the in-process flag
        // stays set and the atom's SLAM is reset.
        Runnable runnable = () -> {
            // After deinitialize() nothing in this runnable runs, including hiding the layout.
            if (runtimeServices == null || mAtom == null) {
                return;
            }
            runtimeServices.getAnnotationsService().toggleAnnotationRendering(true);
            mAtom.setRelocalizationButtonsVisibility(false);
            mRelocalizationLayout2.setVisibility(View.INVISIBLE);
            if (presentRelocLayoutOnCompletion) {
                presentRelocalizationLayout(true, true);
            } else {
                mAtom.notifyRelocalizationActionVisibility(false);
                if (resetSLAM) {
                    mAtom.resetSLAM();
                } else {
                    mIsRelocalizationUIInProcess = false;
                }
            }
        };
        if (withAnim) {
            mRelocalizationGoBackView.startAnimation(mDismissNotificationAnim);
            mRelocalizationStartAgainView.startAnimation(mDismissNotificationAnim);
            mRelocalizationLayout2.postDelayed(runnable, 400);
        } else {
           runnable.run();
        }
    }

    /**
     * The go back button. The runnable's return-to-step-one branch never notifies the atom, so
     * that notification is sent separately here, 2000 ms later. The 2000 ms delay is longer than
     * the 400 ms hide plus the 400 ms delayed show.
     */
    private void hideRelocalizationLayout2ShowReloLayout() {
        hideRelocalizationLayout2(true, false, true);
        // hide the relocalization action after the transition has started
        mRelocalizationLayout.postDelayed(() -> {
            if (mAtom != null) {
                mAtom.notifyRelocalizationActionVisibility(false);
            }
        }, 2000);
    }

    /**
     * Needs mMainScreenLayout from initialize(). The close area advances to step two and go back
     * returns to step one. Start again hides step two and resets SLAM. Tapping the image only
     * replays the reticle scale animation.
     */
    private void initRelocalizationGuide() {
        mPresentRelocalizationImageAnim = AnimationUtils.loadAnimation(context,
                R.anim.dp_present_relocalization_image);
        mDismissRelocalizationImageAnim = AnimationUtils.loadAnimation(context,
                R.anim.dp_hide_relocalization_image);
        mPresentReticleAnim = AnimationUtils.loadAnimation(context, R.anim.dp_present_reticle);
        mDismissReticleAnim = AnimationUtils.loadAnimation(context, R.anim.dp_hide_reticle);
        mScaleReticleAnim = AnimationUtils.loadAnimation(context, R.anim.dp_scale_reticle);

        mRelocalizationLayout = mMainScreenLayout.findViewById(R.id.relocalization_layout);
        View closeLayout = mMainScreenLayout.findViewById(R.id.relocalization_close_layout);
        View imageLayout = mMainScreenLayout.findViewById(R.id.relocalization_image_layout);
        mRelocalizationKeyframeParentLayout = mMainScreenLayout.findViewById(R.id.relocalization_keyframe_parent_layout);

        mRelocalizationLayout2 = mMainScreenLayout.findViewById(R.id.relocalization_layout_2);
        mReticleView = mMainScreenLayout.findViewById(R.id.reticle_view);
        closeLayout.setOnClickListener(view -> {
            hideRelocalizationLayout(true, true);
        });

        mRelocalizationGoBackView = mMainScreenLayout.findViewById(R.id.relocalization_go_back_button);
        mRelocalizationStartAgainView = mMainScreenLayout.findViewById(R.id.relocalization_start_again_button);
        mRelocalizationGoBackView.setOnClickListener(view -> {
            hideRelocalizationLayout2ShowReloLayout();
        });
        mRelocalizationStartAgainView.setOnClickListener(view -> {
            hideRelocalizationLayout2(false, true, true);
        });
        imageLayout.setOnClickListener(view -> {
            mReticleView.startAnimation(mScaleReticleAnim);
        });
    }

    /**
     * The animations start on the child views at once. With ensureBouncerHidden the parent becomes
     * visible only 400 ms later. Coming back from step two, that makes step one appear about 800
     * ms after the tap.
     */
    private void presentRelocalizationLayout(Boolean ensureBouncerHidden,
                                             boolean withAnim) {
        mIsRelocalizationUIInProcess = true;

        if (withAnim) {
            mRelocalizationKeyframeParentLayout.startAnimation(mPresentRelocalizationImageAnim);
            mReticleView.startAnimation(mPresentReticleAnim);
        }
        if (ensureBouncerHidden) {
            mRelocalizationLayout.postDelayed(() -> {
                mRelocalizationLayout.setVisibility(View.VISIBLE);
            }, 400);
        } else {
            mRelocalizationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the button animations and turns off annotation rendering at once. The layout is shown
     * and the atom told 400 ms later, and that last part is skipped if the atom was cleared in the
     * meantime.
     */
    private void presentRelocalizationLayout2() {
        if (runtimeServices == null) {
            return;
        }
        mRelocalizationGoBackView.startAnimation(mPresentNotificationAnim);
        mRelocalizationStartAgainView.startAnimation(mPresentNotificationAnim);

        runtimeServices.getAnnotationsService().toggleAnnotationRendering(false);

        mRelocalizationLayout2.postDelayed(() -> {
            if (mAtom == null) {
                return;
            }
            mAtom.setRelocalizationButtonsVisibility(true);
            mRelocalizationLayout2.setVisibility(View.VISIBLE);
            mAtom.notifyRelocalizationActionVisibility(true);
        }, 400);
    }

    /**
     * After this, the delayed tasks and the button callbacks skip their calls to the atom.
     */
    public void deinitialize() {
        runtimeServices = null;
        mAtom = null;
    }

    @Override
    public boolean initialize() {
        // requireView, requireContext and requireActivity throw IllegalStateException if the
        // fragment has no view or is detached. Because runtimeServices is used directly, this must
        // not run after deinitialize().
        Fragment rootComponent = runtimeServices.getPlatform2DUIService()
                .getPlatform2DUIRootComponent();
        ViewGroup atomViewsBase = rootComponent.requireView()
                .findViewById(R.id.dalton_player_fragment_atom_2d_uis);
        context = rootComponent.requireContext();
        activity = rootComponent.requireActivity();
        // Inflating against atomViewsBase without attaching gives the guide layout parameters for
        // that container. The addView call below then attaches it exactly once.
        mMainScreenLayout = (ViewGroup) rootComponent.getLayoutInflater().inflate(
                R.layout.dp_environment_tracking_guide,
                atomViewsBase,
                false);

        atomViewsBase.addView(mMainScreenLayout);

        mTimeoutViewController = new EnvironmentTrackingTimeoutViewController(
                mMainScreenLayout.findViewById(R.id.env_tracking_timeout_layout),
                mTimeoutButtonCallbacks);

        // USER_GUIDANCE_LAYOUT
        mSlamInitGuidanceViewController = new SlamInitGuidanceViewController(
                context,
                mMainScreenLayout.findViewById(R.id.user_guidance_layout),
                mAtom.getDefaultGuidanceUx(),
                // pauses SLAM initialization
                () -> {
                    // The guidance controller calls this to pause SLAM initialization. It does
                    // nothing once the atom is cleared.
                    AtomWithEnvironmentTracking atom = getAtom();
                    if (atom != null) {
                        atom.pauseSLAMInitialization();
                    }
                },
                // reports whether SLAM is well initialized
                () -> {
                    // Reports false once the atom is cleared, as well as when SLAM is not well
                    // initialized.
                    AtomWithEnvironmentTracking atom = getAtom();
                    if (atom != null) {
                        if (atom.isSlamWellInitialized()) {
                            return true;
                        }
                    }
                    return false;
                });

        mPresentNotificationAnim = AnimationUtils.loadAnimation(context, R.anim.dp_notification_present_anim);
        mDismissNotificationAnim = AnimationUtils.loadAnimation(context, R.anim.dp_notification_hide_anim);

        initRelocalizationGuide();

        return true;
    }

    @Override
    public void openSkipSLAMInitDialog() {
        // The guide is hidden before the dialog appears, and the negative button shows it again.
        setSLAMGuideViewVisibility(false, true);
        // Unlike the other overrides, this method does not post to the UI thread, so the dialog is
        // built and shown on the caller's thread. Because setCancelable(false) is set, the dialog
        // cannot be dismissed with back or an outside tap, so the user has to pick a button.
        AlertDialog.Builder builder =new AlertDialog.Builder(context, 5)
                .setTitle("Sorry that didn't work out!")
                .setMessage("There may not be enough features or textures here for Live Annotations. Do you want to use Image Annotations, or try again?")
                .setCancelable(false)
                .setPositiveButton("Use Image Annotations", (dialog, which) -> {
                    AtomWithEnvironmentTracking atom = getAtom();
                    if (atom != null) {
                        atom.giveUpSLAMInitialization();
                    }
                })
                .setNegativeButton("Let's Try Again", (dialog, which) -> {
                    setSLAMGuideViewVisibility(true, true);
                    AtomWithEnvironmentTracking atom = getAtom();
                    if (atom != null) {
                        atom.resetAndResumeSLAMInitialization();
                    }
                });
        mAtom.notifySkipDialogDisplayed();
        builder.show();
    }

    @Override
    public void setEnvironmentTrackingViewVisibility(boolean visible) {
        // runOnUiThread runs the change directly when already on the UI thread and posts it
        // otherwise. GONE also removes the guide from layout.
        activity.runOnUiThread(() -> mMainScreenLayout.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    @Override
    public void setRelocalizationGuideVisibility(boolean visible,
                                                 boolean withAnim) {
        // Showing requires a usable image. Without one, nothing appears and the in-process flag is
        // untouched. Hiding checks step one before step two. Step two is hidden with INVISIBLE,
        // which is never equal to VISIBLE, so a second hide request finds neither step and does
        // nothing.
        activity.runOnUiThread(() -> {
            if (visible) {
                Drawable relocalizationImage = getRelocalizationImage();
                if (relocalizationImage != null) {
                    ImageView relocalizationImageView = mMainScreenLayout.findViewById(R.id.relocalization_keyframe_image);
                    relocalizationImageView.setImageDrawable(relocalizationImage);
                    presentRelocalizationLayout(false, withAnim);
                }
            } else {
                if (mRelocalizationLayout.getVisibility() == View.VISIBLE) {
                    hideRelocalizationLayout(false, withAnim);
                } else if (mRelocalizationLayout2.getVisibility() == View.VISIBLE) {
                    hideRelocalizationLayout2(false, false, withAnim);
                }
            }
        });
    }

    @Override
    public void setSLAMGuideViewVisibility(boolean visible, boolean animated) {
        activity.runOnUiThread(
                () -> mSlamInitGuidanceViewController.setSLAMGuideViewVisibility(visible, animated));
    }

    @Override
    public void showSLAMTimeoutScreen() {
        activity.runOnUiThread(() -> {
            // setSLAMGuideViewVisibility posts again through runOnUiThread. Since this already
            // runs on the UI thread, that call executes immediately, right after the timeout view
            // starts animating in.
            mTimeoutViewController.animateVisibility(true);
            setSLAMGuideViewVisibility(false, true);
        });
    }

    public boolean stop() {
        // After removal getParent() returns null, so calling stop twice only skips the removal. It
        // returns true on every call.
        ViewParent parent = mMainScreenLayout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mMainScreenLayout);
        }
        return true;
    }
}
