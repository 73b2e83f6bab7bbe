// Stand-in for libreactnativejni's side of WritableNativeArray (not loadable under Robolectric):
// each push goes to the JavaOnlyArray that ShadowReadableNativeArray reads.
package stubs.react;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray extends ShadowReadableNativeArray {
  @Implementation
  protected void pushNull() {
    array.pushNull();
  }

  @Implementation
  protected void pushBoolean(boolean value) {
    array.pushBoolean(value);
  }

  @Implementation
  protected void pushDouble(double value) {
    array.pushDouble(value);
  }

  @Implementation
  protected void pushInt(int value) {
    array.pushInt(value);
  }

  @Implementation
  protected void pushString(String value) {
    array.pushString(value);
  }

  @Implementation
  protected void pushArray(ReadableArray value) {
    array.pushArray(value);
  }

  @Implementation
  protected void pushMap(ReadableMap value) {
    array.pushMap(value);
  }
}
