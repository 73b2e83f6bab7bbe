package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentalTracking;

import android.view.View;
import android.widget.Button;

import com.lorlevik.daltonplayer.R;

/**
 * View controller for a screen shown when environment tracking has timed out, providing options
 * to continue with image annotations, or to try again.
 */
public class EnvironmentTrackingTimeoutViewController {

   private final View mTimeoutView;

   public interface TimeoutButtonCallbacks {

      void onTimeoutTryAgain();

      void onTimeoutUseSFA();
   }

   /**
    * Both buttons must exist in the given view or wiring them throws. Each tap calls the callback
    * again; nothing debounces.
    */
   public EnvironmentTrackingTimeoutViewController(View view, TimeoutButtonCallbacks callback) {
      mTimeoutView = view;

      Button useSFAButton = mTimeoutView.findViewById(R.id.timeout_use_image_annotations);
      useSFAButton.setOnClickListener((v) -> callback.onTimeoutUseSFA());

      Button tryAgainButton = mTimeoutView.findViewById(R.id.timeout_try_again);
      tryAgainButton.setOnClickListener((v) -> callback.onTimeoutTryAgain());
   }

   /**
    * Animates the visibility of the view associated with this controller.
    *
    * @param show Defines if the view should be shown or hidden
    */
   public void animateVisibility(boolean show) {
      // No-op with a warning when the view is already in the requested state.
      EnvironmentTrackingAnimator.animateFade(mTimeoutView, show);
   }
}
