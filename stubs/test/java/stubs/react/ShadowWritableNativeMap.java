// Stand-in for the JNI half of React Native's WritableNativeMap (libreactnativejni): each put
// stores the value in Java as the native map would hold it (numbers as doubles).
package stubs.react;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Keeps each put in the entries map for the import natives to return; ints become doubles, and
 * merging copies the source shadow's entries.
 */
@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap extends ShadowReadableNativeMap {
  @Implementation
  protected void putBoolean(String key, boolean value) {
    entries.put(key, value);
  }

  @Implementation
  protected void putDouble(String key, double value) {
    entries.put(key, value);
  }

  @Implementation
  protected void putInt(String key, int value) {
    entries.put(key, (double) value);
  }

  @Implementation
  protected void putNull(String key) {
    entries.put(key, null);
  }

  @Implementation
  protected void putString(String key, String value) {
    entries.put(key, value);
  }

  @Implementation
  protected void putNativeMap(String key, ReadableNativeMap value) {
    entries.put(key, value);
  }

  @Implementation
  protected void putNativeArray(String key, ReadableNativeArray value) {
    entries.put(key, value);
  }

  @Implementation
  protected void mergeNativeMap(ReadableNativeMap source) {
    entries.putAll(((ShadowReadableNativeMap) Shadow.extract(source)).entries);
  }
}
