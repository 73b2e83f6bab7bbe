/*
 * Opaque handle for a native SWIGTYPE_p_AtomSDK__ScriptableActionService pointer. RuntimeServices
 * passes it by pointer, and nothing here ever frees it.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SWIGTYPE_p_AtomSDK__ScriptableActionService {
  private transient long swigCPtr;

  protected SWIGTYPE_p_AtomSDK__ScriptableActionService(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_AtomSDK__ScriptableActionService() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_AtomSDK__ScriptableActionService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
