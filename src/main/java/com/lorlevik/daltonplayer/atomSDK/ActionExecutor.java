package com.lorlevik.daltonplayer.atomSDK;

import java.util.concurrent.Executor;

/**
 * Represents an executor that runs Actions
 * <p>
 * Instances of ActionExecutor can be created in three ways:
 * <ol>
 * <li>wrap a Java class or lambda
 * <li>wrap a java.util.concurrent.Executor
 * <li>custom implementation
 * </ol>
 * <p>
 * To wrap a Java class, implement the ActionExecutor.Intf interface and later
 * use ActionExecutor.fromIntf to wrap an instance of the class. An Executor
 * can be wrapped using ActionExecutor.fromExecutor.
 * <p>
 * A custom implementation is possible by deriving from ActionExecutor
 * directly and overriding the call method, which will be the one called to
 * run an action.
 */

public class ActionExecutor {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  private boolean useJavaDelegation;

  /**
   * Java-side implementation with no native object; makeNative must wrap it before native use.
   */
  protected ActionExecutor() {
    useJavaDelegation = true;
  }

  public ActionExecutor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A copy that owns its native object, used in place of a borrowed one.
   */
  private ActionExecutor(ActionExecutor other) {
    this(AtomSDKJNI.new_ActionExecutor__SWIG_0(getCPtr(other), other), true);
  }

  private ActionExecutor(ActionExecutorDelegate delegate) {
    this(AtomSDKJNI.new_ActionExecutor__SWIG_1(ActionExecutorDelegate.getCPtr(delegate), delegate), true);
  }

  /**
   * Create instance of ActionExecutor from Executor.
   * <p>
   * This function will convert any instance of Executor into a valid
   * ActionExecutor opening the way to use it wherever a ActionExecutor is
   * needed.
   * <p>
   * If executor is null, the result ActionExecutor will also be null.
   */
  public static ActionExecutor fromExecutor(Executor executor) {
    // Null gives null rather than the native null function.
    if (executor == null) {
      return null;
    }
    return ActionExecutor.fromIntf(action -> {
      // The executor may run the action after this call returns, so it gets an instance owning its
      // native object rather than a borrowed one.
      executor.execute(Action.getJavaOwnedInstance(action)::call);
    });
  }

  /**
   * Create instance of ActionExecutor from ActionExecutor.Intf.
   */
  public static ActionExecutor fromIntf(Intf intf) {
    if (intf == null) {
      return null;
    }
    return new ActionExecutor() {
      @Override public final void call(Action action) {
        intf.call(action);
      }
    };
  }

  public static long getCPtr(ActionExecutor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static ActionExecutor getJavaOwnedInstance(ActionExecutor other) {
    // Only a borrowed native instance is copied; everything else is returned unchanged.
    if (other == null || other.useJavaDelegation || other.swigCMemOwn) {
      return other;
    }
    return new ActionExecutor(other);
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.ActionExecutor_isNativeNullFunction(swigCPtr, this);
  }

  /**
   * Create a native instance equivalent to a Java instance.
   * <p>
   * If the instance passed as a parameter is a Java based implementation of
   * ActionExecutor, a native wrapper delegating to it is created. Otherwise
   * the instance itself is returned. A null parameter yields the native null
   * function.
   */
  public static ActionExecutor makeNative(ActionExecutor actionExecutor) {
    if (actionExecutor == null) {
      return nullFunction();
    }
    if (actionExecutor.useJavaDelegation) {
      ActionExecutorDelegate delegate = actionExecutor.newDelegate();
      ActionExecutor wrapper = new ActionExecutor(delegate);
      // From here the native side manages the delegate. The Java-owned wrapper must be deleted by
      // the caller.
      delegate.swigReleaseOwnership();
      return wrapper;
    }
    return actionExecutor;
  }

  private ActionExecutorDelegate newDelegate() {
    return new ActionExecutorDelegate() {
      @Override public final void call(Action action) {
        ActionExecutor.this.call(action);
      }
    };
  }

  private static ActionExecutor nullFunction() {
    return new ActionExecutor(AtomSDKJNI.ActionExecutor_nullFunction(), true);
  }

  public static ActionExecutor.Intf toIntf(ActionExecutor actionExecutor) {
    if (actionExecutor == null || actionExecutor.isNullFunction()) {
      return null;
    }
    // The owning copy is taken once, here.
    return getJavaOwnedInstance(actionExecutor)::call;

  }

  public void call(Action action) {
    // A Java action is wrapped in a temporary native instance; a null action becomes the native
    // null function.
    Action tmp = Action.makeNative(action);
    try {
      AtomSDKJNI.ActionExecutor_call(swigCPtr, this, Action.getCPtr(tmp), tmp);
    } finally {
      // Deletes only what makeNative created here, including the null-function instance made for a
      // null action. The caller's own action is never deleted.
      if (tmp != action) {
        tmp.delete();
      }
    }
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ActionExecutor(swigCPtr);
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
    // Java implementations are never null. A deleted instance has pointer 0 and counts as null.
    return (!useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction()));
  }

  /**
   * Create an Executor that wraps this ActionExecutor.
   * <p>
   * If this ActionExecutor is the null function, the result executor will
   * be null.
   * <p>
   * This function is useful to pass an ActionExecutor into functions that expect
   * to receive an Executor.
   */
  public Executor toExecutor() {
    // A null function has nothing to run actions on, so no Executor is returned.
    if (this.isNullFunction()) {
      return null;
    }
    return (Runnable runnable) -> {
      // Each runnable gets a fresh Java action. call wraps it natively and deletes that wrapper
      // when the native call returns.
      Action action = Action.fromIntf(runnable::run);
      this.call(action);
    };
  }

  /**
   * Functional interface to implement the ActionExecutor primitive.
   * <p>
   * This interface is used to enable implementations using Java and Java
   * lambdas. A Java class or lambda that implements this interface can be
   * converted to ActionExecutor using fromIntf.
   */
  public interface Intf {
    void call(Action action);
  }
}
