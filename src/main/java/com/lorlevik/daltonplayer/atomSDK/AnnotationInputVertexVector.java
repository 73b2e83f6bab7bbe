/*
 * Presents a native vector of AnnotationInputVertex elements as a java.util.List. Each list
 * operation passes the stored native pointer to an AtomSDKJNI call, and AbstractList builds
 * iterators, equals and searching on top of get and size. The public mutators bump modCount before
 * calling the private do* helpers, so AbstractList iterators fail fast after structural changes.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class AnnotationInputVertexVector extends java.util.AbstractList<AnnotationInputVertex> implements java.util.RandomAccess {
  /**
   * Native address of the vector; it becomes 0 after delete, and every later call passes 0.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector. The public constructors set it; the protected one
   * takes it from the caller.
   */
  protected transient boolean swigCMemOwn;

  protected AnnotationInputVertexVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnnotationInputVertexVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent. The flag is cleared before the native free, so a second call or
   * finalize cannot free twice. The pointer is zeroed even for a borrowed vector.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AnnotationInputVertexVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AnnotationInputVertexVector(AnnotationInputVertexVector other) {
    // Passing other along with its pointer keeps it reachable for the whole native call, so its
    // finalizer cannot free the source partway through the copy.
    this(AtomSDKJNI.new_AnnotationInputVertexVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return AtomSDKJNI.AnnotationInputVertexVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    AtomSDKJNI.AnnotationInputVertexVector_reserve(swigCPtr, this, n);
  }

  public AnnotationInputVertexVector() {
    this(AtomSDKJNI.new_AnnotationInputVertexVector__SWIG_0(), true);
  }

  public boolean isEmpty() {
    return AtomSDKJNI.AnnotationInputVertexVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    AtomSDKJNI.AnnotationInputVertexVector_clear(swigCPtr, this);
  }

  public AnnotationInputVertexVector(int count, AnnotationInputVertex value) {
    this(AtomSDKJNI.new_AnnotationInputVertexVector__SWIG_2(count, AnnotationInputVertex.getCPtr(value), value), true);
  }

  public AnnotationInputVertexVector(Iterable<AnnotationInputVertex> list) {
    this();
    for (AnnotationInputVertex element : list) {
      add(element);
    }
 }

  public AnnotationInputVertexVector(AnnotationInputVertex[] array) {
    this();
    // A null array fails here with NullPointerException before anything is added.
    reserve(array.length);
    for (AnnotationInputVertex element : array) {
      add(element);
    }
  }

  @SuppressWarnings("unchecked")
  public AnnotationInputVertex get(int index) {
    return doGet(index);
  }

  @SuppressWarnings("unchecked")
  public AnnotationInputVertex set(int index, AnnotationInputVertex e) {
    return doSet(index, e);
  }

  public boolean add(AnnotationInputVertex e) {
    // Structural changes bump modCount first so AbstractList iterators detect them. set leaves
    // modCount unchanged because the size stays the same.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, AnnotationInputVertex e) {
    modCount++;
    doAdd(index, e);
  }

  @SuppressWarnings("unchecked")
  public AnnotationInputVertex remove(int index) {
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

  private void doAdd(AnnotationInputVertex e) {
    AtomSDKJNI.AnnotationInputVertexVector_doAdd__SWIG_0(swigCPtr, this, AnnotationInputVertex.getCPtr(e), e);
  }

  private void doAdd(int index, AnnotationInputVertex e) {
    AtomSDKJNI.AnnotationInputVertexVector_doAdd__SWIG_1(swigCPtr, this, index, AnnotationInputVertex.getCPtr(e), e);
  }

  private AnnotationInputVertex doGet(int index) {
    // The returned wrapper does not own its native object, so deleting it leaves the vector's
    // element in place.
    return new AnnotationInputVertex(AtomSDKJNI.AnnotationInputVertexVector_doGet(swigCPtr, this, index), false);
  }

  private AnnotationInputVertex doRemove(int index) {
    // Here the wrapper owns the returned object, so its delete or finalize frees it.
    return new AnnotationInputVertex(AtomSDKJNI.AnnotationInputVertexVector_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    AtomSDKJNI.AnnotationInputVertexVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private AnnotationInputVertex doSet(int index, AnnotationInputVertex e) {
    // The returned wrapper owns its native object, unlike the one from doGet.
    return new AnnotationInputVertex(AtomSDKJNI.AnnotationInputVertexVector_doSet(swigCPtr, this, index, AnnotationInputVertex.getCPtr(e), e), true);
  }

  private int doSize() {
    return AtomSDKJNI.AnnotationInputVertexVector_doSize(swigCPtr, this);
  }


}
