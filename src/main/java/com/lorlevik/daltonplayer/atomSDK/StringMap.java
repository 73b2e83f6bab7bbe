/*
 * Exposes a native string-to-string map as a java.util.Map by extending AbstractMap and forwarding
 * each operation to AtomSDKJNI with the native pointer held in swigCPtr. Lookup, update and
 * removal work through native iterators: find locates a key, comparing its result with end() tells
 * whether the key is present, and that iterator is then used to read, overwrite or erase the
 * entry. The native map is freed by delete only while swigCMemOwn is set, and finalize calls
 * delete.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.util.AbstractMap;

public class StringMap extends AbstractMap<String, String>
{
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native map; delete clears it before the native free, so
   * that free runs at most once.
   */
  protected transient boolean swigCMemOwn;

  public StringMap(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringMap obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so an explicit delete and the one from finalize see the pointer and flag
   * together; the pointer is zeroed even when the map is not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringMap() {
    this(AtomSDKJNI.new_StringMap__SWIG_0(), true);
  }

  public StringMap(StringMap that) {
    this(AtomSDKJNI.new_StringMap__SWIG_1(getCPtr(that), that), true);
  }

  private Iterator begin() {
    return new Iterator(AtomSDKJNI.StringMap_begin(swigCPtr, this), true);
  }
  private int sizeImpl() {
    return AtomSDKJNI.StringMap_sizeImpl(swigCPtr, this);
  }
  private void putUnchecked(String key, String value) {
      AtomSDKJNI.StringMap_putUnchecked(swigCPtr, this, key, value);
  }
  private boolean containsImpl(String key) {
      return AtomSDKJNI.StringMap_containsImpl(swigCPtr, this, key);
  }
  private Iterator end() {
      return new Iterator(AtomSDKJNI.StringMap_end(swigCPtr, this), true);
  }
  private Iterator find(String key) {
      return new Iterator(AtomSDKJNI.StringMap_find(swigCPtr, this, key), true);
  }
  private void removeUnchecked(Iterator iter) {
      AtomSDKJNI.StringMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  @Override
  public void clear() {
    AtomSDKJNI.StringMap_clear(swigCPtr, this);
  }

  @Override
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) {
        return false;
    }
    return containsImpl((String)key);
  }

   /**
    * Builds a HashSet snapshot of entry views by walking from begin to end. Each entry holds its
    * own native iterator, so getValue and setValue read and write the native map directly.
    * Removing from the returned set leaves the native map untouched, and entries compare by
    * identity because equals and hashCode are not overridden.
    */
   @Override
  public java.util.Set<java.util.Map.Entry<String,String>> entrySet() {
    java.util.Set<java.util.Map.Entry<String,String>> set = new java.util.HashSet<java.util.Map.Entry<String,String>>();
    Iterator curr = begin(), end = end();
    while (curr.isNot(end)) {
      set.add(new java.util.Map.Entry<String,String>() {
        private Iterator iter;
        private java.util.Map.Entry<String,String> init(Iterator iter) {
          this.iter = iter;
          return this;
        }
        @Override
        public String getKey() {
          return iter.getKey();
        }
        @Override
        public String getValue() {
          return iter.getValue();
        }
        @Override
        public String setValue(String value) {
          String oldValue = iter.getValue();
          iter.setValue(value);
          return oldValue;
        }
      }.init(curr));
      // getNextUnchecked returns a new Iterator instead of moving curr, so the iterator just given
      // to an entry keeps pointing at its own element.
      curr = curr.getNextUnchecked();
    }
    return set;
  }

  /**
   * A non-String key returns null without a native call; a String key that find does not locate
   * yields an iterator equal to end(), so null is returned too.
   */
  @Override
  public String get(Object key) {
    if (!(key instanceof String)) {
        return null;
    }
    String k = (String)key;
    Iterator iter = find(k);
    if (iter.isNot(end())) {
      return iter.getValue();
    } else {
      return null;
    }
  }

  @Override
  public boolean isEmpty() {
    return AtomSDKJNI.StringMap_isEmpty(swigCPtr, this);
  }

  /**
   * An existing key is overwritten in place and its previous value returned; otherwise
   * putUnchecked inserts and null is returned. The unchecked insert is reached only after find
   * showed the key is absent.
   */
  @Override
  public String put(String key, String value) {
    Iterator iter = find(key);
    if (iter.isNot(end())) {
      String oldValue = iter.getValue();
      iter.setValue(value);
      return oldValue;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  /**
   * The old value is read before removeUnchecked, because that call erases the entry the iterator
   * refers to.
   */
  @Override
  public String remove(Object key) {
    if (!(key instanceof String)) {
        return null;
    }
    String k = (String)key;
    Iterator iter = find(k);
    if (iter.isNot(end())) {
      String oldValue = iter.getValue();
      removeUnchecked(iter);
      return oldValue;
    } else {
      return null;
    }
  }

  @Override
  public int size() {
    return sizeImpl();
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
    private String getKey() {
        return AtomSDKJNI.StringMap_Iterator_getKey(swigCPtr, this);
    }

    protected static long getCPtr(Iterator obj)
    {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_StringMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    private Iterator getNextUnchecked() {
        return new Iterator(AtomSDKJNI.StringMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private String getValue() {
        return AtomSDKJNI.StringMap_Iterator_getValue(swigCPtr, this);
    }

    private boolean isNot(Iterator other) {
        return AtomSDKJNI.StringMap_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private void setValue(String val) {
        AtomSDKJNI.StringMap_Iterator_setValue(swigCPtr, this, val);
    }

    @Override
    protected void finalize() {
      delete();
    }
  }

  @Override
  protected void finalize() {
    delete();
  }
}
