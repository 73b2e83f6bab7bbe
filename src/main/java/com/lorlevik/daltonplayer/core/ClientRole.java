/*
 * Enum of client roles, each constant carrying an int code that is sent to native code through
 * swigValue and mapped back by swigToEnum. Codes come from a shared counter, so NOT_DETERMINED_YET
 * is 0, LOCAL_USER is 1 and REMOTE_USER is 2.
 */
package com.lorlevik.daltonplayer.core;

public enum ClientRole {
  NOT_DETERMINED_YET,
  LOCAL_USER,
  REMOTE_USER;

  public final int swigValue() {
    return swigValue;
  }

  @SuppressWarnings("unused")
  public static ClientRole swigToEnum(int swigValue) {
    ClientRole[] swigValues = ClientRole.class.getEnumConstants();
    // Codes equal declaration positions here, so 1 indexes LOCAL_USER directly. Codes such as 3 or
    // -1 fail the scan and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ClientRole swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ClientRole.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ClientRole() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ClientRole(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private ClientRole(ClientRole swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holder class, because an enum constructor may not read the enum's own non-constant static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
