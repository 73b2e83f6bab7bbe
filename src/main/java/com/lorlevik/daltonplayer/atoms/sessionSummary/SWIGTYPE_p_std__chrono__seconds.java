/*
 * Opaque handle that holds only the native address of a std::chrono::seconds value; it owns
 * nothing, never frees the value and maps null to 0.
 */
package com.lorlevik.daltonplayer.atoms.sessionSummary;

public class SWIGTYPE_p_std__chrono__seconds {
  private transient long swigCPtr;

  /**
   * The boolean argument is ignored.
   */
  protected SWIGTYPE_p_std__chrono__seconds(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__chrono__seconds() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__chrono__seconds obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
