package com.vuforia.Chalk;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.webkit.CookieManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * React Login Module which extends ReactContextBaseJavaModule, exporting methods to the React code.
 */
@SuppressWarnings("WeakerAccess") // class and methods accessed from React application code
public class ReactLoginModule extends ReactContextBaseJavaModule {
    /**
     * Keys and event name shared by every login result event, so React can read success and
     * failure payloads the same way.
     */
    public static final String LOGIN_RESULT = "loginResult";
    public static final String LOGIN_RESULT_EVENT = "loginResultEvent";
    public static final String FAILURE_MESSAGE = "failureMessage";
    public static final String CLIENT_VERSION_REJECTED = "isClientVersionRejected";

    /**
     * Holds the instance from the most recent createInstance call. getInstance returns null until
     * the first call.
     */
    private static ReactLoginModule sReactLoginModuleInstance;
    private transient ReactContext applicationContext;
    /**
     * These flags are static, so their values carry over when createInstance replaces the
     * instance.
     */
    private static boolean sIsLoginReactProcessComplete = false;
    private static boolean sReactLoginProcessHasFailed = false;
    private static boolean sReactLoginChalkUserLoggedIn = false;

    /**
     * The token fields below are read and written only while holding mTokenLock, which pairs the
     * native waiter with React's reply.
     */
    private transient Long mEphemeralIdTokenExpiration = 0L;
    /**
     * Upper bound on how long getRefreshedAuthIDToken blocks for React to answer: 10000 ms, which
     * is 10 s.
     */
    private final transient Integer AUTH_TOKEN_REQUEST_WAIT_TIME_MS = 10000;
    private final transient Object mTokenLock = new Object();
    private transient StringBuffer mEphemeralIdToken = new StringBuffer(0);

    /**
     * Private constructor for the module (to enforce use as a singleton).  To get the object use
     * getInstance().
     *
     * @param reactLoginContext the current React context, for use in emitting events
     */
    private ReactLoginModule(ReactApplicationContext reactLoginContext) {
        super(reactLoginContext);
        applicationContext = reactLoginContext;
    }

    /**
     * Static factory method to get the module instance associated with this module.
     *
     * @param reactLoginContext the current React context, for use in emitting events
     * @return the module instance, which is stored in sReactLoginModuleInstance
     */
    @SuppressWarnings("SynchronizeOnNonFinalField")
    static public synchronized ReactLoginModule createInstance(ReactApplicationContext reactLoginContext) {
        // Each call builds a new module and replaces the stored one, so earlier references go
        // stale.
        sReactLoginModuleInstance = new ReactLoginModule(reactLoginContext);
        return sReactLoginModuleInstance;
    }

    /**
     * The getter for the module instance associated with this module.  To create the object call
     * createInstance(ReactApplicationContext).
     *
     * @return the module instance (null if not previously created)
     */
    public static ReactLoginModule getInstance() {
        return sReactLoginModuleInstance;
    }

    public static boolean getReactLoginProcessHasFailed() {
        return sReactLoginProcessHasFailed;
    }
    public static boolean getReactLoginProcessIsUserLoggedIn() {
        return sReactLoginChalkUserLoggedIn;
    }

    /**
     * Return the name of the module so React can find it.
     *
     * @return name of module
     */
    @Override
    public String getName() {
        return "LoginNative";
    }

    /**
     * Simple method to send an event with parameters to React.
     *
     * @param reactContext the React context to emit the event to
     * @param eventName    the name of the event, this must have been registered in React
     * @param params       a map of key/value parameters to send to React
     */
    private void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        // Goes through the JS event emitter. React receives nothing unless a listener is
        // registered for eventName.
        reactContext
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit(eventName, params);
    }

    /*
     * NOTE:  This is required for the new implementation of the RCTEventEmitter but it is not used.
     */
    @ReactMethod
    public void addListener(String eventName) {
        // stub required for DeviceEventEmitter implementation
    }

    /*
     *NOTE:  These is required for the new implementation of the RCTEventEmitter but it is not used.
     */
    @ReactMethod
    public void removeListeners(Integer count) {
        // stub required for DeviceEventEmitter implementation
    }

    /**
     * Simple method to mark the login react process complete to be determined at later time if past login
     *
     * @param isReactLoginProcessComplete boolean for if the react login process is complete
     */
    public void setIsLoginReactProcessComplete(boolean isReactLoginProcessComplete) {
        sIsLoginReactProcessComplete = isReactLoginProcessComplete;
    }

    public boolean getIsLoginReactProcessComplete() {
        return sIsLoginReactProcessComplete;
    }
    public static void setReactLoginProcessHasFailed(boolean reactLoginProcessHasFailed) {
        sReactLoginProcessHasFailed = reactLoginProcessHasFailed;
    }
    public static void setReactLoginProcessHasFailedWithUserLoggedIn(boolean reactLoginProcessHasFailed, boolean isUserLoggedIn) {
        sReactLoginChalkUserLoggedIn = isUserLoggedIn;
        setReactLoginProcessHasFailed(reactLoginProcessHasFailed);
    }

    /**
     * Marks the login process as failed with an optional parameter to indicate if a user is logged in
     * ToDo: Remove the boolean isLoggedIn parameter and create separate react method to handle failed login with a user. This would allow
     * the react function to be named according to its functionality as the call to initiate the anonymous db is performed as a side effect
     *
     * @param isLoggedIn boolean for if there is an authenticated user
     */
    @ReactMethod
    public void markFailedToLogIn(boolean isLoggedIn) {
        // The failed flag is always set true here, and isLoggedIn only records whether a user is
        // still authenticated. The anonymous database is then opened in the app's files directory.
        setReactLoginProcessHasFailedWithUserLoggedIn(true, isLoggedIn);
        Native.initiateAnonymousDatabase(ChalkApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath());
    }

    @ReactMethod
    public void updateDeveloperOptions(String developerOptions) {
        try {
            // A missing key at any level throws JSONException. That is only logged, and the
            // options are still passed to Native below.
            JSONObject jsonOptions = (JSONObject) new JSONTokener(developerOptions).nextValue();
            JSONObject crashlyticsOptions = jsonOptions.getJSONObject("sections")
                    .getJSONObject("crashlytics_testing")
                    .getJSONObject("options");
            boolean crashOption = crashlyticsOptions.getJSONObject("crash_the_app_asap")
                    .getBoolean("value");
            if (crashOption) {
                // This is not a JSONException, so it escapes the catch and
                // Native.updateDeveloperOptions is never reached.
                throw new RuntimeException("Test Crash"); // Force a crash
            }
        } catch (JSONException e) {
            ChalkLogger.error("Malformed Developer Options Json!");
        }
        // Runs for malformed JSON as well, so Native always receives the raw string unless the
        // test crash fired.
        Native.updateDeveloperOptions(developerOptions);
    }

    /**
     * Sets the config brand info
     *
     * @param brandInfo string representation of the brand info
     */
    @ReactMethod
    public void setConfigBrandInfo(String brandInfo) {
        ArCoreReactActivity.getInstance().updateCloudEnvironment(brandInfo);
    }

    // React Bridge Methods //

    /**
     * Sets the complete login process determination so that we know if past login
     */
    @ReactMethod
    public void setCompleteLoginProcess() {
        setIsLoginReactProcessComplete(true);
    }

    /**
     * Logs in using the id token from React
     *
     * @param authIDToken        id token from AWS Cognito
     * @param loginTimeInSeconds time from epoch in seconds of authentication
     */
    @ReactMethod
    public void loginWithAuthIDToken(final String authIDToken, final Double loginTimeInSeconds) {
        // Log in in the background and report a failure to React
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                // The fractional seconds are truncated, so 12.9 becomes 12. Only failure is
                // reported from here. This task never emits a success event.
                final boolean isSuccess = Native.loginWithAuthIDToken(authIDToken, loginTimeInSeconds.longValue());
                if (!isSuccess) {
                    WritableMap failure = new WritableNativeMap();
                    failure.putBoolean(LOGIN_RESULT, false);
                    failure.putString(FAILURE_MESSAGE, "Incorrect email or password...");
                    // Every native failure is shown as bad credentials, whatever the actual cause.
                    sendEvent(applicationContext, LOGIN_RESULT_EVENT, failure);
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Logs out a user and sets up the db to be anonymous
     */
    @ReactMethod
    public void logout() {
        // Clear notifications and cookies, logout, and switch to the anonymous db
        new AsyncTask<Object, Object, Object>() {
            // Login and logout both use SERIAL_EXECUTOR, so they run one at a time in the order
            // they were requested.
            @Override
            protected Object doInBackground(Object... params) {

                // Cancel all the notifications
                NotificationHelper.cancelAllNotifications(applicationContext);

                //Clear our cookies from the web store
                CookieManager.getInstance().removeAllCookies(null);
                // Writes the cookie removal to persistent storage so a restart does not restore
                // the old session.
                CookieManager.getInstance().flush();

                // Remove native call session summaries
                ReactSessionSummaryModule.getInstance().createAndClearSessionSummaryDirectory();

                // Set that the react login process is not complete and has failed with no user logged in
                setIsLoginReactProcessComplete(false);
                // The flags are updated before Native.logout, so readers see "failed, no user"
                // from this point on.
                setReactLoginProcessHasFailedWithUserLoggedIn(true, false);

                // Logs out before the anonymous database is opened. The user data kept in Java is
                // cleared only after both steps.
                Native.logout();
                // Set the db to anonymous
                Native.initiateAnonymousDatabase(ChalkApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath());

                // Clear our local copy of the user data
                ArCoreReactActivity.authenticatedUser = null;

                // Notify Crashlytics that the user has explicitly logged out
                AnalyticsTracker.log("logout");

                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Invalidates the cached auth tokens
     */
    @ReactMethod
    public void invalidateTokenCache() {
        Native.invalidateTokenCache();
    }

    /**
     * Sends the auth token refreshed analytics event.
     */
    @ReactMethod
    public void sendAuthTokenRefreshedAnalytics() {
        Native.sendAuthTokenRefreshedAnalytics();
    }

    /**
     * Sends push notification registration event analytics
     * @param registrationEvent the integer code of the registration event
     */
    @ReactMethod
    public void logPNRegistrationAnalytics(final int registrationEvent) {
        // Runs on AsyncTask's default executor, off the bridge thread. Nothing is reported back to
        // React.
        AsyncTask.execute(() -> Native.sendPNRegistrationEventAnalytics(registrationEvent));
    }

    /**
     * Function to send a Promise Bridge to React to return the result of a delete account request.
     * @param promise React promise for giving the result of deleting an account request
     */
    @ReactMethod
    public void sendDeleteAccountRequest(Promise promise) {
        // Blocks the bridge thread until Native returns, then resolves with that value. The
        // promise is never rejected.
        promise.resolve(Native.sendDeleteAccountRequest());
    }

    /**
     * Requests the client IDs for an email, sending a failure event to React if the request could not be made.
     * @param email the email to request the client IDs for
     */
    @ReactMethod
    public void getClientIDforEmail(String email) {
        // Synchronous. Only a failure to make the request is reported from here.
        boolean success = Native.getClientIDforEmail(email);
        if (!success) {
            final WritableMap responseMap = new WritableNativeMap();
            responseMap.putBoolean("Response", false);
            // Uses the same key string as FAILURE_MESSAGE, but on a different event than
            // handleAuthenticationSourcesFailure.
            responseMap.putString("failureMessage", "Error making request.");
            sendEvent(applicationContext, "requestClientIDsResultEvent", responseMap);
        }
    }

    /**
     * Exchanges an authorization code for Cognito tokens.
     *
     * @param code the authorization code to exchange for a Cognito id and access tokens
     * @param codeVerifier the original codeVerifier we used for this OAuth flow
     * @param promise optional promise to be set with the response
     */
    // TODO is Promise necessary if we have callback function in React?
    @ReactMethod
    public void getCognitoTokenWithCode(String code, String codeVerifier, Promise promise) {
        // Blocks the bridge thread for the native exchange. Whatever Native returns, including a
        // failure value, resolves the promise.
        promise.resolve(Native.getCognitoTokenWithCode(code, codeVerifier));
    }

    /**
     * @param promise optional promise to be set with the response
     */
    // TODO is Promise necessary if we have callback function in React?
    @ReactMethod
    public void getDeveloperOptionsAsStoredInDB(Promise promise) {
        // Resolves with the stored options in the form used for editing, not the effective merged
        // options.
        promise.resolve(Native.getDeveloperOptionsAsStoredInDBForEditing());
    }

    /**
     * @param promise optional promise to be set with the response
     */
    // TODO is Promise necessary if we have callback function in React?
    @ReactMethod
    public void getEffectiveDeveloperOptions(Promise promise) {
        // Blocks the bridge thread. The promise is always resolved, never rejected.
        promise.resolve(Native.getEffectiveDeveloperOptions());
    }

    /**
     * Sets the authenticated user's details and verifies the user token
     *
     * @param authenticatedUserDetails Raw Authenticated User Data
     * @param authIDToken              Authenticated ID Token
     */
    @ReactMethod
    public void setAuthenticatedUserDetails(ReadableMap authenticatedUserDetails, String authIDToken) {

        // Missing name keys are sent as empty strings.
        String firstName = "";
        String lastName = "";

        if (authenticatedUserDetails.hasKey("given_name")) {
            firstName = authenticatedUserDetails.getString("given_name");
        }
        if (authenticatedUserDetails.hasKey("family_name")) {
            lastName = authenticatedUserDetails.getString("family_name");
        }


        // The details are stored before the token is verified.
        Native.setAuthenticatedUserDetails(firstName, lastName);
        Native.verifyUserToken(authIDToken);
    }

    /**
     * Gets an auth ID token synchronously for use on non-UI threads
     * @return an auth ID token and its expiration or ("",0) on failure
     */
    public Pair<String, Long> getRefreshedAuthIDToken() {
        // Blocks the caller for up to 10 s. Calling this on the thread that runs React methods
        // would stop authTokenResponseHandler from running, so the wait would always time out.
        synchronized(mTokenLock) {
            Pair<String, Long> failedAuthIdTokenResponse = new Pair<>("", 0L);
            // Clears any earlier token before asking, so a stale reply can't be returned for this
            // request.
            mEphemeralIdToken.delete(0, mEphemeralIdToken.length());
            mEphemeralIdTokenExpiration = 0L;
            sendEvent(applicationContext, "authIDTokenRequestEvent", new WritableNativeMap());
            try {
                // wait releases mTokenLock so the handler can store the token, then takes the lock
                // back. A timeout is not told apart from a reply.
                mTokenLock.wait(AUTH_TOKEN_REQUEST_WAIT_TIME_MS);
            } catch (InterruptedException e) {
                ChalkLogger.error("InterruptedException when waiting for token! Sending empty string");
                return failedAuthIdTokenResponse;
            }
            String authToken = mEphemeralIdToken.toString();
            Long expiration = mEphemeralIdTokenExpiration;
            // Either a timeout or an empty reply lands here. Both give ("", 0).
            if(authToken.isEmpty()){
                ChalkLogger.error("Empty ID Token response");
                return failedAuthIdTokenResponse;
            }
            return new Pair<>(authToken, expiration);
        }
    }

    /**
     * Updates the refreshed auth ID token stored locally
     * @param authIDToken the latest valid auth ID token
     * @param expiration time in seconds of the expiration of the ID Token
     */
    @ReactMethod
    public void authTokenResponseHandler(String authIDToken, Integer expiration) {
        synchronized(mTokenLock) {
            // Stored in seconds, widened from React's Integer.
            mEphemeralIdTokenExpiration = expiration.longValue();
            mEphemeralIdToken.ensureCapacity(authIDToken.length());
            // replace only overwrites the first authIDToken.length() characters. Example: buffer
            // "abcdef" with new token "xy" becomes "xycdef", and setLength below cuts it to "xy".
            mEphemeralIdToken.replace(0, authIDToken.length(), authIDToken);
            mEphemeralIdToken.setLength(authIDToken.length());
            ChalkLogger.info("NOTIFY-ALL authTokenResponseHandler");
            // Wakes every waiting caller, and they all read this same token.
            mTokenLock.notifyAll();
        }
    }

    /**
     * Sends a handleLoginSuccess event back to the React code after a successful login.
     *
     * @param authenticatedUuid   the authenticated UUID for the user who logged in
     * @param accountId           the account id of the user (empty string if they are not a business member)
     * @param accountName         the account name of the user (empty string if they are not a business member)
     * @param accountAdminEmail   the email address of the account admin (empty string if they are not a business member)
     * @param unobfuscatedAccountId the unobfuscated account id
     * @param tokenRegisterStatus the push notification token registration status
     */
    public void handleLoginSuccess(String authenticatedUuid, String accountId, String accountName, String accountAdminEmail, String unobfuscatedAccountId, int tokenRegisterStatus) {

        // The uuid is always logged, and the account id only when it is non-empty. accountId must
        // not be null.
        String crashLogMessage = "login_success uuid:" + authenticatedUuid;

        if (!accountId.isEmpty()) {
            crashLogMessage += " bid:" + accountId;
        }

        AnalyticsTracker.log(crashLogMessage);
        ChalkLogger.info("Sending login success event to RN.");
        // The user's database is opened before the success event, so React's handlers can rely on
        // it.
        Native.initiateDatabase(ChalkApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath(), authenticatedUuid, accountId);
        // Set that the react login process is not complete
        setIsLoginReactProcessComplete(false);
        final WritableMap params = new WritableNativeMap();
        params.putBoolean(LOGIN_RESULT, true);
        params.putString("authenticatedUuid", authenticatedUuid);
        params.putInt("tokenRegisterStatus", tokenRegisterStatus);

        // Non-members get no account keys in the event. The Bundle below always holds all five
        // fields, possibly empty.
        if (!accountId.isEmpty()) {
            params.putString("accountId", accountId);
            params.putString("accountName", accountName);
            params.putString("accountAdminEmail", accountAdminEmail);
        }

        Bundle authenticatedUserDictionary = new Bundle();
        authenticatedUserDictionary.putString("uuid", authenticatedUuid);
        authenticatedUserDictionary.putString("accountId", accountId);
        authenticatedUserDictionary.putString("accountName", accountName);
        authenticatedUserDictionary.putString("accountAdminEmail", accountAdminEmail);
        authenticatedUserDictionary.putString("unobfuscatedAccountId", unobfuscatedAccountId);
        // Published before the event is sent, so handlers see the new user.
        ArCoreReactActivity.authenticatedUser = authenticatedUserDictionary;

        sendEvent(applicationContext, LOGIN_RESULT_EVENT, params);
    }

    /**
     * Sends a handleLoginFailure event back to the React code.
     */
    public void handleLoginFailure() {
        ChalkLogger.info("Sending generic login failure event to RN.");
        setReactLoginProcessHasFailed(false);
        final WritableMap params = new WritableNativeMap();
        params.putBoolean(LOGIN_RESULT, false);
        params.putString(FAILURE_MESSAGE, "Login failed.");
        sendEvent(applicationContext, LOGIN_RESULT_EVENT, params);
    }

    /**
     * Sends a handleLoginFailure event back to the React code.
     */
    public void handleLoginNoNetwork() {
        ChalkLogger.info("Sending login failure due to no network event to RN.");
        setReactLoginProcessHasFailed(false);
        final WritableMap params = new WritableNativeMap();
        params.putBoolean(LOGIN_RESULT, false);
        params.putString(FAILURE_MESSAGE, "No Network.");
        sendEvent(applicationContext, LOGIN_RESULT_EVENT, params);
    }

    /**
     * Sends a handleLoginFailure event back to the React code indicating login failed
     * due to a valid, but rejected Chalk client version.
     */
    public void handleClientVersionRejection() {
        ChalkLogger.info("Sending login failure due to client version rejection to RN.");
        setReactLoginProcessHasFailed(false);
        final WritableMap params = new WritableNativeMap();
        params.putBoolean(LOGIN_RESULT, false);
        params.putString(FAILURE_MESSAGE, "Client Version Rejected.");
        // Lets React tell a version rejection apart from other failures on the same event.
        params.putBoolean(CLIENT_VERSION_REJECTED, true);
        sendEvent(applicationContext, LOGIN_RESULT_EVENT, params);
    }

    /**
     * Sends a handleAuthenticationSourcesSuccess event back to the React code.
     *
     * @param authenticationSourcesArray array containing authentication sources, 3 string entries each for:
     *                          type, clientId, accountName
     */
    public void handleAuthenticationSourcesSuccess(String[] authenticationSourcesArray) {
        // create the response object
        final WritableMap responseMap = new WritableNativeMap();
        responseMap.putBoolean("Response", true);
        WritableNativeArray authProvidersArray = new WritableNativeArray();
        // populate its auth providers array with each client id and type
        for (int i = 0; i < authenticationSourcesArray.length; i+=3) {
            WritableNativeMap clientInfo = new WritableNativeMap();
            clientInfo.putString("type", authenticationSourcesArray[i]);
            clientInfo.putString("clientId", authenticationSourcesArray[i+1]);
            clientInfo.putString("accountName", authenticationSourcesArray[i+2]);
            authProvidersArray.pushMap(clientInfo);
        }
        responseMap.putArray("Result", authProvidersArray);

        ChalkLogger.info("Sending success result of getting Client IDs.");
        sendEvent(applicationContext, "handleAuthenticationSourcesEvent", responseMap);
    }

    /**
     * Sends a handleAuthenticationSourcesFailure event back to the React code.
     *
     * @param errorMessage error message returned by failed Get Client ID request
     */
    public void handleAuthenticationSourcesFailure(String errorMessage) {
        // create the failure response object
        final WritableMap responseMap = new WritableNativeMap();
        responseMap.putBoolean("Response", false);
        // The failure message is passed through unchanged, on the same event name as the success
        // case.
        responseMap.putString(FAILURE_MESSAGE, errorMessage);

        ChalkLogger.info("Sending failure result of getting Client IDs.");
        sendEvent(applicationContext, "handleAuthenticationSourcesEvent", responseMap);
    }

}
