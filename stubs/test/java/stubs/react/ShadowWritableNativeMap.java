// Stand-in for libreactnativejni's side of WritableNativeMap (not loadable under Robolectric):
// each write goes to the JavaOnlyMap that ShadowReadableNativeMap reads.
package stubs.react;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap extends ShadowReadableNativeMap {
  @Implementation
  protected void putBoolean(String key, boolean value) {
    map.putBoolean(key, value);
  }

  @Implementation
  protected void putDouble(String key, double value) {
    map.putDouble(key, value);
  }

  @Implementation
  protected void putInt(String key, int value) {
    map.putInt(key, value);
  }

  @Implementation
  protected void putNull(String key) {
    map.putNull(key);
  }

  @Implementation
  protected void putString(String key, String value) {
    map.putString(key, value);
  }

  @Implementation
  protected void putMap(String key, ReadableMap value) {
    map.putMap(key, value);
  }

  @Implementation
  protected void putArray(String key, ReadableArray value) {
    map.putArray(key, value);
  }
}
