/*
 * Lists pixel layouts, each with an int code for passing to native code. Codes count up from zero
 * in declaration order through SwigNext.next, so Unknown is 0 and Grayscale is 4.
 */
package com.lorlevik.daltonplayer.atomSDK;

public enum PixelFormat {
  Unknown,
  RGB565,
  RGB888,
  RGBA8888,
  Grayscale;

  public final int swigValue() {
    return swigValue;
  }

  public static PixelFormat swigToEnum(int swigValue) {
    PixelFormat[] swigValues = PixelFormat.class.getEnumConstants();
    // The fast path indexes directly when a code matches its position, so 3 gives RGBA8888.
    // Otherwise it scans all constants, and it throws IllegalArgumentException for a code no
    // constant has, such as 5 or -1.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PixelFormat swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PixelFormat.class + " with value " + swigValue);
  }

  private PixelFormat() {
    this.swigValue = SwigNext.next++;
  }

  private PixelFormat(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private PixelFormat(PixelFormat swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
