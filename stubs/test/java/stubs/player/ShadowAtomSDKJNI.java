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
import com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture;
import com.lorlevik.daltonplayer.atomSDK.CompletableVoidFuture;
import com.lorlevik.daltonplayer.atomSDK.ConfigurableBrandingService;
import com.lorlevik.daltonplayer.atomSDK.ConnectionService;
import com.lorlevik.daltonplayer.atomSDK.DeveloperOptionsService;
import com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer;
import com.lorlevik.daltonplayer.atomSDK.ExternalEventService;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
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
import com.lorlevik.daltonplayer.atomSDK.StringMapContinuation;
import com.lorlevik.daltonplayer.atomSDK.StringVector;
import com.lorlevik.daltonplayer.atomSDK.SystemService;
import com.lorlevik.daltonplayer.atomSDK.ToastService;
import com.lorlevik.daltonplayer.atomSDK.VoidConsumer;
import com.lorlevik.daltonplayer.atomSDK.VoidContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers the natives of the player's engine bridge from plain Java objects held in Engine's
 * pointer table, so each long pointer stands for a Java delegate, a Future, a TreeMap, a list, a
 * native image or a named Service. Calls into function objects, continuations, consumers and
 * header providers look up the delegate and call back through AtomSDKJNI's SWIG director entry
 * points. Futures run their waiting callbacks when they complete. Service getters and session
 * queries answer from Engine's shared static state. Many service calls only append a line to
 * Engine.calls.
 */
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
    return Engine.put(new Engine.Future());
  }

  @Implementation
  protected static void CancellationToken_cancel(long self, CancellationToken self_) {
    future(self).cancel();
  }

  @Implementation
  protected static boolean CancellationToken_isCancelled(long self, CancellationToken self_) {
    Engine.Future token = future(self);
    return token != null && token.isCancelled();
  }

  // Futures: each pointer stands for one Engine.Future; chained pointers share it.

  @Implementation
  protected static long CompletableVoidFuture_incompleteFuture() {
    return Engine.put(new Engine.Future());
  }

  @Implementation
  protected static long CompletableVoidFuture_completedFuture(int value) {
    return Engine.completedFuture(null, null);
  }

  @Implementation
  protected static long CompletableVoidFuture_failedFuture(Throwable error) {
    return Engine.completedFuture(null, error);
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
    return Engine.completedFuture(value, null);
  }

  @Implementation
  protected static long CompletableStringFuture_failedFuture(Throwable error) {
    return Engine.completedFuture(null, error);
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
    Engine.Future cancellation = future(token);
    if (cancellation != null) {
      cancellation.whenDone(future::cancel);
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
    return a.map != b.map || !Objects.equals(a.key, b.key);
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
    // Keeps only baseUri and ignores every service pointer and the envParameters map it is given,
    // while a SWIG constructor builds the native object from all its arguments. The service
    // getters below hand out a fresh named Service instead of the one passed here, and the
    // environment getters read Engine.environment.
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
  static Object director(String name, Object... args) {
    return Engine.callStatic("com.lorlevik.daltonplayer.atomSDK.AtomSDKJNI", name, args);
  }

  /** Calls one of CppJavaDelegates' static methods, as the engine does through JNI. */
  public static Object callDelegate(String name, Object... args) {
    return Engine.callStatic("com.lorlevik.daltonplayer.CppJavaDelegates", name, args);
  }

  // Annotations: the annotations service that the annotations atom draws with. A creation context
  // and an annotation get ids counted from 1 (0 is the invalid id); an annotation is placed only
  // in AR mode, where the engine anchors it in the tracked world. What the atom tells the service
  // is recorded in Engine.calls.

  static final class AnnotationVertex {
    float x;
    float y;
  }

  static final class AnnotationRequest {
    java.util.List<AnnotationVertex> vertices = new java.util.ArrayList<>();
    com.lorlevik.daltonplayer.atomSDK.AnnotationType type;
  }

  /** The session-state base's own start, which the annotations atom runs as its start. */
  @Implementation
  protected static boolean AtomWithRemoteAssistanceSessionState_startSwigExplicitAtomWithRemoteAssistanceSessionState(long self,
      com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState self_) {
    return true;
  }

  @Implementation
  protected static long RuntimeServices_getAnnotationsService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("AnnotationsService"));
  }

  @Implementation
  protected static boolean AnnotationsService_isAnnotationInputEnabled(long self, AnnotationsService self_) {
    return Engine.annotationInputEnabled;
  }

  @Implementation
  protected static int AnnotationsService_getAnnotationMode(long self, AnnotationsService self_) {
    return Engine.annotationMode.swigValue();
  }

  @Implementation
  protected static long AnnotationsService_getAnnotationColor(long self, AnnotationsService self_) {
    return Engine.put(Engine.annotationColor.clone());
  }

  @Implementation
  protected static float Float4_r(long self, com.lorlevik.daltonplayer.atomSDK.Float4 self_) {
    return Engine.<float[]>get(self)[0];
  }

  @Implementation
  protected static float Float4_g(long self, com.lorlevik.daltonplayer.atomSDK.Float4 self_) {
    return Engine.<float[]>get(self)[1];
  }

  @Implementation
  protected static float Float4_b(long self, com.lorlevik.daltonplayer.atomSDK.Float4 self_) {
    return Engine.<float[]>get(self)[2];
  }

  @Implementation
  protected static float Float4_a(long self, com.lorlevik.daltonplayer.atomSDK.Float4 self_) {
    return Engine.<float[]>get(self)[3];
  }

  @Implementation
  protected static long AnnotationsService_createAnnotationContext(long self, AnnotationsService self_) {
    return Engine.annotationIds.incrementAndGet();
  }

  @Implementation
  protected static void AnnotationsService_processTouchDownEvent(long self, AnnotationsService self_) {
    Engine.calls.add("processTouchDownEvent");
  }

  @Implementation
  protected static void AnnotationsService_processTouchUpEvent(long self, AnnotationsService self_) {
    Engine.calls.add("processTouchUpEvent");
  }

  @Implementation
  protected static long AnnotationsService_tryToAddAnnotation(long self, AnnotationsService self_, long input, com.lorlevik.daltonplayer.atomSDK.AnnotationInput input_) {
    AnnotationRequest request = Engine.get(input);
    StringBuilder call = new StringBuilder("tryToAddAnnotation ").append(request.type);
    for (AnnotationVertex vertex : request.vertices) {
      call.append(" (").append((int) vertex.x).append(",").append((int) vertex.y).append(")");
    }
    Engine.calls.add(call.toString());
    if (Engine.annotationMode != AnnotationsService.AnnotationMode.AR_MODE) {
      return 0;
    }
    return Engine.annotationIds.incrementAndGet();
  }

  @Implementation
  protected static long new_AnnotationInputVertex() {
    return Engine.put(new AnnotationVertex());
  }

  @Implementation
  protected static void AnnotationInputVertex_x_set(long self, com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertex self_, float value) {
    Engine.<AnnotationVertex>get(self).x = value;
  }

  @Implementation
  protected static float AnnotationInputVertex_x_get(long self, com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertex self_) {
    return Engine.<AnnotationVertex>get(self).x;
  }

  @Implementation
  protected static void AnnotationInputVertex_y_set(long self, com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertex self_, float value) {
    Engine.<AnnotationVertex>get(self).y = value;
  }

  @Implementation
  protected static float AnnotationInputVertex_y_get(long self, com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertex self_) {
    return Engine.<AnnotationVertex>get(self).y;
  }

  @Implementation
  protected static long new_AnnotationInputVertexVector__SWIG_0() {
    return Engine.put(new java.util.ArrayList<AnnotationVertex>());
  }

  @Implementation
  protected static void AnnotationInputVertexVector_doAdd__SWIG_0(long self, com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertexVector self_, long vertex, com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertex vertex_) {
    AnnotationVertex original = Engine.get(vertex);
    AnnotationVertex copy = new AnnotationVertex();
    copy.x = original.x;
    copy.y = original.y;
    Engine.<java.util.List<AnnotationVertex>>get(self).add(copy);
  }

  @Implementation
  protected static long new_AnnotationInput() {
    return Engine.put(new AnnotationRequest());
  }

  @Implementation
  protected static void AnnotationInput_vertices_set(long self, com.lorlevik.daltonplayer.atomSDK.AnnotationInput self_, long vertices, com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertexVector vertices_) {
    Engine.<AnnotationRequest>get(self).vertices = new java.util.ArrayList<>(Engine.<java.util.List<AnnotationVertex>>get(vertices));
  }

  @Implementation
  protected static void AnnotationInput_type_set(long self, com.lorlevik.daltonplayer.atomSDK.AnnotationInput self_, int value) {
    Engine.<AnnotationRequest>get(self).type = com.lorlevik.daltonplayer.atomSDK.AnnotationType.swigToEnum(value);
  }

  // Environment tracking and image browser: still images (pixels, size, format) that the engine
  // owns until Java deletes them, PhysicalWorldService's relocalization keyframe, the annotations
  // switch, the session's connection (its QCC, still-frame annotations) and temp files.

  /** A native image: what an Image pointer stands for. */
  public static final class StillImage {
    final byte[] pixels;
    final int width;
    final int height;
    final com.lorlevik.daltonplayer.atomSDK.PixelFormat format;
    public volatile boolean deleted;

    public StillImage(byte[] pixels, int width, int height, com.lorlevik.daltonplayer.atomSDK.PixelFormat format) {
      this.pixels = pixels;
      this.width = width;
      this.height = height;
      this.format = format;
    }

    /** A pointer to this image, as the engine hands one to Java. */
    public long pointer() {
      return Engine.put(this);
    }
  }

  @Implementation
  protected static int Image_getPixelFormat(long self, com.lorlevik.daltonplayer.atomSDK.Image self_) {
    return Engine.<StillImage>get(self).format.swigValue();
  }

  @Implementation
  protected static int Image_getWidth(long self, com.lorlevik.daltonplayer.atomSDK.Image self_) {
    return Engine.<StillImage>get(self).width;
  }

  @Implementation
  protected static int Image_getHeight(long self, com.lorlevik.daltonplayer.atomSDK.Image self_) {
    return Engine.<StillImage>get(self).height;
  }

  @Implementation
  protected static java.nio.ByteBuffer Image_getPixels(long self, com.lorlevik.daltonplayer.atomSDK.Image self_) {
    return java.nio.ByteBuffer.wrap(Engine.<StillImage>get(self).pixels).asReadOnlyBuffer();
  }

  @Implementation
  protected static void delete_Image(long self) {
    // Only marks the image as deleted and leaves it readable through its pointer, whereas a SWIG
    // delete_ call frees the native object.
    Engine.<StillImage>get(self).deleted = true;
  }

  @Implementation
  protected static long RuntimeServices_getPhysicalWorldService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("PhysicalWorldService"));
  }

  @Implementation
  protected static long PhysicalWorldService_getRelocalizationGuideViewImage(long self, PhysicalWorldService self_) {
    StillImage image = Engine.relocalizationImage;
    return image == null ? 0 : image.pointer();
  }

  @Implementation
  protected static void AnnotationsService_toggleAnnotationRendering(long self, AnnotationsService self_, boolean on) {
    Engine.calls.add("toggleAnnotationRendering " + on);
  }

  @Implementation
  protected static long RuntimeServices_getConnectionService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("ConnectionService"));
  }

  /** The session's quick connect code: the connect code the player was started with. */
  @Implementation
  protected static String ConnectionService_getQCC(long self, ConnectionService self_) {
    return Engine.environment.get(ShadowSessionLobbyJNI.SessionLobbyAtom_kConnectCode_get());
  }

  @Implementation
  protected static boolean ConnectionService_areStillFrameAnnotationsEnabled(long self, ConnectionService self_) {
    return Engine.stillFrameAnnotationsEnabled;
  }

  @Implementation
  protected static long RuntimeServices_getResourceLoaderService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("ResourceLoaderService"));
  }

  @Implementation
  protected static long ResourceLoaderService_createTempFile(long self, ResourceLoaderService self_, String name, String extension) {
    try {
      String path = java.io.File.createTempFile(name, extension).getPath();
      Engine.calls.add("createTempFile " + path);
      return Engine.completedFuture(path, null);
    } catch (java.io.IOException e) {
      return Engine.completedFuture(null, e);
    }
  }

  @Implementation
  protected static long ResourceLoaderService_getHttpHeaderProvider(long self, ResourceLoaderService self_) {
    return Engine.put(null);
  }

  @Implementation
  protected static boolean HttpHeaderProvider_isNativeNullFunction(long self, com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider self_) {
    return Engine.isNullFunction(self);
  }

  @Implementation
  protected static void Atom_setSwigExplicitAtom(long self, Atom self_, String property, String value) {
    Engine.calls.add("set " + property + " " + value);
  }

  // Platform services: cancellation checks, header providers (the player's, kept by the engine)
  // and the futures of header maps that they answer with.

  @Implementation
  protected static boolean CancellationToken_check(long self, CancellationToken self_) {
    if (CancellationToken_isCancelled(self, self_)) {
      throw new CancellationException();
    }
    return true;
  }

  @Implementation
  protected static long new_HttpHeaderProvider__SWIG_0(long other, HttpHeaderProvider other_) {
    return Engine.copy(other);
  }

  @Implementation
  protected static long new_HttpHeaderProvider__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.HttpHeaderProviderDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }


  @Implementation
  protected static long HttpHeaderProvider_call(long self, HttpHeaderProvider self_, String url) {
    return (long) director("SwigDirector_HttpHeaderProviderDelegate_call", Engine.get(self), url);
  }

  @Implementation
  protected static long new_StringMapContinuation__SWIG_1(long delegate, @ClassName("com.lorlevik.daltonplayer.atomSDK.StringMapContinuationDelegate") Object delegate_) {
    return Engine.put(delegate_);
  }

  @Implementation
  protected static long CompletableStringMapFuture_incompleteFuture() {
    return Engine.put(new Engine.Future());
  }

  @Implementation
  protected static long CompletableStringMapFuture_completedFuture(long value, StringMap value_) {
    return Engine.completedFuture(new TreeMap<>(map(value)), null);
  }

  @Implementation
  protected static boolean CompletableStringMapFuture_succeed(long self, CompletableStringMapFuture self_, long value, StringMap value_) {
    return future(self).complete(new TreeMap<>(map(value)), null);
  }

  @Implementation
  protected static boolean CompletableStringMapFuture_fail(long self, CompletableStringMapFuture self_, Throwable error) {
    return future(self).complete(null, error);
  }

  @Implementation
  protected static long CompletableStringMapFuture_cancelOnCancellationOf(long self, CompletableStringMapFuture self_, long token, CancellationToken token_) {
    return cancelOnCancellationOf(self, token);
  }

  @Implementation
  protected static void CompletableStringMapFuture_onCompletionNoResult(long self, CompletableStringMapFuture self_, long continuation, StringMapContinuation continuation_) {
    Object delegate = Engine.get(continuation);
    Engine.Future future = future(self);
    future.whenDone(() -> director("SwigDirector_StringMapContinuationDelegate_call", delegate,
        future.isFailed() ? 0L : Engine.put(future.value()), future.error()));
  }

  // Images: the URI schemes of the app's bundle and of the user's files, as the engine names them.

  @Implementation
  protected static String ResourceLoaderService_kAppBundleResource_get() {
    return "app-bundle";
  }

  @Implementation
  protected static String ResourceLoaderService_kAppUserResource_get() {
    return "app-user";
  }

  // Session lobby and participant list: an atom's remote-assistance state and the session's
  // services (connection, branding, IAM), answered from the session kept in Engine.

  @Implementation
  protected static long AtomWithRemoteAssistanceSessionState_SWIGUpcast(long self) {
    return self;
  }

  @Implementation
  protected static int AtomWithRemoteAssistanceSessionState_getScreenState() {
    return Engine.screenState.swigValue();
  }

  @Implementation
  protected static int AtomWithRemoteAssistanceSessionState_getSessionState(long self, AtomWithRemoteAssistanceSessionState self_) {
    return Engine.sessionState.swigValue();
  }

  @Implementation
  protected static boolean AtomWithRemoteAssistanceSessionState_isActive(long self, AtomWithRemoteAssistanceSessionState self_) {
    return Engine.activeAtoms.contains(self);
  }

  @Implementation
  protected static void AtomWithRemoteAssistanceSessionState_requestUpdateToRemoteAssistanceState(long self, AtomWithRemoteAssistanceSessionState self_, int state) {
    Engine.calls.add("requestUpdateToRemoteAssistanceState " + ConnectionService.RemoteAssistanceSessionState.swigToEnum(state));
  }

  @Implementation
  protected static long ConnectionService_getMaxRoomParticipants(long self, ConnectionService self_) {
    return Engine.maxRoomParticipants;
  }

  @Implementation
  protected static String ConnectionService_getSessionId(long self, ConnectionService self_) {
    return Engine.sessionId;
  }

  @Implementation
  protected static String ConnectionService_getErrorCode(long self, ConnectionService self_) {
    return Engine.errorCode;
  }

  @Implementation
  protected static String ConnectionService_getClientRole(long self, ConnectionService self_) {
    return Engine.role;
  }

  /** This client's role is wrong when it is the local one and another of the session's clients has it too. */
  @Implementation
  protected static boolean ConnectionService_isClientRoleCorrect(long self, ConnectionService self_) {
    long locals = Engine.clientList == 0 ? 0 : ShadowParticipantListJNI.list(Engine.clientList).stream()
        .filter(client -> "LOCAL_USER".equals(client.get("client_role"))).count();
    return !"LOCAL_USER".equals(Engine.role) || locals < 2;
  }

  @Implementation
  protected static long RuntimeServices_getConfigurableBrandingService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("ConfigurableBrandingService"));
  }

  @Implementation
  protected static String ConfigurableBrandingService_getBrandName(long self, ConfigurableBrandingService self_) {
    return Engine.brandName;
  }

  @Implementation
  protected static long RuntimeServices_getChalkIAMService(long self, RuntimeServices self_) {
    return Engine.put(new Engine.Service("ChalkIAMService"));
  }

  @Implementation
  protected static boolean ChalkIAMService_sendConnectCodeSessionInvite__SWIG_1(long self, ChalkIAMService self_, String chalkSessionId,
      String connectCode, long collaboratorIds, StringVector collaboratorIds_) {
    Engine.calls.add("sendConnectCodeSessionInvite " + chalkSessionId + " " + connectCode + " " + strings(collaboratorIds));
    return true;
  }

  /** The users of the company directory whose name or address holds the query, as the server's JSON rows. */
  @Implementation
  protected static String ChalkIAMService_queryUsersFromCompanyDirectory__SWIG_1(long self, ChalkIAMService self_, String query) {
    Engine.calls.add("queryUsersFromCompanyDirectory " + query);
    JSONArray rows = new JSONArray();
    try {
      CountDownLatch slow = Engine.slowDirectoryQueries.get(query);
      if (slow != null) {
        slow.await();
      }
      synchronized (Engine.directory) {
        for (String[] user : Engine.directory) {
          if (String.join(" ", user).toLowerCase().contains(query.toLowerCase())) {
            rows.put(new JSONObject().put("first_name", user[0]).put("last_name", user[1]).put("email", user[2]));
          }
        }
      }
      return new JSONObject().put("rows", rows).toString();
    } catch (JSONException | InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  // std::vector<std::string>.

  @Implementation
  protected static long new_StringVector__SWIG_0() {
    return Engine.put(new ArrayList<String>());
  }

  static List<String> strings(long address) {
    return Engine.get(address);
  }

  @Implementation
  protected static void StringVector_doAdd__SWIG_0(long self, StringVector self_, String value) {
    strings(self).add(value);
  }

  @Implementation
  protected static int StringVector_doSize(long self, StringVector self_) {
    return strings(self).size();
  }

  @Implementation
  protected static String StringVector_doGet(long self, StringVector self_, int index) {
    return strings(self).get(index);
  }

  // The in-session panel's atom asks for the annotation service when it builds its screen.
  @Implementation
  protected static void ConnectionService_muteParticipant(long self, ConnectionService self_, long clientId) {
    Engine.calls.add("muteParticipant " + clientId);
  }

  @Implementation
  protected static void ConnectionService_muteAllParticipants(long self, ConnectionService self_) {
    Engine.calls.add("muteAllParticipants");
  }

  @Implementation
  protected static void ConnectionService_removeParticipantFromSession(long self, ConnectionService self_, int clientId) {
    Engine.calls.add("removeParticipantFromSession " + clientId);
  }

  @Implementation
  protected static boolean ConnectionService_isWaitingRoomSupported(long self, ConnectionService self_) {
    return Engine.waitingRoomSupported;
  }

  // In-session UI: the screen state the atom asks the core for, the point cloud, video and still
  // frames sent to the session.

  @Implementation
  protected static boolean AtomWithRemoteAssistanceSessionState_requestToSetScreenState(long self, AtomWithRemoteAssistanceSessionState self_, int state) {
    Engine.screenState = AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.swigToEnum(state);
    return true;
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
