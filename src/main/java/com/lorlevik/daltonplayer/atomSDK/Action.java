package com.lorlevik.daltonplayer.atomSDK;

/**
 * Represents an operation or job that can be dispatched
 * <p>
 * Instances of Action can be created in two ways:
 * <ol>
 * <li>wrap a Java class or lambda
 * <li>custom implementation
 * </ol>
 * <p>
 * To wrap a Java class, implement the Action.Intf interface and later use
 * Action.fromIntf to wrap an instance of the class.
 * <p>
 * A custom implementation is possible by deriving from Action directly and
 * overriding the call method, which will be the one called when the action
 * runs.
 */

public class Action {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  private boolean useJavaDelegation;

  /**
   * Java-side implementation: no native object is allocated, so the pointer stays 0 until
   * makeNative wraps this instance.
   */
  protected Action() {
    useJavaDelegation = true;
  }

  public Action(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Makes a new native copy owned by this instance, so the result no longer borrows the native
   * object held by other.
   */
  private Action(Action other) {
    this(AtomSDKJNI.new_Action__SWIG_0(getCPtr(other), other), true);
  }

  private Action(ActionDelegate delegate) {
    this(AtomSDKJNI.new_Action__SWIG_1(ActionDelegate.getCPtr(delegate), delegate), true);
  }

  /**
   * Create instance of Action from Action.Intf.
   */
  public static Action fromIntf(Action.Intf intf) {
    // A null interface yields null, not the native null function; only makeNative does that
    // conversion.
    if (intf == null) {
      return null;
    }
    return new Action() {
      @Override public final void call() {
        intf.call();
      }
    };
  }

  public static long getCPtr(Action obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static Action getJavaOwnedInstance(Action other) {
    // Java implementations and owning instances are returned unchanged; only a borrowed native
    // instance is copied.
    if (other == null || other.useJavaDelegation || other.swigCMemOwn) {
      return other;
    }
    return new Action(other);
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.Action_isNativeNullFunction(swigCPtr, this);
  }

  /**
   * Create a native instance equivalent to a Java instance.
   * <p>
   * If the instance passed as a parameter is a Java based implementation of
   * Action, a native wrapper delegating to it is created. Otherwise the
   * instance itself is returned. A null parameter yields the native null
   * function.
   */
  public static Action makeNative(Action action) {
    if (action == null) {
      return nullFunction();
    }
    if (action.useJavaDelegation) {
      // The delegate forwards to this instance, so this instance stays reachable as long as the
      // delegate does.
      ActionDelegate delegate = action.newDelegate();
      Action wrapper = new Action(delegate);
      // Runs after the wrapper is built. From here the delegate's delete and finalize no longer
      // free its native object, and only the wrapper is Java-owned, so the caller must delete it.
      delegate.swigReleaseOwnership();
      return wrapper;
    }
    return action;
  }

  private ActionDelegate newDelegate() {
    return new ActionDelegate() {
      @Override public final void call() {
        Action.this.call();
      }
    };
  }

  private static Action nullFunction() {
    return new Action(AtomSDKJNI.Action_nullFunction(), true);
  }

  public static Action.Intf toIntf(Action action) {
    // Both null and the native null function map to null.
    if (action == null || action.isNullFunction()) {
      return null;
    }
    // The owning copy is made once, here, not on each call.
    return getJavaOwnedInstance(action)::call;

  }

  public void call() {
    AtomSDKJNI.Action_call(swigCPtr, this);
  }

  /**
   * Repeat calls do nothing. The native object is freed only when owned, and the pointer is zeroed
   * either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_Action(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  /**
   * Whether this function is void (nil)
   */
  public boolean isNullFunction() {
    // A Java implementation is never null. A zero pointer, as after delete, counts as null without
    // a native call.
    return (!useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction()));
  }

  /**
   * Functional interface to implement the Action primitive.
   * <p>
   * This interface is used to enable implementations using Java and Java
   * lambdas. A Java class or lambda that implements this interface can be
   * converted to Action using fromIntf.
   */
  public interface Intf {
    void call();
  }
}
