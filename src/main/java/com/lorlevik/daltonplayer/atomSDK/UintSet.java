/*
 * Presents a native set of long keys as a java.util Set of Long. Lookup, insert, remove and size
 * go straight to AtomSDKJNI with swigCPtr. The bulk operations loop over the single-key methods in
 * Java. Iteration moves an owned native iterator from begin() up to end(), reading and then
 * advancing it on each next().
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.NoSuchElementException;

public
class UintSet extends AbstractSet<Long> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UintSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UintSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free and the pointer is zeroed after it, so a repeated
   * delete() or a later finalization does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_UintSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Holds one native iterator position. The set creates these with ownership set, so delete() or
   * finalization frees the native iterator.
   */
  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_UintSet_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private boolean isNot(Iterator other) {
      return AtomSDKJNI.UintSet_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private void incrementUnchecked() {
      AtomSDKJNI.UintSet_Iterator_incrementUnchecked(swigCPtr, this);
    }

    private long derefUnchecked() {
      return AtomSDKJNI.UintSet_Iterator_derefUnchecked(swigCPtr, this);
    }

  }

  public UintSet() {
    this(AtomSDKJNI.new_UintSet__SWIG_0(), true);
  }

  public UintSet(UintSet other) {
    this(AtomSDKJNI.new_UintSet__SWIG_1(UintSet.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return AtomSDKJNI.UintSet_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AtomSDKJNI.UintSet_clear(swigCPtr, this);
  }

  /**
   * Each element is inserted through addAll. A null element throws NullPointerException when it is
   * unboxed.
   */
  public UintSet(Collection<? extends Long> list) {
    this();
    addAll(list);
  }

  public boolean add(long key) {
    return AtomSDKJNI.UintSet_add(swigCPtr, this, key);
  }

  private Iterator begin() {
    return new Iterator(AtomSDKJNI.UintSet_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(AtomSDKJNI.UintSet_end(swigCPtr, this), true);
  }

  private boolean containsImpl(long key) {
    return AtomSDKJNI.UintSet_containsImpl(swigCPtr, this, key);
  }

  private boolean removeImpl(long key) {
    return AtomSDKJNI.UintSet_removeImpl(swigCPtr, this, key);
  }

  private boolean hasNextImpl(Iterator it) {
    return AtomSDKJNI.UintSet_hasNextImpl(swigCPtr, this, UintSet.Iterator.getCPtr(it), it);
  }

  private int sizeImpl() {
    return AtomSDKJNI.UintSet_sizeImpl(swigCPtr, this);
  }

public boolean contains(Object val) {
    // Only Long arguments reach the native lookup. contains(5L) checks key 5, while contains(5)
    // boxes to Integer and returns false without a native call.
    return !(val instanceof Long) ? false : containsImpl((Long)val);
  }

  public boolean addAll(Collection<? extends Long> c) {
    boolean modified = false;
    // The results are OR-ed, so the method returns true if any add reported an insertion. An empty
    // collection returns false.
    for (Long v: c)
      modified |= add(v.longValue());
    return modified;
  }

  public boolean containsAll(Collection<?> c) {
    // An empty collection gives true; the loop stops at the first element that is not found.
    for (Object v: c)
      if (!contains(v))
        return false;
    return true;
  }

public boolean remove(Object val) {
    return !(val instanceof Long) ? false : removeImpl((Long)val);
  }

  public boolean removeAll(Collection<?> c) {
    boolean modified = false;
    for (Object v: c)
      modified |= remove(v);
    return modified;
  }

  public java.util.Iterator<Long> iterator() {
    return new java.util.Iterator<Long>() {
      private Iterator curr;
      private Iterator end;

      // begin and end are fetched once, before the iterator is handed out, so every hasNext
      // compares against the same end position.
      private java.util.Iterator<Long> init() {
        curr = UintSet.this.begin();
        end = UintSet.this.end();
        return this;
      }

      public boolean hasNext() {
        return curr.isNot(end);
      }

      public Long next() {
        // Checking hasNext first keeps derefUnchecked and incrementUnchecked off the end position.
        // This iterator does not override remove, so the java.util.Iterator default throws
        // UnsupportedOperationException.
        if (!hasNext())
          throw new NoSuchElementException();
        long v = curr.derefUnchecked();
curr.incrementUnchecked();
        return v;
      }

    }.init();
  }

  public int size() {
    return sizeImpl();
  }

}
