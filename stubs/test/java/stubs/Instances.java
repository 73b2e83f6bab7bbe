// Part of the stand-ins for outside SDKs (Firebase, the video SDK): makes their objects without
// running their constructors, which need a configured project or the native media library; each
// object's methods go to the shadow it is given.
package stubs;

import org.robolectric.util.ReflectionHelpers;

public final class Instances {
  private static final sun.misc.Unsafe UNSAFE = ReflectionHelpers.getStaticField(sun.misc.Unsafe.class, "theUnsafe");

  private Instances() {
  }

  /** An object whose methods all go to the given shadow (or to Robolectric's, when null). */
  public static <T> T allocate(Class<T> type, Object shadow) {
    try {
      T instance = type.cast(UNSAFE.allocateInstance(type));
      if (shadow != null) {
        ReflectionHelpers.setField(instance, "__robo_data__", shadow);
      }
      return instance;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
