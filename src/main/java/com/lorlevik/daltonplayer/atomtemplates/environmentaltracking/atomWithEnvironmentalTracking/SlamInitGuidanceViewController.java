package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentalTracking;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lorlevik.daltonplayer.R;

import androidx.core.content.ContextCompat;

/**
 * View controller that handles the guidance animation/user instruction for SLAM initialization.
 * Presents a looping guidance animation while requested.
 * When the guidance is hidden after SLAM is well initialized, the drawing assist animation is
 * played once instead (only the first time), after which the view is hidden and the skip button
 * is shown again.
 */
public class SlamInitGuidanceViewController {
   private static final String LOG_TAG = SlamInitGuidanceViewController.class.getSimpleName();
   private final GuidanceStateProvider mGuidanceStateProvider;

   /** Interface for retrieving guidance state. */
   public interface GuidanceStateProvider {
      boolean isSlamWellInitialized();
   }

   private final View mGuidanceLayout;
   private final ImageView mGuidanceAnimation;
   private final Animation mGuidanceFadeOutAnimation;
   private final Context mContext;
   private final ImageButton mSkipSlamInit;
   private final String mDefaultGuidanceUx;
   /**
    * Set only when a draw-assist run completes, so hiding repeats the draw-assist until one run
    * finishes.
    */
   private boolean mDidShowDrawAssistAnimation = false;
   /**
    * Read when the fade-out ends, to keep a drawable running if the guide was requested again
    * meanwhile.
    */
   private boolean mLastRequestedShowSLAMGuide = false;

   public SlamInitGuidanceViewController(Context context, View guidanceLayout,
                                         String defaultGuidanceUx,
                                         SlamInitGuidanceSkipSlamOnClick skipButtonOnCLick,
                                         GuidanceStateProvider stateProvider) {
      mGuidanceStateProvider = stateProvider;
      mDefaultGuidanceUx = defaultGuidanceUx;
      mContext = context;
      mGuidanceLayout = guidanceLayout;
      mGuidanceAnimation =
            (ImageView) mGuidanceLayout.findViewById(R.id.user_guidance_animation_v2);
      mGuidanceAnimation.setImageDrawable(ContextCompat.getDrawable(context, getSlamInitUxResource(defaultGuidanceUx)));

      mGuidanceFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.dp_fade_out);

      mSkipSlamInit = (ImageButton) mGuidanceLayout.findViewById(R.id.user_guidance_skip_slam_init);

      mSkipSlamInit.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            skipButtonOnCLick.onClick();
         }
      });

      mGuidanceFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationStart(Animation animation) {
            // Left blank
         }

         @Override
         public void onAnimationEnd(Animation animation) {
            if (!mLastRequestedShowSLAMGuide) {
               // Remove the registered callbacks and stop the guidance drawable
               getAnimatedGuidanceDrawable().clearAnimationCallbacks();
               // Callbacks were cleared first: stopping ends the drawable, and the looping
               // callback would restart it.
               getAnimatedGuidanceDrawable().stop();
            }
         }

         @Override
         public void onAnimationRepeat(Animation animation) {
            // Left blank
         }
      });
   }

   /**
    * Both guidance resources must load as AnimatedVectorDrawable, or this cast throws.
    */
   private AnimatedVectorDrawable getAnimatedGuidanceDrawable() {
      return (AnimatedVectorDrawable) mGuidanceAnimation.getDrawable();
   }

   /**
    * Looks up the drawable resource for the given experience type. Defaults to the orbit_2
    * version if the requested type cannot be found.
    */
   private int getSlamInitUxResource(String requestedGuidanceUxType) {
      // Exact, case-sensitive match; a null name throws here.
      if (requestedGuidanceUxType.equals("orbit_2")) {
         return R.drawable.dp_slam_init_ui_orbit_2;
      }
      if (requestedGuidanceUxType.equals("draw_assist_1")) {
         return R.drawable.dp_slam_draw_assist_1;
      }
      Log.e(LOG_TAG, "Unknown SLAM init UX Guidance Experience requested: " +
            requestedGuidanceUxType);
      return R.drawable.dp_slam_init_ui_orbit_2;
   }

   /**
    * Hides the guidance/skip SLAM ui.
    *
    * @param playHideAnimation whether the hiding should be animated, or done instantly.
    */
   private void hideSLAMGuide(boolean playHideAnimation) {
      if (playHideAnimation) {
         // The fade starts before GONE so the parent keeps drawing the view while it disappears;
         // the other way round, it would vanish at once.
         mGuidanceLayout.startAnimation(mGuidanceFadeOutAnimation);
      }
      mGuidanceLayout.setVisibility(View.GONE);
   }

   private void showDrawingAssistAnimation() {
      getAnimatedGuidanceDrawable().clearAnimationCallbacks();
      // Stop the loop; its restarting callback is cleared first so stopping cannot start it again.
      getAnimatedGuidanceDrawable().stop();
      mGuidanceAnimation.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.dp_slam_draw_assist_1));
      mGuidanceLayout.setVisibility(View.VISIBLE);
      // The skip button is hidden for the draw-assist run and shown again when it ends.
      mSkipSlamInit.setVisibility(View.GONE);

      getAnimatedGuidanceDrawable().registerAnimationCallback(new Animatable2.AnimationCallback() {
         @Override
         public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            AnimatedVectorDrawable animDrawable = (AnimatedVectorDrawable) drawable;
            // Cleared so this one-shot callback never fires a second time.
            animDrawable.clearAnimationCallbacks();

            // Don't play animation when done -- just go away instantly
            mGuidanceLayout.setVisibility(View.GONE);

            mDidShowDrawAssistAnimation = true;
            mSkipSlamInit.setVisibility(View.VISIBLE);
         }
      });
      getAnimatedGuidanceDrawable().start();
   }

   private void showSLAMGuide() {
      // The following ensures the animation is started from the beginning
      mGuidanceLayout.setVisibility(View.VISIBLE);
      mGuidanceLayout.clearAnimation();
      // A freshly loaded drawable starts at its first frame and carries no callbacks from the
      // previous one.
      mGuidanceAnimation.setImageDrawable(ContextCompat.getDrawable(mContext, getSlamInitUxResource(mDefaultGuidanceUx)));

      // Restarts on every end, looping until its callbacks are cleared.
      getAnimatedGuidanceDrawable().registerAnimationCallback(new Animatable2.AnimationCallback() {
         @Override
         public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            AnimatedVectorDrawable animation = (AnimatedVectorDrawable) drawable;
            animation.start();
         }
      });
      getAnimatedGuidanceDrawable().start();
   }

   /**
    * Show/hide guidance ui for SLAM init. The Skip SLAM button is enabled only while the guidance
    * is requested. The guidance can be removed with an animation if specified.
    *
    * @param show                 must be true for the guidance to appear.
    * @param playHideAnimationIfNecessary whether hiding should be animated.
    */
   public void setSLAMGuideViewVisibility(boolean show, boolean playHideAnimationIfNecessary) {
      // Recorded before showing, so a fade-out ending after this call sees the new request and
      // leaves the new drawable running.
      mLastRequestedShowSLAMGuide = show;
      Log.i(LOG_TAG, "setSLAMGuideViewVisibility show = " + show);
      mSkipSlamInit.setEnabled(show);
      if (show) {
         showSLAMGuide();
         mSkipSlamInit.setVisibility(View.VISIBLE);
      }
      else {
         // The draw-assist replaces the plain hide only while no run has completed and SLAM
         // reports well initialized; this branch ignores playHideAnimationIfNecessary.
         if (!mDidShowDrawAssistAnimation && mGuidanceStateProvider.isSlamWellInitialized()) {
            Log.i(LOG_TAG, "setSLAMGuideViewVisibility show = false; show drawing hand");
            showDrawingAssistAnimation();
         }
         else {
            hideSLAMGuide(playHideAnimationIfNecessary);
         }
      }
   }

   /** Callback supplied at construction, invoked whenever the user taps the skip button. */
   public interface SlamInitGuidanceSkipSlamOnClick {
      void onClick();
   }
}
