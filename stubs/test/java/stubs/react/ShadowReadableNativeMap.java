// Stand-in for the JNI half of React Native's ReadableNativeMap (libreactnativejni, not loadable
// under Robolectric): the map's entries are kept in Java and handed back through the import
// natives, so the Java half's getters and toHashMap work as they are.
package stubs.react;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;

import java.util.LinkedHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReadableNativeMap.class)
public class ShadowReadableNativeMap {
  final LinkedHashMap<String, Object> entries = new LinkedHashMap<>();

  static ReadableType typeOf(Object value) {
    if (value == null) {
      return ReadableType.Null;
    } else if (value instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (value instanceof Double) {
      return ReadableType.Number;
    } else if (value instanceof ReadableNativeMap) {
      return ReadableType.Map;
    } else if (value instanceof ReadableNativeArray) {
      return ReadableType.Array;
    }
    return ReadableType.String;
  }

  @Implementation
  protected String[] importKeys() {
    return entries.keySet().toArray(new String[0]);
  }

  @Implementation
  protected Object[] importValues() {
    return entries.values().toArray();
  }

  @Implementation
  protected Object[] importTypes() {
    return entries.values().stream().map(ShadowReadableNativeMap::typeOf).toArray();
  }
}
