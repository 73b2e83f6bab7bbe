package com.vuforia.Chalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.lorlevik.daltonplayer.ExternalEventService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.chalk.ShadowNative;
import stubs.react.ShadowReactContext;

/**
 * The jobs the JavaScript drives through the native modules of the running ReactStartupActivity,
 * on the device's parts: AR support, contacts, invites, the session summary and the call-setup
 * calls. The modules come from ChalkReactPackage as the React host creates them; the test plays
 * the JavaScript (calls, promises, listeners), libChalk is ShadowNative, the OS and the AR service
 * are Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactModulesDeviceTest {
  private static final String AR_CORE = "com.google.ar.core";
  private static final long AR_CORE_CURRENT = 262080300L;

  private ActivityController<ReactStartupActivity> controller;
  private ReactStartupActivity activity;
  private ReactApplicationContext reactContext;
  private final Map<Class<?>, NativeModule> modules = new HashMap<>();

  @Before
  public void createTheReactHostsModules() {
    ShadowReactContext.events.clear();
    ShadowNative.told.clear();
    ShadowNative.addressBook.clear();
    ArCoreReactActivity.supportState.value = ArCoreReactActivity.ArCoreSupportState.UNKNOWN;
    ArCoreReactActivity.installState.value = ArCoreReactActivity.ArCoreInstallState.UNKNOWN;
    ArCoreReactActivity.enableState.value = ArCoreReactActivity.ArCoreEnableState.UNKNOWN;
    reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    for (NativeModule module : new ChalkReactPackage().createNativeModules(reactContext)) {
      modules.put(module.getClass(), module);
    }
  }

  @After
  public void signOut() {
    ArCoreReactActivity.authenticatedUser = null;
  }

  /** Starts ReactStartupActivity as the OS does and attaches the React context to it. */
  private void startApp() {
    ExternalEventService service = Robolectric.setupService(ExternalEventService.class);
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ExternalEventService.class), service.onBind(null));
    controller = Robolectric.buildActivity(ReactStartupActivity.class,
        new Intent("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY")).setup();
    activity = controller.get();
    reactContext.onHostResume(activity);
  }

  @SuppressWarnings("unchecked")
  private <T> T module(Class<T> type) {
    return (T) modules.get(type);
  }

  /** The AR service as the device has it: the ARCore app installed at this version. */
  private static void installArCore(long versionCode, boolean enabled) {
    PackageInfo arCore = new PackageInfo();
    arCore.packageName = AR_CORE;
    arCore.setLongVersionCode(versionCode);
    arCore.applicationInfo = new ApplicationInfo();
    arCore.applicationInfo.packageName = AR_CORE;
    arCore.applicationInfo.enabled = enabled;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(arCore);
  }

  private static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  private static boolean sent(String eventName) {
    return ShadowReactContext.events.stream().anyMatch(event -> event.name.equals(eventName));
  }

  /** Waits for the JavaScript to receive this event and gives its payload. */
  private static Object awaitEvent(String eventName) {
    waitUntil(() -> sent(eventName));
    return ShadowReactContext.events.stream().filter(event -> event.name.equals(eventName))
        .findFirst().get().data;
  }

  private static Object[] lastTold(String call) {
    Object[] found = null;
    for (Object[] told : ShadowNative.told) {
      if (told[0].equals(call)) {
        found = told;
      }
    }
    assertNotNull("libChalk was not told " + call, found);
    return found;
  }

  /** A promise as the JavaScript holds it. */
  private static final class Answer {
    private final CountDownLatch settled = new CountDownLatch(1);
    private volatile Object[] resolved;
    private volatile Object[] rejected;
    final Promise promise = new PromiseImpl(args -> {
      resolved = args;
      settled.countDown();
    }, args -> {
      rejected = args;
      settled.countDown();
    });

    Object value() {
      waitUntil(() -> settled.getCount() == 0);
      assertNull("rejected", rejected == null ? null : Arrays.toString(rejected));
      return resolved[0];
    }

    ReadableMap rejection() {
      waitUntil(() -> settled.getCount() == 0);
      assertNotNull("resolved", rejected);
      return (ReadableMap) rejected[0];
    }
  }

  private interface ModuleCall {
    void call(Promise promise);
  }

  private static Object ask(ModuleCall call) {
    Answer answer = new Answer();
    call.call(answer.promise);
    return answer.value();
  }

  // Job 5: AR support

  @Test
  public void arStatesReachTheJavaScriptOnceItsListenersAreReady() throws InterruptedException {
    installArCore(AR_CORE_CURRENT, true);
    ReactPermissionModule permissions = module(ReactPermissionModule.class);
    permissions.setHomeListenersReady(false);
    permissions.setAppMenuListenersReady(false);
    startApp();

    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(sent("ARCoreInstallStatusUpdateEvent_Home"));
    permissions.setHomeListenersReady(true);
    awaitEvent("ARCoreInstallStatusUpdateEvent_Home");
    assertFalse(sent("ARCoreInstallStatusUpdateEvent_AppMenu"));
    permissions.setAppMenuListenersReady(true);
    awaitEvent("ARCoreInstallStatusUpdateEvent_AppMenu");

    assertEquals(true, ask(permissions::isARCoreSupported));
    assertEquals(false, ask(permissions::shouldARCoreBeInstalled));
    assertEquals(false, ask(permissions::isARCoreInstallRequested));
    assertEquals(true, ask(permissions::isARCoreEnabled));
    assertEquals(Arrays.asList("sendARCoreInstallationAnalytics", "SUPPORTED", "INSTALLED", "ENABLED",
        "Enable Check: ARCoreEnableState Changed (UNKNOWN -> ENABLED)", ""),
        Arrays.asList(lastTold("sendARCoreInstallationAnalytics")));
  }

  @Test
  public void anOutdatedArServiceIsInstalledOnRequest() {
    installArCore(100, true);
    ReactPermissionModule permissions = module(ReactPermissionModule.class);
    permissions.setHomeListenersReady(true);
    permissions.setAppMenuListenersReady(true);
    startApp();
    assertEquals(true, ask(permissions::shouldARCoreBeInstalled));
    assertEquals(false, ask(permissions::isARCoreEnabled));

    permissions.updateOrInstallARCore();
    assertEquals(new ComponentName(activity, "com.google.ar.core.InstallActivity"),
        shadowOf(activity).getNextStartedActivity().getComponent());
    assertEquals(true, ask(permissions::isARCoreInstallRequested));

    installArCore(AR_CORE_CURRENT, true);
    controller.pause().resume();
    assertEquals(false, ask(permissions::isARCoreInstallRequested));
    assertEquals(false, ask(permissions::shouldARCoreBeInstalled));
    assertEquals(true, ask(permissions::isARCoreEnabled));
  }
}
