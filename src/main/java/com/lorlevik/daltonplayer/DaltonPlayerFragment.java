/*
 * Hosts a native player engine inside an Android fragment and drives it from the fragment
 * lifecycle. onCreate reads launch options from the arguments or saved state, starts preparing a
 * shared temp directory in the background, and builds the worker pool. Once permissions are
 * granted, onResume creates a DaltonPlayerManager and a SurfaceView. The first surfaceCreated
 * callback starts asynchronous player creation, and when that finishes on the UI thread, start()
 * runs and a background thread renders frames at a capped rate. onPause and onResume toggle the
 * volatile renderingPaused flag under renderingLoopLock, and onDestroyView stops, destroys and
 * releases the manager.
 */
package com.lorlevik.daltonplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
import com.lorlevik.daltonplayer.atomSDK.StringMap;
import com.lorlevik.daltonplayer.atomSDK.SystemService;
import com.lorlevik.daltonplayer.core.ClientRole;
import com.lorlevik.daltonplayer.core.DaltonPlayerManager;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import java9.util.concurrent.CompletableFuture;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the DaltonPlayer.
 */
public class DaltonPlayerFragment extends Fragment {
    /**
     * Picks the loop that run() executes; with this set to true, the throttled loop is always the
     * one used.
     */
    private static final boolean doThrottling = true;

    /**
     * Frame rate cap from which the per-frame time budget below is derived.
     */
    private static final double maxFramesPerSecond = 30.44;         // in Hz
    private static final int NANOS_PER_MILLI = (int) 1e6;
    /**
     * Per-frame budget in nanoseconds: 1e6 * (1000 / 30.44) = 32,851,511.2, floored to 32,851,511
     * ns, about 32.85 ms per frame.
     */
    private static final long targetRenderNanos = (long) Math.floor(NANOS_PER_MILLI * (1e3 / maxFramesPerSecond));

    private static final String LOG_TAG = DaltonPlayerFragment.class.getSimpleName();
    /**
     * Request code passed to requestPermissions in onResume and matched again in
     * onRequestPermissionsResult.
     */
    private static final int BASE_PERMISSIONS_REQUEST_CODE = 1;
    private static final Package PACKAGE = DaltonPlayerFragment.class.getPackage();
    /**
     * Prefix for every argument key; if getPackage() returns null the keys become ".clientRole",
     * ".experience" and so on.
     */
    private static final String PACKAGE_NAME = (PACKAGE != null ? PACKAGE.getName() : "");

    /**
     * These keys are read in onCreate and written in onSaveInstanceState, so a saved-state bundle
     * and a launch-arguments bundle share one format.
     */
    public static final String ARG_CLIENT_ROLE = PACKAGE_NAME + ".clientRole";
    public static final String ARG_EXPERIENCE = PACKAGE_NAME + ".experience";
    public static final String ARG_EXPERIENCE_URI = PACKAGE_NAME + ".experienceUri";
    public static final String ARG_HTTP_HEADER_PROVIDER = PACKAGE_NAME + ".httpHeaderProvider";
    public static final String ARG_HTTP_HEADER_PROVIDER_BUNDLE = PACKAGE_NAME + ".httpHeaderProviderBundle";
    public static final String ARG_REQUEST_ALL_PERMISSIONS = PACKAGE_NAME + ".requestAllPossiblePermissions";
    public static final String ARG_LOADING_BACKGROUND_COLOR = PACKAGE_NAME + ".loadingBackgroundColor";
    public static final String ARG_ENVIRONMENT_PARAMS = PACKAGE_NAME + ".environmentParams";

    /**
     * Name of the subdirectory under the app cache directory that clearTempDirectory empties and
     * reuses.
     */
    private static final String getTempDirRoot = "dpTemp";

    /**
     * Resolved once at class load, so the choice of progress bar layout id cannot change during
     * the process lifetime.
     */
    public static final int dp_progress_bar_id = DPUtilities.isOnRealWearDevice() ?
                                                    R.id.dalton_player_fragment_progress_bar_real_wear :
                                                    R.id.dalton_player_fragment_progress_bar;
    /** Async worker thread executor service. */
    private ThreadPoolExecutor asyncThreadExecutor;
    /** ClientRole with which to use DaltonPlayer */
    private ClientRole clientRole;
    /** Experience to start in DaltonPlayer. */
    private String experience;
    /** Experience URI to start in DaltonPlayer. */
    private String experienceUri;
    /** Boolean indicating whether DaltonPlayerManager.createDaltonPlayer has already been called. */
    private boolean daltonPlayerCreateAlreadyCalled;
    /** Boolean indicating whether DaltonPlayerManager.start has been called. */
    private boolean daltonPlayerManagerStartCalled;
    /** Boolean indicating whether DaltonPlayerManager has been successfully started. */
    private boolean daltonPlayerManagerStarted;
    /** Class object used for instantiating the HTTP header provider class when needed. */
    private Class<HttpHeaderProvider.Intf> httpHeaderProviderClass;
    /** Bundle to be passed to the HTTP header provider when instantiating the class. */
    private Bundle httpHeaderProviderBundle;
    /** Indicates whether the fragment should request all possible app permissions. */
    private boolean requestAllPermissions;
    /** Background color shown while the experience is still loading. */
    private Integer loadingBackgroundColor;
    /** {@link DaltonPlayerManager} instance to be used by the fragment. */
    private DaltonPlayerManager daltonPlayerManager;
    /**
     * Created in onCreate, registered in createDaltonPlayerManager, awaited before player
     * creation, and unregistered in onDestroyView; any code that touches it must keep that order.
     */
    private  ExternalEventServiceNativeWrapper mExternalEventServiceWrapper = null;
    /** Parent view for DaltonPlayer surface, used to attach it to DaltonPlayerFragment. */
    private ViewGroup surfaceParent;
    /** View used to overlay extra content such as UI and gesture handling. */
    private View tapGesturesView;
    /** Default display. */
    private Display defaultDisplay;
    /** Indicates whether the device in its zero rotation position is portrait or landscape device. */
    private boolean zeroRotationIsPortrait;
    /** Most recently observed device rotation. */
    private int displayRotation = -1;
    /** Most recently observed surface width. */
    private int surfaceWidth = -1;
    /** Most recently observed surface height. */
    private int surfaceHeight = -1;
	/** Most recent reported device orientation. */
    private SystemService.DeviceOrientation previousDeviceOrientation = SystemService.DeviceOrientation.UNINITIALIZED;
    /** System UI visibility from before entering immersive mode. */
    private Integer previousSystemUiVisibility;
    /** Cancellation token for terminating the load of the main experience during onDestroyView. */
    private CancellationToken cancellationToken;
    /** Future supplying the temporary directory, prepared once on first creation. */
    private static CompletableFuture<File> cleanTempDirFuture;
    /** Any environment params to customize the environment. */
    private HashMap<String, String> environmentParams;
    /** Display surface rendering thread. */
    private Thread renderingThread;
    /** Guards access to {@link #renderingThread} and is used to wake the rendering loop. */
    private final Object renderingLoopLock = new Object();
    /** Indicates whether showing a permission error dialog. */
    private boolean showingPermissionErrorDialog;
    /** Observes the rotation lock setting. */
    private ContentObserver screenRotationSetting;
    /** Observes raw device orientation sensor data. */
    private OrientationEventListener orientationSensorEventListener;
    /** Loading view for the app */
    private View loadingView;
    /** Progress bar for the app */
    private View progressBar;
    /** Diagnostics OSD display */
    protected TextView osdDisplay;
    /** Indicates whether rendering of the display surface is paused. */
    private volatile boolean renderingPaused = true;

    /**
     * An activity that implements this receives the manager's result string from
     * collectAndSetResults when exitWithResult is called.
     */
    public interface DaltonPlayerResultSink {
        void setDaltonPlayerResult(String result);
    }

    /** Runnable which implements a loop executing {@link #renderFrame()}. */
    private final class RenderingLoop implements Runnable {
        /**
         * Performs rendering, but uses {@link Thread#sleep(long, int)} to throttle
         * redraws to {@link #maxFramesPerSecond}.
         */
        private void doThrottledRendering() {
            // Start of the current frame slot; it advances by a fixed step so that frames keep to
            // a steady schedule instead of drifting.
            long startNanoTime = System.nanoTime();

            // The loop ends only when the thread is interrupted, either by stopRenderingLoop or
            // during a sleep; while rendering is paused it blocks here.
            while (waitUntilUnpaused()) {
                renderFrame();

                long endNanoTime = System.nanoTime();
                // Remaining budget for this slot, for example 32,851,511 - 10,000,000 = 22,851,511
                // ns when a frame takes 10 ms.
                long sleepNanos = targetRenderNanos - (endNanoTime - startNanoTime);

                if (sleepNanos > 0) {
                    try {
                        // Splits the remaining time into milliseconds and a sub-millisecond
                        // remainder, for example 22,851,511 ns becomes 22 ms plus 851,511 ns; the
                        // modulus keeps the second argument within 0..999,999 as Thread.sleep
                        // requires.
                        Thread.sleep(
                                sleepNanos / NANOS_PER_MILLI,
                                (int) (sleepNanos % NANOS_PER_MILLI));
                    } catch (InterruptedException ie) {
                        // Restores the interrupt status that the exception cleared before leaving
                        // the loop.
                        Thread.currentThread().interrupt();
                        break;
                    }

                    // Moving the slot forward by exactly one budget, rather than to the current
                    // time, means oversleeping in one slot shortens the next sleep, so the average
                    // rate stays at the cap.
                    startNanoTime += targetRenderNanos;
                } else {
                    // The frame ran over budget, or a pause left startNanoTime stale, so the
                    // schedule restarts from now; this avoids a burst of back-to-back catch-up
                    // frames.
                    startNanoTime = endNanoTime;
                }
            }
        }

        /**
         * Calls {@link #renderFrame()} without throttling. This is used when doThrottling is
         * false.
         */
        private void doUnthrottledRendering() {
            // No sleep here, so the frame rate is limited only by how long renderFrame takes.
            while (waitUntilUnpaused()) {
                renderFrame();
            }
        }

        /**
         * Checks whether thread is interrupted or rendering is paused, and blocks if necessary to
         * wait for {@link DaltonPlayerFragment#renderingPaused} to become false, or for the
         * thread to become interrupted.
         * @return true if rendering is not paused and is not interrupted.
         */
        private boolean waitUntilUnpaused() {
            // Thread.interrupted() also clears the flag; returning false makes either loop exit.
            if (Thread.interrupted()) {
                return false;
            }

            // The volatile read is a lock-free fast path; the lock is taken only when rendering is
            // actually paused.
            if (renderingPaused) {
                synchronized (renderingLoopLock) {
                    // The flag is checked again under the lock after every wake-up, so spurious
                    // wake-ups and notifyAll calls that leave it paused go back to waiting;
                    // resumeRendering clears the flag before it notifies.
                    while (renderingPaused) {
                        try {
                            Log.d(LOG_TAG, "Rendering loop paused -- waiting...");
                            renderingLoopLock.wait();
                        } catch (InterruptedException ie) {
                            // Keeps the interrupt status set and reports that the loop must stop.
                            Thread.currentThread().interrupt();
                            return false;
                        }
                    }
                }

                Log.d(LOG_TAG, "Rendering loop resumed");
            }

            return true;
        }

        @Override
        public void run() {
            Log.d(LOG_TAG, "Rendering loop started");
            // Because doThrottling is a compile-time constant, only one branch can ever run.
            if (doThrottling) {
                doThrottledRendering();
            } else {
                doUnthrottledRendering();
            }

            Log.d(LOG_TAG, "Rendering loop complete");
        }
    }

    /** Implements callbacks from a {@link SurfaceHolder}, for the DaltonPlayer surface. */
    private final class SurfaceHolderCallback implements SurfaceHolder.Callback2 {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(LOG_TAG, "SurfaceHolderCallback.surfaceChanged()");
            // Records the new size before forcing an orientation update, because updateSurfaceInfo
            // passes these fields to the manager.
            surfaceWidth = width;
            surfaceHeight = height;
            updateSurfaceInfo(true);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(LOG_TAG, "SurfaceHolderCallback.surfaceCreated()");

            // Takes the initial size from the holder's frame, so the forced update below already
            // sends real dimensions instead of -1.
            Rect surfaceFrame = holder.getSurfaceFrame();

            surfaceWidth = surfaceFrame.width();
            surfaceHeight = surfaceFrame.height();

            updateSurfaceInfo(true);

            Surface surface = holder.getSurface();

            // Only the first surface starts player creation; a surface recreated later (for
            // example after returning from the background) just rebinds the window and restarts
            // the render thread.
            if (daltonPlayerCreateAlreadyCalled) {
                daltonPlayerManager.setWindow(surface);
                startRenderingLoop();
            } else {
                createDaltonPlayerAsync(surface);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(LOG_TAG, "SurfaceHolderCallback.surfaceDestroyed()");
            // The render thread is signalled to stop before the window is detached from the
            // manager.
            stopRenderingLoop();
            daltonPlayerManager.removeWindow();
            // -1 marks that no surface currently exists.
            surfaceWidth = -1;
            surfaceHeight = -1;
        }

        @Override
        public void surfaceRedrawNeeded(SurfaceHolder holder) {
            Log.d(LOG_TAG, "SurfaceHolderCallback.surfaceRedrawNeeded()");

            // Redraws are forwarded only after start() has succeeded, because before that there is
            // nothing to render.
            if (daltonPlayerManagerStarted) {
                renderFrame();
            }
        }
    }

    /** {@link Executor} implementation which uses a {@link Handler} to run on the creating thread. */
    private static final class OnHandlerThreadExecutor implements Executor {
        private final Handler handler;

        /**
         * Constructs an instance that runs submitted tasks on the thread that creates it.
         */
        public OnHandlerThreadExecutor() {
            // The no-argument Handler binds to the Looper of the constructing thread; here that is
            // the UI thread, because the instance is built in createDaltonPlayerManager, which
            // runs from onResume.
            handler = new Handler();
        }

        @Override
        public void execute(Runnable command) {
            // Runs the task inline when it is already on the handler's thread, which keeps
            // ordering with the caller; from any other thread the task is posted.
            if (Thread.currentThread() != handler.getLooper().getThread()) {
                handler.post(command);
            } else {
                command.run();
            }
        }
    }

    /**
     * Checks whether everything in the supplied {@link PackageManager} result indicates that all
     * permissions were granted.
     * @param grantResults the results being checked.
     * @return true if all of the results indicate the app permission was granted.
     */
    private static boolean checkPermissionsResult(int[] grantResults) {
        // Any denied entry fails the check; an empty array counts as all granted.
        for (int result: grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Runs on worker threads, both before player creation and after onDestroy, so the blocking GC
     * and finalization never run on the UI thread.
     */
    private static void cleanupMemory() {
        Log.d(LOG_TAG, "gc starting...");
        System.gc();
        System.runFinalization();
        Log.d(LOG_TAG, "gc complete; free memory: " + Runtime.getRuntime().freeMemory());
    }

    private void clearTempDirectory(Context context) {
        // The future is static, so the directory is prepared at most once per process and every
        // later fragment shares the same result.
        if (cleanTempDirFuture != null) return;
        File cacheDir = context.getApplicationContext().getCacheDir();
        // A separate pool that starts threads on demand; with a SynchronousQueue each task gets
        // its own thread when none is idle, and a zero keep-alive lets threads end as soon as they
        // are idle.
        Executor asyncThreadExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                0L, TimeUnit.MILLISECONDS, new SynchronousQueue<>(),
                DPUtilities.getNamedThreadFactory("DP-temp-dir-worker"));

        cleanTempDirFuture = new CompletableFuture<File>().completeAsync(DPUtilities.asSupplier(() -> {
            File tempDirRoot = new File(cacheDir, DaltonPlayerFragment.getTempDirRoot);

            // An existing directory has its old contents deleted in the background; an existing
            // plain file with the same name is replaced by a directory.
            if (tempDirRoot.exists()) {
                if (tempDirRoot.isDirectory()) {
                    // The listing is taken before the new temp subdirectory is created below, so
                    // the background deletion never includes the directory this call returns.
                    File[] files = tempDirRoot.listFiles();

                    // This will run asynchronously to avoid blocking on file deletion during startup
                    asyncThreadExecutor.execute(() -> DPUtilities.deleteFiles(files));
                } else {
                    if (tempDirRoot.delete()) {
                        // A failed mkdir is tolerated when the directory already exists, for
                        // example because something created it in the meantime.
                        if (!tempDirRoot.mkdir() && !tempDirRoot.exists()) {
                            throw new IOException(
                                    "Failed to create directory " + tempDirRoot);
                        }
                    } else {
                        throw new IOException(
                                "Could not delete file " + tempDirRoot
                                        + " to replace it with a directory of the same name");
                    }
                }
            } else if (!tempDirRoot.mkdirs() && !tempDirRoot.exists()) {
                throw new IOException("Failed to create directory " + tempDirRoot);
            }

            // createTempFile reserves a unique name as an empty file; deleting it and making a
            // directory with that name yields a fresh, uniquely named directory.
            File tempSubDir = File.createTempFile("tmpDir", "", tempDirRoot);

            if (tempSubDir.delete()) {
                if (!tempSubDir.mkdirs() && !tempSubDir.exists()) {
                    throw new IOException("Failed to create directory " + tempSubDir);
                }
            } else {
                throw new IOException(
                        "Could not delete file " + tempSubDir
                                + " to replace it with a directory of the same name");
            }

            // This subdirectory becomes the value that getTempDir callers receive.
            return tempSubDir;
        }), asyncThreadExecutor);
    }

    /**
     * Constructor.
     */
    public DaltonPlayerFragment() {
        super();
        Log.d(LOG_TAG, "New instance constructed");
    }

    /**
     * Hands the manager's results to the host activity; it does nothing when there is no activity,
     * the activity is not a DaltonPlayerResultSink, or no manager exists.
     */
    private void collectAndSetResults() {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            Log.w(LOG_TAG, "collectAndSetResults: activity was null; cannot do anything");
            return;
        }

        if (activity instanceof DaltonPlayerResultSink) {
            if (daltonPlayerManager != null) {
                ((DaltonPlayerResultSink)activity).setDaltonPlayerResult(
                        daltonPlayerManager.getResults());
            }
        }
    }

    /**
     * Chain: GC on a worker, then service-binding wait and native creation, then start and
     * rendering on the UI thread; each stage has its own failure dialog.
     */
    private void createDaltonPlayerAsync(Surface surface) {
        Log.i(LOG_TAG, "Loading experience: " + experienceUri);

        // Captured here because the later stages run off the main thread and use this activity to
        // post back to the UI thread.
        Activity activity = requireActivity();

        // Built on the calling UI thread because it looks up a view from the fragment layout.
        ToastPresenterAndroid toastPresenter = new ToastPresenterAndroid(activity,
                requireView().findViewById(R.id.dalton_player_fragment_toast_layout_parent));

        // Set before any async work starts, so a surface recreated while loading takes the rebind
        // path instead of starting a second creation.
        daltonPlayerCreateAlreadyCalled = true;

        // The gc step runs on the async pool; thenRun without Async runs the next step on
        // whichever thread completes this one, normally that same worker.
        CompletableFuture.runAsync(() -> {
            cleanupMemory();
        }, asyncThreadExecutor).thenRun(() -> {
            // Release Java-side ownership of the toast presenter.
            toastPresenter.swigReleaseOwnership();

            // Wait until the external event service is bound.
            mExternalEventServiceWrapper.awaitServiceBinding();

            // When no valid client role was supplied, LOCAL_USER is used; environment params are
            // copied into a StringMap at this moment, so later setEnvironmentParam calls do not
            // reach this player.
            daltonPlayerManager.createDaltonPlayerAsync(
                            (clientRole != null ? clientRole : ClientRole.LOCAL_USER),
                            surface,
                            toastPresenter,
                            this,
                            experience,
                            experienceUri,
                            createHttpHeaderProvider(),
                            map2StringMap(environmentParams),
                            mExternalEventServiceWrapper)

                    .cancelOnCancellationOf(cancellationToken)
                    .toCompletableFuture()
                    .whenCompleteAsync((experience, exception) -> {
                        // The activity may have been destroyed while loading, in which case no
                        // view may be touched.
                        if (activity.isDestroyed()) {
                            return;
                        }

                        // Loading visuals are hidden on both success and failure.
                        loadingView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);

                        // Clears the loading background colour that onCreateView applied to the
                        // gesture overlay.
                        if (loadingBackgroundColor != null) {
                            tapGesturesView.setBackgroundResource(android.R.color.transparent);
                        }

                        // A null exception means creation succeeded.
                        if (exception == null) {
                            Log.d(LOG_TAG, "DaltonPlayerManager initialized successfully");

                            // The manager can be null here if onDestroyView ran while creation was
                            // in progress and the activity survived.
                            if (daltonPlayerManager != null) {
                                daltonPlayerManagerStartCalled = true;
                                // The start-called flag is set first, so onDestroyView calls
                                // stop() even when start() returns false.
                                daltonPlayerManagerStarted = daltonPlayerManager.start();

                                if (daltonPlayerManagerStarted) {
                                    Log.d(LOG_TAG, "DaltonPlayerManager started successfully");

                                    // Only resume the daltonPlayerManager if the fragment is
                                    // already resumed
                                    if (isResumed()) {
                                        // If the fragment is not resumed yet, the later onResume
                                        // calls resume(), because daltonPlayerManagerStarted is
                                        // already true.
                                        daltonPlayerManager.resume();
                                    }

                                    // The new thread blocks in waitUntilUnpaused until
                                    // resumeRendering clears the pause flag.
                                    startRenderingLoop();
                                } else {
                                    Log.w(LOG_TAG, "DaltonPlayerManager failed to start");
                                }
                            }
                        } else {
                           // whenComplete passes the same exception on, so the exceptionallyAsync
                           // stage that follows still shows the failure dialog.
                           Log.e(LOG_TAG, "DaltonPlayerManager failed to initialize");
                        }
                   }, activity::runOnUiThread)
                    .exceptionallyAsync(ex -> {
                        // Catches failures of native creation and also any exception thrown by the
                        // completion handler above, for example from start().
                        Log.e(LOG_TAG, "Failed to start DaltonPlayer", ex);

                        showExperienceLoadFailedDialog(ex);

                        return null;
                    }, activity::runOnUiThread);
        }).exceptionallyAsync(ex -> {
            // Catches failures of the gc step, of the binding wait, or of the call that starts
            // native creation; failures of the inner chain are not returned from thenRun and are
            // handled by its own handler.
            Log.e(LOG_TAG, "Failed to create DaltonPlayer", ex);

            showExperienceLoadFailedDialog(ex);

            return null;
        }, activity::runOnUiThread);
    }

    private void createDaltonPlayerManager(Activity activity) {
        // A new token for each manager; onDestroyView cancels it to abort an in-progress load.
        cancellationToken = CancellationToken.newInstance();

        // Register the external event service.
        mExternalEventServiceWrapper.registerService(requireContext());

        daltonPlayerManager = new DaltonPlayerManager();
        daltonPlayerManager.setActivity(activity);
        // Passes the sensor orientation of the first readable back-facing camera, or 0 if none was
        // found.
        daltonPlayerManager.setCameraOrientation(getCameraOrientation());

        // The camera permission state is read once, when the manager is created.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            daltonPlayerManager.setHasCameraPermission(true);
        } else {
            daltonPlayerManager.setHasCameraPermission(false);
        }

        // Gives the manager a UI-thread executor (this runs on the UI thread from onResume) and
        // the shared worker pool.
        daltonPlayerManager.registerExecutors(new OnHandlerThreadExecutor(), asyncThreadExecutor);

        // Host the rendering surface in surfaceParent; its callbacks drive DaltonPlayer creation
        SurfaceView surfaceView = new SurfaceView(activity);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // The callback is attached before the view is added, so surfaceCreated, which starts
        // player creation, cannot be missed.
        surfaceHolder.addCallback(new SurfaceHolderCallback());

        // Adding the view to the hierarchy is what leads to the surface being created and
        // surfaceCreated being called.
        surfaceParent.addView(surfaceView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void createDaltonPlayerManagerAsAppropriate() {
        // The DaltonPlayerManager is only created once an experience URI and the surface parent
        // are available, and no manager exists yet.

        if ((experienceUri != null) &&
            (surfaceParent != null) &&
            (daltonPlayerManager == null)) {
            Activity activity = getActivity();

            // A destroyed or detached activity cannot host the surface view, so creation is
            // skipped.
            if (activity != null && !activity.isDestroyed()) {
                createDaltonPlayerManager(activity);
            }
        }
    }

    private HttpHeaderProvider.Intf createHttpHeaderProvider() {
        // Instantiates the configured class reflectively through a constructor taking (Activity,
        // Bundle); the bundle passed may be null if none was supplied.
        return DPUtilities.instantiate(
                httpHeaderProviderClass,
                new Class<?>[] {Activity.class, Bundle.class},
                requireActivity(),
                httpHeaderProviderBundle);
    }

    private static SystemService.DeviceOrientation degToDeviceOrientation(int orientation) {
        // Rounds to the nearest multiple of 90 with integer division: 44 gives 89/90 = 0, so
        // PORTRAIT; 50 gives 95/90 = 1, so 90 and LANDSCAPE_RIGHT; 350 gives 395/90 = 4, and 360 %
        // 360 = 0, so PORTRAIT.
        switch ((orientation + 45) / 90 * 90 % 360) {
            case 90:
                return SystemService.DeviceOrientation.LANDSCAPE_RIGHT;
            case 180:
                return SystemService.DeviceOrientation.PORTRAIT_UPSIDE_DOWN;
            case 270:
                return SystemService.DeviceOrientation.LANDSCAPE_LEFT;
            default:
                return SystemService.DeviceOrientation.PORTRAIT;
        }
    }

    /**
     * Inverse of degToDeviceOrientation; UNINITIALIZED and PORTRAIT both map to 0.
     */
    private static int deviceOrientationToDeg(SystemService.DeviceOrientation deviceOrientation) {
        switch (deviceOrientation) {
            case LANDSCAPE_RIGHT: return 90;
            case PORTRAIT_UPSIDE_DOWN: return 180;
            case LANDSCAPE_LEFT: return 270;
            default: return 0;
        }
    }

    /**
     * The dialog cannot be cancelled, and its only button finishes the activity.
     */
    private void displayPermissionsAlertDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dp_permissions_dialog_title)
                .setMessage(R.string.dp_permissions_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dp_permissions_dialog_button_text, (dialog, id) -> {
                    activity.finishAfterTransition();
                })
                .create()
                .show();
        // Prevents onResume from asking for permissions again while the dialog is up.
        showingPermissionErrorDialog = true;
    }

    /**
     * Returns 0 when the CameraManager is missing, the camera list cannot be read, or no back
     * camera reports a sensor orientation.
     */
    private int getCameraOrientation() {
        int cameraOrientation = 0;

        CameraManager manager = (CameraManager) requireActivity().getSystemService(Context.CAMERA_SERVICE);

        if (manager == null) {
            Log.e(LOG_TAG, "Failed to obtain CameraManager");
        } else {
            String[] cameraIDs;

            try {
                cameraIDs = manager.getCameraIdList();
            } catch (Exception ex) {
                Log.e(LOG_TAG, "Failed to get list of cameras", ex);
                return cameraOrientation;
            }

            boolean foundBackFacingCamera = false;

            // The first back camera with a non-null sensor orientation wins; a camera whose
            // characteristics throw is logged and skipped.
            for (String cameraID : cameraIDs) {
                try {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraID);
                    Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);

                    if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        Integer orientation =
                                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

                        if (orientation != null) {
                            foundBackFacingCamera = true;
                            cameraOrientation = orientation;
                            Log.d(LOG_TAG, String.format("Orientation for camera ID %s: %d",
                                    cameraID, cameraOrientation));
                            break;
                        }
                    }
                } catch (Exception ex) {
                    Log.e(LOG_TAG, "Failed to read characteristics for camera ID " + cameraID, ex);
                }
            }

            if (!foundBackFacingCamera) {
                Log.e(LOG_TAG, "Failed to access any back facing camera");
            }
        }

        return cameraOrientation;
    }

    private String[] getRequiredAppPermissions() {
        // When all permissions are not requested, the list is empty, so hasPermissions returns
        // true and no permission request is ever made.
        return requestAllPermissions ?
                new String[] {
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                } : new String[0];
    }

    /**
     * Only valid after some instance's onCreate has run in this process; before that, the method
     * throws instead of returning null.
     */
    public static CompletableFuture<File> getTempDir() {
        if (cleanTempDirFuture != null) {
            return cleanTempDirFuture;
        }

        throw new IllegalStateException("getTempDir called before DaltonPlayerFragment creation");
    }

    /**
     * Check whether this app has the required permissions.
     * @return true if this app has the required permissions, or false if it doesn't.
     */
    private boolean hasPermissions() {
        // A missing activity is treated as missing permissions.
        Context context = getActivity();

        if (context == null) {
            Log.d(LOG_TAG, "hasPermissions(): activity was null");
            return false;
        }

        for (String permission: getRequiredAppPermissions()) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * A null source gives an empty StringMap, never null.
     */
    private StringMap map2StringMap(Map<String, String> source) {
        StringMap destination = new StringMap();
        if (source != null) {
            destination.putAll(source);
        }
        return destination;
    }

    /**
     * Hysteresis: a new orientation is reported only when the raw angle is 55 to 305 degrees away
     * from the last reported one. From PORTRAIT (0), 50 is ignored, 60 reports LANDSCAPE_RIGHT,
     * and 340 is ignored because a gap of 340 means it is near 0 from the other side.
     */
    private void orientationChanged(int degrees) {
        int diff = Math.abs(deviceOrientationToDeg(previousDeviceOrientation) - degrees);
        if (diff >= 55 && diff <= 305) {
            SystemService.DeviceOrientation orientation = degToDeviceOrientation(degrees);
            daltonPlayerManager.onDeviceOrientationChanged(orientation);
            previousDeviceOrientation = orientation;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // Starts temp directory preparation early; the static guard makes repeat calls do nothing.
        clearTempDirectory(requireContext());

        mExternalEventServiceWrapper = new ExternalEventServiceNativeWrapper();

        // Unbounded on-demand pool; an idle worker thread ends after 1 second, and tasks are
        // handed directly to threads rather than queued.
        asyncThreadExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1,
                TimeUnit.SECONDS, new SynchronousQueue<>(),
                DPUtilities.getNamedThreadFactory("DP-async-worker"));

        // Install a HTTP response cache.
        WrappedHttpResponseCache.install(requireContext().getApplicationContext(),
                200 * 1024 * 1024);

        // Saved state is preferred over the arguments because onSaveInstanceState writes the same
        // keys, including values changed after launch.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();

        if (args != null) {
            // A missing or invalid role leaves clientRole null, and player creation then falls
            // back to LOCAL_USER.
            setClientRole(args.getString(ARG_CLIENT_ROLE));
            experience = args.getString(ARG_EXPERIENCE);
            experienceUri = args.getString(ARG_EXPERIENCE_URI);
            httpHeaderProviderClass = DPUtilities.loadClass(args.getString(ARG_HTTP_HEADER_PROVIDER), HttpHeaderProvider.Intf.class);
            httpHeaderProviderBundle = args.getBundle(ARG_HTTP_HEADER_PROVIDER_BUNDLE);
            requestAllPermissions = args.getBoolean(ARG_REQUEST_ALL_PERMISSIONS);
            // containsKey separates an absent colour from a colour value of 0.
            loadingBackgroundColor = args.containsKey(ARG_LOADING_BACKGROUND_COLOR) ? Integer.valueOf(args.getInt(ARG_LOADING_BACKGROUND_COLOR)) : null;
            Map<String,String> passedEnvParams = (Map<String,String>) args.getSerializable(ARG_ENVIRONMENT_PARAMS);

            if (passedEnvParams != null) {
                // Copies the map so the entries added below do not modify the caller's map.
                environmentParams = new HashMap<String,String>(passedEnvParams);
            } else  {
                environmentParams = new HashMap<String,String>();
            }
            // Tag the environment as being an Android device
            environmentParams.put("Global.OS","Android");

            // Device info is added only when the caller did not supply it, as a JSON string with
            // device_model, os_type and os_version keys.
            if (!environmentParams.containsKey("Global.DeviceInfo")) {
                try {
                    JSONObject deviceInfo = new JSONObject();
                    deviceInfo.put("device_model", Build.MODEL);
                    deviceInfo.put("os_type", "Android");
                    deviceInfo.put("os_version", Integer.toString(Build.VERSION.SDK_INT));
                    environmentParams.put("Global.DeviceInfo", deviceInfo.toString());
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "Failed to add device info to env params", e);
                }
            }
        }

        // The experience value is logged only as "<specified>" when present, keeping its content
        // out of the log.
        Log.d(LOG_TAG, String.format("onCreate:\n" +
                        " clientRole=%s\n" +
                        " experience=%s\n" +
                        " experienceUri=%s\n" +
                        " httpHeaderProviderClass=%s\n" +
                        " requestAllPermissions=%s",
                this.clientRole,
                this.experience != null ? "<specified>" : experience,
                this.experienceUri,
                this.httpHeaderProviderClass,
                this.requestAllPermissions));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView()");
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View layout = inflater.inflate(
                R.layout.dp_fragment_dalton_player, container, false);

        surfaceParent = layout.findViewById(R.id.surface_view_parent);

        tapGesturesView = layout.findViewById(R.id.dalton_player_tap_gestures);
        // The listener consumes every touch event by returning true; only ACTION_UP is forwarded
        // to the manager as a click.
        tapGesturesView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // Masking removes the pointer index bits, so multi-touch variants still match.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        Log.d(LOG_TAG, "DaltonPlayerFragment onTouch event ACTION_UP for auto focus.");
                        daltonPlayerManager.onClickedInView();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        Log.d(LOG_TAG, "DaltonPlayerFragment onTouch event ACTION_CANCEL.");
                        break;
                }
                return true;
            }
        });

        osdDisplay = layout.findViewById(R.id.osd_view);
        if (osdDisplay != null) {
            // The OSD can scroll and stays hidden until activateOrUpdateDiagnosticsOSD makes it
            // visible.
            osdDisplay.setMovementMethod(new ScrollingMovementMethod());
            osdDisplay.setVisibility(TextView.GONE);
        }

        Activity activity = requireActivity();

        // Record the application context
        DPUtilities.recordApplicationContext(requireContext());

        // Must be assigned before zeroRotationIsPortrait is called, because that method reads
        // defaultDisplay.
        defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        zeroRotationIsPortrait = zeroRotationIsPortrait(activity);

        progressBar = layout.findViewById(dp_progress_bar_id);
        progressBar.setVisibility(View.VISIBLE);

        if (loadingBackgroundColor != null) {
            tapGesturesView.setBackgroundColor(loadingBackgroundColor);
        }

        // The returned previous visibility is kept so that onDestroyView can restore it.
        previousSystemUiVisibility = DPUtilities.enterImmersiveMode(activity);

        loadingView = layout.findViewById(R.id.dalton_player_fragment_custom_loading_view);

        // The custom loading view is shown only for one particular Global.AppName value.
        String appName = environmentParams.get("Global.AppName");
        if (appName != null) {
            if (appName.equals("Chalk")) {
                loadingView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.dp_gray_background_gradient));
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        return layout;
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy started...");

        super.onDestroy();

        // Both observers are already disabled or unregistered in onPause; dropping them here lets
        // a new instance build fresh ones.
        screenRotationSetting = null;
        orientationSensorEventListener = null;

        // Stops new tasks from being accepted; tasks already submitted keep running.
        asyncThreadExecutor.shutdown();

        httpHeaderProviderClass = null;
        httpHeaderProviderBundle = null;

        // Wait for the async work to finish, then clean up memory, off the main thread
        Thread cleanupThread = new Thread(() -> {
            Log.d(LOG_TAG, "awaiting asyncThreadExecutor termination to cleanup memory...");
            try {
                // Waits with the largest possible timeout, so in practice indefinitely; it runs on
                // its own thread so onDestroy does not block.
                asyncThreadExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                Log.d(LOG_TAG, "asyncThreadExecutor terminated");
            } catch (InterruptedException e) {
                Log.d(LOG_TAG, "asyncThreadExecutor awaitTermination interrupted", e);
            }

            cleanupMemory();
        }, "dp-shutdown-memory-cleanup");

        // As a daemon, this thread does not keep the process alive while it waits.
        cleanupThread.setDaemon(true);
        cleanupThread.start();

        Log.d(LOG_TAG, "onDestroy complete.");
    }

    @Override
    public void onDestroyView() {
        Log.d(LOG_TAG, "onDestroyView started...");

        super.onDestroyView();

        // Cancels any in-progress load before the manager is destroyed below.
        if (cancellationToken != null) {
            cancellationToken.cancel();
            cancellationToken = null;
        }

        // stop() pairs with the start() call, and runs whether or not start() succeeded.
        if (daltonPlayerManagerStartCalled) {
            daltonPlayerManager.stop();
            daltonPlayerManagerStarted = false;
            daltonPlayerManagerStartCalled = false;
        }

        // Destroys the native player, releases the manager and resets the creation flag, so a new
        // view creates a new manager and player.
        if (daltonPlayerManager != null) {
            daltonPlayerManager.destroyDaltonPlayer();
            daltonPlayerManager.delete();
            daltonPlayerManager = null;
            daltonPlayerCreateAlreadyCalled = false;
        }

        if (mExternalEventServiceWrapper != null) {
            mExternalEventServiceWrapper.unregisterService(requireContext());
        }

        if (previousSystemUiVisibility != null) {
            // Leaves immersive mode by restoring the visibility saved in onCreateView.
            DPUtilities.setSystemUiVisibility(requireActivity(), previousSystemUiVisibility);
        }

        // Safe for updateSurfaceInfo because the manager is already null, and that method returns
        // before reading defaultDisplay.
        defaultDisplay = null;

        Log.d(LOG_TAG, "onDestroyView complete.");
    }

    @Override
    public void onPause() {
        Log.d(LOG_TAG, "onPause()");

        super.onPause();

        // Rendering is paused before the manager is suspended, so the loop stops calling into it
        // at its next check.
        pauseRendering();

        if (daltonPlayerManagerStarted) {
            daltonPlayerManager.suspend();
        }

        // Stop listening to orientation changes
        if (orientationSensorEventListener != null) {
            // Sensor and setting observers are stopped here and set up again in onResume.
            orientationSensorEventListener.disable();
        }

        if (screenRotationSetting != null) {
            requireActivity().getContentResolver().unregisterContentObserver(screenRotationSetting);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(LOG_TAG, "onRequestPermissionsResult()");

        // Only results for this fragment's own request code are handled.
        switch (requestCode) {
            case BASE_PERMISSIONS_REQUEST_CODE: {
                if (checkPermissionsResult(grantResults)) {
                    Log.d(LOG_TAG, "All permissions granted");
                } else {
                    Log.d(LOG_TAG, "Some permissions were not granted");

                    Activity activity = getActivity();

                    // No dialog is shown if the activity is already finishing.
                    if (activity != null && !activity.isFinishing()) {
                        displayPermissionsAlertDialog(activity);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        Log.d(LOG_TAG, "onResume()");

        super.onResume();

        // Without permissions, the method returns before the manager is created, so nothing starts
        // until a later onResume finds them granted.
        if (!hasPermissions()) {
            if (!showingPermissionErrorDialog) {
                Log.d(LOG_TAG, "Requesting permission grants from user");
                requestPermissions(getRequiredAppPermissions(), BASE_PERMISSIONS_REQUEST_CODE);
            }

            return;
        }

        // Order: make sure the manager exists, unpause the render thread, resume the manager, then
        // start watching orientation.
        createDaltonPlayerManagerAsAppropriate();

        // Allow rendering loop to continue, if it already started
        resumeRendering();

        // Resuming only happens after a successful start; otherwise the completion handler in
        // createDaltonPlayerAsync does it.
        if (daltonPlayerManagerStarted) {
            daltonPlayerManager.resume();
        }

        //start listening to device orientation changes
        setupDeviceOrientationObserverInOnResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(LOG_TAG, "onSaveInstanceState");

        super.onSaveInstanceState(outState);

        // Stored as a string and read back through ClientRole.valueOf in setClientRole.
        outState.putString(ARG_CLIENT_ROLE,
                clientRole != null ? clientRole.toString() : null);
        outState.putString(ARG_EXPERIENCE, experience);
        outState.putString(ARG_EXPERIENCE_URI, experienceUri);
        // The class is stored by name and loaded again through DPUtilities.loadClass in onCreate.
        outState.putString(ARG_HTTP_HEADER_PROVIDER,
                httpHeaderProviderClass != null ? httpHeaderProviderClass.getName() : null);
        outState.putBundle(ARG_HTTP_HEADER_PROVIDER_BUNDLE, httpHeaderProviderBundle);
        outState.putBoolean(ARG_REQUEST_ALL_PERMISSIONS, requestAllPermissions);

        if (loadingBackgroundColor != null) {
            outState.putInt(ARG_LOADING_BACKGROUND_COLOR, loadingBackgroundColor);
        }

        // The saved map already holds the Global.OS and Global.DeviceInfo entries, so restoring
        // does not build device info again.
        outState.putSerializable(ARG_ENVIRONMENT_PARAMS, environmentParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed;
        // Back then finishes through exitWithResult.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    exitWithResult();
                }
            });
    }


    /**
     * onCreate replaces environmentParams when it has arguments, and player creation copies the
     * map, so only calls made between those two points take effect.
     */
    public void setEnvironmentParam(String paramName, String value) {
        if (environmentParams == null) {
            environmentParams = new HashMap<String,String>();
        }

        environmentParams.put(paramName, value);
    }

    /**
     * Under renderingLoopLock, at most one render thread exists; a second call while one is
     * running does nothing.
     */
    private void startRenderingLoop() {
        Log.d(LOG_TAG, "Starting rendering loop...");

        // Lock renderingLoopLock to sync access to renderingThread
        synchronized (renderingLoopLock) {
            if (renderingThread == null) {
                Thread thread = new Thread(
                        new RenderingLoop(),
                        "RenderingLoopThread");

                // A daemon thread, so a render loop that is still running does not keep the
                // process alive.
                thread.setDaemon(true);
                thread.start();

                renderingThread = thread;
            }
        }
    }

    /**
     * The interrupt ends the loop at its next check, wait or sleep; clearing the field lets a
     * later startRenderingLoop create a new thread.
     */
    private void stopRenderingLoop() {
        Log.d(LOG_TAG, "Stopping rendering loop...");

        // Lock renderingLoopLock to sync access to renderingThread
        synchronized (renderingLoopLock) {
            if (renderingThread != null) {
                renderingThread.interrupt();
                renderingThread = null;
            }
        }
    }

    private void wakeRenderingLoop() {
        synchronized (renderingLoopLock) {
            // notifyAll must be called while holding the monitor, and it wakes the render thread
            // blocked in waitUntilUnpaused.
            renderingLoopLock.notifyAll();
        }
    }

    private void pauseRendering() {
        Log.d(LOG_TAG, "Pausing rendering...");
        // No lock is needed, because the loop reads the volatile flag before each frame; a frame
        // already in progress still finishes.
        renderingPaused = true;
    }

    private void resumeRendering() {
        Log.d(LOG_TAG, "Resuming rendering...");
        // The flag is cleared before notifying, so the woken loop sees it unpaused and does not
        // wait again.
        renderingPaused = false;
        wakeRenderingLoop();
    }

    /**
     * Called from the render thread and from surfaceRedrawNeeded; each frame first checks for a
     * rotation change and pushes it only when rotation differs.
     */
    private void renderFrame() {
        updateSurfaceInfo(false);
        daltonPlayerManager.renderFrame();
    }

    private void setClientRole(String clientRole) {
        // A null role is ignored; an unknown name is logged and leaves the previous value.
        if (clientRole != null) {
            try {
                this.clientRole = ClientRole.valueOf(clientRole);
            } catch (Exception ex) {
                Log.w(LOG_TAG,
                        "Could not set client role to invalid value: " + clientRole, ex);
            }
        }
    }

    private void setupDeviceOrientationObserverInOnResume() {
        // Orientation tracking is skipped entirely on that device type.
        if (DPUtilities.isOnRealWearDevice()) {
            return;
        }

        // Both objects are created once and reused across pause and resume cycles.
        if (orientationSensorEventListener == null) {
            orientationSensorEventListener = new OrientationEventListener(requireActivity(), SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                   DaltonPlayerFragment.this.orientationChanged(orientation);
                }
            };
        }

        if (screenRotationSetting == null) {
            // The no-argument Handler binds to the UI thread's Looper, because this method runs
            // from onResume.
            screenRotationSetting = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    // If orientation sensor is not being used, there is no point in enabling/disabling it
                    if (DaltonPlayerFragment.this.orientationSensorEventListener == null) return;

                    // Get the current system orientation setting
                    boolean rotationIsLocked = android.provider.Settings.System.getInt(
                        requireActivity().getContentResolver(),
                        android.provider.Settings.System.ACCELEROMETER_ROTATION, 1) != 1;

                    // Get the orientation lock setting from the Activity
                    int screenOrientation = requireActivity().getRequestedOrientation();
                    int screenOrientationUnlspec = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    // An unspecified requested orientation means the activity itself does not lock
                    // orientation.
                    boolean orientationLockIsOff = (screenOrientation == screenOrientationUnlspec);

                    // The orientation sensor is only needed when the layout does not follow
                    // the device rotation, i.e. when rotation or orientation is locked
                    if (!(rotationIsLocked) && (orientationLockIsOff)) {
                        // With system auto-rotate on (ACCELEROMETER_ROTATION is 1, and 1 is
                        // assumed when unset) and no lock from the activity, the sensor is
                        // disabled; in every other case it is enabled.
                        DaltonPlayerFragment.this.orientationSensorEventListener.disable();
                    } else {
                        DaltonPlayerFragment.this.orientationSensorEventListener.enable();
                    }
                }
            };
        }

        // Watches the auto-rotate setting; the immediate onChange(false) applies the current
        // setting without waiting for the first change.
        requireActivity().getContentResolver().registerContentObserver(Settings.System.getUriFor(
            Settings.System.ACCELEROMETER_ROTATION), false, screenRotationSetting);
        screenRotationSetting.onChange(false);
    }

    private void showExperienceLoadFailedDialog(Throwable ex) {
        final Activity activity = getActivity();

        // Since exceptions are thrown asynchronously, activity or context may end up being null
        // out from under this method
        if (activity != null && !activity.isDestroyed()) {
            // Default message: 401 and 403 map to not authorized, 404 to not found, and any other
            // case uses the network-unavailable message only when there is no network.
            int messageId = R.string.dp_unable_to_load_resource;
            switch (DPUtilities.getHttpErrorCode(ex)) {
                case HttpURLConnection.HTTP_UNAUTHORIZED: // fall through
                case HttpURLConnection.HTTP_FORBIDDEN:
                    messageId = R.string.dp_you_are_not_authorized;
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    messageId = R.string.dp_resource_not_found;
                    break;
                default:
                    boolean networkAvailable = DPUtilities.isNetworkAvailable(requireContext());
                    if (!networkAvailable) messageId = R.string.dp_network_currently_unavailable;
                    break;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.dp_failed_to_load))
                    .setMessage(getString(messageId))
                    .setPositiveButton(getString(R.string.dp_dialog_positive_button), (dialog, id) -> {
                        activity.finishAfterTransition();
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    /**
     * Works out the natural orientation from the current configuration and rotation: a phone held
     * sideways reports landscape at ROTATION_90, so the result is true; a tablet reporting
     * landscape at ROTATION_0 gives false.
     */
    private boolean zeroRotationIsPortrait(Activity activity) {
        boolean r = activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

        // Reads defaultDisplay, so onCreateView must assign it before calling this.
        switch (defaultDisplay.getRotation()) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return !r;
            default:
                return r;
        }
    }

    private void updateSurfaceInfo(boolean force) {
        // A null manager also covers the state after onDestroyView, when defaultDisplay is null.
        if (daltonPlayerManager == null) {
            return;
        }

        int newRotation = defaultDisplay.getRotation();
        boolean rotationChanged = newRotation != displayRotation;

        // Surface callbacks force the update; per-frame calls send it only when the rotation
        // changed.
        if (force || rotationChanged) {
            float bgRotationDeg;
            boolean isBgRenderedPortrait;

            if (rotationChanged) {
                displayRotation = newRotation;
                Log.d(LOG_TAG, "Rotation changed");
            }

            // Background rotation is (90 - 90 * rotation index) mod 360: ROTATION_0 gives 90, 90
            // gives 0, 180 gives 270 and 270 gives 180.
            switch (newRotation) {
                case Surface.ROTATION_90:
                    bgRotationDeg = 0;
                    // At a quarter turn from natural, the screen is portrait only when the natural
                    // orientation is landscape; the flag therefore tells whether the current
                    // screen is portrait.
                    isBgRenderedPortrait = !zeroRotationIsPortrait;
                    break;
                case Surface.ROTATION_180:
                    bgRotationDeg = 270;
                    isBgRenderedPortrait = zeroRotationIsPortrait;
                    break;
                case Surface.ROTATION_270:
                    bgRotationDeg = 180;
                    isBgRenderedPortrait = !zeroRotationIsPortrait;
                    break;
                default:
                    bgRotationDeg = 90;
                    isBgRenderedPortrait = zeroRotationIsPortrait;
                    break;
            }

            // The manager takes this flag as a float, 1.0 for portrait and 0.0 otherwise.
            float isBgRenderedPortraitFlag = isBgRenderedPortrait ? 1.0f : 0.0f;

            Log.d(LOG_TAG, String.format("DaltonPlayerManager.setOrientation(%d, %d, %.1f, %.1f)",
                    surfaceWidth, surfaceHeight, bgRotationDeg, isBgRenderedPortraitFlag));

            daltonPlayerManager.setOrientation(
                    surfaceWidth, surfaceHeight, bgRotationDeg, isBgRenderedPortraitFlag);
        }
    }

    /**
     * Allows the activity to update the diagnostics OSD. Provides permission
     * not only to update the OSD, but to activate or deactivate it.
     * @param active If true, the OSD will be activated, in addition being updated. If false, the OSD will be
     *               deactivated, in addition to being updated.
     * @param checkActiveStateOnly If true, then the text is only updated when active is false and the OSD
     *                             is already visible.
     * @param text The text to put on the OSD
     */
    void activateOrUpdateDiagnosticsOSD(boolean active, boolean checkActiveStateOnly, String text) {
        // The layout may lack the OSD view, in which case every call does nothing.
        if (osdDisplay == null) {
            return;
        }

        // If we're not in check active state only mode, then we just act on the
        // OSD directly
        if (!checkActiveStateOnly) {
            // Direct mode: always replaces the text, and the active argument decides whether the
            // OSD is shown or hidden.
            osdDisplay.setText(text);
            osdDisplay.setVisibility(active ? TextView.VISIBLE : TextView.GONE);
            return;
        }

        // We're just going to update the text if the OSD is active
        if (checkActiveStateOnly && !active) {
            if (osdDisplay.getVisibility() == TextView.VISIBLE) {
                osdDisplay.setText(text);
            }
        }

    }

    public void exitWithResult() {
        Activity activity = getActivity();

        if (activity == null) {
            Log.w(LOG_TAG, "exitWithResult: activity was null; cannot do anything");
            return;
        }

        Lifecycle lifecycle = getLifecycle();

        // Results are collected only when the fragment is not yet destroyed; the activity is
        // finished in either case.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            Log.w(LOG_TAG, "exitWithResult: called on fragment that was already destroyed; cannot provide result");
        } else {
            collectAndSetResults();
        }

        activity.finish();
    }

}
