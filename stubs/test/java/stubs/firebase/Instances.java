// Part of the Firebase stand-ins: makes the service objects without running the real SDK's
// start-up, which needs a configured Firebase project.
package stubs.firebase;

import java.lang.reflect.Field;

import org.robolectric.util.ReflectionHelpers;

final class Instances {
  /** A service object whose methods all go to the given shadow. */
  static <T> T allocate(Class<T> type, Object shadow) {
    try {
      Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
      field.setAccessible(true);
      T instance = type.cast(((sun.misc.Unsafe) field.get(null)).allocateInstance(type));
      ReflectionHelpers.setField(instance, "__robo_data__", shadow);
      return instance;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
