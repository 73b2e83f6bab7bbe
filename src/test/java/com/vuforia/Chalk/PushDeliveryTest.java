/*
 * Finds the app's messaging service by resolving the MESSAGING_EVENT action in its manifest and
 * creates it with Robolectric. It then feeds the service intents through
 * FirebaseMessagingService.handleIntent, so the library's own dispatch picks the token or message
 * callback. Results are read from ShadowNative's recorded lists, which are cleared before each
 * test.
 */
package com.vuforia.Chalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.chalk.ShadowNative;

/**
 * Tokens and messages as the served messaging library delivers them: to the one service the
 * app registers for com.google.firebase.MESSAGING_EVENT, through its handleIntent.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {

  /**
   * The service class is looked up by the name the package manager resolves within this app's
   * package, then created by reflection. asSubclass throws a ClassCastException if the registered
   * class is not a FirebaseMessagingService.
   */
  private static FirebaseMessagingService messagingEventService() throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    String name = app.getPackageManager().resolveService(
        new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).serviceInfo.name;
    return Robolectric.setupService(Class.forName(name).asSubclass(FirebaseMessagingService.class));
  }

  @Before
  public void clearWhatLibChalkWasTold() {
    ShadowNative.deviceInfoJsons.clear();
    ShadowNative.receivedPushTypes.clear();
  }

  @Test
  public void refreshedTokenReachesNativeCodeThroughTheServiceItIsDeliveredTo() throws Exception {
    // A NEW_TOKEN intent carries the token in its "token" extra; handleIntent routes it to the
    // service's token callback.
    messagingEventService().handleIntent(
        new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-3"));
    assertEquals("token-3", ShadowNative.pushToken);
    assertEquals("fcm", ShadowNative.pushProvider);
  }

  @Test
  public void everyMessageReportsDeviceInfoAndItsTypeToLibChalkButOnlyAJoinAlertIsActedOn() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    FirebaseMessagingService service = messagingEventService();
    // Two RECEIVE intents with distinct google.message_id values: the first typed MISSED_CALL, the
    // second with no type at all.
    service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("type", "MISSED_CALL").putExtra("qcc", "123456789").putExtra("google.message_id", "m-1"));
    service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("qcc", "123456789").putExtra("google.message_id", "m-2"));

    // A message without a type is reported as the empty string.
    assertEquals(List.of("MISSED_CALL", ""), ShadowNative.receivedPushTypes);
    assertEquals(2, ShadowNative.deviceInfoJsons.size());
    // The device info JSON carries the device id prefixed with "did-".
    assertTrue(ShadowNative.deviceInfoJsons.get(1).contains("\"device_id\":\"did-" + DeviceInfoHelper.getDeviceId(app) + "\""));
    // Neither message is a join alert, so no notification is posted for either.
    assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
  }
}
