// Part of the Firebase stand-ins: makes the service objects without running the real SDK's
// start-up, which needs a configured Firebase project.
package stubs.firebase;

import java.lang.reflect.Field;

final class Instances {
  static <T> T allocate(Class<T> type) {
    try {
      Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
      field.setAccessible(true);
      return type.cast(((sun.misc.Unsafe) field.get(null)).allocateInstance(type));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
