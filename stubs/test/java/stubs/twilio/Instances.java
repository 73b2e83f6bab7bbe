// Part of the video service stand-in (VideoService): makes the SDK's room and track objects without
// their constructors, which reach for the native media library; each object's methods that the
// room uses go to the shadow it is given.
package stubs.twilio;

import java.lang.reflect.Field;

import org.robolectric.util.ReflectionHelpers;

final class Instances {
  static <T> T allocate(Class<T> type, Object shadow) {
    try {
      Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
      field.setAccessible(true);
      T instance = type.cast(((sun.misc.Unsafe) field.get(null)).allocateInstance(type));
      if (shadow != null) {
        ReflectionHelpers.setField(instance, "__robo_data__", shadow);
      }
      return instance;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
