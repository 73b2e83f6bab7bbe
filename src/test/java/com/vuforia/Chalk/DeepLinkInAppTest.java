package com.vuforia.Chalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.lorlevik.daltonplayer.ExternalEventService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.chalk.ShadowNative;
import stubs.react.ShadowReactContext;

/**
 * Deep links inside the app, as the OS delivers them to the startup activity, and the lock screen
 * flag of its relaunch intent. The test plays the React host (it makes the modules with a context
 * whose JavaScript side, ShadowReactContext, records the events) and the JavaScript (sign-in and
 * listeners ready).
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkInAppTest {
  private ReactApplicationContext context;
  private ReactCallInitModule callInit;
  private ReactLoginModule login;
  private Set<Thread> threadsSeen;

  @Before
  public void reactHostMakesTheModules() {
    context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    new ChalkReactPackage().createNativeModules(context);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ExternalEventService.class),
        Robolectric.setupService(ExternalEventService.class).onBind(null));
    callInit = ReactCallInitModule.getInstance();
    login = ReactLoginModule.getInstance();
    callInit.setChalkNavigatorListenersReady(false);
    // The JavaScript's home and menu listeners are up, so the AR status updates that each start of
    // the activity sends do not hold AsyncTask's pool, which the deep-link events are sent on.
    ReactPermissionModule.getInstance().setHomeListenersReady(true);
    ReactPermissionModule.getInstance().setAppMenuListenersReady(true);
    ShadowNative.deregisteredUuids.clear();
    ShadowNative.cloudEnvironments.clear();
    ShadowNative.calls.removeIf("resetSessionManager"::equals);
    threadsSeen = new HashSet<>(Thread.getAllStackTraces().keySet());
  }

  @After
  public void resetTheSignIn() {
    callInit.setChalkNavigatorListenersReady(true);
    login.setIsLoginReactProcessComplete(false);
    ReactLoginModule.setReactLoginProcessHasFailedWithUserLoggedIn(false, false);
    ShadowNative.reset();
  }

  /** The JavaScript signs in with an ID token of this user that libChalk's server knows, and completes its sign-in. */
  private void signIn(String uuid) throws InterruptedException {
    ShadowNative.accounts.put("id-token", new Object[] {uuid, "", "", "", "", 0});
    login.loginWithAuthIDToken("id-token", 1.0);
    ReactModulesSessionTest.drainSerialExecutor();
    login.setCompleteLoginProcess();
  }

  /** The OS opens the link in DeepLinkJoinSessionActivity, which forwards it. */
  static Intent forward(String link, String source, String inviteeUuid) {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    if (source != null) {
      view.putExtra("source", source).putExtra("inviteeUUID", inviteeUuid);
    }
    return shadowOf(Robolectric.buildActivity(DeepLinkJoinSessionActivity.class, view).setup().get())
        .getNextStartedActivity();
  }

  private static ActivityController<ReactStartupActivity> open(Intent intent) {
    ActivityController<ReactStartupActivity> activity = Robolectric.buildActivity(ReactStartupActivity.class, intent).setup();
    // The React host resumes the permission module with the activity, which lets the startup's
    // held AR status updates go on.
    activity.get().setPermissionReady(true);
    return activity;
  }

  /** The OS pauses a resumed activity before it hands it a new intent. */
  private static void newIntent(ActivityController<ReactStartupActivity> activity, Intent intent) {
    activity.pause().newIntent(intent).resume();
  }

  /** Waits for the threads the links are handled on; they hand each link on or drop it. */
  private void settle() throws InterruptedException {
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (!threadsSeen.contains(thread) && thread.getName().startsWith("Thread-")) {
        thread.join(15000);
      }
    }
    threadsSeen = new HashSet<>(Thread.getAllStackTraces().keySet());
  }

  /** Links handed on to the JavaScript: each resets libChalk's session manager first. */
  private static int linksHandedOn() {
    return Collections.frequency(ShadowNative.calls, "resetSessionManager");
  }

  /** The deep links that the JavaScript of this test's React context received. */
  private List<String> events() {
    List<String> links = new ArrayList<>();
    for (ShadowReactContext.Event event : ShadowReactContext.events) {
      if (event.context == context && event.name.equals("deeplinkQCCEvent")) {
        links.add(event.name + " " + ((ReadableMap) event.data).getString("url"));
      }
    }
    return links;
  }

  /** The events are sent from AsyncTask's pool. */
  private List<String> awaitEvents(int count) throws InterruptedException {
    for (int i = 0; i < 1000 && events().size() < count; i++) {
      Thread.sleep(10);
    }
    return events();
  }

  @Test
  public void joinLinkFromAPushReachesTheJavaScriptOnceSignedInAndItsListenersAreReady() throws Exception {
    signIn("uuid-1");
    open(forward("vuforiachalk://joinsession/123456789", "fcm", "uuid-1"));
    settle();
    assertEquals(1, linksHandedOn());
    Thread.sleep(100);
    assertTrue(events().isEmpty());

    callInit.setChalkNavigatorListenersReady(true);
    assertEquals(List.of("deeplinkQCCEvent vuforiachalk://joinsession/123456789"), awaitEvents(1));
    assertTrue(ShadowNative.deregisteredUuids.isEmpty());
  }

  @Test
  public void pushForAnotherUserOrWithNobodySignedInIsDroppedAndItsTokenDeregistered() throws Exception {
    callInit.setChalkNavigatorListenersReady(true);
    login.markFailedToLogIn(true);
    open(forward("vuforiachalk://joinsession/1", "fcm", "uuid-1"));
    settle();
    login.markFailedToLogIn(false);
    open(forward("vuforiachalk://joinsession/2", "fcm", "uuid-2"));
    settle();
    signIn("uuid-4");
    open(forward("vuforiachalk://joinsession/3", "fcm", "uuid-3"));
    settle();

    assertEquals(0, linksHandedOn());
    assertEquals(List.of("uuid-2", "uuid-3"), ShadowNative.deregisteredUuids);
  }

  @Test
  public void aLinkIsHandledOnceAlsoWhenTheActivityIsRecreatedOrGetsANewIntent() throws Exception {
    callInit.setChalkNavigatorListenersReady(true);
    login.setCompleteLoginProcess();
    ActivityController<ReactStartupActivity> startup = open(forward("vuforiachalk://joinsession/111", null, null));
    settle();
    startup.recreate();
    settle();
    newIntent(startup, forward("vuforiachalk://createsession/222", null, null));
    settle();
    startup.recreate();
    settle();

    assertEquals(2, linksHandedOn());
    assertEquals(List.of("deeplinkQCCEvent vuforiachalk://joinsession/111",
        "deeplinkQCCEvent vuforiachalk://createsession/222"), awaitEvents(2));
  }

  @Test
  public void cloudEnvironmentLinkSwitchesTheEnvironmentThroughLibChalkAndShowsItsDialog() {
    ActivityController<ReactStartupActivity> startup =
        open(forward("vuforiachalk://setcloudenvironment/staging?access_code=abc", null, null));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Switching cloud environment to STAGING", shadowOf(dialog).getTitle().toString());
    assertTrue(dialog.isShowing());
    startup.recreate();

    open(forward("vuforiachalk://setcloudenvironment/prod", null, null));
    assertEquals(List.of("staging abc", "prod "), ShadowNative.cloudEnvironments);
  }

  @Test
  public void linkWithoutItsAccessCodeOrOfAnUnknownKindDoesNothing() throws Exception {
    callInit.setChalkNavigatorListenersReady(true);
    login.setCompleteLoginProcess();
    open(forward("vuforiachalk://setcloudenvironment/staging", null, null));
    open(forward("vuforiachalk://other/123456789", null, null));
    settle();

    assertTrue(ShadowNative.cloudEnvironments.isEmpty());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(0, linksHandedOn());
  }

  @Test
  public void linkDuringACallIsNotForwarded() {
    ShadowNative.inCall = true;
    try {
      assertNull(forward("vuforiachalk://joinsession/123456789", null, null));
    } finally {
      ShadowNative.inCall = false;
    }
  }

  @Test
  public void lockScreenFlagOfTheRelaunchIntentSetsOrClearsTheWindowFlags() {
    int lockScreenFlags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
    Intent relaunch = new Intent("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY")
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());

    ActivityController<ReactStartupActivity> startup = open(new Intent(relaunch).putExtra("lockScreenFlag", 2));
    assertEquals(lockScreenFlags, startup.get().getWindow().getAttributes().flags & lockScreenFlags);

    newIntent(startup, new Intent(relaunch).putExtra("lockScreenFlag", 1));
    assertEquals(0, startup.get().getWindow().getAttributes().flags & lockScreenFlags);
  }
}
