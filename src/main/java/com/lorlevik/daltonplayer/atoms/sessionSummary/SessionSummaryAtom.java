/*
 * Java face of a native session summary atom built on the Atom base. The constructor creates the
 * native object, hands the upcast base address to Atom, then connects this object as a director,
 * so native calls to overridable methods reach Java overrides through the SessionSummaryJNI
 * callbacks. The other methods forward swigCPtr and this to the matching native function. The
 * native object is freed through delete, finalize or swigDirectorDisconnect, and only while
 * swigCMemOwn is true.
 */
package com.lorlevik.daltonplayer.atoms.sessionSummary;

import com.lorlevik.daltonplayer.atomSDK.Atom;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

public class SessionSummaryAtom extends Atom {
  /**
   * Address of the native SessionSummaryAtom itself; Atom keeps the separately upcast base
   * address.
   */
  private transient long swigCPtr;

  protected SessionSummaryAtom(long cPtr, boolean cMemoryOwn) {
    super(SessionSummaryJNI.SessionSummaryAtom_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SessionSummaryAtom obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the following delete zero the address without freeing the
    // native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Also tells the native side that Java no longer owns the object, so a later delete will not
    // free it.
    SessionSummaryJNI.SessionSummaryAtom_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SessionSummaryJNI.SessionSummaryAtom_change_ownership(this, swigCPtr, true);
  }

  /**
   * Frees this class's native object if owned, then runs Atom's delete for the base part.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SessionSummaryJNI.delete_SessionSummaryAtom(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public boolean initialize() {
    // The exact-class check picks the virtual native call for a plain SessionSummaryAtom and the
    // explicit base version for subclasses. Without it, a subclass calling super.initialize()
    // would be routed by the director back to its own override and recurse; getResult below uses
    // the same pattern.
    return  getClass() == SessionSummaryAtom.class ? SessionSummaryJNI.SessionSummaryAtom_initialize(swigCPtr, this) : SessionSummaryJNI.SessionSummaryAtom_initializeSwigExplicitSessionSummaryAtom(swigCPtr, this);
  }

  @Override
  public String getResult() {
    return  getClass() == SessionSummaryAtom.class ? SessionSummaryJNI.SessionSummaryAtom_getResult(swigCPtr, this) : SessionSummaryJNI.SessionSummaryAtom_getResultSwigExplicitSessionSummaryAtom(swigCPtr, this);
  }

  public SessionSummaryAtom(RuntimeServices runtimeServices, String atomName) {
    // The native object must exist before director_connect can link it, which is why construction
    // takes two steps; the two true flags give Java ownership and a weak global reference.
    this(SessionSummaryJNI.new_SessionSummaryAtom(RuntimeServices.getCPtr(runtimeServices), runtimeServices, atomName), true);
    SessionSummaryJNI.SessionSummaryAtom_director_connect(this, swigCPtr, true, true);
  }

  protected void finalize() {
    delete();
  }

  /**
   * Values come from a counter: each constant without an explicit number takes the next value, so
   * OTHER_USER, CURRENT_USER and UNKNOWN are 0, 1 and 2.
   */
  public enum SnapshotRequester {
    OTHER_USER,
    CURRENT_USER,
    UNKNOWN;

    public final int swigValue() {
      return swigValue;
    }

    public static SnapshotRequester swigToEnum(int swigValue) {
      SnapshotRequester[] swigValues = SnapshotRequester.class.getEnumConstants();
      // The fast path works when a value equals its constant's position, so 1 gives CURRENT_USER;
      // otherwise a linear scan runs, and an unknown value such as 5 throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (SnapshotRequester swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SnapshotRequester.class + " with value " + swigValue);
    }

    SnapshotRequester() {
      this.swigValue = SwigNext.next++;
    }

    SnapshotRequester(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value resets the counter, so later constants continue from that value plus
      // one.
      SwigNext.next = swigValue+1;
    }

    SnapshotRequester(SnapshotRequester swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }


  public static String getEventPublisherId() {
    return SessionSummaryJNI.SessionSummaryAtom_getEventPublisherId();
  }

  public void processEvent(PubSubService.Event pubSubEvent) {
    // A null event is passed on as address 0 together with the null.
    SessionSummaryJNI.SessionSummaryAtom_processEvent(swigCPtr, this, PubSubService.Event.getCPtr(pubSubEvent), pubSubEvent);
  }

  /**
   * The Android subclass passes the app's files directory here.
   */
  public void setSessionSummaryParentPath(String SummaryParentPath) {
    SessionSummaryJNI.SessionSummaryAtom_setSessionSummaryParentPath(swigCPtr, this, SummaryParentPath);
  }

  public String formatSecondsAsHMSString(SWIGTYPE_p_std__chrono__seconds Seconds, char delim) {
    // Passes the handle's native address and the delimiter through unchanged; a null handle
    // becomes address 0.
    return SessionSummaryJNI.SessionSummaryAtom_formatSecondsAsHMSString(swigCPtr, this, SWIGTYPE_p_std__chrono__seconds.getCPtr(Seconds), delim);
  }

  public void createAndClearSessionSummaryDirectory() {
    SessionSummaryJNI.SessionSummaryAtom_createAndClearSessionSummaryDirectory(swigCPtr, this);
  }

  public String getDirectoryName() {
    return SessionSummaryJNI.SessionSummaryAtom_getDirectoryName(swigCPtr, this);
  }

  public SWIGTYPE_p_std__chrono__seconds getSecondsSinceSessionStart() {
    // Wraps the address returned by the native call; the new wrapper neither owns nor frees it.
    return new SWIGTYPE_p_std__chrono__seconds(SessionSummaryJNI.SessionSummaryAtom_getSecondsSinceSessionStart(swigCPtr, this), true);
  }

  public void resetStatus() {
    SessionSummaryJNI.SessionSummaryAtom_resetStatus(swigCPtr, this);
  }

  public enum EventType {
    /**
     * SNAPSHOT_TAKEN is the only constant, so it takes value 0.
     */
    SNAPSHOT_TAKEN;

    public final int swigValue() {
      return swigValue;
    }

    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    EventType() {
      this.swigValue = SwigNext.next++;
    }

    EventType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    EventType(EventType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
