/*
 * Checks that each of DebugLog's four level methods writes one line to Android's log under the tag
 * "AR" at the matching level, with the caller's tag put in front as "tag: ", and with no prefix
 * when the tag is empty.
 */
package com.vuforia.ar.pl;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The engine's log lines, as the engine writes them through DebugLog, in Android's log. */
@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {
  @Test
  public void engineLinesReachAndroidsLogAtTheirLevels() {
    DebugLog.LOGD("Tracker", "frame 1");
    DebugLog.LOGI("Tracker", "started");
    DebugLog.LOGW("Camera", "slow");
    // An empty tag drops the "tag: " prefix, so this line is logged as the bare message.
    DebugLog.LOGE("", "lost device");

    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AR")) {
      // The item type is the numeric log level, so each expected line starts with a Log level
      // constant.
      lines.add(item.type + " " + item.msg);
    }
    assertEquals(List.of(Log.DEBUG + " Tracker: frame 1", Log.INFO + " Tracker: started", Log.WARN + " Camera: slow",
        Log.ERROR + " lost device"), lines);
  }
}
