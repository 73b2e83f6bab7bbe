package com.lorlevik.daltonplayer;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class holds all JNI delegates. The methods in this class are called from C++.
 */
final class CppJavaDelegates {
  /**
   * Activates or updates the diagnostics OSD on the UI thread.
   */
  private static void activateDiagnosticsOSD(Fragment activity, boolean force, boolean enabled, String logs) {
    // These delegates are looked up from C++ by name and signature, so renaming one or changing
    // its parameters breaks the native side. A null or detached fragment drops the request
    // silently.
    if (activity == null) return;

    Activity act = activity.getActivity();
    if(act == null)
      return;

    // The work is posted to the UI thread. The DaltonPlayerFragment lookup happens when the task
    // runs, so a fragment removed in the meantime is skipped.
    act.runOnUiThread(() -> {
      DaltonPlayerFragment fragment = DPUtilities.getFragmentOfType(activity, DaltonPlayerFragment.class);
      if (fragment == null) return;
      fragment.activateOrUpdateDiagnosticsOSD(force, enabled, logs);
    });
  }

  /**
   * Gets the application {@link Context} object.
   *
   * @return the application {@link Context} object.
   */
  private static Context getApplicationContext() {
    return DPUtilities.getApplicationContext();
  }

  /**
   * Gets the application's {@link AssetManager} object.
   *
   * @return the application's {@link AssetManager} object.
   */
  private static AssetManager getAssetManager() {
    return DPUtilities.getApplicationContext().getAssets();
  }

  /**
   * Gets the number of bytes of memory available.
   *
   * @return the number of bytes of memory available, or {@code 0} if there is no context.
   */
  private static long getAvailableMemoryInBytes() {
    Context context = DPUtilities.getApplicationContext();
    // Without a context this reports 0 rather than throwing, so 0 also means "unknown".
    if (context == null) return 0;
    else return DPUtilities.getAvailableMemoryInBytes(context);
  }

  /**
   * Gets content length from the provided {@code URLConnection}.
   *
   * @param urlConnection the {@code URLConnection} object to query.
   * @return the content length in bytes.
   */
  private static long getContentLength(URLConnection urlConnection) {
    return DPUtilities.getContentLength(urlConnection);
  }

  /**
   * Creates a temporary, local file.
   *
   * @param prefix to be used in the temp file.
   * @param suffix to be used in the temp file.
   * @param tempDir pathname of a directory to be used in the temp file.
   *
   * @return the pathname of the newly created file.
   * @throws IOException if {@link File#createTempFile(String, String, File)} throws an exception.
   */
  private static String createTempFile(String prefix, String suffix, String tempDir)
          throws IOException {
    File newFile;

    // check if prefix or suffix contains anything other than alphanumeric, '.', '-' and '_'.
    String badCharsRegex = "[^a-zA-Z0-9._-]";
    // Any character outside alphanumerics, '.', '-' and '_' is replaced one for one by '_', so "my
    // file/1" becomes "my_file_1" and the length is unchanged. replaceAll resets each matcher, so
    // the earlier find calls do not affect it. Prefix and suffix must be non-null, because
    // matcher(null) throws.
    Pattern p = Pattern.compile(badCharsRegex);
    Matcher prefixMatcher = p.matcher(prefix);
    Matcher suffixMatcher = p.matcher(suffix);
    if (prefixMatcher.find() || suffixMatcher.find()) {
      String replacementChar = "_";
      String safePrefix = prefixMatcher.replaceAll(replacementChar);
      String safeSuffix = suffixMatcher.replaceAll(replacementChar);

      String logMsg = "Bad prefix (" + prefix + ") or suffix (" + suffix + ") provided to " +
              "createTempFile. Creating file with prefix(" + safePrefix + ") and suffix (" +
              safeSuffix + ").";
      Log.e("CppJavaDelegates", logMsg);

      // File.createTempFile still rejects a prefix shorter than three characters with
      // IllegalArgumentException. Sanitising does not change the length, so it does not help here.
      newFile = File.createTempFile(safePrefix, safeSuffix, new File(tempDir));
    } else {
      newFile = File.createTempFile(prefix, suffix, new File(tempDir));
    }

    // Deletion is deferred to normal VM exit, so the file remains for the rest of the run.
    newFile.deleteOnExit();
    return newFile.toString();
  }

  /**
   * Gets the application files directory.
   *
   * @return the application files directory.
   */
  private static String getFilesDir() {
    Context context = DPUtilities.getApplicationContext();
    File filesDir = context.getFilesDir();
    // Returns null when no files directory is available, and the C++ caller receives that null.
    return (filesDir != null) ? filesDir.toString() : null;
  }

  /**
   * Gets input stream from the provided {@code URLConnection}.
   *
   * @param urlConnection the {@code URLConnection} object to query.
   * @return the input stream.
   * @throws IOException if the input stream cannot be obtained.
   */
  private static InputStream getInputStream(URLConnection urlConnection) throws IOException {
    return DPUtilities.getInputStream(urlConnection);
  }

  /**
   * Gets the SHA-1 signature of the {@code ByteBuffer} as a string.
   *
   * @param byteBuffer for which a SHA-1 signature will be generated.
   * @return the SHA-1 signature of the {@code ByteBuffer} as a string.
   */
  private static String getSha1(java.nio.ByteBuffer byteBuffer) {
    return DPUtilities.getSha1(byteBuffer);
  }

  /**
   * Gets the temporary directory for the player as a {@code String}.
   *
   * @return the temporary directory for the player as a {@code String}.
   */
  private static CompletableStringFuture getTempDirectory() {
    // C++ receives a future rather than a path string.
    return CompletableStringFuture.fromCompletableFuture(
        DaltonPlayerFragment.getTempDir().thenApply(File::toString)
    );
  }

  /**
   * Gets the used memory in kilobytes.
   *
   * @return the used memory in kilobytes.
   */
  private static long getUsedMemoryInKb() {
    Context context = DPUtilities.getApplicationContext();
    // Returns 0 without a context, matching getAvailableMemoryInBytes.
    if (context == null) return 0;
    else return DPUtilities.getUsedMemoryInKb(context);
  }

  /**
   * Requests that the DaltonPlayer terminates execution.
   *
   * @param player causing termination.
   */
  private static void requestDPShutdown(Fragment player) {
    if (player == null) return;

    Activity act = player.getActivity();
    if(act == null)
      return;

    // The shutdown only runs once the UI thread picks up the task, so this method returns before
    // exitWithResult is called.
    act.runOnUiThread(() -> {
      DaltonPlayerFragment fragment = DPUtilities.getFragmentOfType(player, DaltonPlayerFragment.class);
      if (fragment == null) return;
      fragment.exitWithResult();
    });
  }

  /**
   * Determines whether the app is running on a RealWear device.
   *
   * @return true if running on a RealWear device.
   */
  private static boolean isOnRealWearDevice() {
    return DPUtilities.isOnRealWearDevice();
  }

  /**
   * Opens a connection to the provided {@code urlStr}.
   *
   * @param urlStr for which a the connection is requested.
   * @param headerProvider to use for HTTP connections.
   * @param token to check if an operation is cancelled.
   * @param lastModified receives the last-modified value of the resource, if not {@code null}.
   *
   * @return a connection to the provided {@code urlStr}.
   * @throws InterruptedException if the operation is cancelled.
   * @throws IOException if the connection cannot be opened.
   */
  private static URLConnection openConnection(
      String urlStr,
      HttpHeaderProvider headerProvider,
      CancellationToken token,
      long[] lastModified
  ) throws IOException, InterruptedException, ExecutionException {
    // lastModified is a one-element out-array because Java cannot pass a long by reference. When
    // it is null, no callback is passed. Otherwise index 0 receives the connection's last-modified
    // time, which URLConnection reports as 0 when the header is absent.
    return DPUtilities.openConnection(
        urlStr,
        HttpHeaderProvider.toIntf(headerProvider),
        token,
        lastModified != null ? (conn) -> {
          lastModified[0] = conn.getLastModified();
        } : null
    );
  }
}
