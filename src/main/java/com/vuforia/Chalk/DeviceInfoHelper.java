/*
 * Builds a JSON description of the device and supplies a persistent random device ID. getDeviceId
 * first reads a 40-character ID from a no-backup file. If that fails, it hashes a fresh random
 * UUID with SHA-1, writes the 20 digest bytes as 40 uppercase hex characters, and caches the
 * result in the same file. buildDeviceInfoJson uses that ID twice under different prefixes, next
 * to the model, SDK level and device name.
 */
package com.vuforia.Chalk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.UUID;

public class DeviceInfoHelper {

  /**
   * The same charset is used for the hash input and for the cache file, so each hex character of
   * the ID is stored as one byte.
   */
  private static final Charset ASCII_CHARSET = Charset.forName("ASCII");

  public static String buildDeviceInfoJson(Context context) {
    String result;

    StringWriter stringWriter = new StringWriter();
    JsonWriter deviceInfoJsonWriter = new JsonWriter(stringWriter);

    try {
      deviceInfoJsonWriter.beginObject();

      String deviceId = getDeviceId(context);

      // Both fields share the same ID. If getDeviceId returns "", they hold only the bare
      // prefixes.
      deviceInfoJsonWriter.name("device_id").value("did-" + deviceId);
      deviceInfoJsonWriter.name("anon_user_id").value("anon-" + deviceId);

      deviceInfoJsonWriter.name("device_model").value(Build.MODEL);

      deviceInfoJsonWriter.name("os_type").value("Android");

      // Written as a string of the API level, for example "33", not the release name.
      deviceInfoJsonWriter.name("os_version").value(Build.VERSION.SDK_INT + "");

      String deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);

      // Replacing null keeps device_name a JSON string, because JsonWriter would otherwise write a
      // JSON null.
      if(deviceName == null){
        deviceName = "";
      }

      deviceInfoJsonWriter.name("device_name").value(deviceName);

      deviceInfoJsonWriter.endObject();
      deviceInfoJsonWriter.flush();

      result = stringWriter.toString();
    } catch (IOException e) {
      ChalkLogger.error("Unexpected IO Exception when building Device Info Json!");
      // Falls back to an empty object so callers still get parseable JSON.
      result = "{}";
    }
    return result;
  }

  private static byte[] generateRandomHash() {
    // Removing the hyphens leaves the UUID's 32 hex characters as the digest input.
    String randomString = UUID.randomUUID().toString().replaceAll("-", "");
    byte[] hash;

    try {
      MessageDigest digest = MessageDigest.getInstance("SHA1");
      hash = digest.digest(randomString.getBytes(ASCII_CHARSET));
    } catch (NoSuchAlgorithmException e) {
      ChalkLogger.error("Could not find SHA1 algorithm.  " + e);
      // The empty array tells getDeviceId that generation failed.
      hash = new byte[0];
    }
    return hash;
  }

  // Returns the cached 40-character device ID, or "" if none is cached
  private static String readCachedDeviceId(File cacheFile){
    if (!cacheFile.exists()) {
      return "";
    }

    String readValue;

    try (InputStreamReader reader = new InputStreamReader(new FileInputStream(cacheFile), ASCII_CHARSET)) {
      // At most 40 characters are read. If fewer arrive, "" is returned so a new ID is generated.
      CharBuffer buffer = CharBuffer.allocate(40);
      int readCount = reader.read(buffer);

      if (readCount != 40) {
        return "";
      }

      // After reading, the position sits at 40, and toString returns only the characters from
      // position to limit, so without the rewind the result would be empty.
      buffer.rewind();
      ChalkLogger.info("UDID : Cached value " + buffer.toString());
      readValue = buffer.toString();
    } catch (FileNotFoundException e) {
      ChalkLogger.error("Device ID Cache file not found!... but we checked it? " + e);
      readValue = "";
    } catch (IOException e) {
      ChalkLogger.error("IOException when reading cached Device ID! " + e);
      readValue = "";
    }

    return readValue;
  }

  public static String getDeviceId(Context context) {
    String retValue;
    File file = new File(context.getNoBackupFilesDir(), "device_id");

    retValue = readCachedDeviceId(file);

    // An empty string means no usable cached ID.
    if (!retValue.equals("")) {
      return retValue;
    }

    ChalkLogger.info("UDID : No Cached Value found, generating");

    byte[] fileHash = DeviceInfoHelper.generateRandomHash();
    if (fileHash.length == 0) {
      ChalkLogger.error("Could not generate a UUID!");
      // Nothing is cached on this path, so the next call tries to generate again.
      return "";
    }

    // format the hash to uppercase hex (XX)
    try (Formatter formatter = new Formatter()) {
      for (byte b : fileHash) {
        // Each byte becomes two uppercase hex digits, taken as unsigned: -1 gives "FF" and 10
        // gives "0A". The 20 SHA-1 bytes therefore yield the 40 characters readCachedDeviceId
        // expects.
        formatter.format("%02X", b);
      }
      retValue = formatter.toString();
    }

    ChalkLogger.info("UDID : Generated UDID : " + retValue);

    // A failed write is only logged. The ID is still returned, but the next call will generate a
    // different one.
    DeviceInfoHelper.cacheDeviceId(file, retValue);
    return retValue;
  }

  private static void cacheDeviceId(File cacheFile, String deviceId) {
    try (OutputStreamWriter stream = new OutputStreamWriter(new FileOutputStream(cacheFile), ASCII_CHARSET)) {
      stream.write(deviceId);
      stream.flush();
    } catch (IOException e) {
      ChalkLogger.error("IOException when caching Device ID! " + e);
    }
  }
}
