/*
 * Wraps a native runtime-services object whose address is held in swigCPtr and hands out Java
 * wrappers for the services it holds. The public constructor passes every service to
 * AtomSDKJNI.new_RuntimeServices and owns the object it gets back. Each service getter asks the
 * native side for a pointer, returns null when it is 0, and otherwise builds a new wrapper with
 * ownership set to true. Environment parameters can be read one key at a time or as a whole map.
 * delete() releases the native object at most once, and finalize() calls it if nothing else has.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class RuntimeServices {
  private transient long swigCPtr;
  /**
   * When true, delete() releases the native object. It is cleared before that release, so a later
   * call cannot free the same memory twice. Unlike the private field in the other wrappers, this
   * one is protected, so subclasses can see it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Adopts an existing native pointer without copying it. cMemoryOwn decides whether delete() will
   * free it.
   */
  protected RuntimeServices(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Most services are passed twice: once as their native pointer from getCPtr (0 when the argument
   * is null) and once as the Java object itself. The scriptable action service is passed only as a
   * pointer. The new native object is owned by this wrapper (true).
   */
  public RuntimeServices(String twinBaseUri, PubSubService pubSub, ConnectionService connection, SharedStateService sharedState, PhysicalWorldService physicalWorld, AnnotationsService annotation, ToastService toastService, ResourceLoaderService application, Platform2DUIService platform2DUIService, SystemService systemService, ChalkIAMService chalkIAM, AnalyticsService analytics, SceneRendererService sceneRenderer, DeveloperOptionsService developerOptionsService, ExternalEventService externalEventService, ConfigurableBrandingService brandingService, SWIGTYPE_p_AtomSDK__ScriptableActionService scriptableActionService, StringMap envParameters) {
    this(AtomSDKJNI.new_RuntimeServices(twinBaseUri, PubSubService.getCPtr(pubSub), pubSub, ConnectionService.getCPtr(connection), connection, SharedStateService.getCPtr(sharedState), sharedState, PhysicalWorldService.getCPtr(physicalWorld), physicalWorld, AnnotationsService.getCPtr(annotation), annotation, ToastService.getCPtr(toastService), toastService, ResourceLoaderService.getCPtr(application), application, Platform2DUIService.getCPtr(platform2DUIService), platform2DUIService, SystemService.getCPtr(systemService), systemService, ChalkIAMService.getCPtr(chalkIAM), chalkIAM, AnalyticsService.getCPtr(analytics), analytics, SceneRendererService.getCPtr(sceneRenderer), sceneRenderer, DeveloperOptionsService.getCPtr(developerOptionsService), developerOptionsService, ExternalEventService.getCPtr(externalEventService), externalEventService, ConfigurableBrandingService.getCPtr(brandingService), brandingService, SWIGTYPE_p_AtomSDK__ScriptableActionService.getCPtr(scriptableActionService), StringMap.getCPtr(envParameters), envParameters), true);
  }

  /**
   * Public, unlike the other getCPtr methods shown. A null object maps to pointer 0, so callers
   * can pass a missing RuntimeServices straight to native code.
   */
  public static long getCPtr(RuntimeServices obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static String getLoadingScreenTitleEnvParamKey() {
    return AtomSDKJNI.RuntimeServices_LoadingScreenTitleEnvParamKey_get();
  }

  /**
   * Calling this again does nothing, because swigCPtr is zeroed after the first call. A non-owning
   * wrapper only forgets its pointer and never calls delete_RuntimeServices.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_RuntimeServices(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Acts as a fallback so an owned native object is still released when the garbage collector
   * reclaims a wrapper that was never deleted explicitly.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Every call creates a fresh Java wrapper around whatever pointer the native side returns. The
   * wrapper is marked as owning, so its own delete() or finalize() will try to release that
   * pointer.
   */
  public AnalyticsService getAnalyticsService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getAnalyticsService(swigCPtr, this);
    return (cPtr == 0) ? null : new AnalyticsService(cPtr, true);
  }

  public AnnotationsService getAnnotationsService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getAnnotationsService(swigCPtr, this);
    return (cPtr == 0) ? null : new AnnotationsService(cPtr, true);
  }

  public String getBaseUri() {
    return AtomSDKJNI.RuntimeServices_getBaseUri(swigCPtr, this);
  }

  public ChalkIAMService getChalkIAMService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getChalkIAMService(swigCPtr, this);
    return (cPtr == 0) ? null : new ChalkIAMService(cPtr, true);
  }

  public ConfigurableBrandingService getConfigurableBrandingService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getConfigurableBrandingService(swigCPtr, this);
    return (cPtr == 0) ? null : new ConfigurableBrandingService(cPtr, true);
  }

  public ConnectionService getConnectionService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getConnectionService(swigCPtr, this);
    return (cPtr == 0) ? null : new ConnectionService(cPtr, true);
  }

  public DeveloperOptionsService getDeveloperOptionsService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getDeveloperOptionsService(swigCPtr, this);
    return (cPtr == 0) ? null : new DeveloperOptionsService(cPtr, true);
  }

  /**
   * Both the key and the fallback dflt go to the native call unchanged, and its string result is
   * returned as is.
   */
  public String getEnvParameter(String key, String dflt) {
    return AtomSDKJNI.RuntimeServices_getEnvParameter(swigCPtr, this, key, dflt);
  }

  /**
   * Unlike the service getters, this wrapper is built with ownership false, so deleting or
   * finalizing the StringMap never frees the native map.
   */
  public StringMap getEnvParameters() {
    return new StringMap(AtomSDKJNI.RuntimeServices_getEnvParameters(swigCPtr, this), false);
  }

  public ExternalEventService getExternalEventService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getExternalEventService(swigCPtr, this);
    return (cPtr == 0) ? null : new ExternalEventService(cPtr, true);
  }

  public PhysicalWorldService getPhysicalWorldService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getPhysicalWorldService(swigCPtr, this);
    return (cPtr == 0) ? null : new PhysicalWorldService(cPtr, true);
  }

  public Platform2DUIService getPlatform2DUIService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getPlatform2DUIService(swigCPtr, this);
    return (cPtr == 0) ? null : new Platform2DUIService(cPtr, true);
  }

  public PubSubService getPubSubService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getPubSubService(swigCPtr, this);
    return (cPtr == 0) ? null : new PubSubService(cPtr, true);
  }

  public SceneRendererService getRendererService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getRendererService(swigCPtr, this);
    return (cPtr == 0) ? null : new SceneRendererService(cPtr, true);
  }

  public ResourceLoaderService getResourceLoaderService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getResourceLoaderService(swigCPtr, this);
    return (cPtr == 0) ? null : new ResourceLoaderService(cPtr, true);
  }

  /**
   * The second constructor argument is ignored by this handle type, so true has no effect here,
   * and the handle has no delete().
   */
  public SWIGTYPE_p_AtomSDK__ScriptableActionService getScriptableActionService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getScriptableActionService(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_AtomSDK__ScriptableActionService(cPtr, true);
  }

  public SharedStateService getSharedStateService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getSharedStateService(swigCPtr, this);
    return (cPtr == 0) ? null : new SharedStateService(cPtr, true);
  }

  public SystemService getSystemService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getSystemService(swigCPtr, this);
    return (cPtr == 0) ? null : new SystemService(cPtr, true);
  }

  public ToastService getToastService() {
    long cPtr = AtomSDKJNI.RuntimeServices_getToastService(swigCPtr, this);
    return (cPtr == 0) ? null : new ToastService(cPtr, true);
  }

}
