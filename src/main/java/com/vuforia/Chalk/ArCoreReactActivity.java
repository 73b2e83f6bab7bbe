/*
 * Hosts the React Native root view and tracks whether ARCore is supported, installed and enabled
 * on the device. Three static ArCoreStateWrapper instances hold those states. Each change is
 * logged and reported to native analytics with a snapshot of all three. After an availability
 * check or install request, the status is pushed to React once ReactPermissionModule signals
 * readiness through a static ConditionVariable. onCreate starts the React app and stores the
 * launch intent, and onNewIntent replaces that intent. onResume rechecks or continues the ARCore
 * install, registers the notification-dismiss receiver, and then handles the stored intent's
 * lock-screen flag and deep link.
 */
package com.vuforia.Chalk;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;

import com.facebook.react.ReactRootView;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;

import java.util.Locale;

public abstract class ArCoreReactActivity extends ChalkReactActivity
{
    /**
     * Install progress shared by all instances: REQUIRE_UPDATE covers a missing or outdated ARCore
     * and a declined install, INSTALL_REQUESTED means ARCore's install flow was started and
     * onResume must query it again, and INSTALLED is set once ARCore reports itself present.
     */
    enum ArCoreInstallState
    {
        UNKNOWN,
        REQUIRE_UPDATE,
        INSTALL_REQUESTED,
        INSTALLED
    }

    /**
     * Result of the ARCore availability check; it stays UNKNOWN until a settled, known answer
     * arrives or an install request reports the device incompatible.
     */
    enum ArCoreSupportState
    {
        UNKNOWN,
        UNSUPPORTED,
        SUPPORTED
    }

    /**
     * Whether the ARCore package is enabled in the package manager; only checkArCoreEnabled moves
     * it out of UNKNOWN.
     */
    enum ArCoreEnableState
    {
        UNKNOWN,
        ENABLED,
        DISABLED
    }

    /**
     * Compared exactly against "RealWear inc." in onCreate.
     */
    private static final String manufacturer = Build.MANUFACTURER;

    /**
     * Static, so it outlives activity instances; startReactApp clears it for anonymous accounts
     * and createInitialBundle uses it to pick the start route and pass the user to React.
     */
    static Bundle authenticatedUser;

    /**
     * Set only by an onCreate that runs as task root, and read by onDestroy so that only that
     * instance unmounts the React app.
     */
    private static ArCoreReactActivity instance = null;

    /**
     * These three wrappers are static, so every activity instance and every updateState call sees
     * the same ARCore picture.
     */
    static final ArCoreStateWrapper<ArCoreSupportState> supportState =
        new ArCoreStateWrapper<>(ArCoreSupportState.UNKNOWN);

    static final ArCoreStateWrapper<ArCoreInstallState> installState =
        new ArCoreStateWrapper<>(ArCoreInstallState.UNKNOWN);

    static final ArCoreStateWrapper<ArCoreEnableState> enableState =
        new ArCoreStateWrapper<>(ArCoreEnableState.UNKNOWN);

    /**
     * Holds one ARCore state value and funnels each change through updateState, which also reads
     * the other two static wrappers to report a full snapshot.
     */
    static class ArCoreStateWrapper<T>
    {
        protected T value;

        ArCoreStateWrapper(T initialValue)
        {
            value = initialValue;
        }

        T getValue()
        {
            return value;
        }

        /**
         * Enums are compared by identity, so the same value with an empty message is dropped,
         * while the same value with a message (for example a declined install, REQUIRE_UPDATE ->
         * REQUIRE_UPDATE) is still logged and reported.
         */
        void updateState(T updatedValue, String eventName, String message)
        {
            if (updatedValue == value && message.isEmpty())
            {
                // Skip updates that neither change the state nor carry a message.
                return;
            }

            // Start from the current values of all three wrappers; the branch below swaps in the
            // new value for whichever kind this wrapper holds, so the snapshot shows the state
            // after the change.
            ArCoreSupportState displaySupportState = supportState.getValue();
            ArCoreInstallState displayInstallState = installState.getValue();
            ArCoreEnableState displayEnableState = enableState.getValue();
            String displayStateName;

            if (updatedValue instanceof ArCoreSupportState)
            {
                displaySupportState = (ArCoreSupportState) updatedValue;
                displayStateName = "ARCoreSupportState";
            }
            else if (updatedValue instanceof ArCoreInstallState)
            {
                displayInstallState = (ArCoreInstallState) updatedValue;
                displayStateName = "ARCoreInstallState";
            }
            else if (updatedValue instanceof ArCoreEnableState)
            {
                displayEnableState = (ArCoreEnableState) updatedValue;
                displayStateName = "ARCoreEnableState";
            }
            else
            {
                ChalkLogger.logWtf("Detected uses of unsupported ARCoreStateWrapper type");
                return;
            }

            // For example, a support check moving from UNKNOWN to SUPPORTED gives "Support Check:
            // ARCoreSupportState Changed (UNKNOWN -> SUPPORTED)".
            String updateString = String.format(
                "%s: %s Changed (%s -> %s)", eventName, displayStateName, value, updatedValue
            );
            ChalkLogger.info(
                String.format(
                    "%s%nCurrent state: %s, %s, %s",
                    updateString,
                    displaySupportState.toString(),
                    displayInstallState.toString(),
                    displayEnableState.toString()
                )
            );
            // Assigned only after the change text is built, because that text needs the old value.
            value = updatedValue;

            // Reports the snapshot with the change text and the caller's message, which is empty
            // for routine checks.
            Native.sendARCoreInstallationAnalytics(
                displaySupportState.toString(),
                displayInstallState.toString(),
                displayEnableState.toString(),
                updateString,
                message
            );
        }
    }

    /**
     * Null until startReactApp runs and again after unmountReactApp; onResume recreates the React
     * app when it is null.
     */
    private transient ReactRootView reactRootView;

    /**
     * The intent waiting for the next onResume: set from the launch intent in onCreate, replaced
     * by onNewIntent, and cleared by processPendingIntent.
     */
    private transient Intent pendingIntent = null;

    /**
     * Starts empty and changes only through setSessionToken or updateSessionToken.
     */
    private String sessionToken = "";

    private String cloudEnvironment = "";

    /**
     * Static gate opened and closed by setPermissionReady; waitForReactPermissionModule blocks on
     * it from a background thread before sending the ARCore status to React.
     */
    private static final ConditionVariable permissionReady = new ConditionVariable();

    /**
     * Prevents registering dismissReceiver twice, since onResume can run several times between
     * stops.
     */
    private transient boolean receiverRegistered = false;

    /**
     * Registered in onResume for the notification-dismissed broadcast and unregistered in onStop,
     * so it only receives between those calls.
     */
    private final transient BroadcastReceiver dismissReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
            // The dismiss event is only logged, and only when Native.tryLogin succeeds.
            if (!Native.tryLogin())
            {
                ChalkLogger.error("DismissNotificationReceiver: Not able to verify login process completed, ignore missed call notification dismiss event");
                return;
            }
            // Defaults to false when the extra is missing, so other dismiss broadcasts are not
            // logged.
            Boolean fromMissedCallNotification = intent.getBooleanExtra("dismissedMissedCallNotification", false);
            if (fromMissedCallNotification)
                ChalkLogger.info("Received dismiss intent from missed call notification");
        }
    };
    
    /**
     * Handles a non-deeplink intent indicating we should change the lock screen flag.
     *
     * @param intent intent to get lockScreenFlag from
     */
    private void handleLockScreenFlag(Intent intent)
    {
        // Returns with no change when there are no extras or no flag; in that case nothing is
        // removed from the intent.
        if (intent.getExtras() == null)
            return;

        Integer lockScreenFlag = (Integer) intent.getExtras().get("lockScreenFlag");

        if (lockScreenFlag == null)
            return;

        // 6815872: keep screen on, show when locked, turn screen on and dismiss keyguard
        if (lockScreenFlag == 1)
            getWindow().clearFlags(6815872);
        else if (lockScreenFlag == 2)
            getWindow().addFlags(6815872);
        else
            ChalkLogger.error("Received unrecognized lock screen flag!");

        // Removing the flag keeps a second pass over the same intent from toggling the window
        // flags again.
        intent.removeExtra("lockScreenFlag");
    }

    private void checkArCoreAvailability()
    {
        // checkAvailability can answer UNKNOWN_CHECKING while ARCore queries in the background;
        // such transient answers go to the retry branch at the end.
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(this);

        if (!availability.isTransient() && availability != ArCoreApk.Availability.UNKNOWN_CHECKING)
        {
            // A settled but unknown result is sent to analytics with the unchanged states; no
            // state changes, no retry and no React update follow.
            if (availability.isUnknown())
            {
                ChalkLogger.error("Unable to see check ARCore support");
                Native.sendARCoreInstallationAnalytics(
                    supportState.getValue().toString(),
                    installState.getValue().toString(),
                    enableState.getValue().toString(),
                    "Support Check",
                    "Unable to see check ARCore support"
                );
                return;
            }

            // Every supported result, including outdated or missing ARCore, marks the device
            // SUPPORTED.
            supportState.updateState(
                availability.isSupported() ? ArCoreSupportState.SUPPORTED : ArCoreSupportState.UNSUPPORTED,
                "Support Check",
                ""
            );

            // Both an outdated and a missing ARCore are treated as requiring an update.
            if (availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD
                || availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED)
            {
                installState.updateState(
                    ArCoreInstallState.REQUIRE_UPDATE,
                    "Install Check",
                    ""
                );
            }
            else if (availability.isSupported())
            {
                // Reached for the remaining supported result, where ARCore is installed and
                // current; an unsupported device leaves the install state unchanged.
                installState.updateState(
                    ArCoreInstallState.INSTALLED,
                    "Install Check",
                    ""
                );
            }

            ChalkLogger.info("ARCore is support status: " + availability);
            // The status is pushed to React only after a settled, known answer.
            this.sendArCoreInstallStatusUpdate();
        }
        else
        {
            // The availability is not known yet, so check again after a short delay.
            new Handler().postDelayed(this::checkArCoreAvailability, 200);
        }
    }

    private void showEnvironmentSwitchDialog(String environment)
    {
        // The dialog cannot be cancelled and offers only a button that kills the app, because the
        // new environment applies only after a restart.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("Switching cloud environment to " + environment.toUpperCase(Locale.getDefault()))
            .setMessage("Restart app to take effect")
            .setCancelable(false)
            .setPositiveButton("Kill app", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    killApp();
                }
            });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showRealWearNotSupportedDialog()
    {
        // This dialog has no buttons and cannot be cancelled; onCreate still starts the React app
        // after showing it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.realwear_not_support_title)
            .setMessage(R.string.realwear_not_support_message)
            .setCancelable(false);
        builder.show();
    }

    private void killApp()
    {
        // Removes the task from recents before ending the process, so the next launch starts fresh
        // and reads the environment stored by handleSoftConfigureDeepLink.
        finishAndRemoveTask();
        System.exit(0);
    }

    private Bundle createInitialBundle()
    {
        // Builds the launch properties for the ChalkMain component; flags are passed as "YES" or
        // "NO" strings, and missing boolean extras count as false.
        Bundle initialBundle = new Bundle();

        initialBundle.putSerializable(
            "buildInfoString",
            ChalkApplication.getChalkBuildConfig()
        );

        initialBundle.putBundle(
            "authenticatedUser", authenticatedUser == null ? null : authenticatedUser
        );

        String route;
        // A non-empty initialRoute extra wins; a post-call survey route also forwards the prior
        // call's id and role.
        if (getIntent().hasExtra("initialRoute") && !getIntent().getStringExtra("initialRoute").equals(""))
        {
            route = getIntent().getStringExtra("initialRoute");
            initialBundle.putString("initialRoute", route);

            if (route.equals("PostCallSurveyScreen"))
            {
                initialBundle.putString("priorCallId", getIntent().getStringExtra("priorCallId"));
                initialBundle.putString("priorCallRole", getIntent().getStringExtra("priorCallRole"));
            }
        }
        else
        {
            // Without a route extra, the start screen depends on authenticatedUser, which
            // startReactApp has already cleared for anonymous accounts.
            route = authenticatedUser == null
                ? "InitialLoadingScreen"
                : "HomeScreen";

            initialBundle.putString("initialRoute", route);
        }

        initialBundle.putString(
            "evaluationTimeUp",
            getIntent().getBooleanExtra("evaluationTimeUp", false) ? "YES" : "NO"
        );

        initialBundle.putString(
            "needCameraAccess",
            getIntent().getBooleanExtra("needCameraAccess", false) ? "YES" : "NO"
        );

        String lastSessionIdStr = getIntent().getStringExtra("lastSessionId");
        // A missing lastSessionId becomes an empty string rather than null.
        initialBundle.putString("lastSessionId", lastSessionIdStr == null ? "" : lastSessionIdStr);

        initialBundle.putString(
            "shouldShowSessionRating",
            getIntent().getBooleanExtra("shouldShowSessionRating", false) ? "YES" : "NO"
        );

        initialBundle.putString(
            "demoSession",
            getIntent().getBooleanExtra("demoSession", false) ? "YES" : "NO"
        );

        initialBundle.putString(
            "connectionBroken",
            getIntent().getBooleanExtra("connectionBroken", false) ? "YES" : "NO"
        );

        boolean isARSupported = Native.isDeviceVerifiedToSupportARMode();
        initialBundle.putString("isARSupported", isARSupported ? "YES" : "NO");

        // Set to "NO" here regardless of the bot values read below.
        initialBundle.putString("botMode", "NO");

        String botEmail = BaseLoggingActivity.extractAttributeValue("", "-DCHALK_BOT_MODE_EMAIL");
        String botPass = BaseLoggingActivity.extractAttributeValue("", "-DCHALK_BOT_MODE_PASS");
        String botUsersEmail = BaseLoggingActivity.extractAttributeValue("", "-DCHALK_BOT_MODE_AUTO_CALL_USER");

        initialBundle.putString("botModeEmail", botEmail);
        initialBundle.putString("botModePass", botPass);
        initialBundle.putString("botModeAutoCallUser", botUsersEmail);

        // Backend settings come from native code at launch time; cloudEnvironment here is read
        // from Native, not from this activity's cloudEnvironment field.
        String legacyAuthInfo = Native.getAuthInfo();
        String baseAPIUrl = Native.getPortalAPIBaseURL();
        String networkTestURL = Native.getNetworkTestURL();
        boolean enableDevOptions = Native.enableDeveloperOptions();
        String environment = Native.getCloudEnvironment();

        initialBundle.putString("LEGACY_CHALK_AUTH_INFO", legacyAuthInfo);
        initialBundle.putString("cloudEnvironment", environment);
        initialBundle.putString("PORTAL_API_BASE_URL", baseAPIUrl);
        initialBundle.putString("NETWORK_TEST_URL", networkTestURL);
        initialBundle.putBoolean("ENABLE_DEVELOPER_OPTIONS", enableDevOptions);

        return initialBundle;
    }

    /**
     * Runs one deep link off the main thread; handleQccDeepLink creates it with the link URL, its
     * source and the invitee UUID.
     */
    static class DeepLinkTask implements Runnable
    {
        final transient String url;
        final transient String source;
        final transient String inviteeUuid;

        public DeepLinkTask(String url, String source, String inviteeUuid)
        {
            this.url = url;
            this.source = source;
            this.inviteeUuid = inviteeUuid;
        }

        @Override
        public void run()
        {
            boolean isAuthenticated = Native.tryLogin();

            // Push-notification links must belong to the logged-in user; links with any other
            // source skip both checks.
            if (this.source.equals("fcm"))
            {
                if (!isAuthenticated)
                {
                    ChalkLogger.warning("Drops deeplink trigger received from fcm push notification because login is required but the user is not logged in."); 
                    // When React's login process also reports no logged-in user, this device's
                    // push registration for the invitee UUID is removed.
                    boolean isUserLoggedIn = ReactLoginModule.getReactLoginProcessIsUserLoggedIn();
                    if (!isUserLoggedIn)
                        Native.deregisterThisDevicePushNotificationTokenForUUID(this.inviteeUuid);
                    return;
                }
                String currentLocalUserUuid = Native.getAuthenticatedUserUUID();
                // A push meant for a different user than the one logged in also removes the
                // invitee's registration and is dropped.
                if (!currentLocalUserUuid.equals(this.inviteeUuid))
                { 
                    ChalkLogger.warning("Drops deeplink trigger received from fcm push notification because it's not intended for current user.");
                    Native.deregisterThisDevicePushNotificationTokenForUUID(this.inviteeUuid);
                    return;
                }
            }

            // If the React call module does not exist yet, the link is logged and lost; nothing
            // retries it.
            if (ReactCallInitModule.getInstance() == null)
            {
                ChalkLogger.error("ReactCallInitModule.getInstance() is null. Failed to deeplink into QCC join session.\n");
                return;
            }
            ReactCallInitModule.getInstance().sendDeeplinkQCC(this.url);
        }
    }

    /**
     * Read from the "deepLinkType" extra; Undefined matches no case in handleDeepLink and so does
     * nothing.
     */
    public enum DeepLinkType
    {
        Undefined,
        Qcc,
        SoftConfigure
    }

    /**
     * Null until a task-root instance runs onCreate; onDestroy does not clear it.
     */
    public static ArCoreReactActivity getInstance()
    {
        return instance;
    }

    private void handleDeepLink(Intent intent)
    {
        Bundle extras = intent.getExtras();

        if (extras == null)
            return;

        // An intent without a deepLinkType extra is ignored and keeps its link.
        DeepLinkType deepLinkType = (DeepLinkType) extras.getSerializable("deepLinkType");

        if (deepLinkType == null)
            return;

        // Remove the link from the intent so the same intent is not processed twice.
        intent.removeExtra("link");

        // getExtras returns a copy of the intent's extras, so the handlers still find the link in
        // this bundle after it is removed from the intent.
        switch (deepLinkType)
        {
            case Qcc:
                handleQccDeepLink(extras);
                break;
            case SoftConfigure:
                handleSoftConfigureDeepLink(extras);
                break;
        }
    }

    private void handleQccDeepLink(Bundle extras)
    {
        // Qcc links need a Uri under "link"; without one, nothing happens.
        Uri qccPath = (Uri) extras.get("link");

        if (qccPath == null)
            return;

        // "fcm" if the deep link came from a push notification, "manual" otherwise.
        String sourceString = extras.getString("source", "manual");

        // Only checked for push-notification links, where it is compared with the logged-in user's
        // UUID.
        String currentLocalUserUuidString = extras.getString("inviteeUUID", "");

        // Handle the deep link on a background thread
        new Thread(
            new DeepLinkTask(
                qccPath.toString(),
                sourceString,
                currentLocalUserUuidString
            )
        ).start();

    }

    private void handleSoftConfigureDeepLink(Bundle extras)
    {
        Uri softConfigurePath = (Uri) extras.get("link");

        if (softConfigurePath == null)
            return;

        // For a link with path "/test" and query access_code=abc, this gives environment "test"
        // and token "abc"; a path of "/prod" gives "prod" and keeps the empty token.
        String environment = softConfigurePath.getPath().substring(1); // Get environment. Stripping the leading '/'.
        String token = "";

        if (!environment.equals("prod"))
        {
            token = softConfigurePath.getQueryParameter("access_code");
            // Non-prod environments need an access_code query parameter; without it, the
            // environment is left unchanged and no dialog appears.
            if (token == null)
            {
                ChalkLogger.info("Set cloud environment fails - No access code provided for non-prod environment");
                return;
            }
        }

        // The new environment is stored natively, and the dialog then forces a restart for it to
        // take effect.
        Native.setCloudEnvironment(environment, token);
        showEnvironmentSwitchDialog(environment);
    }

    private void startReactApp()
    {
        // We need to reset the auth state if the user has an anonymous account.
        boolean hasAuthenticatedUser = authenticatedUser != null;

        // getBoolean returns false when "anonymous" is absent, so only users flagged anonymous are
        // cleared; this must run before createInitialBundle picks the start route.
        if (hasAuthenticatedUser && (authenticatedUser.getBoolean("anonymous")))
            authenticatedUser = null;

        Bundle initialBundle = createInitialBundle();

        // A new root view is built on each call; onResume calls this again after unmountReactApp
        // has dropped the previous one.
        reactRootView = new ReactRootView(this);
        reactRootView.setBackgroundColor(Color.WHITE);

        reactRootView.startReactApplication(
            ReactInstanceHolder.getReactInstanceManager(),
            "ChalkMain",
            initialBundle
        );

        setContentView(reactRootView);
    }

    /**
     * Runs on an AsyncTask thread, so the main thread never waits on the gate.
     */
    private static void waitForReactPermissionModule()
    {
        // Wait up to 10 seconds for the permission module to be ready
        long startTime = System.currentTimeMillis();
        long maxSuspendTime = 10 * 1000;
        long endWaitTime = System.currentTimeMillis() + maxSuspendTime;
        boolean timeout = false;
        ChalkLogger.info("Waiting for ReactPermissionModule to init");
        // Each pass blocks for the time left until endWaitTime; block returns true once
        // setPermissionReady(true) opens the gate, which ends the loop, otherwise the loop ends
        // after 10,000 ms.
        while (!timeout && System.currentTimeMillis() - startTime < maxSuspendTime)
        {
            long waitTime = endWaitTime - System.currentTimeMillis();
            timeout = permissionReady.block(waitTime);
        }

        // Reached both when the gate opened and after the 10-second limit; the event is sent only
        // if ReactPermissionModule exists.
        ChalkLogger.info("ReactPermissionModule is initialized");
        if (ReactPermissionModule.getInstance() != null)
        {
            ReactPermissionModule.getInstance().sendARCoreInstallStatusUpdateEvent();
        }
    }

    private void processPendingIntent()
    {
        if (pendingIntent == null)
            return;

        // The lock-screen flag is handled first, then the deep link; clearing the field afterwards
        // keeps later onResume calls from handling the same intent again.
        handleLockScreenFlag(pendingIntent);
        handleDeepLink(pendingIntent);

        pendingIntent = null;
    }

    private void sendArCoreInstallStatusUpdate()
    {
        ChalkLogger.info("Sending ARCore install status update event to RN");
        // Each call queues its own wait, so calls made close together each send an event once the
        // gate opens.
        AsyncTask.execute(ArCoreReactActivity::waitForReactPermissionModule);
    }

    public abstract void reportInstallationEvent(
        String supportState,
        String installState,
        String enableState,
        String error
    );

    /**
     * onResume also calls this when an install was requested earlier, and the returned status then
     * tells whether the install completed.
     */
    public void requestArCoreInstall()
    {
        try
        {
            // Let ARCore prompt the user unless an install has already been requested.
            boolean initialMount = installState.getValue() != ArCoreInstallState.INSTALL_REQUESTED;

            // USER_ALREADY_INFORMED tells ARCore the app has already explained the install, so
            // ARCore skips its own message.
            ArCoreApk.InstallBehavior installBehavior = ArCoreApk.InstallBehavior.REQUIRED;
            ArCoreApk.UserMessageType messageType = ArCoreApk.UserMessageType.USER_ALREADY_INFORMED;
            ArCoreApk.InstallStatus installStatus;
            installStatus = ArCoreApk
                .getInstance()
                .requestInstall(
                    this,
                    initialMount,
                    installBehavior,
                    messageType
                );

            switch (installStatus)
            {
                // INSTALL_REQUESTED means ARCore has started its install flow; the activity
                // pauses, and onResume sees this state and calls this method again.
                case INSTALL_REQUESTED:
                    installState.updateState(
                        ArCoreInstallState.INSTALL_REQUESTED,
                        "ARCore Installation",
                        ""
                    );
                    break;
                case INSTALLED:
                    installState.updateState(
                        ArCoreInstallState.INSTALLED,
                        "ARCore Installation",
                        ""
                    );
                    break;
                default:
                    ChalkLogger.logWtf("Unknown ARCore install/update error. All cases should have been handled above. This should not happen!");
                    // In this fallback, the raw install status name fills the install-state slot
                    // and the enable state is reported as UNKNOWN.
                    Native.sendARCoreInstallationAnalytics(
                        supportState.getValue().toString(),
                        installStatus.toString(),
                        ArCoreEnableState.UNKNOWN.toString(),
                        "Install Request",
                        "Unknown ARCore install/update error"
                    );
                    break;
            }
        }
        catch (UnavailableUserDeclinedInstallationException e)
        {
            ChalkLogger.warning("User declined ARCore installation");
            // A declined install keeps REQUIRE_UPDATE; the message makes updateState report it
            // even though the state may not change.
            installState.updateState(
                ArCoreInstallState.REQUIRE_UPDATE,
                "Install Request",
                "ARCore installation declined by user"
            );
        }
        catch (UnavailableDeviceNotCompatibleException e)
        {
            ChalkLogger.error("UnavailableDeviceNotCompatibleException: This should have been checked before this method is called.");
            // Marks the device unsupported and leaves the install state as it was.
            supportState.updateState(
                ArCoreSupportState.UNSUPPORTED,
                "Install Request",
                "UnavailableDeviceNotCompatibleException"
            );
        }
        // The status is pushed to React after every outcome, including both handled exceptions.
        this.sendArCoreInstallStatusUpdate();
    }

    /**
     * Only the tracked instance calls this from onDestroy; it also clears the instance manager
     * held by ReactInstanceHolder.
     */
    protected void unmountReactApp()
    {
        if (reactRootView != null)
        {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }

        ReactInstanceHolder.clearReactInstanceManager();
    }

    public ArCoreInstallState getInstallState()
    {
        return installState.getValue();
    }

    public ArCoreSupportState getSupportState()
    {
        return supportState.getValue();
    }

    String getSessionToken()
    {
        return sessionToken;
    }

    /**
     * Returns only what was stored with setCloudEnvironment; the initial bundle takes the
     * environment from Native instead.
     */
    public String getCloudEnvironment()
    {
        return cloudEnvironment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Close this instance if it is not the root of its task.
        if (!isTaskRoot())
        {
            finish();
            return;
        }

        // Set only after the task-root check, so a duplicate instance that finishes never replaces
        // the tracked one.
        ArCoreReactActivity.instance = this;

        // Device info is handed to native code before the React app starts.
        Native.setDeviceInfoJson(DeviceInfoHelper.buildDeviceInfoJson(this));

        if (manufacturer.equals("RealWear inc."))
        {
            Native.sendRealWearAppIncorrectAnalytics();
            showRealWearNotSupportedDialog();
        }

        startReactApp();
        // The launch intent is stored after startReactApp and handled in onResume, which follows
        // onCreate.
        pendingIntent = this.getIntent();
    }


    /**
     * Unmounts the React app when the activity is destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // An instance finished by the task-root check was never tracked, so destroying it leaves
        // the React app mounted.
        if (instance == this)
            unmountReactApp();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Handled by the onResume that follows, replacing any intent not yet processed.
        pendingIntent = intent;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Rebuilds the React app if an earlier unmount dropped the root view.
        if (reactRootView == null)
            startReactApp();

        // While an install is pending, the install request is repeated to read its result;
        // otherwise availability is rechecked on each resume.
        boolean toUpdateInstallStatus = (installState.getValue() != ArCoreInstallState.INSTALL_REQUESTED);

        if (toUpdateInstallStatus)
            checkArCoreAvailability();
        else
            requestArCoreInstall();

        // Registered here and unregistered in onStop, so an onResume after onStop registers it
        // again.
        if (!receiverRegistered)
        {
            registerReceiver(dismissReceiver, new IntentFilter("com.vuforia.Chalk.NOTIFICATION_DISMISSED"));
            receiverRegistered = true;
        }

        processPendingIntent();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (receiverRegistered)
        {
            try
            {
                unregisterReceiver(dismissReceiver);
            }
            // receiver can not be found when IllegalArgumentException appears
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            // Cleared even when unregistering failed, so the next onResume registers again.
            receiverRegistered = false;
        }
    }

    /**
     * Checks if ARCore is enabled on this device.
     *
     * @return true if ARCore is installed and enabled, otherwise false.
     */
    public boolean checkArCoreEnabled()
    {
        // Only an INSTALLED state queries the package manager; any other install state records
        // DISABLED and returns false.
        if (installState.getValue() == ArCoreInstallState.INSTALLED)
        {
            PackageManager packageManager = getPackageManager();
            boolean isEnabled;
            try
            {
                // Reads the enabled flag of the ARCore package from its application info.
                isEnabled = packageManager.getApplicationInfo("com.google.ar.core", 0).enabled;

                enableState.updateState(
                    isEnabled ? ArCoreEnableState.ENABLED : ArCoreEnableState.DISABLED,
                    "Enable Check",
                    ""
                );

                return isEnabled;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                ChalkLogger.logWtf("Could not find ARCore even though app thinks that it's installed?! This should not happen!");
                // A missing package puts the install state back to REQUIRE_UPDATE and leaves the
                // enable state unchanged.
                installState.updateState(
                    ArCoreInstallState.REQUIRE_UPDATE,
                    "Enable Check",
                    "Could not find ARCore even though app thinks"
                        + " that it's installed"
                );
                return false;
            }
        }

        enableState.updateState(
            ArCoreEnableState.DISABLED,
            "Enable Check",
            ""
        );
        return false;
    }

    public void setSessionToken(String sessionToken)
    {
        this.sessionToken = sessionToken;
    }

    public void setCloudEnvironment(String cloudEnvironment)
    {
        this.cloudEnvironment = cloudEnvironment;
    }

    public void updateSessionToken(String sessionToken)
    {
        setSessionToken(sessionToken);
    }

    public void updateCloudEnvironment(String cloudEnvironment)
    {
        setCloudEnvironment(cloudEnvironment);
    }

    /**
     * Opening the gate releases any waiting waitForReactPermissionModule threads; closing it makes
     * later waits block again, up to 10 seconds each.
     */
    public void setPermissionReady(boolean ready) {
        if (ready) {
            permissionReady.open();
        }
        else {
            permissionReady.close();
        }
    }
}
