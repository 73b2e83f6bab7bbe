/*
 * Presents a native sequence of Message objects as a java.util List, reached through a long
 * handle. Each operation forwards the handle and this wrapper to a static native method in
 * _ChatAtomJNI. The swigCMemOwn flag decides whether delete frees the native list. Structural
 * changes bump modCount, so AbstractList iterators fail fast. get returns a Message that does not
 * own its native object, while remove and set return ones that do.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom;

import java.util.AbstractList;
import java.util.RandomAccess;

public class MessageList extends AbstractList<Message> implements RandomAccess {
  /**
   * Native handle; reset to 0 by delete, after which calls pass 0 to the natives.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native list; cleared before freeing, so a second delete
   * frees nothing.
   */
  private transient boolean swigCMemOwn;

  protected MessageList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MessageList obj) {
    // A null list becomes handle 0 for the natives.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // delete is idempotent, so this finalizer is harmless after an explicit delete.
    delete();
  }

  /**
   * Synchronized so the finalizer thread and an explicit call cannot both reach
   * delete_MessageList.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        _ChatAtomJNI.delete_MessageList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public MessageList() {
    this(_ChatAtomJNI.new_MessageList__SWIG_0(), true);
  }

  public MessageList(MessageList other) {
    // A null other yields handle 0.
    this(_ChatAtomJNI.new_MessageList__SWIG_1(MessageList.getCPtr(other), other), true);
  }

  public long capacity() {
    return _ChatAtomJNI.MessageList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    _ChatAtomJNI.MessageList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return _ChatAtomJNI.MessageList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    _ChatAtomJNI.MessageList_clear(swigCPtr, this);
  }

  private void doAdd(Message x) {
    _ChatAtomJNI.MessageList_doAdd__SWIG_0(swigCPtr, this, Message.getCPtr(x), x);
  }

  private void doAdd(int index, Message x) {
    _ChatAtomJNI.MessageList_doAdd__SWIG_1(swigCPtr, this, index, Message.getCPtr(x), x);
  }

  private Message doRemove(int index) {
    // true: the removed Message owns its native object and frees it on delete.
    return new Message(_ChatAtomJNI.MessageList_doRemove(swigCPtr, this, index), true);
  }

  private Message doGet(int index) {
    // false: this Message never frees the element it points to.
    return new Message(_ChatAtomJNI.MessageList_doGet(swigCPtr, this, index), false);
  }

  private Message doSet(int index, Message val) {
    return new Message(_ChatAtomJNI.MessageList_doSet(swigCPtr, this, index, Message.getCPtr(val), val), true);
  }

  private int doSize() {
    return _ChatAtomJNI.MessageList_doSize(swigCPtr, this);
  }

  public MessageList(int count, Message value) {
    this(_ChatAtomJNI.new_MessageList__SWIG_2(count, Message.getCPtr(value), value), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    _ChatAtomJNI.MessageList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public MessageList(Iterable<Message> i) {
    this();
    for (Message e : i)
      add(e);
  }

  public MessageList(Message[] a) {
    this();
    // a.length is read first, so a null array throws NullPointerException before anything is
    // added.
    this.reserve(a.length);
    for (Message e : a)
      add(e);
  }

  public void add(int index, Message x) {
    // set does not touch modCount because replacing an element is not a structural change.
    modCount++;
    doAdd(index, x);
  }

  public boolean add(Message x) {
    modCount++;
    doAdd(x);
    return true;
  }

  public Message remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public Message get(int index) {
    return doGet(index);
  }

  public Message set(int index, Message e) {
    return doSet(index, e);
  }

  public int size() {
    return doSize();
  }

}
