/*
 * Wraps a native list of ClientMuteStatus entries as a java.util.List, holding only a long handle
 * to it. Public methods delegate to private do* helpers that hand the handle, this wrapper and any
 * element's handle to ParticipantListJNI. Structural changes through add, remove and removeRange
 * bump modCount so iterators inherited from AbstractList fail fast. Whether delete frees the
 * native list depends on swigCMemOwn, and finalize calls delete, so an owned list is freed at
 * garbage collection if not sooner.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList.ClientMuteStatus;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ClientMuteStatusList extends AbstractList<ClientMuteStatus> implements RandomAccess {
  /**
   * Ownership flag; when false, delete only forgets the handle.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Zero after delete, which makes repeated delete calls harmless.
   */
  private transient long swigCPtr;

  /**
   * The caller decides ownership: true hands freeing to this wrapper, false leaves it with the
   * creator.
   */
  public ClientMuteStatusList(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Lets native calls accept null as a zero handle.
   */
  public static long getCPtr(ClientMuteStatusList obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free, and the handle zeroed after, so the list is freed
   * at most once even if delete runs twice.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ParticipantListJNI.delete_ClientMuteStatusList(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  protected void finalize() {
    delete();
  }

  public ClientMuteStatusList() {
    this(ParticipantListJNI.new_ClientMuteStatusList__SWIG_0(), true);
  }

  public ClientMuteStatusList(int count, ClientMuteStatus value) {
    // Builds a native list of count entries from value; value goes in as handle and object so its
    // wrapper is held during the call.
    this(ParticipantListJNI.new_ClientMuteStatusList__SWIG_2(count, ClientMuteStatus.getCPtr(value), value), true);
  }

  public ClientMuteStatusList(ClientMuteStatusList other) {
    // Builds a new native list from other's handle; a null other passes handle 0.
    this(ParticipantListJNI.new_ClientMuteStatusList__SWIG_1(getCPtr(other), other), true);
  }

  public ClientMuteStatusList(Iterable<ClientMuteStatus> iterable) {
    // Appends each element through add, so modCount grows with every entry.
    this();
    for (ClientMuteStatus element : iterable)
      add(element);
  }

  public ClientMuteStatusList(ClientMuteStatus[] iterable) {
    this();
    // Reserving the array length first lets the native list take its room once before the appends.
    reserve(iterable.length);
    for (ClientMuteStatus element : iterable)
      add(element);
  }

  private void doAdd(int index, ClientMuteStatus x) {
    ParticipantListJNI.ClientMuteStatusList_doAdd__SWIG_1(this.swigCPtr, this, index, ClientMuteStatus.getCPtr(x), x);
  }

  private void doAdd(ClientMuteStatus x) {
    ParticipantListJNI.ClientMuteStatusList_doAdd__SWIG_0(this.swigCPtr, this, ClientMuteStatus.getCPtr(x), x);
  }

  private ClientMuteStatus doGet(int index) {
    // The element wrapper is created with ownership false, so finalizing it frees nothing native.
    return new ClientMuteStatus(ParticipantListJNI.ClientMuteStatusList_doGet(this.swigCPtr, this, index), false);
  }

  private ClientMuteStatus doRemove(int index) {
    // The removed element comes back as an owning wrapper that frees it later.
    return new ClientMuteStatus(ParticipantListJNI.ClientMuteStatusList_doRemove(this.swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    ParticipantListJNI.ClientMuteStatusList_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }

  private ClientMuteStatus doSet(int index, ClientMuteStatus val) {
    // Also returns an owning wrapper, unlike get.
    return new ClientMuteStatus(ParticipantListJNI.ClientMuteStatusList_doSet(this.swigCPtr, this, index, ClientMuteStatus.getCPtr(val), val), true);
  }

  private int doSize() {
    return ParticipantListJNI.ClientMuteStatusList_doSize(this.swigCPtr, this);
  }

  public void add(int index, ClientMuteStatus obj) {
    // modCount changes first so an open iterator sees the insert as concurrent modification.
    this.modCount++;
    doAdd(index, obj);
  }

  public boolean add(ClientMuteStatus obj) {
    this.modCount++;
    doAdd(obj);
    // List.add must report a change, so this is constant.
    return true;
  }

  public long capacity() {
    return ParticipantListJNI.ClientMuteStatusList_capacity(this.swigCPtr, this);
  }

  public void clear() {
    ParticipantListJNI.ClientMuteStatusList_clear(this.swigCPtr, this);
  }

  public boolean isEmpty() {
    return ParticipantListJNI.ClientMuteStatusList_isEmpty(this.swigCPtr, this);
  }

  public void reserve(long n) {
    ParticipantListJNI.ClientMuteStatusList_reserve(this.swigCPtr, this, n);
  }

  public ClientMuteStatus get(int index) {
    return doGet(index);
  }

  public ClientMuteStatus set(int index, ClientMuteStatus obj) {
    return doSet(index, obj);
  }

  public int size() {
    // Asks the native side each time; no size is cached in Java.
    return doSize();
  }

  public ClientMuteStatus remove(int index) {
    this.modCount++;
    return doRemove(index);
  }

  /**
   * Used by subList(...).clear() to drop fromIndex up to, but not including, toIndex in one native
   * call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
}
