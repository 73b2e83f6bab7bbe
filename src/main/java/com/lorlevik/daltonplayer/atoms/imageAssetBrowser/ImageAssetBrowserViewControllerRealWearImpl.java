/*
 * Shows received image assets as a horizontal card gallery in the modal container and expands a
 * tapped card into a detail panel placed in the normal container. New bitmaps reach
 * receiveNewImageAsset, which waits until restored session data is on screen, then appends an
 * item. processImageItemInBackground writes the bitmap to a file on the async executor and
 * switches the item to that file's URI on the UI thread. When a connect code is set, images and
 * empty viewed-marker files are read back from a per-session cache directory at construction, and
 * other session directories are deleted. setupForSession attaches the views, and shutdown detaches
 * them and deletes the temp files of a browser without a session.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DPImageManager;
import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.ImageItem;
import com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyAtom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;

import java9.util.Comparators;
import java9.util.function.Consumer;

/**
 * Background stages build new lists or write files and hand their results back through
 * activity::runOnUiThread before touching imageItems, the adapter or any view.
 */
final class ImageAssetBrowserViewControllerRealWearImpl implements ImageAssetBrowserViewController {
    /**
     * Shared by the gallery slide in showGallery, the card-to-detail expansion in viewInDetail and
     * the detail-to-gallery shrink in closeDetailView.
     */
    private static final long ANIMATION_DURATION_MILLIS = 333;

    private static final String LOG_TAG =
            ImageAssetBrowserViewControllerRealWearImpl.class.getSimpleName();

    /**
     * Read once when the class loads. When false, the paging buttons, transparentButtonHolder and
     * recyclerAdapterObserver stay null, and every use of them sits behind this flag or in
     * listeners that are registered only when it is true.
     */
    private static final boolean isOnRealWearDevice = DPUtilities.isOnRealWearDevice();

    /**
     * Also the prefix passed to createTempFile, so temp files and session files share the
     * imageAsset- naming.
     */
    private static final String IMAGE_ASSET_FILE_PREFIX = "imageAsset-";
    /**
     * Used in readSessionDir to slice N out of a name. For example, "imageAsset-12.png" has length
     * 17, the prefix is 11 characters and the suffix is 4, so substring(11, 13) yields "12".
     */
    private static final int IMAGE_ASSET_FILE_PREFIX_LENGTH = IMAGE_ASSET_FILE_PREFIX.length();

    private static final String IMAGE_ASSET_FILE_SUFFIX = ".png";
    private static final int IMAGE_ASSET_FILE_SUFFIX_LENGTH = IMAGE_ASSET_FILE_SUFFIX.length();

    /**
     * An empty file named imageAsset-N.viewed marks image N as viewed. Because it does not end in
     * .png, readSessionDir never mistakes it for an image.
     */
    private static final String IMAGE_ASSET_VIEWED_FILE_SUFFIX = ".viewed";

    /**
     * Subdirectory of the cache dir with one child per session id. cleanupStaleSessionsSync
     * deletes every child except the current session's.
     */
    private static final String SESSIONS_DIR_NAME = "iabSessions";

    /**
     * Backing list of the adapter, where adapter positions are indexes into this list.
     * ImageItem.idx is the sender's index and can differ from the position. Items are only ever
     * appended, so positions that have already been notified stay valid.
     */
    private final List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Synchronized because worker threads add to it in processImageItemInBackground. Iterating a
     * synchronized collection requires holding its lock by hand, which is why shutdown wraps
     * deleteFiles in a synchronized block.
     */
    private final Collection<File> imageFilesToCleanup =
            Collections.synchronizedCollection(new ArrayList<>());

    private final FragmentActivity activity;
    private final LifecycleOwner viewLifecycleOwner;
    private final ViewGroup normalUIContainer;
    private final ViewGroup modalUIContainer;
    /**
     * Not final because deinitialize deletes it and sets it to null. Code that reads it, such as
     * processImageItemInBackground, must not run after that.
     */
    private RuntimeServices runtimeServices;
    private final CancellationToken cancellationToken;
    private final Consumer<Boolean> inDetailModeConsumer;
    private final Consumer<Long> focusedImageIndexConsumer;
    private final Executor asyncExecutor;
    /**
     * Null when the connect code is empty. Every session-file read or write checks for null first
     * or runs only on the non-null path.
     */
    private final File sessionDir;
    /**
     * Completes once restored items have been applied on the UI thread, or at once when there is
     * no session. receiveNewImageAsset chains on it so that restored items take the first
     * positions.
     */
    private final CompletableFuture<Void> sessionDirProcessingFuture;

    /**
     * Card size minus padding on both sides. For example, a 200px card with 8px padding gives 200
     * - 16 = 184. Cards are decoded at this size, and the close animation shrinks to this height.
     */
    private final int galleryImageWidth;
    private final int galleryImageHeight;
    /**
     * Inset of the detail image from each edge of the modal container. The detail size is the
     * container size minus twice this value on each axis.
     */
    private final int detailBorderOffset;

    private final DPImageManager dpImageManager;

    private final ViewGroup view;

    private final View galleryShade;
    private final View galleryPanel;

    private final Button pageLeftButton;
    private final Button pageRightButton;

    private final RecyclerView recyclerView;
    private final Adapter recyclerAdapter;
    private final RecyclerView.AdapterDataObserver recyclerAdapterObserver;

    private final View detailPanel;
    private final ImageView detailView;
    private final ProgressBar detailProgressBar;
    private final TextView detailNumber;
    private final View detailClose;

    private final TextView newImageNotice;
    private final Button showHideGalleryButton;

    private final ViewGroup transparentButtonHolder;

    /**
     * Enabled only at the end of the expand animation and disabled again in closeDetailView, so
     * back presses reach other handlers whenever no detail image is open.
     */
    private final OnBackPressedCallback onBackPressedCloseDetailView;

    /**
     * Adapter position of the item open in detail, or -1 for none. onBindViewHolder shows the
     * current-image indicator only on this position.
     */
    private int currentSelectionIdx = -1;
    /**
     * Starts false, so the first showGallery(true) really animates. It is flipped before the
     * animation runs, not when it ends.
     */
    private boolean galleryCurrentlyShowing;
    /**
     * Set for every received image and cleared when the gallery hides. The notice only appears at
     * the end of a show animation while this is true.
     */
    private boolean shouldShowNewImageNotice;

    /**
     * Visibility requested through setVisible. The main view is shown only while this is true and
     * imageItems is non-empty, and each path that can add items checks it.
     */
    private boolean mVisible = false;

    /**
     * Builds every view and starts the session read, but attaches nothing; addUI does that.
     * getViewLifecycleOwner requires the fragment's view to already exist when this runs.
     */
    ImageAssetBrowserViewControllerRealWearImpl(
            FragmentActivity activity,
            Fragment fragment,
            ViewGroup normalUIContainer,
            ViewGroup modalUIContainer,
            RuntimeServices runtimeServices,
            CancellationToken cancellationToken,
            Consumer<Boolean> inDetailModeConsumer,
            Consumer<Long> focusedImageIndexConsumer) {

        this.activity = activity;
        this.viewLifecycleOwner = fragment.getViewLifecycleOwner();
        this.normalUIContainer = normalUIContainer;
        this.modalUIContainer = modalUIContainer;
        this.runtimeServices = runtimeServices;
        this.cancellationToken = cancellationToken;
        this.inDetailModeConsumer = inDetailModeConsumer;
        this.focusedImageIndexConsumer = focusedImageIndexConsumer;

        this.asyncExecutor =
                runtimeServices
                        .getSystemService()
                        .getAsyncThreadExecutor()
                        .toExecutor();

        var sessionId =
                runtimeServices.getEnvParameter(
                        SessionLobbyAtom.getKConnectCode(),
                        "");
        // An empty connect code is treated as no session, so no directory is read or written.
        if (Objects.equals(sessionId, "")) {
            sessionId = null;
        }

        var cacheDir = activity.getCacheDir();

        CompletableFuture<Void> sessionDirProcessingFuture;
        if (sessionId != null) {
            this.sessionDir = new File(cacheDir, SESSIONS_DIR_NAME + "/" + sessionId);
            // The read runs on the async executor and the result is applied on the UI thread. The
            // cancellation check makes a cancelled browser skip the UI update, leaving the future
            // completed exceptionally.
            sessionDirProcessingFuture =
                    CompletableFuture.supplyAsync(this::readSessionDir, asyncExecutor)
                            .thenAcceptAsync(
                                    arg -> {
                                        CancellationToken.check(cancellationToken);
                                        updateUIForSessionDirData(arg);
                                    },
                                    activity::runOnUiThread);
        } else {
            this.sessionDir = null;
            sessionDirProcessingFuture = CompletableFuture.completedFuture(null);
        }
        this.sessionDirProcessingFuture = sessionDirProcessingFuture;

        // Runs even without a session. With a null sessionId, Objects.equals(name, null) is false
        // for every child, so every earlier session directory is deleted.
        cleanupStaleSessionsAsync(cacheDir, sessionId);

        Resources resources = activity.getResources();
        this.galleryImageWidth = resources.getDimensionPixelSize(R.dimen.dp_image_asset_browser_recycler_item_dimen_real_wear)
                - (2 * resources.getDimensionPixelOffset(R.dimen.dp_image_asset_browser_recycler_item_padding));
        this.galleryImageHeight = resources.getDimensionPixelSize(R.dimen.dp_image_asset_browser_recycler_item_dimen_real_wear)
                - (2 * resources.getDimensionPixelOffset(R.dimen.dp_image_asset_browser_recycler_item_padding));
        this.detailBorderOffset = resources.getDimensionPixelOffset(R.dimen.dp_image_asset_detail_border);

        // One loader shared by the cards, the detail view and the temporary animation copies.
        this.dpImageManager =
                new DPImageManager(
                        activity,
                        true,
                        asyncExecutor,
                        HttpHeaderProvider.toIntf(
                                runtimeServices.getResourceLoaderService().getHttpHeaderProvider()),
                        false,
                        null,
                        null);

        LayoutInflater inflater = fragment.getLayoutInflater();
        // Inflated with modalUIContainer as parent only for layout params (attach is false). It
        // starts GONE until there are items and setVisible(true) has been called.
        this.view =
                (ViewGroup) inflater.inflate(
                        R.layout.dp_real_wear_image_asset_browser, modalUIContainer, false);
        setMainViewVisibility(View.GONE);

        this.galleryShade = view.findViewById(R.id.dp_image_asset_browser_bg_shade);
        this.galleryPanel = view.findViewById(R.id.dp_image_asset_browser_panel);

        // Looked up only on the device. Otherwise these stay null and nothing that touches them is
        // registered.
        this.pageLeftButton =
                isOnRealWearDevice ? view.findViewById(R.id.dp_page_left_button) : null;
        this.pageRightButton =
                isOnRealWearDevice ? view.findViewById(R.id.dp_page_right_button) : null;

        this.recyclerView = view.findViewById(R.id.dp_image_asset_browser_recycler);
        this.recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        activity, RecyclerView.HORIZONTAL, false));
        this.recyclerAdapter = new Adapter();
        this.recyclerView.setAdapter(recyclerAdapter);
        // Without an item animator, the notifyItemChanged calls for selection changes and URI
        // switches redraw cards in place.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addItemDecoration(
                new ImageAssetMarginDecorator(activity));

        if (isOnRealWearDevice) {
            // First observer: after any insert, recomputes which paging buttons can be shown.
            this.recyclerAdapter.registerAdapterDataObserver(
                    new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onItemRangeInserted(
                                int positionStart, int itemCount) {
                            updatePagingButtonStates();
                        }
                    });

            this.recyclerView.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                            updatePagingButtonStates();
                        }
                    });

            // Second observer: adds click targets for inserted positions. It is kept in a field so
            // that shutdown can unregister it.
            this.recyclerAdapterObserver =
                    new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onItemRangeInserted(
                                int positionStart, int itemCount) {
                            onImageItemsInserted(positionStart, itemCount);
                        }
                    };
            this.recyclerAdapter.registerAdapterDataObserver(recyclerAdapterObserver);
        } else {
            this.recyclerAdapterObserver = null;
        }

        // The detail panel lives in the normal container, beneath the modal gallery view.
        // detailNumber and detailClose are found in the modal view instead.
        this.detailPanel =
                inflater.inflate(
                        R.layout.dp_real_wear_image_asset_detail, normalUIContainer, false);
        this.detailPanel.setVisibility(View.GONE);
        this.detailView =
                detailPanel.findViewById(R.id.dp_image_asset_detail_view);
        this.detailProgressBar =
                detailPanel.findViewById(R.id.dp_image_asset_detail_progress);
        this.detailNumber =
                view.findViewById(R.id.dp_image_asset_detail_number);
        this.detailClose =
                view.findViewById(R.id.dp_image_asset_detail_close_bar);
        this.detailClose.setVisibility(View.GONE);
        this.detailClose.setOnClickListener(
                clickedView -> closeDetailView(true));

        this.newImageNotice =
                view.findViewById(R.id.dp_image_asset_browser_new_image);
        this.showHideGalleryButton =
                view.findViewById(R.id.dp_show_hide_gallery_button);

        if (isOnRealWearDevice) {
            // Holds one 1x1 click target per item. It is pinned to the parent's top-start corner
            // through ConstraintLayout constraints.
            this.transparentButtonHolder = new FrameLayout(activity);
            ConstraintLayout.LayoutParams lp =
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            transparentButtonHolder.setLayoutParams(lp);
            view.addView(transparentButtonHolder);
        } else {
            transparentButtonHolder = null;
        }

        // Created disabled so that back presses pass through until a detail image opens.
        onBackPressedCloseDetailView =
                new OnBackPressedCallback(false) {
                    @Override
                    public void handleOnBackPressed() {
                        closeDetailView(true);
                    }
                };
    }

    /**
     * Inserting the detail panel at index 0 puts it beneath the other children of the normal
     * container. The back callback is tied to viewLifecycleOwner, so the dispatcher drops it when
     * that lifecycle is destroyed.
     */
    private void addUI() {
        normalUIContainer.addView(detailPanel, 0);
        modalUIContainer.addView(view);
        activity.getOnBackPressedDispatcher().
                addCallback(viewLifecycleOwner, onBackPressedCloseDetailView);

        // Sets the initial show-gallery label and click listener, since showGallery has not run
        // yet.
        updateShowHideGalleryButton();
    }

    private void cleanupStaleSessionsAsync(File cacheDir, String keptSessionName) {
        asyncExecutor.execute(() -> cleanupStaleSessionsSync(cacheDir, keptSessionName));
    }

    /**
     * Deletes every child of cacheDir/iabSessions whose name differs from keptSessionName. It
     * returns quietly when the cache dir or sessions dir is missing, or when listing fails.
     */
    private static void cleanupStaleSessionsSync(File cacheDir, String keptSessionName) {
        if (cacheDir == null) {
            return;
        }

        File sessionsDir = new File(cacheDir, SESSIONS_DIR_NAME);
        if (!sessionsDir.isDirectory()) {
            return;
        }

        File[] subFiles = sessionsDir.listFiles();
        if (subFiles != null) {
            for (File f : subFiles) {
                if (!Objects.equals(f.getName(), keptSessionName)) {
                    DPUtilities.deleteFile(f);
                }
            }
        }
    }

    /**
     * Clears the selection before redrawing the old card, so its indicator disappears. Both
     * consumers are told that detail mode ended (false, -1). With animate true, a temporary copy
     * sized like the detail image shrinks toward the gallery strip in the normal container. The
     * callers that pass true are the close bar and the back callback, and both are active only
     * while an item is open, so currentIdx is a valid position then.
     */
    private void closeDetailView(boolean animate) {
        this.onBackPressedCloseDetailView.setEnabled(false);
        var currentIdx = this.currentSelectionIdx;
        this.currentSelectionIdx = -1;
        if (currentIdx >= 0) {
            recyclerAdapter.notifyItemChanged(currentIdx);
        }
        detailClose.setVisibility(View.GONE);
        detailPanel.setVisibility(View.GONE);
        detailProgressBar.setVisibility(View.GONE);

        inDetailModeConsumer.accept(Boolean.FALSE);
        focusedImageIndexConsumer.accept(-1L);

        if (animate) {
            var startWidth = modalUIContainer.getWidth() - (2 * detailBorderOffset);
            var startHeight = modalUIContainer.getHeight() - (2 * detailBorderOffset);

            // Overflow detail view into normal UI container so that can animate underneath the
            // gallery panel.
            var viewToAnimate = new ImageView(activity);
            // currentIdx still holds the position that was open, even though currentSelectionIdx
            // was already reset.
            var item = imageItems.get(currentIdx);
            var bitmap = item.bitmap;
            if (bitmap != null) {
                viewToAnimate.setImageBitmap(bitmap);
            } else {
                viewToAnimate.setBackgroundColor(activity.getColor(android.R.color.darker_gray));
                var image =
                        dpImageManager.setImage(
                                viewToAnimate,
                                item.uri,
                                startWidth,
                                startHeight,
                                false,
                                cancellationToken);
                image.cancel(true);
            }
            var lp = new FrameLayout.LayoutParams(startWidth, startHeight);
            lp.gravity = Gravity.CENTER;
            viewToAnimate.setLayoutParams(lp);
            viewToAnimate.setScaleType(ImageView.ScaleType.CENTER_CROP);
            normalUIContainer.addView(viewToAnimate, 0);
            var animator = viewToAnimate.animate();

            // Animate the change in scale rather than the layout params.
            final float scale = (float) this.galleryImageHeight / startHeight;

            // Moves the centred copy down by half the container height plus half the card height
            // plus the border. For example, a 1080px container and a 184px card give (1080 + 184)
            // / 2 = 632, plus detailBorderOffset.
            animator.setDuration(ANIMATION_DURATION_MILLIS)
                    .scaleX(scale)
                    .scaleY(scale)
                    .translationY((normalUIContainer.getHeight() + this.galleryImageHeight) / 2f + this.detailBorderOffset)
                    .setListener(
                            new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {}

                                // Runs on both end and cancel, so the temporary copy never stays
                                // in the normal container.
                                private void onAnimationComplete() {
                                    normalUIContainer.removeView(viewToAnimate);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    onAnimationComplete();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    onAnimationComplete();
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {}
                            })
                    .start();
        }
    }

    /**
     * Called only when sessionDir is non-null. The in-memory hasBeenViewed flag has already been
     * set by the caller.
     */
    private void createHasBeenViewedFileAsync(long imageIdx) {
        asyncExecutor.execute(
                () -> createHasBeenViewedFileSync(imageIdx));
    }

    /**
     * Opening a FileOutputStream creates an empty file, or truncates an existing one, which is all
     * the marker needs. Failures are only logged, so the item still counts as viewed for this run.
     */
    private void createHasBeenViewedFileSync(long imageIdx) {
        File file =
                new File(
                        sessionDir,
                        IMAGE_ASSET_FILE_PREFIX + imageIdx + IMAGE_ASSET_VIEWED_FILE_SUFFIX);
        //noinspection EmptyTryBlock
        try (FileOutputStream ignored = new FileOutputStream(file)) {
            // Create an empty file to flag that the image at the specified index has now been
            // viewed.
        } catch (Throwable t) {
            Log.w(LOG_TAG, "Failed to create file " + file, t);
        }
    }

    /**
     * Deletes the file before rethrowing the cancellation, so the future chain fails without
     * leaving the file behind.
     */
    private void deleteAndThrowIfCancelled(File f) {
        try {
            CancellationToken.check(cancellationToken);
        } catch (Throwable t) {
            DPUtilities.deleteFile(f);
            throw t;
        }
    }

    /**
     * Adds one 1x1 click target per inserted position, labelled with the 1-based position. Each
     * lambda captures its own position, so target k opens position k through viewItemInDetail.
     */
    private void onImageItemsInserted(int positionStart, int itemCount) {
        for (int idx = 0; idx < itemCount; idx++) {
            final int position = idx + positionStart;
            // Add transparent overlay views to provide accessibility to click listeners.
            var targetView = new View(activity);
            targetView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
            targetView.setContentDescription(
                    activity.getString(
                            R.string.dp_open_item_number, position + 1)
                            + "|hf_no_overlay");
            targetView.setOnClickListener(
                    clickedView -> viewItemInDetail(position));
            transparentButtonHolder.addView(targetView);
        }
    }

    /**
     * The worker stage gets a temp path, writes the bitmap through writeAndCache and returns the
     * URI. The UI stage swaps the bitmap for that URI and redraws the card. The UI stage is posted
     * from a worker thread, so it runs after the caller has appended the item at position idx. Any
     * failure in either stage, cancellation included, is logged, and the item keeps its bitmap.
     */
    private void processImageItemInBackground(ImageItem item, int idx) {
        var resourceLoaderService = runtimeServices.getResourceLoaderService();
        // Create a temporary file to immediately store the image in order to minimize bitmap
        // heap usage over an extended period of time.
        var tempFile =
                resourceLoaderService.createTempFile(IMAGE_ASSET_FILE_PREFIX, IMAGE_ASSET_FILE_SUFFIX);
        tempFile.toCompletableFuture().thenApplyAsync(
                tempFilePath -> {
                    File tempFileX = new File(tempFilePath);

                    // Without a session directory, check for cancellation here and have the
                    // file deleted on shutdown.
                    if (sessionDir == null) {
                        deleteAndThrowIfCancelled(tempFileX);
                        // If this wasn't a session UI, add the file to be cleaned up.
                        imageFilesToCleanup.add(tempFileX);
                    }

                    File sessionFile;
                    try {
                        // The session file is named by item.idx, the sender's index, so
                        // readSessionDir can rebuild the order later. idx is only the adapter
                        // position.
                        sessionFile =
                                sessionDir != null ?
                                        new File(
                                                sessionDir,
                                                IMAGE_ASSET_FILE_PREFIX + item.idx + IMAGE_ASSET_FILE_SUFFIX) :
                                        null;
                        return DPImageManager.writeAndCache(item.bitmap, tempFileX, sessionFile);
                    } catch (IOException e) {
                        throw new CompletionException(e);
                    } finally {
                        deleteAndThrowIfCancelled(tempFileX);
                    }
                },
                asyncExecutor).thenAcceptAsync(
                uri -> {
                    CancellationToken.check(cancellationToken);
                    item.uri = uri;
                    // Dropping the bitmap leaves the URI as the only source, so onBindViewHolder
                    // loads it through dpImageManager from then on.
                    item.bitmap = null;
                    recyclerAdapter.notifyItemChanged(idx);
                    Log.d(LOG_TAG, "Switched image item at index " + idx + " over to using temp file URI");
                },
                activity::runOnUiThread)
                .exceptionally(
                        t -> {
                            Log.e(LOG_TAG, "Failed to process image at index " + idx, t);
                            return null;
                        });
    }

    /**
     * Runs on the async executor. For example, the listing {imageAsset-3.png, imageAsset-1.png,
     * imageAsset-1.viewed, junk.txt} yields items 1 (viewed) and 3 (not viewed), in that order. A
     * name such as imageAsset-.png or imageAsset-x.png fails to parse and is skipped. If the
     * directory is missing, it is created and an empty list is returned.
     */
    private List<ImageItem> readSessionDir() {
        if (sessionDir.isDirectory()) {
            var files = sessionDir.list();
            if (files == null) {
                Log.w(LOG_TAG, "Failed to list existing image files -- received null listing");
                return Collections.emptyList();
            }
            var imageItems = new ArrayList<ImageItem>(files.length);
            // Set of names for constant-time lookup of each item's .viewed marker.
            Set<String> fileSet = new HashSet<>(Arrays.asList(files));
            for (var f : files) {
                if (f.endsWith(IMAGE_ASSET_FILE_SUFFIX)
                        && f.startsWith(IMAGE_ASSET_FILE_PREFIX)) {
                    // File is of the form imageAsset-N.png.  Attempt to parse N out of it.
                    long idx;
                    try {
                        idx =
                                Long.parseLong(
                                        f.substring(
                                                IMAGE_ASSET_FILE_PREFIX_LENGTH,
                                                f.length() - IMAGE_ASSET_FILE_SUFFIX_LENGTH));
                    } catch (NumberFormatException nfe) {
                        Log.e(LOG_TAG, "Failed to parse index from " + f, nfe);
                        continue;
                    }
                    var item =
                            new ImageItem(
                                    idx,
                                    new File(sessionDir, f).toURI().toString(),
                                    fileSet.contains(
                                            IMAGE_ASSET_FILE_PREFIX
                                                    + idx
                                                    + IMAGE_ASSET_VIEWED_FILE_SUFFIX));
                    imageItems.add(item);
                }
            }
            // File.list gives no order, so items are sorted by sender index before they become
            // adapter positions.
            Collections.sort(imageItems, Comparators.comparing(ImageItem::getIdx));
            return imageItems;
        }

        // mkdirs also returns false when the directory already exists, hence the second
        // isDirectory check before warning.
        if (!sessionDir.mkdirs() && !sessionDir.isDirectory()) {
            Log.w(LOG_TAG, "Failed to create session directory " + sessionDir);
        }
        return Collections.emptyList();
    }

    /**
     * Runs on the UI thread after restored items are in place. The bitmap is queued for writing
     * before the item is appended, but the write's UI stage cannot run until this method returns.
     */
    private void receiveNewImageAssetInternal(Bitmap bitmap, long receivedImageIdx) {
        // The list position is used for the adapter; receivedImageIdx goes into the item and names
        // its file.
        var idx = imageItems.size();

        Log.d(LOG_TAG, "Received image asset with index " + receivedImageIdx);

        var item = new ImageItem(receivedImageIdx, bitmap);
        processImageItemInBackground(item, idx);
        imageItems.add(item);
        var count = idx + 1;

        shouldShowNewImageNotice = true;
        // The notice wording differs only for sender index 0, the first image.
        newImageNotice.setText(
                activity.getString(
                        (receivedImageIdx == 0)
                                ? R.string.dp_new_image_say_open_one
                                : R.string.dp_new_image));

        // The former last card is rebound because ImageAssetMarginDecorator's offsets depend on
        // the item count. For example, with three items, position 1 loses the outer end margin
        // that it had as the last card and now gets the item margin.
        if (count >= 2) {
            recyclerAdapter.notifyItemChanged(count - 2);
        }
        recyclerAdapter.notifyItemInserted(count - 1);

        // Each new image slides the gallery up, but only while setVisible(true) is in effect.
        if (this.mVisible) {
            setMainViewVisibility(View.VISIBLE);
            showGallery(true);
        }

        recyclerView.smoothScrollToPosition(count - 1);
    }

    /**
     * Reverses addUI. The back callback is removed explicitly, because the view lifecycle may
     * still be alive.
     */
    private void removeUI() {
        this.onBackPressedCloseDetailView.remove();
        modalUIContainer.removeView(view);
        normalUIContainer.removeView(detailPanel);
    }

    /**
     * On the device, the content root's description is switched along with the view, and cleared
     * to an empty string when hidden.
     */
    private void setMainViewVisibility(int visibility) {
        view.setVisibility(visibility);
        if (isOnRealWearDevice) {
            activity
                    .findViewById(android.R.id.content)
                    .setContentDescription((visibility == View.VISIBLE) ? "hf_hide_help" : "");
        }
    }

    /**
     * Returns a completed future when the gallery is already in the requested state. Otherwise,
     * the panel slides to offset 0 to show or by its layout height to hide. Shade and panel become
     * visible at the start of a show and invisible at the end of a hide. The returned future
     * completes in the end action, and viewItemInDetail waits on it.
     */
    private CompletableFuture<Void> showGallery(boolean show) {
        if (galleryCurrentlyShowing == show) {
            return CompletableFuture.completedFuture(null);
        }
        this.galleryCurrentlyShowing = show;

        if (!galleryCurrentlyShowing) {
            shouldShowNewImageNotice = false;
        }

        var futureController = new CompletableFuture<Void>();

        galleryPanel
                .animate()
                .translationY(show ? 0 : galleryPanel.getLayoutParams().height)
                .setDuration(ANIMATION_DURATION_MILLIS)
                .withStartAction(
                        () -> {
                            if (show) {
                                galleryShade.setVisibility(View.VISIBLE);
                                galleryPanel.setVisibility(View.VISIBLE);
                            }
                            // The notice is hidden at the start of every hide, and of every show
                            // that has no new image to announce.
                            if (!show || !shouldShowNewImageNotice) {
                                newImageNotice.setVisibility(View.INVISIBLE);
                            }
                        })
                .withEndAction(
                        () -> {
                            if (show) {
                                if (shouldShowNewImageNotice) {
                                    newImageNotice.setVisibility(View.VISIBLE);
                                }
                            } else {
                                galleryPanel.setVisibility(View.INVISIBLE);
                                galleryShade.setVisibility(View.INVISIBLE);
                            }
                            futureController.complete(null);
                        })
                .start();

        // Label and listener switch at once, before the animation ends, because
        // galleryCurrentlyShowing has already flipped.
        updateShowHideGalleryButton();

        return futureController;
    }

    /**
     * Direction -1 tests scrolling toward the start and 1 toward the end, so a button shows only
     * where more cards lie.
     */
    private void updatePagingButtonStates() {
        pageLeftButton.setVisibility(
                recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        pageRightButton.setVisibility(
                recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateShowHideGalleryButton() {
        showHideGalleryButton.setText(
                activity.getString(
                        galleryCurrentlyShowing ? R.string.dp_hide_gallery : R.string.dp_show_gallery));
        // The lambda reads galleryCurrentlyShowing at click time, so each click toggles from
        // whatever state is current.
        showHideGalleryButton.setOnClickListener(
                clickedView -> showGallery(!galleryCurrentlyShowing));
    }

    /**
     * An empty list leaves the view hidden. Otherwise, the list was still empty beforehand,
     * because receives wait on this stage, so the range starting at 0 covers exactly the restored
     * items. The notice stays hidden because these images are not new.
     */
    private void updateUIForSessionDirData(List<ImageItem> imageItems) {
        if (imageItems.isEmpty()) {
            return;
        }

        this.imageItems.addAll(imageItems);

        var count = this.imageItems.size();
        recyclerAdapter.notifyItemRangeInserted(0, count);

        if (this.mVisible) {
            newImageNotice.setVisibility(View.INVISIBLE);
            setMainViewVisibility(View.VISIBLE);
        }

        recyclerView.scrollToPosition(count - 1);
    }

    /**
     * Entry point for the transparent click targets. It waits for the gallery to finish showing,
     * scrolls to the position, and after the next layout pass runs the same expansion as tapping
     * the card. If no holder is laid out for the position, it only logs.
     */
    private void viewItemInDetail(int imageItemIdx) {
        showGallery(true).
                thenRunAsync(
                        () -> {
                            CancellationToken.check(cancellationToken);

                            recyclerView.scrollToPosition(imageItemIdx);
                            recyclerView
                                    .getViewTreeObserver()
                                    .addOnGlobalLayoutListener(
                                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    // Removed on the first callback, so the expansion
                                                    // fires once per request.
                                                    recyclerView
                                                            .getViewTreeObserver()
                                                            .removeOnGlobalLayoutListener(this);
                                                    // Returns quietly instead of throwing, since no
                                                    // future surrounds this listener to absorb an
                                                    // exception.
                                                    if (cancellationToken != null
                                                            && cancellationToken.isCancelled()) {
                                                        return;
                                                    }
                                                    ViewHolder viewHolder =
                                                            (ViewHolder)
                                                                    recyclerView
                                                                            .findViewHolderForAdapterPosition(
                                                                                    imageItemIdx);
                                                    if (viewHolder != null) {
                                                        viewHolder.viewInDetail();
                                                    } else {
                                                        Log.w(
                                                                LOG_TAG,
                                                                "ViewHolder not found for position " + imageItemIdx);
                                                    }
                                                }
                                            });
                        },
                        activity::runOnUiThread);
    }

    /**
     * Deletes the runtime services and clears the field. Nothing that reads runtimeServices should
     * run afterwards.
     */
    @Override
    public void deinitialize() {
        runtimeServices.delete();
        runtimeServices = null;
    }

    /**
     * whenCompleteAsync runs whether the session stage succeeded or failed, so images are still
     * accepted after a failed read. Running on the UI thread keeps them after restored items.
     */
    public void receiveNewImageAsset(Bitmap bitmap, long imageIdx) {
        sessionDirProcessingFuture.
                whenCompleteAsync(
                        (Void v, Throwable t) -> {
                            CancellationToken.check(cancellationToken);

                            receiveNewImageAssetInternal(bitmap, imageIdx);
                        },
                        activity::runOnUiThread);
    }

    /**
     * Hiding, or showing with no items, also closes any open detail without animation. When
     * visible but still empty, the view stays GONE until updateUIForSessionDirData or
     * receiveNewImageAssetInternal shows it.
     */
    public void setVisible(boolean visible) {
        // Show the image asset browser if visible and there are items to show.

        if (this.mVisible == visible) {
            return;
        }
        this.mVisible = visible;

        if (visible && !imageItems.isEmpty()) {
            setMainViewVisibility(View.VISIBLE);
        } else {
            closeDetailView(false);
            setMainViewVisibility(View.GONE);
        }
    }

    /**
     * Views built in the constructor appear only after this attaches them.
     */
    public void setupForSession(String sessionId) {
        addUI();
    }

    /**
     * Unregistering the observer stops click targets from being added for later inserts. The
     * cleanup check happens now, and deletion runs on the async executor under the collection's
     * lock.
     */
    @Override
    public void shutdown() {
        // Removing UI has to run on the UI thread.
        activity.runOnUiThread(() -> removeUI());

        if (this.recyclerAdapterObserver != null) {
            recyclerAdapter.unregisterAdapterDataObserver(this.recyclerAdapterObserver);
        }

        var imageFilesToCleanup = this.imageFilesToCleanup;
        if (!imageFilesToCleanup.isEmpty()) {
            asyncExecutor.execute(
                    () -> {
                        synchronized (imageFilesToCleanup) {
                            DPUtilities.deleteFiles(imageFilesToCleanup);
                        }
                    });
        }
    }

    /**
     * Gives the outer card at each end the overall list margin and every inner side the item
     * margin, with sides swapped in RTL. For example, with three items in LTR, position 0 gets
     * overall on the left and item on the right, and position 2 gets the reverse. A single item
     * gets overall on both sides.
     */
    private static final class ImageAssetMarginDecorator extends RecyclerView.ItemDecoration {
        private final int itemStartEndMargin;
        private final int overallStartEndMargin;

        ImageAssetMarginDecorator(Context context) {
            Resources res = context.getResources();
            this.itemStartEndMargin = res.getDimensionPixelOffset(R.dimen.dp_image_asset_margin_item_start_end);
            this.overallStartEndMargin = res.getDimensionPixelOffset(R.dimen.dp_image_asset_margin_list_start_end);
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            outRect.top = 0;
            outRect.bottom = 0;
            // An unbound view gives NO_POSITION (-1), which matches neither end, so it gets item
            // margins on both sides.
            var position = parent.getChildAdapterPosition(view);
            var adapter = parent.getAdapter();
            var numItems = (adapter != null) ? adapter.getItemCount() : 0;
            var reverse = (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL);
            outRect.left = (reverse ? (position != numItems - 1) : position != 0) ? itemStartEndMargin : overallStartEndMargin;
            outRect.right = (reverse ? (position != 0) : position != numItems - 1) ? itemStartEndMargin : overallStartEndMargin;
        }
    }

    /**
     * Item count is imageItems.size(). Binding and recycling are delegated to ViewHolder, which
     * reads the outer class's state.
     */
    private final class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            var view = activity.getLayoutInflater().inflate(R.layout.dp_real_wear_image_asset_browser_card, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            holder.onViewRecycled();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.onBindViewHolder(position);
        }

        @Override
        public int getItemCount() {
            return imageItems.size();
        }
    }

    private final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ProgressBar progressBar;
        private final TextView numberView;

        private final View currentImageIndicator;
        private final View unviewedIndicator;

        public ViewHolder(View view) {
            super(view);

            this.imageView = view.findViewById(R.id.dp_image_asset_view);
            this.imageView.setClipToOutline(true);
            this.progressBar = view.findViewById(R.id.dp_image_asset_progress_bar);
            this.numberView = view.findViewById(R.id.dp_image_asset_number);
            this.currentImageIndicator =
                    view.findViewById(R.id.dp_image_current_asset_indicator);
            this.unviewedIndicator =
                    view.findViewById(R.id.dp_image_unviewed_asset_indicator);

            // One listener serves the card and, on the device, the number view, so both open the
            // item.
            var clickListener = (View.OnClickListener) clickedView -> viewInDetail();

            view.setOnClickListener(clickListener);
            if (isOnRealWearDevice) {
                // Clicks on the number view also open the item.
                this.numberView.setOnClickListener(clickListener);

                view.setContentDescription("hf_no_overlay");
            }
        }

        /**
         * Expands a copy of the card image from the card's spot to the detail area. The start
         * point is the card's window location minus the container's window location. For example,
         * a card at (400, 700) in a container at (0, 60) starts at (400, 640). At the end, the
         * image is handed to detailView, the 1-based number is shown, both consumers are told, and
         * the back callback is enabled. The gallery hides in parallel.
         */
        private void viewInDetail() {
            var startWidth = modalUIContainer.getWidth() - (2 * detailBorderOffset);
            var startHeight = modalUIContainer.getHeight() - (2 * detailBorderOffset);

            // Animate a copy of the card's image in the modal UI container.
            var viewToAnimate = new ImageView(activity);
            var idx = getAdapterPosition();
            var item = imageItems.get(idx);
            var bitmap = item.bitmap;

            DPImageManager.OperationTarget target = null;
            if (bitmap != null) {
                viewToAnimate.setImageBitmap(bitmap);
            } else {
                // The target wraps the copy so that the same load can later be redirected to
                // detailView through switchTargetTo.
                target = new DPImageManager.OperationTarget(viewToAnimate);
                viewToAnimate.setBackgroundColor(
                        activity.getColor(android.R.color.darker_gray));
                var image =
                        dpImageManager.setImage(
                                target,
                                item.uri,
                                startWidth,
                                startHeight,
                                false,
                                cancellationToken);
                DPUtilities.showProgressView(activity, detailProgressBar, image);
            }
            var finalTarget = target;

            int[] location = new int[2];
            imageView.getLocationInWindow(location);
            int leftStart = location[0];
            int topStart = location[1];
            int[] location2 = new int[2];
            modalUIContainer.getLocationInWindow(location2);
            leftStart -= location2[0];
            topStart -= location2[1];
            final var startX = leftStart;
            final var startY = topStart;

            final var startBitmapWidth = imageView.getWidth();
            final var startBitmapHeight = imageView.getHeight();

            // The previous and the new selection are both redrawn, so exactly one card shows the
            // current-image indicator.
            var lastSelectionIdx = currentSelectionIdx;
            currentSelectionIdx = idx;

            // The flag is set once per item, and a marker file is written only with a session
            // directory.
            if (!item.hasBeenViewed) {
                item.hasBeenViewed = true;
                if (sessionDir != null) {
                    createHasBeenViewedFileAsync(item.idx);
                }
            }

            if (lastSelectionIdx >= 0) {
                recyclerAdapter.notifyItemChanged(lastSelectionIdx);
            }
            recyclerAdapter.notifyItemChanged(idx);

            viewToAnimate.setLayoutParams(
                    new FrameLayout.LayoutParams(imageView.getWidth(), imageView.getHeight()));
            viewToAnimate.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewToAnimate.setX(startX);
            viewToAnimate.setY(startY);
            modalUIContainer.addView(viewToAnimate);

            final Bitmap finalBitmap = bitmap;
            // A custom Animation is used because width and height are layout params and must be
            // set again each frame. For example, at interpolatedTime 0.5, a width going from 184
            // to 1000 becomes 184 + round(816 × 0.5) = 592.
            var transform =
                    new Animation() {
                        @Override
                        protected void applyTransformation(
                                float interpolatedTime, Transformation t) {
                            viewToAnimate.setX(
                                    startX + ((detailBorderOffset - startX) * interpolatedTime));
                            viewToAnimate.setY(
                                    startY + ((detailBorderOffset - startY) * interpolatedTime));
                            ViewGroup.LayoutParams currentLayoutParams =
                                    viewToAnimate.getLayoutParams();
                            currentLayoutParams.width =
                                    startBitmapWidth
                                            + Math.round((startWidth - startBitmapWidth) * interpolatedTime);
                            currentLayoutParams.height =
                                    startBitmapHeight
                                            + Math.round((startHeight - startBitmapHeight) * interpolatedTime);
                            viewToAnimate.setLayoutParams(currentLayoutParams);
                        }
                    };
            transform.setDuration(ANIMATION_DURATION_MILLIS);
            transform.setAnimationListener(
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {}

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hand the image over to the detail view, then remove the animated
                            // copy from the modal UI.
                            if (finalBitmap != null) {
                                detailView.setImageBitmap(finalBitmap);
                            } else {
                                finalTarget.switchTargetTo(detailView);
                                DPUtilities.showProgressView(
                                        activity,
                                        detailProgressBar,
                                        dpImageManager.setImage(
                                                detailView,
                                                item.uri,
                                                startWidth,
                                                startHeight,
                                                false,
                                                cancellationToken));
                            }
                            modalUIContainer.removeView(viewToAnimate);
                            detailNumber.setText(
                                    String.format(numberView.getTextLocale(), "%d", item.idx + 1L));

                            inDetailModeConsumer.accept(Boolean.TRUE);
                            focusedImageIndexConsumer.accept(item.idx);

                            detailPanel.setVisibility(View.VISIBLE);
                            detailClose.setVisibility(View.VISIBLE);
                            onBackPressedCloseDetailView.setEnabled(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });
            viewToAnimate.startAnimation(transform);
            showGallery(false);
        }

        /**
         * While the item still holds its bitmap, it is shown directly. After
         * processImageItemInBackground switches the item to a URI, the file loads at card size
         * with a progress bar. The number and description use item.idx + 1, not the position. The
         * viewed and current indicators come from hasBeenViewed and currentSelectionIdx.
         */
        void onBindViewHolder(int position) {
            ImageItem item = imageItems.get(position);

            var bitmap = item.bitmap;
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                var image =
                        dpImageManager.setImage(
                                imageView,
                                item.uri,
                                galleryImageWidth,
                                galleryImageHeight,
                                false,
                                cancellationToken);
                DPUtilities.showProgressView(activity, progressBar, image);
            }

            var idx = item.idx + 1L;
            numberView.setText(String.format(numberView.getTextLocale(), "%d", idx));

            var description =
                    activity.getString(R.string.dp_open_item_number, idx);

            View descriptionView;
            // On the device, the description goes on the number view with a fixed prefix string,
            // and otherwise on the whole card.
            if (isOnRealWearDevice) {
                descriptionView = numberView;
                description =
                        "hf_use_description|hf_no_number|hf_show_text|hf_overlay_offset:3,-16|"
                                + description;
            } else {
                descriptionView = itemView;
            }
            descriptionView.setContentDescription(description);

            unviewedIndicator.setVisibility(item.hasBeenViewed ? View.GONE : View.VISIBLE);
            currentImageIndicator.setVisibility(
                    (position == currentSelectionIdx) ? View.VISIBLE : View.GONE);
        }

        /**
         * Called from Adapter.onViewRecycled before the holder is reused for another position. The
         * card's ImageView is passed to the loader again with a null URI.
         */
        void onViewRecycled() {
            dpImageManager.setImage(
                    imageView, null, Integer.MAX_VALUE, Integer.MAX_VALUE, false, cancellationToken);
        }
    }
}
