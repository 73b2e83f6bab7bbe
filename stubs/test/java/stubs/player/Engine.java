// Stand-in for the state that the player's native engine (libDaltonPlayerComponent, not in the repo)
// keeps behind its SWIG pointers: a table from each pointer it hands out to what that pointer
// stands for (a Java delegate, a future, a map, a service), and the player that
// createDaltonPlayerAsync was given. The shadows of the SWIG JNI classes answer through it.
package stubs.player;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.atomSDK.Atom;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.core.ExternalEventServiceWrapper;
import com.lorlevik.daltonplayer.core.ToastPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public final class Engine {
  private static final AtomicLong nextAddress = new AtomicLong(0x1000);
  private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
  /** What a pointer to a native null function stands for. */
  static final Object NULL_FUNCTION = new Object();

  /** What the Java side told the engine, in order ("setWindow", "resume", "onClickedInView" …). */
  public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

  // The player that createDaltonPlayerAsync was given.
  public static volatile Fragment fragment;
  public static volatile Object mainThreadExecutor;
  public static volatile Object asyncThreadExecutor;
  public static volatile ToastPresenter toastPresenter;
  public static volatile ExternalEventServiceWrapper externalEvents;
  public static volatile String role;
  public static volatile String experienceUri;
  public static final Map<String, String> environment = Collections.synchronizedMap(new HashMap<>());
  /** Set by a test to make the next load fail as the engine's loader would. */
  public static volatile Throwable loadFailure;
  /** The atoms that the engine runs in the player, by atom id; getResults gathers their results. */
  public static final Map<String, Atom> atoms = new ConcurrentHashMap<>();
  // Chat: the session's messages as the engine caches them (received ones set by a test as the
  // session's state, sent ones added as sent), and the banner text it makes for users whose apps
  // cannot chat.
  public static final List<ShadowChatAtomJNI.Message> chatMessages = Collections.synchronizedList(new ArrayList<>());
  public static volatile String chatUnsupportedUsersMessage;
  // Annotations: the session's annotation state (set by a test; the colour by a palette pick), and
  // the ids the engine hands out.
  public static volatile boolean annotationInputEnabled;
  public static volatile com.lorlevik.daltonplayer.atomSDK.AnnotationsService.AnnotationMode annotationMode;
  /** The chosen annotation colour: r, g, b, a from 0 to 1; the palette's first until one is picked. */
  public static volatile float[] annotationColor;
  static final AtomicLong annotationIds = new AtomicLong();
  // Toasts: the engine's request lock for each toast presenter (one request at a time).
  static final Map<Long, Semaphore> toastRequests = new ConcurrentHashMap<>();
  // Environment tracking and image browser: the relocalization keyframe that PhysicalWorldService
  // hands out (null: none), the experience's default guidance UX, the session's still-frame
  // annotations switch.
  public static volatile ShadowAtomSDKJNI.StillImage relocalizationImage;
  public static volatile String defaultGuidanceUx;
  public static volatile boolean stillFrameAnnotationsEnabled;
  // Platform services: the engine's own copy of the header provider the player was created with
  // (a pointer to the null function when the host gave none), which it hands to openConnection.
  public static volatile long httpHeaderProvider;

  // Session lobby and participant list: the remote-assistance session the engine runs the atoms in,
  // as a test sets it (the core's screen and session state, this client's part, the room).
  public static volatile AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen screenState;
  public static volatile AtomWithRemoteAssistanceSessionState.State sessionState;
  public static volatile boolean host;
  public static volatile long maxRoomParticipants;
  public static volatile boolean audioEnabled;
  public static volatile String forcedDisconnectReason;
  public static volatile String errorCode;
  public static volatile String sessionId;
  public static volatile String brandName;
  public static volatile String joinLinkUrl;
  public static volatile boolean anonymousUser;
  /** The atoms the engine has activated, by pointer. */
  public static final Set<Long> activeAtoms = ConcurrentHashMap.newKeySet();
  /** The session's clients as the shared state holds them: a pointer to a client list, or 0 for none. */
  public static volatile long clientList;
  public static volatile boolean waitingRoomSupported;
  /** The session's waiting-room status: a pointer to a status record, or 0 for the default one. */
  public static volatile long waitingRoomStatus;
  /** The company directory: each user's first name, last name and e-mail address. */
  public static final List<String[]> directory = Collections.synchronizedList(new ArrayList<>());
  /** Set by a test to hold the directory server's answer to a query until the latch opens. */
  public static final Map<String, CountDownLatch> slowDirectoryQueries = new ConcurrentHashMap<>();

  static {
    reset();
  }

  private Engine() {
  }

  static long put(Object object) {
    long address = nextAddress.getAndAdd(8);
    objects.put(address, object == null ? NULL_FUNCTION : object);
    return address;
  }

  @SuppressWarnings("unchecked")
  static <T> T get(long address) {
    Object object = objects.get(address);
    return object == NULL_FUNCTION ? null : (T) object;
  }

  static boolean isNullFunction(long address) {
    return get(address) == null;
  }

  /** A new pointer to what another pointer stands for (a copy of a std::function or shared_ptr). */
  static long copy(long address) {
    return put(get(address));
  }

  /** Calls a static method of the player's code by name, as the engine does through JNI. */
  public static Object callStatic(String className, String name, Object... args) {
    try {
      for (Method method : Class.forName(className).getDeclaredMethods()) {
        if (method.getName().equals(name) && method.getParameterCount() == args.length) {
          method.setAccessible(true);
          return method.invoke(null, args);
        }
      }
      throw new NoSuchMethodException(className + "." + name);
    } catch (ReflectiveOperationException e) {
      throw rethrow(e);
    }
  }

  /** What a failed reflective call throws: the called code's own runtime exception where it threw one. */
  private static RuntimeException rethrow(ReflectiveOperationException e) {
    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
    return cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
  }

  /** A SWIG director up-call: the engine calls a Java object's override through its JNI class. */
  public static Object upcall(String className, String name, Object self, Object... args) {
    Object[] all = new Object[args.length + 1];
    all[0] = self;
    System.arraycopy(args, 0, all, 1, args.length);
    return callStatic(className, name, all);
  }

  /** The RuntimeServices that the engine hands each atom it creates in the running player. */
  public static RuntimeServices runtimeServices() {
    return new RuntimeServices(experienceUri, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null);
  }

  /**
   * Creates an atom's Android class by name in the running player, with the engine's
   * RuntimeServices, as the engine's core does, and keeps it among the atoms it runs.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Atom> T createAtom(String className, String atomId) {
    try {
      Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(RuntimeServices.class, String.class);
      constructor.setAccessible(true);
      T atom = (T) constructor.newInstance(runtimeServices(), atomId);
      atoms.put(atomId, atom);
      return atom;
    } catch (ReflectiveOperationException e) {
      throw rethrow(e);
    }
  }

  /** Forgets the player, as a new process would. */
  public static void reset() {
    calls.clear();
    fragment = null;
    mainThreadExecutor = null;
    asyncThreadExecutor = null;
    toastPresenter = null;
    externalEvents = null;
    role = null;
    experienceUri = null;
    environment.clear();
    loadFailure = null;
    atoms.clear();
    chatMessages.clear();
    chatUnsupportedUsersMessage = "";
    annotationInputEnabled = false;
    annotationMode = com.lorlevik.daltonplayer.atomSDK.AnnotationsService.AnnotationMode.UNKNOWN;
    annotationColor = android.graphics.Color.valueOf(ShadowChalkInSessionUIJNI.PALETTE[0]).getComponents();
    annotationIds.set(0);
    toastRequests.clear();
    relocalizationImage = null;
    defaultGuidanceUx = "orbit_2";
    stillFrameAnnotationsEnabled = true;
    httpHeaderProvider = 0;
    screenState = AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.INVALID;
    sessionState = AtomWithRemoteAssistanceSessionState.State.INVALID;
    host = false;
    maxRoomParticipants = 0;
    audioEnabled = true;
    forcedDisconnectReason = "";
    errorCode = "";
    sessionId = null;
    brandName = null;
    joinLinkUrl = null;
    anonymousUser = false;
    activeAtoms.clear();
    clientList = 0;
    waitingRoomSupported = false;
    waitingRoomStatus = 0;
    directory.clear();
    slowDirectoryQueries.values().forEach(CountDownLatch::countDown);
    slowDirectoryQueries.clear();
  }

  /** A pointer to a future that is already complete. */
  static long completedFuture(Object value, Throwable error) {
    Future future = new Future();
    future.complete(value, error);
    return put(future);
  }

  /** A native future (a cancellation token is one that only cancelling completes): completes once, then runs what waits on it, in order. */
  static final class Future {
    private boolean done;
    private Object value;
    private Throwable error;
    private final List<Runnable> listeners = new ArrayList<>();

    boolean complete(Object value, Throwable error) {
      List<Runnable> toRun;
      synchronized (this) {
        if (done) {
          return false;
        }
        done = true;
        this.value = value;
        this.error = error;
        toRun = new ArrayList<>(listeners);
        listeners.clear();
      }
      toRun.forEach(Runnable::run);
      return true;
    }

    boolean cancel() {
      return complete(null, new CancellationException());
    }

    void whenDone(Runnable listener) {
      synchronized (this) {
        if (!done) {
          listeners.add(listener);
          return;
        }
      }
      listener.run();
    }

    synchronized boolean isDone() {
      return done;
    }

    synchronized boolean isCancelled() {
      return error instanceof CancellationException;
    }

    synchronized boolean isFailed() {
      return error != null;
    }

    synchronized Object value() {
      return value;
    }

    synchronized Throwable error() {
      return error;
    }
  }

  /** A native std::map iterator: the map and the key it stands on, null at the end. */
  static final class MapIterator {
    final TreeMap<String, String> map;
    final String key;

    MapIterator(TreeMap<String, String> map, String key) {
      this.map = map;
      this.key = key;
    }
  }

  /** A service pointer that a RuntimeServices hands out. */
  static final class Service {
    final String name;

    Service(String name) {
      this.name = name;
    }
  }
}
