/*
 * Static helpers that write to the Android log at debug, info, warning and error level, all under
 * the "AR" tag, with the caller's tag prefixed to the text.
 */
package com.vuforia.ar.pl;

// API for wrapping text output
public class DebugLog
{
    public static final void LOGD(String tag, String text)
    {
        // An empty tag logs the text alone. Otherwise tag "Cam" with text "ready" gives "Cam:
        // ready".
        final String log = (tag.length() > 0) ? tag + ": " + text : text;
        android.util.Log.d(LOGTAG, log);
    }

    public static final void LOGI(String tag, String text)
    {
        final String log = (tag.length() > 0) ? tag + ": " + text : text;
        android.util.Log.i(LOGTAG, log);
    }
    
    public static final void LOGW(String tag, String text)
    {
        final String log = (tag.length() > 0) ? tag + ": " + text : text;
        android.util.Log.w(LOGTAG, log);
    }
    
    public static final void LOGE(String tag, String text)
    {
        final String log = (tag.length() > 0) ? tag + ": " + text : text;
        android.util.Log.e(LOGTAG, log);
    }    

    private static final String LOGTAG = "AR";
}
