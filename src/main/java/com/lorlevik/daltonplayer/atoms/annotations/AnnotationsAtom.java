/*
 * Java proxy for a native annotations atom. It keeps the native object's address in swigCPtr,
 * creates that object and binds it back to this Java instance so native code can call the
 * overridable methods here, and forwards each method to an AnnotationsJNI entry point. Most
 * overridable methods choose between a plain native virtual call, used when the object is exactly
 * this class, and an explicit base-implementation call, used for subclasses. Ownership of the
 * native object is tracked in swigCMemOwn, and delete() frees it at most once.
 */
package com.lorlevik.daltonplayer.atoms.annotations;

import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

public class AnnotationsAtom extends AtomWithRemoteAssistanceSessionState {
  /**
   * Address of the native object as this class sees it. Every native call passes it as the
   * receiver, and 0 means it was released.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native pointer. The superclass receives the address converted to its own
   * type by the upcast call, while this class keeps the unconverted one, so both layers refer to
   * the same native object. cMemOwn true means delete() will free it.
   */
  protected AnnotationsAtom(long cPtr, boolean cMemoryOwn) {
    super(AnnotationsJNI.AnnotationsAtom_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public AnnotationsAtom(RuntimeServices runtimeServices, String atomName) {
    // Creates the native object and takes ownership of it. runtimeServices is passed both as a
    // native address and as the Java object.
    this(AnnotationsJNI.new_AnnotationsAtom(RuntimeServices.getCPtr(runtimeServices), runtimeServices, atomName), true);
    // Must run after the native object exists, because it binds that object to this Java instance
    // so native virtual calls come back to Java overrides. The proxy passes true for both memory
    // ownership and a weak global reference.
    AnnotationsJNI.AnnotationsAtom_director_connect(this, swigCPtr, true, true);
  }

  protected static long getCPtr(AnnotationsAtom obj) {
    // A null proxy becomes address 0, so native code receives a null pointer rather than this line
    // throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Frees an owned native object when the collector reclaims the proxy, even if delete() was
    // never called. The guards in delete() make a second call do nothing.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a later finalize() or delete() cannot
        // free the same object twice.
        swigCMemOwn = false;
        AnnotationsJNI.delete_AnnotationsAtom(swigCPtr);
      }
      // Zeroed even when the object was not owned, so this proxy stops addressing an object it
      // does not control.
      swigCPtr = 0;
    }
    // Lets the superclass release its own pointer as well. This runs even when swigCPtr was
    // already 0.
    super.delete();
  }

  protected void activateAtom() {
    // The exact-class check picks the route. A plain AnnotationsAtom uses the native virtual call.
    // A subclass uses the explicit variant, which runs the native base implementation directly; a
    // virtual call would come back through the director into the subclass override and loop. The
    // same pattern repeats in the methods below.
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_activateAtom(swigCPtr, this); else AnnotationsJNI.AnnotationsAtom_activateAtomSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  protected void deactivateAtom() {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_deactivateAtom(swigCPtr, this); else AnnotationsJNI.AnnotationsAtom_deactivateAtomSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  public boolean initialize() {
    return (getClass() == AnnotationsAtom.class) ? AnnotationsJNI.AnnotationsAtom_initialize(swigCPtr, this) : AnnotationsJNI.AnnotationsAtom_initializeSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  protected void onSessionStateUpdate() {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_onSessionStateUpdate(swigCPtr, this); else AnnotationsJNI.AnnotationsAtom_onSessionStateUpdateSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  protected void processAnyAnnotationInputEnabledEvent(boolean enabled) {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processAnyAnnotationInputEnabledEvent(swigCPtr, this, enabled); else AnnotationsJNI.AnnotationsAtom_processAnyAnnotationInputEnabledEventSwigExplicitAnnotationsAtom(swigCPtr, this, enabled);
  }

  protected void processAssetRenderRequestDoneEvent() {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processAssetRenderRequestDoneEvent(swigCPtr, this); else AnnotationsJNI.AnnotationsAtom_processAssetRenderRequestDoneEventSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  protected void processClientListUpdatedEvent() {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processClientListUpdatedEvent(swigCPtr, this); else AnnotationsJNI.AnnotationsAtom_processClientListUpdatedEventSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  protected void processEnableVideoEvent(boolean enabled) {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processEnableVideoEvent(swigCPtr, this, enabled); else AnnotationsJNI.AnnotationsAtom_processEnableVideoEventSwigExplicitAnnotationsAtom(swigCPtr, this, enabled);
  }

  public void processEvent(PubSubService.Event e) {
    // Unlike its neighbours, this method makes the plain native call whatever the runtime class
    // is. The event travels both as a native address and as the Java object.
    AnnotationsJNI.AnnotationsAtom_processEvent(swigCPtr, this, PubSubService.Event.getCPtr(e), e);
  }

  protected void processImage2dAssetCreateEvent(boolean undo) {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processImage2dAssetCreateEvent(swigCPtr, this, undo); else AnnotationsJNI.AnnotationsAtom_processImage2dAssetCreateEventSwigExplicitAnnotationsAtom(swigCPtr, this, undo);
  }

  protected void processImageAssetArrivedEvent(long imageCount) {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processImageAssetArrivedEvent(swigCPtr, this, imageCount); else AnnotationsJNI.AnnotationsAtom_processImageAssetArrivedEventSwigExplicitAnnotationsAtom(swigCPtr, this, imageCount);
  }

  protected void processMainViewOrientationChangedEvent(long orientation) {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processMainViewOrientationChangedEvent(swigCPtr, this, orientation); else AnnotationsJNI.AnnotationsAtom_processMainViewOrientationChangedEventSwigExplicitAnnotationsAtom(swigCPtr, this, orientation);
  }

  protected void processRemoveMostRecent2dAnnotationEvent() {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processRemoveMostRecent2dAnnotationEvent(swigCPtr, this); else AnnotationsJNI.AnnotationsAtom_processRemoveMostRecent2dAnnotationEventSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  protected void processRemoveMy2dAnnotationsEvent() {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processRemoveMy2dAnnotationsEvent(swigCPtr, this); else AnnotationsJNI.AnnotationsAtom_processRemoveMy2dAnnotationsEventSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  protected void processRemovePendingAnnotationEvent(long id) {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processRemovePendingAnnotationEvent(swigCPtr, this, id); else AnnotationsJNI.AnnotationsAtom_processRemovePendingAnnotationEventSwigExplicitAnnotationsAtom(swigCPtr, this, id);
  }

  protected void processRenderSurfaceChangedEvent(long id) {
    if (getClass() == AnnotationsAtom.class) AnnotationsJNI.AnnotationsAtom_processRenderSurfaceChangedEvent(swigCPtr, this, id); else AnnotationsJNI.AnnotationsAtom_processRenderSurfaceChangedEventSwigExplicitAnnotationsAtom(swigCPtr, this, id);
  }

  protected boolean shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State state) {
    // The enum crosses as its integer value, so state must not be null. The director callback
    // turns it back into the enum.
    return (getClass() == AnnotationsAtom.class) ? AnnotationsJNI.AnnotationsAtom_shouldAtomBeEnabled(swigCPtr, this, state.swigValue()) : AnnotationsJNI.AnnotationsAtom_shouldAtomBeEnabledSwigExplicitAnnotationsAtom(swigCPtr, this, state.swigValue());
  }

  public boolean stop() {
    return (getClass() == AnnotationsAtom.class) ? AnnotationsJNI.AnnotationsAtom_stop(swigCPtr, this) : AnnotationsJNI.AnnotationsAtom_stopSwigExplicitAnnotationsAtom(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared first, so the following delete() drops the pointers without freeing the
    // native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // Java stops owning the native object, and the native side is told so it can adjust how it
    // references this instance. swigTakeOwnership below does the reverse.
    swigCMemOwn = false;
    AnnotationsJNI.AnnotationsAtom_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AnnotationsJNI.AnnotationsAtom_change_ownership(this, swigCPtr, true);
  }

}
