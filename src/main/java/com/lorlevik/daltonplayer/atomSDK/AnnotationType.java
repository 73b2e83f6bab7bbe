/*
 * Maps annotation kinds to integer codes for native calls. INVALID, MARKERPIN and POLYLINE take 0,
 * 1 and 2 from the shared counter, and swigToEnum turns a code back into its constant.
 */
package com.lorlevik.daltonplayer.atomSDK;

public enum AnnotationType {
  INVALID,
  MARKERPIN,
  POLYLINE
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static AnnotationType swigToEnum(int swigValue) {
    AnnotationType[] swigValues = AnnotationType.class.getEnumConstants();
    // Fast path: when a code equals its array position, as 0 to 2 do here, it is returned
    // directly. Otherwise the constants are scanned, and an unknown code such as 3 throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AnnotationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AnnotationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AnnotationType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AnnotationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AnnotationType(AnnotationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A nested holder is used because an enum constructor may not read the enum's own non-constant
   * static fields. The holder is initialized on first use, before the first constant is built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
