package com.lorlevik.daltonplayer;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;

/**
 * Image manager for displaying thumbnail sized images.
 * <p>
 * The primary method intended for retrieving and binding images to views is the
 * {@link #setImage(ImageView, String, int, int, boolean, CancellationToken)} method. The
 * {@link #setImage(OperationTarget, String, int, int, boolean, CancellationToken)} method (using
 * {@link OperationTarget}s instead of {@link ImageView}s) can be used in cases where reuse of an {@link ImageView}
 * may happen (e.g. reused recycler view items).
 * <p>
 * The bitmap cache has a default size equal to the smaller of a quarter of the VM's maximum memory and 196MB.
 * The max cache size can be adjusted via {@link #setMaxBitmapCacheSize(int)}. The cache is trimmed or cleared
 * on memory trim events.
 */
public final class DPImageManager {

    private static final String LOG_TAG = DPImageManager.class.getSimpleName();

    private static ComponentCallbacks2 componentCallbacks;

    private static BitmapCache bitmapCache = new BitmapCache();

    private final Activity activity;
    private final Executor asyncIoExecutor;
    private final HttpHeaderProvider.Intf httpHeaderProvider;
    private final boolean useInMemoryCache;
    private final boolean handleExifRotation;
    private final LocalBitmapSource localBitmapSource;
    private final LocalBitmapConsumer localBitmapConsumer;

    /**
     * Creates a <code>DPImageManager</code> with the specified parameters.
     *
     * @param activity          the activity in which to run
     * @param useInMemoryCache  whether to use an in-memory cache. If the in-memory cache is used (and a cache hit
     *                          occurs), loading is skipped unless
     *                          {@link #setImage(ImageView, String, int, int, boolean, CancellationToken)} is called
     *                          with a <code>true</code> value for <i>forceRefresh</i>.
     * @param asyncIoExecutor   {@link Executor} to asynchronously load images
     * @param httpHeaderProvider an optional {@link HttpHeaderProvider.Intf} for adding HTTP request headers
     *                           when an image load request is performed
     */
    public DPImageManager(Activity activity, boolean useInMemoryCache,
                          Executor asyncIoExecutor, HttpHeaderProvider.Intf httpHeaderProvider) {
        this(activity, useInMemoryCache, asyncIoExecutor, httpHeaderProvider, true,null, null);
    }

    /**
     * Creates a <code>DPImageManager</code> with the specified parameters.
     *
     * @param activity              the activity in which to run
     * @param useInMemoryCache      whether to use an in-memory cache. If the in-memory cache is used (and a cache hit
     *                              occurs), loading is skipped unless
     *                              {@link #setImage(ImageView, String, int, int, boolean, CancellationToken)} is
     *                              called with a <code>true</code> value for <i>forceRefresh</i>.
     * @param asyncIoExecutor       {@link Executor} to asynchronously load images
     * @param httpHeaderProvider    an optional {@link HttpHeaderProvider.Intf} for adding HTTP request headers
     *                              when an image load request is performed
     * @param handleExifRotation    whether to handle the rotation indicated by embedded EXIF data
     * @param localBitmapSource     an optional {@link LocalBitmapSource} for providing bitmaps
     * @param localBitmapConsumer   an optional {@link LocalBitmapConsumer} for consuming loaded bitmaps
     */
    public DPImageManager(Activity activity, boolean useInMemoryCache,
                          Executor asyncIoExecutor, HttpHeaderProvider.Intf httpHeaderProvider,
                          boolean handleExifRotation, LocalBitmapSource localBitmapSource,
                          LocalBitmapConsumer localBitmapConsumer) {
        this.activity = activity;
        this.useInMemoryCache = useInMemoryCache;
        this.asyncIoExecutor = asyncIoExecutor;
        this.httpHeaderProvider = httpHeaderProvider;
        this.handleExifRotation = handleExifRotation;
        this.localBitmapSource = localBitmapSource;
        this.localBitmapConsumer = localBitmapConsumer;
        initializeComponentCallbacks(activity);
    }

    /**
     * Gets the URI associated with the most recently requested image for the specified {@link View}.
     *
     * @param view the {@link View}
     * @return the associated URI or <code>null</code> if none
     */
    public static String getImageUriFromTag(View view) {
        ViewTag viewTag = getViewTag(view);
        return viewTag != null ? viewTag.imageUri : null;
    }

    /**
     * Gets the <i>dp_image_manager_view_tag</i> <b>view tag</b> for the specified {@link View}. If the
     * tag doesn't already exist, a new instance is created and added.
     *
     * @param view the {@link View} for which to get or add the tag
     * @return the existing or new {@link ViewTag}
     */
    private static ViewTag getOrAddViewTag(View view) {
        Object tag = view.getTag(R.id.dp_image_manager_view_tag);
        if (tag instanceof ViewTag) {
            return (ViewTag) tag;
        }
        ViewTag viewTag = new ViewTag();
        view.setTag(R.id.dp_image_manager_view_tag, viewTag);
        return viewTag;
    }

    /**
     * Gets the <i>dp_image_manager_view_tag</i> <b>view tag</b> for the specified {@link View}.
     *
     * @param view the {@link View}
     * @return the {@link ViewTag} or <code>null</code> if it doesn't already exist
     */
    private static ViewTag getViewTag(View view) {
        Object tag = view.getTag(R.id.dp_image_manager_view_tag);
        return tag instanceof ViewTag ? (ViewTag) tag : null;
    }

    /**
     * Initializes the component callbacks if they haven't been initialized yet.
     *
     * @param context the context whose application context receives the callbacks
     */
    private static void initializeComponentCallbacks(Context context) {
        // The callback is registered once per process, on the application context rather than the
        // activity. Later instances reuse it, and all of them share the one static cache.
        if (componentCallbacks == null) {
            Context appContext = context.getApplicationContext();
            componentCallbacks = new ComponentCallbacks2() {

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // not needed in this case
                }

                @Override
                public void onLowMemory() {
                    // not needed in this case
                }

                @Override
                public void onTrimMemory(int level) {
                    DPImageManager.onTrimMemory(level);
                }
            };
            appContext.registerComponentCallbacks(componentCallbacks);
        }
    }

    /**
     * Called on {@link #componentCallbacks} {@link ComponentCallbacks2#onTrimMemory(int)} events.
     * <p>
     * If the memory trim level is {@link ComponentCallbacks2#TRIM_MEMORY_MODERATE} or more severe, all bitmaps
     * are evicted from {@link #bitmapCache}. Otherwise, depending on the level, the size of {@link #bitmapCache}
     * may be trimmed based on its current and maximum size.
     *
     * @param level the memory trim level
     */
    private static void onTrimMemory(int level) {
        // The checks run from the most severe level down, so each branch covers one range of
        // levels. Example with maxSize 120MB and currSize 90MB: RUNNING_MODERATE gives
        // max(60,60)=60, RUNNING_LOW gives max(45,40)=45, RUNNING_CRITICAL gives min(45,40)=40,
        // and BACKGROUND gives 45.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            Log.d(LOG_TAG, "Clearing bitmap cache due to low memory");
            bitmapCache.evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
            final int maxSize = bitmapCache.maxSize();
            final int currSize = bitmapCache.size();
            final int newSize;
            final String levelName;

            if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                levelName = "TRIM_MEMORY_BACKGROUND";
                newSize = currSize / 2;
            } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                levelName = "TRIM_MEMORY_UI_HIDDEN";
                newSize = Math.max(currSize / 2, maxSize / 3);
            } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                levelName = "TRIM_MEMORY_RUNNING_CRITICAL";
                newSize = Math.min(currSize / 2, maxSize / 3);
            } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                levelName = "TRIM_MEMORY_RUNNING_LOW";
                newSize = Math.max(currSize / 2, maxSize / 3);
            } else {
                levelName = "TRIM_MEMORY_RUNNING_MODERATE";
                newSize = Math.max(currSize * 2 / 3, maxSize / 2);
            }

            // The cache is trimmed only when the computed size is below the current one. A larger
            // computed value leaves the cache untouched and never raises its limit.
            if (newSize < currSize) {
                Log.d(LOG_TAG, String.format("Trimming bitmap cache memory; level: %d [%s], currSize: %d," +
                        " newSize: %d, maxSize: %d", level, levelName, currSize, newSize, maxSize));
                bitmapCache.trimToSize(newSize);
            } else {
                Log.d(LOG_TAG, String.format("Received trim memory event %d [%s]," +
                                " but decided not to trim bitmap cache; currSize: %d," +
                                " maxSize: %d",
                        level, levelName, currSize, maxSize));
            }
        }
    }

    /**
     * This replaces the shared static cache for every DPImageManager instance, and bitmaps held by
     * the old cache are no longer reachable from here. onTrimMemory reads the field on every call,
     * so it acts on the new cache.
     */
    public static void setMaxBitmapCacheSize(int maxByteCount) {
        bitmapCache = new BitmapCache(maxByteCount);
    }

    /**
     * Sets the specified {@link ViewTag} as the <i>dp_image_manager_view_tag</i> <b>view tag</b>
     * for the specified {@link View}.
     *
     * @param view    the {@link View}
     * @param viewTag the {@link ViewTag} to assign as a <b>view tag</b>.
     */
    private static void setViewTag(View view, ViewTag viewTag) {
        view.setTag(R.id.dp_image_manager_view_tag, viewTag);
    }

    /**
     * Writes the specified {@link Bitmap} as a PNG to the specified temp {@link File}, renames it to
     * <i>targetFile</i> (if non-<code>null</code>) and caches the bitmap using the file URI of the resulting file.
     *
     * @param bitmap        the {@link Bitmap} to write.
     * @param tempFile      the temp {@link File} to write to
     * @param targetFile    the target {@link File} to rename the temp file to. May be <code>null</code>.
     * @return the file URI of the written image file
     * @throws IOException if writing fails or the temp file could not be renamed
     */
    public static String writeAndCache(final Bitmap bitmap, File tempFile, File targetFile) throws IOException {
        Log.v(LOG_TAG, "Saving Bitmap to file...");
        // try-with-resources flushes and closes the stream before the rename below. PNG is
        // lossless, so Bitmap.compress ignores the quality value of 100.
        try (FileOutputStream fout = new FileOutputStream(tempFile);
             OutputStream out = new BufferedOutputStream(fout)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write bitmap to " + tempFile);
            }
            Log.v(LOG_TAG, "Bitmap saved to " + tempFile);
        }

        // If the first rename fails, the target is deleted and the rename is tried once more. If
        // either step fails, an IOException is thrown and the temp file is left in place.
        if (targetFile != null && !tempFile.renameTo(targetFile)) {
            // Renaming may fail because the destination file exists.
            // If so, delete the existing file and then try renaming again.
            if (!targetFile.delete() || !tempFile.renameTo(targetFile)) {
                throw new IOException("Could not rename " + tempFile + " to " + targetFile);
            }
        }

        File file = targetFile != null ? targetFile : tempFile;
        final String imageUri = file.toURI().toString();
        // The bitmap is cached under the final file's URI, so a later setImage for that URI can
        // hit the cache. This put happens whether or not any instance uses the in-memory cache.
        bitmapCache.put(imageUri, bitmap);
        return imageUri;
    }

    /**
     * Gets this DPImageManager's associated {@link Activity}.
     *
     * @return the associated {@link Activity}.
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Gets this DPImageManager's associated {@link Executor}
     * for performing asynchronous IO.
     */
    public Executor getAsyncIoExecutor() {
        return asyncIoExecutor;
    }

    /**
     * Gets this DPImageManager's {@link HttpHeaderProvider.Intf}.
     *
     * @return the assigned {@link HttpHeaderProvider.Intf} or <code>null</code> if none
     */
    public HttpHeaderProvider.Intf getHttpHeaderProvider() {
        return httpHeaderProvider;
    }

    /**
     * Shortcut for {@link #setImage(OperationTarget, String, int, int, boolean, CancellationToken)} that wraps
     * the specified {@link ImageView} with an {@link OperationTarget}.
     */
    public CompletableFuture<Void> setImage(ImageView imageView, final String imageUri,
                              int targetWidth, int targetHeight, boolean forceRefresh, CancellationToken cancellationToken) {
        return setImage(new OperationTarget(imageView), imageUri, targetWidth, targetHeight, forceRefresh, cancellationToken);
    }

    /**
     * Attempts to load/retrieve the image for the specified <i>imageUri</i> and associate it with the
     * {@link ImageView} associated with the given {@link OperationTarget}.
     * <p>
     * If <i>imageUri</i> is <code>null</code>, any current image load operation for the image view is cancelled,
     * the image view is set to display a <code>null</code> bitmap and its view tag is cleared.
     * <p>
     * If <i>forceRefresh</i> is <code>false</code> and <i>imageUri</i>, <i>targetWidth</i> and <i>targetHeight</i>
     * are the same as in the most recent request for the image view, the pending operation is returned (or an
     * already completed future if there is none), unless that operation completed exceptionally.
     *
     * @param target            an {@link OperationTarget} for an {@link ImageView}
     * @param imageUri          the URI of the image to load/retrieve, or <code>null</code> in order to clear
     *                          <i>target</i>'s associated {@link ImageView}'s bitmap and cancel any image
     *                          load operation
     * @param targetWidth       the maximum desired bitmap pixel width. Both this and <i>targetHeight</i> are
     *                          used to determine how much the image can be down-sampled.
     * @param targetHeight      the maximum desired bitmap pixel height. Both this and <i>targetWidth</i> are
     *                          used to determine how much the image can be down-sampled.
     * @param forceRefresh      whether to bypass the in-memory cache and local bitmap source and force a refresh
     *                          of the image
     * @param cancellationToken for cancelling the asynchronous part of the image loading/retrieval operation
     * @return a {@link CompletableFuture} which completes when the image (if any) has been set
     */
    public CompletableFuture<Void> setImage(OperationTarget target,
                              final String imageUri, int targetWidth, int targetHeight,
                              boolean forceRefresh, CancellationToken cancellationToken) {
        final ImageView imageView = target.imageView;
        // A null URI also removes the tag. Otherwise a later request for the previous URI and size
        // would match the dedupe check and skip setting the image.
        if (imageUri == null) {
            ViewTag viewTag = getViewTag(imageView);
            CompletableFuture<Void> future = viewTag != null ? viewTag.future : null;
            if (future != null) {
                future.cancel(true);
            }
            imageView.setImageBitmap(null);
            if (viewTag != null) {
                setViewTag(imageView, null);
            }
            return CompletableFuture.completedFuture(null);
        }

        final ViewTag viewTag = getOrAddViewTag(imageView);
        CompletableFuture<Void> future = viewTag.future;

        // A request with the same URI and target size, without forceRefresh, reuses the existing
        // work instead of loading again. A future that completed exceptionally falls through to
        // the code below, so the load is retried.
        if (!forceRefresh && imageUri.equals(viewTag.imageUri)
                && targetWidth == viewTag.targetWidth
                && targetHeight == viewTag.targetHeight) {
            if (future == null) {
                return CompletableFuture.completedFuture(null);
            } else if (!future.isCompletedExceptionally()) {
                // The new caller's token is registered on the same future that earlier callers
                // already hold.
                if (cancellationToken != null && !future.isDone()) {
                    cancellationToken.onCancellationCancel(future);
                }
                return future;
            }
        }

        // Any earlier load for this view is cancelled before the tag is overwritten, so a slower
        // older load cannot later put its bitmap over this request.
        if (future != null) {
            future.cancel(true);
        }

        viewTag.imageUri = imageUri;
        viewTag.targetWidth = targetWidth;
        viewTag.targetHeight = targetHeight;

        Bitmap bitmap = useInMemoryCache && !forceRefresh
                ? bitmapCache.get(imageUri, targetWidth, targetHeight)
                : null;

        // On a cache hit the image is set synchronously, and future is cleared so that a repeated
        // request completes immediately.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            viewTag.future = null;
            return CompletableFuture.completedFuture(null);
        }

        final CancellationToken loadBitmapToken = CancellationToken.newInstance();

        CompletableFuture<Bitmap> loadFuture = CompletableFuture.supplyAsync(DPUtilities.asSupplier(() -> {
                    final Uri parsedImageUri = Uri.parse(imageUri);
                    Bitmap localBitmap = forceRefresh || localBitmapSource == null
                            ? null
                            : localBitmapSource.getBitmap(parsedImageUri, targetWidth, targetHeight, loadBitmapToken);
                    Bitmap loadedBitmap = localBitmap != null ? localBitmap
                            : DPUtilities.getBitmap(activity, parsedImageUri, targetWidth, targetHeight, handleExifRotation,
                            httpHeaderProvider, loadBitmapToken,
                            forceRefresh ? DPUtilities::setForceRefresh : null);

                    // A forceRefresh load also goes into the cache, replacing any entry with the
                    // same URI and dimensions.
                    if (useInMemoryCache) {
                        bitmapCache.put(imageUri, loadedBitmap);
                    }

                    LocalBitmapConsumer consumer = localBitmapConsumer;
                    if (consumer != null) {
                        // The flag is true only when the local source returned this exact Bitmap
                        // instance.
                        consumer.acceptBitmap(parsedImageUri, targetWidth, targetHeight, loadedBitmap,
                                loadedBitmap == localBitmap);
                    }

                    return loadedBitmap;
                }),
                asyncIoExecutor);

        loadBitmapToken.onCancellationCancel(loadFuture);

        // set the loaded bitmap on the UI thread
        future = loadFuture.thenAcceptAsync((Bitmap loadedBitmap) -> {
                    // target.imageView is read when the load finishes, not when it starts, so
                    // after OperationTarget.switchTargetTo the bitmap lands on the new view.
                    // Clearing future marks the tag as having no pending load, so a repeated
                    // identical request gets an already completed future.
                    target.imageView.setImageBitmap(loadedBitmap);
                    viewTag.future = null;
                },
                activity::runOnUiThread);

        // whenComplete runs on every outcome, including cancellation by a newer request or through
        // cancellationToken. loadBitmapToken is therefore always cancelled once future finishes,
        // and that is the token the local source and DPUtilities.getBitmap receive.
        future.whenComplete((Void v, Throwable e) -> loadBitmapToken.cancel());

        // This stage only logs. The future returned to callers still completes exceptionally or as
        // cancelled.
        future.exceptionally((Throwable e) -> {
            if (DPUtilities.isCausedBy(e, CancellationException.class)) {
                Log.d(LOG_TAG, "Bitmap load cancelled: " + imageUri);
            } else {
                Log.e(LOG_TAG, "Failed to load bitmap: " + imageUri, e);
            }
            return null;
        });

        if (cancellationToken != null) {
            cancellationToken.onCancellationCancel(future);
        }

        viewTag.future = future;
        return future;
    }

    /**
     * Interface that allows consuming bitmaps successfully loaded by a {@link DPImageManager}.
     */
    @FunctionalInterface
    public interface LocalBitmapConsumer {

        /**
         * Called when a bitmap is successfully loaded by a {@link DPImageManager}.
         *
         * @param sourceUri       the URI from which <i>bitmap</i> was loaded
         * @param targetWidth     the target width of the loaded bitmap. This is only a target that indicates
         *                        the maximum desired bitmap width.
         * @param targetHeight    the target height of the loaded bitmap. This is only a target that indicates
         *                        the maximum desired bitmap height.
         * @param bitmap          the loaded {@link Bitmap}
         * @param isFromDpManager <code>true</code> if <i>bitmap</i> was provided by the associated
         *                        {@link LocalBitmapSource}, or <code>false</code> if it was loaded otherwise
         */
        void acceptBitmap(Uri sourceUri, int targetWidth, int targetHeight, Bitmap bitmap, boolean isFromDpManager);
    }

    /**
     * Interface for providing a local bitmap to a {@link DPImageManager}.
     */
    @FunctionalInterface
    public interface LocalBitmapSource {

        /**
         * Called by a {@link DPImageManager} to obtain a bitmap from some local data provided by this
         * {@link LocalBitmapSource}.
         *
         * @param sourceUri           the Uri for the loaded image
         * @param maxOutputWidth      the maximum desired image width
         * @param maxOutputHeight     the maximum desired image height
         * @param cancellationToken   for cancelling an ongoing load operation
         * @return the loaded {@link Bitmap}, or <code>null</code> if none is available
         */
        Bitmap getBitmap(Uri sourceUri, int maxOutputWidth, int maxOutputHeight,
                         CancellationToken cancellationToken);
    }

    public static final class OperationTarget {

        private ImageView imageView;

        public OperationTarget(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * Switches the target {@link ImageView} of an image operation to a new {@link ImageView}. If no
         * unfinished image operation is associated with the new {@link ImageView}, then this has no effect.
         *
         * @param newImageView the new {@link ImageView} to associate with this target
         */
        public void switchTargetTo(ImageView newImageView) {
            // no effect if target already matches
            if (newImageView == this.imageView) {
                return;
            }

            // get the new image view's current view tag and future
            ViewTag viewTag = DPImageManager.getViewTag(newImageView);
            CompletableFuture<Void> future = viewTag != null ? viewTag.future : null;

            // Only a new view with a pending, unfinished load is taken over. Otherwise this target
            // keeps its current view.
            if (future == null || future.isDone()) {
                // no work is being done for the new image view, so nothing to switch over
                return;
            }

            // clear the current image view's tag and switch to the new one (reusing its view tag)
            DPImageManager.setViewTag(this.imageView, null);
            // Once the target holds the new view, loads started through it deliver their bitmap
            // there. The old view loses its tag, so it no longer dedupes against that request.
            this.imageView = newImageView;
            DPImageManager.setViewTag(newImageView, viewTag);
        }
    }

    /**
     * Records the last request for a view: URI and target size drive the dedupe check. future is
     * non-null only while a load for that request is pending.
     */
    private static final class ViewTag {
        String imageUri;
        int targetWidth;
        int targetHeight;
        CompletableFuture<Void> future;
    }

    /**
     * Image bitmap cache, using a {@link LruCache} (for the actual bitmap size based eviction policy)
     * in conjunction with an extra mapping of <i>imageUri</i> to the cached bitmap sizes for that URI.
     * <p>
     * Several bitmaps of different sizes may be cached for the same URI. When a bitmap is added, cached entries
     * for the same URI with a different last-modified value may be removed.
     */
    private static final class BitmapCache {

        private static final String LOG_TAG = BitmapCache.class.getSimpleName();

        /**
         * The default maximum cache size, in bytes (only used if the user doesn't manually assign one).
         */
        private static final int DEFAULT_MAX_CACHE_BYTES =
                (int) Math.min(Runtime.getRuntime().maxMemory() / 4, 196 * 1024 * 1024);

        /**
         * Mapping of image URIs to the cache keys of all cached bitmaps for each URI
         * (entries are ordered by ascending bitmap width).
         */
        private final Map<String, SortedMap<BitmapCacheKey, DPUtilities.BitmapInfo>> imageUriToCacheKeysMap =
                new HashMap<>(0, (float) 0.5);

        /**
         * The LRU cache holding the actual bitmaps, using Android's {@link LruCache} to handle
         * the cache's entry eviction.
         */
        private final BitmapLruCache bitmapLruCache;

        BitmapCache() {
            this(DEFAULT_MAX_CACHE_BYTES);
        }

        BitmapCache(int maxByteCount) {
            Log.d(LOG_TAG, "Creating bitmap cache with maximum size: " + maxByteCount);
            bitmapLruCache = new BitmapLruCache(maxByteCount);
        }

        void evictAll() {
            synchronized (bitmapLruCache) {
                bitmapLruCache.evictAll();
            }
        }

        Bitmap get(String imageUri, int targetWidth, int targetHeight) {
            Bitmap bitmap;
            int inSampleSize;

            synchronized (bitmapLruCache) {
                SortedMap<BitmapCacheKey, DPUtilities.BitmapInfo> targetWidthMap =
                        imageUriToCacheKeysMap.get(imageUri);
                if (targetWidthMap == null) {
                    return null;
                }

                // determine the target inSampleSize based on an image's first
                // info object (they should all share the same original size)
                inSampleSize = 0;

                bitmap = null;
                // Entries run from narrowest to widest. The first entry whose inSampleSize is not
                // above the required one is therefore the smallest cached bitmap with enough
                // detail. Example: if the required size is 4 and the cached entries have 8, 4 and
                // 1, the entry with 4 is returned. If all entries have 8, the result is null and
                // the caller loads the image.
                for (Map.Entry<BitmapCacheKey, DPUtilities.BitmapInfo> entry : targetWidthMap.entrySet()) {
                    DPUtilities.BitmapInfo info = entry.getValue();
                    // The required sample size is computed once, from the original dimensions
                    // stored with the first entry. A value of 0 means it has not been computed
                    // yet.
                    if (inSampleSize == 0) {
                        inSampleSize = DPUtilities.calculateInSampleSize(info.originalWidth,
                                info.originalHeight, targetWidth, targetHeight);
                    }

                    if (inSampleSize >= info.inSampleSize) {
                        bitmap = bitmapLruCache.get(entry.getKey());
                        inSampleSize = info.inSampleSize;
                        break;
                    }
                }
            }

            if (bitmap != null) {
                // An inSampleSize below 2 means the cached bitmap was not down-sampled.
                Log.v(LOG_TAG, inSampleSize < 2
                        ? "Retrieved full size image from cache for " + imageUri
                        : "Retrieved down-sampled (inSampleSize=" + inSampleSize + ") image from cache for " + imageUri);
            }

            return bitmap;
        }

        int maxSize() {
            return bitmapLruCache.maxSize();
        }

        void put(String imageUri, Bitmap bitmap) {
            // Without stored info, the bitmap's own dimensions are treated as the original size,
            // so get computes sample sizes relative to this bitmap.
            DPUtilities.BitmapInfo bitmapInfo = DPUtilities.getBitmapInfo(bitmap);
            if (bitmapInfo == null) {
                bitmapInfo = new DPUtilities.BitmapInfo();
                bitmapInfo.originalWidth = bitmap.getWidth();
                bitmapInfo.originalHeight = bitmap.getHeight();
            }

            synchronized (bitmapLruCache) {
                final BitmapCacheKey key = new BitmapCacheKey(imageUri, bitmap.getWidth(), bitmap.getHeight());
                // The bitmap goes into the LRU cache before the URI map is updated. When an equal
                // key is replaced, LruCache calls entryRemoved, and that callback deletes the key
                // from the URI map. In the reverse order, the mapping just added would be removed
                // again.
                bitmapLruCache.put(key, bitmap);
                final DPUtilities.BitmapInfo info = bitmapInfo;

                final SortedMap<BitmapCacheKey, DPUtilities.BitmapInfo> map =
                        MapUtils.compute(imageUriToCacheKeysMap, imageUri,
                                (uri, m) -> {
                                    if (m == null) {
                                        // The comparator looks only at width, so within one URI's
                                        // map two keys of equal width count as the same entry.
                                        m = new TreeMap<>(BitmapCacheKey::compareWidthsAscending);
                                    }
                                    m.put(key, info);
                                    return m;
                                });

                /*
                 * If there's more than one associated key, remove the other keys (in ascending width order)
                 * whose last-modified value differs from the new bitmap's, stopping at the first key with
                 * the same last-modified value.
                 */
                if (map.size() > 1) {
                    // Stale keys are collected first and removed after the loop. Each remove
                    // triggers entryRemoved, which edits this same TreeMap, and editing it while
                    // its entry set is being iterated would throw ConcurrentModificationException.
                    Collection<BitmapCacheKey> oldKeys = null;
                    for (Map.Entry<BitmapCacheKey, DPUtilities.BitmapInfo> entry : map.entrySet()) {
                        BitmapCacheKey cacheKey = entry.getKey();
                        if (cacheKey == key) {
                            // skip the new key
                            continue;
                        }
                        DPUtilities.BitmapInfo oldInfo = entry.getValue();
                        // Example: existing keys at widths 100 and 400 carry last-modified A, and
                        // the new width-200 bitmap carries B. Both old keys are collected and
                        // removed. If the width-100 key carried B instead, the loop would stop
                        // there and nothing would be removed.
                        if (oldInfo.lastModified == bitmapInfo.lastModified) {
                            // same last-modified value, so keep this and any remaining entries
                            break;
                        }

                        // this key has a different last-modified value than the one being added
                        if (oldKeys == null) {
                            oldKeys = new ArrayList<>(map.size() - 1);
                        }
                        oldKeys.add(cacheKey);
                    }

                    if (oldKeys != null) {
                        // found at least one old key, so remove them all
                        for (BitmapCacheKey cacheKey : oldKeys) {
                            bitmapLruCache.remove(cacheKey);
                        }
                    }
                }
            }
        }

        int size() {
            return bitmapLruCache.size();
        }

        void trimToSize(int maxByteCount) {
            synchronized (bitmapLruCache) {
                bitmapLruCache.trimToSize(maxByteCount);
            }
        }

        /**
         * Custom {@link LruCache} for caching bitmaps.
         */
        private final class BitmapLruCache extends LruCache<BitmapCacheKey, Bitmap> {

            BitmapLruCache(int maxByteCount) {
                super(maxByteCount);
            }

            /**
             * LruCache calls this for evictions, explicit removals and replacements by put. Every
             * mutating call in BitmapCache runs while holding the bitmapLruCache monitor, and that
             * monitor is the only guard on the plain HashMap changed here.
             */
            @Override
            protected void entryRemoved(boolean evicted, BitmapCacheKey key, Bitmap oldValue, Bitmap newValue) {
                // keep the URI to cache key mapping in sync with the LRU cache
                MapUtils.computeIfPresent(imageUriToCacheKeysMap, key.uri,
                        (uri, m) -> {
                            m.remove(key);
                            // returning null removes the URI's entry
                            // if it no longer has any keys
                            return m.isEmpty() ? null : m;
                        });
            }

            @Override
            protected int sizeOf(BitmapCacheKey key, Bitmap value) {
                // Sizes are counted in bytes, so the LruCache limit and the trim sizes are byte
                // counts.
                return value.getByteCount();
            }
        }

        /**
         * Custom cache key containing an image URI, and its associated bitmap width and height.
         */
        private static final class BitmapCacheKey {

            private final String uri;
            private final int width;
            private final int height;

            private int hashCode;

            BitmapCacheKey(String uri, int width, int height) {
                this.uri = uri;
                this.width = width;
                this.height = height;
            }

            static int compareWidthsAscending(BitmapCacheKey o1, BitmapCacheKey o2) {
                return Integer.compare(o1.width, o2.width);
            }

            @Override
            public boolean equals(Object o) {
                // Exact class equality is required, and equality covers URI, width and height
                // together.
                if (o == null || !BitmapCacheKey.class.equals(o.getClass())) {
                    return false;
                }

                BitmapCacheKey k = (BitmapCacheKey) o;
                return Objects.equals(uri, k.uri) && width == k.width && height == k.height;
            }

            @Override
            public int hashCode() {
                // A computed hash of 0 is simply recomputed on each call. The fields are final, so
                // the result never changes.
                if (hashCode == 0) {
                    hashCode = Objects.hash(uri, width, height);
                }
                return hashCode;
            }

            @Override
            public String toString() {
                return BitmapCacheKey.class.getSimpleName() + "{" +
                        "uri='" + uri + "'" +
                        ", targetWidth=" + width +
                        ", targetHeight=" + height +
                        "}";
            }
        }
    }
}
