/*
 * Presents a native list of User.EmailRecord values as a java.util.List. Every read and write
 * passes the native pointer to ChalkInSessionUIJNI. Structural changes bump modCount so
 * AbstractList iterators fail fast. Ownership and release work through swigCMemOwn and delete.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EmailRecordList extends AbstractList<User.EmailRecord> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EmailRecordList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EmailRecordList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChalkInSessionUIJNI.delete_EmailRecordList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EmailRecordList() {
    this(ChalkInSessionUIJNI.new_EmailRecordList__SWIG_0(), true);
  }

  public EmailRecordList(EmailRecordList other) {
    // Builds a new native list from the other one's pointer and owns the result.
    this(ChalkInSessionUIJNI.new_EmailRecordList__SWIG_1(EmailRecordList.getCPtr(other), other), true);
  }

  public long capacity() {
    return ChalkInSessionUIJNI.EmailRecordList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    ChalkInSessionUIJNI.EmailRecordList_reserve(swigCPtr, this, n);
  }

  public EmailRecordList(int count, User.EmailRecord value) {
    // Creates a native list holding count entries built from value.
    this(ChalkInSessionUIJNI.new_EmailRecordList__SWIG_2(count, User.EmailRecord.getCPtr(value), value), true);
  }

  @Override
  public boolean isEmpty() {
    return ChalkInSessionUIJNI.EmailRecordList_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    ChalkInSessionUIJNI.EmailRecordList_clear(swigCPtr, this);
  }

  @Override
  public User.EmailRecord get(int index) {
    return doGet(index);
  }

  @Override
  public User.EmailRecord set(int index, User.EmailRecord e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(User.EmailRecord e) {
// Bumping modCount makes iterators opened before this change throw
// ConcurrentModificationException.
modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, User.EmailRecord e) {
modCount++;
    doAdd(index, e);
  }

  @Override
  public User.EmailRecord remove(int index) {
modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  public EmailRecordList(Iterable<User.EmailRecord> list) {
    // Starts from an empty owned native list, then appends each element in turn.
    this();
    for (User.EmailRecord e : list)
      add(e);
  }

  public EmailRecordList(User.EmailRecord[] initialElements) {
    this();
    // Reserving the full length first lets the native list grow once. For example, a 10-element
    // array needs one reservation instead of several regrowths.
    reserve(initialElements.length);

    for (User.EmailRecord e : initialElements) {
      add(e);
    }
  }

  private User.EmailRecord doRemove(int index) {
    // The wrapper for a removed element is created with ownership, so deleting or finalizing it
    // frees that native object.
    return new User.EmailRecord(ChalkInSessionUIJNI.EmailRecordList_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ChalkInSessionUIJNI.EmailRecordList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private void doAdd(int index, User.EmailRecord e) {
    ChalkInSessionUIJNI.EmailRecordList_doAdd__SWIG_1(swigCPtr, this, index, User.EmailRecord.getCPtr(e), e);
  }

  private void doAdd(User.EmailRecord e) {
    ChalkInSessionUIJNI.EmailRecordList_doAdd__SWIG_0(swigCPtr, this, User.EmailRecord.getCPtr(e), e);
  }

  private User.EmailRecord doSet(int index, User.EmailRecord e) {
    return new User.EmailRecord(ChalkInSessionUIJNI.EmailRecordList_doSet(swigCPtr, this, index, User.EmailRecord.getCPtr(e), e), true);
  }

  private User.EmailRecord doGet(int index) {
    // Unlike doRemove and doSet, this wrapper is created without ownership, so deleting it frees
    // nothing on the native side.
    return new User.EmailRecord(ChalkInSessionUIJNI.EmailRecordList_doGet(swigCPtr, this, index), false);
  }

  private int doSize() {
    return ChalkInSessionUIJNI.EmailRecordList_doSize(swigCPtr, this);
  }

}
