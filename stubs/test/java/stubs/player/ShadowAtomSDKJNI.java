// Stand-in for libDaltonPlayerComponent, the player's native engine behind the SWIG class
// AtomSDKJNI (not in the repo). It answers the natives that the player's jobs call, as the engine
// would, through the pointer table in Engine: functions built from Java delegates are called back
// through the SWIG director entry points, futures complete once and then run what waits on them,
// maps keep their entries, and a RuntimeServices hands out the running player's services (its
// fragment, its executors). Every other native keeps Robolectric's default answer.
package stubs.player;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.atomSDK.Action;
import com.lorlevik.daltonplayer.atomSDK.ActionExecutor;
import com.lorlevik.daltonplayer.atomSDK.AnalyticsService;
import com.lorlevik.daltonplayer.atomSDK.AnnotationsService;
import com.lorlevik.daltonplayer.atomSDK.Atom;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.ChalkIAMService;
import com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture;
import com.lorlevik.daltonplayer.atomSDK.CompletableVoidFuture;
import com.lorlevik.daltonplayer.atomSDK.ConfigurableBrandingService;
import com.lorlevik.daltonplayer.atomSDK.ConnectionService;
import com.lorlevik.daltonplayer.atomSDK.DeveloperOptionsService;
import com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer;
import com.lorlevik.daltonplayer.atomSDK.ExternalEventService;
import com.lorlevik.daltonplayer.atomSDK.ImageAssetType;
import com.lorlevik.daltonplayer.atomSDK.PhysicalWorldService;
import com.lorlevik.daltonplayer.atomSDK.Platform2DUIService;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.ResourceLoaderService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomSDK.SceneRendererService;
import com.lorlevik.daltonplayer.atomSDK.SharedStateService;
import com.lorlevik.daltonplayer.atomSDK.StringConsumer;
import com.lorlevik.daltonplayer.atomSDK.StringContinuation;
import com.lorlevik.daltonplayer.atomSDK.StringMap;
import com.lorlevik.daltonplayer.atomSDK.SystemService;
import com.lorlevik.daltonplayer.atomSDK.ToastService;
import com.lorlevik.daltonplayer.atomSDK.VoidConsumer;
import com.lorlevik.daltonplayer.atomSDK.VoidContinuation;

import java.util.TreeMap;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atomSDK.AtomSDKJNI")
public class ShadowAtomSDKJNI {

  // Functions: a pointer to a Java delegate, or to the null function; copies share the delegate.

  @Implementation
  protected static long new_Action__SWIG_0(long other, Action other_) {
    return Engine.copy(other);
  }

  @Implementation
  protected static long new_Action__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.ActionDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }

  @Implementation
  protected static long Action_nullFunction() {
    return Engine.put(null);
  }

  @Implementation
  protected static boolean Action_isNativeNullFunction(long self, Action self_) {
    return Engine.isNullFunction(self);
  }

  @Implementation
  protected static void Action_call(long self, Action self_) {
    callAction(self);
  }

  static void callAction(long action) {
    Object delegate = Engine.get(action);
    if (delegate != null) {
      director("SwigDirector_ActionDelegate_call", delegate);
    }
  }

  @Implementation
  protected static long new_ActionExecutor__SWIG_0(long other, ActionExecutor other_) {
    return Engine.copy(other);
  }

  @Implementation
  protected static long new_ActionExecutor__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.ActionExecutorDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }

  @Implementation
  protected static long ActionExecutor_nullFunction() {
    return Engine.put(null);
  }

  @Implementation
  protected static boolean ActionExecutor_isNativeNullFunction(long self, ActionExecutor self_) {
    return Engine.isNullFunction(self);
  }

  @Implementation
  protected static void ActionExecutor_call(long self, ActionExecutor self_, long action, Action action_) {
    Object delegate = Engine.get(self);
    if (delegate != null) {
      // The executor gets its own copy of the action, which may run after the caller frees its one.
      director("SwigDirector_ActionExecutorDelegate_call", delegate, Engine.copy(action));
    }
  }

  @Implementation
  protected static long new_VoidContinuation__SWIG_0(long other, VoidContinuation other_) {
    return Engine.copy(other);
  }

  @Implementation
  protected static long new_VoidContinuation__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.VoidContinuationDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }

  @Implementation
  protected static long VoidContinuation_nullFunction() {
    return Engine.put(null);
  }

  @Implementation
  protected static boolean VoidContinuation_isNativeNullFunction(long self, VoidContinuation self_) {
    return Engine.isNullFunction(self);
  }

  @Implementation
  protected static long new_VoidConsumer__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.VoidConsumerDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }

  @Implementation
  protected static long new_StringContinuation__SWIG_0(long other, StringContinuation other_) {
    return Engine.copy(other);
  }

  @Implementation
  protected static long new_StringContinuation__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringContinuationDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }

  @Implementation
  protected static long StringContinuation_nullFunction() {
    return Engine.put(null);
  }

  @Implementation
  protected static boolean StringContinuation_isNativeNullFunction(long self, StringContinuation self_) {
    return Engine.isNullFunction(self);
  }

  @Implementation
  protected static long new_StringConsumer__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringConsumerDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }

  @Implementation
  protected static long new_ExceptionConsumer__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.ExceptionConsumerDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }

  @Implementation
  protected static long HttpHeaderProvider_nullFunction() {
    return Engine.put(null);
  }

  // Cancellation tokens.

  @Implementation
  protected static long CancellationToken_newInstance() {
    return Engine.put(new Engine.Token());
  }

  @Implementation
  protected static void CancellationToken_cancel(long self, CancellationToken self_) {
    Engine.Token token = Engine.get(self);
    token.cancel();
  }

  @Implementation
  protected static boolean CancellationToken_isCancelled(long self, CancellationToken self_) {
    Engine.Token token = Engine.get(self);
    return token != null && token.isCancelled();
  }

  // Futures: each pointer stands for one Engine.Future; chained pointers share it.

  @Implementation
  protected static long CompletableVoidFuture_incompleteFuture() {
    return Engine.put(new Engine.Future());
  }

  @Implementation
  protected static long CompletableVoidFuture_completedFuture(int value) {
    Engine.Future future = new Engine.Future();
    future.complete(null, null);
    return Engine.put(future);
  }

  @Implementation
  protected static long CompletableVoidFuture_failedFuture(Throwable error) {
    Engine.Future future = new Engine.Future();
    future.complete(null, error);
    return Engine.put(future);
  }

  @Implementation
  protected static boolean CompletableVoidFuture_succeed(long self, CompletableVoidFuture self_, int value) {
    return future(self).complete(null, null);
  }

  @Implementation
  protected static boolean CompletableVoidFuture_fail(long self, CompletableVoidFuture self_, Throwable error) {
    return future(self).complete(null, error);
  }

  @Implementation
  protected static boolean CompletableVoidFuture_cancel(long self, CompletableVoidFuture self_) {
    return future(self).cancel();
  }

  @Implementation
  protected static long CompletableVoidFuture_cancelOnCancellationOf(long self, CompletableVoidFuture self_, long token, CancellationToken token_) {
    return cancelOnCancellationOf(self, token);
  }

  @Implementation
  protected static boolean CompletableVoidFuture_isCompleted(long self, CompletableVoidFuture self_) {
    return future(self).isDone();
  }

  @Implementation
  protected static boolean CompletableVoidFuture_isCompletedSuccessfully(long self, CompletableVoidFuture self_) {
    return future(self).isDone() && !future(self).isFailed();
  }

  @Implementation
  protected static boolean CompletableVoidFuture_isFailed(long self, CompletableVoidFuture self_) {
    return future(self).isFailed();
  }

  @Implementation
  protected static boolean CompletableVoidFuture_isCancelled(long self, CompletableVoidFuture self_) {
    return future(self).isCancelled();
  }

  @Implementation
  protected static void CompletableVoidFuture_onCompletionNoResult(long self, CompletableVoidFuture self_, long continuation, VoidContinuation continuation_) {
    Object delegate = Engine.get(continuation);
    Engine.Future future = future(self);
    future.whenDone(() -> director("SwigDirector_VoidContinuationDelegate_call", delegate, 0, future.error()));
  }

  @Implementation
  protected static void CompletableVoidFuture_onSuccessNoResult(long self, CompletableVoidFuture self_, long consumer, VoidConsumer consumer_) {
    Object delegate = Engine.get(consumer);
    Engine.Future future = future(self);
    future.whenDone(() -> {
      if (!future.isFailed()) {
        director("SwigDirector_VoidConsumerDelegate_call", delegate, 0);
      }
    });
  }

  @Implementation
  protected static void CompletableVoidFuture_onFailureNoResult(long self, CompletableVoidFuture self_, long consumer, ExceptionConsumer consumer_) {
    onFailure(self, consumer);
  }

  @Implementation
  protected static long CompletableStringFuture_incompleteFuture() {
    return Engine.put(new Engine.Future());
  }

  @Implementation
  protected static long CompletableStringFuture_completedFuture(String value) {
    Engine.Future future = new Engine.Future();
    future.complete(value, null);
    return Engine.put(future);
  }

  @Implementation
  protected static long CompletableStringFuture_failedFuture(Throwable error) {
    Engine.Future future = new Engine.Future();
    future.complete(null, error);
    return Engine.put(future);
  }

  @Implementation
  protected static boolean CompletableStringFuture_succeed(long self, CompletableStringFuture self_, String value) {
    return future(self).complete(value, null);
  }

  @Implementation
  protected static boolean CompletableStringFuture_fail(long self, CompletableStringFuture self_, Throwable error) {
    return future(self).complete(null, error);
  }

  @Implementation
  protected static boolean CompletableStringFuture_cancel(long self, CompletableStringFuture self_) {
    return future(self).cancel();
  }

  @Implementation
  protected static long CompletableStringFuture_cancelOnCancellationOf(long self, CompletableStringFuture self_, long token, CancellationToken token_) {
    return cancelOnCancellationOf(self, token);
  }

  @Implementation
  protected static boolean CompletableStringFuture_isCompleted(long self, CompletableStringFuture self_) {
    return future(self).isDone();
  }

  @Implementation
  protected static boolean CompletableStringFuture_isFailed(long self, CompletableStringFuture self_) {
    return future(self).isFailed();
  }

  @Implementation
  protected static boolean CompletableStringFuture_isCancelled(long self, CompletableStringFuture self_) {
    return future(self).isCancelled();
  }

  @Implementation
  protected static void CompletableStringFuture_onCompletionNoResult(long self, CompletableStringFuture self_, long continuation, StringContinuation continuation_) {
    Object delegate = Engine.get(continuation);
    Engine.Future future = future(self);
    future.whenDone(() -> director("SwigDirector_StringContinuationDelegate_call", delegate, (String) future.value(), future.error()));
  }

  @Implementation
  protected static void CompletableStringFuture_onSuccessNoResult(long self, CompletableStringFuture self_, long consumer, StringConsumer consumer_) {
    Object delegate = Engine.get(consumer);
    Engine.Future future = future(self);
    future.whenDone(() -> {
      if (!future.isFailed()) {
        director("SwigDirector_StringConsumerDelegate_call", delegate, (String) future.value());
      }
    });
  }

  @Implementation
  protected static void CompletableStringFuture_onFailureNoResult(long self, CompletableStringFuture self_, long consumer, ExceptionConsumer consumer_) {
    onFailure(self, consumer);
  }

  static Engine.Future future(long address) {
    return Engine.get(address);
  }

  private static long cancelOnCancellationOf(long self, long token) {
    Engine.Future future = future(self);
    Engine.Token cancellation = Engine.get(token);
    if (cancellation != null) {
      cancellation.onCancel(future::cancel);
    }
    return Engine.put(future);
  }

  static void onFailure(long self, long consumer) {
    Object delegate = Engine.get(consumer);
    Engine.Future future = future(self);
    future.whenDone(() -> {
      if (future.isFailed()) {
        director("SwigDirector_ExceptionConsumerDelegate_call", delegate, future.error());
      }
    });
  }

  // std::map<std::string, std::string>, and its iterators.

  @Implementation
  protected static long new_StringMap__SWIG_0() {
    return Engine.put(new TreeMap<String, String>());
  }

  @Implementation
  protected static long new_StringMap__SWIG_1(long other, StringMap other_) {
    return Engine.put(new TreeMap<>(map(other)));
  }

  @Implementation
  protected static int StringMap_sizeImpl(long self, StringMap self_) {
    return map(self).size();
  }

  @Implementation
  protected static boolean StringMap_isEmpty(long self, StringMap self_) {
    return map(self).isEmpty();
  }

  @Implementation
  protected static void StringMap_clear(long self, StringMap self_) {
    map(self).clear();
  }

  @Implementation
  protected static boolean StringMap_containsImpl(long self, StringMap self_, String key) {
    return map(self).containsKey(key);
  }

  @Implementation
  protected static void StringMap_putUnchecked(long self, StringMap self_, String key, String value) {
    map(self).put(key, value);
  }

  @Implementation
  protected static long StringMap_find(long self, StringMap self_, String key) {
    TreeMap<String, String> map = map(self);
    return Engine.put(new Engine.MapIterator(map, map.containsKey(key) ? key : null));
  }

  @Implementation
  protected static long StringMap_begin(long self, StringMap self_) {
    TreeMap<String, String> map = map(self);
    return Engine.put(new Engine.MapIterator(map, map.isEmpty() ? null : map.firstKey()));
  }

  @Implementation
  protected static long StringMap_end(long self, StringMap self_) {
    return Engine.put(new Engine.MapIterator(map(self), null));
  }

  @Implementation
  protected static void StringMap_removeUnchecked(long self, StringMap self_, long iterator, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringMap$Iterator") Object iterator_) {
    Engine.MapIterator position = Engine.get(iterator);
    map(self).remove(position.key);
  }

  @Implementation
  protected static boolean StringMap_Iterator_isNot(long self, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringMap$Iterator") Object self_, long other, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringMap$Iterator") Object other_) {
    Engine.MapIterator a = Engine.get(self);
    Engine.MapIterator b = Engine.get(other);
    return a.map != b.map || (a.key == null ? b.key != null : !a.key.equals(b.key));
  }

  @Implementation
  protected static String StringMap_Iterator_getKey(long self, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringMap$Iterator") Object self_) {
    Engine.MapIterator position = Engine.get(self);
    return position.key;
  }

  @Implementation
  protected static String StringMap_Iterator_getValue(long self, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringMap$Iterator") Object self_) {
    Engine.MapIterator position = Engine.get(self);
    return position.map.get(position.key);
  }

  @Implementation
  protected static void StringMap_Iterator_setValue(long self, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringMap$Iterator") Object self_, String value) {
    Engine.MapIterator position = Engine.get(self);
    position.map.put(position.key, value);
  }

  @Implementation
  protected static long StringMap_Iterator_getNextUnchecked(long self, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringMap$Iterator") Object self_) {
    Engine.MapIterator position = Engine.get(self);
    return Engine.put(new Engine.MapIterator(position.map, position.map.higherKey(position.key)));
  }

  static TreeMap<String, String> map(long address) {
    return Engine.get(address);
  }

  // RuntimeServices and the running player's services.

  @Implementation
  protected static long new_RuntimeServices(String baseUri, long pubSub, PubSubService pubSub_, long connection, ConnectionService connection_,
      long sharedState, SharedStateService sharedState_, long physicalWorld, PhysicalWorldService physicalWorld_,
      long annotations, AnnotationsService annotations_, long toast, ToastService toast_, long resourceLoader,
      ResourceLoaderService resourceLoader_, long platform2dui, Platform2DUIService platform2dui_, long system,
      SystemService system_, long chalkIAM, ChalkIAMService chalkIAM_, long analytics, AnalyticsService analytics_,
      long renderer, SceneRendererService renderer_, long developerOptions, DeveloperOptionsService developerOptions_,
      long externalEvent, ExternalEventService externalEvent_, long configurableBranding,
      ConfigurableBrandingService configurableBranding_, long scriptableAction, long envParameters, StringMap envParameters_) {
    return Engine.put(new Engine.Service(baseUri));
  }

  @Implementation
  protected static String RuntimeServices_getBaseUri(long self, RuntimeServices self_) {
    Engine.Service runtime = Engine.get(self);
    return runtime.name;
  }

  @Implementation
  protected static long RuntimeServices_getEnvParameters(long self, RuntimeServices self_) {
    return Engine.put(new TreeMap<>(Engine.environment));
  }

  @Implementation
  protected static String RuntimeServices_getEnvParameter(long self, RuntimeServices self_, String key, String dflt) {
    return Engine.environment.getOrDefault(key, dflt);
  }

  @Implementation
  protected static long RuntimeServices_getPlatform2DUIService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("Platform2DUIService"));
  }

  @Implementation
  protected static long RuntimeServices_getSystemService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("SystemService"));
  }

  @Implementation
  protected static long Atom_getRuntimeServices(long self, Atom self_) {
    return RuntimeServices.getCPtr(Engine.runtimeServices());
  }

  @Implementation
  protected static Fragment Platform2DUIService_getPlatform2DUIRootComponent(long self, Platform2DUIService self_) {
    return Engine.fragment;
  }

  @Implementation
  protected static void Platform2DUIService_requestDPShutdown(long self, Platform2DUIService self_) {
    Engine.calls.add("requestDPShutdown");
    callDelegate("requestDPShutdown", Engine.fragment);
  }

  @Implementation
  protected static long SystemService_getMainThreadExecutor(long self, SystemService self_) {
    return Engine.put(Engine.mainThreadExecutor);
  }

  @Implementation
  protected static long SystemService_getAsyncThreadExecutor(long self, SystemService self_) {
    return Engine.put(Engine.asyncThreadExecutor);
  }

  @Implementation
  protected static void SystemService_onClickedInView(long self, SystemService self_) {
    Engine.calls.add("onClickedInView");
  }

  // The base atom's own start and stop, which a Java atom calls before its own work.

  @Implementation
  protected static boolean Atom_initializeSwigExplicitAtom(long self, Atom self_) {
    return true;
  }

  @Implementation
  protected static boolean Atom_startSwigExplicitAtom(long self, Atom self_) {
    return true;
  }

  @Implementation
  protected static boolean Atom_suspendSwigExplicitAtom(long self, Atom self_) {
    return true;
  }

  @Implementation
  protected static boolean Atom_resumeSwigExplicitAtom(long self, Atom self_) {
    return true;
  }

  @Implementation
  protected static boolean Atom_stopSwigExplicitAtom(long self, Atom self_) {
    return true;
  }

  @Implementation
  protected static boolean Atom_deinitializeSwigExplicitAtom(long self, Atom self_) {
    return true;
  }

  /** Calls one of AtomSDKJNI's SWIG director entry points, as the engine does through JNI. */
  static void director(String name, Object... args) {
    Engine.callStatic("com.lorlevik.daltonplayer.atomSDK.AtomSDKJNI", name, args);
  }

  /** Calls one of CppJavaDelegates' static methods, as the engine does through JNI. */
  public static Object callDelegate(String name, Object... args) {
    return Engine.callStatic("com.lorlevik.daltonplayer.CppJavaDelegates", name, args);
  }

  // In-session UI: the session's screen state, whether an atom is active, the connection's role,
  // the annotation mode.

  @Implementation
  protected static long AtomWithRemoteAssistanceSessionState_SWIGUpcast(long self) {
    return self;
  }

  @Implementation
  protected static int AtomWithRemoteAssistanceSessionState_getScreenState() {
    return Engine.screenState.swigValue();
  }

  @Implementation
  protected static boolean AtomWithRemoteAssistanceSessionState_requestToSetScreenState(long self, AtomWithRemoteAssistanceSessionState self_, int state) {
    Engine.screenState = AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.swigToEnum(state);
    return true;
  }

  @Implementation
  protected static boolean AtomWithRemoteAssistanceSessionState_isActive(long self, AtomWithRemoteAssistanceSessionState self_) {
    return Engine.activeAtoms.contains(self);
  }

  @Implementation
  protected static long RuntimeServices_getConnectionService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("ConnectionService"));
  }

  @Implementation
  protected static String ConnectionService_getClientRole(long self, ConnectionService self_) {
    return Engine.role;
  }

  @Implementation
  protected static long RuntimeServices_getAnnotationsService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("AnnotationsService"));
  }

  @Implementation
  protected static int AnnotationsService_getAnnotationMode(long self, AnnotationsService self_) {
    return Engine.annotationMode.swigValue();
  }

  @Implementation
  protected static long RuntimeServices_getPhysicalWorldService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("PhysicalWorldService"));
  }

  @Implementation
  protected static boolean PhysicalWorldService_displayPointCloud(long self, PhysicalWorldService self_, boolean display) {
    Engine.calls.add("displayPointCloud " + display);
    return true;
  }

  @Implementation
  protected static void ConnectionService_enableVideo(long self, ConnectionService self_, boolean enabled) {
    Engine.calls.add("ConnectionService.enableVideo " + enabled);
  }

  @Implementation
  protected static void ConnectionService_sendStillFrameImage__SWIG_1(long self, ConnectionService self_, byte[] image, int width, int height, int type) {
    Engine.calls.add("sendStillFrameImage " + image.length + " " + width + "x" + height + " " + ImageAssetType.swigToEnum(type));
  }
}
