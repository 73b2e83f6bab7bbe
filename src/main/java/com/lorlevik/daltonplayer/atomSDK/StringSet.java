/*
 * Implements java.util.Set over a native set of strings. add, remove, contains, clear, size and
 * isEmpty are forwarded to AtomSDKJNI using the pointer in swigCPtr. Iteration walks a native
 * iterator from begin toward end, reading and advancing it in place. The bulk operations loop over
 * the single-element calls, and an owned native set is freed by delete or by finalize.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.util.AbstractSet;

/**
 * Java implementation of {@code java.util.Set} that wraps a native set of strings.
 */
public class StringSet extends AbstractSet<String>
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringSet(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringSet obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringSet() {
    this(AtomSDKJNI.new_StringSet__SWIG_0(), true);
  }

  public StringSet(StringSet that) {
    this(AtomSDKJNI.new_StringSet__SWIG_1(getCPtr(that), that), true);
  }

  /**
   * Starts from a new empty owned native set and adds every element of c.
   */
  public StringSet(java.util.Collection<? extends String> c) {
    this();
    addAll(c);
  }

  @Override
  public boolean add(String e) {
    return AtomSDKJNI.StringSet_add(swigCPtr, this, e);
  }

  /**
   * Uses |= rather than ||, so add is still called for each element after the first one that
   * changes the set.
   */
  @Override
  public boolean addAll(java.util.Collection<? extends String> c) {
    boolean changed = false;
    for (String e : c) {
      changed |= add(e);
    }
    return changed;
  }

  @Override
  public void clear() {
    AtomSDKJNI.StringSet_clear(swigCPtr, this);
  }

  @Override
  public boolean contains(Object o) {
    if (!(o instanceof String)) {
        return false;
    }
    String e = (String)o;
    return containsImpl(e);
  }

  private boolean containsImpl(String e) {
    return AtomSDKJNI.StringSet_containsImpl(swigCPtr, this, e);
  }

  /**
   * Returns false at the first element not contained; an empty c gives true.
   */
  @Override
  public boolean containsAll(java.util.Collection<?> c) {
    for (Object e : c) {
      if (!contains(e)) return false;
    }
    return true;
  }

  @Override
  public boolean isEmpty() {
    return AtomSDKJNI.StringSet_isEmpty(swigCPtr, this);
  }

  private boolean hasNextImpl(Iterator iter) {
    return AtomSDKJNI.StringSet_hasNextImpl(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  private boolean removeImpl(String e) {
    return AtomSDKJNI.StringSet_removeImpl(swigCPtr, this, e);
  }

  private Iterator begin() {
    return new Iterator(AtomSDKJNI.StringSet_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(AtomSDKJNI.StringSet_end(swigCPtr, this), true);
  }

  /**
   * Each call takes fresh begin and end iterators, and init stands in for a constructor, which
   * anonymous classes cannot declare. curr is advanced in place rather than replaced. remove is
   * not overridden, so the java.util.Iterator default throws UnsupportedOperationException.
   */
  @Override
  public java.util.Iterator<String> iterator() {
      return new java.util.Iterator<String>() {
        private Iterator curr;
        private Iterator end;
        private java.util.Iterator<String> init() {
          curr = begin();
          end = end();
          return this;
        }
        @Override
        public boolean hasNext() {
          return curr.isNot(end);
        }
        @Override
        public String next() {
          // Guards the unchecked native read below, so derefUnchecked is never called once curr
          // has reached end.
          if (!hasNext()) throw new java.util.NoSuchElementException();
          // The element is read before advancing, so next returns the current string and leaves
          // curr on the following one.
          String ret = curr.derefUnchecked();
          curr.incrementUnchecked();
          return ret;
        }
      }.init();
  }

  @Override
  public boolean remove(Object o) {
    if (!(o instanceof String)) {
        return false;
    }
    String e = (String)o;
    return removeImpl(e);
  }

  /**
   * Each element of c goes through remove, so non-String elements are skipped.
   */
  @Override
  public boolean removeAll(java.util.Collection<?> c) {
    boolean changed = false;
    for (Object e : c) {
      changed |= remove(e);
    }
    return changed;
  }

  private int sizeImpl() {
    return AtomSDKJNI.StringSet_sizeImpl(swigCPtr, this);
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  @Override
  protected void finalize() {
    delete();
  }

  protected static class Iterator
  {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn)
    {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    static protected long getCPtr(Iterator obj)
    {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_StringSet_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    private String derefUnchecked() {
        return AtomSDKJNI.StringSet_Iterator_derefUnchecked(swigCPtr, this);
    }

    private void incrementUnchecked() {
        AtomSDKJNI.StringSet_Iterator_incrementUnchecked(swigCPtr, this);
    }

    private boolean isNot(Iterator other) {
        return AtomSDKJNI.StringSet_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }
  }
}
