// Stand-in for libreactnativejni's side of ReadableNativeArray (not loadable under Robolectric):
// the array's items live in a JavaOnlyArray that each read goes to.
package stubs.react;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;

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
  protected boolean isNull(int index) {
    return array.isNull(index);
  }

  @Implementation
  protected boolean getBoolean(int index) {
    return array.getBoolean(index);
  }

  @Implementation
  protected double getDouble(int index) {
    return array.getDouble(index);
  }

  @Implementation
  protected int getInt(int index) {
    return array.getInt(index);
  }

  @Implementation
  protected String getString(int index) {
    return array.getString(index);
  }

  @Implementation
  protected ReadableNativeArray getArray(int index) {
    return (ReadableNativeArray) array.getArray(index);
  }

  @Implementation
  protected ReadableNativeMap getMap(int index) {
    return (ReadableNativeMap) array.getMap(index);
  }

  @Implementation
  protected ReadableType getType(int index) {
    return array.getType(index);
  }

  @Implementation
  protected ArrayList<Object> toArrayList() {
    return array.toArrayList();
  }
}
