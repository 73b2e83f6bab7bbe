/*
 * Mirrors a native invite status as a Java enum with an integer swigValue. Each constant uses the
 * no-argument constructor, so values count up from 0: NOT_SET is 0 and EXPIRED is 4.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

public enum InviteStatus {
  NOT_SET,
  SENT,
  ACCEPTED,
  DECLINED,
  EXPIRED;

  public final int swigValue() {
    return swigValue;
  }

  public static InviteStatus swigToEnum(int swigValue) {
    // Fast path: the value is used as an array index. For example, 2 picks ACCEPTED, whose value
    // is 2. Otherwise a linear scan runs, and a value like 7 throws.
    InviteStatus[] swigValues = InviteStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InviteStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InviteStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InviteStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InviteStatus(int swigValue) {
    this.swigValue = swigValue;
    // A constant with an explicit value would make the following constants continue from value +
    // 1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InviteStatus(InviteStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
