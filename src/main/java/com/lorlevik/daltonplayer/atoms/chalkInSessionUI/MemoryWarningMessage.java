/*
 * Mirrors native memory-warning codes covering both Android trim levels and iOS pressure events.
 * Each constant takes the next counter value: UNKNOWN is 0 and IOS_MEMORYPRESSURE_CRITICAL is 6.
 * swigToEnum maps a native integer back to a constant and throws when nothing matches.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

public enum MemoryWarningMessage {
  UNKNOWN,
  ANDROID_TRIM_MEMORY_RUNNING_MODERATE,
  ANDROID_TRIM_MEMORY_RUNNING_LOW,
  ANDROID_TRIM_MEMORY_RUNNING_CRITICAL,
  IOS_DIDRECEIVEMEMORYWARNING,
  IOS_MEMORYPRESSURE_WARN,
  IOS_MEMORYPRESSURE_CRITICAL;

  public final int swigValue() {
    return swigValue;
  }

  public static MemoryWarningMessage swigToEnum(int swigValue) {
    MemoryWarningMessage[] swigValues = MemoryWarningMessage.class.getEnumConstants();
    // For example, 3 indexes straight to ANDROID_TRIM_MEMORY_RUNNING_CRITICAL. A value of -1 fails
    // the range check, the scan finds no match, and IllegalArgumentException is thrown.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MemoryWarningMessage swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MemoryWarningMessage.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MemoryWarningMessage() {
    // Post-increment gives this constant the current counter value, and the next constant gets one
    // more.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MemoryWarningMessage(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MemoryWarningMessage(MemoryWarningMessage swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copies another constant's value, so two constants can share a number; the counter continues
    // after it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because Java forbids enum constructors from reading the
   * enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
