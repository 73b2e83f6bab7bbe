package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlevik.daltonplayer.DPImageManager;
import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.ResourceLoaderService;

import java9.util.Comparators;
import util.Pair;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;

/**
 * An {@link ImageItemListObservable} keeping track of all received image assets.
 */
public class SessionDirectoryListObservable extends ImageItemListObservable {
    @NonNull
    private final CancellationToken mOnStopped = CancellationToken.newInstance();

    private static final String SESSIONS_DIR_NAME = "iabSessions";
    private static final String IMAGE_ASSET_FILE_PREFIX = "imageAsset-";
    private static final String IMAGE_ASSET_FILE_SUFFIX = ".png";
    private static final int IMAGE_ASSET_FILE_PREFIX_LENGTH = IMAGE_ASSET_FILE_PREFIX.length();
    private static final int IMAGE_ASSET_FILE_SUFFIX_LENGTH = IMAGE_ASSET_FILE_SUFFIX.length();
    private static final String LOG_TAG = "SessionDirectoryListObservable";

    private final Executor mAsyncExecutor;
    private final Executor mUIThreadExecutor;
    private final Collection<File> mImageFilesToCleanup = new ArrayList<>();

    private final List<ImageItem> mImageItems = new ArrayList<>();
    private ResourceLoaderService mResourceLoaderService;
    private final CompletableFuture<Void> mSetupCalledFuture = new CompletableFuture<>();
    private CompletableFuture<Void> mSessionDirProcessingFuture = mSetupCalledFuture;
    @Nullable
    private File mSessionDir = null;

    /**
     * Event that orchestrates the removal of stale sessions in a background thread.
     *
     * @return future that tracks the cleanup progress.
     */
    @NonNull
    private CompletableFuture<Void> cleanupStaleSessionsAsync(
            @Nullable File baseDirectory,
            @NonNull String keepSessionNamed
    ) {
        // Callers ignore this future. It only runs the sync cleanup on the async executor so disk
        // work stays off the UI thread.
        return CompletableFuture.runAsync(() -> {
            cleanupStaleSessionsSync(baseDirectory, keepSessionNamed);
        }, mAsyncExecutor);
    }

    /**
     * Iterates over files and directories in the provided base directory and removes every name
     * except for the one provided as <code>keepSessionNamed</code>.
     *
     * @param baseDirectory     the directory that contains sessions
     * @param keepSessionNamed use null to delete all directories.
     */
    private static void cleanupStaleSessionsSync(
            @Nullable File baseDirectory,
            @NonNull String keepSessionNamed
    ) {
        if (baseDirectory == null) {
            return;
        }

        File sessionsDir = new File(baseDirectory, SESSIONS_DIR_NAME);
        if (!sessionsDir.isDirectory()) {
            return;
        }

        File[] files = sessionsDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            // Every entry under the sessions directory is deleted except the one whose name equals
            // the current qcc.
            if (!Objects.equals(file.getName(), keepSessionNamed)) {
                DPUtilities.deleteFile(file);
            }
        }
    }

    public SessionDirectoryListObservable(@NonNull Executor uiThreadExecutor,
                                          @NonNull Executor asyncExecutor,
                                          @NonNull ResourceLoaderService resourceLoaderService
    ) {
        mResourceLoaderService = resourceLoaderService;
        mAsyncExecutor = asyncExecutor;
        mUIThreadExecutor = uiThreadExecutor;
    }

    /**
     * Writes the item's {@link Bitmap} to a temp file in the background, then switches the
     * {@link ImageItem} instance over to the returned <code>uri</code> and drops its
     * <code>bitmap</code>.
     */
    private void processImageItemInBackground(final ImageItem item) {
        // The temp file is created first. The session-dir copy is named from item.idx so
        // readSessionDir can restore it.
        mResourceLoaderService.createTempFile(IMAGE_ASSET_FILE_PREFIX, IMAGE_ASSET_FILE_SUFFIX)
            .toCompletableFuture()
            .thenApplyAsync(uri -> {
                final File file = new File(uri);
                try {
                    // With no session directory the image is written only to the temp file, so it
                    // is not restored later.
                    final File sessionFile = (mSessionDir != null)
                        ? new File(mSessionDir, IMAGE_ASSET_FILE_PREFIX + item.idx + IMAGE_ASSET_FILE_SUFFIX)
                        : null;

                    return DPImageManager.writeAndCache(item.bitmap, file, sessionFile);
                } catch (IOException e) {
                    trackForFileCleanupOrDump(file);
                    // Checked exceptions can't leave the lambda, so this wraps the error and it
                    // ends up in the exceptionally handler below.
                    throw new CompletionException(e);
                } catch (Throwable e) {
                    // flag the temp file for cleanup later.
                    trackForFileCleanupOrDump(file);
                    throw e;
                }
            }, mAsyncExecutor)
            .thenAcceptAsync(uri -> {
                // After stop() the item is left unchanged. The cancellation error flows to the
                // logging handler below.
                CancellationToken.check(mOnStopped);

                // This runs on the UI thread, so switching to the URI is ordered with the
                // UI-thread reads of the list.
                item.uri = uri;
                item.bitmap = null;

                Log.d(LOG_TAG, "Switched image item at index " + item.idx + " over to using temp file URI");
            }, mUIThreadExecutor)
            .exceptionally(error -> {
                Log.e(LOG_TAG, "Failed to process image at index " + item.idx, error);
                return null;
            });
    }

    private List<ImageItem> readSessionDir() {
        final File sessionDir = mSessionDir;
        if (sessionDir == null) {
            return Collections.emptyList();
        }

        final String[] existingFiles = sessionDir.list();

        if (existingFiles == null) {
            Log.w(LOG_TAG, "Failed to list existing image files -- received null listing");
            return Collections.emptyList();
        }

        final ArrayList<ImageItem> restoredSessionImages = new ArrayList<>(existingFiles.length);
        for (String fileName : existingFiles) {
            if (!fileName.endsWith(IMAGE_ASSET_FILE_SUFFIX) || !fileName.startsWith(IMAGE_ASSET_FILE_PREFIX)) {
                // ignore files that don't match the naming scheme.
                continue;
            }

            // Prefix length 11, suffix length 4. "imageAsset-42.png" (length 17) gives
            // substring(11, 13) = "42". "imageAsset-.png" gives "", which fails to parse and is
            // skipped.
            final String idxStr = fileName.substring(
                    IMAGE_ASSET_FILE_PREFIX_LENGTH, fileName.length() - IMAGE_ASSET_FILE_SUFFIX_LENGTH
            );

            long idx;
            try {
                idx = Long.parseLong(idxStr);
            } catch (NumberFormatException err) {
                Log.e(LOG_TAG, "Failed to parse index from " + fileName, err);
                continue;
            }

            // Restored images count as already viewed.
            restoredSessionImages.add(
                new ImageItem(idx, new File(mSessionDir, fileName).toURI().toString(), true)
            );
        }

        // File.list() gives no order guarantee, so items are sorted by index to match arrival
        // order.
        Collections.sort(restoredSessionImages, Comparators.comparingLong(ImageItem::getIdx));

        return restoredSessionImages;
    }

    /**
     * This executes synchronously and will not switch threads. Needs to be called on the UI thread
     * to avoid concurrency-related issues.
     *
     * @param bitmapFromImageAsset bitmap of the received image asset
     */
    private void receiveNewImageAssetInternal(Bitmap bitmapFromImageAsset, long imageAssetMsgSeq) {
        Log.d(LOG_TAG, "Received image asset with index " + imageAssetMsgSeq);

        final ImageItem item = new ImageItem(
                imageAssetMsgSeq, bitmapFromImageAsset
        );
        processImageItemInBackground(item);

        mImageItems.add(item);
        // Observers receive the live backing list, not a copy.
        super.notifyObservers(new Pair<>(mImageItems, UpdateType.NEW_ITEM));
    }

    /**
     * See {@link #mImageFilesToCleanup}
     * @param file temp file left behind by a failed write.
     */
    private void trackForFileCleanupOrDump(File file) {
        // when failures during write happen...
        try {
            CancellationToken.check(mOnStopped);

            // Guarded because this runs on the async executor while stop() drains the collection
            // on another thread.
            synchronized (mImageFilesToCleanup) {
                Log.e(LOG_TAG, "Adding " + file.getName() + " to images to cleanup");
                mImageFilesToCleanup.add(file);
            }
        } catch (Throwable ignore) {
            // we've been stopped, so the file is deleted right away.
            mAsyncExecutor.execute(() -> DPUtilities.deleteFile(file));
        }
    }

    /**
     * Adds the received bitmap to the underlying data store.
     * <p>
     * The received bitmap is stored to a temporary file and a URI pointing to it is used to share
     * the image with clients.
     *
     * @implNote The work is queued behind any pending session directory processing, so images
     * are added one after another on the UI thread.
     *
     * @param bitmap the bitmap of the received image asset
     * @param imageAssetMsgSeq index of the received image asset
     */
    public void addNewImageAsset(Bitmap bitmap, long imageAssetMsgSeq) {
        // Each new image is chained behind setup and any earlier images. Images that arrive before
        // setup wait until it completes. whenComplete runs even when an earlier step failed, so
        // one failure doesn't block later images.
        mSessionDirProcessingFuture = mSessionDirProcessingFuture.whenCompleteAsync((unusedVoid, uncaughtError) -> {
            CancellationToken.check(mOnStopped);
            receiveNewImageAssetInternal(bitmap, imageAssetMsgSeq);
        }, mUIThreadExecutor);
    }

    public void deinitialize() {
        mResourceLoaderService.delete();
        mResourceLoaderService = null;
    }

    public enum UpdateType {
        SETUP,
        NEW_ITEM
    }

    @Override
    public List<ImageItem> getValue() {
        // This is a read-only view, so it reflects later additions.
        return Collections.unmodifiableList(mImageItems);
    }

    /**
     * Prepares this observable to receive image assets for the session with input <code>qcc</code>,
     * or no-op if the session directory has already been set up for it.
     *
     * @param qcc 9-digit qcc code; when missing or invalid, setup completes without a session directory
     */
    public void setupSessionDirectory(File baseDirectory, @Nullable String qcc) {
        boolean missingQcc = (qcc == null || qcc.isEmpty());
        // The qcc becomes a directory name, so only exactly nine digits are accepted.
        boolean invalidQcc = !missingQcc && !qcc.matches("\\d{9}");

        if (missingQcc || invalidQcc) {
            if (missingQcc) {
                Log.w(LOG_TAG, "QCC code unavailable");
            }
            if (invalidQcc) {
                Log.e(LOG_TAG, "Invalid qcc code provided: " + qcc);
            }
            mSessionDir = null;
            mSetupCalledFuture.complete(null);
            return;
        }

        Log.d(LOG_TAG, "Setting up directory for qcc " + qcc);
        File requestedSessionDir = new File(baseDirectory, SESSIONS_DIR_NAME + "/" + qcc);

        // Calling again for the same qcc must not reload or clear the items already shown.
        if (mSessionDir != null && requestedSessionDir.getAbsolutePath().equals(mSessionDir.getAbsolutePath())) {
            Log.i(LOG_TAG, "Not loading additional data, setup previously completed for qcc successfully.");
            return;
        }

        // clean up orphaned sessions in a separate thread. we can ignore the result.
        cleanupStaleSessionsAsync(baseDirectory, qcc);

        if (requestedSessionDir.isDirectory()) {
            // read the existing images in the background, publish them on the UI thread,
            // then mark setup as done.
            mSessionDir = requestedSessionDir;
            final CompletableFuture<Void> pendingImages = mSessionDirProcessingFuture;
            // mSessionDir is set before the read so readSessionDir sees it. Later addNewImageAsset
            // calls queue behind this chain.
            mSessionDirProcessingFuture = CompletableFuture.supplyAsync(
                    this::readSessionDir, mAsyncExecutor
            ).thenAcceptAsync(recoveredSessionImages -> {
                CancellationToken.check(mOnStopped);

                // An empty directory leaves the current items unchanged and sends no SETUP
                // notification.
                if (recoveredSessionImages.isEmpty()) {
                    return;
                }

                // Restored items replace the whole list on the UI thread.
                mImageItems.clear();
                mImageItems.addAll(recoveredSessionImages);
                super.notifyObservers(new Pair<>(mImageItems, UpdateType.SETUP));
            }, mUIThreadExecutor).thenRun(() -> {
                mSetupCalledFuture.complete(null);
            }).thenCompose(unused -> pendingImages);
        } else {
            // If mkdirs fails, the session runs without persistence. Images still get temp files.
            mSessionDir = requestedSessionDir.mkdirs() ? requestedSessionDir : null;
            // no existing images to load.
            mSetupCalledFuture.complete(null);
        }
    }

    /**
     * @implNote also deletes temp files left behind by failed writes
     */
    public void stop() {
        // Cancel first so pending stages stop touching items and late failed writes delete their
        // files directly instead of queuing them.
        mOnStopped.cancel();
        super.deleteObservers();
        // This runs on the async executor and takes the same lock used when files are added.
        mAsyncExecutor.execute(() -> {
            synchronized (mImageFilesToCleanup) {
                DPUtilities.deleteFiles(mImageFilesToCleanup);
            }
        });
    }
}
