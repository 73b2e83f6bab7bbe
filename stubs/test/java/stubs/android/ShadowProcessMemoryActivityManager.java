// Stand-in for the device's per-process memory figures (ActivityManager.getProcessMemoryInfo,
// which Robolectric leaves unanswered): this process's figure is the heap that the VM running the
// tests has in use; other processes use none that this process can see. Robolectric's own
// ActivityManager shadow answers everything else.
package stubs.android;

import android.app.ActivityManager;
import android.os.Debug;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowProcessMemoryActivityManager extends ShadowActivityManager {

  @Implementation
  protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
    Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
    for (int i = 0; i < pids.length; i++) {
      infos[i] = new Debug.MemoryInfo();
      if (pids[i] == Process.myPid()) {
        Runtime runtime = Runtime.getRuntime();
        infos[i].dalvikPss = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024);
      }
    }
    return infos;
  }
}
