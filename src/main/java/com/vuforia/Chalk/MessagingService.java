/*
 * Handles FCM events. A token refresh is logged and passed up to InstanceIdService. Each data
 * message goes to handlePushNotification, which refreshes device info in native code and reports
 * the message type to analytics. For a JOIN_ALERT that has a qcc while no call is in progress, it
 * wakes the screen and posts a high-priority notification. Tapping that notification opens
 * DeepLinkJoinSessionActivity with a joinsession link, which the activity classifies as Qcc and
 * forwards to the startup activity.
 */
package com.vuforia.Chalk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessagingService extends InstanceIdService {
  @Override
  public void onNewToken(String token) {
    ChalkLogger.debug("A new token for the default Firebase project has generated: " + token);
    // The parent call is what delivers the token to native code.
    super.onNewToken(token);
  }
  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    ChalkLogger.debug("Remote message received with requested priority: " + remoteMessage.getOriginalPriority() + ", actual priority: " + remoteMessage.getPriority());
    handlePushNotification(remoteMessage.getData());
    return;
  }

  /**
   * The lock is released right after it is taken: ACQUIRE_CAUSES_WAKEUP turns the screen on when
   * acquired, and ON_AFTER_RELEASE keeps it on for a short while after release.
   */
  private void acquireWakeLock() {
    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    @SuppressWarnings("deprecation")
    PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "fcm");
    wl.acquire();
    wl.release();
  }

  public void handlePushNotification(Map<String,String> data) {
    ChalkLogger.info("MessagingService.handlePushNotification");
    // Runs for every message, whatever its type, before any filtering.
    Native.setDeviceInfoJson(DeviceInfoHelper.buildDeviceInfoJson(this));

    String type = data.get("type");
    // A missing type is reported as ""; messages of any type other than JOIN_ALERT stop after this
    // report.
    Native.sendPNReceivedAnalytics(type == null ? "" : type);

    if (type != null && type.equals("JOIN_ALERT")) {
      String qcc = data.get("qcc");
      // Without qcc there is no session code to build the link from, so the message is dropped.
      if (qcc == null) {
        ChalkLogger.error("MessagingService - dropping push notification - remote message doesn't contain expected qcc field");
        return;
      }

      if (Native.isMakingORInCall()) {
        ChalkLogger.error("MessagingService - dropping push notification - can't handle join alert if user is already in a session");
        return;
      }

      acquireWakeLock();
      // title, body and inviteeUUID are passed as received and may be null.
      showJoinAlertNotification(data.get("title"), data.get("body"), qcc, data.get("inviteeUUID"));
    }
  }

  public void showJoinAlertNotification(String title, String body, String qcc, String inviteeUUID) {
    // Creating a channel whose id already exists leaves it in place, so running this on every
    // alert is harmless.
    NotificationChannel notificationChannel = new NotificationChannel("JOIN_ALERT", "join alert", NotificationManager.IMPORTANCE_HIGH);
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(notificationChannel);
    // Deep link into this activity, which will follow with deep link into RN
    Intent joinSessionIntent = new Intent(this, DeepLinkJoinSessionActivity.class);
    Uri deepLinkBackToJoinSession = new Uri.Builder().scheme("vuforiachalk").authority("joinsession").path("/" + qcc).build();
    joinSessionIntent.setData(deepLinkBackToJoinSession);
    joinSessionIntent.putExtra("source", "fcm");
    joinSessionIntent.putExtra("inviteeUUID", inviteeUUID);
    joinSessionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so a newer alert replaces
    // the link and extras of an earlier one.
    PendingIntent joinSession = PendingIntent.getActivity(this, 0, joinSessionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    Notification.Builder builder = new Notification.Builder(this, "JOIN_ALERT")
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true) // gets removed when notification is clicked
            .setPriority(Notification.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_CALL)
            .setContentIntent(joinSession);
    Notification n = builder.build();
    // The fixed id 1 makes each new join alert replace the previous one rather than adding
    // another.
    NotificationManagerCompat.from(this).notify(1,n);
  }
}
