// Stand-in for libChalk, the native client library behind com.vuforia.Chalk.Native (not in the repo).
// It answers only the natives that the app's jobs call (start, push, sign-in, sessions, contacts,
// settings), as the library would, from the tables a test sets as the server's state, calls back
// Native's notify methods, and records what the Java side tells it; every other native keeps
// Robolectric's default answer.
package stubs.chalk;

import com.vuforia.Chalk.Native;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps every piece of libChalk state in static fields shared by the whole test process, so a test
 * must call reset() between cases; the static block calls it once, so the first test also starts
 * from defaults such as online being true and an empty signed-in UUID. Sign-in answers in a fixed
 * order: no network comes before a rejected client version, which comes before an unknown ID
 * token, and only a known token sets authenticatedUserUuid, which logout() sets back to an empty
 * string rather than null. The Native notify callbacks run on the calling thread before the native
 * returns, and getClientIDforEmail gives false, with no callback, only when offline. The contact,
 * invite and company-feature natives read and change the shared addressBook and server tables in
 * place.
 */
@Implements(Native.class)
public class ShadowNative {
  public static final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
  public static String clientConfig;
  public static String pushToken;
  public static String pushProvider;
  public static boolean inCall;

  @Implementation
  protected static void createGlobalJavaRefs() {
    calls.add("createGlobalJavaRefs");
  }

  @Implementation
  protected static void initializeChalkClient(String config) {
    calls.add("initializeChalkClient");
    clientConfig = config;
  }

  @Implementation
  protected static void registerChalkClientFactories() {
    calls.add("registerChalkClientFactories");
  }

  @Implementation
  protected static String getChalkBuildConfigString() {
    return "release " + com.lorlevik.daltonplayer.BuildConfig.VERSION_NAME;
  }

  @Implementation
  protected static String getCrashlyticsVersionTags() {
    return "{\"chalk_version\":\"" + com.lorlevik.daltonplayer.BuildConfig.VERSION_NAME + "\"}";
  }

  @Implementation
  protected static void setPushToken(String token, String provider) {
    pushToken = token;
    pushProvider = provider;
  }

  @Implementation
  protected static boolean isMakingORInCall() {
    return inCall;
  }

  // The app's in-app deep link and push jobs: the signed-in user's id (set by sign-in, cleared by
  // sign-out), and what libChalk is told.
  public static volatile String authenticatedUserUuid;
  public static final List<String> deregisteredUuids = new ArrayList<>();
  public static final List<String> cloudEnvironments = new ArrayList<>();
  public static final List<String> deviceInfoJsons = new ArrayList<>();
  public static final List<String> receivedPushTypes = new ArrayList<>();

  @Implementation
  protected static String getAuthenticatedUserUUID() {
    return authenticatedUserUuid;
  }

  @Implementation
  protected static boolean deregisterThisDevicePushNotificationTokenForUUID(String uuid) {
    deregisteredUuids.add(uuid);
    return true;
  }

  @Implementation
  protected static void setCloudEnvironment(String environment, String accessCode) {
    cloudEnvironments.add(environment + " " + accessCode);
  }

  @Implementation
  protected static void resetSessionManager() {
    calls.add("resetSessionManager");
  }

  @Implementation
  protected static void setDeviceInfoJson(String json) {
    deviceInfoJsons.add(json);
    deviceInfoJson = json;
  }

  @Implementation
  protected static void sendPNReceivedAnalytics(String type) {
    receivedPushTypes.add(type);
  }

  // Sign-in, session start and return, as the React modules drive them. The auth server's answers
  // come from the tables below; settings the app hands libChalk are kept and read back.
  /** Accounts the auth server knows, by ID token: uuid, accountId, accountName, adminEmail, unobfuscatedAccountId, tokenRegisterStatus. */
  public static final java.util.Map<String, Object[]> accounts = new java.util.concurrent.ConcurrentHashMap<>();
  /** Sign-in sources by e-mail domain: type, clientId, accountName for each. */
  public static final java.util.Map<String, String[]> authenticationSources = new java.util.concurrent.ConcurrentHashMap<>();
  public static volatile boolean online;
  public static volatile boolean clientVersionRejected;
  public static final String pseudoUserUuid = java.util.UUID.randomUUID().toString();
  public static volatile boolean creatingSession;
  public static volatile boolean sfaMode;
  public static volatile boolean initialMuteStatus;
  public static volatile boolean undoAllTooltipDismissed;
  public static volatile String annotationColor;
  public static volatile String deviceInfoJson;
  public static volatile String connectCodeForRejoin;
  public static volatile String sessionSummary;

  @Implementation
  protected static boolean loginWithAuthIDToken(String authIDToken, long loginTimeInSeconds) {
    calls.add("loginWithAuthIDToken " + authIDToken + " " + loginTimeInSeconds);
    Object[] account = accounts.get(authIDToken);
    if (!online) {
      Native.notifyLoginNoNetwork();
    } else if (clientVersionRejected) {
      Native.notifyLoginClientVersionRejection();
    } else if (account == null) {
      Native.notifyLoginFailure();
    } else {
      authenticatedUserUuid = (String) account[0];
      Native.notifyLoginSuccess((String) account[0], (String) account[1], (String) account[2],
          (String) account[3], (String) account[4], (Integer) account[5]);
    }
    return true;
  }

  @Implementation
  protected static boolean getClientIDforEmail(String email) {
    if (!online) {
      return false;
    }
    String domain = email.substring(email.indexOf('@') + 1);
    String[] sources = authenticationSources.get(domain);
    if (sources == null) {
      Native.notifyAuthenticationSourcesFailure("No sign-in sources for " + domain);
    } else {
      Native.notifyAuthenticationSourcesSuccess(sources);
    }
    return true;
  }

  @Implementation
  protected static void initiateDatabase(String filesDir, String uuid, String accountId) {
    calls.add("initiateDatabase " + filesDir + " " + uuid + " " + accountId);
  }

  @Implementation
  protected static void initiateAnonymousDatabase(String filesDir) {
    calls.add("initiateAnonymousDatabase " + filesDir);
  }

  @Implementation
  protected static boolean logout() {
    calls.add("logout");
    authenticatedUserUuid = "";
    return true;
  }

  @Implementation
  protected static String getPseudoUserUuidForAnonUser() {
    return pseudoUserUuid;
  }

  @Implementation
  protected static String getChalkVersionString() {
    return com.lorlevik.daltonplayer.BuildConfig.VERSION_NAME;
  }

  @Implementation
  protected static boolean setIsCreatingSession(boolean isCreatingSession) {
    creatingSession = isCreatingSession;
    return true;
  }

  @Implementation
  protected static boolean isCreatingSession() {
    return creatingSession;
  }

  @Implementation
  protected static void setSFAMode(boolean sfaModeSelected) {
    sfaMode = sfaModeSelected;
  }

  @Implementation
  protected static boolean isSFAModeSelected() {
    return sfaMode;
  }

  @Implementation
  protected static void setInitialMuteStatus(boolean muted) {
    initialMuteStatus = muted;
  }

  @Implementation
  protected static boolean getInitialMuteStatus() {
    return initialMuteStatus;
  }

  @Implementation
  protected static String getDeviceInfoJson() {
    return deviceInfoJson;
  }

  @Implementation
  protected static void setUndoAllTooltipDismissed(boolean dismissed) {
    undoAllTooltipDismissed = dismissed;
  }

  @Implementation
  protected static boolean isUndoAllTooltipDismissed() {
    return undoAllTooltipDismissed;
  }

  @Implementation
  protected static void updateAnnotationColor(String color) {
    annotationColor = color;
  }

  @Implementation
  protected static String getAnnotationColor() {
    return annotationColor;
  }

  @Implementation
  protected static void saveConnectCodeOnJoiningSession(String connectCode) {
    connectCodeForRejoin = connectCode;
  }

  @Implementation
  protected static void saveConnectCodeOnExitingSession(String connectCode) {
    connectCodeForRejoin = connectCode;
  }

  @Implementation
  protected static String getConnectCodeForRejoin() {
    return connectCodeForRejoin;
  }

  @Implementation
  protected static void clearConnectCodeForRejoin() {
    connectCodeForRejoin = null;
  }

  @Implementation
  protected static void callEnded() {
    calls.add("callEnded");
    tell("callEnded");
  }

  // What the AR, contact, invite, session-summary and call-setup jobs tell libChalk and what it
  // keeps for them: each told call as its name and arguments, the address book, the session
  // summary, the still-frame settings and the company features it fetched. The server's part is
  // the test's: its registered users (e-mail to UUID), its invite link and its company features.
  public static final List<Object[]> told = new java.util.concurrent.CopyOnWriteArrayList<>();
  public static final List<com.vuforia.Chalk.ChalkContact> addressBook = new java.util.concurrent.CopyOnWriteArrayList<>();
  public static final java.util.Map<String, String> serverUsers = new java.util.concurrent.ConcurrentHashMap<>();
  public static final java.util.Map<String, java.util.Map<String, Object>> serverCompanyFeatures = new java.util.concurrent.ConcurrentHashMap<>();
  public static String serverInviteUrl;
  public static boolean deviceVerifiedForAR;
  public static boolean sfaBannerDismissed;
  private static String lastInviteResponse;
  private static java.util.Map<String, Object> cachedCompanyFeatures;

  private static void tell(Object... call) {
    told.add(call);
  }

  @Implementation
  protected static void sendARCoreInstallationAnalytics(String supportState, String installState, String enableState, String event, String message) {
    tell("sendARCoreInstallationAnalytics", supportState, installState, enableState, event, message);
  }

  @Implementation
  protected static java.util.ArrayList<com.vuforia.Chalk.ChalkContact> getChalkAddressBook() {
    return new java.util.ArrayList<>(addressBook);
  }

  @Implementation
  protected static java.util.HashMap<Object, Object> getChalkUserStatusAndInsertIntoAddressBook(String organization, String[] emails,
      com.vuforia.Chalk.ChalkContact contact, boolean isDirectEntry, java.util.HashMap<Object, Object> name) {
    tell("getChalkUserStatusAndInsertIntoAddressBook", organization, emails, contact, isDirectEntry, name);
    if (contact != null) {
      addressBook.add(contact);
    }
    String uuid = "";
    for (String email : emails) {
      uuid = serverUsers.getOrDefault(email, uuid);
    }
    java.util.HashMap<Object, Object> status = new java.util.HashMap<>();
    status.put("fetch_error_code", "OK");
    status.put("uuid", uuid);
    status.put("is_chalk_user", !uuid.isEmpty());
    status.put("invite_url", uuid.isEmpty() ? serverInviteUrl : "");
    return status;
  }

  @Implementation
  protected static boolean updateStatusOfInvitedUsers(String inviteResponse) {
    tell("updateStatusOfInvitedUsers", inviteResponse);
    boolean changed = !inviteResponse.equals(lastInviteResponse);
    lastInviteResponse = inviteResponse;
    return changed;
  }

  @Implementation
  protected static boolean isUserInChalkAddressBook(String userId) {
    return addressBook.stream().anyMatch(contact -> contact.getRecordID().equals(userId));
  }

  @Implementation
  protected static java.util.ArrayList<com.vuforia.Chalk.ChalkContact> getUsersForChalkUUID(String userUuid) {
    java.util.ArrayList<com.vuforia.Chalk.ChalkContact> users = new java.util.ArrayList<>();
    for (com.vuforia.Chalk.ChalkContact contact : addressBook) {
      if (contact.getEmailAddresses().stream().anyMatch(email -> userUuid.equals(email.getChalkUUID()))) {
        users.add(contact);
      }
    }
    return users;
  }

  @Implementation
  protected static boolean deleteFromChalkAddressBook(String recordId) {
    return addressBook.removeIf(contact -> contact.getRecordID().equals(recordId));
  }

  @Implementation
  protected static boolean deleteEmailFromChalkAddressBook(String recordId, String email) {
    boolean deleted = false;
    for (com.vuforia.Chalk.ChalkContact contact : addressBook) {
      if (contact.getRecordID().equals(recordId)) {
        deleted |= contact.getEmailAddresses().removeIf(record -> record.getEmail().equals(email));
      }
    }
    return deleted;
  }

  @Implementation
  protected static boolean insertInvitedUserIntoChalkAddressBook(com.vuforia.Chalk.ChalkContact contact) {
    tell("insertInvitedUserIntoChalkAddressBook", contact);
    return addressBook.add(contact);
  }

  @Implementation
  protected static void insertUserIntoChalkAddressBook(com.vuforia.Chalk.ChalkContact contact) {
    addressBook.add(contact);
  }

  @Implementation
  protected static boolean insertDirectEntryUserIntoChalkAddressBook(String clientID, String emailAddress, String displayName) {
    tell("insertDirectEntryUserIntoChalkAddressBook", clientID, emailAddress, displayName);
    return true;
  }

  @Implementation
  protected static String getSessionSummary() {
    return sessionSummary;
  }

  @Implementation
  protected static void setSessionSummary(String summary) {
    sessionSummary = summary;
  }

  @Implementation
  protected static void resetSessionSummary() {
    sessionSummary = "";
  }

  @Implementation
  protected static boolean isDeviceVerifiedToSupportARMode() {
    return deviceVerifiedForAR;
  }

  @Implementation
  protected static boolean isSFAModeBannerDismissedByUser() {
    return sfaBannerDismissed;
  }

  @Implementation
  protected static void setSFAModeBannerDismissed(boolean dismissed) {
    sfaBannerDismissed = dismissed;
  }

  @Implementation
  protected static java.util.Map<String, Object> getCachedCompanyFeatures() {
    return cachedCompanyFeatures;
  }

  @Implementation
  protected static java.util.Map<String, Object> getLatestCompanyFeatures(String accountId) {
    cachedCompanyFeatures = serverCompanyFeatures.getOrDefault(accountId, new java.util.HashMap<>());
    return cachedCompanyFeatures;
  }

  static {
    reset();
  }

  /** Forgets what the library was told and the server's state, as a new process and server would. */
  public static void reset() {
    calls.clear();
    clientConfig = null;
    pushToken = null;
    pushProvider = null;
    inCall = false;
    authenticatedUserUuid = "";
    deregisteredUuids.clear();
    cloudEnvironments.clear();
    deviceInfoJsons.clear();
    receivedPushTypes.clear();
    accounts.clear();
    authenticationSources.clear();
    online = true;
    clientVersionRejected = false;
    creatingSession = false;
    sfaMode = false;
    initialMuteStatus = false;
    undoAllTooltipDismissed = false;
    annotationColor = null;
    deviceInfoJson = null;
    connectCodeForRejoin = null;
    sessionSummary = "";
    told.clear();
    addressBook.clear();
    serverUsers.clear();
    serverCompanyFeatures.clear();
    serverInviteUrl = "";
    deviceVerifiedForAR = false;
    sfaBannerDismissed = false;
    lastInviteResponse = null;
    cachedCompanyFeatures = new java.util.HashMap<>();
  }
}
