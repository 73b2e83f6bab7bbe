/*
 * Runs the Android side of an image asset browser atom, building either a RealWear HUD view
 * controller or a mobile one, chosen by DPUtilities.isOnRealWearDevice(). start() must run first:
 * it finds the container views, the activity, the media player and a fresh cancellation token,
 * then builds the controller that the other overrides depend on. Incoming images arrive through
 * receiveImage, are turned into Bitmaps on the async executor and are handed on the main thread to
 * the RealWear controller or to the session image list. stop() cancels the token and shuts the
 * controller down, and mIsAtomStopped then blocks property writes and UI image selection until the
 * next start().
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
import com.lorlevik.daltonplayer.atomSDK.Image;
import com.lorlevik.daltonplayer.atomSDK.PixelFormat;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.SessionDirectoryListObservable;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers.ImageAssetDisplayHandler;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers.ImageAssetMediaPlayer;

import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;

final class ImageAssetBrowserAndroid extends ImageAssetBrowser {
    private static final String LOG_TAG = ImageAssetBrowserAndroid.class.getSimpleName();
    /**
     * Property key that set() watches on RealWear only, where its value is also turned into a
     * setAtomVisible call before being passed to the base class.
     */
    private static final String kMainLayoutVisiblePropName = "visible";

    /**
     * Keys written back through set() by the controller callbacks, with "true"/"false" strings as
     * values.
     */
    private static final String kInDetailModePropName = "inDetailMode";
    private static final String kPauseButtonVisiblePropName = "pauseButtonVisible";

    /**
     * Mobile layout, inflated detached from any parent; setAtomVisible adds it to or removes it
     * from mAtomLevelContainer.
     */
    private View mImageAssetParentView;
    /**
     * Modal UI container looked up in start(); on mobile it hosts mImageAssetParentView, and on
     * RealWear it is handed to the controller.
     */
    private ViewGroup mAtomLevelContainer;

    private FragmentActivity mActivity;

    // Whether the ImageAssetBrowser was stopped.
    private boolean mIsAtomStopped = false;

    /**
     * Replaced by a new token in every start() and cancelled in stop(); the display handler, the
     * RealWear controller and the receiveImage pipeline all check it.
     */
    private CancellationToken mCancellationToken = CancellationToken.newInstance();

    /**
     * Created only on the mobile path, so it stays null on RealWear, which is why later uses are
     * guarded.
     */
    private SessionDirectoryListObservable mSessionImages;

    /**
     * Holds either ImageAssetBrowserViewControllerImpl or
     * ImageAssetBrowserViewControllerRealWearImpl, and the casts elsewhere assume the type that
     * matches isOnRealWearDevice().
     */
    private ImageAssetBrowserViewController mViewController;
    /**
     * Null until start(), so playNewImageNotificationSound does nothing before then.
     */
    private ImageAssetMediaPlayer mMediaPlayer;

    /**
     * Constructor that takes in a RuntimeServices object and name string
     */
    public ImageAssetBrowserAndroid(RuntimeServices runtimeServices, String name) {
        super(runtimeServices, name);
    }

    /**
     * Initialization for mobile version of atom
     */
    private void startMobile() {
        // Load our main layout
        mImageAssetParentView = getRuntimeServices().getPlatform2DUIService().getPlatform2DUIRootComponent().getLayoutInflater().inflate(R.layout.dp_image_asset_browser, mAtomLevelContainer, false);

        // Both executors are fetched once and shared by the session list, the display handler and
        // the controller. Main-thread work touches views and async work does the background
        // loading. The layout above is inflated with attachToRoot false, so it stays off screen
        // until setAtomVisible(true).
        final Executor mainThreadExecutor = this.getRuntimeServices().getSystemService().getMainThreadExecutor().toExecutor();
        final Executor asyncThreadExecutor = this.getRuntimeServices().getSystemService().getAsyncThreadExecutor().toExecutor();

        // Set up the list of session images
        mSessionImages = new SessionDirectoryListObservable(mainThreadExecutor, asyncThreadExecutor, this.getRuntimeServices().getResourceLoaderService());

        // Create the display handler for the atom
        ImageAssetDisplayHandler displayHandler = new ImageAssetDisplayHandler(mActivity, mCancellationToken, mainThreadExecutor, asyncThreadExecutor, HttpHeaderProvider.toIntf(this.getRuntimeServices().getResourceLoaderService().getHttpHeaderProvider()));

        //  Create the mViewController for the mobile version of the Atom
        mViewController = new ImageAssetBrowserViewControllerImpl(mImageAssetParentView, mSessionImages, displayHandler,
                mainThreadExecutor,
                new SelectedImageConsumer(this),
                // The runnable to execute when the send button is pressed by the end user
                this::sendSnapshotAsImageAsset,
                // The runnable to execute when the image asset is cancelled
                this::cancelImageAsset,
                (Boolean pauseButtonVisible) -> this.set(kPauseButtonVisiblePropName, String.valueOf(pauseButtonVisible)));
    }

    /**
     * Initialization for use on RealWear device
     */
    private void startRealWear(ViewGroup imageAssetBrowserViewParent,
                               ViewGroup atomLevelViewParent) {

        // Make a viewcontroller and set up with session
        ImageAssetBrowserViewControllerRealWearImpl viewController = new ImageAssetBrowserViewControllerRealWearImpl(
                                                    mActivity,
                                                    this.getRuntimeServices().getPlatform2DUIService().getPlatform2DUIRootComponent(),
                                                    imageAssetBrowserViewParent,
                                                    atomLevelViewParent,
                                                    this.getRuntimeServices(),
                                                    mCancellationToken,
                                                    // The method to execute when the in detail mode changes
                                                    inDetailMode -> this.set(kInDetailModePropName, Boolean.toString(inDetailMode)),
                                                    // The handler of new image selection
                                                    navigateToImageId -> { if (!mIsAtomStopped) { this.uiSelectedImage(navigateToImageId); } });
        // The QCC is read after the controller is built. A null or empty value is only logged and
        // is still passed to setupForSession.
        String qcc = this.getRuntimeServices().getConnectionService().getQCC();
        if (qcc == null || qcc.isEmpty()) {
            Log.e(LOG_TAG, "Unable to retrieve qcc in time for atom activation");
        }
        viewController.setupForSession(qcc);

        // Published only after setupForSession, so other methods never see a controller that has
        // no session set up.
        mViewController = viewController;
    }

    @Override
    protected void activateAtom() {
        // The base class activates first. On mobile, the session list exists only if startMobile
        // has run, so start() must come before activation.
        super.activateAtom();

        if (!DPUtilities.isOnRealWearDevice()) {
            this.mSessionImages.setupSessionDirectory(mActivity.getCacheDir(), this.getRuntimeServices().getConnectionService().getQCC());
        }
    }

    @Override
    public boolean deinitialize() {
        // The controller is used without a null check, so this expects start() to have built one.
        mViewController.deinitialize();
        mViewController = null;

        // Present only on mobile, hence the check.
        if (mSessionImages != null) {
            mSessionImages.deinitialize();
            mSessionImages = null;
        }

        return super.deinitialize();
    }

    @Override
    protected void playNewImageNotificationSound() {
        // Does nothing until start() has created the player.
        if (mMediaPlayer == null) return;
        mMediaPlayer.chime();
    }

    @Override
    protected void processImage2dAssetCreateEvent(boolean imageDrawModeEnabled) {
        // After the base handling, mobile sets the controller's draw mode to the inverse of
        // imageDrawModeEnabled on the main thread. The null check covers a controller already
        // cleared by deinitialize(). RealWear ignores the event.
        super.processImage2dAssetCreateEvent(imageDrawModeEnabled);

        if (!DPUtilities.isOnRealWearDevice()) {
            this.getRuntimeServices().getSystemService().getMainThreadExecutor().toExecutor().execute(() -> {
                if (mViewController != null)
                    ((ImageAssetBrowserViewControllerImpl) mViewController).setDrawMode(!imageDrawModeEnabled);
            });
        }
    }

    @Override
    protected void receiveImage(final Image image, final long id) {
        // With still frame annotations off, the image is freed and dropped before the base class
        // sees it.
        if (!this.getRuntimeServices().getConnectionService().areStillFrameAnnotationsEnabled()) {
            image.delete();
            return;
        }

        super.receiveImage(image, id);

        // Only RGB888 buffers can be converted. Any other format is freed here so the pixel memory
        // is not left behind.
        if (image.getPixelFormat() != PixelFormat.RGB888) {
            Log.e(LOG_TAG, "receiveImage received unexpected non-RGB888 image -- ignoring image");
            image.delete();
            return;
        }

        final Executor mainThreadExecutor = this.getRuntimeServices().getSystemService().getMainThreadExecutor().toExecutor();
        final Executor asyncExecutor = this.getRuntimeServices().getSystemService().getAsyncThreadExecutor().toExecutor();

        // The pipeline has two stages: conversion on the async executor, then delivery on the main
        // thread. The finally block frees the native pixel buffer whether the token check or the
        // conversion succeeds or throws.
        CompletableFuture.supplyAsync(() -> {
                    Bitmap bitmap;
                    try {
                        // If stop() has cancelled the token and check throws, the exception skips
                        // delivery and ends up in the exceptionally handler below.
                        CancellationToken.check(mCancellationToken);

                        // Convert image from pixel based buffer to usable image format. Then free pixel buffer.
                        bitmap = DPUtilities.convertRGB888BufferToBitmap(image.getPixels(), image.getWidth(), image.getHeight());
                    } finally {
                        image.delete();
                    }
                    Log.d(LOG_TAG, "Converted image to Bitmap.");

                    return bitmap;
                }, asyncExecutor)
                .thenAcceptAsync(
                        (Bitmap imageAsBitmap) -> {
                            // Checked again after moving to the main thread, because stop() may
                            // have run between the two stages.
                            CancellationToken.check(mCancellationToken);

                            // RealWear hands the bitmap straight to its controller; mobile adds it
                            // to the session list, which feeds the mobile controller.
                            if (DPUtilities.isOnRealWearDevice()) {
                                final ImageAssetBrowserViewControllerRealWearImpl viewController = (ImageAssetBrowserViewControllerRealWearImpl)mViewController;
                                viewController.receiveNewImageAsset(imageAsBitmap, id);
                            } else {
                                this.mSessionImages.addNewImageAsset(imageAsBitmap, id);
                            }
                        }, mainThreadExecutor)
                .exceptionally(exception -> {
                    // Any exception from either stage ends here. Returning null completes the
                    // chain normally after logging.
                    Log.e(LOG_TAG, "Failed to process image asset", exception);
                    return null;
                });
    }

    @Override
    public void set(String key, String val) {
        // If the atom was stopped - don't allow modifying properties.
        if (mIsAtomStopped) {
            // Once stopped, every write is ignored, including the inDetailMode and
            // pauseButtonVisible callbacks from the controllers, until start() clears the flag.
            return;
        }

        // The Android atom uses this property to track whether
        // the atom is visible or not.
        if (DPUtilities.isOnRealWearDevice() && kMainLayoutVisiblePropName.equals(key)) {
            // For example, set("visible", "TRUE") calls setAtomVisible(true) and then stores the
            // value. Any value other than a case-insensitive "true" hides the atom.
            this.setAtomVisible(Boolean.parseBoolean(val));
        }
        super.set(key, val);
    }

    @Override
    protected void setAtomVisible(final boolean visible) {
        // All view changes are posted to the main thread, so callers on any thread can use this.
        final Executor executor = this.getRuntimeServices().getSystemService().getMainThreadExecutor().toExecutor();

        executor.execute(
                DPUtilities.isOnRealWearDevice() ?
                    // HUD versions of atoms have to consider the case
                    // when the atom is removed and because of that 'mViewController' is not valid.
                    () -> {
                        // On RealWear the controller may already be null after deinitialize(), so
                        // the task returns quietly.
                        if (mViewController == null) {
                            return;
                        }
                        ((ImageAssetBrowserViewControllerRealWearImpl) mViewController).setVisible(visible);
                    }
                    :
                    // Mobile versions of atoms don't consider this case.
                    () -> {
                        // Visibility is worked out from whether the layout is currently a child of
                        // the container. The view is added only when absent and removed only when
                        // present, so repeated calls with the same value do nothing; Android
                        // throws when adding a view that already has a parent.
                        final boolean currentVisible = mAtomLevelContainer.indexOfChild(mImageAssetParentView) >= 0;

                        if ((visible) && (!currentVisible)) {
                            mAtomLevelContainer.addView(mImageAssetParentView);

                        } else if ((!visible) && (currentVisible)) {
                            mAtomLevelContainer.removeView(mImageAssetParentView);
                        }
                    });
    }

    @Override
    protected void setSendButtonEnabled(final boolean setEnabled) {
        // Mobile only. The null check covers a controller cleared before the posted task runs.
        if (!DPUtilities.isOnRealWearDevice()) {
            this.getRuntimeServices().getSystemService().getMainThreadExecutor().toExecutor().execute(() -> {
                if (mViewController != null)
                    ((ImageAssetBrowserViewControllerImpl)mViewController).setSendButtonEnabled(setEnabled);
            });
        }
    }

    @Override
    public boolean start() {
        if (!super.start()) {
            // If the base start fails, none of the local setup below happens.
            return false;
        }

        Fragment parentFragment = this.getRuntimeServices().getPlatform2DUIService().getPlatform2DUIRootComponent();
        // Without the root fragment there are no container views to attach to, so start fails.
        if (parentFragment == null) {
            Log.e(LOG_TAG, "Unable to retrieve parentFragment, Still Frame Annotations atom will not start");
            return false;
        }

        // Get the parent view group of the atom
        ViewGroup atomUIGroup = parentFragment.requireView().findViewById(R.id.dalton_player_fragment_atom_2d_uis);

        // Get the parent view group for the modal UI of the atom
        mAtomLevelContainer = parentFragment.requireView().findViewById(R.id.dalton_player_fragment_atom_2d_modal_ui);
        // requireActivity and requireView throw if the fragment is not attached or has no view.
        mActivity = parentFragment.requireActivity();

        mMediaPlayer = new ImageAssetMediaPlayer(mActivity);

        // A fresh token is needed because stop() cancelled the previous one. It must be created
        // before startRealWear or startMobile, which capture it.
        mCancellationToken = CancellationToken.newInstance();

        // Launch HUD or mobile version of atom based on device
        if (DPUtilities.isOnRealWearDevice()) {
            // RealWear gets both the general atom UI group and the modal container; mobile uses
            // only mAtomLevelContainer.
            startRealWear(atomUIGroup, mAtomLevelContainer);
        } else {
            startMobile();
        }

        // Don't forget to indicate that the atom wasn't stopped.
        mIsAtomStopped = false;

        return true;
    }

    /**
     * The base result is returned, but local cleanup runs regardless. The token is cancelled first
     * so pending image work stops before the controller shuts down.
     */
    @Override
    public boolean stop() {
        // The base result is captured first but returned only after local teardown.
        final boolean result = super.stop();

        mCancellationToken.cancel();

        if (mViewController != null) {
            mViewController.shutdown();
        }

        // The session list exists only on mobile.
        if (!DPUtilities.isOnRealWearDevice() && mSessionImages != null) {
            mSessionImages.stop();
        }

        // From here on, set() and the RealWear image selection callback do nothing.
        mIsAtomStopped = true;

        return result;
    }
}
