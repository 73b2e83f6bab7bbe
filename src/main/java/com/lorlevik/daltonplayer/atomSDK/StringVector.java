/*
 * Wraps a native vector of strings as a Java List, so Java code can use the normal list methods on
 * it. Each element operation passes swigCPtr to an AtomSDKJNI function. The public List methods
 * call private do* helpers and increase modCount when the size changes. delete() and finalization
 * free the native vector only when this wrapper owns it.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.util.AbstractList;
import java.util.RandomAccess;

public class StringVector extends AbstractList<String> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing vector is passed to native code as a zero pointer.
   */
  public static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the free and the pointer is zeroed after it, so a later
   * delete() or finalize() does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(int index, String x) {
    // modCount lets AbstractList's iterators fail fast after a structural change. set() does not
    // touch it, because replacing an element leaves the size unchanged.
    ++modCount;
    doAdd(index, x);
  }

  public boolean add(String x) {
    ++modCount;
    doAdd(x);
    return true;
  }

  public String get(int index) {
    return doGet(index);
  }

  public String set(int index, String val) {
    return doSet(index, val);
  }

  public String remove(int index) {
    ++modCount;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public StringVector() {
    this(AtomSDKJNI.new_StringVector__SWIG_0(), true);
  }

  public StringVector(StringVector other) {
    this(AtomSDKJNI.new_StringVector__SWIG_1(StringVector.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return AtomSDKJNI.StringVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AtomSDKJNI.StringVector_clear(swigCPtr, this);
  }

  public StringVector(int count, String value) {
    this(AtomSDKJNI.new_StringVector__SWIG_2(count, value), true);
  }

  /**
   * Elements are appended in iteration order, and an empty iterable gives an empty vector. A null
   * iterable throws NullPointerException at iterator().
   */
  public StringVector(Iterable<String> list) {
    this();
    java.util.Iterator<String> it = list.iterator();
    while (it.hasNext()) {
      add(it.next());
    }
  }

  public StringVector(String[] array) {
    this();
    // Capacity for all array.length elements is reserved before the appends. A null array throws
    // NullPointerException here.
    reserve(array.length);
    for (String element : array) {
      add(element);
    }
  }

  public long capacity() {
    return AtomSDKJNI.StringVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    AtomSDKJNI.StringVector_reserve(swigCPtr, this, n);
  }

  private void doAdd(int index, String x) {
    AtomSDKJNI.StringVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private void doAdd(String x) {
    AtomSDKJNI.StringVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private String doGet(int index) {
    return AtomSDKJNI.StringVector_doGet(swigCPtr, this, index);
  }

  private String doSet(int index, String val) {
    return AtomSDKJNI.StringVector_doSet(swigCPtr, this, index, val);
  }

  private String doRemove(int index) {
    return AtomSDKJNI.StringVector_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    AtomSDKJNI.StringVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return AtomSDKJNI.StringVector_doSize(swigCPtr, this);
  }

}
