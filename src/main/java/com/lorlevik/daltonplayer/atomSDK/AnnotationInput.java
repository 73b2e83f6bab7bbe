/*
 * Java handle on a native annotation input that carries a creation context id, an annotation type
 * and a vertex vector. Each getter and setter passes the native pointer to a native field
 * accessor. The public constructor makes an owned native object, which delete or finalize frees
 * once.
 */
package com.lorlevik.daltonplayer.atomSDK;

/**
 * Annotation input object
 */

public class AnnotationInput {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  public AnnotationInput() {
    this(AtomSDKJNI.new_AnnotationInput(), true);
  }

  protected AnnotationInput(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnnotationInput obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AnnotationInput(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  /**
   * Context Id on which the annotation should be created
   */
  public long getCreationContextId() {
    return AtomSDKJNI.AnnotationInput_creationContextId_get(swigCPtr, this);
  }

  /**
   * Annotation type
   */
  public AnnotationType getType() {
    // The type is held natively as an int and mapped back through AnnotationType.swigToEnum.
    return AnnotationType.swigToEnum(AtomSDKJNI.AnnotationInput_type_get(swigCPtr, this));
  }

  /**
   * Annotation vertex vector
   */
  public AnnotationInputVertexVector getVertices() {
    long cPtr = AtomSDKJNI.AnnotationInput_vertices_get(swigCPtr, this);
    // The vector wrapper does not own its native memory, so its delete frees nothing; a zero
    // pointer yields null.
    return (cPtr == 0) ? null : new AnnotationInputVertexVector(cPtr, false);
  }

  /**
   * Context Id on which the annotation should be created
   */
  public void setCreationContextId(long value) {
    AtomSDKJNI.AnnotationInput_creationContextId_set(swigCPtr, this, value);
  }

  /**
   * Annotation type
   */
  public void setType(AnnotationType value) {
    // value must be non-null, since swigValue() is called on it.
    AtomSDKJNI.AnnotationInput_type_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Annotation vertex vector
   */
  public void setVertices(AnnotationInputVertexVector value) {
    AtomSDKJNI.AnnotationInput_vertices_set(swigCPtr, this, AnnotationInputVertexVector.getCPtr(value), value);
  }

}
