/*
 * Boots the app under Robolectric and checks each stage of its start through what the recording
 * shadows captured. It covers the Application's native set-up and push-token hand-off, the
 * launcher's forward or early finish, and the startup activity's React root and bound event
 * service. The shadows keep their state in static fields, so a test that sets a flag such as
 * ShadowNative.inCall puts it back in a finally block. Each test prints what it found, so a run
 * shows what came up.
 */
package com.vuforia.Chalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.lorlevik.daltonplayer.ExternalEventService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.chalk.ShadowNative;
import stubs.firebase.ShadowFirebaseCrashlytics;
import stubs.firebase.ShadowFirebaseMessaging;
import stubs.react.ShadowReactInstanceManager;

/**
 * The app's start, as the OS runs it: the Application from the manifest, the launcher, and the
 * React startup activity it forwards to. Run alone, it prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void applicationStartsTheNativeClientAndHandsOnThePushToken() throws InterruptedException {
    // Idling the main looper first runs whatever the Application posted to the main thread while
    // starting, so the checks below see its finished state rather than a half-run one.
    shadowOf(Looper.getMainLooper()).idle();
    ChalkApplication app = (ChalkApplication) RuntimeEnvironment.getApplication();
    // The preload runs on a thread with this name, and joining it keeps the "pre-load complete"
    // log check from racing that thread. Only threads alive at this moment are joined, so a
    // preload started later would not be waited for.
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.getName().equals("DaltonPlayer-Preload")) {
        thread.join();
      }
    }

    assertEquals(app, ChalkApplication.getInstance());
    // containsAll checks that each of the three native calls happened, in any order and among any
    // others.
    assertTrue(ShadowNative.calls.containsAll(java.util.List.of(
        "createGlobalJavaRefs", "initializeChalkClient", "registerChalkClientFactories")));
    // The native client is configured with the absolute path of the app's files directory.
    assertEquals(app.getFilesDir().getAbsolutePath(), ShadowNative.clientConfig);
    assertNotNull(ChalkApplication.getChalkBuildConfig());
    // The token that ShadowFirebaseMessaging hands out must reach the native side unchanged,
    // tagged with the provider "fcm".
    assertEquals(ShadowFirebaseMessaging.token, ShadowNative.pushToken);
    assertEquals("fcm", ShadowNative.pushProvider);
    assertTrue(ShadowLog.getLogsForTag("Preloader").stream()
        .anyMatch(log -> log.msg.equals("DaltonPlayer pre-load complete.")));
    assertEquals(DeviceInfoHelper.getDeviceId(app), ShadowFirebaseCrashlytics.userId);
    assertEquals(com.lorlevik.daltonplayer.BuildConfig.VERSION_NAME, ShadowFirebaseCrashlytics.keys.get("chalk_version"));
    // A notification channel with NotificationHelper's id must already exist once the app has
    // started, before any push arrives.
    assertNotNull(app.getSystemService(NotificationManager.class)
        .getNotificationChannel(NotificationHelper.getChannelId()));
    System.out.println("Application: " + app.getClass().getName() + ", build config \""
        + ChalkApplication.getChalkBuildConfig() + "\", push token handed to native: " + ShadowNative.pushToken);
  }

  @Test
  public void launcherForwardsItsExtrasToTheReactStartupActivity() {
    // setup() takes the activity through create, start and resume, so anything the launcher starts
    // in those steps is recorded. The "source" extra shows that extras survive the forward.
    LaunchChalkActivity launcher = Robolectric.buildActivity(LaunchChalkActivity.class,
        new Intent(Intent.ACTION_MAIN).putExtra("source", "launcher")).setup().get();

    Intent forwarded = shadowOf(launcher).getNextStartedActivity();
    assertEquals("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY", forwarded.getAction());
    assertEquals("launcher", forwarded.getStringExtra("source"));
    // The forwarded intent must resolve to an activity that the manifest exports.
    assertTrue(launcher.getPackageManager().resolveActivity(forwarded, 0).activityInfo.exported);
    assertTrue(launcher.isFinishing());
    System.out.println("Launcher " + launcher.getClass().getSimpleName() + " forwarded " + forwarded);
  }

  @Test
  public void launcherDoesNothingDuringACall() {
    // inCall is static and shared by every test in the JVM, so the finally block resets it even
    // when an assertion fails.
    ShadowNative.inCall = true;
    try {
      LaunchChalkActivity launcher = Robolectric.buildActivity(LaunchChalkActivity.class).setup().get();
      // Null means the launcher started nothing during the call, yet it still finished itself.
      assertNull(shadowOf(launcher).getNextStartedActivity());
      assertTrue(launcher.isFinishing());
    } finally {
      ShadowNative.inCall = false;
    }
  }

  @Test
  public void startupActivityStartsTheReactRootAndBindsTheEventService() {
    // setPackage limits resolution to this app's own activities.
    Intent intent = new Intent("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY")
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(ReactStartupActivity.class.getName(), RuntimeEnvironment.getApplication()
        .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    ExternalEventService service = Robolectric.setupService(ExternalEventService.class);
    // Giving Robolectric the service's binder makes the activity's bindService connect to this
    // very ExternalEventService instance, whose events are checked at the end.
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ExternalEventService.class),
        service.onBind(null));

    ReactStartupActivity startup = Robolectric.buildActivity(ReactStartupActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // The React host resumes the permission module with the activity, which lets the startup's
    // held AR status update go on.
    startup.setPermissionReady(true);

    // The React root view is the first child of the window's content frame.
    ReactRootView root = (ReactRootView) ((ViewGroup) startup.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("ChalkMain", root.getJSModuleName());
    // Only checks that a React context was asked for at least once, not how many times.
    assertTrue(ShadowReactInstanceManager.contextsRequested > 0);
    assertEquals("InitialLoadingScreen", root.getAppProperties().getString("initialRoute"));
    assertEquals(ChalkApplication.getChalkBuildConfig(), root.getAppProperties().getString("buildInfoString"));
    // The bound service must list "session_joined" among its external events once startup has run.
    assertTrue(service.getExternalEvents().contains("session_joined"));
    System.out.println("Startup " + startup.getClass().getSimpleName() + " shows React root \""
        + root.getJSModuleName() + "\" with " + root.getAppProperties()
        + "; external events bound: " + service.getExternalEvents());
  }
}
