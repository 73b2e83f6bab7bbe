/*
 * Wraps a native image. Size, width, height, stride, format and pixels are read through JNI, and
 * saveAsJPG writes to a file path. The static conversions return new Java-owned images, or null
 * when native returns pointer 0.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.nio.ByteBuffer;

public class Image

{
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * cMemoryOwn decides whether delete frees the native image or only drops the pointer.
   */
  public Image(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Image obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_Image(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getBufferSize() {
    return AtomSDKJNI.Image_getBufferSize(swigCPtr, this);
  }

  public int getHeight() {
    return AtomSDKJNI.Image_getHeight(swigCPtr, this);
  }

  public ByteBuffer getPixels() {
    // The pixel ByteBuffer comes straight from the native call.
    return AtomSDKJNI.Image_getPixels(swigCPtr, this);
  }

  public int getWidth() {
    return AtomSDKJNI.Image_getWidth(swigCPtr, this);
  }

  public PixelFormat getPixelFormat() {
    // The native format code is mapped to PixelFormat through swigToEnum.
    return PixelFormat.swigToEnum(AtomSDKJNI.Image_getPixelFormat(swigCPtr, this));
  }

  public void saveAsJPG(String dest) {
    AtomSDKJNI.Image_saveAsJPG(swigCPtr, this, dest);
  }

  public static Image RGBA888ToRGB888(Image image, boolean forceCopy) {
    // A zero pointer becomes null. Any other result is wrapped as Java-owned, so delete or
    // finalize frees it.
    long cPtr = AtomSDKJNI.Image_RGBA888ToRGB888(Image.getCPtr(image), image, forceCopy);
    return (cPtr == 0) ? null : new Image(cPtr, true);
  }

  public static void flipPixelImage(int rotation, int width, int height, SWIGTYPE_p_void pixels, SWIGTYPE_p_std__unique_ptrT_unsigned_char_aA_t output) {
    // The opaque wrappers are reduced to raw pointers, so the caller must keep pixels and output
    // alive for the call.
    AtomSDKJNI.Image_flipPixelImage(rotation, width, height, SWIGTYPE_p_void.getCPtr(pixels), SWIGTYPE_p_std__unique_ptrT_unsigned_char_aA_t.getCPtr(output));
  }

  public static Image rotate(Image frame, SWIGTYPE_p_VideoRotation toRotation) {
    long cPtr = AtomSDKJNI.Image_rotate(Image.getCPtr(frame), frame, SWIGTYPE_p_VideoRotation.getCPtr(toRotation));
    // As in RGBA888ToRGB888, a pointer of 0 gives null and any other image is owned by Java.
    return (cPtr == 0) ? null : new Image(cPtr, true);
  }

  public int getPixelStride() {
    return AtomSDKJNI.Image_getPixelStride(swigCPtr, this);
  }

  @Override
  protected void finalize() {
    delete();
  }
}
