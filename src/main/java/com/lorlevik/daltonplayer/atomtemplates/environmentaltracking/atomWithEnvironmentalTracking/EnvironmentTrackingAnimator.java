package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentalTracking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

public class EnvironmentTrackingAnimator {
   public static String LOG_TAG = EnvironmentTrackingAnimator.class.getSimpleName();

   /** Animate view visibility by fading alpha. No-op if view already in the correct visibility
    * state. */
   public static void animateFade(final View viewToAnimate, boolean toVisible) {
      if (toVisible && viewToAnimate.getVisibility() != View.VISIBLE) {
         // Animate fading in
         viewToAnimate.setAlpha(0);
         // Zero alpha first so the view never flashes fully opaque before the fade.
         viewToAnimate.setVisibility(View.VISIBLE);
         // setListener replaces the view animator's persisting listener, so this drops a fade-out
         // listener that would otherwise set GONE later.
         viewToAnimate.animate().alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               // Nothing to do
            }
         });
      }
      else if (!toVisible && viewToAnimate.getVisibility() == View.VISIBLE) {
         // Animate fading out
         viewToAnimate.setAlpha(1);
         viewToAnimate.setVisibility(View.VISIBLE);
         viewToAnimate.animate().alpha(0).setDuration(300).setListener(new
                AnimatorListenerAdapter() {
                   @Override
                   public void onAnimationEnd(Animator animation) {
                      viewToAnimate.setVisibility(View.GONE);
                   }
                });
      }
      else {
         // Also reached when showing during a fade-out, since visibility stays VISIBLE until that
         // fade ends; fade back in and drop the listener that would set GONE.
         if (toVisible) {
            viewToAnimate.animate().setListener(null).alpha(1).setDuration(300);
         }
         Log.w(LOG_TAG, "Attempted to animate view to it's current state");
      }
   }
}
