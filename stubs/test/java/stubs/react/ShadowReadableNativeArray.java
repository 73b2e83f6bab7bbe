// Stand-in for libreactnativejni's side of ReadableNativeArray (not loadable under Robolectric):
// the array's items live in a JavaOnlyArray that each read goes to.
package stubs.react;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReadableNativeArray.class)
public class ShadowReadableNativeArray {
  final JavaOnlyArray array = new JavaOnlyArray();

  @Implementation
  protected int size() {
    return array.size();
  }

  @Implementation
  protected ReadableNativeMap getMap(int index) {
    return (ReadableNativeMap) array.getMap(index);
  }
}
