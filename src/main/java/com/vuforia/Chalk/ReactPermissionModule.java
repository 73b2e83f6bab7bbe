/*
 * Exposes Android permission checks and requests, ARCore support and install state, app-settings
 * shortcuts, and message and analytics calls to JavaScript under the module name
 * "PermissionNative". Each permission request stores its JavaScript promise in promiseTable under
 * the request code it passed to the system, while holding promiseLock.
 * handleRequestPermissionResult later removes the promise stored under that same code and resolves
 * it with a map whose PERMISSION_STATUS entry holds a PermissionStatus integer. ARCore queries
 * read state from the current activity, cast to ArCoreReactActivity. Message and analytics calls
 * are forwarded to Native, some on AsyncTask background threads. A single static instance is set
 * by createInstance and returned by getInstance.
 */
package com.vuforia.Chalk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ConditionVariable;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Hashtable;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

public class ReactPermissionModule extends ReactContextBaseJavaModule {

    /**
     * The integer value, not the enum name, is what JavaScript receives under PERMISSION_STATUS:
     * GRANTED is 1 and DENIED is 2.
     */
    enum PermissionStatus {
        UNKNOWN(0),
        GRANTED(1),
        DENIED(2);
        private final int value;
        PermissionStatus(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * Key under which every permission result map sent to JavaScript stores the status integer.
     */
    public static final String PERMISSION_STATUS = "PERMISSION_STATUS";
    /**
     * Replaced on each createInstance call and null before the first one; the resume listener
     * reads it too, so that listener always acts on the latest instance.
     */
    private static ReactPermissionModule sReactPermissionModuleInstance = null;
    private static final String AR_CORE_PACKAGE_NAME = "com.google.ar.core";
    /**
     * Opened or closed by setHomeListenersReady and passed to AsyncEventSender with each "_Home"
     * ARCore install status event.
     */
    private static final ConditionVariable sHomeListenersReady = new ConditionVariable();
    /**
     * Opened or closed by setAppMenuListenersReady and passed to AsyncEventSender with each
     * "_AppMenu" ARCore install status event.
     */
    private static final ConditionVariable sAppMenuListenerReady = new ConditionVariable();

    /**
     * Holds only the most recently started message task; each message method overwrites it before
     * calling execute.
     */
    private transient AsyncTask<Void, Void, Void> mMessageRequestTask = null;
    /**
     * Maps a request code to the promise waiting for that request's result, holding at most one
     * promise per code; it is read and written only inside promiseLockAction.
     */
    private transient Hashtable<Integer, Promise> promiseTable;
    transient ReentrantLock promiseLock;
    private transient ReactContext applicationContext;

    /**
     * These codes are passed to ActivityCompat.requestPermissions, used as promiseTable keys and
     * switched on in getpermissionStatus, so each must stay distinct for results to reach the
     * right promise.
     */
    protected static final int PERMISSION_NOTIFICATION = 0;
    protected static final int PERMISSION_MICROPHONE = 1;
    protected static final int PERMISSION_CAMERA = 2;
    protected static final int PERMISSION_READ_CONTACTS = 3;

    private ReactPermissionModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // An initial capacity of 5 covers the four request codes.
        promiseTable = new Hashtable<>(5);
        promiseLock = new ReentrantLock();
        applicationContext = reactContext;
    }

    /**
     * Builds a new singleton and registers a listener that, on each host resume, marks the current
     * ArCoreReactActivity as permission-ready. requireNonNull throws NullPointerException if no
     * activity is current at resume, and the cast fails if the activity is of another type. Each
     * call adds another listener to the context.
     */
    public static synchronized ReactPermissionModule createInstance(ReactApplicationContext reactContext) {
        sReactPermissionModuleInstance = new ReactPermissionModule(reactContext);
        reactContext.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                ((ArCoreReactActivity) Objects.requireNonNull(sReactPermissionModuleInstance.getCurrentActivity()))
                        .setPermissionReady(true);
            }

            @Override
            public void onHostPause() {

            }

            @Override
            public void onHostDestroy() {

            }
        });
        return sReactPermissionModuleInstance;
    }

    public static ReactPermissionModule getInstance() {
        return sReactPermissionModuleInstance;
    }

    /**
     * Converts a system permission result into the integer sent to JavaScript. Each request asks
     * for exactly one permission, so only the first grant entry is read. An empty array, which
     * Android delivers when a request is interrupted, counts as denied. Example: code 2 with
     * [PERMISSION_GRANTED] logs the camera grant and returns 1; an unrecognised code such as 7
     * logs a warning and returns 2.
     */
    private int getpermissionStatus(int permissionCode, int[] permissionRequestResult) {
        PermissionStatus permissionStatus;
        switch (permissionCode) {
            case PERMISSION_NOTIFICATION:
                if (permissionRequestResult.length > 0 && permissionRequestResult[0] == PackageManager.PERMISSION_GRANTED) {
                    ChalkLogger.info("User granted permission for notifications");
                    permissionStatus = PermissionStatus.GRANTED;
                } else {
                    ChalkLogger.info("User denied permission for notifications");
                    permissionStatus = PermissionStatus.DENIED;
                }
                break;
            case PERMISSION_MICROPHONE:
                if (permissionRequestResult.length > 0 && permissionRequestResult[0] == PackageManager.PERMISSION_GRANTED) {
                    ChalkLogger.info("User granted permission for microphone");
                    permissionStatus = PermissionStatus.GRANTED;
                } else {
                    ChalkLogger.info("User denied permission for microphone");
                    permissionStatus = PermissionStatus.DENIED;
                }
                break;
            case PERMISSION_CAMERA:
                if (permissionRequestResult.length > 0 && permissionRequestResult[0] == PackageManager.PERMISSION_GRANTED) {
                    ChalkLogger.info("User granted permission for camera");
                    permissionStatus = PermissionStatus.GRANTED;
                } else {
                    ChalkLogger.info("User denied permission for camera");
                    permissionStatus = PermissionStatus.DENIED;
                }
                break;
            case PERMISSION_READ_CONTACTS:
                if (permissionRequestResult.length > 0 && permissionRequestResult[0] == PackageManager.PERMISSION_GRANTED) {
                    ChalkLogger.info("User granted permission for read contacts");
                    permissionStatus = PermissionStatus.GRANTED;
                } else {
                    ChalkLogger.info("User denied permission for read contacts");
                    permissionStatus = PermissionStatus.DENIED;
                }
                break;
            default:
                ChalkLogger.warning("Unsupported Permission Request Code");
                permissionStatus = PermissionStatus.DENIED;
                break;
        }
        return permissionStatus.getValue();
    }


    /**
     * Runs the callable while holding promiseLock, so promiseTable is never changed concurrently.
     * Any exception is logged and swallowed, so callers never see it, and the finally block
     * releases the lock even after a failure.
     */
    private void promiseLockAction(Callable<Void> runnable) {
        promiseLock.lock();
        try {
            runnable.call();
        } catch (Exception e) {
            ChalkLogger.error("Exception: " + e);
        } finally {
            promiseLock.unlock();
        }
    }

    /**
     * Returns true after resolving the promise with DENIED when there is no activity, telling the
     * caller to stop before requesting anything. Returns false, without touching the promise, when
     * an activity exists.
     */
    private boolean resolveDeniedWithoutActivity(@Nullable Activity activity, Promise promise) {
        if (activity != null) {
            return false;
        }
        ChalkLogger.error("No activity available while requesting permission?!");
        WritableMap resultantMap = new WritableNativeMap();
        resultantMap.putInt(PERMISSION_STATUS, PermissionStatus.DENIED.getValue());
        promise.resolve(resultantMap);
        return true;
    }

    @ReactMethod
    public void addListener(String eventName) {
        // Required by React Native's event emitter.
    }

    /**
     * Reports the current camera grant without prompting the user, resolving a map whose
     * PERMISSION_STATUS is 1 when granted or 2 otherwise.
     */
    @ReactMethod
    public void getCameraPermission(Promise promise) {
        ChalkLogger.debug("Check for camera permissions");
        WritableMap resultantMap = new WritableNativeMap();
        PermissionStatus permissionStatus;
        if (applicationContext.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ChalkLogger.debug("Camera permission granted");
            permissionStatus = PermissionStatus.GRANTED;
        } else {
            permissionStatus = PermissionStatus.DENIED;
        }
        resultantMap.putInt(PERMISSION_STATUS, permissionStatus.getValue());
        promise.resolve(resultantMap);
    }

    /**
     * Reports the current RECORD_AUDIO grant without prompting, in the same map form as
     * getCameraPermission.
     */
    @ReactMethod
    public void getMicPermission(Promise promise) {
        ChalkLogger.debug("Check for microphone permissions");
        WritableMap resultantMap = new WritableNativeMap();
        PermissionStatus permissionStatus;
        if (applicationContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            ChalkLogger.debug("Microphone permission granted");
            permissionStatus = PermissionStatus.GRANTED;
        } else {
            permissionStatus = PermissionStatus.DENIED;
        }
        resultantMap.putInt(PERMISSION_STATUS, permissionStatus.getValue());
        promise.resolve(resultantMap);
    }

    @Override
    @NonNull
    public String getName() {
        return "PermissionNative";
    }

    /**
     * Before Android 13 (TIRAMISU) there is no POST_NOTIFICATIONS runtime permission, so the
     * app-wide notifications-enabled setting decides. From Android 13 on, the permission is
     * checked against the current activity.
     */
    @ReactMethod
    public void getNotificationPermission(Promise promise) {
        ChalkLogger.debug("Check for notification permissions");
        WritableMap resultantMap = new WritableNativeMap();
        PermissionStatus permissionStatus;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                ChalkLogger.debug("Notification permission granted");
                permissionStatus = PermissionStatus.GRANTED;
            } else {
                permissionStatus = PermissionStatus.DENIED;
            }
        } else {
            Activity activity = getCurrentActivity();
            // With no activity the check cannot run, so the promise resolves as DENIED and the
            // method returns early.
            if (activity == null) {
                ChalkLogger.error("No activity available while checking permission?!");
                resultantMap.putInt(PERMISSION_STATUS, PermissionStatus.DENIED.getValue());
                promise.resolve(resultantMap);
                return;
            }
            // Any result other than PERMISSION_DENIED is reported as granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_DENIED) {
                permissionStatus = PermissionStatus.GRANTED;
            } else {
                permissionStatus = PermissionStatus.DENIED;
            }
        }
        resultantMap.putInt(PERMISSION_STATUS, permissionStatus.getValue());
        promise.resolve(resultantMap);
    }

    /**
     * Fetches urgent messages from Native on an AsyncTask background thread and resolves the
     * promise with the returned JSON string from that thread.
     */
    @ReactMethod
    public void getUrgentMessagesAsJSONStr(Promise promise) {
        mMessageRequestTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... none) {
                String messageStr = Native.getUrgentMessagesAsJSONStr();

                promise.resolve(messageStr);

                return null;
            }
        };
        mMessageRequestTask.execute();
    }

    /**
     * Completes a pending request. Removing the promise under the lock means each stored promise
     * is resolved at most once. A code with no stored promise, such as a repeated delivery, is
     * logged and ignored. The status comes from getpermissionStatus using the same request code.
     */
    public void handleRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        promiseLockAction(() -> {
            Promise promise = promiseTable.remove(requestCode);
            if (promise == null) {
                ChalkLogger.warning("Received request code " + requestCode + " that is not tied to a promise");
                return null;
            }
            int status = getpermissionStatus(requestCode, grantResults);
            WritableMap resultantMap = new WritableNativeMap();
            resultantMap.putInt(ReactPermissionModule.PERMISSION_STATUS, status);
            promise.resolve(resultantMap);
            return null;
        });
    }

    /**
     * Resolves a Boolean from the activity's checkArCoreEnabled, or false when there is no current
     * activity.
     */
    @ReactMethod
    public void isARCoreEnabled(Promise promise) {
        ArCoreReactActivity reactStartupActivity =
                (ArCoreReactActivity) getCurrentActivity();

        Boolean isArCoreEnabled;

        if (reactStartupActivity == null) {
            ChalkLogger.error("Null activity error. ReactStartupActivity.isARCoreEnabled");
            isArCoreEnabled = false;
        } else {
            isArCoreEnabled = reactStartupActivity.checkArCoreEnabled();
        }

        promise.resolve(isArCoreEnabled);
    }

    /**
     * Resolves true only when the activity reports the INSTALL_REQUESTED install state; any other
     * state, or no activity, gives false.
     */
    @ReactMethod
    public void isARCoreInstallRequested(Promise promise) {
        ArCoreReactActivity reactStartupActivity =
                (ArCoreReactActivity) getCurrentActivity();

        Boolean isArCoreInstallRequested;

        if (reactStartupActivity == null) {
            ChalkLogger.error("Null activity error. ReactStartupActivity.isARCoreInstallRequested");
            isArCoreInstallRequested = false;
        } else {
            ArCoreReactActivity.ArCoreInstallState installState = reactStartupActivity.getInstallState();
            isArCoreInstallRequested = (installState == ArCoreReactActivity.ArCoreInstallState.INSTALL_REQUESTED);
        }

        promise.resolve(isArCoreInstallRequested);
    }

    /**
     * Resolves true only for the SUPPORTED support state; UNKNOWN, UNSUPPORTED or no activity all
     * give false.
     */
    @ReactMethod
    public void isARCoreSupported(Promise promise) {
        ArCoreReactActivity reactStartupActivity =
                (ArCoreReactActivity) getCurrentActivity();

        Boolean isArCoreSupported;

        if (reactStartupActivity == null) {
            ChalkLogger.error("Null activity error. ReactStartupActivity.isARCoreSupported");
            isArCoreSupported = false;
        } else {
            ArCoreReactActivity.ArCoreSupportState supportState = reactStartupActivity.getSupportState();
            isArCoreSupported = (supportState == ArCoreReactActivity.ArCoreSupportState.SUPPORTED);
        }

        promise.resolve(isArCoreSupported);
    }

    /**
     * Forwards the message guid to Native on a background thread; JavaScript receives no result.
     */
    @ReactMethod
    public void msgDontShowMsgAgain(String msg_guid) {
        mMessageRequestTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... none) {
                Native.msgDontShowMsgAgain(msg_guid);
                return null;
            }
        };
        mMessageRequestTask.execute();
    }

    /**
     * Forwards the guid to Native on a background thread in the same way as msgDontShowMsgAgain,
     * with no result returned.
     */
    @ReactMethod
    public void msgRemindMeLater(String msg_guid) {
        mMessageRequestTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... none) {
                Native.msgRemindMeLater(msg_guid);
                return null;
            }
        };
        mMessageRequestTask.execute();
    }

    /**
     * Opens the system app-details screen for the ARCore package rather than for this app.
     */
    @ReactMethod
    public void openARCoreSettings() {

        openSettingsForPackage(AR_CORE_PACKAGE_NAME);
    }

    /**
     * Opens the system app-details screen for this app's own package.
     */
    @ReactMethod
    public void openSettings() {

        openSettingsForPackage(getReactApplicationContext().getPackageName());
    }

    /**
     * Builds an app-details settings intent whose data URI is "package:" followed by the name.
     * NEW_TASK is required because the activity is started from the application context, not from
     * an activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
     * stack and the recents list.
     */
    public void openSettingsForPackage(String packageName) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + packageName));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getReactApplicationContext().startActivity(i);
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // Required by React Native's event emitter.
    }

    /**
     * Shows the system camera prompt and parks the promise until handleRequestPermissionResult
     * receives code PERMISSION_CAMERA. If there is no activity, the promise is resolved as DENIED
     * instead.
     */
    @ReactMethod
    public void requestCameraPermission(Promise promise) {
        promiseLockAction(() -> {
            ChalkLogger.debug("Request for camera permissions");
            Activity activity = getCurrentActivity();
            if (resolveDeniedWithoutActivity(activity, promise)) return null;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
            // Storing the promise after the prompt is launched works because the result handler
            // waits for the same lock. If an earlier camera request was still pending, put returns
            // its promise, which is rejected so that only the newest promise waits for the result.
            Promise tempPromise = promiseTable.put(PERMISSION_CAMERA, promise);
            if (tempPromise != null) {
                ChalkLogger.warning("Duplicate camera permission request was made. Rejecting");
                tempPromise.reject(new Exception("Duplicate camera permission"));
            }
            return null;
        });
    }

    @ReactMethod
    public void requestContactsPermission(Promise promise) {
        // Follows the same pattern as requestCameraPermission, for READ_CONTACTS under code
        // PERMISSION_READ_CONTACTS, including rejecting a still-pending earlier promise.
        promiseLockAction(() -> {
            ChalkLogger.debug("Request for contacts permissions");
            Activity activity = getCurrentActivity();
            if (resolveDeniedWithoutActivity(activity, promise)) return null;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_READ_CONTACTS);
            Promise tempPromise = promiseTable.put(PERMISSION_READ_CONTACTS, promise);
            if (tempPromise != null) {
                ChalkLogger.warning("Duplicate read contact permission request was made. Rejecting");
                tempPromise.reject(new Exception("Duplicate read contact permission"));
            }
            return null;
        });
    }

    @ReactMethod
    public void requestMicPermission(Promise promise) {
        // Follows the same pattern as requestCameraPermission, for RECORD_AUDIO under code
        // PERMISSION_MICROPHONE.
        promiseLockAction(() -> {
            ChalkLogger.debug("Request for microphone permissions");
            Activity activity = getCurrentActivity();
            if (resolveDeniedWithoutActivity(activity, promise)) return null;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_MICROPHONE);
            Promise tempPromise = promiseTable.put(PERMISSION_MICROPHONE, promise);
            if (tempPromise != null) {
                ChalkLogger.warning("Duplicate mic permission request was made. Rejecting");
                tempPromise.reject(new Exception("Duplicate mic permission"));
            }
            return null;
        });
    }

    @ReactMethod
    public void requestNotificationPermission(Promise promise) {
        // Follows the same pattern as requestCameraPermission, for POST_NOTIFICATIONS under code
        // PERMISSION_NOTIFICATION, whatever the SDK level.
        promiseLockAction(() -> {
            ChalkLogger.debug("Request for notification permissions");
            Activity activity = getCurrentActivity();
            if (resolveDeniedWithoutActivity(activity, promise)) return null;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_NOTIFICATION);
            Promise tempPromise = promiseTable.put(PERMISSION_NOTIFICATION, promise);
            if (tempPromise != null) {
                ChalkLogger.warning("Duplicate notification permission request was made. Rejecting");
                tempPromise.reject(new Exception("Duplicate notification permission"));
            }
            return null;
        });
    }

    /**
     * Runs AsyncEventSender on AsyncTask's THREAD_POOL_EXECUTOR, so several senders can run in
     * parallel instead of queuing on the serial default executor.
     */
    private void sendEvent(ReactContext reactContext, String event, @Nullable WritableMap params, ConditionVariable conditionVariable) {
        AsyncEventSender notifier = new AsyncEventSender(reactContext, event, params, conditionVariable);
        notifier.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Emits the update twice, once for the home screen and once for the app menu, each paired with
     * its own readiness condition.
     */
    void sendARCoreInstallStatusUpdateEvent() {
        sendEvent(applicationContext, "ARCoreInstallStatusUpdateEvent_Home", null, sHomeListenersReady);
        sendEvent(applicationContext, "ARCoreInstallStatusUpdateEvent_AppMenu", null, sAppMenuListenerReady);
    }

    /**
     * Maps three JavaScript booleans onto ArCoreReactActivity states and passes each state's
     * toString to Native. A false arCoreInstalled is reported as REQUIRE_UPDATE, not as a
     * not-installed state.
     */
    @ReactMethod
    public void sendARCoreInstallationAnalytics(boolean arCoreSupported, boolean arCoreInstalled,
                                       boolean arCoreEnabled, String errorMessage, String detailedLogMessage) {

        ArCoreReactActivity.ArCoreSupportState supportState = arCoreSupported ? ArCoreReactActivity.ArCoreSupportState.SUPPORTED : ArCoreReactActivity.ArCoreSupportState.UNSUPPORTED;
        ArCoreReactActivity.ArCoreInstallState installState = arCoreInstalled ? ArCoreReactActivity.ArCoreInstallState.INSTALLED : ArCoreReactActivity.ArCoreInstallState.REQUIRE_UPDATE;
        ArCoreReactActivity.ArCoreEnableState enableState = arCoreEnabled ? ArCoreReactActivity.ArCoreEnableState.ENABLED : ArCoreReactActivity.ArCoreEnableState.DISABLED;

        Native.sendARCoreInstallationAnalytics(supportState.toString(), installState.toString(), enableState.toString(), errorMessage, detailedLogMessage);
    }

    @ReactMethod
    public void sendServerMessageActionAnalyticsEvent(
            String sku,
            String message_guid,
            String url,
            String eventType
    ) {
        // Passes the four strings to Native unchanged.
        Native.sendServerMessageActionAnalyticsEvent(sku, message_guid, url, eventType);
    }

    /**
     * open marks the app-menu listeners ready and releases any thread blocked on the condition;
     * close resets it, so later block calls wait until it is opened again.
     */
    @ReactMethod
    public void setAppMenuListenersReady(boolean isReady) {
        if (isReady) {
            sAppMenuListenerReady.open();
        } else {
            sAppMenuListenerReady.close();
        }
    }

    /**
     * Same open and close handling as setAppMenuListenersReady, applied to the home-screen
     * condition.
     */
    @ReactMethod
    public void setHomeListenersReady(boolean isReady) {
        if (isReady) {
            sHomeListenersReady.open();
        } else {
            sHomeListenersReady.close();
        }
    }

    /**
     * Resolves true only when support is known to be SUPPORTED and the install state is
     * REQUIRE_UPDATE. No activity, UNKNOWN or UNSUPPORTED support, and the INSTALLED,
     * INSTALL_REQUESTED or UNKNOWN install states all resolve false.
     */
    @ReactMethod
    public void shouldARCoreBeInstalled(Promise promise) {
        ArCoreReactActivity reactStartupActivity =
                (ArCoreReactActivity) getCurrentActivity();

        if (reactStartupActivity == null) {
            ChalkLogger.error("Null activity error. ReactStartupActivity.shouldARCoreBeInstalled");
            promise.resolve(false);
            return;
        }

        ArCoreReactActivity.ArCoreSupportState arCoreSupportState = reactStartupActivity.getSupportState();

        if (arCoreSupportState == ArCoreReactActivity.ArCoreSupportState.UNKNOWN) {
            String msg = "Unable to determine ARCore support status at this time. Skipping install step.";
            ChalkLogger.warning(msg);
            promise.resolve(false);
            return;
        }

        if (arCoreSupportState == ArCoreReactActivity.ArCoreSupportState.UNSUPPORTED) {
            promise.resolve(false);
            return;
        }

        ArCoreReactActivity.ArCoreInstallState arCoreInstallState = reactStartupActivity.getInstallState();
        switch (arCoreInstallState) {
            // A known support state paired with an unknown install state is treated as
            // inconsistent. It is logged at wtf level and reported to analytics with an UNKNOWN
            // enable state, then resolves false.
            case UNKNOWN:
                String msg = "ARCoreInstallState should have been known if ARCoreSupportState state is known! This should not happen!";
                ChalkLogger.logWtf(msg);
                promise.resolve(false);
                Native.sendARCoreInstallationAnalytics(arCoreSupportState.toString(), arCoreInstallState.toString(), ArCoreReactActivity.ArCoreEnableState.UNKNOWN.toString(), "Install Check", "ARCoreInstallState is unknown when ARCoreSupportState is known");
                return;
            case REQUIRE_UPDATE:
                promise.resolve(true);
                return;
            case INSTALLED:
            case INSTALL_REQUESTED:
                promise.resolve(false);
                return;
        }

        // Reached only for an install state that none of the switch cases lists.
        promise.resolve(false);
    }

    /**
     * Delegates the install or update to the current activity; with no activity it only logs an
     * error.
     */
    @ReactMethod
    public void updateOrInstallARCore() {
        ArCoreReactActivity reactStartupActivity =
                (ArCoreReactActivity) getCurrentActivity();

        if (reactStartupActivity == null) {
            ChalkLogger.error("Null activity error. ReactStartupActivity.updateOrInstallARCore");
            return;
        }

        reactStartupActivity.requestArCoreInstall();
    }
}
