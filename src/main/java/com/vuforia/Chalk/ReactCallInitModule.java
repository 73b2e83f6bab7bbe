/*
 * Exposes call and session setup to the React Native JavaScript layer under the module name
 * CallInitNative. Most @ReactMethod calls are forwarded to Native, and the JavaScript promise is
 * resolved with the result. A single instance is kept in a static field set by createInstance,
 * which native callbacks such as Native.notifyClientVersionRejected reach through getInstance.
 * Events going the other way are either emitted at once or handed to a background sender that
 * waits on a ConditionVariable until JavaScript reports its listeners ready. Joining a session
 * runs in a cancellable AsyncTask stored on the instance, and all create and join analytics share
 * the transaction UUID that JavaScript sets beforehand.
 */
package com.vuforia.Chalk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.service.notification.StatusBarNotification;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.lorlevik.daltonplayer.CollaborationSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class ReactCallInitModule extends ReactContextBaseJavaModule {
    // Singleton instance
    private static ReactCallInitModule sReactCallInitModule;
    /**
     * A new ConditionVariable starts closed, so navigator events wait in background senders until
     * JavaScript calls setChalkNavigatorListenersReady(true). Being static, this state outlives a
     * replaced module instance.
     */
    private static final ConditionVariable sChalkNavigatorListenersReady = new ConditionVariable();
    /**
     * The same gating applies to the home screen listeners, toggled through setHomeListenersReady.
     */
    private static final ConditionVariable sHomeListenersReady = new ConditionVariable();
    private transient ReactContext applicationContext;
    /**
     * Holds only the latest session launch, so cancelTransitionToWaitingScreen can reach that one
     * task and no earlier one.
     */
    transient AsyncTask<Void, Void, Void> mSessionInitAsyncTask;

    /**
     * Next ID for missed-call notifications, seeded in the constructor from the notifications
     * already showing.
     */
    private transient int mMissedCallID = 0;
    /**
     * Empty until JavaScript calls setCreateJoinSessionTransactionUUID; every create or join
     * analytics call sends whatever is stored here.
     */
    private transient String mCreateJoinSessionTransactionUUID = "";

    /**
     * Bundle key read from ArCoreReactActivity.authenticatedUser whenever company features are
     * fetched.
     */
    private static final String ACCOUNT_ID = "accountId";

    private ReactCallInitModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.applicationContext = reactContext;

        // Start missed call IDs above the IDs of all currently active notifications
        NotificationManager nm = (NotificationManager)reactContext.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = nm.getActiveNotifications();
        // A null result from getActiveNotifications leaves the counter at 0.
        if(notifications != null)
        {
            for(StatusBarNotification statusBarNotification : notifications)
            {
                // Takes one past the highest active ID. For example, with active IDs 3 and 7 the
                // counter ends at 8, and with no active notifications it stays 0.
                if(statusBarNotification.getId() >= mMissedCallID)
                {
                    mMissedCallID = statusBarNotification.getId() + 1;
                }
            }
        }

        // The platform's http.agent property is handed to native code as soon as the module is
        // built, so the session manager has its user agent before any request the module triggers.
        final String platformPartOfUserAgentForSessionManager = System.getProperty("http.agent");
        Native.setPlatformPartOfUserAgentForSessionManager(platformPartOfUserAgentForSessionManager);
    }

    /**
     * Each call replaces the singleton, so getInstance returns the newest module, and null until
     * the first call.
     */
    public static synchronized ReactCallInitModule createInstance(ReactApplicationContext reactContext) {
        sReactCallInitModule = new ReactCallInitModule(reactContext);
        return sReactCallInitModule;
    }

    public static ReactCallInitModule getInstance() {
        return sReactCallInitModule;
    }

    /**
     * Resets native session state before the deep link is handled, then queues deeplinkQCCEvent
     * until the navigator listeners are ready.
     */
    public void sendDeeplinkQCC(String url) {
        Native.resetSessionManager();
        WritableMap response = Arguments.createMap();
        response.putString("url", url);
        sendEvent(this.applicationContext, "deeplinkQCCEvent", response, sChalkNavigatorListenersReady);
    }

    /**
     * Ends the call and sends JavaScript back with a fixed title and body that ask the user to log
     * out and back in.
     */
    @ReactMethod
    public void handleAuthenticationFailure() {
        String msgTitle = "Authorization Failed";
        String msgBody = "Please log out of the app (under Settings > My account) and log back in.";
        goBackWithMsg(msgTitle, msgBody);
    }

    /**
     * The URL is only logged. clientRejectionEvent is emitted immediately with null params and is
     * not gated on listener readiness.
     */
    public void handleClientVersionRejected(String upgradeURL){
        ChalkLogger.info("Server provided upgrade URL is " + upgradeURL);
        sendEvent(this.applicationContext, "clientRejectionEvent", null);
    }

    /**
     * The order is fixed: native callEnded runs first, then goBackEvent is queued for the
     * navigator, then the startup activity is brought forward with flag 1. An empty string leaves
     * its key out, so JavaScript sees msg_title or msg_body as missing rather than blank.
     */
    private void goBackWithMsg(String msgTitle, String msgBody){
        Native.callEnded();
        WritableNativeMap args = new WritableNativeMap();
        if (!msgTitle.isEmpty()) {
            args.putString("msg_title", msgTitle);
        }
        if (!msgBody.isEmpty()) {
            args.putString("msg_body", msgBody);
        }
        sendEvent(applicationContext, "goBackEvent", args, sChalkNavigatorListenersReady);
        launchReactStartUpActivity(1);
    }

    /**
     * Starts an activity by intent action and passes lockScreenFlag as an extra for that activity
     * to read.
     */
    private void launchIntentWithWindowFlags(final String intentFilter, int intentFlags, int lockScreenFlag) {
        final Intent intent = new Intent(intentFilter);
        intent.addFlags(intentFlags);

        // Pass the lock screen flag on to the started activity
        intent.putExtra("lockScreenFlag", lockScreenFlag);

        // Starting from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK, so that flag is added only on this path.
        if (getCurrentActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(intent);
        } else {
            // The current activity is read again and null-checked because it can change between
            // the two calls; if it is gone, nothing is started.
            Activity activity = getCurrentActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Flag 1 brings an existing startup activity forward, and flag 2 starts it in a new task as
     * single top. Any other value is logged and nothing launches. The chosen value is also
     * forwarded as the lockScreenFlag extra.
     */
    private void launchReactStartUpActivity(int lockScreenFlag){
        switch (lockScreenFlag) {
            case 1:
                launchIntentWithWindowFlags("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY", Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, lockScreenFlag);
                break;
            case 2:
                launchIntentWithWindowFlags("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, lockScreenFlag);
                break;
            default:
                ChalkLogger.error("Wrong lock screen flag passed");
                break;

        }
    }

    /**
     * Copies a map into a React WritableMap by matching each value's exact class name, so
     * subclasses and types such as Long or Float are logged and skipped rather than converted. For
     * example, an entry hostFirst mapped to Boolean.TRUE becomes putBoolean("hostFirst", true).
     * Values must be non-null, since getClass is called on each one.
     */
    private WritableMap mapToWritableMap (Map<String, Object> map) {
        WritableMap writableMap = Arguments.createMap();
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> pair = iterator.next();
            Object value = pair.getValue();
            String key = pair.getKey();

            switch (value.getClass().getName()) {
                case "java.lang.String":
                    writableMap.putString(key, (String) value);
                    break;
                case "java.lang.Double":
                    writableMap.putDouble(key, (Double) value);
                    break;
                case "java.lang.Integer":
                    writableMap.putInt(key, (Integer) value);
                    break;
                case "java.lang.Boolean":
                    writableMap.putBoolean(key, (Boolean) value);
                    break;
                // Only the concrete WritableNativeMap class is accepted for nested maps.
                case "com.facebook.react.bridge.WritableNativeMap":
                    writableMap.putMap(key, (WritableMap) value);
                    break;
                default:
                    ChalkLogger.error("Fail to write value with unrecognized type to WritableMap: " + key + " -> " + value.getClass().getName());
            }
        }

        return writableMap;
    }

    public String getCreateJoinSessionTransactionUUID() {
        return this.mCreateJoinSessionTransactionUUID;
    }

    @Override
    public String getName() {
        return "CallInitNative";
    }

    /**
     * Emits an event to the JavaScript side through {@link RCTNativeAppEventEmitter}.
     */
    private void sendEvent(ReactContext reactContext,
        String eventName,
        WritableMap params) {
        // Runs on the caller's thread and does not wait for listeners, unlike the gated overload
        // below.
        reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit(eventName, params);
    }

    /**
     * Emits an event in the background once the given condition is open, so that events
     * are not lost while the JavaScript listeners are still being set up.
     */
    private void sendEvent(ReactContext reactContext,
        String eventName,
        WritableMap params,
        ConditionVariable conditionToWait) {

        // THREAD_POOL_EXECUTOR lets several waiting senders block in parallel, instead of queuing
        // behind one another on AsyncTask's default serial executor.
        new AsyncEventSender(reactContext, eventName, params, conditionToWait)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @ReactMethod
    public void setStatusBarStyle(boolean backgroundLight) {
    }

    @ReactMethod
    public void setDisplayName(String displayName) {
        Native.setDisplayName(displayName);
    }

    @ReactMethod
    public void setInitialMuteStatus(boolean initialMuteStatus) {
        Native.setInitialMuteStatus(initialMuteStatus);
    }

    @ReactMethod
    public void blockIncomingCall(Promise promise) {
        // Runs the native query on the calling thread and resolves the promise with its boolean.
        promise.resolve(Native.blockIncomingCall());
    }

    @ReactMethod
    public void getDeviceName(Promise p) {
        p.resolve(Native.getDeviceName());
    }

    /**
     * Logs a message from the JavaScript layer at the given level.
     * @param level "I", "W" or "E"
     * @param message
     */
    @ReactMethod
    public void publicLog(String level, String message) {
        switch (level) {
            case "I":
                ChalkLogger.releaseInfo(message);
                break;
            case "W":
                ChalkLogger.releaseWarning(message);
                break;
            case "E":
                ChalkLogger.releaseError(message);
                break;
            default:
                // Any other level is reported as an error, and the message itself is not logged.
                ChalkLogger.error("publicLog: Unexpected log level");
        }
    }

    @ReactMethod
    public void isSFAModeRecommended(Promise promise){
        // The native check runs on a new thread so the bridge thread is not held. The promise
        // resolves true when the device is not verified for AR mode.
        new Thread(() -> {
            promise.resolve(!Native.isDeviceVerifiedToSupportARMode());
        }).start();
    }

    @ReactMethod
    public void isSFAModeBannerDismissedByUser(Promise promise){
        new Thread(() -> {
            promise.resolve(Native.isSFAModeBannerDismissedByUser());
        }).start();
    }

    @ReactMethod
    public void setSFAModeBannerDismissed(boolean sfaModeBannerDismissed){
        Native.setSFAModeBannerDismissed(sfaModeBannerDismissed);
    }

    @ReactMethod
    public void isSFAModeSelected(Promise promise){
        new Thread(() -> {
            promise.resolve(Native.isSFAModeSelected());
        }).start();
    }

    @ReactMethod
    public void setSFAMode(Boolean SFAMode){
        Native.setSFAMode(SFAMode);
    }

    @ReactMethod
    public void setIsCreatingSession(final boolean isCreatingSession, final Promise promise){
        // Runs synchronously, unlike the SFA queries above, and returns the native boolean to
        // JavaScript unchanged.
        final boolean successful = Native.setIsCreatingSession(isCreatingSession);
        promise.resolve(successful);
    }

    @ReactMethod
    public void launchConnectCodeSession(final String sessionID, final String dalSessionRoomType, final String licensingAccountId, final Promise promise){
        // The task settles the promise exactly once on each of its three paths: config error,
        // cancellation or success. It is stored in the field before execute, so a cancel that
        // arrives right after launch still reaches it.
        mSessionInitAsyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // A null or empty room type means the session's config is fetched to derive one.
                // On failure, native session state is reset and the promise is rejected with the
                // numeric error code as a string and the code's name as the message.
                String sessionRoomType = dalSessionRoomType;
                if (sessionRoomType == null || sessionRoomType.equals("")){
                    try{
                        final CollaborationSession.Config config = CollaborationSession.getConfig(sessionID, Native.getChalkUserAgentString(), Native.getCloudEnvironment());
                        sessionRoomType = CollaborationSession.toChalkSessionRoomType(config.sessionRoomType);
                    } catch (CollaborationSession.ExceptionWithErrorCode e){
                        Native.resetSessionManager();
                        String code = Integer.toString(e.getErrorCode().getValue());
                        String message = e.getErrorCode().toString();
                        promise.reject(code, message);
                        return null;
                    }
                }

                // With no signed-in user, an anonymous bundle holding the native pseudo UUID and
                // empty account fields is stored globally, so later code always finds a user.
                // Otherwise, company features are fetched for the user's account without a
                // callback.
                BaseBundle authenticatedUser = ArCoreReactActivity.authenticatedUser;
                if(authenticatedUser == null){
                    Bundle anonAuthenticatedUser = new Bundle();
                    anonAuthenticatedUser.putBoolean("anonymous",true);
                    anonAuthenticatedUser.putString("uuid", Native.getPseudoUserUuidForAnonUser());
                    anonAuthenticatedUser.putString("accountId", "");
                    anonAuthenticatedUser.putString("accountName", "");
                    anonAuthenticatedUser.putString("accountAdminEmail", "");
                    ArCoreReactActivity.authenticatedUser = anonAuthenticatedUser;
                } else {
                    Native.retrieveCompanyFeaturesAsync(authenticatedUser.getString(ACCOUNT_ID, ""), null);
                }

                // Cancellation is checked only here, after the config fetch and user setup; a
                // cancel arriving after this point does not stop the launch. A cancelled launch
                // rejects with ERROR_UNKNOWN.
                if(isCancelled()){
                    ChalkLogger.error("The join session action was cancelled.\n.");
                    Native.resetSessionManager();
                    final CollaborationSession.ErrorCode errorCode = CollaborationSession.ErrorCode.ERROR_UNKNOWN;
                    String code = Integer.toString(errorCode.getValue());
                    String message = errorCode.toString();
                    promise.reject(code, message);
                    return null;
                }

                AnalyticsTracker.log("start_qcc_session");
                // Demo rooms report the device code "local" and every other room type reports
                // "unspecified"; for example, sessionRoomType "Demo" gives "local".
                String retailDeviceCode = sessionRoomType.equals("Demo")?"local":"unspecified";
                ArCoreReactActivity.getInstance().reportInstallationEvent(retailDeviceCode, sessionRoomType, licensingAccountId, sessionID);

                promise.resolve(null);
                return null;

            }
        };

        // execute() uses AsyncTask's serial executor, so a second launch waits for the first one
        // to finish.
        mSessionInitAsyncTask.execute();

    }

    @ReactMethod
    public void cancelTransitionToWaitingScreen(){
        // Only the most recent task can be cancelled. cancel(true) also interrupts its thread, and
        // the task notices at its single isCancelled check.
        if (mSessionInitAsyncTask != null){
            mSessionInitAsyncTask.cancel(true);
        }
    }

    @ReactMethod
    public void getSessionConfig(final String sessionCode, final Promise promise) {
        // runAsync uses the common fork-join pool, so the config lookup leaves the bridge thread;
        // only the three listed config fields reach JavaScript.
        CompletableFuture.runAsync( () -> {
            try {
                final CollaborationSession.Config config = CollaborationSession.getConfig(sessionCode, Native.getChalkUserAgentString(), Native.getCloudEnvironment());
                Map<String, Object> map = new HashMap<>();
                map.put("hostFirst", config.hostFirst);
                map.put("hostInitial", config.hostInitial);
                map.put("isSessionRecorded", config.isSessionRecorded);
                promise.resolve(mapToWritableMap(map));
            } catch (CollaborationSession.ExceptionWithErrorCode e) {
                String code = Integer.toString(e.getErrorCode().getValue());
                String message = e.getErrorCode().toString();
                promise.reject(code, message);
            }
        });
    }

    @ReactMethod
    public void sendCreateSessionDLAnalytics(String sessionDeviceLimitationStatus, Promise promise){
        promise.resolve(Native.sendCreateSessionDLAnalytics(sessionDeviceLimitationStatus));
    }

    @ReactMethod
    public void sendCreateSessionRequestedAnalytics() {
        // Sends the stored transaction UUID, which is empty if JavaScript has not set one yet; the
        // three analytics methods below behave the same way.
        Native.sendCreateSessionRequestedAnalytics(this.mCreateJoinSessionTransactionUUID);
    }

    @ReactMethod
    public void sendJoinSessionRequestedAnalytics(String sessionCode){
        Native.sendJoinSessionRequestedAnalytics(this.mCreateJoinSessionTransactionUUID, sessionCode);
    }

    @ReactMethod
    public void sendCreateSessionEntitlementAnalytics() {
        Native.sendCreateSessionEntitlementAnalytics(this.mCreateJoinSessionTransactionUUID);
    }

    @ReactMethod
    public void sendJoinSessionLookUpAnalytics(String joinSessionCode){
        Native.sendJoinSessionLookUpAnalytics(this.mCreateJoinSessionTransactionUUID, joinSessionCode);
    }

    @ReactMethod
    public void setCreateJoinSessionTransactionUUID(String createJoinSessionTransactionUUID){
        this.mCreateJoinSessionTransactionUUID = createJoinSessionTransactionUUID;
    }

    public boolean getInitialMuteStatus() {
        return Native.getInitialMuteStatus();
    }

    /**
     * Caches the auth ID token in native code.
     * @param cachedToken
     * @param expiry token expiry in milliseconds
     */
    @ReactMethod
    public void setCachedAuthIDToken(String cachedToken, Double expiry) {
        // JavaScript numbers arrive as Double, and longValue drops any fraction; for example,
        // 1500.9 becomes 1500.
        Native.setCachedAuthIDToken(cachedToken, expiry.longValue());
    }

    /**
     * Required for RN built in Event Emitter Calls.
     */
    @ReactMethod
    public void addListener(String eventName) {}

    /**
     * Required for RN built in Event Emitter Calls.
     */
    @ReactMethod
    public void removeListeners(Integer notUsed) {}

    @ReactMethod
    public void setChalkNavigatorListenersReady(boolean ready) {

        if (ready)
        {
            // open releases every sender waiting on this condition and lets later ones pass at
            // once; close makes later sends wait again until it is reopened.
            sChalkNavigatorListenersReady.open();
        }
        else
        {
            sChalkNavigatorListenersReady.close();
        }
    }

    @ReactMethod
    public void setHomeListenersReady(boolean ready) {

        if (ready)
        {
            sHomeListenersReady.open();
        }
        else
        {
            sHomeListenersReady.close();
        }
    }

    @ReactMethod
    public void setChalkAnalyticsAppName(String userId) {
        // Forwards the given ID unchanged to ArCoreReactActivity.updateSessionToken.
        ArCoreReactActivity.getInstance().updateSessionToken(userId);
    }

    // Include this declaration marker so that this method is callable from JavaScript
    @ReactMethod
    public void resetSessionManager() {
        Native.resetSessionManager();
    }

    @ReactMethod
    public void getCachedCompanyFeatures(final Promise promise) {
        promise.resolve(mapToWritableMap(Native.getCachedCompanyFeatures()));
    }

    @ReactMethod
    public void getLatestCompanyFeatures(final Promise promise) {
        // Reads the account ID from the stored user, defaulting to empty when the key is absent,
        // and waits for the native fetch on the calling thread.
        promise.resolve(mapToWritableMap(Native.getLatestCompanyFeatures(
                ArCoreReactActivity.authenticatedUser.getString(ACCOUNT_ID, ""))));
    }

    @ReactMethod
    public void authTokenRefreshFailureAnalytics(String acctName) {
        // AsyncTask.execute runs the Runnable on AsyncTask's serial executor, keeping the native
        // call off the bridge thread.
        AsyncTask.execute(() -> {
            Native.authTokenRefreshFailureAnalytics(acctName);
        });
    }

    @ReactMethod
    public void openAppStore() {
        // Tries the store app's market URI first. If no activity handles it, the
        // ActivityNotFoundException path opens the same listing as a web URL.
        String appPackageName = getReactApplicationContext().getPackageName();
        ChalkLogger.info("Take the user to app store to get the latest version of " + appPackageName);
        try {
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            // NEW_TASK is needed because the intent starts from the application context.
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the store page out of the back stack and
            // out of recents.
            urlIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            this.getReactApplicationContext().startActivity(urlIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            urlIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            this.getReactApplicationContext().startActivity(urlIntent);
        }
    }
}
