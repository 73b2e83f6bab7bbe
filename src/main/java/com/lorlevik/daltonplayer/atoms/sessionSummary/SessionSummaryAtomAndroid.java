/*
 * Android override of the directory step. It finds the app's files directory through the context
 * of the 2D UI root component, then either empties the subfolder named by getDirectoryName or
 * creates it. Each failure is logged instead of thrown. It then passes the files directory, not
 * the subfolder, to setSessionSummaryParentPath.
 */
package com.lorlevik.daltonplayer.atoms.sessionSummary;

import android.content.Context;
import android.util.Log;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

import java.io.File;

final class SessionSummaryAtomAndroid extends SessionSummaryAtom
{
  private static final String LOG_TAG = SessionSummaryAtomAndroid.class.getSimpleName();
  /**
   * Set again on every directory call; nothing else in this class reads it.
   */
  private Context mApplicationContext;

  SessionSummaryAtomAndroid(RuntimeServices runtimeServices, String atomName)
  {
    super(runtimeServices, atomName);
  }

  @Override
  public boolean deinitialize()
  {
    return super.deinitialize();
  }

  @Override
  public void createAndClearSessionSummaryDirectory()
  {
    // create/access folder
    mApplicationContext = getRuntimeServices().getPlatform2DUIService().getPlatform2DUIRootComponent().requireContext();
    String rootDir = mApplicationContext.getFilesDir().getAbsolutePath();
    String chartFolder = getDirectoryName();

    File summaryDir = new File(rootDir + "/" + chartFolder);
    if(summaryDir.exists())
    {
      // clear old files
      String[] children = summaryDir.list();
      // list() returns null when the path is not a directory or cannot be read, and the loop is
      // then skipped.
      if (children != null)
      {
        for (String child : children)
        {
          File oldImageFile = new File(summaryDir, child);
          // delete fails on a non-empty subdirectory; the failure is logged and the loop moves on
          // to the next entry.
          if (!oldImageFile.delete())
          {
            Log.e(LOG_TAG, "Cannot delete file " + child);
          }
        }
      }
      Log.i(LOG_TAG, "Cleared session summary folder " + summaryDir.getAbsolutePath());
    }
    else
    {
      boolean success = summaryDir.mkdirs();
      if(!success)
      {
        Log.e(LOG_TAG, "Cannot create summary folder " + summaryDir.getAbsolutePath());
      }
    }
    // Runs even when clearing or creating the folder failed.
    setSessionSummaryParentPath(rootDir);
  }

}
