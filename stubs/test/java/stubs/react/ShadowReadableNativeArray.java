// Stand-in for the JNI half of React Native's ReadableNativeArray (libreactnativejni): the items
// are kept in Java and handed back through the import natives.
package stubs.react;

import com.facebook.react.bridge.ReadableNativeArray;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReadableNativeArray.class)
public class ShadowReadableNativeArray {
  final List<Object> items = new ArrayList<>();

  @Implementation
  protected Object[] importArray() {
    return items.toArray();
  }

  @Implementation
  protected Object[] importTypeArray() {
    return items.stream().map(ShadowReadableNativeMap::typeOf).toArray();
  }
}
