/*
 * Presents a native sequence of OpaqueNodePlaceholder values as a java.util List. Each list
 * operation forwards to an AtomSDKJNI call on the swigCPtr handle, and AbstractList builds
 * iteration, indexOf, subList and the rest on top of get, set, add, remove and size. Structural
 * changes bump modCount before forwarding, so AbstractList iterators fail fast after a change made
 * outside them. The wrapper's lifetime and the native sequence's are tied by swigCMemOwn: delete
 * frees the native side only when this wrapper owns it, and finalize calls delete as a fallback.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.util.AbstractList;
import java.util.RandomAccess;

public class OpaqueNodePlaceholderVector extends AbstractList<OpaqueNodePlaceholder> implements RandomAccess {
  /**
   * Native address of the sequence; it is zero after delete, and any later forwarded call passes
   * that zero to the native side.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OpaqueNodePlaceholderVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OpaqueNodePlaceholderVector obj) {
    // A null wrapper maps to address zero rather than throwing here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronizing, and zeroing swigCPtr, make repeated or concurrent calls free the native
   * sequence at most once; a non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_OpaqueNodePlaceholderVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public OpaqueNodePlaceholderVector(OpaqueNodePlaceholder[] initialElements) {
    this();
    // Asks the native side to reserve room for every element before the adds begin.
    reserve(initialElements.length);

    for (OpaqueNodePlaceholder element : initialElements) {
      add(element);
    }
  }

  public OpaqueNodePlaceholderVector(Iterable<OpaqueNodePlaceholder> initialElements) {
    // An Iterable has no known size, so nothing is reserved and elements are appended one at a
    // time.
    this();
    for (OpaqueNodePlaceholder element : initialElements) {
      add(element);
    }
  }

  public OpaqueNodePlaceholder get(int index) {
    return doGet(index);
  }

  public OpaqueNodePlaceholder set(int index, OpaqueNodePlaceholder e) {
    return doSet(index, e);
  }

  /**
   * Returns true in all cases, as List.add requires of a list that accepted the element.
   */
  public boolean add(OpaqueNodePlaceholder e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, OpaqueNodePlaceholder e) {
    modCount++;
    doAdd(index, e);
  }

  public OpaqueNodePlaceholder remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * subList(from, to).clear() reaches this method, which removes from fromIndex up to, but not
   * including, toIndex in a single native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  /**
   * Creates an empty native sequence owned by this wrapper.
   */
  public OpaqueNodePlaceholderVector() {
    this(AtomSDKJNI.new_OpaqueNodePlaceholderVector__SWIG_0(), true);
  }

  public OpaqueNodePlaceholderVector(OpaqueNodePlaceholderVector other) {
    // Builds a new native sequence from other's handle; the new wrapper owns the result.
    this(AtomSDKJNI.new_OpaqueNodePlaceholderVector__SWIG_1(OpaqueNodePlaceholderVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return AtomSDKJNI.OpaqueNodePlaceholderVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    AtomSDKJNI.OpaqueNodePlaceholderVector_reserve(swigCPtr, this, n);
  }

  /**
   * isEmpty and clear are answered natively, not derived from size or removeRange.
   */
  public boolean isEmpty() {
    return AtomSDKJNI.OpaqueNodePlaceholderVector_isEmpty(swigCPtr, this);
  }

  public OpaqueNodePlaceholderVector(int count, OpaqueNodePlaceholder value) {
    // Builds a native sequence of count elements from value; this wrapper owns the result.
    this(AtomSDKJNI.new_OpaqueNodePlaceholderVector__SWIG_2(count, OpaqueNodePlaceholder.getCPtr(value), value), true);
  }

  public void clear() {
    AtomSDKJNI.OpaqueNodePlaceholderVector_clear(swigCPtr, this);
  }

  @SuppressWarnings("unchecked")
  private void doAdd(OpaqueNodePlaceholder x) {
    AtomSDKJNI.OpaqueNodePlaceholderVector_doAdd__SWIG_0(swigCPtr, this, OpaqueNodePlaceholder.getCPtr(x), x);
  }

  @SuppressWarnings("unchecked")
  private void doAdd(int index, OpaqueNodePlaceholder x) {
    AtomSDKJNI.OpaqueNodePlaceholderVector_doAdd__SWIG_1(swigCPtr, this, index, OpaqueNodePlaceholder.getCPtr(x), x);
  }

  @SuppressWarnings("unchecked")
  private OpaqueNodePlaceholder doRemove(int index) {
    long cPtr = AtomSDKJNI.OpaqueNodePlaceholderVector_doRemove(swigCPtr, this, index);
    // Zero maps to null; any other address becomes an owning OpaqueNodePlaceholder, so that
    // element's own delete or finalization frees it.
    return (cPtr == 0) ? null : new OpaqueNodePlaceholder(cPtr, true);
  }

  @SuppressWarnings("unchecked")
  private OpaqueNodePlaceholder doGet(int index) {
    long cPtr = AtomSDKJNI.OpaqueNodePlaceholderVector_doGet(swigCPtr, this, index);
    // Same zero-to-null rule and owning wrapper as doRemove.
    return (cPtr == 0) ? null : new OpaqueNodePlaceholder(cPtr, true);
  }

  @SuppressWarnings("unchecked")
  private OpaqueNodePlaceholder doSet(int index, OpaqueNodePlaceholder val) {
    long cPtr = AtomSDKJNI.OpaqueNodePlaceholderVector_doSet(swigCPtr, this, index, OpaqueNodePlaceholder.getCPtr(val), val);
    // Callers of List.set receive the element previously at index, wrapped as owner in the same
    // way.
    return (cPtr == 0) ? null : new OpaqueNodePlaceholder(cPtr, true);
  }

  private int doSize() {
    return AtomSDKJNI.OpaqueNodePlaceholderVector_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    AtomSDKJNI.OpaqueNodePlaceholderVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
