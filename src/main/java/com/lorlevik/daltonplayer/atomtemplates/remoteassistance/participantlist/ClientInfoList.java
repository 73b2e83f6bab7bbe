/*
 * Presents a native list of ClientInfo entries, reached through a long handle, as a
 * java.util.List. Each public operation forwards to a private do* helper, which passes the handle,
 * this wrapper and any element's handle to a ParticipantListJNI call. AbstractList builds
 * iteration, contains and similar methods on top of get and size. The swigCMemOwn flag decides
 * whether delete, called directly or from finalize, frees the native list; afterwards the handle
 * is zero and later calls pass zero to the native side.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList.ClientInfo;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ClientInfoList extends AbstractList<ClientInfo> implements RandomAccess {
  /**
   * True when this wrapper must free the native list; delete clears it before freeing.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Native handle of the list; zero once delete has run.
   */
  private transient long swigCPtr;

  public ClientInfoList(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so a missing list reaches native code as a zero handle.
   */
  public static long getCPtr(ClientInfoList obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Synchronized so a direct call and the finalizer cannot both free. Example: for an owned list
   * the first call frees it and zeroes the handle, and a second call sees zero and does nothing. A
   * non-owned list only has its handle zeroed.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ParticipantListJNI.delete_ClientInfoList(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  protected void finalize() {
    delete();
  }

  public ClientInfoList() {
    this(ParticipantListJNI.new_ClientInfoList__SWIG_0(), true);
  }

  public ClientInfoList(int count, ClientInfo value) {
    // The value is passed both as a handle and as an object, so the Java wrapper stays reachable
    // during the native call.
    this(ParticipantListJNI.new_ClientInfoList__SWIG_2(count, ClientInfo.getCPtr(value), value), true);
  }

  public ClientInfoList(ClientInfoList other) {
    this(ParticipantListJNI.new_ClientInfoList__SWIG_1(getCPtr(other), other), true);
  }

  /**
   * Starts empty and appends in iteration order through add, raising modCount once per element.
   */
  public ClientInfoList(Iterable<ClientInfo> iterable) {
    this();
    for (ClientInfo element : iterable)
      add(element);
  }

  public ClientInfoList(ClientInfo[] iterable) {
    this();
    // The array length is known, so room is reserved once before the appends.
    reserve(iterable.length);
    for (ClientInfo element : iterable)
      add(element);
  }

  private void doAdd(int index, ClientInfo x) {
    ParticipantListJNI.ClientInfoList_doAdd__SWIG_1(this.swigCPtr, this, index, ClientInfo.getCPtr(x), x);
  }

  private void doAdd(ClientInfo x) {
    ParticipantListJNI.ClientInfoList_doAdd__SWIG_0(this.swigCPtr, this, ClientInfo.getCPtr(x), x);
  }

  private ClientInfo doGet(int index) {
    // Flag false: the returned wrapper does not own its native element, so dropping it frees
    // nothing.
    return new ClientInfo(ParticipantListJNI.ClientInfoList_doGet(this.swigCPtr, this, index), false);
  }

  private ClientInfo doRemove(int index) {
    // Flag true: the returned wrapper owns the removed element and frees it in its own delete or
    // finalize.
    return new ClientInfo(ParticipantListJNI.ClientInfoList_doRemove(this.swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ParticipantListJNI.ClientInfoList_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }

  private ClientInfo doSet(int index, ClientInfo val) {
    return new ClientInfo(ParticipantListJNI.ClientInfoList_doSet(this.swigCPtr, this, index, ClientInfo.getCPtr(val), val), true);
  }

  private int doSize() {
    return ParticipantListJNI.ClientInfoList_doSize(this.swigCPtr, this);
  }

  public void add(int index, ClientInfo obj) {
    // Bumped before the native insert so AbstractList iterators notice the structural change and
    // fail fast.
    this.modCount++;
    doAdd(index, obj);
  }

  public boolean add(ClientInfo obj) {
    this.modCount++;
    doAdd(obj);
    // Always true, as List.add requires when the list changed.
    return true;
  }

  public long capacity() {
    return ParticipantListJNI.ClientInfoList_capacity(this.swigCPtr, this);
  }

  public void clear() {
    ParticipantListJNI.ClientInfoList_clear(this.swigCPtr, this);
  }

  public boolean isEmpty() {
    return ParticipantListJNI.ClientInfoList_isEmpty(this.swigCPtr, this);
  }

  public void reserve(long n) {
    ParticipantListJNI.ClientInfoList_reserve(this.swigCPtr, this, n);
  }

  /**
   * Together with size, this is what AbstractList's iterator and search methods rely on.
   */
  public ClientInfo get(int index) {
    return doGet(index);
  }

  public ClientInfo set(int index, ClientInfo obj) {
    return doSet(index, obj);
  }

  public int size() {
    return doSize();
  }

  public ClientInfo remove(int index) {
    this.modCount++;
    return doRemove(index);
  }

  /**
   * Reached through subList(...).clear(); removes fromIndex inclusive up to toIndex exclusive in
   * one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
}
