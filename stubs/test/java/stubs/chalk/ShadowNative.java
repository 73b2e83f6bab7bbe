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
}
