// Stand-in for libDaltonPlayerComponent, the player's native engine behind the SWIG class
// AtomSDKJNI (not in the repo). It answers only the natives that the player's preload calls, as
// the engine would: each new native future gets an address of its own. Every other native keeps
// Robolectric's default answer.
package stubs.player;

import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atomSDK.AtomSDKJNI")
public class ShadowAtomSDKJNI {
  private static final AtomicLong nextAddress = new AtomicLong(0x1000);

  @Implementation
  protected static long CompletableStringFuture_incompleteFuture() {
    return nextAddress.getAndAdd(8);
  }

  @Implementation
  protected static long CompletableVoidFuture_incompleteFuture() {
    return nextAddress.getAndAdd(8);
  }
}
