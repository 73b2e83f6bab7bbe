// Stand-in for the JavaScript side of React Native's bridge (the JS bundle and its runtime are not
// in the repo): each JavaScript module the Java code looks up on a React context records the
// events emitted to it, in order, where a test can read what the JavaScript listeners would get.
package stubs.react;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactContext;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextWrapper;

@Implements(ReactContext.class)
public class ShadowReactContext extends ShadowContextWrapper {
  public static final List<Event> events = new CopyOnWriteArrayList<>();

  @RealObject private ReactContext realContext;

  /** One event as the JavaScript of a React context receives it: its name and its payload. */
  public static final class Event {
    public final ReactContext context;
    public final String name;
    public final Object data;

    Event(ReactContext context, String name, Object data) {
      this.context = context;
      this.name = name;
      this.data = data;
    }
  }

  @Implementation
  protected <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          if (method.getName().equals("emit")) {
            events.add(new Event(realContext, (String) args[0], args[1]));
          }
          return null;
        }));
  }
}
