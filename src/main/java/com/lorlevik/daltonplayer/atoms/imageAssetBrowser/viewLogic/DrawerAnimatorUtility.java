/*
 * Slides a view vertically to a target translationY over 333 ms and exposes the end of the
 * animation as a future, so callers can chain work after the slide. The view is made visible when
 * the animation starts and can be hidden when it ends.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.viewLogic;

import android.view.View;

import java9.util.concurrent.CompletableFuture;

@SuppressWarnings("WeakerAccess")
public class DrawerAnimatorUtility
{
    //------------------------------------------------------------------------------------------------------------Defines
    private static final long ANIMATION_DURATION_MILLIS = 333;

    //--------------------------------------------------------------------------------------------------------Public Methods

    public static CompletableFuture<Void> animateView(View view, float translationY, boolean setInvisibleOnCompletion) {
        // Completed with null only from the end action below; nothing else completes it.
        CompletableFuture<Void> animationFuture = new CompletableFuture<>();
        view.animate()
            .translationY(translationY)
            .setDuration(ANIMATION_DURATION_MILLIS)
            .withStartAction(() -> view.setVisibility(View.VISIBLE))
            .withEndAction(()->{
                // Hides the view only after it reaches its target, so it stays visible for the
                // whole slide.
                if(setInvisibleOnCompletion)
                    view.setVisibility(View.INVISIBLE);
                animationFuture.complete(null);
            })
            .start();
        return animationFuture;
    }
}
