/*
 * Drives the messaging and token services directly with hand-built messages. It then follows a
 * join alert's notification to the deep-link activity and on to the intent that activity forwards
 * to the startup activity. The other link kinds are forwarded through DeepLinkInAppTest.forward,
 * which builds the deep-link activity with an ACTION_VIEW intent and returns the intent it
 * started. ShadowNative.inCall is static, so it is reset in finally.
 */
package com.vuforia.Chalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.chalk.ShadowNative;

/** Push messages and tokens as FCM delivers them, and the deep links they lead to. */
@RunWith(RobolectricTestRunner.class)
public class PushAndDeepLinkTest {

  /**
   * Builds the data payload of a JOIN_ALERT push. Passing null for qcc leaves the key out, which
   * is how the drop case without a connect code is made.
   */
  private static RemoteMessage joinAlert(String qcc) {
    Bundle data = new Bundle();
    data.putString("type", "JOIN_ALERT");
    data.putString("title", "Join request");
    data.putString("body", "Ann invites you");
    data.putString("inviteeUUID", "uuid-1");
    if (qcc != null) {
      data.putString("qcc", qcc);
    }
    return new RemoteMessage(data);
  }

  @Test
  public void joinAlertShowsANotificationThatDeepLinksIntoTheSession() {
    // onMessageReceived is called directly here, while PushDeliveryTest goes through handleIntent.
    Robolectric.setupService(MessagingService.class).onMessageReceived(joinAlert("123456789"));

    // The join alert is expected under notification id 1.
    Notification notification = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(NotificationManager.class)).getNotification(1);
    assertEquals("Join request", shadowOf(notification).getContentTitle().toString());
    // getSavedIntent gives the intent wrapped in the notification's PendingIntent. The qcc
    // 123456789 must come back as a joinsession link that carries the same code.
    Intent deepLink = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(Uri.parse("vuforiachalk://joinsession/123456789"), deepLink.getData());
    // The OS would open that link in DeepLinkJoinSessionActivity, the activity whose ACTION_VIEW
    // filter matches it.
    assertEquals(DeepLinkJoinSessionActivity.class.getName(), RuntimeEnvironment.getApplication()
        .getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, deepLink.getData()), 0)
        .activityInfo.name);

    DeepLinkJoinSessionActivity activity =
        Robolectric.buildActivity(DeepLinkJoinSessionActivity.class, deepLink).setup().get();
    // The link is forwarded as a Parcelable extra, typed Qcc, with source "fcm" marking it as
    // coming from a push.
    Intent forwarded = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY", forwarded.getAction());
    assertEquals(ArCoreReactActivity.DeepLinkType.Qcc, forwarded.getSerializableExtra("deepLinkType"));
    assertEquals(deepLink.getData(), forwarded.getParcelableExtra("link"));
    assertEquals("fcm", forwarded.getStringExtra("source"));
  }

  @Test
  public void joinAlertIsDroppedWithoutAConnectCodeOrDuringACall() {
    NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    MessagingService service = Robolectric.setupService(MessagingService.class);
    // The first message has no qcc and the second arrives during a call. Both must be dropped, so
    // notification 1 never appears.
    service.onMessageReceived(joinAlert(null));
    ShadowNative.inCall = true;
    try {
      service.onMessageReceived(joinAlert("123456789"));
    } finally {
      ShadowNative.inCall = false;
    }
    assertNull(shadowOf(manager).getNotification(1));
  }

  @Test
  public void softConfigureAndUnknownDeepLinksAreForwardedWithTheirType() {
    // A setcloudenvironment host gives SoftConfigure. An unknown host gives Undefined, and so does
    // an opaque URI without "//", for which Uri reports no host.
    assertEquals(ArCoreReactActivity.DeepLinkType.SoftConfigure,
        DeepLinkInAppTest.forward("vuforiachalk://setcloudenvironment/prod", null, null).getSerializableExtra("deepLinkType"));
    assertEquals(ArCoreReactActivity.DeepLinkType.Undefined,
        DeepLinkInAppTest.forward("vuforiachalk://other/x", null, null).getSerializableExtra("deepLinkType"));
    assertEquals(ArCoreReactActivity.DeepLinkType.Undefined,
        DeepLinkInAppTest.forward("vuforiachalk:joinsession", null, null).getSerializableExtra("deepLinkType"));
  }

  @Test
  public void refreshedTokenIsHandedToNativeCode() {
    // The native side must get the new token together with the provider "fcm".
    Robolectric.setupService(InstanceIdService.class).onNewToken("token-2");
    assertEquals("token-2", ShadowNative.pushToken);
    assertEquals("fcm", ShadowNative.pushProvider);
  }
}
