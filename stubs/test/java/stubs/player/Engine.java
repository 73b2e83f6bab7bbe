// Stand-in for the state that the player's native engine (libDaltonPlayerComponent, not in the repo)
// keeps behind its SWIG pointers: a table from each pointer it hands out to what that pointer
// stands for (a Java delegate, a future, a map, a service), and the player that
// createDaltonPlayerAsync was given. The shadows of the SWIG JNI classes answer through it.
package stubs.player;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.atomSDK.AnnotationsService;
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
import java.util.concurrent.atomic.AtomicInteger;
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
  public static volatile String experience;
  public static volatile String experienceUri;
  public static final Map<String, String> environment = Collections.synchronizedMap(new HashMap<>());
  /** Set by a test to make the next load fail as the engine's loader would. */
  public static volatile Throwable loadFailure;
  /** The atoms that the engine runs in the player, by atom id; getResults gathers their results. */
  public static final Map<String, Atom> atoms = new ConcurrentHashMap<>();
  public static final AtomicInteger framesRendered = new AtomicInteger();
  // In-session UI: the session's screen state, the atoms that are active in it (by pointer), the
  // annotation mode.
  public static volatile AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen screenState =
      AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.INVALID;
  public static final Set<Long> activeAtoms = ConcurrentHashMap.newKeySet();
  public static volatile AnnotationsService.AnnotationMode annotationMode = AnnotationsService.AnnotationMode.UNKNOWN;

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
    return !objects.containsKey(address) || objects.get(address) == NULL_FUNCTION;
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
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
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
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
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
    experience = null;
    experienceUri = null;
    environment.clear();
    loadFailure = null;
    atoms.clear();
    screenState = AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.INVALID;
    activeAtoms.clear();
    annotationMode = AnnotationsService.AnnotationMode.UNKNOWN;
  }

  /** A native future: completes once, then runs what waits on it, in order. */
  static final class Future {
    private boolean done;
    private Object value;
    private Throwable error;
    private boolean cancelled;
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
        cancelled = error instanceof CancellationException;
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
      return cancelled;
    }

    synchronized boolean isFailed() {
      return done && error != null;
    }

    synchronized Object value() {
      return value;
    }

    synchronized Throwable error() {
      return error;
    }
  }

  /** A native cancellation token. */
  static final class Token {
    private boolean cancelled;
    private final List<Runnable> callbacks = new ArrayList<>();

    void cancel() {
      List<Runnable> toRun;
      synchronized (this) {
        if (cancelled) {
          return;
        }
        cancelled = true;
        toRun = new ArrayList<>(callbacks);
      }
      toRun.forEach(Runnable::run);
    }

    void onCancel(Runnable callback) {
      synchronized (this) {
        if (!cancelled) {
          callbacks.add(callback);
          return;
        }
      }
      callback.run();
    }

    synchronized boolean isCancelled() {
      return cancelled;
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
