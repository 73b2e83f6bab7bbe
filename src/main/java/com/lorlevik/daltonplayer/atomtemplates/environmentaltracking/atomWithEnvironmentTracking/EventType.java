package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking;

/**
 * Events that occur within the AtomWithEnvironmentTracking.
 */
public enum EventType {
  /**
   * Invalid event
   */
  INVALID(0),

  /**
   * The Relocalization screen is shown.
   * @see #RELOCALIZATION_SCREEN_WITHDRAWN
   */
  RELOCALIZATION_SCREEN_SHOWN,

  /**
   * The Relocalization screen is no longer visible.
   * @see #RELOCALIZATION_SCREEN_SHOWN
   */
  RELOCALIZATION_SCREEN_WITHDRAWN,

  /**
   * Exit of the UX Guidance Init Phase.
   */
  EXIT_UX_GUIDANCE_INIT_PHASE,

  /**
   * Invalid max event
   */
  INVALID_MAX
  ;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Constants without an explicit value take the next counter value, so INVALID=0,
   * RELOCALIZATION_SCREEN_SHOWN=1, and so on up to INVALID_MAX=4.
   */
  EventType() {
    swigValue = SwigNext.next++;
  }

  EventType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value restarts numbering at value + 1 for the constants that follow it.
    SwigNext.next = swigValue + 1;
  }

  EventType(EventType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  /**
   * Uses a fast path when the value equals the constant's position, then a linear search. An
   * unknown value throws IllegalArgumentException.
   */
  public static EventType swigToEnum(int swigValue) {
    EventType[] swigValues = EventType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EventType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
