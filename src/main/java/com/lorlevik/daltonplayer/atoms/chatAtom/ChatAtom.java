package com.lorlevik.daltonplayer.atoms.chatAtom;

import com.lorlevik.daltonplayer.atomSDK.Action;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

/**
 * This Atom provides chat functionality.
 */
public class ChatAtom extends AtomWithRemoteAssistanceSessionState {
  /**
   * Address of the native ChatAtom. Zero once delete() has run, and getCPtr() also returns zero
   * for a null wrapper.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native object. The base class gets the upcast pointer for its own type, and
   * cMemoryOwn decides whether delete() frees the native object.
   */
  protected ChatAtom(long cPtr, boolean cMemoryOwn) {
    super(_ChatAtomJNI.ChatAtom_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Creates a native ChatAtom owned by this wrapper. The director is connected only after
   * this(...) has set swigCPtr, so that native virtual calls can reach Java overrides.
   */
  public ChatAtom(RuntimeServices runtimeServices, String objectName) {
    this(_ChatAtomJNI.new_ChatAtom(
        RuntimeServices.getCPtr(runtimeServices), runtimeServices, objectName),
        true);
    _ChatAtomJNI.ChatAtom_director_connect(this, swigCPtr, true, true);
  }

  protected static long getCPtr(ChatAtom obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Function that is called after initialize() during runtime startup to activate atom
   */
  protected
  void activateAtom() {
    // Exact ChatAtom calls the virtual native method. A subclass calls the explicit ChatAtom
    // implementation, so a super call from an override does not dispatch back into Java and
    // recurse.
    if (getClass() == ChatAtom.class)
      _ChatAtomJNI.ChatAtom_activateAtom(swigCPtr, this);
    else
      _ChatAtomJNI.ChatAtom_activateAtomSwigExplicitChatAtom(swigCPtr, this);
  }

  /**
   * Function that is called during runtime stop to deactivate atom
   */
  protected
  void deactivateAtom() {
    if (getClass() == ChatAtom.class)
      _ChatAtomJNI.ChatAtom_deactivateAtom(swigCPtr, this);
    else
      _ChatAtomJNI.ChatAtom_deactivateAtomSwigExplicitChatAtom(swigCPtr, this);
  }

  /**
   * deletes memory associated with this object
   */
  @Override public synchronized void delete() {
    // Safe to call more than once. Ownership is cleared before the native free, so a later call or
    // the finalizer never frees the same pointer twice, and a non-owning wrapper only drops its
    // pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        _ChatAtomJNI.delete_ChatAtom(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Fallback for wrappers that were never deleted explicitly.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public String getUnSupportedUsersMessage() {
    return _ChatAtomJNI.ChatAtom_getUnSupportedUsersMessage(swigCPtr, this);
  }

  /**
   * Initialize all resources required by the atom.
   * Happens at runtime startup.
   *
   * @return true if configuration succeeds otherwise false to prevent runtime
   * from starting up.
   */
  @Override public boolean initialize() {
    return (getClass() == ChatAtom.class) ? _ChatAtomJNI.ChatAtom_initialize(swigCPtr, this) : _ChatAtomJNI.ChatAtom_initializeSwigExplicitChatAtom(swigCPtr, this);
  }

  /**
   * @return true if the chat atom's modal is visible
   * false otherwise
   */
  protected boolean isAtomVisible() {
    return (getClass() == ChatAtom.class) ? _ChatAtomJNI.ChatAtom_isAtomVisible(swigCPtr, this) : _ChatAtomJNI.ChatAtom_isAtomVisibleSwigExplicitChatAtom(swigCPtr, this);
  }

  public void onRenderFinish() {
    _ChatAtomJNI.ChatAtom_onRenderFinish(swigCPtr, this);
  }

  /**
   * Handle remote assistance session state callback.
   */
  @Override protected void onSessionStateUpdate() {
    if (getClass() == ChatAtom.class)
      _ChatAtomJNI.ChatAtom_onSessionStateUpdate(swigCPtr, this);
    else
      _ChatAtomJNI.ChatAtom_onSessionStateUpdateSwigExplicitChatAtom(swigCPtr, this);
  }

  /**
   * Play notification sound for new message
   */
  protected void playNotificationSound() {
    if (getClass() == ChatAtom.class)
      _ChatAtomJNI.ChatAtom_playNotificationSound(swigCPtr, this);
    else
      _ChatAtomJNI.ChatAtom_playNotificationSoundSwigExplicitChatAtom(swigCPtr, this);
  }

  /**
   * Render the messages to the view.
   * The action callback should be called when the rendering finishes.
   *
   * @param messages the messages need to be rendered
   * @param done a given callback to call after the message is rendered
   */
  protected void renderMessages(MessageList messages, Action done) {
    // makeNative may return done itself. Only a separate wrapper made here is deleted afterwards,
    // so the caller's Action is never deleted by this method.
    Action done_native = Action.makeNative(done);
    try {
      if (getClass() == ChatAtom.class)
        _ChatAtomJNI.ChatAtom_renderMessages(swigCPtr, this, MessageList.getCPtr(messages), messages, Action.getCPtr(done_native), done_native);
      else
        _ChatAtomJNI.ChatAtom_renderMessagesSwigExplicitChatAtom(swigCPtr, this, MessageList.getCPtr(messages), messages, Action.getCPtr(done_native), done_native);
    } finally {
      if (done_native != done)
        done_native.delete();
    }
  }

  public void renderMessagesFromCache() {
    _ChatAtomJNI.ChatAtom_renderMessagesFromCache(swigCPtr, this);
  }

  /**
   * Send a message to the other users
   *
   * @param message content need to be sent
   */
  public void sendMessage(String message) {
    _ChatAtomJNI.ChatAtom_sendMessage(swigCPtr, this, message);
  }

  /**
   * sets a value into the current configuration
   * data structure.
   *
   * @param key
   * @param value
   */
  @Override public void set(String key, String value) {
    if (getClass() == ChatAtom.class)
      _ChatAtomJNI.ChatAtom_set(swigCPtr, this, key, value);
    else
      _ChatAtomJNI.ChatAtom_setSwigExplicitChatAtom(swigCPtr, this, key, value);
  }

  /**
   * Set chat atom's modal visibility.
   *
   * @param visible Whether make the chat atom's modal visible.
   */
  protected void setAtomVisible(boolean visible) {
    if (getClass() == ChatAtom.class)
      _ChatAtomJNI.ChatAtom_setAtomVisible(swigCPtr, this, visible);
    else
      _ChatAtomJNI.ChatAtom_setAtomVisibleSwigExplicitChatAtom(swigCPtr, this, visible);
  }

  /**
   * The enum crosses to native code as its swigValue(), so a null sessionState throws here.
   */
  @Override protected boolean shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State sessionState) {
    return (getClass() == ChatAtom.class) ? _ChatAtomJNI.ChatAtom_shouldAtomBeEnabled(swigCPtr, this, sessionState.swigValue()) : _ChatAtomJNI.ChatAtom_shouldAtomBeEnabledSwigExplicitChatAtom(swigCPtr, this, sessionState.swigValue());
  }

  /**
   * Subscribe to all interesting events and setup state machines.
   * Happens at runtime startup after initialize().
   */
  @Override public boolean start() {
    return (getClass() == ChatAtom.class) ? _ChatAtomJNI.ChatAtom_start(swigCPtr, this) : _ChatAtomJNI.ChatAtom_startSwigExplicitChatAtom(swigCPtr, this);
  }

  /**
   * Happens at runtime stop.
   * Release all acquired ressources here
   */
  @Override public boolean stop() {
    return (getClass() == ChatAtom.class) ? _ChatAtomJNI.ChatAtom_stop(swigCPtr, this) : _ChatAtomJNI.ChatAtom_stopSwigExplicitChatAtom(swigCPtr, this);
  }

  /**
   * Ownership is dropped first, so delete() only forgets the pointer and leaves the native object
   * alone.
   */
  @SuppressWarnings("deprecation")
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete() and finalize() never free the native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    _ChatAtomJNI.ChatAtom_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    _ChatAtomJNI.ChatAtom_change_ownership(this, swigCPtr, true);
  }

}
