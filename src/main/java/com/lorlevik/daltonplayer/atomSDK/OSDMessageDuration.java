/*
 * On-screen message durations numbered by position: SHORT 0, MEDIUM 1, LONG 2, FOREVER 3.
 * swigToEnum converts native ints back to constants.
 */
package com.lorlevik.daltonplayer.atomSDK;

public enum OSDMessageDuration {
  SHORT,
  MEDIUM,
  LONG,
  FOREVER;

  private final int swigValue;

  private OSDMessageDuration() {
    swigValue = SwigNext.next++;
  }

  private OSDMessageDuration(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private OSDMessageDuration(OSDMessageDuration swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = swigValue + 1;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static OSDMessageDuration swigToEnum(int swigValue) {
    OSDMessageDuration[] swigValues = OSDMessageDuration.class.getEnumConstants();
    // For example, 3 returns FOREVER by direct index, while -1 skips the fast path, fails the scan
    // and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) return swigValues[swigValue];
    for (OSDMessageDuration swigEnum : swigValues) if (swigEnum.swigValue == swigValue) return swigEnum;
    throw new IllegalArgumentException("No enum " + OSDMessageDuration.class + " with value " + swigValue);
  }

  private static class SwigNext {
    /**
     * The counter is assigned during constant construction, in declaration order.
     */
    private static int next = 0;
  }
}
