/*
 * Wraps a native Atom so that a Java subclass can override its virtual behaviour. The constructor
 * creates the native object and connects this wrapper as its director. Lifecycle calls
 * (initialize, start, suspend, resume, stop, deinitialize), property get and set, and the
 * per-frame hooks each choose their native entry by runtime class. The ownership methods keep the
 * Java flag and the native side in step. Two nested types are included: EventType, and
 * SetPropertyPayload, a separately owned native record of three strings.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class Atom {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Atom(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Atom obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_Atom(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String getKEventPublisherId() {
    // Static, so it needs no instance or pointer; each call fetches the string from native code
    // again.
    return AtomSDKJNI.Atom_kEventPublisherId_get();
  }

  public Atom(RuntimeServices services, String atomId) {
    this(AtomSDKJNI.new_Atom(RuntimeServices.getCPtr(services), services, atomId), true);
    // Connecting right after construction lets native calls reach overriding methods of a Java
    // subclass. The wrapper owns the new native object from the start.
    AtomSDKJNI.Atom_director_connect(this, swigCPtr, true, true);
  }

  public String getID() {
    return AtomSDKJNI.Atom_getID(swigCPtr, this);
  }

  protected RuntimeServices getRuntimeServices() {
    long cPtr = AtomSDKJNI.Atom_getRuntimeServices(swigCPtr, this);
    // A native pointer of 0 yields null. Otherwise a new wrapper is created that does not own the pointer.
    return (cPtr == 0) ? null : new RuntimeServices(cPtr, false);
  }

  public boolean initialize() {
    // A plain Atom uses the normal native call. A subclass uses the explicit variant, which runs
    // the base native implementation directly, so a subclass calling super.initialize() does not
    // dispatch back into its own override and recurse. Each overridable method below makes the
    // same choice.
    return (getClass() == Atom.class) ? AtomSDKJNI.Atom_initialize(swigCPtr, this) : AtomSDKJNI.Atom_initializeSwigExplicitAtom(swigCPtr, this);
  }

  public boolean start() {
    return (getClass() == Atom.class) ? AtomSDKJNI.Atom_start(swigCPtr, this) : AtomSDKJNI.Atom_startSwigExplicitAtom(swigCPtr, this);
  }

  public boolean suspend() {
    return (getClass() == Atom.class) ? AtomSDKJNI.Atom_suspend(swigCPtr, this) : AtomSDKJNI.Atom_suspendSwigExplicitAtom(swigCPtr, this);
  }

  public boolean resume() {
    return (getClass() == Atom.class) ? AtomSDKJNI.Atom_resume(swigCPtr, this) : AtomSDKJNI.Atom_resumeSwigExplicitAtom(swigCPtr, this);
  }

  public boolean stop() {
    return (getClass() == Atom.class) ? AtomSDKJNI.Atom_stop(swigCPtr, this) : AtomSDKJNI.Atom_stopSwigExplicitAtom(swigCPtr, this);
  }

  public boolean deinitialize() {
    return (getClass() == Atom.class) ? AtomSDKJNI.Atom_deinitialize(swigCPtr, this) : AtomSDKJNI.Atom_deinitializeSwigExplicitAtom(swigCPtr, this);
  }

  public void set(String property, String value) {
    if (getClass() == Atom.class) AtomSDKJNI.Atom_set(swigCPtr, this, property, value); else AtomSDKJNI.Atom_setSwigExplicitAtom(swigCPtr, this, property, value);
  }

  public String get(String property) {
    return (getClass() == Atom.class) ? AtomSDKJNI.Atom_get(swigCPtr, this, property) : AtomSDKJNI.Atom_getSwigExplicitAtom(swigCPtr, this, property);
  }

  public String getResult() {
    return (getClass() == Atom.class) ? AtomSDKJNI.Atom_getResult(swigCPtr, this) : AtomSDKJNI.Atom_getResultSwigExplicitAtom(swigCPtr, this);
  }

  public void renderPerFrame() {
    if (getClass() == Atom.class) AtomSDKJNI.Atom_renderPerFrame(swigCPtr, this); else AtomSDKJNI.Atom_renderPerFrameSwigExplicitAtom(swigCPtr, this);
  }

  public void updatePerFrame() {
    if (getClass() == Atom.class) AtomSDKJNI.Atom_updatePerFrame(swigCPtr, this); else AtomSDKJNI.Atom_updatePerFrameSwigExplicitAtom(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only zero the pointer, without freeing the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // Both sides are updated: Java stops owning the object and the native side is told, so neither
    // delete nor finalize frees it afterwards.
    swigCMemOwn = false;
    AtomSDKJNI.Atom_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // Reverses swigReleaseOwnership, so delete frees the native object again.
    swigCMemOwn = true;
    AtomSDKJNI.Atom_change_ownership(this, swigCPtr, true);
  }

  public enum EventType {
    /**
     * This is the only constant and it gets code 0, so swigToEnum accepts just 0 and throws for
     * any other value.
     */
    SET_PROPERTY
    ;

    public final int swigValue() {
      return swigValue;
    }

    public static Atom.EventType swigToEnum(int swigValue) {
      Atom.EventType[] swigValues = Atom.EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Atom.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Atom.EventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private EventType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private EventType(Atom.EventType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Each getter and setter of the payload reads or writes one native string field through its own
   * pointer. delete frees the payload only if this wrapper owns it.
   */
  public static class SetPropertyPayload {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected SetPropertyPayload(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Atom.SetPropertyPayload obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_Atom_SetPropertyPayload(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public SetPropertyPayload(String atomId, String key, String value) {
      // A payload built here is always owned by this wrapper, so its delete or finalize frees it.
      this(AtomSDKJNI.new_Atom_SetPropertyPayload(atomId, key, value), true);
    }

    public void setAtom_name(String value) {
      AtomSDKJNI.Atom_SetPropertyPayload_atom_name_set(swigCPtr, this, value);
    }

    public String getAtom_name() {
      return AtomSDKJNI.Atom_SetPropertyPayload_atom_name_get(swigCPtr, this);
    }

    public void setProperty_name(String value) {
      AtomSDKJNI.Atom_SetPropertyPayload_property_name_set(swigCPtr, this, value);
    }

    public String getProperty_name() {
      return AtomSDKJNI.Atom_SetPropertyPayload_property_name_get(swigCPtr, this);
    }

    public void setValue(String value) {
      AtomSDKJNI.Atom_SetPropertyPayload_value_set(swigCPtr, this, value);
    }

    public String getValue() {
      return AtomSDKJNI.Atom_SetPropertyPayload_value_get(swigCPtr, this);
    }

  }

}
