/*
 * Presents a native sequence of phone records as a java.util.List, forwarding every query and
 * change to ChalkInSessionUIJNI through the handle held in swigCPtr. The public List methods call
 * private do* helpers, which pass both the handle and this object to the native side. Structural
 * changes bump modCount so AbstractList iterators fail fast when the list is changed during
 * iteration. The native storage is freed once, by delete or finalize, and only when this wrapper
 * owns it.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import java.util.AbstractList;
import java.util.RandomAccess;

public class PhoneRecordList extends AbstractList<User.PhoneRecord> implements RandomAccess {
  /**
   * Native handle; zero after delete, and any call made after that passes zero to the native side.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native list; false for wrappers built with cMemoryOwn false.
   */
  protected transient boolean swigCMemOwn;

  protected PhoneRecordList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null list yields handle 0, which the copy constructor passes on as the native pointer.
   */
  protected static long getCPtr(PhoneRecordList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the handle is zeroed, so repeat calls and a
   * later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChalkInSessionUIJNI.delete_PhoneRecordList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(int index, User.PhoneRecord x) {
    ChalkInSessionUIJNI.PhoneRecordList_doAdd__SWIG_1(swigCPtr, this, index, User.PhoneRecord.getCPtr(x), x);
  }

  private void doAdd(User.PhoneRecord x) {
    ChalkInSessionUIJNI.PhoneRecordList_doAdd__SWIG_0(swigCPtr, this, User.PhoneRecord.getCPtr(x), x);
  }

  /**
   * The returned element wrapper does not own its native record, so deleting or finalizing it
   * never frees that record.
   */
  private User.PhoneRecord doGet(int index) {
    return new User.PhoneRecord(ChalkInSessionUIJNI.PhoneRecordList_doGet(swigCPtr, this, index), false);
  }

  /**
   * Removed and replaced elements come back as owning wrappers, so their native records are freed
   * when those wrappers are deleted or finalized.
   */
  private User.PhoneRecord doRemove(int index) {
    return new User.PhoneRecord(ChalkInSessionUIJNI.PhoneRecordList_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ChalkInSessionUIJNI.PhoneRecordList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private User.PhoneRecord doSet(int index, User.PhoneRecord e) {
    return new User.PhoneRecord(ChalkInSessionUIJNI.PhoneRecordList_doSet(swigCPtr, this, index, User.PhoneRecord.getCPtr(e), e), true);
  }

  private int doSize() {
    return ChalkInSessionUIJNI.PhoneRecordList_doSize(swigCPtr, this);
  }

  public PhoneRecordList() {
    this(ChalkInSessionUIJNI.new_PhoneRecordList__SWIG_0(), true);
  }

  public PhoneRecordList(PhoneRecordList other) {
    this(ChalkInSessionUIJNI.new_PhoneRecordList__SWIG_1(PhoneRecordList.getCPtr(other), other), true);
  }

  public PhoneRecordList(int count, User.PhoneRecord value) {
    this(ChalkInSessionUIJNI.new_PhoneRecordList__SWIG_2(count, User.PhoneRecord.getCPtr(value), value), true);
  }

  public PhoneRecordList(Iterable<User.PhoneRecord> values) {
    this();
    for (final User.PhoneRecord v : values) {
      add(v);
    }
  }

  public PhoneRecordList(User.PhoneRecord[] values) {
    this();
    reserve(values.length);
    for (final User.PhoneRecord v : values) {
      add(v);
    }
  }

  public long capacity() {
    return ChalkInSessionUIJNI.PhoneRecordList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ChalkInSessionUIJNI.PhoneRecordList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return ChalkInSessionUIJNI.PhoneRecordList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    ChalkInSessionUIJNI.PhoneRecordList_clear(swigCPtr, this);
  }

  public User.PhoneRecord get(int index) {
    return doGet(index);
  }

  /**
   * modCount is left unchanged here because replacing an element is not a structural change for
   * iterators.
   */
  public User.PhoneRecord set(int index, User.PhoneRecord e) {
    return doSet(index, e);
  }

  public boolean add(User.PhoneRecord e) {
    // modCount rises before the native add, so an iterator opened earlier throws
    // ConcurrentModificationException on its next step.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, User.PhoneRecord e) {
    modCount++;
    doAdd(index, e);
  }

  public User.PhoneRecord remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
