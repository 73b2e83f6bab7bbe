/*
 * Asset kinds numbered in declaration order: UNINITIALIZED 0 through
 * SYSTEM_CAPTURED_AR_ANNOTATIONS 3. swigToEnum maps native ints back to constants.
 */
package com.lorlevik.daltonplayer.atomSDK;

public enum ImageAssetType {
  UNINITIALIZED,
  STILL_FRAME_ANNOTATIONS,
  USER_REQUESTED_SNAPSHOT,
  SYSTEM_CAPTURED_AR_ANNOTATIONS;

  private final int swigValue;

  private ImageAssetType() {
    swigValue = SwigNext.next++;
  }

  private ImageAssetType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private ImageAssetType(ImageAssetType swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = swigValue + 1;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static ImageAssetType swigToEnum(int swigValue) {
    ImageAssetType[] swigValues = ImageAssetType.class.getEnumConstants();
    // For example, 2 hits the fast path and gives USER_REQUESTED_SNAPSHOT, while 7 falls through
    // the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) return swigValues[swigValue];
    for (ImageAssetType swigEnum : swigValues) if (swigEnum.swigValue == swigValue) return swigEnum;
    throw new IllegalArgumentException("No enum " + ImageAssetType.class + " with value " + swigValue);
  }

  private static class SwigNext {
    /**
     * The counter is held outside the enum because enum constructors cannot read the enum's own
     * non-constant statics.
     */
    private static int next = 0;
  }
}
