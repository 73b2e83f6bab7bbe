/*
 * Wraps a native event service handle. onEvent forwards an Event to native code as its int value,
 * with or without a string argument. delete frees the native object only when Java owns it, and
 * finalize calls delete as a last resort.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ExternalEventService {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ExternalEventService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ExternalEventService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Flips the ownership flag, which decides whether a later delete frees the native object or only
   * forgets the pointer.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public synchronized void delete() {
    // Once the pointer is zeroed, later calls do nothing. This makes delete and finalize safe to
    // run in either order.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ExternalEventService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void onEvent(final Event event, final String arg) {
    // A null event throws NullPointerException here, before any native call is made.
    AtomSDKJNI.ExternalEventService_onEvent__SWIG_0(swigCPtr, this, event.swigValue(), arg);
  }

  public void onEvent(final Event event) {
    AtomSDKJNI.ExternalEventService_onEvent__SWIG_1(swigCPtr, this, event.swigValue());
  }

  public enum Event {
    SESSION_JOINED,
    SCRIPT_COMPLETED,
    INVALID;

    private final int swigValue;

    private Event() {
      // Each constant uses this constructor, so values follow declaration order: SESSION_JOINED 0,
      // SCRIPT_COMPLETED 1, INVALID 2.
      swigValue = SwigNext.next++;
    }

    private Event(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value resets the counter, so the next implicitly numbered constant continues
      // from swigValue + 1.
      SwigNext.next = swigValue + 1;
    }

    private Event(Event swigEnum) {
      swigValue = swigEnum.swigValue;
      SwigNext.next = swigValue + 1;
    }

    public final int swigValue() {
      return swigValue;
    }

    public static Event swigToEnum(int swigValue) {
      Event[] swigValues = Event.class.getEnumConstants();
      // The fast path indexes by value when it matches the position, e.g. 1 gives
      // SCRIPT_COMPLETED. Otherwise a linear scan runs, and an unmatched value throws
      // IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) return swigValues[swigValue];
      for (Event swigEnum : swigValues) if (swigEnum.swigValue == swigValue) return swigEnum;
      throw new IllegalArgumentException("No enum " + Event.class + " with value " + swigValue);
    }

    private static class SwigNext {
      /**
       * The counter lives in a nested class because enum constructors may not read the enum's own
       * non-constant static fields.
       */
      private static int next = 0;
    }
  }
}
