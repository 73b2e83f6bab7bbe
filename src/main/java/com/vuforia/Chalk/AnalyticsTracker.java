/*
 * Forwards log lines, custom keys and a user ID to Firebase Crashlytics, each gated on
 * BooleanConstants.trueValue so nothing reaches Crashlytics when it is false.
 * setUserWithVersionTags takes a JSON object of version tags from native code, copies every entry
 * into one batch of custom keys, and sets those keys before setting the user ID.
 */
package com.vuforia.Chalk;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AnalyticsTracker {

  public static void log(String message){

    // Written to the local log even when Crashlytics forwarding is switched off below.
    ChalkLogger.info("Crashlytics Log: " + message);

    if( !BooleanConstants.trueValue ){
      return;
    }else {
      FirebaseCrashlytics.getInstance().log(message);
    }
  }

  public static void setCustomKey(String key, String value)
  {
    if( !BooleanConstants.trueValue ){
      return;
    }else {
      FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
  }

  public static void setUserWithVersionTags(String userId){
    if( !BooleanConstants.trueValue ){
      return;
    }
    String versionTags = Native.getCrashlyticsVersionTags();

    CustomKeysAndValues.Builder builder = new CustomKeysAndValues.Builder();

    JSONTokener tokener = new JSONTokener(versionTags);
    try
    {
      JSONObject cacheMetaData = (JSONObject) tokener.nextValue();
      Iterator<String> iter = cacheMetaData.keys();
      while( iter.hasNext()){
        String tagName = iter.next();
        // A tag whose value is missing or JSON null gets the marker string, and other values are
        // converted to their string form.
        String tagValue = cacheMetaData.optString(tagName, "missing/invalid");
        builder.putString(tagName, tagValue);
      }
    }
    catch (JSONException ex)
    {
      ChalkLogger.error("Malformed crashlytics version tags");
      // Tags already put before the parse error stay in the builder, and this flag marks the set
      // as incomplete.
      builder.putBoolean("version_tags_malformed", true);
    }
    FirebaseCrashlytics.getInstance().setCustomKeys(builder.build());
    FirebaseCrashlytics.getInstance().setUserId(userId);
  }

}
