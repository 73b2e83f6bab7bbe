// Stand-in for libreactnativejni's side of WritableNativeArray (not loadable under Robolectric):
// each push goes to the JavaOnlyArray that ShadowReadableNativeArray reads.
package stubs.react;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray extends ShadowReadableNativeArray {
  @Implementation
  protected void pushMap(ReadableMap value) {
    array.pushMap(value);
  }
}
