/*
 * Prepares the process at startup, in this order: native library loading, native core setup with
 * the app's files directory, an optional reflective DaltonPlayer preload, and caching of the
 * native build-config string. It then publishes the singleton, tags analytics with the device id,
 * requests the FCM token asynchronously and ensures the notification channel exists. Because
 * instance is assigned only after the earlier steps, getInstance() returns null until onCreate
 * reaches that assignment.
 */
package com.vuforia.Chalk;

import android.app.Application;
import android.content.Context;

import com.facebook.soloader.SoLoader;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorlevik.daltonplayer.Preloader;

import java.lang.reflect.Method;

public class ChalkApplication extends Application {

  private static String chalkBuildConfig;
  private static ChalkApplication instance;
  private static Boolean enabled = false;

  public static String getChalkBuildConfig() {
    return chalkBuildConfig;
  }
  public static ChalkApplication getInstance() { return instance; }

  private static void initChalkBuildConfig() {
    chalkBuildConfig = Native.getChalkBuildConfigString();
  }
  public void setEnabled(boolean isEnabled) { enabled = isEnabled; }

  @Override
  public void onCreate() {
    super.onCreate();
    Context applicationContext = getApplicationContext();
    String vuforiaDirPath = applicationContext.getFilesDir().getAbsolutePath();
    // SoLoader must be initialized before native libraries are loaded through it, so it comes
    // ahead of the core setup.
    SoLoader.init(this, false);
    ChalkInitializer.initialize(vuforiaDirPath);
    if (BooleanConstants.defaultTrue) {
      try {
        // Any failure, whether a missing method or an exception thrown by preload, is caught and
        // logged, and startup continues.
        Method preload = Preloader.class.getMethod("preload");
        preload.invoke(null);
      } catch (Exception e) {
        ChalkLogger.errorWithTag(
                ChalkApplication.class.getSimpleName(),
                "Attempt to preload DaltonPlayer failed: " + e);
      }
    }
    ChalkApplication.initChalkBuildConfig();
    // Other classes reach the application context through this singleton, for example to get the
    // package name for startup intents.
    instance = this;
    AnalyticsTracker.setUserWithVersionTags(DeviceInfoHelper.getDeviceId(this));

    // The token arrives later on a listener; a failure only logs a warning, and a null token is
    // skipped, so native code receives a token only on success.
    FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new OnCompleteListener<String>() {
              @Override
              public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                  ChalkLogger.warningWithTag(ChalkApplication.class.getSimpleName(), "Fetching FCM registration token failed" + task.getException());
                  return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                if (token != null) {
                  Native.setPushToken(token, "fcm");
                }
              }
            });
    NotificationHelper.createChannelIfNeeded(this);
  }
}
