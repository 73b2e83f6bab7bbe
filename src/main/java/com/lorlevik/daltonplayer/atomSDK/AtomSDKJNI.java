/*
 * Declares the Java half of a native bridge: every method apart from the public static
 * SwigDirector_ helpers near the end is a JNI entry implemented in native code that LibraryLoader
 * brings in. Native objects cross the boundary as long addresses. Instance-style entries take that
 * address followed by the Java wrapper that owns it, and object-returning entries hand back a raw
 * address for a wrapper class to adopt. Calls in the other direction go through the SwigDirector_
 * helpers, which rebuild wrapper objects around incoming addresses before forwarding to Java
 * delegates or Atom subclasses. The static initializer loads the library and registers the module
 * before any entry here can run.
 */
package com.lorlevik.daltonplayer.atomSDK;

import android.view.Surface;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.LibraryLoader;

import java.math.BigInteger;

/**
 * Package-private, so only the wrapper classes in this package reach these entries. The recurring
 * pattern is (long address, Wrapper owner, ...). The address is what native code works on. The
 * owner argument is a live reference for the length of the call, so the Java object that holds the
 * address stays reachable until the native call returns. Unqualified ByteBuffer in these
 * signatures is this package's wrapper class, while java.nio.ByteBuffer is always written in full
 * where it is meant.
 */
class AtomSDKJNI {
	/**
	 * Static getters for native string constants with no instance argument. Each call crosses JNI
	 * again, so callers that need the value often may want to cache it.
	 */
	public final static native String ResourceLoaderService_kAbsolutePathResource_get();
	public final static native String ResourceLoaderService_kAppBundleResource_get();
	public final static native String ResourceLoaderService_kAppUserResource_get();
	/**
	 * Both loaders take the service address, its wrapper and a resource string, and return the
	 * address of a native result object rather than a Java value. The caller must wrap that
	 * address in the matching wrapper class before using it.
	 */
	public final static native long ResourceLoaderService_load(long jarg1, ResourceLoaderService jarg1_, String jarg2);
	public final static native long ResourceLoaderService_loadWithDate(long jarg1, ResourceLoaderService jarg1_, String jarg2);
	/**
	 * Takes two strings in addition to the service. The returned long is a native address to be
	 * wrapped by the caller, not a file handle or size.
	 */
	public final static native long ResourceLoaderService_createTempFile(long jarg1, ResourceLoaderService jarg1_, String jarg2, String jarg3);
	public final static native long ResourceLoaderService_getHttpHeaderProvider(long jarg1, ResourceLoaderService jarg1_);
	public final static native long ResourceLoaderService_getTempDirectory(long jarg1, ResourceLoaderService jarg1_);
	/**
	 * The jarg2/jarg2_ pair is this package's ByteBuffer wrapper, so the bytes hashed are the
	 * native buffer behind that wrapper, not a java.nio buffer. The result comes back as a Java
	 * String directly.
	 */
	public final static native String ResourceLoaderService_getSha1(long jarg1, ResourceLoaderService jarg1_, long jarg2, ByteBuffer jarg2_);
	/**
	 * The delete_ entries take only the bare address, with no owner argument. Each wrapper class
	 * decides when to call them, and the address it passes must not be used through any wrapper
	 * afterwards.
	 */
	public final static native void delete_ResourceLoaderService(long jarg1);

	/**
	 * Four constructor overloads that shed trailing arguments. SWIG_1 takes a publisher string,
	 * two ints, a uint payload and a shared payload. SWIG_2 drops the shared payload, SWIG_3 also
	 * drops the uint payload, and SWIG_0 takes nothing. Each returns the address of the new native
	 * event.
	 */
	public final static native long new_PubSubService_Event__SWIG_0();
	public final static native long new_PubSubService_Event__SWIG_1(String jarg1, int jarg2, int jarg3, long jarg4, long jarg5, SharedVoidPtr jarg5_);
	public final static native long new_PubSubService_Event__SWIG_2(String jarg1, int jarg2, int jarg3, long jarg4);
	public final static native long new_PubSubService_Event__SWIG_3(String jarg1, int jarg2, int jarg3);
	/**
	 * Field accessors come in get/set pairs that read or write one native struct member in place.
	 * A value set here is visible to any other wrapper holding the same event address.
	 */
	public final static native String PubSubService_Event_publisher_get(long jarg1, PubSubService.Event jarg1_);
	public final static native void PubSubService_Event_publisher_set(long jarg1, PubSubService.Event jarg1_, String jarg2);
	public final static native int PubSubService_Event_publisher_instance_get(long jarg1, PubSubService.Event jarg1_);
	public final static native void PubSubService_Event_publisher_instance_set(long jarg1, PubSubService.Event jarg1_, int jarg2);
	public final static native int PubSubService_Event_event_get(long jarg1, PubSubService.Event jarg1_);
	public final static native void PubSubService_Event_event_set(long jarg1, PubSubService.Event jarg1_, int jarg2);
	/**
	 * The uint payload travels as a Java long, so values above Integer.MAX_VALUE fit without sign
	 * loss.
	 */
	public final static native long PubSubService_Event_event_payload_uint_get(long jarg1, PubSubService.Event jarg1_);
	public final static native void PubSubService_Event_event_payload_uint_set(long jarg1, PubSubService.Event jarg1_, long jarg2);
	/**
	 * The shared payload is set from a SharedVoidPtr wrapper and read back as a raw address. A
	 * caller reading it must wrap the result itself.
	 */
	public final static native void PubSubService_Event_setEventPayloadSharedPtr(long jarg1, PubSubService.Event jarg1_, long jarg2, SharedVoidPtr jarg2_);
	public final static native long PubSubService_Event_getEventPayloadSharedPtr(long jarg1, PubSubService.Event jarg1_);
	public final static native void delete_PubSubService_Event(long jarg1);

	/**
	 * First of several delegate/function pairs sharing one shape. The Delegate type is a director
	 * class: native code calls back into its Java call method through
	 * SwigDirector_ActionExecutorDelegate_call. The non-delegate ActionExecutor wraps a callable
	 * built either from another ActionExecutor (SWIG_0) or from a delegate (SWIG_1).
	 */
	public final static native long new_ActionExecutorDelegate();
	/**
	 * Connects the freshly created native delegate to its Java object so that native invocations
	 * of call are routed back into Java. It is called with the Java object first and the address
	 * second, the reverse of the instance entries.
	 */
	public final static native void ActionExecutorDelegate_director_connect(ActionExecutorDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	/**
	 * Toggles which side is treated as owning the delegate, using the boolean flag. It takes the
	 * same Java-first argument order as director_connect.
	 */
	public final static native void ActionExecutorDelegate_change_ownership(ActionExecutorDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void ActionExecutorDelegate_call(long jarg1, ActionExecutorDelegate jarg1_, long jarg2, Action jarg2_);
	public final static native void delete_ActionExecutorDelegate(long jarg1);
	/**
	 * SWIG_0 builds from an existing ActionExecutor address; SWIG_1 builds from a delegate
	 * address. Both return the address of a new native ActionExecutor.
	 */
	public final static native long new_ActionExecutor__SWIG_0(long jarg1, ActionExecutor jarg1_);
	public final static native long new_ActionExecutor__SWIG_1(long jarg1, ActionExecutorDelegate jarg1_);
	public final static native void ActionExecutor_call(long jarg1, ActionExecutor jarg1_, long jarg2, Action jarg2_);
	/**
	 * Static factory with no instance argument. It returns an address that isNativeNullFunction
	 * can later be asked about.
	 */
	public final static native long ActionExecutor_nullFunction();
	public final static native boolean ActionExecutor_isNativeNullFunction(long jarg1, ActionExecutor jarg1_);
	public final static native void delete_ActionExecutor(long jarg1);

	/**
	 * Same delegate/function shape as ActionExecutor, but the call takes no argument. Java
	 * ActionDelegate subclasses are reached through SwigDirector_ActionDelegate_call.
	 */
	public final static native long new_ActionDelegate();
	public final static native void ActionDelegate_director_connect(ActionDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void ActionDelegate_change_ownership(ActionDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void ActionDelegate_call(long jarg1, ActionDelegate jarg1_);
	public final static native void delete_ActionDelegate(long jarg1);
	public final static native long new_Action__SWIG_0(long jarg1, Action jarg1_);
	public final static native long new_Action__SWIG_1(long jarg1, ActionDelegate jarg1_);
	public final static native void Action_call(long jarg1, Action jarg1_);
	public final static native long Action_nullFunction();
	public final static native boolean Action_isNativeNullFunction(long jarg1, Action jarg1_);
	public final static native void delete_Action(long jarg1);

	/**
	 * Created through a static newInstance factory, not a new_ constructor. addCallback registers
	 * an Action and returns a long, which the caller must keep if it needs what that value
	 * identifies. onCancellationCancel ties this token to a second token.
	 */
	public final static native long CancellationToken_newInstance();
	public final static native long CancellationToken_addCallback(long jarg1, CancellationToken jarg1_, long jarg2, Action jarg2_);
	public final static native boolean CancellationToken_isCancelled(long jarg1, CancellationToken jarg1_);
	public final static native void CancellationToken_cancel(long jarg1, CancellationToken jarg1_);
	/**
	 * check and isCancelled are separate native entries, both returning boolean. Which side
	 * effects check has, if any, is decided natively.
	 */
	public final static native boolean CancellationToken_check(long jarg1, CancellationToken jarg1_);
	public final static native void CancellationToken_onCancellationCancel(long jarg1, CancellationToken jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native void delete_CancellationToken(long jarg1);

	/**
	 * Receiver callbacks for the publish/subscribe service follow the delegate/function shape.
	 * Events reach Java through SwigDirector_PubSubEventReceiverCallbackDelegate_call, which wraps
	 * the incoming event address.
	 */
	public final static native long new_PubSubEventReceiverCallbackDelegate();
	public final static native void PubSubEventReceiverCallbackDelegate_director_connect(PubSubEventReceiverCallbackDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void PubSubEventReceiverCallbackDelegate_change_ownership(PubSubEventReceiverCallbackDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void PubSubEventReceiverCallbackDelegate_call(long jarg1, PubSubEventReceiverCallbackDelegate jarg1_, long jarg2, PubSubService.Event jarg2_);
	public final static native void delete_PubSubEventReceiverCallbackDelegate(long jarg1);
	public final static native long new_PubSubEventReceiverCallback__SWIG_0(long jarg1, PubSubEventReceiverCallback jarg1_);
	public final static native long new_PubSubEventReceiverCallback__SWIG_1(long jarg1, PubSubEventReceiverCallbackDelegate jarg1_);
	public final static native void PubSubEventReceiverCallback_call(long jarg1, PubSubEventReceiverCallback jarg1_, long jarg2, PubSubService.Event jarg2_);
	public final static native long PubSubEventReceiverCallback_nullFunction();
	public final static native boolean PubSubEventReceiverCallback_isNativeNullFunction(long jarg1, PubSubEventReceiverCallback jarg1_);
	public final static native void delete_PubSubEventReceiverCallback(long jarg1);

	/**
	 * Only a default constructor and a destructor are exposed, so Java code can create and free a
	 * shared pointer but cannot read what it points to.
	 */
	public final static native long new_SharedVoidPtr();
	public final static native void delete_SharedVoidPtr(long jarg1);

	/**
	 * Each call fetches the native string again; none of these is cached on the Java side.
	 */
	public final static native String kEmpty_get();
	public final static native String kTrue_get();
	public final static native String kFalse_get();
	
	/**
	 * Read through a static getter like the other native string constants.
	 */
	public final static native String RuntimeServices_LoadingScreenTitleEnvParamKey_get();
	/**
	 * The parameters are positional: each service arrives as an address followed by its wrapper,
	 * except scriptableAction, which is passed as a bare address with no companion object.
	 * Swapping two arguments of the same type would compile and silently misassign services, so
	 * callers must keep this exact order.
	 */
	public final static native long new_RuntimeServices(String base_uri, long pubSub, PubSubService pubSub_, long connection, ConnectionService connection_, long sharedState, SharedStateService sharedState_, long physicalWorld, PhysicalWorldService physicalWorld_, long annotations, AnnotationsService annotations_, long toast, ToastService toast_, long resourceLoader, ResourceLoaderService resourceLoader_, long platform2dui, Platform2DUIService platform2dui_, long system, SystemService system_, long chalkIAM, ChalkIAMService chalkIAM_, long analytics, AnalyticsService analytics_, long renderer, SceneRendererService renderer_, long developerOptions, DeveloperOptionsService developerOptions_, long externalEvent, ExternalEventService externalEvent_, long configurableBranding, ConfigurableBrandingService configurableBranding_, long scriptableAction, long envParameters, StringMap envParameters_);
	/**
	 * The getters below return the stored service addresses, not Java objects. A caller wraps each
	 * one in the matching service class before use.
	 */
	public final static native String RuntimeServices_getBaseUri(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getPubSubService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getConnectionService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getSharedStateService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getPhysicalWorldService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getAnnotationsService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getToastService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getResourceLoaderService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getPlatform2DUIService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getSystemService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getChalkIAMService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getAnalyticsService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getRendererService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getDeveloperOptionsService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getExternalEventService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getConfigurableBrandingService(long jarg1, RuntimeServices jarg1_);
	public final static native long RuntimeServices_getScriptableActionService(long jarg1, RuntimeServices jarg1_);
	/**
	 * Takes a key and a second string and returns a string. getEnvParameters returns the address
	 * of the whole map, to be wrapped as a StringMap.
	 */
	public final static native String RuntimeServices_getEnvParameter(long jarg1, RuntimeServices jarg1_, String jarg2, String jarg3);
	public final static native long RuntimeServices_getEnvParameters(long jarg1, RuntimeServices jarg1_);
	public final static native void delete_RuntimeServices(long jarg1);

	/**
	 * Constructed from a RuntimeServices address and an id string. Atom is itself a director
	 * class, so Java subclasses can override its lifecycle methods and be called from native code.
	 */
	public final static native String Atom_kEventPublisherId_get();
	public final static native long new_Atom(long jarg1, RuntimeServices jarg1_, String jarg2);
	/**
	 * Links the native Atom to its Java object so native calls to get, set, getResult and the
	 * lifecycle methods reach the Java override through the SwigDirector_Atom_ helpers.
	 */
	public final static native void Atom_director_connect(Atom jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void Atom_change_ownership(Atom jarg1_, long jarg1, boolean jarg2);
	public final static native String Atom_getID(long jarg1, Atom jarg1_);
	public final static native long Atom_getRuntimeServices(long jarg1, Atom jarg1_);
	public final static native String Atom_get(long jarg1, Atom jarg1_, String jarg2);
	/**
	 * Each overridable method has a SwigExplicitAtom twin. By the director convention the twin
	 * runs the native base implementation directly instead of dispatching back to Java. A Java
	 * override that calls its super method must end up here, or the call would bounce back into
	 * the same override.
	 */
	public final static native String Atom_getSwigExplicitAtom(long jarg1, Atom jarg1_, String jarg2);
	public final static native void Atom_set(long jarg1, Atom jarg1_, String jarg2, String jarg3);
	public final static native void Atom_setSwigExplicitAtom(long jarg1, Atom jarg1_, String jarg2, String jarg3);
	public final static native String Atom_getResult(long jarg1, Atom jarg1_);
	public final static native String Atom_getResultSwigExplicitAtom(long jarg1, Atom jarg1_);
	/**
	 * The lifecycle steps initialize, start, resume, suspend, stop and deinitialize each return a
	 * success flag. updatePerFrame and renderPerFrame return nothing and are meant for per-frame
	 * calls.
	 */
	public final static native boolean Atom_initialize(long jarg1, Atom jarg1_);
	public final static native boolean Atom_initializeSwigExplicitAtom(long jarg1, Atom jarg1_);
	public final static native boolean Atom_start(long jarg1, Atom jarg1_);
	public final static native boolean Atom_startSwigExplicitAtom(long jarg1, Atom jarg1_);
	public final static native boolean Atom_resume(long jarg1, Atom jarg1_);
	public final static native boolean Atom_resumeSwigExplicitAtom(long jarg1, Atom jarg1_);
	public final static native void Atom_updatePerFrame(long jarg1, Atom jarg1_);
	public final static native void Atom_updatePerFrameSwigExplicitAtom(long jarg1, Atom jarg1_);
	public final static native void Atom_renderPerFrame(long jarg1, Atom jarg1_);
	public final static native void Atom_renderPerFrameSwigExplicitAtom(long jarg1, Atom jarg1_);
	public final static native boolean Atom_suspend(long jarg1, Atom jarg1_);
	public final static native boolean Atom_suspendSwigExplicitAtom(long jarg1, Atom jarg1_);
	public final static native boolean Atom_stop(long jarg1, Atom jarg1_);
	public final static native boolean Atom_stopSwigExplicitAtom(long jarg1, Atom jarg1_);
	public final static native boolean Atom_deinitialize(long jarg1, Atom jarg1_);
	public final static native boolean Atom_deinitializeSwigExplicitAtom(long jarg1, Atom jarg1_);
	public final static native void delete_Atom(long jarg1);

	/**
	 * Creates a payload from three strings in the order atom name, property name, value, matching
	 * the three field accessors below.
	 */
	public final static native long new_Atom_SetPropertyPayload(String jarg1, String jarg2, String jarg3);
	public final static native void Atom_SetPropertyPayload_atom_name_set(long jarg1, Atom.SetPropertyPayload jarg1_, String jarg2);
	public final static native String Atom_SetPropertyPayload_atom_name_get(long jarg1, Atom.SetPropertyPayload jarg1_);
	public final static native void Atom_SetPropertyPayload_property_name_set(long jarg1, Atom.SetPropertyPayload jarg1_, String jarg2);
	public final static native String Atom_SetPropertyPayload_property_name_get(long jarg1, Atom.SetPropertyPayload jarg1_);
	public final static native void Atom_SetPropertyPayload_value_set(long jarg1, Atom.SetPropertyPayload jarg1_, String jarg2);
	public final static native String Atom_SetPropertyPayload_value_get(long jarg1, Atom.SetPropertyPayload jarg1_);
	public final static native void delete_Atom_SetPropertyPayload(long jarg1);

	/**
	 * These location constants come back as native addresses, not values. Each must be wrapped,
	 * for example as a SharedStateLocation, before use.
	 */
	public final static native long AtomWithRemoteAssistanceSessionState_ANNOTATION_MODE_LOCATION_get();
	public final static native long AtomWithRemoteAssistanceSessionState_AUDIO_SOURCES_LOCATION_get();
	public final static native long AtomWithRemoteAssistanceSessionState_CLIENTS_LOCATION_get();
	public final static native long AtomWithRemoteAssistanceSessionState_SLAM_STATUS_LOCATION_get();
	/**
	 * Same constructor arguments as Atom: a RuntimeServices address and an id string.
	 */
	public final static native long new_AtomWithRemoteAssistanceSessionState(long jarg1, RuntimeServices jarg1_, String jarg2);
	public final static native void AtomWithRemoteAssistanceSessionState_director_connect(AtomWithRemoteAssistanceSessionState jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void AtomWithRemoteAssistanceSessionState_change_ownership(AtomWithRemoteAssistanceSessionState jarg1_, long jarg1, boolean jarg2);
	/**
	 * Converts a derived-class address into the address of its Atom base. Under C++ inheritance
	 * the base subobject need not start at the same address, so Atom entries must be given the
	 * converted address, never the raw one.
	 */
	public final static native long AtomWithRemoteAssistanceSessionState_SWIGUpcast(long jarg1);
	/**
	 * Static: it takes no instance and returns the screen state as an int enum value.
	 */
	public final static native int AtomWithRemoteAssistanceSessionState_getScreenState();
	/**
	 * Session and screen states travel as int enum values. The Java wrapper converts them back to
	 * enum constants, as SwigDirector_AtomWithRemoteAssistanceSessionState_shouldAtomBeEnabled
	 * does with State.swigToEnum.
	 */
	public final static native int AtomWithRemoteAssistanceSessionState_getSessionState(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native boolean AtomWithRemoteAssistanceSessionState_requestToSetScreenState(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_, int jarg2);
	public final static native void AtomWithRemoteAssistanceSessionState_requestUpdateToRemoteAssistanceState(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_, int jarg2);
	public final static native boolean AtomWithRemoteAssistanceSessionState_shouldAtomBeEnabled(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_, int jarg2);
	public final static native boolean AtomWithRemoteAssistanceSessionState_isActive(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native void AtomWithRemoteAssistanceSessionState_activateAtom(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native void AtomWithRemoteAssistanceSessionState_deactivateAtom(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native void AtomWithRemoteAssistanceSessionState_notifyRemoteAssistanceAtomsLeavingSession(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native void AtomWithRemoteAssistanceSessionState_onSessionStateUpdate(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	/**
	 * Only initialize, start and stop get an explicit base-call twin in this class, each following
	 * the same pattern as the Atom twins above.
	 */
	public final static native boolean AtomWithRemoteAssistanceSessionState_initialize(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native boolean AtomWithRemoteAssistanceSessionState_initializeSwigExplicitAtomWithRemoteAssistanceSessionState(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native boolean AtomWithRemoteAssistanceSessionState_start(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native boolean AtomWithRemoteAssistanceSessionState_startSwigExplicitAtomWithRemoteAssistanceSessionState(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native boolean AtomWithRemoteAssistanceSessionState_stop(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native boolean AtomWithRemoteAssistanceSessionState_stopSwigExplicitAtomWithRemoteAssistanceSessionState(long jarg1, AtomWithRemoteAssistanceSessionState jarg1_);
	public final static native void delete_AtomWithRemoteAssistanceSessionState(long jarg1);

	/**
	 * Adds an atom from a type string and an id string and returns the new atom's address.
	 * getAtomById also returns an address, which the caller must wrap.
	 */
	public final static native long AtomEngine_addAtomOfType(long jarg1, AtomEngine jarg1_, String jarg2, String jarg3);
	public final static native long AtomEngine_getAtomById(long jarg1, AtomEngine jarg1_, String jarg2);
	public final static native void AtomEngine_removeAtom(long jarg1, AtomEngine jarg1_, String jarg2);
	public final static native String AtomEngine_getResults(long jarg1, AtomEngine jarg1_);
	/**
	 * The bulk lifecycle calls return a single boolean for all atoms. Which atom failed is not
	 * reported through these entries.
	 */
	public final static native boolean AtomEngine_startAllAtoms(long jarg1, AtomEngine jarg1_);
	public final static native boolean AtomEngine_resumeAllAtoms(long jarg1, AtomEngine jarg1_);
	public final static native void AtomEngine_updateAtomsPerFrame(long jarg1, AtomEngine jarg1_);
	public final static native void AtomEngine_renderAtomsPerFrame(long jarg1, AtomEngine jarg1_);
	public final static native boolean AtomEngine_suspendAllAtoms(long jarg1, AtomEngine jarg1_);
	public final static native boolean AtomEngine_stopAllAtoms(long jarg1, AtomEngine jarg1_);
	public final static native void delete_AtomEngine(long jarg1);

	/**
	 * The delegate's call takes a URL string and returns a long.
	 * SwigDirector_HttpHeaderProviderDelegate_call shows that this long is the native address of a
	 * CompletableStringMapFuture produced by Java.
	 */
	public final static native long new_HttpHeaderProviderDelegate();
	public final static native void HttpHeaderProviderDelegate_director_connect(HttpHeaderProviderDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void HttpHeaderProviderDelegate_change_ownership(HttpHeaderProviderDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native long HttpHeaderProviderDelegate_call(long jarg1, HttpHeaderProviderDelegate jarg1_, String jarg2);
	public final static native void delete_HttpHeaderProviderDelegate(long jarg1);
	public final static native long new_HttpHeaderProvider__SWIG_0(long jarg1, HttpHeaderProvider jarg1_);
	public final static native long new_HttpHeaderProvider__SWIG_1(long jarg1, HttpHeaderProviderDelegate jarg1_);
	public final static native long HttpHeaderProvider_call(long jarg1, HttpHeaderProvider jarg1_, String jarg2);
	public final static native long HttpHeaderProvider_nullFunction();
	public final static native boolean HttpHeaderProvider_isNativeNullFunction(long jarg1, HttpHeaderProvider jarg1_);
	public final static native void delete_HttpHeaderProvider(long jarg1);

	/**
	 * Exceptions pass as Java Throwable objects, with no address conversion, in both directions.
	 */
	public final static native long new_ExceptionConsumerDelegate();
	public final static native void ExceptionConsumerDelegate_director_connect(ExceptionConsumerDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void ExceptionConsumerDelegate_change_ownership(ExceptionConsumerDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void ExceptionConsumerDelegate_call(long jarg1, ExceptionConsumerDelegate jarg1_, Throwable jarg2);
	public final static native void delete_ExceptionConsumerDelegate(long jarg1);
	public final static native long new_ExceptionConsumer__SWIG_0(long jarg1, ExceptionConsumer jarg1_);
	public final static native long new_ExceptionConsumer__SWIG_1(long jarg1, ExceptionConsumerDelegate jarg1_);
	public final static native void ExceptionConsumer_call(long jarg1, ExceptionConsumer jarg1_, Throwable jarg2);
	public final static native long ExceptionConsumer_nullFunction();
	public final static native boolean ExceptionConsumer_isNativeNullFunction(long jarg1, ExceptionConsumer jarg1_);
	public final static native void delete_ExceptionConsumer(long jarg1);
	
	/**
	 * Consumer of a package ByteBuffer wrapper. On the way into Java,
	 * SwigDirector_ByteBufferConsumerDelegate_call turns a zero address into null.
	 */
	public final static native long new_ByteBufferConsumerDelegate();
	public final static native void ByteBufferConsumerDelegate_director_connect(ByteBufferConsumerDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void ByteBufferConsumerDelegate_change_ownership(ByteBufferConsumerDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void ByteBufferConsumerDelegate_call(long jarg1, ByteBufferConsumerDelegate jarg1_, long jarg2, ByteBuffer jarg2_);
	public final static native void delete_ByteBufferConsumerDelegate(long jarg1);
	public final static native long new_ByteBufferConsumer__SWIG_0(long jarg1, ByteBufferConsumer jarg1_);
	public final static native long new_ByteBufferConsumer__SWIG_1(long jarg1, ByteBufferConsumerDelegate jarg1_);
	public final static native void ByteBufferConsumer_call(long jarg1, ByteBufferConsumer jarg1_, long jarg2, ByteBuffer jarg2_);
	public final static native long ByteBufferConsumer_nullFunction();
	public final static native boolean ByteBufferConsumer_isNativeNullFunction(long jarg1, ByteBufferConsumer jarg1_);
	public final static native void delete_ByteBufferConsumer(long jarg1);

	/**
	 * Continuations receive both a value and a Throwable in one call, so a single callback handles
	 * success and failure.
	 */
	public final static native long new_ByteBufferContinuationDelegate();
	public final static native void ByteBufferContinuationDelegate_director_connect(ByteBufferContinuationDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void ByteBufferContinuationDelegate_change_ownership(ByteBufferContinuationDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void ByteBufferContinuationDelegate_call(long jarg1, ByteBufferContinuationDelegate jarg1_, long jarg2, ByteBuffer jarg2_, Throwable jarg3);
	public final static native void delete_ByteBufferContinuationDelegate(long jarg1);
	public final static native long new_ByteBufferContinuation__SWIG_0(long jarg1, ByteBufferContinuation jarg1_);
	public final static native long new_ByteBufferContinuation__SWIG_1(long jarg1, ByteBufferContinuationDelegate jarg1_);
	public final static native void ByteBufferContinuation_call(long jarg1, ByteBufferContinuation jarg1_, long jarg2, ByteBuffer jarg2_, Throwable jarg3);
	public final static native long ByteBufferContinuation_nullFunction();
	public final static native boolean ByteBufferContinuation_isNativeNullFunction(long jarg1, ByteBufferContinuation jarg1_);
	public final static native void delete_ByteBufferContinuation(long jarg1);

	/**
	 * cancel, succeed and fail each return a boolean from native code, so a caller can tell
	 * whether its completion attempt was accepted.
	 */
	public final static native boolean CompletableByteBufferFuture_cancel(long jarg1, CompletableByteBufferFuture jarg1_);
	public final static native boolean CompletableByteBufferFuture_succeed(long jarg1, CompletableByteBufferFuture jarg1_, long jarg2, ByteBuffer jarg2_);
	public final static native boolean CompletableByteBufferFuture_fail(long jarg1, CompletableByteBufferFuture jarg1_, Throwable jarg2);
	/**
	 * Returns the address of a separate future, which the caller must wrap.
	 */
	public final static native long CompletableByteBufferFuture_getSeparateChainedFuture(long jarg1, CompletableByteBufferFuture jarg1_);
	/**
	 * cancelOnCancellationOf and onCompletionCancel each take a CancellationToken and return a
	 * long address. The returned object must be wrapped by the caller.
	 */
	public final static native long CompletableByteBufferFuture_cancelOnCancellationOf(long jarg1, CompletableByteBufferFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native boolean CompletableByteBufferFuture_isCancelled(long jarg1, CompletableByteBufferFuture jarg1_);
	public final static native boolean CompletableByteBufferFuture_isFailed(long jarg1, CompletableByteBufferFuture jarg1_);
	public final static native boolean CompletableByteBufferFuture_isCompleted(long jarg1, CompletableByteBufferFuture jarg1_);
	public final static native boolean CompletableByteBufferFuture_isCompletedSuccessfully(long jarg1, CompletableByteBufferFuture jarg1_);
	/**
	 * The NoResult registrations attach an Action, consumer, exception consumer or continuation
	 * and return nothing, so they cannot be chained from Java.
	 */
	public final static native void CompletableByteBufferFuture_onCancellationNoResult(long jarg1, CompletableByteBufferFuture jarg1_, long jarg2, Action jarg2_);
	public final static native void CompletableByteBufferFuture_onSuccessNoResult(long jarg1, CompletableByteBufferFuture jarg1_, long jarg2, ByteBufferConsumer jarg2_);
	public final static native void CompletableByteBufferFuture_onFailureNoResult(long jarg1, CompletableByteBufferFuture jarg1_, long jarg2, ExceptionConsumer jarg2_);
	public final static native void CompletableByteBufferFuture_onCompletionNoResult(long jarg1, CompletableByteBufferFuture jarg1_, long jarg2, ByteBufferContinuation jarg2_);
	public final static native long CompletableByteBufferFuture_onCompletionCancel(long jarg1, CompletableByteBufferFuture jarg1_, long jarg2, CancellationToken jarg2_);
	/**
	 * Static factories: one takes a ByteBuffer wrapper, one a Throwable, and one nothing. The last
	 * returns an incomplete future to be finished with succeed, fail or cancel.
	 */
	public final static native long CompletableByteBufferFuture_completedFuture(long jarg1, ByteBuffer jarg1_);
	public final static native long CompletableByteBufferFuture_failedFuture(Throwable jarg1);
	public final static native long CompletableByteBufferFuture_incompleteFuture();
	public final static native void delete_CompletableByteBufferFuture(long jarg1);

	/**
	 * SWIG_0 builds a buffer from a String and SWIG_1 from an int. getData exposes the contents as
	 * a java.nio.ByteBuffer returned straight from native code.
	 */
	public final static native long ByteBuffer_newByteBuffer__SWIG_0(String jarg1);
	public final static native long ByteBuffer_newByteBuffer__SWIG_1(int jarg1);
	public final static native java.nio.ByteBuffer ByteBuffer_getData(long jarg1, ByteBuffer jarg1_);
	public final static native void delete_ByteBuffer(long jarg1);

	/**
	 * SWIG_0 takes the three components; SWIG_1 takes none. get takes an int index and returns one
	 * component.
	 */
	public final static native long new_Float3__SWIG_0(float jarg1, float jarg2, float jarg3);
	public final static native long new_Float3__SWIG_1();
	public final static native float Float3_x(long jarg1, Float3 jarg1_);
	public final static native float Float3_y(long jarg1, Float3 jarg1_);
	public final static native float Float3_z(long jarg1, Float3 jarg1_);
	/**
	 * Equality is decided natively from the two addresses, not by Java reference comparison.
	 */
	public final static native boolean Float3_equals(long jarg1, Float3 jarg1_, long jarg2, Float3 jarg2_);
	public final static native float Float3_get(long jarg1, Float3 jarg1_, int jarg2);
	public final static native void delete_Float3(long jarg1);

	/**
	 * Float4 exposes the same four values under two sets of names, r/g/b/a and x/y/z/w, plus
	 * indexed get.
	 */
	public final static native long new_Float4__SWIG_0(float jarg1, float jarg2, float jarg3, float jarg4);
	public final static native long new_Float4__SWIG_1();
	public final static native float Float4_r(long jarg1, Float4 jarg1_);
	public final static native float Float4_g(long jarg1, Float4 jarg1_);
	public final static native float Float4_b(long jarg1, Float4 jarg1_);
	public final static native float Float4_a(long jarg1, Float4 jarg1_);
	public final static native float Float4_x(long jarg1, Float4 jarg1_);
	public final static native float Float4_y(long jarg1, Float4 jarg1_);
	public final static native float Float4_z(long jarg1, Float4 jarg1_);
	public final static native float Float4_w(long jarg1, Float4 jarg1_);
	public final static native float Float4_get(long jarg1, Float4 jarg1_, int jarg2);
	public final static native boolean Float4_equals(long jarg1, Float4 jarg1_, long jarg2, Float4 jarg2_);
	public final static native void delete_Float4(long jarg1);

	/**
	 * Static image helper: three ints and two longs, with no Image wrapper involved. The two longs
	 * are passed as raw numbers, so the caller is responsible for what they refer to.
	 */
	public final static native void Image_flipPixelImage(int jarg1, int jarg2, int jarg3, long jarg4, long jarg5);
	/**
	 * Returns pixel data directly as a java.nio.ByteBuffer, while the width, height, stride, size
	 * and format getters return ints.
	 */
	public final static native java.nio.ByteBuffer Image_getPixels(long jarg1, Image jarg1_);
	public final static native int Image_getWidth(long jarg1, Image jarg1_);
	public final static native int Image_getHeight(long jarg1, Image jarg1_);
	public final static native int Image_getPixelStride(long jarg1, Image jarg1_);
	public final static native int Image_getBufferSize(long jarg1, Image jarg1_);
	public final static native int Image_getPixelFormat(long jarg1, Image jarg1_);
	/**
	 * rotate takes a long argument and returns the address of a resulting Image. RGBA888ToRGB888
	 * also returns an address; both must be wrapped by the caller.
	 */
	public final static native long Image_rotate(long jarg1, Image jarg1_, long jarg2);
	public final static native long Image_RGBA888ToRGB888(long jarg1, Image jarg1_, boolean jarg2);
	/**
	 * Writes the image to the path string given; it returns nothing, so success is not reported
	 * here.
	 */
	public final static native void Image_saveAsJPG(long jarg1, Image jarg1_, String jarg2);
	public final static native void delete_Image(long jarg1);


	/**
	 * Only construction and destruction are exposed; placeholders are otherwise moved around only
	 * through the vector below.
	 */
	public final static native long new_OpaqueNodePlaceholder();
	public final static native void delete_OpaqueNodePlaceholder(long jarg1);

	/**
	 * List-style vector entries. Indices are int, while reserve and capacity use long. doGet,
	 * doSet and doRemove return element addresses; doSet returns an address rather than a boolean.
	 * doRemoveRange takes a pair of int bounds.
	 */
	public final static native long OpaqueNodePlaceholderVector_doGet(long jarg1, OpaqueNodePlaceholderVector jarg1_, int jarg2);
	public final static native long OpaqueNodePlaceholderVector_doSet(long jarg1, OpaqueNodePlaceholderVector jarg1_, int jarg2, long jarg3, OpaqueNodePlaceholder jarg3_);
	public final static native void OpaqueNodePlaceholderVector_doAdd__SWIG_0(long jarg1, OpaqueNodePlaceholderVector jarg1_, long jarg2, OpaqueNodePlaceholder jarg2_);
	public final static native void OpaqueNodePlaceholderVector_doAdd__SWIG_1(long jarg1, OpaqueNodePlaceholderVector jarg1_, int jarg2, long jarg3, OpaqueNodePlaceholder jarg3_);
	public final static native long OpaqueNodePlaceholderVector_doRemove(long jarg1, OpaqueNodePlaceholderVector jarg1_, int jarg2);
	public final static native void OpaqueNodePlaceholderVector_doRemoveRange(long jarg1, OpaqueNodePlaceholderVector jarg1_, int jarg2, int jarg3);
	public final static native int OpaqueNodePlaceholderVector_doSize(long jarg1, OpaqueNodePlaceholderVector jarg1_);
	public final static native boolean OpaqueNodePlaceholderVector_isEmpty(long jarg1, OpaqueNodePlaceholderVector jarg1_);
	public final static native void OpaqueNodePlaceholderVector_clear(long jarg1, OpaqueNodePlaceholderVector jarg1_);
	public final static native void OpaqueNodePlaceholderVector_reserve(long jarg1, OpaqueNodePlaceholderVector jarg1_, long jarg2);
	public final static native long OpaqueNodePlaceholderVector_capacity(long jarg1, OpaqueNodePlaceholderVector jarg1_);
	/**
	 * Three constructors: empty, copy of another vector, and an int count with one placeholder
	 * address.
	 */
	public final static native long new_OpaqueNodePlaceholderVector__SWIG_0();
	public final static native long new_OpaqueNodePlaceholderVector__SWIG_1(long jarg1, OpaqueNodePlaceholderVector jarg1_);
	public final static native long new_OpaqueNodePlaceholderVector__SWIG_2(int jarg1, long jarg2, OpaqueNodePlaceholder jarg2_);
	public final static native void delete_OpaqueNodePlaceholderVector(long jarg1);

	/**
	 * Result structs expose public fields through get/set pairs. The constructors take no
	 * arguments, so fields start at their native defaults.
	 */
	public final static native String ConnectionService_CreateSessionResult_qcc_get(long jarg1,ConnectionService.CreateSessionResult jarg1_);
	public final static native void ConnectionService_CreateSessionResult_qcc_set(long jarg1,ConnectionService.CreateSessionResult jarg1_, String jarg2);
	public final static native int ConnectionService_CreateSessionResult_status_code_get(long jarg1,ConnectionService.CreateSessionResult jarg1_);
	public final static native void ConnectionService_CreateSessionResult_status_code_set(long jarg1,ConnectionService.CreateSessionResult jarg1_, int jarg2);
	public final static native long new_ConnectionService_CreateSessionResult();
	public final static native void delete_ConnectionService_CreateSessionResult(long jarg1);

	public final static native int ConnectionService_GetSessionConfigResult_status_code_get(long jarg1,ConnectionService.GetSessionConfigResult jarg1_);
	public final static native void ConnectionService_GetSessionConfigResult_status_code_set(long jarg1,ConnectionService.GetSessionConfigResult jarg1_, int jarg2);
	public final static native long new_ConnectionService_GetSessionConfigResult();
	public final static native void delete_ConnectionService_GetSessionConfigResult(long jarg1);

	public final static native int ConnectionService_JoinSessionResult_status_code_get(long jarg1,ConnectionService.JoinSessionResult jarg1_);
	public final static native void ConnectionService_JoinSessionResult_status_code_set(long jarg1,ConnectionService.JoinSessionResult jarg1_, int jarg2);
	public final static native long new_ConnectionService_JoinSessionResult();
	public final static native void delete_ConnectionService_JoinSessionResult(long jarg1);
	/**
	 * Maps a raw int to the service's own event type, also as an int, so callers can compare
	 * against the service enum.
	 */
	public final static native int ConnectionService_eventTypeFromInt(long jarg1, ConnectionService jarg1_, int jarg2);
	public final static native void ConnectionService_publishEvent(long jarg1, ConnectionService jarg1_, int jarg2);
	public final static native boolean ConnectionService_setClientLocal(long jarg1, ConnectionService jarg1_, int jarg2);
	public final static native String ConnectionService_getQCC(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getQCCJoinLinkURL(long jarg1, ConnectionService jarg1_);
	public final static native void ConnectionService_setQCC(long jarg1, ConnectionService jarg1_, String jarg2);
	public final static native String ConnectionService_getSessionId(long jarg1, ConnectionService jarg1_);
	/**
	 * getMyClientID and getLocalId are separate native reads that both return int.
	 */
	public final static native int ConnectionService_getMyClientID(long jarg1, ConnectionService jarg1_);
	public final static native int ConnectionService_getLocalId(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isHost(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getHostUUID(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isLocalSharingVideo(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isConnectedToSharedSession(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isWaitingRoomSupported(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isMyClientInWaitingRoom(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getClientListAsJSON(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isClosingSession(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isForcedToDisconnect(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getForcedDisconnectReason(long jarg1, ConnectionService jarg1_);
	/**
	 * Returns a long here, while many ids elsewhere in this service are ints.
	 */
	public final static native long ConnectionService_getMaxRoomParticipants(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getSessionURLOfCurrentSession(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getClientRoleFromSharedState(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isClientRoleCorrect(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getClientRole(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getHostRole(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getLocalUserDisplayName(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getHostName(long jarg1, ConnectionService jarg1_);
	/**
	 * setIsCreatingQCCSession and isCreatingQCCSession form a flag pair kept on the native side.
	 */
	public final static native void ConnectionService_setIsCreatingQCCSession(long jarg1, ConnectionService jarg1_, boolean jarg2);
	public final static native boolean ConnectionService_isCreatingQCCSession(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isConnectedToAtLeastOneOtherClient(long jarg1, ConnectionService jarg1_);
	/**
	 * Returned as BigInteger rather than long, so the Java side is not limited to the signed
	 * 64-bit range.
	 */
	public final static native BigInteger ConnectionService_getSecondsSinceJoining(long jarg1, ConnectionService jarg1_);
	public final static native void ConnectionService_sendJoinSessionAnalytics(long jarg1, ConnectionService jarg1_);
	public final static native void ConnectionService_updateMuteStatus(long jarg1, ConnectionService jarg1_, boolean jarg2);
	public final static native void ConnectionService_setAutoStreamVideo(long jarg1, ConnectionService jarg1_, boolean jarg2);
	public final static native void ConnectionService_enableLowBandwidthMode(long jarg1, ConnectionService jarg1_, boolean jarg2);
	public final static native boolean ConnectionService_isLowBandwidthModeEnabled(long jarg1, ConnectionService jarg1_);
	public final static native void ConnectionService_enableAudio(long jarg1, ConnectionService jarg1_, boolean jarg2);
	public final static native void ConnectionService_enableVideo(long jarg1, ConnectionService jarg1_, boolean jarg2);
	public final static native boolean ConnectionService_isAudioEnabled(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isVideoEnabled(long jarg1, ConnectionService jarg1_);
	public final static native int ConnectionService_getNumPeerAudio(long jarg1, ConnectionService jarg1_);
	/**
	 * Participant ids differ in width across these calls: mute, admit and decline take a long,
	 * while removeParticipantFromSession takes an int.
	 */
	public final static native void ConnectionService_muteParticipant(long jarg1, ConnectionService jarg1_, long jarg2);
	public final static native void ConnectionService_muteAllParticipants(long jarg1, ConnectionService jarg1_);
	public final static native void ConnectionService_admitParticipantFromWaitingRoom(long jarg1, ConnectionService jarg1_, long jarg2);
	public final static native void ConnectionService_declineParticipantFromWaitingRoom(long jarg1, ConnectionService jarg1_, long jarg2);
	public final static native void ConnectionService_removeParticipantFromSession(long jarg1, ConnectionService jarg1_, int jarg2);
	public final static native void ConnectionService_updateMyVideoRotation(long jarg1, ConnectionService jarg1_, int jarg2);
	public final static native void ConnectionService_setCameraAllow(long jarg1, ConnectionService jarg1_, boolean jarg2);
	public final static native boolean ConnectionService_isCameraAllowed(long jarg1, ConnectionService jarg1_);
	public final static native void ConnectionService_setDemoSessionMode(long jarg1, ConnectionService jarg1_, boolean jarg2);
	/**
	 * Two overloads. SWIG_0 sends an Image wrapper plus an int. SWIG_1 sends a raw byte array plus
	 * three ints, so the byte layout must match those ints.
	 */
	public final static native void ConnectionService_sendStillFrameImage__SWIG_0(long jarg1, ConnectionService jarg1_, long jarg2, Image jarg2_, int jarg3);
	public final static native boolean ConnectionService_isFlashlightON(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isLocalClientRealWear(long jarg1, ConnectionService jarg1_);
	/**
	 * Returns a long address, presumably of a color object; callers must wrap it in the matching
	 * type.
	 */
	public final static native long ConnectionService_getColorForUser(long jarg1, ConnectionService jarg1_, int jarg2);
	public final static native void ConnectionService_setWaitingRoomEnabled(long jarg1, ConnectionService jarg1_, boolean jarg2);
	public final static native void ConnectionService_sendStillFrameImage__SWIG_1(long jarg1, ConnectionService jarg1_, byte[] jarg2, int jarg3, int jarg4, int jarg5);
	public final static native void ConnectionService_requestSnapshot(long jarg1, ConnectionService jarg1_);
	/**
	 * The state can be set from an int enum value with no result, or from a string, in which case
	 * a boolean reports whether it was accepted.
	 */
	public final static native void ConnectionService_setRemoteAssistanceState__SWIG_0(long jarg1, ConnectionService jarg1_, int jarg2);
	public final static native boolean ConnectionService_setRemoteAssistanceState__SWIG_1(long jarg1, ConnectionService jarg1_, String jarg2);
	public final static native boolean ConnectionService_areStillFrameAnnotationsEnabled(long jarg1, ConnectionService jarg1_);
	public final static native int ConnectionService_getRemoteAssistanceState(long jarg1, ConnectionService jarg1_);
	/**
	 * The two conversions between state ints and strings are done natively.
	 */
	public final static native int ConnectionService_remoteAssistanceSessionStateFromString(long jarg1, ConnectionService jarg1_, String jarg2);
	public final static native String ConnectionService_remoteAssistanceSessionStateToString(long jarg1, ConnectionService jarg1_, int jarg2);
	public final static native String ConnectionService_getTwilioToken(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getErrorCode(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isAnnotationInputEnabled(long jarg1, ConnectionService jarg1_);
	public final static native String ConnectionService_getEventPublisherId(long jarg1, ConnectionService jarg1_);
	/**
	 * leaveSession, joinCurrentSession, joinSession and endSession come in pairs with and without
	 * a CancellationToken. The join and generateQuickConnectCode entries return addresses, which
	 * must be wrapped by the caller.
	 */
	public final static native void ConnectionService_leaveSession__SWIG_0(long jarg1, ConnectionService jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native long ConnectionService_generateQuickConnectCode(long jarg1, ConnectionService jarg1_);
	public final static native void ConnectionService_leaveSession__SWIG_1(long jarg1, ConnectionService jarg1_);
	public final static native long ConnectionService_joinCurrentSession__SWIG_0(long jarg1, ConnectionService jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native long ConnectionService_joinCurrentSession__SWIG_1(long jarg1, ConnectionService jarg1_);

	/**
	 * Returns a native address, not a size pair.
	 */
	public final static native long ConnectionService_getUsableImageArea(long jarg1, ConnectionService jarg1_);
	public final static native void ConnectionService_devOnly_breakConnectionToServer(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_isP2PSession(long jarg1, ConnectionService jarg1_);
	public final static native boolean ConnectionService_sendLogMessageToServer(long jarg1, ConnectionService jarg1_, String jarg2);
	public final static native long ConnectionService_joinSession__SWIG_0(long jarg1, ConnectionService jarg1_, String jarg2, long jarg3, CancellationToken jarg3_);
	public final static native long ConnectionService_joinSession__SWIG_1(long jarg1, ConnectionService jarg1_, String jarg2);
	public final static native void ConnectionService_emitImage2dAssetCreateEvent(long jarg1, ConnectionService jarg1_, boolean jarg2);
	/**
	 * Takes a string and a long and returns an address for the caller to wrap.
	 */
	public final static native long ConnectionService_getStateUpdate(long jarg1, ConnectionService jarg1_, String jarg2, long jarg3);
	public final static native void ConnectionService_endSession__SWIG_0(long jarg1, ConnectionService jarg1_, long jarg2, CancellationToken jarg2_);
	/**
	 * Carries two boolean flags through to the native service.
	 */
	public final static native void ConnectionService_environmentTrackingAtom_notifySLAMGuidanceState(long jarg1, ConnectionService jarg1_, boolean jarg2, boolean jarg3);
	public final static native void ConnectionService_endSession__SWIG_1(long jarg1, ConnectionService jarg1_);
	public final static native void delete_ConnectionService(long jarg1);
	
	/**
	 * Same vector shape as OpaqueNodePlaceholderVector, with int indices, long reserve/capacity
	 * and element addresses.
	 */
	public final static native long AnnotationInputVertexVector_doGet(long jarg1, AnnotationInputVertexVector jarg1_, int jarg2);
	public final static native long AnnotationInputVertexVector_doSet(long jarg1, AnnotationInputVertexVector jarg1_, int jarg2, long jarg3, AnnotationInputVertex jarg3_);
	public final static native void AnnotationInputVertexVector_doAdd__SWIG_0(long jarg1, AnnotationInputVertexVector jarg1_, long jarg2, AnnotationInputVertex jarg2_);
	public final static native void AnnotationInputVertexVector_doAdd__SWIG_1(long jarg1, AnnotationInputVertexVector jarg1_, int jarg2, long jarg3, AnnotationInputVertex jarg3_);
	public final static native long AnnotationInputVertexVector_doRemove(long jarg1, AnnotationInputVertexVector jarg1_, int jarg2);
	public final static native void AnnotationInputVertexVector_doRemoveRange(long jarg1, AnnotationInputVertexVector jarg1_, int jarg2, int jarg3);
	public final static native int AnnotationInputVertexVector_doSize(long jarg1, AnnotationInputVertexVector jarg1_);
	public final static native boolean AnnotationInputVertexVector_isEmpty(long jarg1, AnnotationInputVertexVector jarg1_);
	public final static native void AnnotationInputVertexVector_clear(long jarg1, AnnotationInputVertexVector jarg1_);
	public final static native void AnnotationInputVertexVector_reserve(long jarg1, AnnotationInputVertexVector jarg1_, long jarg2);
	public final static native long AnnotationInputVertexVector_capacity(long jarg1, AnnotationInputVertexVector jarg1_);
	public final static native long new_AnnotationInputVertexVector__SWIG_0();
	public final static native long new_AnnotationInputVertexVector__SWIG_1(long jarg1, AnnotationInputVertexVector jarg1_);
	public final static native long new_AnnotationInputVertexVector__SWIG_2(int jarg1, long jarg2, AnnotationInputVertex jarg2_);
	public final static native void delete_AnnotationInputVertexVector(long jarg1);

	/**
	 * Director for annotation results. The callback receives a boolean and a raw long;
	 * SwigDirector_AnnotationInputCallbackDelegate_call forwards that long unwrapped, so the Java
	 * delegate gets a bare address.
	 */
	public final static native void AnnotationInputCallbackDelegate_director_connect(AnnotationInputCallbackDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void AnnotationInputCallbackDelegate_change_ownership(AnnotationInputCallbackDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void AnnotationInputCallbackDelegate_call(long jarg1, AnnotationInputCallbackDelegate jarg1_, boolean jarg2, long jarg3);
	public final static native long new_AnnotationInputCallbackDelegate();
	public final static native void delete_AnnotationInputCallbackDelegate(long jarg1);
	/**
	 * SWIG_0 copies another callback; SWIG_1 wraps a delegate.
	 */
	public final static native long new_AnnotationInputCallback__SWIG_0(long jarg1, AnnotationInputCallback jarg1_);
	public final static native long new_AnnotationInputCallback__SWIG_1(long jarg1, AnnotationInputCallbackDelegate jarg1_);
	public final static native void AnnotationInputCallback_call(long jarg1, AnnotationInputCallback jarg1_, boolean jarg2, long jarg3);
	public final static native long AnnotationInputCallback_nullFunction();
	public final static native boolean AnnotationInputCallback_isNativeNullFunction(long jarg1, AnnotationInputCallback jarg1_);
	public final static native void delete_AnnotationInputCallback(long jarg1);

	/**
	 * Vertex fields are two floats and a BigInteger timestamp, wide enough not to lose range in
	 * Java.
	 */
	public final static native long new_AnnotationInputVertex();
	public final static native void AnnotationInputVertex_x_set(long jarg1, AnnotationInputVertex jarg1_, float jarg2);
	public final static native float AnnotationInputVertex_x_get(long jarg1, AnnotationInputVertex jarg1_);
	public final static native void AnnotationInputVertex_y_set(long jarg1, AnnotationInputVertex jarg1_, float jarg2);
	public final static native float AnnotationInputVertex_y_get(long jarg1, AnnotationInputVertex jarg1_);
	public final static native void AnnotationInputVertex_timestamp_set(long jarg1, AnnotationInputVertex jarg1_, BigInteger jarg2);
	public final static native BigInteger AnnotationInputVertex_timestamp_get(long jarg1, AnnotationInputVertex jarg1_);
	public final static native void delete_AnnotationInputVertex(long jarg1);

	/**
	 * type is an int enum value. vertices is set from a vector wrapper and read back as an
	 * address. creationContextId is a long.
	 */
	public final static native long new_AnnotationInput();
	public final static native void AnnotationInput_type_set(long jarg1, AnnotationInput jarg1_, int jarg2);
	public final static native int AnnotationInput_type_get(long jarg1, AnnotationInput jarg1_);
	public final static native void AnnotationInput_vertices_set(long jarg1, AnnotationInput jarg1_, long jarg2, AnnotationInputVertexVector jarg2_);
	public final static native long AnnotationInput_vertices_get(long jarg1, AnnotationInput jarg1_);
	public final static native void AnnotationInput_creationContextId_set(long jarg1, AnnotationInput jarg1_, long jarg2);
	public final static native long AnnotationInput_creationContextId_get(long jarg1, AnnotationInput jarg1_);
	public final static native void delete_AnnotationInput(long jarg1);

	/**
	 * Sentinel ids come from native getters as longs. Compare returned ids against them rather
	 * than against a literal.
	 */
	public final static native long AnnotationsService_kInvalidAnnotationId_get();
	public final static native long AnnotationsService_kInvalidCreationContextId_get();
	public final static native void AnnotationsService_setAnnotationMode(long jarg1, AnnotationsService jarg1_, int jarg2);
	public final static native int AnnotationsService_getAnnotationMode(long jarg1, AnnotationsService jarg1_);
	/**
	 * The color is set from a Float4 wrapper and read back as an address to be wrapped.
	 */
	public final static native void AnnotationsService_setAnnotationColor(long jarg1, AnnotationsService jarg1_, long jarg2, Float4 jarg2_);
	public final static native long AnnotationsService_getAnnotationColor(long jarg1, AnnotationsService jarg1_);
	/**
	 * createAnnotationContext returns a long, and tryToAddAnnotation also returns a long, while
	 * addStillFrameAnnotation returns only a boolean.
	 */
	public final static native long AnnotationsService_createAnnotationContext(long jarg1, AnnotationsService jarg1_);
	public final static native boolean AnnotationsService_addStillFrameAnnotation(long jarg1, AnnotationsService jarg1_, long jarg2, AnnotationInput jarg2_);
	public final static native long AnnotationsService_tryToAddAnnotation(long jarg1, AnnotationsService jarg1_, long jarg2, AnnotationInput jarg2_);
	public final static native boolean AnnotationsService_isAnnotationInputEnabled(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_environmentTrackingAtom_setAnnotationInputEnabled(long jarg1, AnnotationsService jarg1_, boolean jarg2);
	public final static native void AnnotationsService_processTouchDownEvent(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_processTouchUpEvent(long jarg1, AnnotationsService jarg1_);
	public final static native boolean AnnotationsService_isAnnotationAnimationEnabled(long jarg1, AnnotationsService jarg1_);
	public final static native boolean AnnotationsService_isPointCloudRequested(long jarg1, AnnotationsService jarg1_);
	public final static native boolean AnnotationsService_isMarkerPinPostGAImprovementsEnabled(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_onClickedViewLiveVideoButton(long jarg1, AnnotationsService jarg1_);
	public final static native long AnnotationsService_getPointCloudRenderingMode(long jarg1, AnnotationsService jarg1_);
	/**
	 * The rendering mode is written from a StringMap and read back as an address.
	 */
	public final static native void AnnotationsService_setPointCloudRenderingMode__SWIG_0(long jarg1, AnnotationsService jarg1_, long jarg2, StringMap jarg2_);
	public final static native void AnnotationsService_resetToLiveView(long jarg1, AnnotationsService jarg1_);
	public final static native boolean AnnotationsService_isMainViewPaused(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_toggleAnnotationRendering(long jarg1, AnnotationsService jarg1_, boolean jarg2);
	public final static native void AnnotationsService_onClickedFreezeButton(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_goToLiveView(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_removeAllMyAnnotations(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_removeMostRecentAnnotation(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_removeAllStillFrameAnnotationsAndUnpauseVideo(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_clearAnnotations(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_reduceFrameCacheCapacityToSaveMemory(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_goToPauseView(long jarg1, AnnotationsService jarg1_);
	public final static native void AnnotationsService_setRelocalizationButtonsVisibility(long jarg1, AnnotationsService jarg1_, boolean jarg2);
	public final static native void AnnotationsService_setSLAMInitGuideStatusForAnalyticsPurpose(long jarg1, AnnotationsService jarg1_, boolean jarg2, boolean jarg3);
	public final static native String AnnotationsService_getSLAMInitGuideStatusAsString(long jarg1, AnnotationsService jarg1_);
	public final static native String AnnotationsService_getEventPublisherId(long jarg1, AnnotationsService jarg1_);
	public final static native int AnnotationsService_eventTypeFromInt(long jarg1, AnnotationsService jarg1_, int jarg2);
	public final static native void delete_AnnotationsService(long jarg1);

	/**
	 * Shares the eventTypeFromInt int-to-int mapping pattern used by the other services.
	 */
	public final static native int ChalkIAMService_eventTypeFromInt(long jarg1, ChalkIAMService jarg1_, int jarg2);
	/**
	 * Each identity getter returns a native string freshly on every call.
	 */
	public final static native String ChalkIAMService_getChalkAccountId(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getChalkAuthToken(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getChalkCloudEnvironment(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getChalkCustomCloudEnvironmentURL(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getChalkContextId(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getChalkPreferredRoutes(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getUserId(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getUserLastInitial(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getUserFirstName(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getUserDisplayName(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getOtherUserFirstName(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getOtherUserLastName(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getOtherUserInitials(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getOtherUserDisplayName(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getUserAnnotationModePreference(long jarg1, ChalkIAMService jarg1_);
	public final static native String ChalkIAMService_getQCCJoinLinkURL(long jarg1, ChalkIAMService jarg1_);
	/**
	 * SWIG_1 is SWIG_0 without the trailing boolean. Both take two strings and a StringVector of
	 * recipients and report success as a boolean.
	 */
	public final static native boolean ChalkIAMService_sendConnectCodeSessionInvite__SWIG_0(long jarg1, ChalkIAMService jarg1_, String jarg2, String jarg3, long jarg4, StringVector jarg4_, boolean jarg5);
	public final static native boolean ChalkIAMService_sendConnectCodeSessionInvite__SWIG_1(long jarg1, ChalkIAMService jarg1_, String jarg2, String jarg3, long jarg4, StringVector jarg4_);
	/**
	 * SWIG_1 omits the int argument of SWIG_0; both return the result as a string.
	 */
	public final static native String ChalkIAMService_queryUsersFromCompanyDirectory__SWIG_0(long jarg1, ChalkIAMService jarg1_, String jarg2, int jarg3);
	public final static native String ChalkIAMService_queryUsersFromCompanyDirectory__SWIG_1(long jarg1, ChalkIAMService jarg1_, String jarg2);
	public final static native String ChalkIAMService_getUrlForEnvironment(long jarg1, ChalkIAMService jarg1_, int jarg2);
	public final static native String ChalkIAMService_getEventPublisherId(long jarg1, ChalkIAMService jarg1_);
	public final static native void delete_ChalkIAMService(long jarg1);

	/**
	 * Four overloads, each dropping one more trailing argument: two strings, then an int, then up
	 * to two further strings.
	 */
	public final static native void AnalyticsService_send__SWIG_0(long jarg1, AnalyticsService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
	public final static native void AnalyticsService_send__SWIG_1(long jarg1, AnalyticsService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5);
	public final static native void AnalyticsService_send__SWIG_2(long jarg1, AnalyticsService jarg1_, String jarg2, String jarg3, int jarg4);
	public final static native void AnalyticsService_send__SWIG_3(long jarg1, AnalyticsService jarg1_, String jarg2, String jarg3);
	public final static native void delete_AnalyticsService(long jarg1);

	/**
	 * injectBrandName takes a string and returns a new string from native code.
	 */
	public final static native String ConfigurableBrandingService_getBrandName(long jarg1, ConfigurableBrandingService jarg1_);
	public final static native String ConfigurableBrandingService_injectBrandName(long jarg1, ConfigurableBrandingService jarg1_, String jarg2);
	public final static native void delete_ConfigurableBrandingService(long jarg1);

	/**
	 * Each typed getter takes two strings naming the option and a default of its own type. The
	 * default's type picks the overload used.
	 */
	public final static native boolean DeveloperOptionsService_isDevOptionsEnabled(long jarg1, DeveloperOptionsService jarg1_);
	public final static native boolean DeveloperOptionsService_getOptionValueAsBoolOrDefault(long jarg1, DeveloperOptionsService jarg1_, String jarg2, String jarg3, boolean jarg4);
	public final static native double DeveloperOptionsService_getOptionValueAsFloatOrDefault(long jarg1, DeveloperOptionsService jarg1_, String jarg2, String jarg3, double jarg4);
	public final static native int DeveloperOptionsService_getOptionValueAsIntOrDefault(long jarg1, DeveloperOptionsService jarg1_, String jarg2, String jarg3, int jarg4);
	public final static native String DeveloperOptionsService_getOptionValueAsStrOrDefault(long jarg1, DeveloperOptionsService jarg1_, String jarg2, String jarg3, String jarg4);
	public final static native void delete_DeveloperOptionsService(long jarg1);

	/**
	 * SWIG_1 is SWIG_0 without the string argument.
	 */
	public final static native void ExternalEventService_onEvent__SWIG_0(long jarg1, ExternalEventService jarg1_, int jarg2, String jarg3);
	public final static native void ExternalEventService_onEvent__SWIG_1(long jarg1, ExternalEventService jarg1_, int jarg2);
	public final static native void delete_ExternalEventService(long jarg1);

	/**
	 * Returns a Java Fragment object created or held by native code, not an address.
	 */
	public final static native Fragment Platform2DUIService_getPlatform2DUIRootComponent(long jarg1, Platform2DUIService jarg1_);
	public final static native void Platform2DUIService_requestDPShutdown(long jarg1, Platform2DUIService jarg1_);
	public final static native void delete_Platform2DUIService(long jarg1);

	/**
	 * Only construction and destruction are exposed here.
	 */
	public final static native long new_ScreenRealEstateService();
	public final static native void delete_ScreenRealEstateService(long jarg1);

	/**
	 * Registers a renderer for an android.view.Surface and returns its address.
	 * deleteSceneRenderer takes that address back with its SceneRenderer wrapper.
	 */
	public final static native long SceneRendererService_addSceneRenderer(long jarg1, SceneRendererService jarg1_, Surface jarg2);
	public final static native void SceneRendererService_deleteSceneRenderer(long jarg1, SceneRendererService jarg1_, long jarg2, SceneRenderer jarg2_);
	public final static native String SceneRendererService_getEventPublisherId(long jarg1, SceneRendererService jarg1_);
	public final static native long SceneRendererService_getMainRendererSurfaceSize(long jarg1, SceneRendererService jarg1_);
	/**
	 * Orientation is returned as a Java short.
	 */
	public final static native short SceneRendererService_getMainRendererVideoOrientation(long jarg1, SceneRendererService jarg1_);
	/**
	 * Takes an int, a Float4 wrapper and a string.
	 */
	public final static native void SceneRendererService_requestMarkerPinRenderInBuffer(long jarg1, SceneRendererService jarg1_, int jarg2, long jarg3, Float4 jarg3_, String jarg4);
	/**
	 * Converts a PubSubService event type int into this service's event type int.
	 */
	public final static native int SceneRendererService_sceneRendererServiceEventTypeFromPubSubServiceEventType(long jarg1, SceneRendererService jarg1_, int jarg2);
	public final static native void SceneRendererService_setVideoFlipOnRotation(long jarg1, SceneRendererService jarg1_, boolean jarg2);
	public final static native void delete_SceneRendererService(long jarg1);

	public final static native boolean SceneRenderer_isEnabled(long jarg1, SceneRenderer jarg1_);
	/**
	 * SWIG_0 takes three longs, SWIG_1 two; the extra long is forwarded natively.
	 */
	public final static native void SceneRenderer_setRenderSurfaceSize__SWIG_0(long jarg1, SceneRenderer jarg1_, long jarg2, long jarg3, long jarg4);
	public final static native void SceneRenderer_setRenderSurfaceSize__SWIG_1(long jarg1, SceneRenderer jarg1_, long jarg2, long jarg3);
	public final static native void SceneRenderer_start(long jarg1, SceneRenderer jarg1_);
	public final static native void SceneRenderer_stop(long jarg1, SceneRenderer jarg1_);
	public final static native void delete_SceneRenderer(long jarg1);

	/**
	 * SWIG_0 takes a long and a StringVector path; SWIG_1 takes two longs. getPath returns an
	 * address to wrap.
	 */
	public final static native long new_SharedStateLocation__SWIG_0(long jarg1, long jarg2, StringVector jarg2_);
	public final static native long new_SharedStateLocation__SWIG_1(long jarg1, long jarg2);
	public final static native String SharedStateLocation_getSection(long jarg1, SharedStateLocation jarg1_);
	public final static native long SharedStateLocation_getPath(long jarg1, SharedStateLocation jarg1_);
	public final static native void delete_SharedStateLocation(long jarg1);

	/**
	 * addObserver returns an int id, and removeObserver takes that same int and reports whether
	 * removal happened. The SWIG_2 and SWIG_3 overloads share a Java signature, so only their
	 * names tell them apart.
	 */
	public final static native int SharedStateService_addObserver__SWIG_0(long jarg1, SharedStateService jarg1_, long jarg2, SharedStateLocation jarg2_, long jarg3);
	public final static native int SharedStateService_addObserver__SWIG_2(long jarg1, SharedStateService jarg1_, long jarg2, long jarg3);
	public final static native int SharedStateService_addObserver__SWIG_3(long jarg1, SharedStateService jarg1_, long jarg2, long jarg3);
	public final static native boolean SharedStateService_removeObserver(long jarg1, SharedStateService jarg1_, int jarg2);
	/**
	 * Takes the location wrapper but no SharedStateService wrapper, only the leading address.
	 */
	public final static native boolean SharedStateService_contains(long jarg1, long jarg2, SharedStateLocation jarg2_);
	/**
	 * The current state can be read by a path string or by a SharedStateLocation wrapper.
	 */
	public final static native String SharedStateService_getCurrentState__SWIG_0(long jarg1, SharedStateService jarg1_, String jarg2);
	public final static native String SharedStateService_getCurrentState__SWIG_1(long jarg1, SharedStateService jarg1_, long jarg2, SharedStateLocation jarg2_);
	public final static native void SharedStateService_requestUpdateToState(long jarg1, SharedStateService jarg1_, String jarg2, String jarg3);
	/**
	 * Subscribing returns a long, which must be passed back to
	 * unsubscribeFromSharedStateChangedEvents to stop notifications.
	 */
	public final static native long SharedStateService_subscribeToSharedStateChangedEvents(long jarg1, SharedStateService jarg1_, long jarg2, PubSubEventReceiverCallback jarg2_);
	public final static native void SharedStateService_unsubscribeFromSharedStateChangedEvents(long jarg1, SharedStateService jarg1_, long jarg2);
	public final static native void delete_SharedStateService(long jarg1);

	/**
	 * SWIG_1 omits the second boolean of SWIG_0.
	 */
	public final static native void SystemService_activateDiagnosticsOSD__SWIG_0(long jarg1, SystemService jarg1_, boolean jarg2, boolean jarg3);
	public final static native void SystemService_activateDiagnosticsOSD__SWIG_1(long jarg1, SystemService jarg1_, boolean jarg2);
	public final static native void SystemService_postTextToDiagnosticsOSD(long jarg1, SystemService jarg1_, String jarg2, String jarg3, int jarg4);
	public final static native int SystemService_eventTypeFromInt(long jarg1, SystemService jarg1_, int jarg2);
	public final static native String SystemService_getEventPublisherId(long jarg1, SystemService jarg1_);
	/**
	 * Both executors come back as addresses for the caller to wrap.
	 */
	public final static native long SystemService_getAsyncThreadExecutor(long jarg1, SystemService jarg1_);
	public final static native long SystemService_getMainThreadExecutor(long jarg1, SystemService jarg1_);
	/**
	 * Orientation travels as an int, both when read and when reported through
	 * onDeviceOrientationChanged.
	 */
	public final static native int SystemService_getDeviceOrientation(long jarg1, SystemService jarg1_);
	public final static native void SystemService_onDeviceOrientationChanged(long jarg1, SystemService jarg1_, int jarg2);
	public final static native boolean SystemService_isOnRealWearDevice(long jarg1, SystemService jarg1_);
	public final static native void SystemService_notifyVuforiaEngineInitCompletion(long jarg1, SystemService jarg1_, boolean jarg2);
	public final static native void SystemService_onClickedInView(long jarg1, SystemService jarg1_);
	public final static native void delete_SystemService(long jarg1);

	/**
	 * The StringMap continuation and consumer follow the delegate/function shape. Incoming maps
	 * are rewrapped by the SwigDirector_ helpers, with false as the second constructor argument.
	 */
	public final static native long new_StringMapContinuationDelegate();
	public final static native void StringMapContinuationDelegate_director_connect(StringMapContinuationDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void StringMapContinuationDelegate_change_ownership(StringMapContinuationDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void StringMapContinuationDelegate_call(long jarg1, StringMapContinuationDelegate jarg1_, long jarg2, StringMap jarg2_, Throwable jarg3);
	public final static native void delete_StringMapContinuationDelegate(long jarg1);
	public final static native long new_StringMapContinuation__SWIG_0(long jarg1, StringMapContinuation jarg1_);
	public final static native long new_StringMapContinuation__SWIG_1(long jarg1, StringMapContinuationDelegate jarg1_);
	public final static native void StringMapContinuation_call(long jarg1, StringMapContinuation jarg1_, long jarg2, StringMap jarg2_, Throwable jarg3);
	public final static native long StringMapContinuation_nullFunction();
	public final static native boolean StringMapContinuation_isNativeNullFunction(long jarg1, StringMapContinuation jarg1_);
	public final static native void delete_StringMapContinuation(long jarg1);

	public final static native long new_StringMapConsumerDelegate();
	public final static native void StringMapConsumerDelegate_director_connect(StringMapConsumerDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void StringMapConsumerDelegate_change_ownership(StringMapConsumerDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void StringMapConsumerDelegate_call(long jarg1, StringMapConsumerDelegate jarg1_, long jarg2, StringMap jarg2_);
	public final static native void delete_StringMapConsumerDelegate(long jarg1);
	public final static native long new_StringMapConsumer__SWIG_0(long jarg1, StringMapConsumer jarg1_);
	public final static native long new_StringMapConsumer__SWIG_1(long jarg1, StringMapConsumerDelegate jarg1_);
	public final static native void StringMapConsumer_call(long jarg1, StringMapConsumer jarg1_, long jarg2, StringMap jarg2_);
	public final static native long StringMapConsumer_nullFunction();
	public final static native boolean StringMapConsumer_isNativeNullFunction(long jarg1, StringMapConsumer jarg1_);
	public final static native void delete_StringMapConsumer(long jarg1);

	/**
	 * String callbacks pass Java Strings directly, with no address conversion.
	 */
	public final static native long new_StringContinuationDelegate();
	public final static native void StringContinuationDelegate_director_connect(StringContinuationDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void StringContinuationDelegate_change_ownership(StringContinuationDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void StringContinuationDelegate_call(long jarg1, StringContinuationDelegate jarg1_, String jarg2, Throwable jarg3);
	public final static native void delete_StringContinuationDelegate(long jarg1);
	public final static native long new_StringContinuation__SWIG_0(long jarg1, StringContinuation jarg1_);
	public final static native long new_StringContinuation__SWIG_1(long jarg1, StringContinuationDelegate jarg1_);
	public final static native void StringContinuation_call(long jarg1, StringContinuation jarg1_, String jarg2, Throwable jarg3);
	public final static native long StringContinuation_nullFunction();
	public final static native boolean StringContinuation_isNativeNullFunction(long jarg1, StringContinuation jarg1_);
	public final static native void delete_StringContinuation(long jarg1);

	public final static native long new_StringConsumerDelegate();
	public final static native void StringConsumerDelegate_director_connect(StringConsumerDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void StringConsumerDelegate_change_ownership(StringConsumerDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void StringConsumerDelegate_call(long jarg1, StringConsumerDelegate jarg1_, String jarg2);
	public final static native void delete_StringConsumerDelegate(long jarg1);
	public final static native long new_StringConsumer__SWIG_0(long jarg1, StringConsumer jarg1_);
	public final static native long new_StringConsumer__SWIG_1(long jarg1, StringConsumerDelegate jarg1_);
	public final static native void StringConsumer_call(long jarg1, StringConsumer jarg1_, String jarg2);
	public final static native long StringConsumer_nullFunction();
	public final static native boolean StringConsumer_isNativeNullFunction(long jarg1, StringConsumer jarg1_);
	public final static native void delete_StringConsumer(long jarg1);

	/**
	 * Void results travel as an int; the Java side discards it. Both
	 * SwigDirector_VoidConsumerDelegate_call and SwigDirector_VoidContinuationDelegate_call pass
	 * null in its place.
	 */
	public final static native long new_VoidContinuationDelegate();
	public final static native void VoidContinuationDelegate_director_connect(VoidContinuationDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void VoidContinuationDelegate_change_ownership(VoidContinuationDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void VoidContinuationDelegate_call(long jarg1, VoidContinuationDelegate jarg1_, int jarg2, Throwable jarg3);
	public final static native void delete_VoidContinuationDelegate(long jarg1);
	public final static native long new_VoidContinuation__SWIG_0(long jarg1, VoidContinuation jarg1_);
	public final static native long new_VoidContinuation__SWIG_1(long jarg1, VoidContinuationDelegate jarg1_);
	public final static native void VoidContinuation_call(long jarg1, VoidContinuation jarg1_, int jarg2, Throwable jarg3);
	public final static native long VoidContinuation_nullFunction();
	public final static native boolean VoidContinuation_isNativeNullFunction(long jarg1, VoidContinuation jarg1_);
	public final static native void delete_VoidContinuation(long jarg1);

	public final static native long new_VoidConsumerDelegate();
	public final static native void VoidConsumerDelegate_director_connect(VoidConsumerDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void VoidConsumerDelegate_change_ownership(VoidConsumerDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void VoidConsumerDelegate_call(long jarg1, VoidConsumerDelegate jarg1_, int jarg2);
	public final static native void delete_VoidConsumerDelegate(long jarg1);
	public final static native long new_VoidConsumer__SWIG_0(long jarg1, VoidConsumer jarg1_);
	public final static native long new_VoidConsumer__SWIG_1(long jarg1, VoidConsumerDelegate jarg1_);
	public final static native void VoidConsumer_call(long jarg1, VoidConsumer jarg1_, int jarg2);
	public final static native long VoidConsumer_nullFunction();
	public final static native boolean VoidConsumer_isNativeNullFunction(long jarg1, VoidConsumer jarg1_);
	public final static native void delete_VoidConsumer(long jarg1);

	/**
	 * Struct of a ByteBuffer contents field and a string lastModified field. contents is set from
	 * a wrapper and read back as an address.
	 */
	public final static native long new_ContentsAndLastModified();
	public final static native void ContentsAndLastModified_contents_set(long jarg1, ContentsAndLastModified jarg1_, long jarg2, ByteBuffer jarg2_);
	public final static native long ContentsAndLastModified_contents_get(long jarg1, ContentsAndLastModified jarg1_);
	public final static native void ContentsAndLastModified_lastModified_set(long jarg1, ContentsAndLastModified jarg1_, String jarg2);
	public final static native String ContentsAndLastModified_lastModified_get(long jarg1, ContentsAndLastModified jarg1_);
	public final static native void delete_ContentsAndLastModified(long jarg1);
	/**
	 * Continuation and consumer for ContentsAndLastModified follow the same delegate/function
	 * shape, rewrapping incoming addresses with false as the second constructor argument.
	 */
	public final static native long new_ContentsAndLastModifiedContinuationDelegate();
	public final static native void ContentsAndLastModifiedContinuationDelegate_director_connect(ContentsAndLastModifiedContinuationDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void ContentsAndLastModifiedContinuationDelegate_change_ownership(ContentsAndLastModifiedContinuationDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void ContentsAndLastModifiedContinuationDelegate_call(long jarg1, ContentsAndLastModifiedContinuationDelegate jarg1_, long jarg2, ContentsAndLastModified jarg2_, Throwable jarg3);
	public final static native void delete_ContentsAndLastModifiedContinuationDelegate(long jarg1);
	public final static native long new_ContentsAndLastModifiedContinuation__SWIG_0(long jarg1, ContentsAndLastModifiedContinuation jarg1_);
	public final static native long new_ContentsAndLastModifiedContinuation__SWIG_1(long jarg1, ContentsAndLastModifiedContinuationDelegate jarg1_);
	public final static native void ContentsAndLastModifiedContinuation_call(long jarg1, ContentsAndLastModifiedContinuation jarg1_, long jarg2, ContentsAndLastModified jarg2_, Throwable jarg3);
	public final static native long ContentsAndLastModifiedContinuation_nullFunction();
	public final static native boolean ContentsAndLastModifiedContinuation_isNativeNullFunction(long jarg1, ContentsAndLastModifiedContinuation jarg1_);
	public final static native void delete_ContentsAndLastModifiedContinuation(long jarg1);
	public final static native long new_ContentsAndLastModifiedConsumerDelegate();
	public final static native void ContentsAndLastModifiedConsumerDelegate_director_connect(ContentsAndLastModifiedConsumerDelegate jarg1_, long jarg1, boolean jarg2, boolean jarg3);
	public final static native void ContentsAndLastModifiedConsumerDelegate_change_ownership(ContentsAndLastModifiedConsumerDelegate jarg1_, long jarg1, boolean jarg2);
	public final static native void ContentsAndLastModifiedConsumerDelegate_call(long jarg1, ContentsAndLastModifiedConsumerDelegate jarg1_, long jarg2, ContentsAndLastModified jarg2_);
	public final static native void delete_ContentsAndLastModifiedConsumerDelegate(long jarg1);
	public final static native long new_ContentsAndLastModifiedConsumer__SWIG_0(long jarg1, ContentsAndLastModifiedConsumer jarg1_);
	public final static native long new_ContentsAndLastModifiedConsumer__SWIG_1(long jarg1, ContentsAndLastModifiedConsumerDelegate jarg1_);
	public final static native void ContentsAndLastModifiedConsumer_call(long jarg1, ContentsAndLastModifiedConsumer jarg1_, long jarg2, ContentsAndLastModified jarg2_);
	public final static native long ContentsAndLastModifiedConsumer_nullFunction();
	public final static native boolean ContentsAndLastModifiedConsumer_isNativeNullFunction(long jarg1, ContentsAndLastModifiedConsumer jarg1_);
	public final static native void delete_ContentsAndLastModifiedConsumer(long jarg1);
	/**
	 * Same future API as CompletableByteBufferFuture: static factories, completion methods
	 * returning booleans, state queries, and NoResult callback registrations typed for this
	 * payload.
	 */
	public final static native long CompletableContentsAndLastModifiedFuture_completedFuture(long jarg1, ContentsAndLastModified jarg1_);
	public final static native long CompletableContentsAndLastModifiedFuture_failedFuture(Throwable jarg1);
	public final static native long CompletableContentsAndLastModifiedFuture_incompleteFuture();
	public final static native boolean CompletableContentsAndLastModifiedFuture_succeed(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_, long jarg2, ContentsAndLastModified jarg2_);
	public final static native boolean CompletableContentsAndLastModifiedFuture_cancel(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_);
	public final static native boolean CompletableContentsAndLastModifiedFuture_fail(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_, Throwable jarg2);
	public final static native long CompletableContentsAndLastModifiedFuture_getSeparateChainedFuture(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_);
	public final static native long CompletableContentsAndLastModifiedFuture_cancelOnCancellationOf(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native long CompletableContentsAndLastModifiedFuture_onCompletionCancel(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native boolean CompletableContentsAndLastModifiedFuture_isCancelled(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_);
	public final static native boolean CompletableContentsAndLastModifiedFuture_isFailed(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_);
	public final static native boolean CompletableContentsAndLastModifiedFuture_isCompleted(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_);
	public final static native boolean CompletableContentsAndLastModifiedFuture_isCompletedSuccessfully(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_);
	public final static native void CompletableContentsAndLastModifiedFuture_onCancellationNoResult(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_, long jarg2, Action jarg2_);
	public final static native void CompletableContentsAndLastModifiedFuture_onSuccessNoResult(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_, long jarg2, ContentsAndLastModifiedConsumer jarg2_);
	public final static native void CompletableContentsAndLastModifiedFuture_onFailureNoResult(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_, long jarg2, ExceptionConsumer jarg2_);
	public final static native void CompletableContentsAndLastModifiedFuture_onCompletionNoResult(long jarg1, CompletableContentsAndLastModifiedFuture jarg1_, long jarg2, ContentsAndLastModifiedContinuation jarg2_);
	public final static native void delete_CompletableContentsAndLastModifiedFuture(long jarg1);
	/**
	 * Same future API specialised for StringMap payloads and callbacks.
	 */
	public final static native long CompletableStringMapFuture_completedFuture(long jarg1, StringMap jarg1_);
	public final static native long CompletableStringMapFuture_failedFuture(Throwable jarg1);
	public final static native long CompletableStringMapFuture_incompleteFuture();
	public final static native boolean CompletableStringMapFuture_succeed(long jarg1, CompletableStringMapFuture jarg1_, long jarg2, StringMap jarg2_);
	public final static native boolean CompletableStringMapFuture_cancel(long jarg1, CompletableStringMapFuture jarg1_);
	public final static native boolean CompletableStringMapFuture_fail(long jarg1, CompletableStringMapFuture jarg1_, Throwable jarg2);
	public final static native long CompletableStringMapFuture_getSeparateChainedFuture(long jarg1, CompletableStringMapFuture jarg1_);
	public final static native long CompletableStringMapFuture_cancelOnCancellationOf(long jarg1, CompletableStringMapFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native long CompletableStringMapFuture_onCompletionCancel(long jarg1, CompletableStringMapFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native boolean CompletableStringMapFuture_isCancelled(long jarg1, CompletableStringMapFuture jarg1_);
	public final static native boolean CompletableStringMapFuture_isFailed(long jarg1, CompletableStringMapFuture jarg1_);
	public final static native boolean CompletableStringMapFuture_isCompleted(long jarg1, CompletableStringMapFuture jarg1_);
	public final static native boolean CompletableStringMapFuture_isCompletedSuccessfully(long jarg1, CompletableStringMapFuture jarg1_);
	public final static native void CompletableStringMapFuture_onCancellationNoResult(long jarg1, CompletableStringMapFuture jarg1_, long jarg2, Action jarg2_);
	public final static native void CompletableStringMapFuture_onSuccessNoResult(long jarg1, CompletableStringMapFuture jarg1_, long jarg2, StringMapConsumer jarg2_);
	public final static native void CompletableStringMapFuture_onFailureNoResult(long jarg1, CompletableStringMapFuture jarg1_, long jarg2, ExceptionConsumer jarg2_);
	public final static native void CompletableStringMapFuture_onCompletionNoResult(long jarg1, CompletableStringMapFuture jarg1_, long jarg2, StringMapContinuation jarg2_);
	public final static native void delete_CompletableStringMapFuture(long jarg1);
	/**
	 * The String future carries Java Strings directly in completedFuture and succeed.
	 */
	public final static native long CompletableStringFuture_completedFuture(String jarg1);
	public final static native long CompletableStringFuture_failedFuture(Throwable jarg1);
	public final static native long CompletableStringFuture_incompleteFuture();
	public final static native boolean CompletableStringFuture_succeed(long jarg1, CompletableStringFuture jarg1_, String jarg2);
	public final static native boolean CompletableStringFuture_cancel(long jarg1, CompletableStringFuture jarg1_);
	public final static native boolean CompletableStringFuture_fail(long jarg1, CompletableStringFuture jarg1_, Throwable jarg2);
	public final static native long CompletableStringFuture_getSeparateChainedFuture(long jarg1, CompletableStringFuture jarg1_);
	public final static native long CompletableStringFuture_cancelOnCancellationOf(long jarg1, CompletableStringFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native long CompletableStringFuture_onCompletionCancel(long jarg1, CompletableStringFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native boolean CompletableStringFuture_isCancelled(long jarg1, CompletableStringFuture jarg1_);
	public final static native boolean CompletableStringFuture_isFailed(long jarg1, CompletableStringFuture jarg1_);
	public final static native boolean CompletableStringFuture_isCompleted(long jarg1, CompletableStringFuture jarg1_);
	public final static native boolean CompletableStringFuture_isCompletedSuccessfully(long jarg1, CompletableStringFuture jarg1_);
	public final static native void CompletableStringFuture_onCancellationNoResult(long jarg1, CompletableStringFuture jarg1_, long jarg2, Action jarg2_);
	public final static native void CompletableStringFuture_onSuccessNoResult(long jarg1, CompletableStringFuture jarg1_, long jarg2, StringConsumer jarg2_);
	public final static native void CompletableStringFuture_onFailureNoResult(long jarg1, CompletableStringFuture jarg1_, long jarg2, ExceptionConsumer jarg2_);
	public final static native void CompletableStringFuture_onCompletionNoResult(long jarg1, CompletableStringFuture jarg1_, long jarg2, StringContinuation jarg2_);
	public final static native void delete_CompletableStringFuture(long jarg1);
	/**
	 * The void future still takes an int in completedFuture and succeed, matching the int
	 * placeholder used by the void callbacks.
	 */
	public final static native long CompletableVoidFuture_completedFuture(int jarg1);
	public final static native long CompletableVoidFuture_failedFuture(Throwable jarg1);
	public final static native long CompletableVoidFuture_incompleteFuture();
	public final static native boolean CompletableVoidFuture_succeed(long jarg1, CompletableVoidFuture jarg1_, int jarg2);
	public final static native boolean CompletableVoidFuture_cancel(long jarg1, CompletableVoidFuture jarg1_);
	public final static native boolean CompletableVoidFuture_fail(long jarg1, CompletableVoidFuture jarg1_, Throwable jarg2);
	public final static native long CompletableVoidFuture_getSeparateChainedFuture(long jarg1, CompletableVoidFuture jarg1_);
	public final static native long CompletableVoidFuture_cancelOnCancellationOf(long jarg1, CompletableVoidFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native long CompletableVoidFuture_onCompletionCancel(long jarg1, CompletableVoidFuture jarg1_, long jarg2, CancellationToken jarg2_);
	public final static native boolean CompletableVoidFuture_isCancelled(long jarg1, CompletableVoidFuture jarg1_);
	public final static native boolean CompletableVoidFuture_isFailed(long jarg1, CompletableVoidFuture jarg1_);
	public final static native boolean CompletableVoidFuture_isCompleted(long jarg1, CompletableVoidFuture jarg1_);
	public final static native boolean CompletableVoidFuture_isCompletedSuccessfully(long jarg1, CompletableVoidFuture jarg1_);
	public final static native void CompletableVoidFuture_onCancellationNoResult(long jarg1, CompletableVoidFuture jarg1_, long jarg2, Action jarg2_);
	public final static native void CompletableVoidFuture_onSuccessNoResult(long jarg1, CompletableVoidFuture jarg1_, long jarg2, VoidConsumer jarg2_);
	public final static native void CompletableVoidFuture_onFailureNoResult(long jarg1, CompletableVoidFuture jarg1_, long jarg2, ExceptionConsumer jarg2_);
	public final static native void CompletableVoidFuture_onCompletionNoResult(long jarg1, CompletableVoidFuture jarg1_, long jarg2, VoidContinuation jarg2_);
	public final static native void delete_CompletableVoidFuture(long jarg1);

	/**
	 * Constructors cover empty, copy, and an int count with one fill string. Elements pass as Java
	 * Strings, while reserve and capacity use long.
	 */
	public final static native long new_StringVector__SWIG_0();
	public final static native long new_StringVector__SWIG_1(long jarg1, StringVector jarg1_);
	public final static native long new_StringVector__SWIG_2(int jarg1, String jarg2);
	public final static native String StringVector_doGet(long jarg1, StringVector jarg1_, int jarg2);
	public final static native String StringVector_doSet(long jarg1, StringVector jarg1_, int jarg2, String jarg3);
	public final static native void StringVector_doAdd__SWIG_0(long jarg1, StringVector jarg1_, String jarg2);
	public final static native void StringVector_doAdd__SWIG_1(long jarg1, StringVector jarg1_, int jarg2, String jarg3);
	public final static native String StringVector_doRemove(long jarg1, StringVector jarg1_, int jarg2);
	public final static native void StringVector_doRemoveRange(long jarg1, StringVector jarg1_, int jarg2, int jarg3);
	public final static native int StringVector_doSize(long jarg1, StringVector jarg1_);
	public final static native boolean StringVector_isEmpty(long jarg1, StringVector jarg1_);
	public final static native void StringVector_clear(long jarg1, StringVector jarg1_);
	public final static native void StringVector_reserve(long jarg1, StringVector jarg1_, long jarg2);
	public final static native long StringVector_capacity(long jarg1, StringVector jarg1_);
	public final static native void delete_StringVector(long jarg1);

	/**
	 * displayPointCloudOverride and resetPointCloudOverride return nothing, while
	 * displayPointCloud takes a boolean and reports a result.
	 */
	public final static native void PhysicalWorldService_displayPointCloudOverride(long jarg1, PhysicalWorldService jarg1_);
	public final static native void PhysicalWorldService_resetPointCloudOverride(long jarg1, PhysicalWorldService jarg1_);
	public final static native String PhysicalWorldService_getCurrentDeviceTrackerStatusString(long jarg1, PhysicalWorldService jarg1_);
	/**
	 * Named coordinate systems are added and removed by string name. isTrackingLost queries by
	 * name as well.
	 */
	public final static native boolean PhysicalWorldService_addNamedDevicePoseCoordinateSystem(long jarg1, PhysicalWorldService jarg1_, String jarg2);
	public final static native boolean PhysicalWorldService_removeNamedCoordinateSystem(long jarg1, PhysicalWorldService jarg1_, String jarg2);
	public final static native boolean PhysicalWorldService_isTrackingLost(long jarg1, PhysicalWorldService jarg1_, String jarg2);
	public final static native String PhysicalWorldService_getTrackingProviderDescription(long jarg1, PhysicalWorldService jarg1_);
	public final static native boolean PhysicalWorldService_displayPointCloud(long jarg1, PhysicalWorldService jarg1_, boolean jarg2);
	public final static native boolean PhysicalWorldService_isSLAMWellInitialized(long jarg1, PhysicalWorldService jarg1_);
	public final static native void PhysicalWorldService_resetWorldTracking(long jarg1, PhysicalWorldService jarg1_);
	/**
	 * Returns an image address for the caller to wrap.
	 */
	public final static native long PhysicalWorldService_getRelocalizationGuideViewImage(long jarg1, PhysicalWorldService jarg1_);
	public final static native boolean PhysicalWorldService_resetSLAMMap(long jarg1, PhysicalWorldService jarg1_);
	public final static native boolean PhysicalWorldService_stopSLAMMap(long jarg1, PhysicalWorldService jarg1_);
	public final static native boolean PhysicalWorldService_isVuforiaEngineHealthy(long jarg1, PhysicalWorldService jarg1_);
	public final static native String PhysicalWorldService_getLatestPointCloudStatsForAnalytics(long jarg1, PhysicalWorldService jarg1_);
	public final static native String PhysicalWorldService_getCumulativePointCloudStatsForAnalytics(long jarg1, PhysicalWorldService jarg1_);
	public final static native boolean PhysicalWorldService_setCameraFlashMode(long jarg1, PhysicalWorldService jarg1_, boolean jarg2);
	public final static native boolean PhysicalWorldService_triggerAutoFocus(long jarg1, PhysicalWorldService jarg1_);
	public final static native void delete_PhysicalWorldService(long jarg1);

	/**
	 * requestNotification returns a long id, and withdrawNotification takes a long.
	 * withdrawNotificationInGroup takes an int group instead. SWIG_1 is SWIG_0 without the
	 * boolean.
	 */
	public final static native void ToastService_withdrawAllNotifications(long jarg1, ToastService jarg1_);
	public final static native void ToastService_withdrawNotificationInGroup(long jarg1, ToastService jarg1_, int jarg2);
	public final static native void ToastService_withdrawNotification(long jarg1, ToastService jarg1_, long jarg2);
	public final static native long ToastService_requestNotification__SWIG_0(long jarg1, ToastService jarg1_, long jarg2, boolean jarg3);
	public final static native long ToastService_requestNotification__SWIG_1(long jarg1, ToastService jarg1_, long jarg2);
	/**
	 * SWIG_0 takes a group, text and on_press value; SWIG_1 adds a duration. on_press and duration
	 * are stored as longs.
	 */
	public final static native long new_ToastService_Notification__SWIG_0(int jarg1, String jarg2, long jarg3);
	public final static native long new_ToastService_Notification__SWIG_1(int jarg1, String jarg2, long jarg3, long jarg4);
	public final static native void ToastService_Notification_group_set(long jarg1, ToastService.Notification jarg1_, int jarg2);
	public final static native int ToastService_Notification_group_get(long jarg1, ToastService.Notification jarg1_);
	public final static native void ToastService_Notification_text_set(long jarg1, ToastService.Notification jarg1_, String jarg2);
	public final static native String ToastService_Notification_text_get(long jarg1, ToastService.Notification jarg1_);
	public final static native void ToastService_Notification_on_press_set(long jarg1, ToastService.Notification jarg1_, long jarg2);
	public final static native long ToastService_Notification_on_press_get(long jarg1, ToastService.Notification jarg1_);
	public final static native void ToastService_Notification_duration_set(long jarg1, ToastService.Notification jarg1_, long jarg2);
	public final static native long ToastService_Notification_duration_get(long jarg1, ToastService.Notification jarg1_);
	/**
	 * The invalid id and until-withdrawn sentinels are fetched natively as longs; compare against
	 * them rather than literals.
	 */
	public final static native long ToastService_kInvalidNotificationId_get();
	public final static native long ToastService_kUntilWithdrawn_get();
	public final static native void delete_ToastService_Notification(long jarg1);
	public final static native void ToastService_setAllPresentersVisibility(long jarg1, ToastService jarg1_, boolean jarg2);
	public final static native void delete_ToastService(long jarg1);

	/**
	 * Publishing is asynchronous from the caller's view. Each subscribe returns a long, which
	 * unsubscribe accepts singly (SWIG_0) or as a UintSet of several (SWIG_1).
	 */
	public final static native void PubSubService_publishEventAsync(long jarg1, PubSubService jarg1_, long jarg2, PubSubService.Event jarg2_);
	public final static native long PubSubService_subscribeToSpecificEvent(long jarg1, PubSubService jarg1_, long jarg2, PubSubEventReceiverCallback jarg2_, String jarg3, int jarg4);
	public final static native long PubSubService_subscribeToAllEvents(long jarg1, PubSubService jarg1_, long jarg2, PubSubEventReceiverCallback jarg2_);
	/**
	 * Limits delivery to publishers named in a StringSet wrapper.
	 */
	public final static native long PubSubService_subscribeToAllEventsByPublishers(long jarg1, PubSubService jarg1_, long jarg2, PubSubEventReceiverCallback jarg2_, long jarg3, StringSet jarg3_);
	public final static native void PubSubService_unsubscribe__SWIG_0(long jarg1, PubSubService jarg1_, long jarg2);
	public final static native void PubSubService_unsubscribe__SWIG_1(long jarg1, PubSubService jarg1_, long jarg2, UintSet jarg2_);
	public final static native void delete_PubSubService(long jarg1);

	/**
	 * Iterator entries compare, read and advance natively. getNextUnchecked returns a new iterator
	 * address, and loops must test isNot against end before dereferencing.
	 */
	public final static native boolean StringMap_Iterator_isNot(long jarg1, StringMap.Iterator jarg1_, long jarg2, StringMap.Iterator jarg2_);
	public final static native String StringMap_Iterator_getKey(long jarg1, StringMap.Iterator jarg1_);
	public final static native String StringMap_Iterator_getValue(long jarg1, StringMap.Iterator jarg1_);
	public final static native void StringMap_Iterator_setValue(long jarg1, StringMap.Iterator jarg1_, String jarg2);
	public final static native long StringMap_Iterator_getNextUnchecked(long jarg1, StringMap.Iterator jarg1_);
	public final static native void delete_StringMap_Iterator(long jarg1);
	/**
	 * SWIG_0 creates an empty map and SWIG_1 copies another. sizeImpl returns an int.
	 */
	public final static native long new_StringMap__SWIG_0();
	public final static native long new_StringMap__SWIG_1(long jarg1, StringMap jarg1_);
	public final static native int StringMap_sizeImpl(long jarg1, StringMap jarg1_);
	public final static native boolean StringMap_isEmpty(long jarg1, StringMap jarg1_);
	public final static native void StringMap_clear(long jarg1, StringMap jarg1_);
	public final static native boolean StringMap_containsImpl(long jarg1, StringMap jarg1_, String jarg2);
	/**
	 * find returns an iterator address; compare it with end to detect a missing key. putUnchecked
	 * and removeUnchecked do not report whether anything changed.
	 */
	public final static native long StringMap_find(long jarg1, StringMap jarg1_, String jarg2);
	public final static native void StringMap_putUnchecked(long jarg1, StringMap jarg1_, String jarg2, String jarg3);
	public final static native void StringMap_removeUnchecked(long jarg1, StringMap jarg1_, long jarg2, StringMap.Iterator jarg2_);
	public final static native long StringMap_begin(long jarg1, StringMap jarg1_);
	public final static native long StringMap_end(long jarg1, StringMap jarg1_);
	public final static native void delete_StringMap(long jarg1);
	/**
	 * Set iterators advance in place through incrementUnchecked rather than returning a new
	 * iterator.
	 */
	public final static native String StringSet_Iterator_derefUnchecked(long jarg1, StringSet.Iterator jarg1_);
	public final static native void StringSet_Iterator_incrementUnchecked(long jarg1, StringSet.Iterator jarg1_);
	public final static native boolean StringSet_Iterator_isNot(long jarg1, StringSet.Iterator jarg1_, long jarg2, StringSet.Iterator jarg2_);
	public final static native void delete_StringSet_Iterator(long jarg1);
	public final static native long new_StringSet__SWIG_0();
	public final static native long new_StringSet__SWIG_1(long jarg1, StringSet jarg1_);
	public final static native int StringSet_sizeImpl(long jarg1, StringSet jarg1_);
	public final static native boolean StringSet_isEmpty(long jarg1, StringSet jarg1_);
	/**
	 * add and removeImpl return booleans, so duplicates and absent values can be detected.
	 */
	public final static native boolean StringSet_add(long jarg1, StringSet jarg1_, String jarg2);
	public final static native boolean StringSet_removeImpl(long jarg1, StringSet jarg1_, String jarg2);
	public final static native boolean StringSet_containsImpl(long jarg1, StringSet jarg1_, String jarg2);
	/**
	 * hasNextImpl takes both the set and an iterator, so the end test happens natively.
	 */
	public final static native boolean StringSet_hasNextImpl(long jarg1, StringSet jarg1_, long jarg2, StringSet.Iterator jarg2_);
	public final static native long StringSet_begin(long jarg1, StringSet jarg1_);
	public final static native long StringSet_end(long jarg1, StringSet jarg1_);
	public final static native void StringSet_clear(long jarg1, StringSet jarg1_);
	public final static native void delete_StringSet(long jarg1);
	/**
	 * UintSet stores its values as Java longs, so unsigned 32-bit values keep their magnitude.
	 */
	public final static native boolean UintSet_Iterator_isNot(long jarg1, UintSet.Iterator jarg1_, long jarg2, UintSet.Iterator jarg2_);
	public final static native long UintSet_Iterator_derefUnchecked(long jarg1, UintSet.Iterator jarg1_);
	public final static native void UintSet_Iterator_incrementUnchecked(long jarg1, UintSet.Iterator jarg1_);
	public final static native void delete_UintSet_Iterator(long jarg1);
	public final static native long new_UintSet__SWIG_0();
	public final static native long new_UintSet__SWIG_1(long jarg1, UintSet jarg1_);
	public final static native int UintSet_sizeImpl(long jarg1, UintSet jarg1_);
	public final static native boolean UintSet_isEmpty(long jarg1, UintSet jarg1_);
	public final static native boolean UintSet_add(long jarg1, UintSet jarg1_, long jarg2);
	public final static native boolean UintSet_removeImpl(long jarg1, UintSet jarg1_, long jarg2);
	public final static native boolean UintSet_containsImpl(long jarg1, UintSet jarg1_, long jarg2);
	public final static native boolean UintSet_hasNextImpl(long jarg1, UintSet jarg1_, long jarg2, UintSet.Iterator jarg2_);
	public final static native long UintSet_begin(long jarg1, UintSet jarg1_);
	public final static native long UintSet_end(long jarg1, UintSet jarg1_);
	public final static native void UintSet_clear(long jarg1, UintSet jarg1_);
	public final static native void delete_UintSet(long jarg1);

	/**
	 * Entry point for native code to call a Java StringMapConsumerDelegate. The incoming address
	 * is wrapped with false as the second constructor argument, and any value is wrapped,
	 * including zero.
	 */
	public static void SwigDirector_StringMapConsumerDelegate_call(StringMapConsumerDelegate jarg1, long jarg2) {
		jarg1.call(new StringMap(jarg2, false));
	}

	/**
	 * Strings arrive already converted, so this forwards the value as is.
	 */
	public static void SwigDirector_StringConsumerDelegate_call(StringConsumerDelegate jarg1, String jarg2) {
		jarg1.call(jarg2);
	}

	/**
	 * The int argument is ignored and the delegate always receives null.
	 */
	public static void SwigDirector_VoidConsumerDelegate_call(VoidConsumerDelegate jarg1, int jarg2) {
		jarg1.call(null);
	}

	/**
	 * A zero address becomes null instead of a wrapper. Any other address is wrapped with true as
	 * the second argument, unlike the StringMap and ContentsAndLastModified helpers, which pass
	 * false.
	 */
	public static void SwigDirector_ByteBufferConsumerDelegate_call(ByteBufferConsumerDelegate jarg1, long jarg2) {
		jarg1.call(	(jarg2 == 0) ? null : new ByteBuffer(jarg2, true));
	}

	/**
	 * Wraps the address unconditionally, with false as the second argument, as the StringMap
	 * helper does.
	 */
	public static void SwigDirector_ContentsAndLastModifiedConsumerDelegate_call(ContentsAndLastModifiedConsumerDelegate jarg1, long jarg2) {
		jarg1.call(new ContentsAndLastModified(jarg2, false));
	}

	/**
	 * Value and exception are forwarded together; the delegate decides which one applies.
	 */
	public static void SwigDirector_StringContinuationDelegate_call(StringContinuationDelegate delegate, String value, Throwable exception) {
		delegate.call(value, exception);

	}

	/**
	 * The int value is dropped and null passed in its place, matching the void consumer helper.
	 */
	public static void SwigDirector_VoidContinuationDelegate_call(VoidContinuationDelegate delegate, int value, Throwable exception) {
		delegate.call(null, exception);
	}

	/**
	 * Wraps the map address with false and forwards the exception alongside it.
	 */
	public static void SwigDirector_StringMapContinuationDelegate_call(StringMapContinuationDelegate delegate, long value, Throwable exception) {
		delegate.call(new StringMap(value, false), exception);
	}

	/**
	 * Same zero-to-null rule and true flag as the ByteBuffer consumer helper, with the exception
	 * passed alongside.
	 */
	public static void SwigDirector_ByteBufferContinuationDelegate_call(ByteBufferContinuationDelegate delegate, long value, Throwable exception) {
		delegate.call(((value==0)?null:new ByteBuffer(value, true)), exception);
	}

	/**
	 * Wraps the address with false regardless of its value and forwards the exception.
	 */
	public static void SwigDirector_ContentsAndLastModifiedContinuationDelegate_call(ContentsAndLastModifiedContinuationDelegate delegate, long value, Throwable exception) {
		delegate.call(new ContentsAndLastModified(value, false), exception);
	}

	/**
	 * The Throwable is passed straight through.
	 */
	public static void SwigDirector_ExceptionConsumerDelegate_call(ExceptionConsumerDelegate delegate, Throwable exception) {
		delegate.call(exception);
	}

	/**
	 * The Java delegate builds a CompletableStringMapFuture, and only its native address is
	 * returned. Native code then works with that future through the address, not the Java object.
	 */
	public static long SwigDirector_HttpHeaderProviderDelegate_call(HttpHeaderProviderDelegate delegate, String url) {
		return CompletableStringMapFuture.getCPtr(delegate.call(url));
	}

	/**
	 * Wraps the incoming event address with false before handing it to the Java callback.
	 */
	public static void SwigDirector_PubSubEventReceiverCallbackDelegate_call(PubSubEventReceiverCallbackDelegate delegate, long event) {
		delegate.call(new PubSubService.Event(event, false));
	}

	/**
	 * No arguments cross the boundary; this only triggers the Java call.
	 */
	public static void SwigDirector_ActionDelegate_call(ActionDelegate delegate) {
		delegate.call();
	}

	/**
	 * The action address is wrapped with false and passed to the executor delegate, which then
	 * decides when to run it.
	 */
	public static void SwigDirector_ActionExecutorDelegate_call(ActionExecutorDelegate delegate, long action) {
		delegate.call(new Action(action, false));
	}

	/**
	 * The annotation input stays a raw long here, so the Java delegate must wrap it itself if it
	 * needs the object.
	 */
	public static void SwigDirector_AnnotationInputCallbackDelegate_call(AnnotationInputCallbackDelegate delegate, boolean didAddSuccessfully, long annotationInput) {
		delegate.call(didAddSuccessfully, annotationInput);
	}

	/**
	 * Forwards a native get request to the Java object, so an override in a Java subclass supplies
	 * the result.
	 */
	public static String SwigDirector_AtomWithRemoteAssistanceSessionState_get(AtomWithRemoteAssistanceSessionState state, String key) {
		return state.get(key);
	}


	/**
	 * Forwards to the Java set override; nothing is returned to native code.
	 */
	public static void SwigDirector_AtomWithRemoteAssistanceSessionState_set(AtomWithRemoteAssistanceSessionState state, String key, String value) {
		state.set(key, value);
	}


	/**
	 * Forwards to the Java getResult override.
	 */
	public static String SwigDirector_AtomWithRemoteAssistanceSessionState_getResult(AtomWithRemoteAssistanceSessionState state) {
		return state.getResult();
	}


	/**
	 * The lifecycle forwards return the Java override's boolean unchanged to native code.
	 */
	public static boolean SwigDirector_AtomWithRemoteAssistanceSessionState_initialize(AtomWithRemoteAssistanceSessionState state) {
		return state.initialize();
	}

	public static boolean SwigDirector_AtomWithRemoteAssistanceSessionState_start(AtomWithRemoteAssistanceSessionState state) {
		return state.start();
	}

	public static boolean SwigDirector_AtomWithRemoteAssistanceSessionState_resume(AtomWithRemoteAssistanceSessionState state) {
		return state.resume();
	}

	/**
	 * The per-frame forwards return nothing, so any failure must be handled inside the Java
	 * override.
	 */
	public static void SwigDirector_AtomWithRemoteAssistanceSessionState_updatePerFrame(AtomWithRemoteAssistanceSessionState state) {
		state.updatePerFrame();
	}

	public static void SwigDirector_AtomWithRemoteAssistanceSessionState_renderPerFrame(AtomWithRemoteAssistanceSessionState state) {
		state.renderPerFrame();
	}

	public static boolean SwigDirector_AtomWithRemoteAssistanceSessionState_suspend(AtomWithRemoteAssistanceSessionState state) {
		return state.suspend();
	}

	public static boolean SwigDirector_AtomWithRemoteAssistanceSessionState_stop(AtomWithRemoteAssistanceSessionState state) {
		return state.stop();
	}

	public static boolean SwigDirector_AtomWithRemoteAssistanceSessionState_deinitialize(AtomWithRemoteAssistanceSessionState state) {
		return state.deinitialize();
	}

		
	/**
	 * The native session state arrives as an int and is mapped to a State constant before reaching
	 * Java, so it must correspond to a value State.swigToEnum knows.
	 */
	public static boolean SwigDirector_AtomWithRemoteAssistanceSessionState_shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState state, int sessionState) {
		return state.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(sessionState));
	}

	/**
	 * onSessionStateUpdate, activateAtom and deactivateAtom are forwarded with no arguments and no
	 * result.
	 */
	public static void SwigDirector_AtomWithRemoteAssistanceSessionState_onSessionStateUpdate(AtomWithRemoteAssistanceSessionState state) {
		state.onSessionStateUpdate();
	}

	public static void SwigDirector_AtomWithRemoteAssistanceSessionState_activateAtom(AtomWithRemoteAssistanceSessionState state) {
		state.activateAtom();
	}

	public static void SwigDirector_AtomWithRemoteAssistanceSessionState_deactivateAtom(AtomWithRemoteAssistanceSessionState state) {
		state.deactivateAtom();
	}

	/**
	 * Plain Atom forwards mirror the AtomWithRemoteAssistanceSessionState ones above, but take an
	 * Atom.
	 */
	public static String SwigDirector_Atom_get(Atom atom, String key) {
		return atom.get(key);
	}


	public static void SwigDirector_Atom_set(Atom atom, String key, String value) {
		atom.set(key, value);
	}


	public static String SwigDirector_Atom_getResult(Atom atom) {
		return atom.getResult();
	}


	/**
	 * Returns the Java override's boolean directly as the native result.
	 */
	public static boolean SwigDirector_Atom_initialize(Atom atom) {
		return atom.initialize();
	}

	public static boolean SwigDirector_Atom_start(Atom atom) {
		return atom.start();
	}

	public static boolean SwigDirector_Atom_resume(Atom atom) {
		return atom.resume();
	}

	/**
	 * updatePerFrame and renderPerFrame forward with nothing returned.
	 */
	public static void SwigDirector_Atom_updatePerFrame(Atom atom) {
		atom.updatePerFrame();
	}

	public static void SwigDirector_Atom_renderPerFrame(Atom atom) {
		atom.renderPerFrame();
	}

	/**
	 * The suspend, stop and deinitialize forwards each return the override's boolean to native
	 * code.
	 */
	public static boolean SwigDirector_Atom_suspend(Atom atom) {
		return atom.suspend();
	}

	public static boolean SwigDirector_Atom_stop(Atom atom) {
		return atom.stop();
	}

	public static boolean SwigDirector_Atom_deinitialize(Atom atom) {
		return atom.deinitialize();
	}

	/**
	 * Registers module-level native state. It is private, so only the static initializer below
	 * calls it.
	 */
	private final static native void swig_module_init();

	static {
		// Must run before swig_module_init, because a native method cannot be bound until its
		// library is loaded; reversing the two lines would raise UnsatisfiedLinkError. Because
		// this is a static initializer, the first use of any member of the class runs both steps
		// first.
		LibraryLoader.load();
		swig_module_init();
	}
}
