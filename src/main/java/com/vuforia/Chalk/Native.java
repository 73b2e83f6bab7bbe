/*
 * Bridges the Java app to the C++ library. It loads libChalk.so and declares the native entry
 * points the app calls for login, sessions, the address book, analytics, settings and messages. It
 * also hosts static callbacks that native code invokes to hand results back. Those callbacks
 * forward straight to the ReactLoginModule or ReactCallInitModule singletons, so those instances
 * must exist before native code reports a result. tryLogin polls ReactLoginModule once per second
 * until its login process reports complete, it reports failure, 64 waits pass or the thread is
 * interrupted. The library must be loaded before any native method here is called, or the JVM
 * throws UnsatisfiedLinkError.
 */
package com.vuforia.Chalk;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Methods that bridge to C++ code.
 */
public abstract class Native
{
    // Callback invoked by native code when an asynchronous call has completed
    public static abstract class AsyncCompletedCallback
    {
        /**
         * Implement this to be told when an async native call such as retrieveCompanyFeaturesAsync
         * has finished; it takes no arguments, so any result must be fetched through a separate
         * call.
         */
        public abstract void onAsyncCallCompleted();
    }

    /**
     * Pause between polls in tryLogin; with its limit of 64 polls, it bounds the wait to roughly
     * 64 seconds plus the time spent checking.
     */
    static final int RETRY_WAIT_DURATION_MILLISEC = 1000;

    static final int INCOMING_CALL_TIMEOUT_SEC = 65;        // sec

    /**
     * Loads a native library only if its bare name, without the lib prefix or .so suffix, has a
     * case in the switch. For example, "Chalk" loads libChalk.so and returns true, while any other
     * name returns false without trying. Link and security errors are logged and also yield false,
     * so callers learn of failure only through the return value.
     */
    public static boolean loadApprovedLibrary(String libNameWithoutPrefixOrSuffix)
    {
        ChalkLogger.debug("Trying to load native library lib" + libNameWithoutPrefixOrSuffix + ".so...");

        //
        // Containing the loadLibrary calls here in this class means that we can
        // easily see all the native libraries that we use in Chalk.
        //
        switch (libNameWithoutPrefixOrSuffix)
        {
            case "Chalk":

                try
                {
                    // System.loadLibrary adds the platform prefix and suffix itself, so the bare
                    // name is passed.
                    System.loadLibrary(libNameWithoutPrefixOrSuffix);
                    ChalkLogger.debug("Loaded native library lib" + libNameWithoutPrefixOrSuffix + ".so.");
                    return true;
                }
                catch (final UnsatisfiedLinkError e)
                {
                    ChalkLogger.logWtf("Unable to load lib" + libNameWithoutPrefixOrSuffix + ".so! Why? " + e);
                }
                catch (final SecurityException e)
                {
                    ChalkLogger.logWtf("Not allowed (?!) to load library lib" + libNameWithoutPrefixOrSuffix + ".so!");
                }
                break;

            // Names without a case fall through to false, so loading another library means adding
            // a case here.
            default:    // other libraries

                break;

        }

        return false;
    }

    /**
     * Blocks the calling thread for up to about 64 seconds. It returns true at once, without
     * sleeping, if ReactLoginModule already exists and reports its process complete on the first
     * check.
     */
    public static boolean tryLogin ()
    {
        // Counts one-second sleeps rather than results; reaching 64 ends the loop, so this limit
        // is the timeout.
        int numNoAuthResultsReceived = 0;
        // Stays true when the loop ends because the process is complete. It turns false only on
        // the timeout, on the failure flag, or when the calling thread is interrupted.
        boolean loginSuccessful = true;

        // A null instance is treated as not yet complete, so the loop keeps waiting for the module
        // to be created rather than failing.
        while (ReactLoginModule.getInstance() == null || ! ReactLoginModule.getInstance().getIsLoginReactProcessComplete())
        {
            if(Thread.currentThread().isInterrupted() == true)
            {
                loginSuccessful = false;
                break;
            }

            // The failure flag is read through a static method, so it is checked even before the
            // module instance exists.
            if (numNoAuthResultsReceived >= 64 || ReactLoginModule.getReactLoginProcessHasFailed())
            {
                loginSuccessful = false;
                break;
            }

            try
            {
                Thread.sleep(Native.RETRY_WAIT_DURATION_MILLISEC);
                numNoAuthResultsReceived++;
            }
            catch (final InterruptedException e)
            {
                // Restoring the interrupt flag makes the check at the top of the next pass end the
                // loop with false; the counter is not advanced for that pass.
                Thread.currentThread().interrupt();
            }
        }

        return loginSuccessful;
    }

    // Callbacks for native code to return values to java land
    public static void notifyAuthenticationSourcesFailure(String errorMessage){
        ReactLoginModule.getInstance().handleAuthenticationSourcesFailure(errorMessage);
    }

    public static void notifyAuthenticationSourcesSuccess(String[] authenticationSourcesJSON){
        ReactLoginModule.getInstance().handleAuthenticationSourcesSuccess(authenticationSourcesJSON);
    }

    public static void notifyLoginFailure(){
        ReactLoginModule.getInstance().handleLoginFailure();
    }

    public static void notifyLoginNoNetwork(){
        ReactLoginModule.getInstance().handleLoginNoNetwork();
    }

    public static void notifyLoginClientVersionRejection(){
        // notify the login react module that the client version is rejected
        ReactLoginModule.getInstance().handleClientVersionRejection();
    }

    /**
     * Unlike notifyLoginClientVersionRejection, this goes to the call-init module, which logs the
     * upgrade URL and emits clientRejectionEvent without passing the URL on.
     */
    public static void notifyClientVersionRejected(String upgradeURL){
        ReactCallInitModule.getInstance().handleClientVersionRejected(upgradeURL);
    }

    /**
     * All six values are passed through unchanged and in the same order.
     */
    public static void notifyLoginSuccess(String uuid, String displayName, String email, String accountID, String accountName, int accountStatus)
    {
        ReactLoginModule.getInstance().handleLoginSuccess(uuid, displayName, email, accountID, accountName, accountStatus);
    }

    /**
     * Every method declared native from here on is implemented in the loaded C++ library and is
     * usable only after loadApprovedLibrary("Chalk") has returned true.
     */
    public static native void createGlobalJavaRefs();
    public static native void registerChalkClientFactories();
    public static native void setPlatformPartOfUserAgentForSessionManager(String platformPartOfUserAgentForSessionManager);

    public static native void setCloudEnvironment(String portalAPIBaseURL, String chalkAuthEnvPart);

    public static native void initiateAnonymousDatabase(String pseudoUserUuidForAnonUser);
    public static native void initiateDatabase(String uuid, String accountName, String tokenAccountID);
    public static native void sendCreateSessionRequestedAnalytics(String transactionUUID);
    public static native void sendJoinSessionRequestedAnalytics(String transactionUUID, String accountName);
    public static native void sendCreateSessionEntitlementAnalytics(String transactionUUID);
    public static native void sendJoinSessionLookUpAnalytics(String transactionUUID, String sessionCode);

    /**
     * ReactCallInitModule.launchConnectCodeSession passes null for the callback here, starting the
     * fetch without waiting for it to complete.
     */
    public static native void retrieveCompanyFeaturesAsync(final String accountId, final AsyncCompletedCallback asyncCompletedCallback);

    /**
     * The maps returned by these two calls reach JavaScript through
     * ReactCallInitModule.mapToWritableMap, which keeps only String, Double, Integer, Boolean and
     * WritableNativeMap values and skips the rest.
     */
    public static native Map<String, Object> getCachedCompanyFeatures();
    public static native Map<String, Object> getLatestCompanyFeatures(String accountId);

    public static native void resetSessionManager();
    public static native void resetSessionSummary();
    public static native void setSessionSummary(String sessionSummary);

    public static native boolean isDeviceVerifiedToSupportARMode();

    public static native void setSFAModeBannerDismissed(boolean sfaModeBannerDismissed);
    public static native void setSFAMode(boolean SFAMode);

    /**
     * Returns a boolean that ReactCallInitModule.setIsCreatingSession hands straight back to
     * JavaScript.
     */
    public static native boolean setIsCreatingSession(boolean isCreatingSession);

    public static native void initializeChalkClient(String osVersion);
    public static native boolean isLoggedIn();
    /**
     * The token comes back through the caller's StringBuffer rather than the return value, which
     * is only a boolean.
     */
    public static native boolean getAuthIDToken(final StringBuffer authIDToken);
    public static native void invalidateTokenCache();
    public static native boolean isCreatingSession();
    public static native boolean isMakingORInCall();

    /**
     * Unlike its neighbours, this is Java code. It hands back the login module's token paired with
     * a Long and needs that module instance to exist.
     */
    public static Pair<String, Long> getRefreshedAuthIDToken()
    {
        return ReactLoginModule.getInstance().getRefreshedAuthIDToken();
    }

    public static native void verifyUserToken(final String authIDToken);
    public static native boolean getClientIDforEmail(final String jsonDomain);

    /**
     * Expiry is in milliseconds; ReactCallInitModule.setCachedAuthIDToken produces this long by
     * truncating the Double it receives from JavaScript.
     */
    public static native void setCachedAuthIDToken(final String authIDToken, final long tokenExpiryMillisec);

    public static native void authTokenRefreshFailureAnalytics(final String accountName);

    public static native boolean logout();

    public static native ArrayList<ChalkContact> getChalkAddressBook();
    public static native boolean updateStatusOfInvitedUsers(final String jsonString);
    public static native boolean isUserInChalkAddressBook(final String userUuid);
    public static native boolean insertInvitedUserIntoChalkAddressBook(final ChalkContact chalkContact);
    public static native boolean insertDirectEntryUserIntoChalkAddressBook(final String clientID, final String emailAddress, final String displayName);
    public static native void insertUserIntoChalkAddressBook(final ChalkContact chalkContact);
    public static native boolean deleteEmailFromChalkAddressBook(final String userUUID, final String emailAddress);
    public static native boolean deleteFromChalkAddressBook(final String userUUID);
    public static native HashMap<Object, Object> getChalkUserStatusAndUpdateAddressBook(String pseudoContactDisplayName, String[] pseudoContactEmailAddresses, final String imgURL);
    public static native HashMap<Object, Object> getChalkUserStatusAndInsertIntoAddressBook(String pseudoContactDisplayName, String[] pseudoContactEmailAddresses, ChalkContact chalkContact, boolean isPseudoContactDirectEntry, HashMap<Object, Object> contactMap);

    public static native ArrayList<ChalkContact> getUsersForChalkUUID(final String userUuid);

    public static native ArrayList<ChalkContact> getCompanyDirectory(final String accountID, final String authIDToken, final String[] pseudoContactEmailAddresses);

    public static native boolean loginWithAuthIDToken(final String accountName, final long tokenExpiryMillisec);

    public static native boolean isSFAModeSelected();
    public static native boolean isSFAModeBannerDismissedByUser();

    public static native boolean sendAuthTokenRefreshedAnalytics();

    public static native void setInitialMuteStatus(final boolean initialMuteStatus);
    public static native boolean getInitialMuteStatus();

    public static native void setAuthenticatedUserDetails(final String uuid, final String displayName);
    public static native void setDisplayName(final String displayName);
    public static native void setupCurrentLocation();
    public static native String getCurrentLocation();

    public static native void setDeviceInfoJson(final String accountName);
    public static native String getDeviceInfoJson();
    public static native String getDeviceName();
    public static native String getCurrentCallRole();
    public static native String getCurrentCallId();

    public static native void setUndoAllTooltipDismissed(final boolean undoAllHintDismissed);
    public static native boolean isUndoAllTooltipDismissed();

    public static native boolean blockIncomingCall();
    public static native void callEnded();

    public static native void setPushToken(final String pushToken, final String pnProvider);
    public static native boolean deregisterThisDevicePushNotificationTokenForUUID(final String uuid);
    public static native void sendPNReceivedAnalytics(final String receivedFrom);
    public static native void sendPNRegistrationEventAnalytics(final int numRetriesNeeded);
    public static native void sendServerMessageActionAnalyticsEvent(final String message_id, final String action, final String message, final String parametersJSONStr);
    /**
     * Package-private, unlike the other declarations, so only classes in this package can call it.
     */
    static native void sendMessage(final String msg);

    public static native String getFlashlightNotSupportedMessage(final boolean isRecordingVideo);
    public static native String getFeatureNotAvailableForEvalMessage();
    public static native String getAnnotationsNotSupportedMessage();
    public static native String getPartnerOutdatedChalkVersionMessage();
    public static native String getSessionQuotaExceededMsg();
    public static native String sendDeleteAccountRequest();
    public static native String getCreateSessionFailTitle();
    public static native String getCreateSessionFailMsg();
    public static native String getJoinSessionFailTitle();
    public static native String getJoinSessionFailMsg();

    public static native String getAnnotationColor();
    public static native void updateAnnotationColor(String newColor);
    public static native void updateDeveloperOptions(String jsonDeveloperOptions);
    public static native String getEffectiveDeveloperOptions();
    public static native String getDeveloperOptionsAsStoredInDBForEditing();
    public static native boolean enableDeveloperOptions();

    public static native String getChalkBuildConfigString();

    public static native String getNetworkTestURL();

    public static native String getCrashlyticsVersionTags();
    public static native String getJoinLinkURL();
    public static native String getPortalAPIBaseURL();
    public static native String getChalkVersionString();
    public static native String getChalkUserAgentString();
    public static native String getCloudEnvironment();
    public static native String getSessionSummary();
    public static native String getPseudoUserUuidForAnonUser();
    public static native String getUrgentMessagesAsJSONStr();
    /**
     * Returned as a String-to-String map, unlike the Object-valued company feature maps above.
     */
    public static native Map<String, String> getNativeEnvParams();
    public static native String getAuthenticatedUserUUID();
    public static native String getAuthInfo();
    public static native String getConnectCodeForRejoin();
    public static native void clearConnectCodeForRejoin();
    public static native void saveConnectCodeOnJoiningSession(String connectCode);
    public static native void saveConnectCodeOnExitingSession(String connectCode);

    public static native String getCognitoTokenWithCode(String queryParams, String jsonConfig);

    public static native void sendRealWearAppIncorrectAnalytics();
    public static native void sendARCoreInstallationAnalytics(String retailRebrand, String deviceCode, String sessionType, String sessionCode, String translatedInstallationStatus);

    public static native boolean sendCreateSessionDLAnalytics(String translatedDeviceLimitationStatus);

    public static native void msgRemindMeLater(String keyNoBracketsOrQuotes);
    public static native void msgDontShowMsgAgain(String keyNoBracketsOrQuotes);
}
