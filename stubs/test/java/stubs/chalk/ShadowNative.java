// Stand-in for libChalk, the native client library behind com.vuforia.Chalk.Native (not in the repo).
// It answers only the natives that the app's start and push jobs call, as the library would, and
// records what the Java side tells it; every other native keeps Robolectric's default answer.
package stubs.chalk;

import com.vuforia.Chalk.Native;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Native.class)
public class ShadowNative {
  public static final List<String> calls = new ArrayList<>();
  public static String clientConfig;
  public static String pushToken;
  public static String pushProvider;
  public static boolean inCall;

  @Implementation
  protected static void createGlobalJavaRefs() {
    calls.add("createGlobalJavaRefs");
  }

  @Implementation
  protected static void initializeChalkClient(String config) {
    calls.add("initializeChalkClient");
    clientConfig = config;
  }

  @Implementation
  protected static void registerChalkClientFactories() {
    calls.add("registerChalkClientFactories");
  }

  @Implementation
  protected static String getChalkBuildConfigString() {
    return "release " + com.lorlevik.daltonplayer.BuildConfig.VERSION_NAME;
  }

  @Implementation
  protected static String getCrashlyticsVersionTags() {
    return "{\"chalk_version\":\"" + com.lorlevik.daltonplayer.BuildConfig.VERSION_NAME + "\"}";
  }

  @Implementation
  protected static void setPushToken(String token, String provider) {
    pushToken = token;
    pushProvider = provider;
  }

  @Implementation
  protected static boolean isMakingORInCall() {
    return inCall;
  }

  // The app's in-app deep link and push jobs: the signed-in user's id, and what libChalk is told.
  public static String authenticatedUserUuid = "";
  public static final List<String> deregisteredUuids = new ArrayList<>();
  public static final List<String> cloudEnvironments = new ArrayList<>();
  public static final List<String> deviceInfoJsons = new ArrayList<>();
  public static final List<String> receivedPushTypes = new ArrayList<>();

  @Implementation
  protected static String getAuthenticatedUserUUID() {
    return authenticatedUserUuid;
  }

  @Implementation
  protected static boolean deregisterThisDevicePushNotificationTokenForUUID(String uuid) {
    deregisteredUuids.add(uuid);
    return true;
  }

  @Implementation
  protected static void setCloudEnvironment(String environment, String accessCode) {
    cloudEnvironments.add(environment + " " + accessCode);
  }

  @Implementation
  protected static void resetSessionManager() {
    calls.add("resetSessionManager");
  }

  @Implementation
  protected static void setDeviceInfoJson(String deviceInfoJson) {
    deviceInfoJsons.add(deviceInfoJson);
  }

  @Implementation
  protected static void sendPNReceivedAnalytics(String type) {
    receivedPushTypes.add(type);
  }
}
