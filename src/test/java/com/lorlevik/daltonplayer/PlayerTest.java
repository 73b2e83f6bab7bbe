/*
 * Tests of the player activity, each started from the intent that the app's startup activity sends
 * when a connect-code session is launched. The JNI layer is answered by the classes in
 * stubs.player, which log what the player tells the engine in Engine.calls. sessionIntent binds
 * the event service, runs the startup activity and captures the intent it starts. openPlayer sets
 * up the player with that intent, and surfaceCreated hands it a surface and waits until the engine
 * is told to start. Engine callbacks run on a separate thread through onEngineThread while the
 * main looper advances. waitFor polls while idling the main looper.
 */
package com.lorlevik.daltonplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.PromiseImpl;
import com.vuforia.Chalk.ChalkApplication;
import com.vuforia.Chalk.ChalkReactPackage;
import com.vuforia.Chalk.ReactCallInitModule;
import com.vuforia.Chalk.ReactPermissionModule;
import com.vuforia.Chalk.ReactStartupActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import stubs.firebase.ShadowFirebaseCrashlytics;
import stubs.player.Engine;
import stubs.player.ShadowAtomSDKJNI;
import stubs.player.ShadowDaltonPlayerCoreJNI;

/**
 * The session player, started with the intent that ReactStartupActivity.reportInstallationEvent
 * sends, on the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

  /**
   * The app, started on a RealWear headset. The player's classes read the device's manufacturer
   * once, as they load (the app preloads them as it starts), so headset tests run in a process of
   * their own on a device that says it is a headset from the start: they name this application and
   * the package "realwear.headset", which holds nothing and only gives them a sandbox of their own.
   */
  public static class OnARealWearHeadset extends ChalkApplication {
    /**
     * The constructor runs before the application's onCreate, so the manufacturer is set before
     * the app preloads the player's classes.
     */
    public OnARealWearHeadset() {
      ShadowBuild.setManufacturer("RealWear inc.");
    }
  }

  @After
  public void forgetThePlayer() {
    // Engine keeps its calls and objects in static fields, so they must be cleared between tests.
    Engine.reset();
  }

  /** The intent that the app's startup activity sends to start a session. */
  public static Intent sessionIntent() {
    // The JavaScript starts a session in a demo room.
    return sessionIntent("123456789", "Demo");
  }

  /** The intent that the app's startup activity sends when the JavaScript joins a session. */
  public static Intent sessionIntent(String connectCode, String roomType) {
    // Bound first so that the startup activity's bind resolves to this service instance.
    bindExternalEventService();
    ReactStartupActivity startup = Robolectric.buildActivity(ReactStartupActivity.class).setup().get();
    // createNativeModules creates the module instances that getInstance returns below.
    ReactApplicationContext react = new ReactApplicationContext(startup.getApplication());
    new ChalkReactPackage().createNativeModules(react);
    // React's host attaches the context to the activity it resumes, and the JavaScript's listeners
    // come up: the startup's AR status update no longer holds AsyncTask's serial executor.
    react.onHostResume(startup);
    // Both listener flags are set before the launch, as the JavaScript would once its listeners
    // are up.
    ReactPermissionModule.getInstance().setHomeListenersReady(true);
    ReactPermissionModule.getInstance().setAppMenuListenersReady(true);
    // The app then starts the player.
    ReactCallInitModule.getInstance().launchConnectCodeSession(connectCode, roomType, "", new PromiseImpl(null, null));
    // The launch reaches the startup activity asynchronously. peek waits without consuming, and
    // get then takes the intent.
    waitFor(() -> shadowOf(startup).peekNextStartedActivityForResult() != null);
    return shadowOf(startup).getNextStartedActivityForResult().intent;
  }

  public static void bindExternalEventService() {
    // The binder from onBind is what any bindService to that component now receives, including the
    // player's.
    ExternalEventService service = Robolectric.setupService(ExternalEventService.class);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ExternalEventService.class), service.onBind(null));
  }

  /** Starts the player and plays the OS's part: the surface is created. */
  public static ActivityController<DaltonPlayerActivity> openPlayer(Intent intent) {
    // The lists diff on the thread that hands them over, so a test's idle main looper shows the result.
    ReflectionHelpers.setStaticField(AsyncDifferConfig.Builder.class, "sDiffExecutor", (Executor) Runnable::run);
    // setup runs create, start and resume, but no surface exists yet, so the engine is not started
    // here.
    return surfaceCreated(Robolectric.buildActivity(DaltonPlayerActivity.class, intent).setup());
  }

  /** The OS creates the player's surface; the player starts the engine. */
  private static ActivityController<DaltonPlayerActivity> surfaceCreated(ActivityController<DaltonPlayerActivity> controller) {
    // Each callback the player registered on the fake holder receives the same SCREEN holder.
    for (SurfaceHolder.Callback callback : surfaceCallbacks(controller.get())) {
      callback.surfaceCreated(SCREEN);
    }
    // The start may happen off the main thread, so the test polls until "start" appears.
    waitFor(() -> Engine.calls.contains("start"));
    return controller;
  }

  /** The surface as the OS hands it over: a full-screen portrait frame. */
  public static final SurfaceHolder SCREEN = new ShadowSurfaceView.FakeSurfaceHolder() {
    @Override
    public Rect getSurfaceFrame() {
      // The frame size the player reads as the surface's size, 1080 wide and 1920 high.
      return new Rect(0, 0, 1080, 1920);
    }
  };

  public static Set<SurfaceHolder.Callback> surfaceCallbacks(DaltonPlayerActivity activity) {
    // The player's SurfaceView is the first child of its parent container.
    SurfaceView surface = (SurfaceView) ((ViewGroup) activity.findViewById(R.id.surface_view_parent)).getChildAt(0);
    return shadowOf(surface).getFakeSurfaceHolder().getCallbacks();
  }

  public static void waitFor(BooleanSupplier condition) {
    // A wall-clock deadline of 10 seconds. The failure message lists what the engine was told, to
    // show how far the player got.
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out; engine was told " + Engine.calls);
      }
      // Each round runs the main looper's due work, then sleeps 5 ms so background threads can
      // progress.
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // A final idle runs anything posted by the work that made the condition true.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void playerOpensTheSessionTheAppAsksFor() {
    Intent intent = sessionIntent();
    DaltonPlayerActivity activity = openPlayer(intent).get();

    DaltonPlayerFragment fragment = (DaltonPlayerFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.dp_dalton_player_fragment);
    assertEquals("LOCAL_USER", fragment.requireArguments().getString(DaltonPlayerFragment.ARG_CLIENT_ROLE));
    assertEquals("app-bundle:///vanilla_chalk.json", Engine.experienceUri);
    assertEquals("LOCAL_USER", Engine.role);
    assertEquals("123456789", Engine.environment.get("connect_code"));
    assertEquals("Android", Engine.environment.get("Global.OS"));
    assertSame(fragment, Engine.fragment);
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    // 1 is the value of ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
    assertEquals(1, activity.getRequestedOrientation());
    assertEquals(View.GONE, activity.findViewById(DaltonPlayerFragment.dp_progress_bar_id).getVisibility());
    // Executors must be registered before the player is created asynchronously, so the order of
    // the calls is checked.
    assertTrue(Engine.calls.toString(), Engine.calls.indexOf("registerExecutors") < Engine.calls.indexOf("createDaltonPlayerAsync"));
    assertTrue(Engine.calls.contains("resume"));

    RuntimeServices services = Engine.runtimeServices();
    assertSame(fragment, services.getPlatform2DUIService().getPlatform2DUIRootComponent());
    // One slot for each executor; each task records the thread it ran on.
    Thread[] ranOn = new Thread[2];
    services.getSystemService().getMainThreadExecutor().toExecutor().execute(() -> ranOn[0] = Thread.currentThread());
    services.getSystemService().getAsyncThreadExecutor().toExecutor().execute(() -> ranOn[1] = Thread.currentThread());
    waitFor(() -> ranOn[0] != null && ranOn[1] != null);
    // The main executor runs on the main looper's thread, and the async executor on some other
    // thread.
    assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    assertTrue(ranOn[1] != Looper.getMainLooper().getThread());
  }

  // Helpers: the engine and the OS, played by the test.

  /** Runs what the engine does on a thread of its own, while the main looper's clock runs on. */
  private static void onEngineThread(Runnable work) {
    // FutureTask keeps any exception the work throws, so it can be rethrown on the test thread.
    FutureTask<Void> engine = new FutureTask<>(work, null);
    new Thread(engine, "engine").start();
    // Advancing the main looper's clock 20 ms at a time lets engine calls that wait on main-thread
    // work finish, such as a toast waiting for an animation.
    while (!engine.isDone()) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    // One more second lets animations and delayed posts that the last call started come to an end.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    try {
      // Rethrows a failure on the engine thread as a test failure.
      engine.get();
    } catch (InterruptedException | ExecutionException e) {
      throw new AssertionError(e);
    }
  }

  private static final String CORE = "com.lorlevik.daltonplayer.core.DaltonPlayerCoreJNI";

  /** The engine calls the toast presenter it was given. */
  private static void toast(String method, Object... args) {
    // Calls the named SWIG director upcall on the core JNI class, passing the presenter object the
    // player gave the engine.
    Engine.upcall(CORE, "SwigDirector_ToastPresenter_" + method, Engine.toastPresenter, args);
  }

  /** The engine triggers an external event through the wrapper it was given. */
  private static void externalEvent(String name, String sessionId) {
    // The same path as toast, aimed at the external-event wrapper the player gave the engine.
    Engine.upcall(CORE, "SwigDirector_ExternalEventServiceWrapper_triggerExternalEvent", Engine.externalEvents, name, sessionId);
  }

  private static Intent askingForAllPermissions() {
    // With this extra the player asks for its permissions before it creates the engine.
    return sessionIntent().putExtra(DaltonPlayerActivity.EXTRA_REQUEST_ALL_PERMISSIONS, true);
  }

  /** The OS's permission dialog answers the player's pending request; returns what it was asked for. */
  private static List<String> osAnswersThePermissionRequest(DaltonPlayerActivity activity, int grantResult) {
    // The permission request arrives as an activity started for result, and the names asked for
    // are read from its extras.
    Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
    String[] asked = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    int[] results = new int[asked.length];
    // Every permission asked for gets the same answer.
    Arrays.fill(results, grantResult);
    shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    // Runs the player's handling of the result on the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    return Arrays.asList(asked);
  }

  /** The accelerometer reports the device turned clockwise from upright by the given degrees. */
  private static void turnDevice(SensorManager sensors, int degrees) {
    // The angle is measured from the device's X axis. At 0 degrees the values are (0, 9.8, 0),
    // gravity along +Y as when upright; at 90 degrees they are (-9.8, 0, 0).
    double angle = Math.toRadians(90 - degrees);
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
        .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
        .setValues(new float[] {(float) (-9.8 * Math.cos(angle)), (float) (9.8 * Math.sin(angle)), 0})
        .setTimestamp(SystemClock.elapsedRealtimeNanos())
        .build());
  }

  private static void touch(View view, int action) {
    // One touch at (10, 10) with the given action; the down and event times are both 0.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
  }

  // Job 2: permissions

  @Test
  public void refusedPermissionsShowTheDialogWhoseOnlyButtonClosesThePlayer() {
    DaltonPlayerActivity activity = Robolectric.buildActivity(DaltonPlayerActivity.class, askingForAllPermissions()).setup().get();

    // The player asks for the camera and audio together, in this order.
    assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
        osAnswersThePermissionRequest(activity, PackageManager.PERMISSION_DENIED));

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(activity.getString(R.string.dp_permissions_dialog_message),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // Negative and neutral buttons are hidden, leaving the positive one.
    assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    // With permissions refused, the engine is never created.
    assertFalse(Engine.calls.contains("createDaltonPlayerAsync"));

    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void grantedPermissionsLetThePlayerOpenWithTheCamera() {
    ActivityController<DaltonPlayerActivity> player = Robolectric.buildActivity(DaltonPlayerActivity.class, askingForAllPermissions()).setup();
    // Nothing reaches the engine while the permission request is pending.
    assertTrue(Engine.calls.toString(), Engine.calls.isEmpty());

    // Granting through the shadow makes later permission checks pass; the dialog's answer alone
    // would not change them.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    osAnswersThePermissionRequest(player.get(), PackageManager.PERMISSION_GRANTED);
    // The permission dialog covered the player; the player comes back to the front.
    surfaceCreated(player.pause().resume());

    assertTrue(Engine.calls.toString(), Engine.calls.contains("setHasCameraPermission true"));
  }

  // Job 3: lifecycle, surface, device orientation and taps

  @Test
  public void lifecycleSurfaceOrientationAndTapsReachTheManager() {
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    // Added before the player opens, so the player finds an accelerometer when it registers for
    // device orientation.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    ActivityController<DaltonPlayerActivity> player = openPlayer(sessionIntent());
    // Drops the startup calls so the list below holds only this test's calls.
    Engine.calls.clear();

    player.pause().resume();
    for (SurfaceHolder.Callback callback : surfaceCallbacks(player.get())) {
      // A 1920x1080 change reports that size. The new surface afterwards reports SCREEN's
      // 1080x1920 frame, between removeWindow and setWindow.
      callback.surfaceChanged(SCREEN, PixelFormat.RGBA_8888, 1920, 1080);
      callback.surfaceDestroyed(SCREEN);
      callback.surfaceCreated(SCREEN);
    }
    // Within 55 degrees of the last reported orientation nothing is reported.
    for (int degrees : new int[] {50, 90, 140, 270}) {
      // Starting from upright: 50 is within 55 of 0, so nothing is reported. 90 reports
      // LANDSCAPE_RIGHT. 140 is within 55 of 90, so nothing. 270 reports LANDSCAPE_LEFT.
      turnDevice(sensors, degrees);
    }
    View tapGestures = player.get().findViewById(R.id.dalton_player_tap_gestures);
    // A down followed by an up counts as one tap, giving a single onClickedInView.
    touch(tapGestures, MotionEvent.ACTION_DOWN);
    touch(tapGestures, MotionEvent.ACTION_UP);

    // The exact list, in order, so an extra or reordered call fails the test.
    assertEquals(List.of("suspend", "resume",
        "setOrientation 1920 1080 90 1", "removeWindow", "setOrientation 1080 1920 90 1", "setWindow",
        "onDeviceOrientationChanged LANDSCAPE_RIGHT", "onDeviceOrientationChanged LANDSCAPE_LEFT",
        "onClickedInView"), Engine.calls);

    // The rendering loop tells the manager when the display turns.
    shadowOf(player.get().getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
    // The rendering loop runs on its own thread, so the new orientation is polled for.
    waitFor(() -> Engine.calls.contains("setOrientation 1080 1920 0 0"));
  }

  // Job 4: leave with a result

  @Test
  public void backPressLeavesWithTheEnginesResults() {
    DaltonPlayerActivity activity = openPlayer(sessionIntent()).get();
    // The engine creates a session-lobby atom, which then appears in the result under its id.
    Engine.createAtom("com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyAtomAndroid", "sessionLobby_1");

    activity.getOnBackPressedDispatcher().onBackPressed();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The result holds each atom's id with an empty object.
    assertEquals("{\"experience\":{\"sessionLobby_1\":{}}}",
        shadowOf(activity).getResultIntent().getStringExtra(DaltonPlayerActivity.RESULT_EXTRA_DALTON_PLAYER_RESULT));
  }

  @Test
  public void engineShutdownRequestLeavesWithTheEnginesResults() {
    DaltonPlayerActivity activity = openPlayer(sessionIntent()).get();

    // The shutdown request comes from a thread other than the main one, as the engine sends it.
    onEngineThread(() -> ShadowAtomSDKJNI.callDelegate("requestDPShutdown", Engine.fragment));

    assertTrue(activity.isFinishing());
    // No atoms were created, so the experience is empty.
    assertEquals("{\"experience\":{}}",
        shadowOf(activity).getResultIntent().getStringExtra(DaltonPlayerActivity.RESULT_EXTRA_DALTON_PLAYER_RESULT));
  }

  // Job 5: toasts

  @Test
  public void engineShowsUpdatesAndHidesToastsInTheirSlotsAndHearsOfAPress() {
    DaltonPlayerActivity activity = openPlayer(sessionIntent()).get();
    // The toast views sit in the first child of their parent; slot 1 is the first child and slot 2
    // the second.
    ViewGroup toasts = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.dalton_player_fragment_toast_layout_parent)).getChildAt(0);
    TextView first = (TextView) toasts.getChildAt(0);
    TextView second = (TextView) toasts.getChildAt(1);
    // Lets a press on a toast reach the engine, recorded as "onToastPressed" with the slot.
    ShadowDaltonPlayerCoreJNI.registerToastPressHandler();

    // Each request waits for the one before to finish its animation.
    onEngineThread(() -> {
      toast("setTextAndShow", 1, "Connecting");
      toast("setTextAndShow", 2, "Microphone muted");
      // update changes the text of slot 1 without reshowing it.
      toast("update", 1, "Connected");
    });
    assertEquals("Connected", first.getText().toString());
    assertEquals(View.VISIBLE, first.getVisibility());
    assertEquals("Microphone muted", second.getText().toString());

    second.performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("onToastPressed 2"));

    onEngineThread(() -> {
      toast("hide", 1);
      // Hiding slot 1 a second time changes nothing and does not hold up the hide of slot 2.
      toast("hide", 1);
      toast("hide", 2);
    });
    assertEquals(View.GONE, first.getVisibility());
    assertEquals(View.GONE, second.getVisibility());

    onEngineThread(() -> toast("setVisibility", false));
    // Hiding the whole layer leaves it INVISIBLE, not GONE.
    assertEquals(View.INVISIBLE, toasts.getVisibility());
  }

  @Test
  public void aToastForAnInvalidSlotDoesNotHoldUpTheNext() {
    DaltonPlayerActivity activity = openPlayer(sessionIntent()).get();
    ViewGroup toasts = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.dalton_player_fragment_toast_layout_parent)).getChildAt(0);

    onEngineThread(() -> {
      // Slots 6 and 0 are invalid. Their requests must not wait for an animation that never runs,
      // or slot 1 would not show.
      toast("setTextAndShow", 6, "Nowhere");
      toast("hide", 0);
      toast("setTextAndShow", 1, "Shown");
    });

    assertEquals("Shown", ((TextView) toasts.getChildAt(0)).getText().toString());
    assertEquals(View.VISIBLE, toasts.getChildAt(0).getVisibility());
  }

  // Job 6: external events

  @Test
  public void sessionJoinedReachesTheAppsListenerAndAnEventWithoutOneDoesNoHarm() {
    openPlayer(sessionIntent());
    // Only entries logged after this point are compared.
    int logged = ShadowFirebaseCrashlytics.log.size();

    onEngineThread(() -> {
      // The app registered no listener for session_left, so it logs nothing.
      externalEvent("session_left", "s-41");
      externalEvent("session_joined", "s-42");
    });

    assertEquals(List.of("session_joined id:s-42"), ShadowFirebaseCrashlytics.log.subList(logged, ShadowFirebaseCrashlytics.log.size()));
    // The joined session's id is also kept as a crash-report key.
    assertEquals("s-42", ShadowFirebaseCrashlytics.keys.get("session_id"));
  }

  @Test
  public void anEventForAHostThatRegisteredNoListenersDoesNoHarm() {
    Intent intent = sessionIntent();
    // The player binds a service on which its host registered nothing.
    bindExternalEventService();
    openPlayer(intent);
    int logged = ShadowFirebaseCrashlytics.log.size();

    onEngineThread(() -> externalEvent("session_joined", "s-43"));

    // The event reached a service without listeners, so nothing was logged.
    assertEquals(logged, ShadowFirebaseCrashlytics.log.size());
  }

  // Job 7: diagnostics text

  private static void diagnostics(boolean force, boolean enabled, String logs) {
    onEngineThread(() -> ShadowAtomSDKJNI.callDelegate("activateDiagnosticsOSD", Engine.fragment, force, enabled, logs));
  }

  @Test
  public void engineShowsUpdatesAndHidesTheDiagnosticsText() {
    TextView osd = openPlayer(sessionIntent()).get().findViewById(R.id.osd_view);

    diagnostics(false, true, "fps 30");
    // Enabled without force leaves the text hidden and empty.
    assertEquals(View.GONE, osd.getVisibility());
    assertEquals("", osd.getText().toString());

    diagnostics(true, false, "fps 30");
    // Force shows the logs even though enabled is false.
    assertEquals(View.VISIBLE, osd.getVisibility());
    assertEquals("fps 30", osd.getText().toString());

    diagnostics(false, true, "fps 29");
    assertEquals(View.VISIBLE, osd.getVisibility());
    // Once shown, an enabled call without force updates the text.
    assertEquals("fps 29", osd.getText().toString());

    diagnostics(false, false, "");
    // Neither forced nor enabled hides the text.
    assertEquals(View.GONE, osd.getVisibility());
  }
}
