package com.lorlevik.daltonplayer.atomSDK;

/**
  * This is just a Java class that makes the functions of a ResourceLoaderService pointer available.
  * <p>
  * A ResourceLoaderService is fetched by calling run time services.getResourceLoaderService();
 */

public class ResourceLoaderService {
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native object. It is cleared before the native delete, so a
   * repeated call never frees it twice.
   */
  private transient boolean swigCMemOwn;

  protected ResourceLoaderService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ResourceLoaderService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static String getKAbsolutePathResource() {
    return AtomSDKJNI.ResourceLoaderService_kAbsolutePathResource_get();
  }

  public static String getKAppBundleResource() {
    return AtomSDKJNI.ResourceLoaderService_kAppBundleResource_get();
  }

  public static String getKAppUserResource() {
    return AtomSDKJNI.ResourceLoaderService_kAppUserResource_get();
  }

  public CompletableStringFuture createTempFile(String baseFileName, String extension) {
    long cPtr = AtomSDKJNI.ResourceLoaderService_createTempFile(swigCPtr, this, baseFileName, extension);
    // Each future owns its native object. A 0 pointer becomes null, so callers must check for
    // null.
    return (cPtr == 0) ? null : new CompletableStringFuture(cPtr, true);
  }

  /**
   * Safe to call more than once. Afterwards swigCPtr is 0, and any later method call passes 0 to
   * the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ResourceLoaderService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }


    /**
     * Returns the HTTP header provider of this service.
     * @return a wrapper that does not own the native provider
     */
    public HttpHeaderProvider getHttpHeaderProvider() {
    return new HttpHeaderProvider(AtomSDKJNI.ResourceLoaderService_getHttpHeaderProvider(swigCPtr, this), false);
  }

  public String getSha1(ByteBuffer buffer) {
    // Each Java object is passed next to its pointer so it stays reachable, and cannot be
    // finalized and freed, while the native call runs.
    return AtomSDKJNI.ResourceLoaderService_getSha1(swigCPtr, this, ByteBuffer.getCPtr(buffer), buffer);
  }

  public CompletableStringFuture getTempDirectory() {
    long cPtr = AtomSDKJNI.ResourceLoaderService_getTempDirectory(swigCPtr, this);
    return (cPtr == 0) ? null : new CompletableStringFuture(cPtr, true);
  }

    /**
     * Loads data.
     * <p>
     * The data is returned as a `ByteBuffer`.
     * @param uri location of the resource
     * @return byte buffer future, or null if the native call returned none
     */
    public CompletableByteBufferFuture load(String uri) {
    long cPtr = AtomSDKJNI.ResourceLoaderService_load(swigCPtr, this, uri);
    return (cPtr == 0) ? null : new CompletableByteBufferFuture(cPtr, true);
  }

  public CompletableContentsAndLastModifiedFuture loadWithDate(String uri) {
    long cPtr = AtomSDKJNI.ResourceLoaderService_loadWithDate(swigCPtr, this, uri);
    return (cPtr == 0) ? null : new CompletableContentsAndLastModifiedFuture(cPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    // Clearing ownership stops delete() and the finalizer from freeing a native object that
    // another owner now frees.
    swigCMemOwn = own;
  }

}
