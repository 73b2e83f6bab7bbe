package com.lorlevik.daltonplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.PromiseImpl;
import com.vuforia.Chalk.ChalkReactPackage;
import com.vuforia.Chalk.ReactCallInitModule;
import com.vuforia.Chalk.ReactStartupActivity;

import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import stubs.player.Engine;

/**
 * The session player, started with the intent that ReactStartupActivity.reportInstallationEvent
 * sends, on the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  /** The intent that the app's startup activity sends to start a session. */
  public static Intent sessionIntent() {
    bindExternalEventService();
    ReactStartupActivity startup = Robolectric.buildActivity(ReactStartupActivity.class).setup().get();
    new ChalkReactPackage().createNativeModules(new ReactApplicationContext(startup.getApplication()));
    // The JavaScript starts a session in a demo room; the app then starts the player.
    ReactCallInitModule.getInstance().launchConnectCodeSession("123456789", "Demo", "", new PromiseImpl(null, null));
    waitFor(() -> shadowOf(startup).peekNextStartedActivityForResult() != null);
    return shadowOf(startup).getNextStartedActivityForResult().intent;
  }

  public static void bindExternalEventService() {
    ExternalEventService service = Robolectric.setupService(ExternalEventService.class);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ExternalEventService.class), service.onBind(null));
  }

  /** Starts the player and plays the OS's part: the surface is created. */
  public static ActivityController<DaltonPlayerActivity> openPlayer(Intent intent) {
    ActivityController<DaltonPlayerActivity> controller = Robolectric.buildActivity(DaltonPlayerActivity.class, intent).setup();
    for (SurfaceHolder.Callback callback : surfaceCallbacks(controller.get())) {
      callback.surfaceCreated(SCREEN);
    }
    waitFor(() -> Engine.calls.contains("start"));
    return controller;
  }

  /** The surface as the OS hands it over: a full-screen portrait frame. */
  public static final SurfaceHolder SCREEN = new ShadowSurfaceView.FakeSurfaceHolder() {
    @Override
    public Rect getSurfaceFrame() {
      return new Rect(0, 0, 1080, 1920);
    }
  };

  public static Set<SurfaceHolder.Callback> surfaceCallbacks(DaltonPlayerActivity activity) {
    SurfaceView surface = (SurfaceView) ((ViewGroup) activity.findViewById(R.id.surface_view_parent)).getChildAt(0);
    return shadowOf(surface).getFakeSurfaceHolder().getCallbacks();
  }

  public static void waitFor(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out; engine was told " + Engine.calls);
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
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
    assertEquals(1, activity.getRequestedOrientation());
    assertEquals(View.GONE, activity.findViewById(DaltonPlayerFragment.dp_progress_bar_id).getVisibility());
    assertTrue(Engine.calls.toString(), Engine.calls.indexOf("registerExecutors") < Engine.calls.indexOf("createDaltonPlayerAsync"));
    assertTrue(Engine.calls.contains("resume"));

    RuntimeServices services = Engine.runtimeServices();
    assertSame(fragment, services.getPlatform2DUIService().getPlatform2DUIRootComponent());
    Thread[] ranOn = new Thread[2];
    services.getSystemService().getMainThreadExecutor().toExecutor().execute(() -> ranOn[0] = Thread.currentThread());
    services.getSystemService().getAsyncThreadExecutor().toExecutor().execute(() -> ranOn[1] = Thread.currentThread());
    waitFor(() -> ranOn[0] != null && ranOn[1] != null);
    assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    assertTrue(ranOn[1] != Looper.getMainLooper().getThread());
  }
}
