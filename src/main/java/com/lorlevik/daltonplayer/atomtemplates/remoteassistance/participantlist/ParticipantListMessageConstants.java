/*
 * Wraps a native participant-list message-constants object held by address, and reads each
 * message, title, button label and test id string from the native side through ParticipantListJNI.
 * The swigCPtr and swigCMemOwn fields decide whether delete frees the native object. Once delete
 * has run, the wrapper no longer refers to it. The static getters do not use any instance.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

public class ParticipantListMessageConstants {
  /**
   * Native address of the wrapped object; zero means there is none or it has already been
   * released.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object itself.
   */
  protected transient boolean swigCMemOwn;

  protected ParticipantListMessageConstants(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers pass a null address to native code instead of
   * failing.
   */
  protected static long getCPtr(ParticipantListMessageConstants obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native call so a later delete or finalize cannot free
        // the same object twice.
        swigCMemOwn = false;
        ParticipantListJNI.delete_ParticipantListMessageConstants(swigCPtr);
      }
      // The address is cleared even for non-owned objects, so the wrapper stops referring to
      // memory it does not control.
      swigCPtr = 0;
    }
  }

  /**
   * Each getter asks the native side on every call; no value is cached here.
   */
  public static String getSINGLE_ENTER_SESSION_MESSAGE() {
    return ParticipantListJNI.ParticipantListMessageConstants_SINGLE_ENTER_SESSION_MESSAGE_get();
  }

  public static String getSINGLE_ENTER_SESSION_TITLE() {
    return ParticipantListJNI.ParticipantListMessageConstants_SINGLE_ENTER_SESSION_TITLE_get();
  }

  public static String getSINGLE_ENTER_SESSION_ENTER() {
    return ParticipantListJNI.ParticipantListMessageConstants_SINGLE_ENTER_SESSION_ENTER_get();
  }

  public static String getSINGLE_ENTER_SESSION_CANCEL() {
    return ParticipantListJNI.ParticipantListMessageConstants_SINGLE_ENTER_SESSION_CANCEL_get();
  }

  public static String getQCC_HOST_END_SESSION_MESSAGE() {
    return ParticipantListJNI.ParticipantListMessageConstants_QCC_HOST_END_SESSION_MESSAGE_get();
  }

  public static String getQCC_GUEST_END_SESSION_MESSAGE() {
    return ParticipantListJNI.ParticipantListMessageConstants_QCC_GUEST_END_SESSION_MESSAGE_get();
  }

  public static String getQCC_END_SESSION_BUTTON() {
    return ParticipantListJNI.ParticipantListMessageConstants_QCC_END_SESSION_BUTTON_get();
  }

  public static String getEND_SESSION_BUTTON_TEST_ID() {
    return ParticipantListJNI.ParticipantListMessageConstants_END_SESSION_BUTTON_TEST_ID_get();
  }

  public static String getCANCEL_BUTTON_TEST_ID() {
    return ParticipantListJNI.ParticipantListMessageConstants_CANCEL_BUTTON_TEST_ID_get();
  }

  public static String getLEAVE_SESSION_BUTTON_TEST_ID() {
    return ParticipantListJNI.ParticipantListMessageConstants_LEAVE_SESSION_BUTTON_TEST_ID_get();
  }

  /**
   * Creates a new native object and takes ownership, so delete or finalize frees it.
   */
  public ParticipantListMessageConstants() {
    this(ParticipantListJNI.new_ParticipantListMessageConstants(), true);
  }

}
