/*
 * Drives the app's sign-in, sign-out, session start, session return and permission flows through
 * the same native modules the JavaScript calls, under Robolectric. Setup launches
 * ReactStartupActivity, builds every module from ChalkReactPackage against a new
 * ReactApplicationContext and resumes that context with the activity, so modules that need a
 * current activity find it. ShadowNative records what the app tells the native side, and
 * ShadowReactContext records the events sent to JavaScript. Both are static and shared between
 * tests, so each test marks where its own entries begin and teardown puts the shared state back.
 * Work that modules queue on AsyncTask's serial executor or the main looper is waited for
 * explicitly before anything is asserted.
 */
package com.vuforia.Chalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.ExternalEventService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.chalk.ShadowNative;
import stubs.react.ShadowReactContext;

/**
 * Sign in and out, starting and returning from a session, and permissions, as the JavaScript drives
 * them: the modules come from ChalkReactPackage with a React context whose current activity is the
 * running ReactStartupActivity; libChalk's part is played by ShadowNative.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactModulesSessionTest {
  /**
   * The activity under test. Once setup resumes the host with it, it is the React context's
   * current activity, and the session and permission tests inspect the activities it starts and
   * the results it receives.
   */
  private ReactStartupActivity startup;
  /**
   * Keyed by each module's getName(), which is the name the JavaScript uses; a later module with
   * the same name would replace an earlier one.
   */
  private final Map<String, NativeModule> modules = new HashMap<>();
  /**
   * event() matches events on this exact instance, so events sent through any other context are
   * skipped.
   */
  private ReactApplicationContext react;
  /**
   * Size of the static ShadowNative.calls list when this test began; nativeCalls() skips that many
   * entries so it shows only what this test caused.
   */
  private int callsBefore;

  @Before
  public void startTheAppWithItsReactHost() {
    // Events are static, so clearing them first keeps one test's events from answering another
    // test's lookups.
    ShadowReactContext.events.clear();
    callsBefore = ShadowNative.calls.size();
    // The signed-in user is static on ArCoreReactActivity; tests that assert it stays null need it
    // cleared before anything runs.
    ArCoreReactActivity.authenticatedUser = null;
    // The same action the return-from-session test expects on the relaunch intent.
    Intent intent = new Intent("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY")
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // Any bindService for ExternalEventService is answered with the binder of a service instance
    // set up here, so the bind connects instead of finding no service.
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ExternalEventService.class),
        Robolectric.setupService(ExternalEventService.class).onBind(null));
    // setup() takes the activity through create, start, post-create, resume and visible, so its
    // content view, including the ReactRootView checked later, exists before any test runs.
    startup = Robolectric.buildActivity(ReactStartupActivity.class, intent).setup().get();
    react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    for (NativeModule module : new ChalkReactPackage().createNativeModules(react)) {
      modules.put(module.getName(), module);
    }
    // Makes the activity this context's current activity, which the modules use to start the
    // player, request permissions and receive results.
    react.onHostResume(startup);
  }

  @After
  public void resetSharedState() {
    // Cleared again so no signed-in user carries over into the next test.
    ArCoreReactActivity.authenticatedUser = null;
    // The JavaScript's listeners come up: the AR events held for them are sent, so their senders do
    // not keep AsyncTask's pool (which the serial executor runs on) busy for later tests.
    permissions().setHomeListenersReady(true);
    permissions().setAppMenuListenersReady(true);
    // Tests change ShadowNative's static answers, such as online, clientVersionRejected and
    // annotationColor, so they are reset after each test.
    ShadowNative.reset();
    // Sign-out leaves the login-failed flag true, as the sign-out test asserts, so both flags are
    // put back to false for the next test.
    ReactLoginModule.setReactLoginProcessHasFailedWithUserLoggedIn(false, false);
  }

  private ReactLoginModule login() {
    // The cast throws ClassCastException if the name maps to another module type; a name with no
    // module gives null.
    return (ReactLoginModule) modules.get("LoginNative");
  }

  private ReactCallInitModule callInit() {
    return (ReactCallInitModule) modules.get("CallInitNative");
  }

  private ReactPermissionModule permissions() {
    return (ReactPermissionModule) modules.get("PermissionNative");
  }

  /** What the app told libChalk during this test. */
  private List<String> nativeCalls() {
    // Copied first so the returned view does not change if more calls are recorded later. For
    // example, with 4 calls before the test and 7 now, the last 3 are returned.
    List<String> calls = new ArrayList<>(ShadowNative.calls);
    return calls.subList(callsBefore, calls.size());
  }

  /** A promise as the JavaScript holds it: settles with {"resolved"|"rejected", value}. */
  private static PromiseImpl promise(CompletableFuture<Object[]> settled) {
    // Resolve may come with no arguments, so a missing value is stored as null; reject's first
    // argument is kept as the error. complete() only takes the first settle, so any later one is
    // ignored.
    return new PromiseImpl(args -> settled.complete(new Object[] {"resolved", args.length > 0 ? args[0] : null}),
        args -> settled.complete(new Object[] {"rejected", args[0]}));
  }

  private static Object[] settled(CompletableFuture<Object[]> settled) throws Exception {
    // Waits at most ten seconds, so a promise that never settles fails with a TimeoutException
    // instead of hanging the run.
    return settled.get(10, TimeUnit.SECONDS);
  }

  /** Waits for the tasks queued on AsyncTask's serial executor before now. */
  static void drainSerialExecutor() throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    // The serial executor runs one task at a time in the order they were queued, so when this
    // marker runs, everything queued before it has finished. Tasks queued later by those tasks are
    // not covered.
    AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
    assertTrue(done.await(10, TimeUnit.SECONDS));
  }

  /** The params of the last event of that name this test's JavaScript received, waiting for it to come. */
  private ReadableMap event(String name) throws InterruptedException {
    // Polls up to 100 times, 100 ms apart, which is about ten seconds, because events can arrive
    // from other threads after the call that causes them has returned.
    for (int i = 0; i < 100; i++) {
      // Scans from the newest event back, so when a test triggers the same event several times,
      // the latest one is returned. The failure tests rely on this to read each attempt's own
      // message.
      for (int j = ShadowReactContext.events.size() - 1; j >= 0; j--) {
        ShadowReactContext.Event event = ShadowReactContext.events.get(j);
        if (event.context == react && event.name.equals(name)) {
          return (ReadableMap) event.data;
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("JavaScript got no " + name + "; got " + ShadowReactContext.events.size() + " events");
  }

  // Job 1: sign in and out

  @Test
  public void signInStoresTheUserAndSendsEachFieldToJavaScript() throws Exception {
    // ShadowNative's answer for this token, in the order uuid, account id, account name, admin
    // email, a second account id kept only on the stored user, and token register status, as the
    // assertions below map them.
    ShadowNative.accounts.put("id-token-1",
        new Object[] {"uuid-1", "acct-1", "Acme Ltd", "admin@acme.test", "raw-acct-1", 3});

    // The time arrives as a double; the recorded native call shows 1700000000.9 passed on as
    // 1700000000, so the fraction is dropped.
    login().loginWithAuthIDToken("id-token-1", 1700000000.9);
    // Waits for the work the login queued on the serial executor before its event and stored user
    // are read.
    drainSerialExecutor();

    ReadableMap result = event("loginResultEvent");
    assertTrue(result.getBoolean("loginResult"));
    assertEquals("uuid-1", result.getString("authenticatedUuid"));
    assertEquals("acct-1", result.getString("accountId"));
    assertEquals("Acme Ltd", result.getString("accountName"));
    assertEquals("admin@acme.test", result.getString("accountAdminEmail"));
    assertEquals(3, result.getInt("tokenRegisterStatus"));
    assertEquals("uuid-1", ArCoreReactActivity.authenticatedUser.getString("uuid"));
    assertEquals("raw-acct-1", ArCoreReactActivity.authenticatedUser.getString("unobfuscatedAccountId"));
    assertTrue(nativeCalls().contains("loginWithAuthIDToken id-token-1 1700000000"));
    // Sign-in also opens the user's database under the activity's files directory, with the uuid
    // and account id as arguments.
    assertTrue(nativeCalls().contains("initiateDatabase " + startup.getFilesDir().getAbsolutePath() + " uuid-1 acct-1"));
  }

  @Test
  public void failedSignInsSendTheirFailingResult() throws Exception {
    // With no account for this token, the result carries the plain failure message.
    login().loginWithAuthIDToken("unknown-token", 1.0);
    drainSerialExecutor();
    assertFalse(event("loginResultEvent").getBoolean("loginResult"));
    assertEquals("Login failed.", event("loginResultEvent").getString("failureMessage"));

    // When offline, the same call reports a network failure instead.
    ShadowNative.online = false;
    login().loginWithAuthIDToken("unknown-token", 1.0);
    drainSerialExecutor();
    assertEquals("No Network.", event("loginResultEvent").getString("failureMessage"));

    ShadowNative.online = true;
    // A client-version rejection is reported both in the message and as its own flag, and after
    // all three failures no user has been stored.
    ShadowNative.clientVersionRejected = true;
    login().loginWithAuthIDToken("unknown-token", 1.0);
    drainSerialExecutor();
    assertEquals("Client Version Rejected.", event("loginResultEvent").getString("failureMessage"));
    assertTrue(event("loginResultEvent").getBoolean("isClientVersionRejected"));
    assertNull(ArCoreReactActivity.authenticatedUser);
  }

  @Test
  public void clientIdsForAnEmailComeFromItsDomainsSignInSources() throws Exception {
    // Sources come as a flat array of triples of type, client id and account name, so these six
    // strings make two entries.
    ShadowNative.authenticationSources.put("acme.test",
        new String[] {"saml", "client-1", "Acme Ltd", "oidc", "client-2", "Acme Labs"});

    // Only the part after the @ selects the sources, as the failing case's message shows with
    // other.test.
    login().getClientIDforEmail("ann@acme.test");
    ReadableMap sources = event("handleAuthenticationSourcesEvent");
    assertTrue(sources.getBoolean("Response"));
    ReadableArray result = sources.getArray("Result");
    assertEquals(2, result.size());
    assertEquals("oidc", result.getMap(1).getString("type"));
    assertEquals("client-2", result.getMap(1).getString("clientId"));
    assertEquals("Acme Labs", result.getMap(1).getString("accountName"));

    login().getClientIDforEmail("bob@other.test");
    assertFalse(event("handleAuthenticationSourcesEvent").getBoolean("Response"));
    assertEquals("No sign-in sources for other.test", event("handleAuthenticationSourcesEvent").getString("failureMessage"));

    // When offline, the error is sent under a different event name, requestClientIDsResultEvent.
    ShadowNative.online = false;
    login().getClientIDforEmail("ann@acme.test");
    assertEquals("Error making request.", event("requestClientIDsResultEvent").getString("failureMessage"));
  }

  @Test
  public void libChalkGetsTheRefreshedTokenFromJavaScript() throws Exception {
    // getRefreshedAuthIDToken waits for the JavaScript's answer, so it runs on another thread
    // while the test plays the JavaScript side.
    CompletableFuture<Pair<String, Long>> refreshed = CompletableFuture.supplyAsync(Native::getRefreshedAuthIDToken);

    // The answer is sent only once the request event has been seen, as the JavaScript would do it.
    event("authIDTokenRequestEvent");
    login().authTokenResponseHandler("fresh-id-token", 3600);

    // The lifetime, passed in as an int, comes back as a Long in the pair.
    Pair<String, Long> token = refreshed.get(10, TimeUnit.SECONDS);
    assertEquals("fresh-id-token", token.first);
    assertEquals(Long.valueOf(3600), token.second);
  }

  @Test
  public void signOutCancelsNotificationsEmptiesTheSummaryFolderAndClearsTheUser() throws Exception {
    ShadowNative.accounts.put("id-token-1", new Object[] {"uuid-1", "", "", "", "", 0});
    login().loginWithAuthIDToken("id-token-1", 1.0);
    NotificationManager notifications = startup.getSystemService(NotificationManager.class);
    // A posted notification and a file in SessionSummary give sign-out something to clear.
    notifications.notify(7, new Notification.Builder(startup, NotificationHelper.getChannelId()).build());
    File summaries = new File(startup.getFilesDir(), "SessionSummary");
    // mkdirs() returns false when the folder already exists, so isDirectory() is checked first.
    assertTrue(summaries.isDirectory() || summaries.mkdirs());
    assertTrue(new File(summaries, "shot.jpg").createNewFile());

    login().logout();
    drainSerialExecutor();

    assertEquals(0, shadowOf(notifications).size());
    assertEquals(0, summaries.list().length);
    List<String> told = nativeCalls();
    // lastIndexOf against indexOf checks that the anonymous database is opened after logout is
    // sent. If logout were never sent, indexOf would be -1 and this would pass anyway, which is
    // why the next assertion checks it separately.
    assertTrue(told.lastIndexOf("initiateAnonymousDatabase " + startup.getFilesDir().getAbsolutePath())
        > told.indexOf("logout"));
    assertTrue(told.contains("logout"));
    assertNull(ArCoreReactActivity.authenticatedUser);
    // After sign-out, the login-process flags read as failed and not logged in; teardown resets
    // them.
    assertTrue(ReactLoginModule.getReactLoginProcessHasFailed());
    assertFalse(ReactLoginModule.getReactLoginProcessIsUserLoggedIn());
  }

  // Job 2: start a session

  /** Starts a session as the JavaScript does and returns the intent that starts the player. */
  private ShadowActivity.IntentForResult startSession(CompletableFuture<Object[]> settled) throws Exception {
    // Connect code, room type and licensing account, which reappear in the player's environment as
    // connect_code, chalk_session_room_type and chalk_invitee_info.
    callInit().launchConnectCodeSession("123456789", "P2P", "licensing-acct", promise(settled));
    // Work may be queued on the serial executor and then on the main looper, so both are drained
    // before looking for the started activity.
    drainSerialExecutor();
    shadowOf(Looper.getMainLooper()).idle();
    // Null when nothing was started for a result, which the failing-config test relies on.
    return shadowOf(startup).getNextStartedActivityForResult();
  }

  @Test
  public void startingASessionHandsThePlayerEverythingAndUnmountsReact() throws Exception {
    // The activity's first content child is its ReactRootView; its instance manager is checked
    // again at the end to show that starting a session unmounts React.
    ReactRootView root = (ReactRootView) ((ViewGroup) startup.findViewById(android.R.id.content)).getChildAt(0);
    assertNotNull(root.getReactInstanceManager());
    callInit().setSFAMode(true);
    // Mute true reaches the player as muted, and the transaction id, app name and brand JSON below
    // pass through unchanged.
    callInit().setInitialMuteStatus(true);
    callInit().setCreateJoinSessionTransactionUUID("transaction-1");
    callInit().setChalkAnalyticsAppName("analytics-app");
    login().setConfigBrandInfo("{\"brand\":\"plain\"}");
    // Read from ShadowNative and handed to the player as chalk_client_color.
    ShadowNative.annotationColor = "#00FF00";
    CompletableFuture<Object[]> settled = new CompletableFuture<>();

    ShadowActivity.IntentForResult started = startSession(settled);

    assertEquals("resolved", settled(settled)[0]);
    assertEquals(12345, started.requestCode);
    Intent player = started.intent;
    assertEquals(DaltonPlayerActivity.class.getName(), player.getComponent().getClassName());
    // The player must resolve through the package manifest, or a real start would fail.
    assertNotNull(startup.getPackageManager().resolveActivity(player, 0));
    assertEquals(Uri.parse("app-bundle:///vanilla_chalk.json"), player.getData());
    assertEquals("NOT_DETERMINED_YET", player.getStringExtra(DaltonPlayerActivity.EXTRA_CLIENT_ROLE));
    assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, player.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
    assertEquals(0x00680080, player.getIntExtra(DaltonPlayerActivity.EXTRA_WINDOW_FLAGS, 0));
    assertEquals(1, player.getIntExtra(DaltonPlayerActivity.EXTRA_REQUESTED_ORIENTATION, -1));
    assertEquals(0xFF5A5959, player.getIntExtra(DaltonPlayerActivity.EXTRA_LOADING_BACKGROUND_COLOR, 0));
    @SuppressWarnings("unchecked")
    Map<String, String> env = (Map<String, String>) player.getSerializableExtra(DaltonPlayerActivity.EXTRA_ENVIRONMENT_PARAMS);
    assertEquals("STILL_FRAME", env.get("chalk_user_annotation_mode_preference"));
    assertEquals("analytics-app", env.get("Global.AppName"));
    assertEquals(com.lorlevik.daltonplayer.BuildConfig.VERSION_NAME, env.get("Global.AppVersion"));
    assertTrue(env.containsKey("Global.UserAgent"));
    assertTrue(env.containsKey("Global.DeviceLocation"));
    assertEquals(DeviceInfoHelper.buildDeviceInfoJson(startup), env.get("Global.DeviceInfo"));
    assertEquals("false", env.get("create_qcc_session"));
    assertEquals("123456789", env.get("connect_code"));
    // No user is signed in, so the session runs as ShadowNative's pseudo user with an empty
    // account id.
    assertEquals(ShadowNative.pseudoUserUuid, env.get("chalk_user_id"));
    assertEquals("", env.get("chalk_account_id"));
    assertTrue(env.containsKey("chalk_qcc_join_link_url"));
    assertEquals("#00FF00", env.get("chalk_client_color"));
    assertEquals("P2P", env.get("chalk_session_room_type"));
    assertEquals("false", env.get("chalk_undo_tooltip_dismissed"));
    assertEquals("{\"brand\":\"plain\"}", env.get("chalk_configurable_branding_info"));
    assertEquals("muted", env.get("chalk_initial_mute_status"));
    assertEquals("transaction-1", env.get("chalk_create_join_transaction_uuid"));
    assertEquals("licensing-acct", env.get("chalk_invitee_info"));
    // Pins the map to exactly the eighteen keys checked above, so an added or dropped key fails
    // the test.
    assertEquals(18, env.size());
    // The connect code is also kept on the native side for a rejoin.
    assertEquals("123456789", ShadowNative.connectCodeForRejoin);
    event("sessionSummaryCacheResetEvent");
    // React was unmounted when the player started.
    assertNull(root.getReactInstanceManager());
  }

  @Test
  public void aSessionConfigThatFailsRejectsWithItsErrorCode() throws Exception {
    CompletableFuture<Object[]> settled = new CompletableFuture<>();

    // ShadowNative fails this connect code. The rejection carries its error code as a string and
    // its name as the message.
    callInit().launchConnectCodeSession("999999999", "", "licensing-acct", promise(settled));

    Object[] outcome = settled(settled);
    assertEquals("rejected", outcome[0]);
    assertEquals("3", ((ReadableMap) outcome[1]).getString("code"));
    assertEquals("ERROR_QCC_NOT_FOUND", ((ReadableMap) outcome[1]).getString("message"));
    // A failed config resets the session manager.
    assertTrue(nativeCalls().contains("resetSessionManager"));
    // Drained before checking, so a player start queued late would still be seen and fail the
    // test.
    drainSerialExecutor();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(startup).getNextStartedActivityForResult());
  }

  // Job 3: return from a session

  private static final String SHUTDOWN_STATE = "{\"experience\":{"
      + "\"chalkinsessionui_1\":{\"chalk_undo_tooltip_dismissed\":\"true\",\"CAMERA_ALLOW\":\"NO\","
      + "\"EVAL_TIME_UP\":\"YES\",\"SESSION_ID\":\"session-9\",\"SHOULD_SHOW_SESSION_RATING\":\"YES\","
      + "\"DEMO_SESSION\":\"YES\",\"chalk_client_color\":\"#FF8800\"},"
      + "\"sessionLobby_1\":{\"CONNECTION_BROKEN\":\"YES\",\"connect_code\":\"555666777\"},"
      + "\"sessionsummary_1\":{\"duration\":\"42\"}}}";

  @Test
  public void returnFromASessionTellsLibChalkAndRelaunchesWithThePostCallExtras() throws Exception {
    // The player is started first, so its result has a pending request to return to.
    ShadowActivity.IntentForResult player = startSession(new CompletableFuture<>());

    // The result is a JSON state with one object per screen under experience. Nothing is drained
    // afterward, so the checks below expect the handling to finish inside receiveResult.
    shadowOf(startup).receiveResult(player.intent, Activity.RESULT_OK,
        new Intent().putExtra(DaltonPlayerActivity.RESULT_EXTRA_DALTON_PLAYER_RESULT, SHUTDOWN_STATE));

    assertTrue(nativeCalls().contains("callEnded"));
    // From the in-session screen, tooltip dismissed true and color #FF8800 are handed back to the
    // native side.
    assertTrue(ShadowNative.undoAllTooltipDismissed);
    assertEquals("#FF8800", ShadowNative.annotationColor);
    ReactContactManagementModule contacts = (ReactContactManagementModule) modules.get("ContactManagementNative");
    List<Object> lastUsedCodes = new ArrayList<>();
    // The lobby's connect_code 555666777 becomes the last used code, and clearing it makes the
    // next read give null.
    contacts.getLastUsedConnectCode(args -> lastUsedCodes.add(args[0]));
    contacts.clearLastUsedConnectCode();
    contacts.getLastUsedConnectCode(args -> lastUsedCodes.add(args[0]));
    assertEquals(java.util.Arrays.asList("555666777", null), lastUsedCodes);
    // The summary screen's object is passed on as its JSON text.
    assertEquals("{\"duration\":\"42\"}", ShadowNative.sessionSummary);
    // The activity relaunches itself by its startup action, with the flag that brings a running
    // instance to the front.
    Intent relaunch = shadowOf(startup).getNextStartedActivity();
    assertEquals("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY", relaunch.getAction());
    assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, relaunch.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    assertEquals(1, relaunch.getIntExtra("lockScreenFlag", 0));
    assertEquals("GetStartedScreen", relaunch.getStringExtra("initialRoute"));
    // Each YES in the state becomes true, and CAMERA_ALLOW NO becomes needCameraAccess true.
    assertTrue(relaunch.getBooleanExtra("evaluationTimeUp", false));
    assertTrue(relaunch.getBooleanExtra("needCameraAccess", false));
    assertEquals("session-9", relaunch.getStringExtra("lastSessionId"));
    assertTrue(relaunch.getBooleanExtra("shouldShowSessionRating", false));
    assertTrue(relaunch.getBooleanExtra("demoSession", false));
    assertTrue(relaunch.getBooleanExtra("connectionBroken", false));
  }

  @Test
  public void aShutdownStateMissingItsKeysGivesTheDefaults() throws Exception {
    ShadowActivity.IntentForResult player = startSession(new CompletableFuture<>());
    // Only the in-session screen has values; the lobby and summary objects are empty.
    String bare = "{\"experience\":{\"chalkinsessionui_1\":{\"chalk_undo_tooltip_dismissed\":\"false\","
        + "\"CAMERA_ALLOW\":\"YES\",\"EVAL_TIME_UP\":\"NO\"},\"sessionLobby_1\":{},\"sessionsummary_1\":{}}}";

    shadowOf(startup).receiveResult(player.intent, Activity.RESULT_OK,
        new Intent().putExtra(DaltonPlayerActivity.RESULT_EXTRA_DALTON_PLAYER_RESULT, bare));

    Intent relaunch = shadowOf(startup).getNextStartedActivity();
    // CAMERA_ALLOW YES and EVAL_TIME_UP NO both give false. Each default here is the opposite
    // value, so an extra that was never set would fail.
    assertFalse(relaunch.getBooleanExtra("needCameraAccess", true));
    assertFalse(relaunch.getBooleanExtra("evaluationTimeUp", true));
    // A missing SESSION_ID gives an empty string, not an absent extra.
    assertEquals("", relaunch.getStringExtra("lastSessionId"));
    assertFalse(relaunch.getBooleanExtra("shouldShowSessionRating", true));
    assertFalse(relaunch.getBooleanExtra("demoSession", true));
    assertFalse(relaunch.getBooleanExtra("connectionBroken", true));
    assertFalse(ShadowNative.undoAllTooltipDismissed);
    // With no lobby connect code, the rejoin code becomes empty, replacing the one saved when this
    // session started.
    assertEquals("", ShadowNative.connectCodeForRejoin);

    // A second session returns an empty state: the relaunch still has the lock-screen flag but no
    // session extras.
    player = startSession(new CompletableFuture<>());
    shadowOf(startup).receiveResult(player.intent, Activity.RESULT_OK,
        new Intent().putExtra(DaltonPlayerActivity.RESULT_EXTRA_DALTON_PLAYER_RESULT, "{}"));
    relaunch = shadowOf(startup).getNextStartedActivity();
    assertEquals(1, relaunch.getIntExtra("lockScreenFlag", 0));
    assertFalse(relaunch.hasExtra("lastSessionId"));
  }

  // Job 4: permissions

  private int permissionStatus(CompletableFuture<Object[]> settled) throws Exception {
    // Every permission call here resolves rather than rejects. In these tests the status is 1
    // after a grant and 2 after a denial, a cancel, or before any grant.
    Object[] outcome = settled(settled);
    assertEquals("resolved", outcome[0]);
    return ((ReadableMap) outcome[1]).getInt(ReactPermissionModule.PERMISSION_STATUS);
  }

  /** The OS's permission dialog answers the pending request; returns the permissions it was asked for. */
  private String[] osAnswersThePermissionRequest(int grantResult) {
    // The permission request shows up as an activity started for a result, whose names extra lists
    // the permissions asked for.
    Intent dialog = shadowOf(startup).getNextStartedActivityForResult().intent;
    String[] asked = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    // Sends a single grant result, so this helper suits requests that ask for one permission.
    shadowOf(startup).receiveResult(dialog, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {grantResult}));
    return asked;
  }

  @Test
  public void cameraPermissionIsRequestedAndTheOsAnswerResolvesIt() throws Exception {
    CompletableFuture<Object[]> before = new CompletableFuture<>();
    permissions().getCameraPermission(promise(before));
    // Before any grant, the camera reads as 2.
    assertEquals(2, permissionStatus(before));

    CompletableFuture<Object[]> request = new CompletableFuture<>();
    permissions().requestCameraPermission(promise(request));
    // The promise stays open until the OS answers.
    assertFalse(request.isDone());
    // Granted on the app as well, since the later get reads the app's actual permission state, not
    // the dialog's answer.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    assertEquals(Manifest.permission.CAMERA, osAnswersThePermissionRequest(PackageManager.PERMISSION_GRANTED)[0]);
    assertEquals(1, permissionStatus(request));

    CompletableFuture<Object[]> after = new CompletableFuture<>();
    permissions().getCameraPermission(promise(after));
    assertEquals(1, permissionStatus(after));
  }

  @Test
  public void microphoneContactsAndNotificationRequestsResolveWithTheOsAnswer() throws Exception {
    CompletableFuture<Object[]> mic = new CompletableFuture<>();
    permissions().requestMicPermission(promise(mic));
    // A denial in the dialog resolves with 2.
    assertEquals(Manifest.permission.RECORD_AUDIO, osAnswersThePermissionRequest(PackageManager.PERMISSION_DENIED)[0]);
    assertEquals(2, permissionStatus(mic));

    CompletableFuture<Object[]> contacts = new CompletableFuture<>();
    permissions().requestContactsPermission(promise(contacts));
    // Contacts resolves with 1 from the dialog's answer alone, without a grant on the app.
    assertEquals(Manifest.permission.READ_CONTACTS, osAnswersThePermissionRequest(PackageManager.PERMISSION_GRANTED)[0]);
    assertEquals(1, permissionStatus(contacts));

    CompletableFuture<Object[]> notifications = new CompletableFuture<>();
    permissions().requestNotificationPermission(promise(notifications));
    // Granted on the app too, so the get that follows reads it as granted.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, osAnswersThePermissionRequest(PackageManager.PERMISSION_GRANTED)[0]);
    assertEquals(1, permissionStatus(notifications));

    CompletableFuture<Object[]> granted = new CompletableFuture<>();
    permissions().getNotificationPermission(promise(granted));
    assertEquals(1, permissionStatus(granted));
  }

  @Test
  public void anActivityResultUnderAWaitingRequestCodeSettlesItsPromise() throws Exception {
    CompletableFuture<Object[]> request = new CompletableFuture<>();
    permissions().requestCameraPermission(promise(request));

    // Calling onActivityResult directly under the pending request's code, with RESULT_CANCELED and
    // no data, settles the request as not granted.
    startup.onActivityResult(shadowOf(startup).getLastRequestedPermission().requestCode, Activity.RESULT_CANCELED, null);

    assertEquals(2, permissionStatus(request));
  }

  @Test
  public void openSettingsOpensTheAppsDetailsPage() {
    permissions().openSettings();

    // Looked for on the application's shadow. NEW_TASK is required when an activity is started
    // from a non-activity context.
    Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    // The package URI makes the settings page open for this app.
    assertEquals(Uri.parse("package:" + startup.getPackageName()), settings.getData());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
  }
}
