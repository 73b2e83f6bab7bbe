package com.lorlevik.daltonplayer.atomSDK;

/**
 * Callable taking a ContentsAndLastModified and a Throwable. It is backed by a native function, or
 * by an overridden call in Java when useJavaDelegation is true.
 */
public class ContentsAndLastModifiedContinuation {
  public interface Intf { void call(ContentsAndLastModified arg0, Throwable arg1); }
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  public ContentsAndLastModifiedContinuation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    useJavaDelegation = false;
  }

  // If you can, use fromIntf instead.
  protected ContentsAndLastModifiedContinuation() {
    // No native object is made here and swigCPtr stays 0. makeNative supplies a native counterpart
    // through a delegate.
    useJavaDelegation = true;
  }

  private ContentsAndLastModifiedContinuation(ContentsAndLastModifiedContinuation self) {
    this(AtomSDKJNI.new_ContentsAndLastModifiedContinuation__SWIG_0(getCPtr(self), self), true);
}

private ContentsAndLastModifiedContinuation(ContentsAndLastModifiedContinuationDelegate del) {
    this(AtomSDKJNI.new_ContentsAndLastModifiedContinuation__SWIG_1(ContentsAndLastModifiedContinuationDelegate.getCPtr(del), del), true);
}


  //Wraps a Java Intf in a continuation that forwards calls to it; null gives null.
public static ContentsAndLastModifiedContinuation fromIntf(final Intf obj) {
  if (obj == null)
    return null;
  return new ContentsAndLastModifiedContinuation() {
        @Override public final void call(ContentsAndLastModified v1, Throwable v2) {
    obj.call(v1, v2);
        }
      };
}


  public static long getCPtr(ContentsAndLastModifiedContinuation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  //Returns obj if it is null, delegates its behavior to Java, or owns its native object.
  //Otherwise, returns a cloned ContentsAndLastModifiedContinuation owned by Java.
public static ContentsAndLastModifiedContinuation getJavaOwnedInstance(ContentsAndLastModifiedContinuation obj) {
  // The clone comes from the native copy constructor with ownership true, so it frees its own
  // native copy.
  return (obj == null || obj.useJavaDelegation || obj.swigCMemOwn) ? obj : new ContentsAndLastModifiedContinuation(obj);
}


  private boolean isNativeNullFunction() { return AtomSDKJNI.ContentsAndLastModifiedContinuation_isNativeNullFunction(swigCPtr, this); }

  //Returns a natively backed continuation; null is mapped to the native null function.
public static ContentsAndLastModifiedContinuation makeNative(ContentsAndLastModifiedContinuation obj) {
  if (obj == null) {
    return nullFunction();
  } else if (obj.useJavaDelegation) {
    // The delegate forwards native invocations, including the Throwable, to this object's Java
    // call.
    ContentsAndLastModifiedContinuationDelegate del = obj.newDelegate();
    ContentsAndLastModifiedContinuation result = new ContentsAndLastModifiedContinuation(del);
    // Runs after the native wrapper holding the delegate is built. From then on the Java
    // delegate's delete() no longer frees its native object.
    del.swigReleaseOwnership();
    return result;
  } else {
    return obj;
  }
}


  private ContentsAndLastModifiedContinuationDelegate newDelegate() {
    return new ContentsAndLastModifiedContinuationDelegate() {
        @Override
          public final void call(ContentsAndLastModified v1, Throwable v2) {
          ContentsAndLastModifiedContinuation.this.call(v1, v2);
        }
      };
  }
private static ContentsAndLastModifiedContinuation nullFunction() { return new ContentsAndLastModifiedContinuation(AtomSDKJNI.ContentsAndLastModifiedContinuation_nullFunction(), true); }


  //If obj is null or is a null or native-null function, the result will be null.
public static Intf toIntf(ContentsAndLastModifiedContinuation obj) {
  // The method reference captures the Java-owned instance, not necessarily obj.
  return (obj == null || obj.isNullFunction()) ? null : getJavaOwnedInstance(obj)::call;
}



public void call(ContentsAndLastModified v1, Throwable v2) {
    AtomSDKJNI.ContentsAndLastModifiedContinuation_call(swigCPtr, this, ContentsAndLastModified.getCPtr(v1), v1, v2);
  }
  private boolean useJavaDelegation;

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ContentsAndLastModifiedContinuation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isNullFunction() {
    // A Java-delegating continuation is never a null function despite swigCPtr being 0. The native
    // check runs only when a pointer exists.
    return (!useJavaDelegation) && ((swigCPtr == 0) || isNativeNullFunction());
  }

}
