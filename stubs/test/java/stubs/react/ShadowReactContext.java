// Stand-in for the JavaScript side of React Native's bridge (the CatalystInstance and the JS bundle,
// not in the repo): every call a native module makes on a JavaScript module, such as
// RCTNativeAppEventEmitter.emit or RCTDeviceEventEmitter.emit, is recorded as the JavaScript would
// receive it, as {event name, params}.
package stubs.react;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactContext;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReactContext.class)
public class ShadowReactContext {
  public static final List<Object[]> emitted = new CopyOnWriteArrayList<>();

  @Implementation
  protected <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          emitted.add(args);
          return null;
        }));
  }
}
