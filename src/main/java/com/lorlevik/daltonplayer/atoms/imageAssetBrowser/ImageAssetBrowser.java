/*
 * Wraps a native image asset browser atom that also tracks remote assistance session state. The
 * public constructor creates and owns the native object, then connects this Java object so native
 * calls to overridable methods reach Java subclasses. Overridable methods pick a native entry
 * point by class: the exact class uses the normal entry, and a subclass uses the SwigExplicit one.
 * That way a subclass override that calls super reaches the base native implementation instead of
 * looping back into itself. A few public methods, such as processEvent and uiSelectedImage, have a
 * single entry point.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.Image;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

public class ImageAssetBrowser extends AtomWithRemoteAssistanceSessionState {
  /**
   * Address of this class's native object; it is zero once delete has run, after which calls pass
   * 0 to native code.
   */
  private transient long swigCPtr;

  protected ImageAssetBrowser(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast address of the same native object, which can differ from
    // cPtr, so this class keeps its own copy.
    super(ImageAssetBrowserAtomJNI.ImageAssetBrowser_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public ImageAssetBrowser(RuntimeServices runtimeServices, String config) {
    this(ImageAssetBrowserAtomJNI.new_ImageAssetBrowser(RuntimeServices.getCPtr(runtimeServices), runtimeServices, config), true);
    // This must follow this(...) because it needs the stored swigCPtr; the flags request ownership
    // and a weak global reference.
    ImageAssetBrowserAtomJNI.ImageAssetBrowser_director_connect(this, swigCPtr, true, true);
  }

  protected static long getCPtr(ImageAssetBrowser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Index constant with the value -1, exposed to Java callers.
   */
  public final static int kResetImageAssetIndex = -1;

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // Frees native memory only when it is owned, clearing the flag first; a repeated call skips
    // straight to super.delete.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ImageAssetBrowserAtomJNI.delete_ImageAssetBrowser(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first means delete only zeroes the pointer and leaves the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates the Java flag and the native side together, so both agree on who frees the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ImageAssetBrowserAtomJNI.ImageAssetBrowser_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ImageAssetBrowserAtomJNI.ImageAssetBrowser_change_ownership(this, swigCPtr, true);
  }

  protected void activateAtom() {
    // For example, a Java subclass that overrides activateAtom and calls super.activateAtom() has
    // a getClass() unequal to ImageAssetBrowser.class, so the Explicit entry runs the base
    // behavior.
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_activateAtom(swigCPtr, this); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_activateAtomSwigExplicitImageAssetBrowser(swigCPtr, this);
  }

  public void cancelImageAsset() {
    // There is no class test here, so this call always uses one native entry point.
    ImageAssetBrowserAtomJNI.ImageAssetBrowser_cancelImageAsset(swigCPtr, this);
  }

  protected void deactivateAtom() {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_deactivateAtom(swigCPtr, this); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_deactivateAtomSwigExplicitImageAssetBrowser(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

  public boolean initialize() {
    // Uses the same class-based choice as activateAtom and returns the native result.
    return (getClass() == ImageAssetBrowser.class) ? ImageAssetBrowserAtomJNI.ImageAssetBrowser_initialize(swigCPtr, this) : ImageAssetBrowserAtomJNI.ImageAssetBrowser_initializeSwigExplicitImageAssetBrowser(swigCPtr, this);
  }

  protected void onSessionStateUpdate() {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_onSessionStateUpdate(swigCPtr, this); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_onSessionStateUpdateSwigExplicitImageAssetBrowser(swigCPtr, this);
  }

  protected void playNewImageNotificationSound() {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_playNewImageNotificationSound(swigCPtr, this); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_playNewImageNotificationSoundSwigExplicitImageAssetBrowser(swigCPtr, this);
  }

  protected void processClientListUpdatedEvent() {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_processClientListUpdatedEvent(swigCPtr, this); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_processClientListUpdatedEventSwigExplicitImageAssetBrowser(swigCPtr, this);
  }

  public void processEvent(PubSubService.Event event) {
    // Passes both the event's native address and the Java event object.
    ImageAssetBrowserAtomJNI.ImageAssetBrowser_processEvent(swigCPtr, this, PubSubService.Event.getCPtr(event), event);
  }

  protected void processGalleryImageSelectedEvent(int imageAssetIndex) {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_processGalleryImageSelectedEvent(swigCPtr, this, imageAssetIndex); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_processGalleryImageSelectedEventSwigExplicitImageAssetBrowser(swigCPtr, this, imageAssetIndex);
  }

  protected void processImage2dAssetCreateEvent(boolean success) {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_processImage2dAssetCreateEvent(swigCPtr, this, success); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_processImage2dAssetCreateEventSwigExplicitImageAssetBrowser(swigCPtr, this, success);
  }

  protected void processUiSelectedImageEvent(int imageAssetIndex) {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_processUiSelectedImageEvent(swigCPtr, this, imageAssetIndex); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_processUiSelectedImageEventSwigExplicitImageAssetBrowser(swigCPtr, this, imageAssetIndex);
  }

  protected void processVideoRotationUpdatedEvent(long videoRotationStatusInt) {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_processVideoRotationUpdatedEvent(swigCPtr, this, videoRotationStatusInt); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_processVideoRotationUpdatedEventSwigExplicitImageAssetBrowser(swigCPtr, this, videoRotationStatusInt);
  }

  protected void receiveImage(Image image, long dpId) {
    // Passes the image's native address together with the Image object and dpId.
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_receiveImage(swigCPtr, this, Image.getCPtr(image), image, dpId); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_receiveImageSwigExplicitImageAssetBrowser(swigCPtr, this, Image.getCPtr(image), image, dpId);
  }

  public void sendSnapshotAsImageAsset() {
    ImageAssetBrowserAtomJNI.ImageAssetBrowser_sendSnapshotAsImageAsset(swigCPtr, this);
  }

  protected void setAtomVisible(boolean newVisibility) {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_setAtomVisible(swigCPtr, this, newVisibility); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_setAtomVisibleSwigExplicitImageAssetBrowser(swigCPtr, this, newVisibility);
  }

  protected void setSendButtonEnabled(boolean enabled) {
    if (getClass() == ImageAssetBrowser.class) ImageAssetBrowserAtomJNI.ImageAssetBrowser_setSendButtonEnabled(swigCPtr, this, enabled); else ImageAssetBrowserAtomJNI.ImageAssetBrowser_setSendButtonEnabledSwigExplicitImageAssetBrowser(swigCPtr, this, enabled);
  }

  protected boolean shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State state) {
    // state.swigValue() turns the enum into its native int, so a null state throws
    // NullPointerException before any native call is made.
    return (getClass() == ImageAssetBrowser.class) ? ImageAssetBrowserAtomJNI.ImageAssetBrowser_shouldAtomBeEnabled(swigCPtr, this, state.swigValue()) : ImageAssetBrowserAtomJNI.ImageAssetBrowser_shouldAtomBeEnabledSwigExplicitImageAssetBrowser(swigCPtr, this, state.swigValue());
  }

  public boolean start() {
    // start and stop both use the class-based choice, so a subclass calling super.start() gets the
    // base native start.
    return (getClass() == ImageAssetBrowser.class) ? ImageAssetBrowserAtomJNI.ImageAssetBrowser_start(swigCPtr, this) : ImageAssetBrowserAtomJNI.ImageAssetBrowser_startSwigExplicitImageAssetBrowser(swigCPtr, this);
  }

  public boolean stop() {
    return (getClass() == ImageAssetBrowser.class) ? ImageAssetBrowserAtomJNI.ImageAssetBrowser_stop(swigCPtr, this) : ImageAssetBrowserAtomJNI.ImageAssetBrowser_stopSwigExplicitImageAssetBrowser(swigCPtr, this);
  }

  public void uiSelectedImage(long dpId) {
    // Single native entry point, passing dpId as given.
    ImageAssetBrowserAtomJNI.ImageAssetBrowser_uiSelectedImage(swigCPtr, this, dpId);
  }

}
