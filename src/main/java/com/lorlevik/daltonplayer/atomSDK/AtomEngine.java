/*
 * Wraps a native engine handle and forwards every operation through AtomSDKJNI, passing the stored
 * pointer along with this wrapper. Lookups and additions return Atom wrappers built with the
 * ownership flag false, or null when the native side returns a zero pointer. Whether the engine's
 * own native object is freed depends on the ownership flag that delete checks.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class AtomEngine {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected AtomEngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AtomEngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public Atom addAtomOfType(String atomType, String name) {
    long cPtr = AtomSDKJNI.AtomEngine_addAtomOfType(swigCPtr, this, atomType, name);
    return (cPtr == 0) ? null : new Atom(cPtr, false);
  }

  /**
   * Synchronized and safe to repeat. The first call frees the native object only if this wrapper
   * owns it, then zeroes the pointer, so later calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AtomEngine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public Atom getAtomById(String name) {
    long cPtr = AtomSDKJNI.AtomEngine_getAtomById(swigCPtr, this, name);
    return (cPtr == 0) ? null : new Atom(cPtr, false);
  }

  public String getResults() {
    return AtomSDKJNI.AtomEngine_getResults(swigCPtr, this);
  }

  public void removeAtom(String name) {
    AtomSDKJNI.AtomEngine_removeAtom(swigCPtr, this, name);
  }

  public void renderAtomsPerFrame() {
    AtomSDKJNI.AtomEngine_renderAtomsPerFrame(swigCPtr, this);
  }

  public boolean resumeAllAtoms() {
    return AtomSDKJNI.AtomEngine_resumeAllAtoms(swigCPtr, this);
  }

  public boolean startAllAtoms() {
    return AtomSDKJNI.AtomEngine_startAllAtoms(swigCPtr, this);
  }

  public boolean stopAllAtoms() {
    return AtomSDKJNI.AtomEngine_stopAllAtoms(swigCPtr, this);
  }

  public boolean suspendAllAtoms() {
    return AtomSDKJNI.AtomEngine_suspendAllAtoms(swigCPtr, this);
  }

  public void updateAtomsPerFrame() {
    AtomSDKJNI.AtomEngine_updateAtomsPerFrame(swigCPtr, this);
  }

}
