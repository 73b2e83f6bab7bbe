// Stand-in for React Native's JavaScript runtime (Hermes/JSC and the JS bundle, not in the repo):
// starting the React context only records that the JS side was asked to start.
package stubs.react;

import com.facebook.react.ReactInstanceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReactInstanceManager.class)
public class ShadowReactInstanceManager {
  public static int contextsRequested;

  @Implementation
  protected void createReactContextInBackground() {
    contextsRequested++;
  }
}
