// Stand-in for Firebase Crashlytics (the crash-report service, not reachable here): it keeps the
// log lines, custom keys and user id that the app reports.
package stubs.firebase;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import stubs.Instances;

@Implements(FirebaseCrashlytics.class)
public class ShadowFirebaseCrashlytics {
  public static final List<String> log = new ArrayList<>();
  public static final Map<String, Object> keys = new HashMap<>();
  public static String userId;

  /**
   * Unlike Firebase, which throws while no default FirebaseApp is initialized and otherwise
   * returns one shared instance, this makes a new instance on each call, all sharing the static
   * fields.
   */
  @Implementation
  protected static FirebaseCrashlytics getInstance() {
    return Instances.allocate(FirebaseCrashlytics.class, new ShadowFirebaseCrashlytics());
  }

  @Implementation
  protected void log(String message) {
    log.add(message);
  }

  @Implementation
  protected void setCustomKey(String key, String value) {
    keys.put(key, value);
  }

  @Implementation
  protected void setCustomKeys(CustomKeysAndValues keysAndValues) {
    keys.putAll(ReflectionHelpers.<Map<String, Object>>getField(keysAndValues, "keysAndValues"));
  }

  @Implementation
  protected void setUserId(String id) {
    userId = id;
  }
}
