// Stand-in for libreactnativejni's side of ReadableNativeMap (not loadable under Robolectric):
// the map's entries live in a JavaOnlyMap that each read goes to.
package stubs.react;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReadableNativeMap.class)
public class ShadowReadableNativeMap {
  final JavaOnlyMap map = new JavaOnlyMap();

  @Implementation
  protected boolean hasKey(String name) {
    return map.hasKey(name);
  }

  @Implementation
  protected boolean getBoolean(String name) {
    return map.getBoolean(name);
  }

  @Implementation
  protected double getDouble(String name) {
    return map.getDouble(name);
  }

  @Implementation
  protected int getInt(String name) {
    return map.getInt(name);
  }

  @Implementation
  protected String getString(String name) {
    return map.getString(name);
  }

  @Implementation
  protected ReadableArray getArray(String name) {
    return map.getArray(name);
  }
}
