/*
 * Drives a drawer that is the given view group itself. Its send and cancel buttons call the
 * supplied callbacks, and the drawer starts pushed down by its own height. animateDrawer slides it
 * between that offset and zero and returns the animation's future.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.viewLogic.DrawerAnimatorUtility;

import java9.util.concurrent.CompletableFuture;

/**
 * Controller class for the image asset annotation view of the {@link ImageAssetBrowser} Atom.
 */
public class ImageAssetAnnotationViewController {

    public ImageAssetAnnotationViewController(@NonNull ViewGroup parentViewGroup,
                                              @NonNull Runnable onSendCallback,
                                              @NonNull Runnable onCancelCallback) {
        mParentViewGroup = parentViewGroup;
        mParentViewGroup.findViewById(R.id.sfa_send).setOnClickListener(v -> onSendCallback.run());
        mParentViewGroup.findViewById(R.id.sfa_cancel).setOnClickListener(v -> onCancelCallback.run());

        Context context = mParentViewGroup.getContext();
        // The dimension is converted to whole pixels and serves as both the drawer's height and
        // its hidden offset.
        mDrawerHeight =
                context.getResources().getDimensionPixelSize(R.dimen.dp_image_asset_annotation_drawer_height);
        // Hides the drawer
        parentViewGroup.setTranslationY(mDrawerHeight);
    }

    public CompletableFuture<Void> animateDrawer(boolean show) {
        // For example, with a 300 px height, show targets translationY 0 and hide targets 300.
        return DrawerAnimatorUtility.animateView(mParentViewGroup, show ? 0 : mDrawerHeight, !show);
    }

    public void setSendButtonEnabled(boolean enabled) {
        // Looks the button up on each call rather than keeping a reference to it.
        mParentViewGroup.findViewById(R.id.sfa_send).setEnabled(enabled);
    }

    private static final String LOG_TAG = ImageAssetAnnotationViewController.class.getSimpleName();
    private final int mDrawerHeight;
    private final ViewGroup mParentViewGroup;
}
