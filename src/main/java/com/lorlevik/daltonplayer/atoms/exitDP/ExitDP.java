/*
 * Wraps a native exit atom addressed by swigCPtr. The public constructor creates and owns the
 * native object, then connects this Java object so that native calls to overridable methods reach
 * Java overrides. exitDaltonPlayer forwards to the native implementation, and delete frees the
 * native object only while it is owned.
 */
package com.lorlevik.daltonplayer.atoms.exitDP;

import com.lorlevik.daltonplayer.atomSDK.Atom;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

public class ExitDP extends Atom {
  private transient long swigCPtr;

  protected ExitDP(long cPtr, boolean cMemoryOwn) {
    super(ExitDPAtomJNI.ExitDP_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public ExitDP(RuntimeServices runtimeServices, String config) {
    this(ExitDPAtomJNI.new_ExitDP(RuntimeServices.getCPtr(runtimeServices), runtimeServices, config), true);
    // This must run after this(...) has stored swigCPtr, because connecting needs the pointer; the
    // flags request ownership and a weak global reference.
    ExitDPAtomJNI.ExitDP_director_connect(this, swigCPtr, true, true);
  }

  protected static long getCPtr(ExitDP obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // A second call finds the pointer already zero and only calls super.delete.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ExitDPAtomJNI.delete_ExitDP(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean exitDaltonPlayer() {
    return ExitDPAtomJNI.ExitDP_exitDaltonPlayer(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first means delete only zeroes the pointer and leaves the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ExitDPAtomJNI.ExitDP_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ExitDPAtomJNI.ExitDP_change_ownership(this, swigCPtr, true);
  }

}
