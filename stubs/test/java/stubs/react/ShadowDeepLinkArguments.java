// Stand-in for React Native's native maps (libreactnativejni, not loaded under Robolectric) behind
// Arguments.createMap: the map an event carries to the JavaScript is a Java-only one.
package stubs.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Arguments.class)
public class ShadowDeepLinkArguments {
  @Implementation
  protected static WritableMap createMap() {
    return new JavaOnlyMap();
  }
}
