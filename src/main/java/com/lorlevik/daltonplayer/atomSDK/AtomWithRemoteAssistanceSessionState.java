/*
 * Java side of a native atom that tracks a remote assistance session. It keeps its own pointer to
 * the derived native object, while the Atom superclass gets the upcast pointer. The public
 * constructor connects this object as a director, which lets native code reach Java overrides.
 * Session and screen states cross the boundary as ints, converted by the nested enums' swigValue
 * and swigToEnum. Static getters return shared state locations as non-owning wrappers.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class AtomWithRemoteAssistanceSessionState extends Atom {
  /**
   * Pointer to the derived native object, which is what getCPtr returns. The Atom superclass is
   * given the upcast pointer instead.
   */
  private transient long swigCPtr;

  protected AtomWithRemoteAssistanceSessionState(long cPtr, boolean cMemoryOwn) {
    super(AtomSDKJNI.AtomWithRemoteAssistanceSessionState_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AtomWithRemoteAssistanceSessionState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public AtomWithRemoteAssistanceSessionState(RuntimeServices services, String atomType) {
    // Creates the native object with ownership true. director_connect then links this Java
    // instance to it so native virtual calls can reach overrides written in Java.
    this(AtomSDKJNI.new_AtomWithRemoteAssistanceSessionState(RuntimeServices.getCPtr(services), services, atomType), true);
    AtomSDKJNI.AtomWithRemoteAssistanceSessionState_director_connect(this, swigCPtr, true, true);
  }

  /**
   * Each of the four location getters returns a new wrapper with ownership false, or null when the
   * native value is a zero pointer.
   */
  public static SharedStateLocation getANNOTATION_MODE_LOCATION() {
    long cPtr = AtomSDKJNI.AtomWithRemoteAssistanceSessionState_ANNOTATION_MODE_LOCATION_get();
    return (cPtr == 0) ? null : new SharedStateLocation(cPtr, false);
  }

  public static SharedStateLocation getAUDIO_SOURCES_LOCATION() {
    long cPtr = AtomSDKJNI.AtomWithRemoteAssistanceSessionState_AUDIO_SOURCES_LOCATION_get();
    return (cPtr == 0) ? null : new SharedStateLocation(cPtr, false);
  }

  public static SharedStateLocation getCLIENTS_LOCATION() {
    long cPtr = AtomSDKJNI.AtomWithRemoteAssistanceSessionState_CLIENTS_LOCATION_get();
    return (cPtr == 0) ? null : new SharedStateLocation(cPtr, false);
  }

  public static SharedStateLocation getSLAM_STATUS_LOCATION() {
    long cPtr = AtomSDKJNI.AtomWithRemoteAssistanceSessionState_SLAM_STATUS_LOCATION_get();
    return (cPtr == 0) ? null : new SharedStateLocation(cPtr, false);
  }

  public static RemoteAssistanceScreen getScreenState() {
    // Needs no instance pointer. An int the enum does not know makes swigToEnum throw
    // IllegalArgumentException.
    return RemoteAssistanceScreen.swigToEnum(AtomSDKJNI.AtomWithRemoteAssistanceSessionState_getScreenState());
  }

  protected void activateAtom() {
    AtomSDKJNI.AtomWithRemoteAssistanceSessionState_activateAtom(swigCPtr, this);
  }

  protected void deactivateAtom() {
    AtomSDKJNI.AtomWithRemoteAssistanceSessionState_deactivateAtom(swigCPtr, this);
  }

  public synchronized void delete() {
    // Frees the derived native object only when owned, and clears the inherited ownership flag
    // first. The super.delete call that follows therefore only zeroes the base pointer and does
    // not free the object a second time.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AtomWithRemoteAssistanceSessionState(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public State getSessionState() {
    return State.swigToEnum(AtomSDKJNI.AtomWithRemoteAssistanceSessionState_getSessionState(swigCPtr, this));
  }

  public boolean initialize() {
    // When the runtime class is exactly this one, the plain native method is used. A Java subclass
    // is routed to the SwigExplicit variant, which lets a super call reach the base implementation
    // rather than dispatch back into the override. start and stop follow the same rule.
    return (getClass() == AtomWithRemoteAssistanceSessionState.class) ? AtomSDKJNI.AtomWithRemoteAssistanceSessionState_initialize(swigCPtr, this) : AtomSDKJNI.AtomWithRemoteAssistanceSessionState_initializeSwigExplicitAtomWithRemoteAssistanceSessionState(swigCPtr, this);
  }

  public boolean isActive() {
    return AtomSDKJNI.AtomWithRemoteAssistanceSessionState_isActive(swigCPtr, this);
  }

  protected void notifyRemoteAssistanceAtomsLeavingSession() {
    AtomSDKJNI.AtomWithRemoteAssistanceSessionState_notifyRemoteAssistanceAtomsLeavingSession(swigCPtr, this);
  }

  protected void onSessionStateUpdate() {
    AtomSDKJNI.AtomWithRemoteAssistanceSessionState_onSessionStateUpdate(swigCPtr, this);
  }

  public boolean requestToSetScreenState(RemoteAssistanceScreen state) {
    // Passes the enum's int code. A null state throws NullPointerException before any native call.
    return AtomSDKJNI.AtomWithRemoteAssistanceSessionState_requestToSetScreenState(swigCPtr, this, state.swigValue());
  }

  public void requestUpdateToRemoteAssistanceState(ConnectionService.RemoteAssistanceSessionState state) {
    AtomSDKJNI.AtomWithRemoteAssistanceSessionState_requestUpdateToRemoteAssistanceState(swigCPtr, this, state.swigValue());
  }

  protected boolean shouldAtomBeEnabled(State state) {
    return AtomSDKJNI.AtomWithRemoteAssistanceSessionState_shouldAtomBeEnabled(swigCPtr, this, state.swigValue());
  }

  public boolean start() {
    return (getClass() == AtomWithRemoteAssistanceSessionState.class) ? AtomSDKJNI.AtomWithRemoteAssistanceSessionState_start(swigCPtr, this) : AtomSDKJNI.AtomWithRemoteAssistanceSessionState_startSwigExplicitAtomWithRemoteAssistanceSessionState(swigCPtr, this);
  }

  public boolean stop() {
    return (getClass() == AtomWithRemoteAssistanceSessionState.class) ? AtomSDKJNI.AtomWithRemoteAssistanceSessionState_stop(swigCPtr, this) : AtomSDKJNI.AtomWithRemoteAssistanceSessionState_stopSwigExplicitAtomWithRemoteAssistanceSessionState(swigCPtr, this);
  }

  public void swigReleaseOwnership() {
    // Both ownership methods set the Java flag and then pass the same value to the native side
    // through change_ownership.
    swigCMemOwn = false;
    AtomSDKJNI.AtomWithRemoteAssistanceSessionState_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.AtomWithRemoteAssistanceSessionState_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Because ownership is cleared before delete, the native object is not freed here; only the
    // pointers are zeroed.
    swigCMemOwn = false;
    delete();
  }

  /**
   * Each constant's int code comes from the constructor it uses. All five here use the no-argument
   * one, so the codes run from INVALID at 0 to LEAVING_SESSION at 4, matching their ordinals.
   */
  public enum State {
    INVALID,
    IN_LOBBY,
    PRE_SHARE,
    VIDEO_SHARE,
    LEAVING_SESSION;

    public final int swigValue() {
      return swigValue;
    }

    public static State swigToEnum(int swigValue) {
      // The fast path indexes by the value when code and ordinal agree; otherwise a linear scan
      // runs. For example, 3 gives VIDEO_SHARE on the fast path, while 7 fails the bounds test,
      // matches nothing in the scan and throws.
      State[] swigValues = State.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + State.class + " with value " + swigValue);
    }

    private State() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit code resets the counter to code plus one, so any later implicit constants
     * continue from it. The copying constructor does the same using another constant's code.
     */
    private State(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private State(State swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Same numbering and lookup as State, with nine implicit codes from 0 to 8, so CONNECTING is 1
   * and MEX_SESSION_END is 8.
   */
  public enum RemoteAssistanceScreen {
    INVALID,
    CONNECTING,
    IN_WAITING_ROOM,
    IN_LOBBY,
    STARTING_SESSION,
    PRE_SHARE,
    VIDEO_SHARE,
    P2P_SESSION_END,
    MEX_SESSION_END;

    public final int swigValue() {
      return swigValue;
    }

    public static RemoteAssistanceScreen swigToEnum(int swigValue) {
      RemoteAssistanceScreen[] swigValues = RemoteAssistanceScreen.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RemoteAssistanceScreen.class + " with value " + swigValue);
    }

    private RemoteAssistanceScreen() {
      this.swigValue = SwigNext.next++;
    }

    private RemoteAssistanceScreen(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private RemoteAssistanceScreen(RemoteAssistanceScreen swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
