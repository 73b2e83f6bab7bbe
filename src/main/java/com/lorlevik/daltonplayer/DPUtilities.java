/*
 * Fetches bytes, strings and images for the player from app assets, app files and allow-listed
 * https hosts, and tracks network state. getAsByteArray, getAsUtf8String and getBitmap go through
 * getInputStream, which either opens an asset or calls openConnection; openConnection vets each
 * URL and each redirect with isUrlAllowed. The response must then be 2xx, and is gunzipped if
 * needed, before readToByteArrayOutputStream buffers it. Shared static state holds the user agent,
 * the offline flag that relaxes cache headers, the listeners fed by OfflineModeManager, and weakly
 * held down-sampling info per Bitmap. recordApplicationContext has to run before fetches that fall
 * back to the application context.
 */
package com.lorlevik.daltonplayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
import com.lorlevik.daltonplayer.atomSDK.ResourceLoaderService;
import com.lorlevik.daltonplayer.atomSDK.StringMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;

import java9.util.function.BiConsumer;
import java9.util.function.Consumer;
import java9.util.function.Supplier;

public final class DPUtilities {

  /**
   * Starting capacity of the output buffer when the content length is unknown or zero; the buffer
   * grows past it as needed.
   */
  private static final int INITIAL_DEFAULT_BUFFER_SIZE = 32 * 1024;
  /**
   * Size of each read once the exact-length fast path is done, and also the gzip stream's buffer
   * size.
   */
  private static final int READ_CHUNK_SIZE = 8 * 1024;
  /**
   * Hops are counted from 0, and the response after the twentieth followed redirect is returned as
   * is, so at most 21 requests go out for one openConnection call.
   */
  private static final int MAX_REDIRECTS = 20;

  private static final String LOG_TAG = DPUtilities.class.getSimpleName();

  /**
   * Lowercase hex digits indexed by a 4-bit value, used by bytesToHex.
   */
  private static final char[] hexArray = "0123456789abcdef".toCharArray();

  /**
   * Set only by recordApplicationContext and null until then; getInputStream_internal and
   * isUrlAllowed fall back to it.
   */
  private static Context applicationContext;

  /**
   * When true, new connections accept stale cached responses; written by setOfflineMode and
   * OfflineModeManager, read by adjustURLConnection for each connection.
   */
  private static final AtomicBoolean offlineMode = new AtomicBoolean(false);

  /**
   * The platform's default HTTP agent, which may be null, in which case the prefix below starts
   * with the app token alone.
   */
  private static final String DEFAULT_USER_AGENT = System.getProperty("http.agent");

  /**
   * The platform agent, if any, followed by a space and the app's fixed name-and-version token.
   */
  private static final String USER_AGENT_PREFIX = (DEFAULT_USER_AGENT != null ? DEFAULT_USER_AGENT + " " : "")
      + "DaltonPlayer/" + "1.1.1";

  /**
   * Built once at class load, so the order of these static fields matters: LOG_TAG and
   * USER_AGENT_PREFIX are already set when these calls run. Each call inserts its text before the
   * last ')', so the manufacturer lands before the display size, e.g. "A (X; Y) B" becomes "A (X;
   * Y; Manufacturer/M; Display/2.6x5.6in) B".
   */
  private static final String DEFAULT_AUGMENTED_USER_AGENT = augmentUserAgentSystemInfo(
      augmentUserAgentSystemInfo(USER_AGENT_PREFIX, getManufacturerStringForUserAgentAugmentation()), getDisplaySizeStringForUserAgentAugmentation());

  /**
   * Agent sent on every connection; setUserAgentAddOn rebuilds it from the default each time, so
   * add-ons never pile up.
   */
  private static String userAgent = DEFAULT_AUGMENTED_USER_AGENT;

  /**
   * Keyed weakly by Bitmap, so an entry goes away once its bitmap is collected; the synchronized
   * wrapper lets get and put run from different threads.
   */
  private static final Map<Bitmap, BitmapInfo> bitmapInfoMap =
      Collections.synchronizedMap(new WeakHashMap<Bitmap, BitmapInfo>(0, .6F));

  /**
   * Guards the one-time creation of the OfflineModeManager in enableOfflineModeManagement.
   */
  private static final Object offlineModeManagerLock = new Object();
  private static OfflineModeManager offlineModeManager;

  /**
   * Copy-on-write so updateOfflineMode can iterate while listeners are added or removed on other
   * threads without ConcurrentModificationException.
   */
  private static final CopyOnWriteArrayList<Consumer<Boolean>> networkOfflineListeners = new CopyOnWriteArrayList<>();

  /**
   * Lets the device check below report true on any hardware; changed only through its setter.
   */
  private static boolean fakeOnRealWearDevice = false;
  /**
   * True only when Build.MANUFACTURER equals the fixed string exactly, case included.
   */
  private static final boolean isReallyOnRealWearDevice = "RealWear inc.".equals(Build.MANUFACTURER);

  private DPUtilities() {}

  /**
   * A listener added before management is enabled is kept but hears nothing until
   * enableOfflineModeManagement creates the manager, whose constructor notifies every listener
   * once.
   */
  public static void addNetworkOfflineListener(Consumer<Boolean> l) {
    if (offlineModeManager == null) {
      Log.w(LOG_TAG, "addNetworkOfflineListener called prior to calling enableOfflineModeManagement");
    }
    networkOfflineListeners.add(l);
  }

  /**
   * Applied to each connection openConnection creates, before the header-provider headers and the
   * caller's consumer, so both of those can override what is set here.
   */
  private static void adjustURLConnection(final URLConnection urlConnection) {
    urlConnection.setUseCaches(true);
    urlConnection.setRequestProperty("User-Agent", userAgent);
    // Because gzip is requested explicitly, the body may arrive compressed;
    // wrapInputStreamAsNeeded decompresses it when Content-Encoding says gzip.
    urlConnection.addRequestProperty("Accept-Encoding", "gzip");
    // Automatic redirects are off so openConnection sees every 3xx and can vet each Location with
    // isUrlAllowed and the protocol rule before following it.
    if (urlConnection instanceof HttpURLConnection) {
      ((HttpURLConnection) urlConnection).setInstanceFollowRedirects(false);
    }
    // In offline mode the HTTP cache may serve a response up to 30 days (2592000 seconds) stale
    // instead of failing on the network.
    if (offlineMode.get()) {
      urlConnection.addRequestProperty("Cache-Control", "max-stale=" + TimeUnit.DAYS.toSeconds(30));
    }
  }

  /**
   * Adapts a Callable for supplyAsync, whose Supplier can't throw checked exceptions: unchecked
   * throwables pass through unchanged, and a checked one is wrapped in CompletionException, so the
   * future fails with it as cause.
   */
  public static <T> Supplier<T> asSupplier(final Callable<T> c) {
    return () -> {
      try {
        return c.call();
      } catch (RuntimeException | Error e) {
        throw e;
      } catch (Throwable e) {
        throw new CompletionException(e);
      }
    };
  }

  /**
   * Inserts "; " plus systemInfoToAdd just before the last ')': the group runs greedily from the
   * first '(' up to the final ')', which the lookahead leaves in place. With no parenthesis
   * nothing matches and the agent comes back unchanged; an empty agent is returned with a warning.
   */
  private static String augmentUserAgentSystemInfo(String initialUserAgent, String systemInfoToAdd) {
    if (initialUserAgent.isEmpty()) {
      Log.w(LOG_TAG, "initialUserAgent is empty, cannot augment it");
      return initialUserAgent;
    }
    return initialUserAgent.replaceFirst("(\\(.*(?=\\)))", "$1; " + systemInfoToAdd);
  }

  /**
   * Two lowercase hex characters per byte, high nibble first. The mask turns the signed byte into
   * 0..255, e.g. (byte)0xAF is -81, becomes 175, and yields "af".
   */
  private static String bytesToHex(byte[] bytes) {
    char[] hexChars = new char[bytes.length * 2];
    for (int j = 0; j < bytes.length; j++) {
      int v = bytes[j] & 0xFF;
      hexChars[j * 2] = hexArray[v >>> 4];
      hexChars[j * 2 + 1] = hexArray[v & 0x0F];
    }
    return new String(hexChars);
  }

  /**
   * Returns a power of two for BitmapFactory; a max of 0 or less leaves that side unconstrained,
   * and 1 is returned unless a constrained side exceeds its max. Example, 4000x3000 into
   * 1000x1000: halves are 2000 and 1500, both reach 1000 at factor 1 so it doubles to 2; at 2,
   * 1500/2=750 falls short, giving 2 and a 2000x1500 decode.
   */
  static int calculateInSampleSize(
      final int rawWidth, final int rawHeight, final int maxWidth,
      final int maxHeight) {

    int inSampleSize = 1;

    boolean constrainWidth = maxWidth > 0;
    boolean constrainHeight = maxHeight > 0;

    if ((constrainHeight && rawHeight > maxHeight) ||
        (constrainWidth && rawWidth > maxWidth)) {

      final int halfHeight = rawHeight / 2;
      final int halfWidth = rawWidth / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((!constrainHeight || (halfHeight / inSampleSize) >= maxHeight) &&
          (!constrainWidth || (halfWidth / inSampleSize) >= maxWidth)) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  /**
   * Maps the app-user-resource scheme onto the app's files directory and leaves any other URI
   * untouched; e.g. path "/a/b.png" with files dir "/data/x/files" becomes a file URI with path
   * /data/x/files/a/b.png. Other parts, such as a query, carry over and are later stripped by
   * fixURL.
   */
  private static Uri convertAppUserResourceUris(final Context context, final Uri fetchUrl) {
    if (!Objects.equals(fetchUrl.getScheme(), ResourceLoaderService.getKAppUserResource())) {
      return fetchUrl;
    }
    final StringBuilder sb = new StringBuilder(context.getFilesDir().getAbsolutePath());
    // The separator is added only if missing, and the resource path's leading slash is dropped
    // below, so exactly one '/' joins the two.
    if (sb.charAt(sb.length() - 1) != '/') {
      sb.append('/');
    }
    final String path = fetchUrl.getPath();
    sb.append(path.startsWith("/") ? path.substring(1) : path);
    return fetchUrl.buildUpon().scheme("file").path(sb.toString()).build();
  }

  /**
   * Reads width*height*3 bytes from the buffer's current position, advancing it; if fewer remain,
   * ByteBuffer.get throws BufferUnderflowException. Each R,G,B triple becomes one opaque pixel,
   * e.g. a 2x2 image consumes 12 bytes.
   */
  public static Bitmap convertRGB888BufferToBitmap(ByteBuffer rgbBuffer, final int width, final int height) {
    int numOfPixels = width * height;
    byte[] bytes = new byte[numOfPixels * 3];
    rgbBuffer.get(bytes, 0 , bytes.length);
    int[] colors = new int[numOfPixels];
    for(int i = 0; i < colors.length; ++i) {
      colors[i] = Color.rgb((bytes[3 * i] & 0xFF), (bytes[3 * i + 1] & 0xFF),
          (bytes[3 * i + 2] & 0xFF));
    }
    return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
  }

  /**
   * The bounds-only pass fills outWidth and outHeight without allocating pixels; those pick the
   * factor, and the second decode of the same bytes builds the reduced bitmap. The full size and
   * the factor go into outBitmapInfo when one is given.
   */
  private static Bitmap decodeSampledBitmap(String imageLocationForLogging, byte[] imageBytes, int reqWidth, int reqHeight, BitmapInfo outBitmapInfo) {

    // First decode with inJustDecodeBounds = true to check dimensions
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);

    // Calculate inSampleSize
    int inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
    options.inSampleSize = inSampleSize;
    if (outBitmapInfo != null) {
      outBitmapInfo.originalWidth = options.outWidth;
      outBitmapInfo.originalHeight = options.outHeight;
      outBitmapInfo.inSampleSize = inSampleSize;
    }
    if (inSampleSize > 1) {
      Log.d(LOG_TAG, String.format("Down-sampling bitmap from %s by factor of %s", imageLocationForLogging, inSampleSize));
    }

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;

    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
  }

  /**
   * Deletes depth-first, since File.delete fails on a non-empty directory. A failed delete is
   * logged only if the path still exists, so a path that was already gone stays silent.
   */
  public static void deleteFile(File fileOrDirectory) {
    boolean isDirectory = fileOrDirectory.isDirectory();
    if (isDirectory) {
      deleteFiles(fileOrDirectory.listFiles()); // recursively delete contents and then the directory
    }
    final String resourceType = isDirectory ? "directory" : "file";
    if (fileOrDirectory.delete()) {
      Log.v(LOG_TAG, String.format("Deleted %s: %s", resourceType, fileOrDirectory));
    } else if (fileOrDirectory.exists()) {
      Log.e(LOG_TAG, String.format("Failed to delete %s: %s", resourceType, fileOrDirectory));
    }
  }

  public static void deleteFiles(Collection<File> files) {
    for (final File f : files) {
      deleteFile(f);
    }
  }

  /**
   * listFiles returns null when a directory can't be listed, and this check lets deleteFile pass
   * that on without failing.
   */
  public static void deleteFiles(File[] files) {
    if (files != null) {
      for (final File f : files) {
        deleteFile(f);
      }
    }
  }

  /**
   * Resolves to null for a null or non-http(s) uri, and also when openConnection refuses the URL,
   * since throwOnNonSuccessResponse passes null on. Otherwise the HEAD request runs on ioExecutor,
   * and the future fails with HttpResponseException for any non-2xx code, an unfollowed 3xx
   * included, or with an I/O error as cause.
   */
  public static CompletableFuture<HttpURLConnection> doHeadRequest(
      final Uri uri,
      final Executor ioExecutor,
      final HttpHeaderProvider.Intf headerProvider) {

    if (!isHttpOrHttpsUri(uri)) {
      return CompletableFuture.completedFuture(null);
    }

    // ct is cancelled from the callback given to whenComplete, once the result is settled either way.
    final CancellationToken ct = CancellationToken.newInstance();

    // The cast inside the consumer holds because only http and https URIs get this far.
    final CompletableFuture<HttpURLConnection> result = CompletableFuture.supplyAsync(
        asSupplier(() -> (HttpURLConnection) throwOnNonSuccessResponse(openConnection(uri.toString(), headerProvider, ct, urlConnection -> ((HttpURLConnection) urlConnection).setRequestMethod("HEAD")))),
        ioExecutor);

    result.whenComplete((final HttpURLConnection resultConnection, final Throwable e) -> {
      ct.cancel();
    });

    return result;
  }

  /**
   * Only the first call creates and registers the receiver, under the lock; it uses the
   * application context so the registration isn't tied to an activity. The constructor computes
   * the state at once, before any broadcast arrives.
   */
  public static void enableOfflineModeManagement(Context context) {
    synchronized (offlineModeManagerLock) {
      if (offlineModeManager == null) {
        final Context applicationContext = context.getApplicationContext();
        final OfflineModeManager o = new OfflineModeManager(applicationContext);
        applicationContext.registerReceiver(o, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        offlineModeManager = o;
      }
    }
  }

  /**
   * Hides the status and navigation bars with sticky immersive flags and lays content out behind
   * them; returns the previous flags so the caller can restore them with setSystemUiVisibility.
   */
  public static int enterImmersiveMode(Activity activity) {
    return setSystemUiVisibility(activity,
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN);
  }

  /**
   * File URLs lose query and fragment so such a URI can still pass isUrlAllowed, which refuses
   * both; other protocols, and file URLs without either, come back unchanged.
   */
  private static URL fixURL(URL targetUrl) throws MalformedURLException {
    if ("file".equals(targetUrl.getProtocol())
        && ((targetUrl.getQuery() != null && !targetUrl.getQuery().isEmpty())
        || (targetUrl.getRef() != null) && !targetUrl.getRef().isEmpty())) {
      // strip query and ref from file URLs
      return new URL(targetUrl.getProtocol(), targetUrl.getHost(), targetUrl.getPath());
    }
    return targetUrl;
  }

  /**
   * Returns null, with a warning, until recordApplicationContext has run.
   */
  static Context getApplicationContext() {
    if (applicationContext == null) {
      Log.w(LOG_TAG, "getApplicationContext() returning null");
    }
    return applicationContext;
  }

  /**
   * The holder starts at -1 (unknown) and getInputStream fills in the length, which presizes the
   * buffer; try-with-resources closes the stream on every path.
   */
  public static byte[] getAsByteArray(Context context, Uri uri, HttpHeaderProvider.Intf headerProvider, CancellationToken cancelToken,
      URLConnectionConsumer urlConnectionConsumer)
      throws IOException, InterruptedException, ExecutionException {

    long[] contentLengthHolder = {-1};
    try (InputStream is = getInputStream(context, uri, headerProvider, cancelToken, urlConnectionConsumer, contentLengthHolder)) {
      return readAsByteArray(uri.toString(), is, contentLengthHolder[0], cancelToken);
    }
  }

  /**
   * Same path as getAsByteArray, with the buffered bytes decoded as UTF-8.
   */
  public static String getAsUtf8String(Context context, Uri uri, HttpHeaderProvider.Intf headerProvider, CancellationToken cancelToken,
      URLConnectionConsumer urlConnectionConsumer)
      throws IOException, InterruptedException, ExecutionException {

    long[] contentLengthHolder = {-1};
    try (InputStream is = getInputStream(context, uri, headerProvider, cancelToken, urlConnectionConsumer, contentLengthHolder)) {
      return readAsUtf8String(uri.toString(), is, contentLengthHolder[0], cancelToken);
    }
  }

  /**
   * Device-wide available RAM from ActivityManager, not this process's own usage.
   */
  public static long getAvailableMemoryInBytes(final Context context) {
    final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);
    return memoryInfo.availMem;
  }

  /**
   * Scaling applies only when neither max is Integer.MAX_VALUE and at least one is positive.
   * Scaling or EXIF forces a full read into a byte array, because both use the bytes twice;
   * otherwise the stream is decoded directly. A null decode throws
   * ImageFormatNotSupportedException.
   */
  public static Bitmap getBitmap(final Context context, final Uri url, int maxWidth, int maxHeight,
      final boolean applyEXIF, HttpHeaderProvider.Intf headerProvider, final CancellationToken cancelToken,
      URLConnectionConsumer urlConnectionConsumer)
      throws ImageFormatNotSupportedException, IOException, InterruptedException, ExecutionException {

    final boolean doImageScaling = maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE && (maxWidth > 0 || maxHeight > 0);
    final String imageLocationForLogging = url.toString();

    Bitmap toReturn = null;
    int exifOrientation = 0;
    long[] contentLengthHolder = {-1};
    final BitmapInfo bitmapInfo = new BitmapInfo();
    // The wrapper runs once per redirect hop, so the holder ends with the final connection, whose
    // Last-Modified is read; assets open no connection and lastModified stays 0.
    URLConnection[] returnableConnectionHolder = {null};
    try (InputStream is = getInputStream(context, url, headerProvider, cancelToken,
        c -> {
          returnableConnectionHolder[0] = c;
          if (urlConnectionConsumer != null) {
            urlConnectionConsumer.accept(c);
          }
        },
        contentLengthHolder)) {
      final URLConnection returnableConnection = returnableConnectionHolder[0];
      if (returnableConnection != null) {
        bitmapInfo.lastModified = returnableConnection.getLastModified();
      }
      if (applyEXIF || doImageScaling) {
        byte[] byteArray = readAsByteArray(imageLocationForLogging, is, contentLengthHolder[0], cancelToken);
        is.close();
        if (applyEXIF) {
          exifOrientation = getExifOrientation(imageLocationForLogging, byteArray);
        }
        if (doImageScaling) {
          // These four orientations swap width and height. The bounds pass measures the stored,
          // unrotated pixels, so the limits are swapped to match, e.g. 800 by 600 becomes 600 by
          // 800; afterwards the original size is swapped back to displayed orientation.
          boolean isRotate = (exifOrientation == ExifInterface.ORIENTATION_TRANSPOSE ||
              exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 ||
              exifOrientation == ExifInterface.ORIENTATION_TRANSVERSE ||
              exifOrientation == ExifInterface.ORIENTATION_ROTATE_270);
          if (isRotate) {
            int temp = maxWidth;
            //noinspection SuspiciousNameCombination
            maxWidth = maxHeight;
            maxHeight = temp;
          }
          toReturn = decodeSampledBitmap(imageLocationForLogging, byteArray, maxWidth, maxHeight, bitmapInfo);
          if (isRotate) {
            int tmp = bitmapInfo.originalWidth;
            bitmapInfo.originalWidth = bitmapInfo.originalHeight;
            bitmapInfo.originalHeight = tmp;
          }
        } else {
          // Without scaling, the original size is taken from the full-size bitmap; inSampleSize
          // stays 1, so setBitmapInfo records nothing for it.
          toReturn = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
          if (toReturn != null) {
            bitmapInfo.originalWidth = toReturn.getWidth();
            bitmapInfo.originalHeight = toReturn.getHeight();
          }
        }
      } else {
        toReturn = BitmapFactory.decodeStream(is);
        if (toReturn != null) {
          bitmapInfo.originalWidth = toReturn.getWidth();
          bitmapInfo.originalHeight = toReturn.getHeight();
        }
      }
    }

    if (toReturn == null) {
      throw new ImageFormatNotSupportedException();
    }
    // 0 means the EXIF data couldn't be read. Reorienting can recycle the decoded bitmap and
    // return a new one, so the info is attached only to the final bitmap.
    if (exifOrientation != 0 && exifOrientation != ExifInterface.ORIENTATION_NORMAL) {
      CancellationToken.check(cancelToken);
      toReturn = reorientBitmap(imageLocationForLogging, exifOrientation, toReturn);
    }
    setBitmapInfo(toReturn, bitmapInfo);
    return toReturn;
  }

  /**
   * Null for bitmaps decoded without down-sampling, since only factors above 1 are stored, and for
   * bitmaps not produced by getBitmap.
   */
  public static BitmapInfo getBitmapInfo(final Bitmap bitmap) {
    return bitmapInfoMap.get(bitmap);
  }

  /**
   * -1 when the length is unknown; for a gzipped body this is the compressed size, and
   * readToByteArrayOutputStream keeps reading past it.
   */
  public static long getContentLength(final URLConnection connection) {
    return connection.getContentLengthLong();
  }

  /**
   * Physical size in inches, pixels over dots per inch, e.g. 1080 px at 420 dpi gives 2.6;
   * Locale.US fixes '.' as the decimal separator.
   */
  private static String getDisplaySizeStringForUserAgentAugmentation() {
    final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
    float dpWidth = dm.widthPixels / dm.xdpi;
    float dpHeight = dm.heightPixels / dm.ydpi;
    return String.format(Locale.US, "Display/%.1fx%.1fin", dpWidth, dpHeight);
  }

  /**
   * Returns the EXIF orientation tag, ORIENTATION_UNDEFINED if absent, or 0 if the bytes can't be
   * parsed; either value leads to no rotation.
   */
  private static int getExifOrientation(String imageLocationForLogging, byte[] imageBytes) {
    int toReturn;
    try {
      ByteArrayInputStream is = new ByteArrayInputStream(imageBytes);
      ExifInterface exifInterface = new ExifInterface(is);
      toReturn = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    } catch (IOException e) {
      Log.e(LOG_TAG, String.format("Failed to read exif orientation for %s", imageLocationForLogging));
      toReturn = 0;
    }
    return toReturn;
  }

  /**
   * Finds the first fragment of the specified type in the specified fragment's hierarchy, including that fragment itself.
   * If the specified fragment matches the specified type, the specified fragment is returned.
   * Otherwise, the first matching fragment along the line of parent (using {@link Fragment#getParentFragment()}) fragments is returned, if any.
   * Otherwise, if there is no match in that hierarchy, null is returned.
   *
   * @param f    the fragment to search through, inclusive
   * @param type the type of fragment to match
   * @param <T>  the type of fragment to match
   * @return the matching fragment instance, or null if not found
   */
  public static <T> T getFragmentOfType(Fragment f, Class<T> type) {
    while (f != null) {
      if (type.isInstance(f)) {
        return (T) f;
      }
      f = f.getParentFragment();
    }
    return null;
  }

  /**
   * Walks the cause chain, so an HttpResponseException wrapped in ExecutionException or
   * CompletionException is still found; -1 when none is present.
   */
  public static int getHttpErrorCode(Throwable t) {
    while (t != null) {
      if (t instanceof HttpResponseException) {
        return ((HttpResponseException) t).httpResponseCode;
      }
      t = t.getCause();
    }
    return -1;
  }

  /**
   * A fresh instance on each call, since SimpleDateFormat is not thread-safe; the GMT zone makes
   * the literal 'Z' suffix accurate.
   */
  public static SimpleDateFormat getISO8601DateFormat() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    return simpleDateFormat;
  }

  /**
   * Never returns null: a refused URL makes getInputStream_internal return null, and that becomes
   * an IOException wrapping a NullPointerException.
   */
  public static InputStream getInputStream(
      final Context context,
      final Uri target,
      final HttpHeaderProvider.Intf headerProvider,
      final CancellationToken cancelToken,
      final URLConnectionConsumer urlConnectionConsumer,
      final long[] contentLengthHolder)
      throws IOException, InterruptedException, ExecutionException {
    final InputStream toReturn = getInputStream_internal(context, target, headerProvider, cancelToken, urlConnectionConsumer, contentLengthHolder);
    if (toReturn == null) {
      throw new IOException(new NullPointerException("Null InputStream produced for " + target));
    } else {
      return toReturn;
    }
  }

  /**
   * Only a 2xx response yields a stream; others throw HttpResponseException before the body is
   * touched.
   */
  static InputStream getInputStream(final URLConnection connection)
      throws IOException {
    throwOnNonSuccessResponse(connection);
    return wrapInputStreamAsNeeded(connection, connection.getInputStream());
  }

  /**
   * Three routes: the bundle-resource scheme reads app assets, the user-resource scheme is mapped
   * to a file URL, and every URI goes through openConnection except assets. A relative uri has no
   * scheme and is refused.
   */
  private static InputStream getInputStream_internal(Context context, final Uri target, final HttpHeaderProvider.Intf headerProvider,
      final CancellationToken cancelToken,
      final URLConnectionConsumer urlConnectionConsumer, final long[] contentLengthHolder)
      throws IOException, InterruptedException, ExecutionException {
    if (context == null) {
      context = getApplicationContext();
    }
    final String scheme = target.getScheme();
    if (scheme == null) {
      throw new IOException("Cannot get input stream from relative uri " + target);
    }
    if (scheme.equals(ResourceLoaderService.getKAppBundleResource())) {
      String path = target.getPath();
      if (path.startsWith("/")) {
        path = path.substring(1);
      }
      InputStream is = context.getAssets().open(path);
      // For assets, available() stands in for the length, and only when the caller left it
      // unknown; the reader copes if the estimate is off.
      if (contentLengthHolder != null && contentLengthHolder[0] == -1) { // "unknown" was provided
        contentLengthHolder[0] = is.available();
      }
      return is;
    }
    final Uri fetchUri = convertAppUserResourceUris(context, target);
    final URLConnection connection = openConnection(fetchUri.toString(), headerProvider, cancelToken, urlConnectionConsumer);
    if (connection == null) {
      // URL was rejected; the caller reports the missing stream
      return null;
    }
    if (contentLengthHolder != null) {
      contentLengthHolder[0] = getContentLength(connection);
    }
    // Checked again after the possibly slow connect, so a cancelled fetch doesn't start reading
    // the body.
    CancellationToken.check(cancelToken);
    return getInputStream(connection);
  }

  private static String getManufacturerStringForUserAgentAugmentation() {
    return "Manufacturer/" + Build.MANUFACTURER;
  }

  /**
   * Threads are named prefix-1, prefix-2 and so on, numbered per factory instance.
   */
  public static ThreadFactory getNamedThreadFactory(final String prefix) {
    return new NamedThreadFactory(prefix);
  }

  /**
   * Consumes the buffer's remaining bytes, moving its position to the limit, and returns 40
   * lowercase hex characters.
   */
  public static String getSha1(ByteBuffer bytes) {
    final MessageDigest messageDigest = getSha1MessageDigestInstance();
    messageDigest.update(bytes);
    return bytesToHex(messageDigest.digest());
  }

  private static MessageDigest getSha1MessageDigestInstance() {
    try {
      return MessageDigest.getInstance("SHA-1");
    } catch (NoSuchAlgorithmException e) {
      throw new Error("Android 1.0 and higher support SHA-1, yet algorithm was unavailable!", e);
    }
  }

  /**
   * Sums this process's Dalvik, native and other proportional set sizes, which are reported in
   * kilobytes.
   */
  public static long getUsedMemoryInKb(final Context context) {
    final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    final Debug.MemoryInfo memoryInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()})[0];
    return memoryInfo.dalvikPss + memoryInfo.nativePss + memoryInfo.otherPss;
  }

  public static String getUserAgent() {
    return userAgent;
  }

  /**
   * Calls the public constructor matching paramTypes; a null type, a missing constructor or any
   * throwable from the constructor is logged and gives null.
   */
  public static <T> T instantiate(Class<T> type, Class<?>[] paramTypes, Object... params) {
    if (type != null) {
      try {
        T toReturn = type.getConstructor(paramTypes).newInstance(params);
        Log.v(LOG_TAG, "Created instance of " + type + ": " + toReturn);
        return toReturn;
      } catch (Throwable e) {
        Log.e(LOG_TAG, "Failed to instantiate " + type, e);
      }
    }
    return null;
  }

  /**
   * Accepts names in this class's package or under java.util, java.lang and java.io; the trailing
   * dot in each prefix refuses a name like "java.utilx.Y", while subpackages such as
   * java.util.concurrent pass.
   */
  private static boolean isAllowed(final String className) {
    if (className.startsWith(DPUtilities.class.getPackage().getName() + ".")) {
      return true;
    }
    for (final String s : Arrays.asList(
        "java.util.",
        "java.lang.",
        "java.io."
    )) {
      if (className.startsWith(s)) {
        return true;
      }
    }
    Log.e(LOG_TAG, "Attempted to load non-allowed class! " + className);
    return false;
  }

  /**
   * True if e or any cause is an instance of one of the classes; with no classes given it returns
   * false.
   */
  public static boolean isCausedBy(Throwable e, final Class<?>... throwableClasses) {
    while (e != null) {
      for (final Class<?> throwableClass : throwableClasses) {
        if (throwableClass.isInstance(e)) {
          return true;
        }
      }
      e = e.getCause();
    }
    return false;
  }

  /**
   * The scheme match is case-sensitive, so "HTTP" is refused.
   */
  public static boolean isHttpOrHttpsUri(final Uri uri) {
    if (uri == null) {
      return false;
    }
    final String scheme = uri.getScheme();
    if (scheme == null) {
      return false;
    }
    return scheme.equals("http") || scheme.equals("https");
  }

  public static boolean isHttpOrHttpsUri(final String uriString) {
    return uriString != null && DPUtilities.isHttpOrHttpsUri(Uri.parse(uriString));
  }

  /**
   * Stricter than OfflineModeManager: a network that is only connecting counts as unavailable
   * here.
   */
  @SuppressWarnings("deprecation")
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    return activeNetwork != null && activeNetwork.isConnected();
  }

  /**
   * Holds whatever setOfflineMode or the connectivity receiver wrote last.
   */
  public static boolean isOfflineMode() {
    return offlineMode.get();
  }

  public static boolean isOnRealWearDevice() {
    return isReallyOnRealWearDevice || fakeOnRealWearDevice;
  }

  /**
   * Covers 300, 301, 302, 303, 307 and 308; 304 Not Modified is not among them, so openConnection
   * returns it as a final response.
   */
  public static boolean isRedirectResponseCode(final int responseCode) {
    switch (responseCode) {
      case HttpURLConnection.HTTP_MULT_CHOICE:
      case HttpURLConnection.HTTP_MOVED_PERM:
      case HttpURLConnection.HTTP_MOVED_TEMP:
      case HttpURLConnection.HTTP_SEE_OTHER:
      case 307:
      case 308:
        return true;
      default:
        return false;
    }
  }

  /**
   * Any ".." in the path, any query and any fragment are refused. Only https to content.example or
   * one of its subdomains, or a host-less file URL under the cache or files directory, is accepted. The
   * file check needs recordApplicationContext to have run, because getApplicationContext may
   * otherwise return null.
   */
  public static boolean isUrlAllowed(URL url) {
    // A plain substring test, so a name such as "a..b" is refused too.
    if (url.getPath().contains("..")) {
      return false;
    }
    if (url.getQuery() != null) {
      return false;
    }
    if (url.getRef() != null) {
      return false;
    }
    if (url.getProtocol().equals("https")) {
      final String host = url.getHost().toLowerCase(Locale.ROOT);
      if (host.equals("content.example") || host.endsWith(".content.example")) {
        return true;
      }
    }
    if (url.getProtocol().equals("file") && url.getHost().isEmpty()) {
      String cacheDirPath = getApplicationContext().getCacheDir().toString();
      String filesDirPath = getApplicationContext().getFilesDir().toString();
      // The files directory needs a trailing separator, e.g. with /data/x/files,
      // /data/x/files/a.png passes but /data/x/filesB/a.png fails.
      if (url.getPath().startsWith(cacheDirPath) || url.getPath().startsWith(filesDirPath + "/")) {
        return true;
      }
    }
    return false;
  }

  /**
   * Read from resources, so the value follows whichever resource qualifiers match the current
   * configuration.
   */
  public static boolean isUsingTabletUI(Context context) {
    return context.getResources().getBoolean(R.bool.dp_use_tablet_ui);
  }

  /**
   * Returns the class only if its name passes isAllowed and requiredType is assignable from it. A
   * mismatch throws ClassCastException inside the try, so it is logged and yields null like any
   * load failure. Class.forName also initializes the class.
   */
  public static <T> Class<T> loadClass(String className, Class<T> requiredType) {
    if (className != null && !className.isEmpty() && isAllowed(className)) {
      try {
        Class<?> clazz = Class.forName(className);
        if (requiredType.isAssignableFrom(clazz)) {
          //noinspection unchecked
          return (Class<T>) clazz;
        } else {
          throw new ClassCastException(requiredType.getName() + " is not assignable from " + className);
        }
      } catch (Throwable e) {
        Log.e(LOG_TAG, "Failed to load class " + className, e);
      }
    }
    return null;
  }

  /**
   * A negative length means unknown and skips the mismatch warning.
   */
  private static void logReadToByteArrayOutputStreamCompletion(String imageLocationForLogging, long contentLength, ByteArrayOutputStream byteArrayOutputStream) {
    if (contentLength >= 0 && contentLength != byteArrayOutputStream.size()) {
      Log.w(LOG_TAG, "Specified content length " + contentLength + " differs from actual, " + byteArrayOutputStream.size() + ", for " + imageLocationForLogging);
    }
    Log.d(LOG_TAG, "Loaded " + byteArrayOutputStream.size() + " bytes from " + imageLocationForLogging);
  }

  /**
   * A transparent color with a fixed intrinsic size, so a view can reserve space before the real
   * image arrives.
   */
  public static Drawable newTransparentPlaceholderDrawable(int intrinsicWidth, int intrinsicHeight) {
    return new TransparentPlaceholderDrawable(intrinsicWidth, intrinsicHeight);
  }

  /**
   * Returns null when the first URL is refused. Otherwise each loop pass opens one hop and returns
   * a non-HTTP connection after connect, an HTTP connection whose response code has been read, or
   * the current 3xx when a redirect can't be followed.
   */
  protected static URLConnection openConnection(String urlString,
      HttpHeaderProvider.Intf headerProvider, final CancellationToken cancelToken,
      URLConnectionConsumer urlConnectionConsumer)
      throws IOException, InterruptedException, ExecutionException {
    URL targetUrl = fixURL(new URL(urlString));
    if (!isUrlAllowed(targetUrl)) {
      Log.e(LOG_TAG, "Input URL not valid: " + urlString);
      return null;
    }
    URLConnection result;
    Log.d(LOG_TAG, "Opening connection to " + urlString + " ...");
    for (int i = 0; ; i++) {
      // Checked on every hop, so cancellation takes effect between redirects.
      CancellationToken.check(cancelToken);
      result = targetUrl.openConnection();
      adjustURLConnection(result);
      if (headerProvider != null) {
        // Thread.interrupted clears the flag as it tests it, and the thrown InterruptedException
        // carries the interrupt on.
        if (Thread.interrupted()) {
          throw new InterruptedException();
        }
        StringMap responseMap;
        // Headers are requested per hop with that hop's URL, so each host gets its own set; if the
        // wait fails, the pending future is cancelled before the failure propagates.
        final CompletableFuture<StringMap> future = headerProvider.call(urlString).cancelOnCancellationOf(cancelToken).toCompletableFuture();
        try {
          responseMap = future.get();
        } catch (Throwable t) {
          future.cancel(true);
          throw t;
        }
        if (responseMap != null) {
          for (Map.Entry<String, String> e : responseMap.entrySet()) {
            result.setRequestProperty(e.getKey(), e.getValue());
          }
        }
      }
      // Runs after the defaults and provider headers, so the caller's consumer, e.g.
      // setForceRefresh, has the last word.
      if (urlConnectionConsumer != null) {
        urlConnectionConsumer.accept(result);
      }
      if (!(result instanceof HttpURLConnection)) {
        result.connect();
        Log.d(LOG_TAG, "Connection opened to " + urlString);
        return result;
      }
      final HttpURLConnection httpResult = (HttpURLConnection) result;
      // For HTTP, reading the response code sends the request; no explicit connect is needed.
      final int responseCode = httpResult.getResponseCode();
      Log.d(LOG_TAG, "Received response code " + responseCode + " for " + urlString);
      boolean isRedirectResponse = isRedirectResponseCode(responseCode);
      if (!isRedirectResponse) {
        return result;
      }
      final String locationHeader = result.getHeaderField("Location");
      if (locationHeader == null || locationHeader.isEmpty()) {
        return result;
      } else if (i >= MAX_REDIRECTS) {
        Log.w(LOG_TAG, "Maximum redirect count reached on response to " + urlString + "; returning current connection");
        return result;
      }
      URL resultUrl;
      try {
        // Only an absolute Location parses; a relative one throws, and the 3xx is returned as it
        // is.
        resultUrl = new URL(locationHeader);
      } catch (MalformedURLException e) {
        Log.e(LOG_TAG, "Redirect location (" + locationHeader + ") returned by " + urlString + " is invalid; returning current connection", e);
        return result;
      }
      final String oldProtocol = targetUrl.getProtocol();
      final String newProtocol = resultUrl.getProtocol();
      // A protocol change is allowed only from http to https; a downgrade or a jump to file stops
      // here.
      if (!Objects.equals(oldProtocol, newProtocol)) {
        if (!("http".equals(oldProtocol) && "https".equals(newProtocol))) {
          Log.w(LOG_TAG, "Inappropriate cross-protocol redirect from " + urlString + " to " + locationHeader + "; returning current connection");
          return result;
        }
      } else if (httpResult.getInstanceFollowRedirects()) {
        // NOTE: this should never happen!
        Log.w(LOG_TAG, "Connection set to follow redirects but still returned a normal redirect!");
      }
      // Each hop passes through the same allow-list as the first URL.
      if (!isUrlAllowed(resultUrl)) {
        Log.w(LOG_TAG, "Redirect location (" + locationHeader + ") returned by " + urlString + " is not allowed; returning current connection");
        return result;
      }
      Log.d(LOG_TAG, "Redirecting to " + locationHeader + " ...");
      // The old connection is released before the next hop opens a new one.
      httpResult.disconnect();
      urlString = locationHeader;
      targetUrl = resultUrl;
    }
  }

  /**
   * Hands back the internal buffer itself when it is exactly full, which happens when the declared
   * length was right, avoiding a copy.
   */
  public static byte[] readAsByteArray(String imageLocationForLogging, final InputStream is, long contentLength, CancellationToken cancelToken)
      throws IOException {
    return readToByteArrayOutputStream(imageLocationForLogging, is, contentLength,
        cancelToken).getByteArrayAvoidingUnnecessaryCopy();
  }

  public static String readAsUtf8String(String imageLocationForLogging, final InputStream is, long contentLength, CancellationToken cancelToken)
      throws IOException {
    ExtendedByteArrayOutputStream byteArrayOutputStream = readToByteArrayOutputStream(imageLocationForLogging,
        is, contentLength, cancelToken);
    return byteArrayOutputStream.toString("UTF-8");
  }

  /**
   * With a positive length the buffer is sized exactly and filled in place, then one extra read
   * probes for more: -1 means done, e.g. 10000 declared and 10000 sent. Otherwise, e.g. a gzipped
   * body longer than its compressed length, the probed byte is kept and reading continues in 8 KiB
   * chunks as the buffer grows. A length of 0 or unknown starts at 32 KiB.
   */
  private static ExtendedByteArrayOutputStream readToByteArrayOutputStream(String imageLocationForLogging,
      final InputStream is,
      final long contentLength, CancellationToken cancelToken)
      throws IOException {
    // A length beyond Integer.MAX_VALUE can't fit a byte array, so it is refused before anything
    // is allocated.
    if (contentLength > Integer.MAX_VALUE) {
      throw new IllegalArgumentException("Content too long for byte array: " + contentLength);
    }
    ExtendedByteArrayOutputStream byteArrayOutputStream;
    if (contentLength > 0) {
      byteArrayOutputStream = new ExtendedByteArrayOutputStream((int) contentLength);
      byteArrayOutputStream.readDirectlyIntoExistingBuffer(is, cancelToken);
      int b = is.read();
      if (b == -1) {
        logReadToByteArrayOutputStreamCompletion(imageLocationForLogging, contentLength, byteArrayOutputStream);
        return byteArrayOutputStream;
      }
      byteArrayOutputStream.write(b);
    } else {
      byteArrayOutputStream = new ExtendedByteArrayOutputStream(INITIAL_DEFAULT_BUFFER_SIZE);
    }
    CancellationToken.check(cancelToken);
    int i;
    byte[] readChunk = new byte[READ_CHUNK_SIZE];
    while ((i = is.read(readChunk)) != -1) {
      CancellationToken.check(cancelToken);
      byteArrayOutputStream.write(readChunk, 0, i);
    }
    logReadToByteArrayOutputStreamCompletion(imageLocationForLogging, contentLength, byteArrayOutputStream);
    return byteArrayOutputStream;
  }

  /**
   * Keeps the application context rather than the one passed in, so an activity given here isn't
   * held.
   */
  static void recordApplicationContext(final Context context) {
    applicationContext = context.getApplicationContext();
  }

  public static void removeNetworkOfflineListener(Consumer<Boolean> l) {
    networkOfflineListeners.remove(l);
  }

  /**
   * Maps each EXIF orientation to a matrix; the flip cases combine a rotation with a horizontal
   * mirror. The input is recycled only once the new bitmap exists, and on OutOfMemoryError the
   * unrotated input is returned.
   */
  private static Bitmap reorientBitmap(String imageLocationForLogging, int exifOrientation, Bitmap bitmap) {
    if (exifOrientation == ExifInterface.ORIENTATION_NORMAL || exifOrientation == 0) {
      return bitmap;
    }

    Log.d(LOG_TAG, "Reorienting bitmap " + imageLocationForLogging + " ...");
    final Matrix matrix = new Matrix();
    switch (exifOrientation) {
      case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
        matrix.setScale(-1, 1);
        break;
      }
      case ExifInterface.ORIENTATION_ROTATE_180: {
        matrix.setRotate(180);
        break;
      }
      case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
        matrix.setRotate(180);
        matrix.postScale(-1, 1);
        break;
      }
      case ExifInterface.ORIENTATION_TRANSPOSE: {
        matrix.setRotate(90);
        matrix.postScale(-1, 1);
        break;
      }
      case ExifInterface.ORIENTATION_ROTATE_90: {
        matrix.setRotate(90);
        break;
      }
      case ExifInterface.ORIENTATION_TRANSVERSE: {
        matrix.setRotate(-90);
        matrix.postScale(-1, 1);
        break;
      }
      case ExifInterface.ORIENTATION_ROTATE_270: {
        matrix.setRotate(-90);
        break;
      }
      default:
        return bitmap;
    }
    try {
      // The filter flag smooths pixels during the transform.
      Bitmap toReturn = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      bitmap.recycle();
      Log.d(LOG_TAG, "Bitmap reoriented " + imageLocationForLogging);
      return toReturn;
    } catch (OutOfMemoryError e) {
      Log.e(LOG_TAG, "Exception while doing EXIF Bitmap rotation operation for " + imageLocationForLogging, e);
    }
    return bitmap;
  }

  /**
   * The map holds the bitmap weakly, so the recorded info lasts only as long as the bitmap itself.
   */
  public static void setBitmapInfo(Bitmap bitmap, BitmapInfo bitmapInfo) {
    if (bitmapInfo.inSampleSize > 1) {               // don't bother storing if not down-sample
      bitmapInfoMap.put(bitmap, bitmapInfo);
    }
  }

  public static void setFakeOnRealWearDevice(boolean fakeOnRealWearDevice) {
    DPUtilities.fakeOnRealWearDevice = fakeOnRealWearDevice;
  }

  /**
   * Replaces any Cache-Control set earlier, including the offline max-stale one, so the cache has
   * to revalidate; from a URLConnectionConsumer it runs after adjustURLConnection and so takes
   * effect.
   */
  public static void setForceRefresh(URLConnection urlConnection) {
    String headerValue = "max-age=0";
    urlConnection.setRequestProperty("Cache-Control", headerValue);
  }

  /**
   * When management is enabled, the next connectivity broadcast recomputes the flag and may
   * overwrite this value.
   */
  public static void setOfflineMode(final boolean value) {
    Log.d(LOG_TAG, "setOfflineMode(" + value + ") called");
    offlineMode.set(value);
  }

  /**
   * Reapplies the same flags whenever the system changes visibility, e.g. after a swipe reveals
   * the bars, and a later call replaces that listener. Returns the flags in effect before the
   * call.
   */
  public static int setSystemUiVisibility(Activity activity, final int flags) {
    final View decorView = activity.getWindow().getDecorView();
    final int existingFlags = decorView.getSystemUiVisibility();
    decorView.setSystemUiVisibility(flags);
    decorView.setOnSystemUiVisibilityChangeListener(
        visibility -> decorView.setSystemUiVisibility(flags));
    return existingFlags;
  }

  /**
   * Built from the default each time, so a second add-on replaces the first; null or empty
   * restores the default.
   */
  public static void setUserAgentAddOn(final String addOn) {
    final String newValue;
    if (addOn == null || addOn.isEmpty()) {
      newValue = DEFAULT_AUGMENTED_USER_AGENT;
    } else {
      newValue = DEFAULT_AUGMENTED_USER_AGENT + " " + addOn;
    }
    userAgent = newValue;
    Log.d(LOG_TAG, "DP user agent is now: " + userAgent);
  }

  /**
   * The tag records which future owns the view. On completion, run on the UI thread, the view is
   * hidden only if it still holds this future, so an older future finishing can't hide progress
   * for a newer one. A future already done shows nothing.
   */
  public static void showProgressView(final Activity activity, final View progressView, final CompletableFuture<?> future) {
    if (future.isDone()) {
      // don't bother if future is already done
      return;
    }

    progressView.setTag(R.id.dp_progress_view_future, future);
    progressView.setVisibility(View.VISIBLE);
    future.whenCompleteAsync((final Object o, final Throwable t) -> {
      if (future == progressView.getTag(R.id.dp_progress_view_future)) {
        progressView.setTag(R.id.dp_progress_view_future, null);
        progressView.setVisibility(View.GONE);
      }
    }, activity::runOnUiThread);
  }

  /**
   * Only 200–299 pass; a 1xx, an unfollowed 3xx, a 4xx or a 5xx throws HttpResponseException. A
   * connection that isn't HTTP is returned unchecked.
   */
  public static URLConnection throwOnNonSuccessResponse(final URLConnection connection) throws IOException {
    if (connection instanceof HttpURLConnection) {
      final HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
      final int httpResponseCode = httpURLConnection.getResponseCode();
      if (httpResponseCode < HttpURLConnection.HTTP_OK || httpResponseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
        throw new HttpResponseException(httpURLConnection, httpResponseCode);
      }
    }
    return connection;
  }

  /**
   * Decompresses only when Content-Encoding is gzip, compared case-insensitively.
   */
  private static InputStream wrapInputStreamAsNeeded(final URLConnection connection, final InputStream rawInputStream) throws IOException {
    if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
      Log.v(LOG_TAG, "Response to " + connection.getURL() + " is gzipped; applying decompression");
      return new GZIPInputStream(rawInputStream, READ_CHUNK_SIZE);
    } else {
      return rawInputStream;
    }
  }

  /**
   * Size data for a decoded bitmap: original dimensions in displayed orientation, the
   * down-sampling factor (1 means none), and the Last-Modified time, 0 when unknown.
   */
  public static final class BitmapInfo {
    long lastModified;
    int originalWidth;
    int originalHeight;
    int inSampleSize = 1;
  }

  /**
   * Reaches ByteArrayOutputStream's protected buf and count, so data can be read straight into the
   * buffer and handed out without copying.
   */
  private static final class ExtendedByteArrayOutputStream extends ByteArrayOutputStream {

    ExtendedByteArrayOutputStream(int initialCapacity) {
      super(initialCapacity);
    }

    byte[] getByteArrayAvoidingUnnecessaryCopy() {
      return this.buf.length == this.count ? this.buf : toByteArray();
    }

    /**
     * Fills the free tail of buf until it is full, the stream ends or the token check fails; count
     * advances by each read so size() stays correct.
     */
    void readDirectlyIntoExistingBuffer(InputStream inputStream, CancellationToken cancelToken) throws IOException {
      int bufferSize = buf.length - count;
      int read;
      // try to read directly into our existing buffer
      while (CancellationToken.check(cancelToken) && bufferSize > 0 && (read = inputStream.read(buf, count, bufferSize)) != -1) {
        count += read;
        bufferSize -= read;
      }
    }
  }

  /**
   * Delegates creation to the default factory and only renames the thread; numbering starts at 1.
   */
  private static final class NamedThreadFactory implements ThreadFactory {

    private final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
    private final String prefix;
    private final AtomicInteger threadNumber = new AtomicInteger();

    NamedThreadFactory(final String prefix) {
      this.prefix = prefix;
    }

    @Override
    public Thread newThread(final Runnable r) {
      final Thread toReturn = defaultThreadFactory.newThread(r);
      toReturn.setName(prefix + "-" + threadNumber.incrementAndGet());
      return toReturn;
    }
  }

  /**
   * Receives connectivity broadcasts; each one that carries extras recomputes the offline flag and
   * notifies every listener.
   */
  private static final class OfflineModeManager extends BroadcastReceiver {

    private final ConnectivityManager networkConnectivityManager;

    OfflineModeManager(Context context) {
      networkConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      updateOfflineMode();
    }

    private void updateOfflineMode() {
      final NetworkInfo networkInfo;
      if (networkConnectivityManager != null) {
        networkInfo = networkConnectivityManager.getActiveNetworkInfo();
      } else {
        networkInfo = null;
      }
      // A network that is still connecting counts as available here, unlike in isNetworkAvailable.
      final boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
      final boolean newValue = !isNetworkAvailable;
      // Succeeds only when the flag still equals isNetworkAvailable, i.e. is out of date, and then
      // flips it; e.g. online while offlineMode is true sets it to false. Listeners are notified
      // below either way.
      if (offlineMode.compareAndSet(isNetworkAvailable, newValue)) {
        Log.d(LOG_TAG, "updateOfflineMode: offlineMode is now " + offlineMode);
      }
      // Listeners receive true when a network is available, not the offline flag.
      for (final Consumer<Boolean> l : networkOfflineListeners) {
        l.accept(isNetworkAvailable);
      }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts without extras are ignored.
      Bundle extras = intent == null ? null : intent.getExtras();
      if (extras != null) {
        updateOfflineMode();
      }
    }
  }

  /**
   * Draws nothing visible but reports a fixed intrinsic size.
   */
  private static final class TransparentPlaceholderDrawable extends ColorDrawable {

    private final int height;
    private final int width;

    TransparentPlaceholderDrawable(final int width, final int height) {
      super(Color.TRANSPARENT);
      this.width = width;
      this.height = height;
    }

    @Override
    public int getIntrinsicHeight() {
      return height;
    }

    @Override
    public int getIntrinsicWidth() {
      return width;
    }
  }
}
