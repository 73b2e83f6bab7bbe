/*
 * Loads images from URI strings into ImageViews and ties a progress view to each load's future.
 * Most loads go through one DPImageManager built in the constructor; the bitmap-callback path
 * instead fetches the Bitmap directly on the async executor and then draws it on the main
 * executor. Every load shares the single CancellationToken and header provider given at
 * construction, so they all live under the same token.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lorlevik.daltonplayer.DPImageManager;
import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;

import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;

import java9.util.function.Consumer;

public class ImageAssetDisplayHandler {
    //-----------------------------------------------------------------------------------------------------Member Variables
    private final String LOG_TAG = ImageAssetDisplayHandler.class.getSimpleName();
    private final CancellationToken mCancellationToken;
    private final Activity mActivity;
    private final HttpHeaderProvider.Intf mHeaderProvider;
    private final Executor mMainExecutor;
    private final Executor mAsyncExecutor;
    private final DPImageManager mDPImageManager;

    //---------------------------------------------------------------------------------------------------------Constructors
    public ImageAssetDisplayHandler(@NonNull Activity activity, @NonNull CancellationToken cancellationToken, @NonNull Executor mainExecutor,
                                    @NonNull Executor asyncExecutor, @NonNull HttpHeaderProvider.Intf headerProvider) {
        this.mActivity = activity;
        this.mCancellationToken = cancellationToken;
        this.mHeaderProvider = headerProvider;
        this.mMainExecutor = mainExecutor;
        this.mAsyncExecutor = asyncExecutor;
        // Built once per handler, so every setImage call below uses the same manager, async
        // executor and header provider.
        this.mDPImageManager = new DPImageManager(activity, true, asyncExecutor, headerProvider, false, null, null);
    }

    //----------------------------------------------------------------------------------------------------------Public Methods
    public void cancelCurrentLoadOperation(ImageView imageView) {
        // Sets a null URI on the view through the same manager and token that setImageUriToView
        // uses; the adapter calls this when a holder is recycled.
        mDPImageManager.setImage(imageView, null, Integer.MAX_VALUE, Integer.MAX_VALUE, false, mCancellationToken);
    }

    public void setImageUriToView(@NonNull String uri, @NonNull ImageView imageView, @NonNull View progressView) {
        // Integer.MAX_VALUE for both sides is what gets passed when the caller gives no target
        // size, the same values the bitmap callback path uses.
        setImageUriToView(uri, imageView, progressView, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void setImageUriToView(@NonNull String uri, @NonNull ImageView imageView, @NonNull View progressView, int width, int height) {
        CompletableFuture<Void> future = mDPImageManager.setImage(imageView, uri, width, height, false, mCancellationToken);
        // The progress view follows the future returned by setImage, so it tracks that one load.
        DPUtilities.showProgressView(mActivity, progressView, future);
    }

    @SuppressWarnings("UnusedReturnValue")
    public CompletableFuture<Void> setImageUriToViewWithBitmapCallback(
        @NonNull String uri,
        @NonNull ImageView imageView,
        @NonNull View progressView,
        @NonNull Consumer<Bitmap> bitmapConsumer) {
        // Fetches on mAsyncExecutor rather than through mDPImageManager, so the caller receives
        // the Bitmap itself; asSupplier adapts the lambda for supplyAsync.
        final CompletableFuture<Bitmap> future = CompletableFuture.supplyAsync(DPUtilities.asSupplier(() -> {
            return DPUtilities.getBitmap(
                mActivity,
                Uri.parse(uri),
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                false,
                mHeaderProvider,
                mCancellationToken,
                DPUtilities::setForceRefresh);
        }), mAsyncExecutor);

        // The future returned by exceptionally is discarded, so this handler only logs.
        // renderFuture is chained on the original future, so a failed fetch still completes
        // renderFuture exceptionally and the consumer is never called.
        future.exceptionally(e -> {
            Log.e(LOG_TAG, "Unable to load bitmap at: " + uri);
            e.printStackTrace();
            return null;
        });

        // Runs on mMainExecutor, so setImageBitmap and the consumer both run there, and only after
        // the fetch succeeds.
        final CompletableFuture<Void> renderFuture = future.thenAcceptAsync(bitmap -> {
            imageView.setImageBitmap(bitmap);
            bitmapConsumer.accept(bitmap);
        }, mMainExecutor);

        // Tied to renderFuture rather than to future, so the progress view covers both the fetch
        // and the display step.
        DPUtilities.showProgressView(mActivity, progressView, renderFuture);

        return renderFuture;
    }
}
