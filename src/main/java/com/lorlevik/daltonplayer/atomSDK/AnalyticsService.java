/*
 * Java handle for a native analytics sender. Each send overload forwards its arguments, together
 * with the native pointer, to a matching native entry point, and the StandardBlocks enum lists bit
 * flags for the blocks argument. Instances come only from the protected constructor. Delete frees
 * the native object once, and only when this handle owns it.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class AnalyticsService {
  private long swigCPtr;

  private boolean swigCMemOwn;

  protected AnalyticsService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnalyticsService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AnalyticsService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  public void send(String eventName, String eventType) {
    AtomSDKJNI.AnalyticsService_send__SWIG_3(swigCPtr, this, eventName, eventType);
  }

  /**
   * The StandardBlocks flags are distinct bits, so OR-ing the swigValues of STANDARD_BLOCK_EVENT
   * and STANDARD_BLOCK_USER gives 0x1 | 0x2 = 3.
   */
  public void send(String eventName, String eventType, int blocks) {
    AtomSDKJNI.AnalyticsService_send__SWIG_2(swigCPtr, this, eventName, eventType, blocks);
  }

  public void send(String eventName, String eventType, int blocks, String commaDelimitedBlocks) {
    AtomSDKJNI.AnalyticsService_send__SWIG_1(swigCPtr, this, eventName, eventType, blocks, commaDelimitedBlocks);
  }

  public void send(String eventName, String eventType, int blocks, String commaDelimitedBlocks, String jsonOrCommaDelimitedKeyValuePairs) {
    AtomSDKJNI.AnalyticsService_send__SWIG_0(swigCPtr, this, eventName, eventType, blocks, commaDelimitedBlocks, jsonOrCommaDelimitedKeyValuePairs);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public enum StandardBlocks {
    STANDARD_BLOCK_NONE(0x0),
    STANDARD_BLOCK_ALL(0x7FFF),
    STANDARD_BLOCK_EVENT(0x1),
    STANDARD_BLOCK_USER(0x2),
    STANDARD_BLOCK_SUBJECT(0x4),
    STANDARD_BLOCK_APPLICATION(0x8),
    STANDARD_BLOCK_OS(0x10),
    STANDARD_BLOCK_DEVICE(0x20),
    STANDARD_BLOCK_LOCATION(0x40),
    STANDARD_BLOCK_SERVICE(0x80),
    STANDARD_BLOCK_HTTP(0x100);

    @SuppressWarnings("unchecked")
    public static StandardBlocks swigToEnum(int swigValue) {
      StandardBlocks[] swigValues = StandardBlocks.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (StandardBlocks swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + StandardBlocks.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private StandardBlocks() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private StandardBlocks(int swigValue) {
      this.swigValue = swigValue;
      // Each explicit value resets the shared counter to value+1, which only the no-argument
      // constructor reads; every constant here passes a value.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private StandardBlocks(StandardBlocks swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    public final int swigValue() {
      return swigValue;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
