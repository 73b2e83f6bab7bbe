package com.lorlevik.daltonplayer.atomSDK;

/**
 * Callable taking a ContentsAndLastModified. It is backed by a native function, or by an
 * overridden call in Java when useJavaDelegation is true.
 */
public class ContentsAndLastModifiedConsumer {
  public interface Intf { void call(ContentsAndLastModified arg0); }
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  public ContentsAndLastModifiedConsumer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    useJavaDelegation = false;
  }

  // If you can, use fromIntf instead.
  protected ContentsAndLastModifiedConsumer() {
    // No native object is made here and swigCPtr stays 0. makeNative supplies a native counterpart
    // through a delegate.
    useJavaDelegation = true;
  }

  private ContentsAndLastModifiedConsumer(ContentsAndLastModifiedConsumer self) {
    this(AtomSDKJNI.new_ContentsAndLastModifiedConsumer__SWIG_0(getCPtr(self), self), true);
}

private ContentsAndLastModifiedConsumer(ContentsAndLastModifiedConsumerDelegate del) {
    this(AtomSDKJNI.new_ContentsAndLastModifiedConsumer__SWIG_1(ContentsAndLastModifiedConsumerDelegate.getCPtr(del), del), true);
}


  //Wraps a Java Intf in a consumer that forwards calls to it; null gives null.
public static ContentsAndLastModifiedConsumer fromIntf(final Intf obj) {
  if (obj == null)
    return null;
  return new ContentsAndLastModifiedConsumer() {
        @Override public final void call(ContentsAndLastModified v1) {
    obj.call(v1);
        }
      };
}


  public static long getCPtr(ContentsAndLastModifiedConsumer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  //Returns obj if it is null, delegates its behavior to Java, or owns its native object.
  //Otherwise, returns a cloned ContentsAndLastModifiedConsumer owned by Java.
public static ContentsAndLastModifiedConsumer getJavaOwnedInstance(ContentsAndLastModifiedConsumer obj) {
  // The clone comes from the native copy constructor with ownership true, so it frees its own
  // native copy.
  return (obj == null || obj.useJavaDelegation || obj.swigCMemOwn) ? obj : new ContentsAndLastModifiedConsumer(obj);
}


  private boolean isNativeNullFunction() { return AtomSDKJNI.ContentsAndLastModifiedConsumer_isNativeNullFunction(swigCPtr, this); }

  //Returns a natively backed consumer; null is mapped to the native null function.
public static ContentsAndLastModifiedConsumer makeNative(ContentsAndLastModifiedConsumer obj) {
  if (obj == null) {
    return nullFunction();
  } else if (obj.useJavaDelegation) {
    // The delegate forwards native invocations to this object's Java call.
    ContentsAndLastModifiedConsumerDelegate del = obj.newDelegate();
    ContentsAndLastModifiedConsumer result = new ContentsAndLastModifiedConsumer(del);
    // Runs after the native wrapper holding the delegate is built. From then on the Java
    // delegate's delete() no longer frees its native object.
    del.swigReleaseOwnership();
    return result;
  } else {
    return obj;
  }
}


  private ContentsAndLastModifiedConsumerDelegate newDelegate() {
    return new ContentsAndLastModifiedConsumerDelegate() {
        @Override
          public final void call(ContentsAndLastModified v1) {
          ContentsAndLastModifiedConsumer.this.call(v1);
        }
      };
  }
private static ContentsAndLastModifiedConsumer nullFunction() { return new ContentsAndLastModifiedConsumer(AtomSDKJNI.ContentsAndLastModifiedConsumer_nullFunction(), true); }


  //If obj is null or is a null or native-null function, the result will be null.
public static Intf toIntf(ContentsAndLastModifiedConsumer obj) {
  // The method reference captures the Java-owned instance, not necessarily obj.
  return (obj == null || obj.isNullFunction()) ? null : getJavaOwnedInstance(obj)::call;
}



public void call(ContentsAndLastModified v1) {
    AtomSDKJNI.ContentsAndLastModifiedConsumer_call(swigCPtr, this, ContentsAndLastModified.getCPtr(v1), v1);
  }
  private boolean useJavaDelegation;

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ContentsAndLastModifiedConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isNullFunction() {
    // A Java-delegating consumer is never a null function despite swigCPtr being 0. The native
    // check runs only when a pointer exists.
    return (!useJavaDelegation) && ((swigCPtr == 0) || isNativeNullFunction());
  }

}
