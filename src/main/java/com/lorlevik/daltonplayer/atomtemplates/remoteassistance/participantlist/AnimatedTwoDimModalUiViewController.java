/*
 * Slides a modal view up from the bottom of a host container and back down, tracking a four-state
 * machine held in LiveData. setVisibility records the requested state under mAnimationLock and
 * calls animateScreen, which waits until a layout listener has captured the container height, then
 * starts, reverses or turns around one ObjectAnimator on translationY. The shared listener makes
 * the modal visible when a slide starts and, on end or cancel, hides it after a dismissal,
 * publishes DISMISSED or SHOWN, then runs the onAnimationEndSideEffect hook. Shows are not
 * animated while the atom is inactive, but dismissals still are.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.lorlevik.daltonplayer.R;

import java9.util.function.Supplier;

/**
 * Subclass of TwoDimModalUiViewController that provides an upward and downward animation
 * from the bottom of the view to its designated display area.
 * Provides a close button by (optionally) taking a buttonId parameter.
 */
public class AnimatedTwoDimModalUiViewController extends TwoDimModalUiViewController {
   private final String LOG_TAG = AnimatedTwoDimModalUiViewController.class.getSimpleName();
   /**
    * Slide distance; stays zero until the layout listener reads the container height, and
    * animateScreen does nothing while it is zero.
    */
   private int mMainScreenLayoutHeight;
   /**
    * The slide in flight, or null; onAnimationEnd compares against it so a second end or cancel
    * callback for the same animator changes nothing.
    */
   private ObjectAnimator mRunningAnimator;
   /**
    * True while mRunningAnimator is playing backward, from 0 down to the container height, which
    * is how a dismissal runs.
    */
   private boolean mRunningAnimatorReversed;
   protected final Object mAnimationLock = new Object();

   /**
    * Starts DISMISSED; setVisibility moves it to REQUESTED_SHOW or REQUESTED_DISMISS, and it
    * becomes SHOWN or DISMISSED only when a slide ends.
    */
   protected final MutableLiveData<ParticipantInSessionListViewController.AnimationState> mCurrentAnimationStateLiveData =
         new MutableLiveData<>(ParticipantInSessionListViewController.AnimationState.DISMISSED);

   private final Animator.AnimatorListener mListener = new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
         // Runs for both directions, so the view is visible for a dismissal slide as well as a
         // show.
         AnimatedTwoDimModalUiViewController.super.setVisibility(true);
      }

      @Override
      public void onAnimationEnd(Animator animation) {

      }

      @Override
      public void onAnimationCancel(Animator animation) {
         // A cancel is finished as if the slide ended in the direction of the pending request,
         // e.g. cancelling while REQUESTED_DISMISS hides the view and publishes DISMISSED; in
         // SHOWN or DISMISSED it only logs.
         boolean isReverse;
         synchronized (mAnimationLock) {
            if (mCurrentAnimationStateLiveData.getValue() ==
                  ParticipantInSessionListViewController.AnimationState.REQUESTED_DISMISS) {
               isReverse = true;
            }
            else if (mCurrentAnimationStateLiveData.getValue() ==
                  ParticipantInSessionListViewController.AnimationState.REQUESTED_SHOW) {
               isReverse = false;
            }
            else {
               Log.e(LOG_TAG, "Animation got cancelled on invalid state: " +
                     mCurrentAnimationStateLiveData);
               return;
            }
         }
         // Called outside the lock because onAnimationEnd takes the lock itself.
         onAnimationEnd(animation, isReverse);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

      // isReverse is true when the animator was played with reverse(), including a show that
      // animateScreen turned around into a dismissal.
      @Override
      public void onAnimationEnd(Animator animation, boolean isReverse) {
         synchronized (mAnimationLock) {
            if (animation != mRunningAnimator) {
               return; // Already finished, e.g. through the cancel callback
            }
            mRunningAnimator = null;
            if (isReverse) {
               AnimatedTwoDimModalUiViewController.super.setVisibility(false);
            }

            // Only here do the requested states become settled states.
            mCurrentAnimationStateLiveData.setValue(isReverse ?
                  ParticipantInSessionListViewController.AnimationState.DISMISSED :
                  ParticipantInSessionListViewController.AnimationState.SHOWN);
         }
         // Runs after the state is published and outside the lock, so overrides see the final
         // state.
         onAnimationEndSideEffect();
      }
   };

   /**
    * Hook for subclasses, called after every finished or cancelled slide; empty by default.
    */
   protected void onAnimationEndSideEffect() {
   }

   /**
    * View.findViewById returns null for -1, so with this default no close listener is set.
    */
   private static final int DEFAULT_CLOSE_BUTTON_ID = -1;

   public AnimatedTwoDimModalUiViewController(Fragment parentFragment, int modalId,
                                              Supplier<Boolean> isAtomActive) {
      this(parentFragment, modalId, DEFAULT_CLOSE_BUTTON_ID, isAtomActive);
   }

   private Supplier<Boolean> isAtomActive;

   /**
    * Constructor. Will call animateScreen once the backing screen layout height is known.
    * @param parentFragment       Fragment to which this modal belongs
    * @param modalId              Modal LayoutResource ID
    * @param closeButtonId        Button ID for closing the modal. Ignored if -1
    * @param isAtomActive         Supplies whether the owning atom is active
    */
   public AnimatedTwoDimModalUiViewController(Fragment parentFragment, int modalId,
                                              int closeButtonId, Supplier<Boolean> isAtomActive) {
      super((ViewGroup) parentFragment.requireView().findViewById(R.id.dalton_player_fragment_atom_2d_modal_ui), modalId);
      this.isAtomActive = isAtomActive;

      View closeButtonView = mModalView.findViewById(closeButtonId);

      if (closeButtonView != null) {
         closeButtonView.setOnClickListener((view) -> setVisibility(false));
      }

      // Same container handed to the superclass; its height becomes the slide distance.
      final ViewGroup mainScreenLayout =
            (ViewGroup) parentFragment.requireView().findViewById(R.id.dalton_player_fragment_atom_2d_modal_ui);

      final ViewTreeObserver observer = mainScreenLayout.getViewTreeObserver();

      ViewTreeObserver.OnGlobalLayoutListener layoutInitializedListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                  // The listener removes itself after the first layout pass so the height is read
                  // once, then replays any request made before the height was known.
                  synchronized (mAnimationLock) {
                     mMainScreenLayoutHeight = mainScreenLayout.getHeight();
                     observer.removeOnGlobalLayoutListener(this);
                  }
                  parentFragment.requireActivity().runOnUiThread(() -> animateScreen());
               }
            };

      observer.addOnGlobalLayoutListener(layoutInitializedListener);
   }

   /**
    * Releases the isAtomActive reference.
    */
   public void deinitialize() {
      // After this, animateScreen treats the atom as inactive, so only dismissals still animate.
      isAtomActive = null;
   }

   /**
    * Basic implementation of view animation, animating the Y axis translation of the modal view.
    * @see TwoDimModalUiViewController#setVisibility(boolean)
    * @param visible Defines if UI visibility should be shown/true or dismissed/false
    */
   @Override
   public void setVisibility(boolean visible) {
      // Check and update happen under one lock, so repeated requests in one direction collapse;
      // calling setVisibility(true) twice yields a single REQUESTED_SHOW and a single slide.
      synchronized (mAnimationLock) {
         ParticipantInSessionListViewController.AnimationState currentState =
               mCurrentAnimationStateLiveData.getValue();

         if (visible) {
            if (currentState ==
                  ParticipantInSessionListViewController.AnimationState.SHOWN ||
                  currentState ==
                        ParticipantInSessionListViewController.AnimationState.REQUESTED_SHOW) {
               // Already showing, or attempting to show -- request is no-op
               return;
            }
            else {
               mCurrentAnimationStateLiveData.setValue(
                     ParticipantInSessionListViewController.AnimationState.REQUESTED_SHOW);
            }
         }
         else {
            if (currentState ==
                  ParticipantInSessionListViewController.AnimationState.DISMISSED ||
                  currentState ==
                        ParticipantInSessionListViewController.AnimationState.REQUESTED_DISMISS) {
               // Already hidden, or attempting to hide -- request is no-op
               return;
            }
            else {
               mCurrentAnimationStateLiveData.setValue(
                     ParticipantInSessionListViewController.AnimationState.REQUESTED_DISMISS);
            }
         }
      }
      animateScreen();
   }

   /**
    * Turns the pending request into a slide; SHOWN or DISMISSED states return without animating.
    */
   private void animateScreen() {
      int animationsOverVisibility;

      synchronized (mAnimationLock) {
         if (mMainScreenLayoutHeight == 0) {
            return; //Not yet calculated
         }

         if ((isAtomActive == null || !isAtomActive.get()) &&
               mCurrentAnimationStateLiveData.getValue() !=
                     ParticipantInSessionListViewController.AnimationState.REQUESTED_DISMISS) {
            return; //Only a dismissal may animate while the atom is inactive
         }

         switch (mCurrentAnimationStateLiveData.getValue()) {
            case REQUESTED_SHOW:
               animationsOverVisibility = View.VISIBLE;
               break;
            case REQUESTED_DISMISS:
               animationsOverVisibility = View.GONE;
               break;
            default:
               return;
         }

         // A running slide is turned around from its current offset rather than restarted.
         // Example: a show is running (reversed false) and a dismiss arrives; GONE makes the
         // target reversed true, so the flag flips and reverse() sends the view back down.
         if (mRunningAnimator != null && mRunningAnimator.isRunning()) {
            // Turns the running slide around from its current position, unless it already goes
            // the requested way.
            if (mRunningAnimatorReversed != (animationsOverVisibility == View.GONE)) {
               mRunningAnimatorReversed = !mRunningAnimatorReversed;
               mRunningAnimator.reverse();
            }
            // Returns either way, so no second animator is created while one runs.
            return;
         }
      }

      //Animate screen
      ObjectAnimator barslideAnimation = ObjectAnimator.ofFloat(mModalView, "translationY",
            mMainScreenLayoutHeight, 0);

      // The slide runs from the container height to 0; with a height of 1200 the modal starts 1200
      // px below its resting place and rises into view.
      barslideAnimation.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
      barslideAnimation.addListener(mListener);
      synchronized (mAnimationLock) {
         mRunningAnimator = barslideAnimation;
         mRunningAnimatorReversed = animationsOverVisibility == View.GONE;
      }

      // A dismissal plays the same animator backward, from 0 to the height, so its end reaches the
      // listener with isReverse true.
      if (animationsOverVisibility == View.GONE) {
         barslideAnimation.reverse();
      }
      else {
         barslideAnimation.start();
      }
   }
}
