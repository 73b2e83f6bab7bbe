/*
 * Logs each refreshed FCM registration token and passes it to native code tagged "fcm".
 */
package com.vuforia.Chalk;

import com.google.firebase.messaging.FirebaseMessagingService;

public class InstanceIdService extends FirebaseMessagingService {
  @Override
  public void onNewToken(String token) {
    ChalkLogger.debug("Refreshed token: " + token);
    Native.setPushToken(token, "fcm");
  }
}
