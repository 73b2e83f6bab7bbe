package com.vuforia.Chalk;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

abstract public class BaseLoggingActivity extends FragmentActivity
{
    private final String className = this.getClass().getName();

    protected BaseLoggingActivity() { }

    protected static String extractAttributeValue(String source, String attributeName)
    {
        String data;
        String substring;

        try
        {
            substring = source.substring(source.indexOf(attributeName)).replaceAll("([^\\s]*)\\s+([^\\s]*)", "$1");
            data = substring.replaceAll(attributeName + "=['\"]?([^'\"]*)['\"]?", "$1");
            return data.equals(substring) ? "" : data;
        }
        catch (Exception x)
        {
            return "";
        }
    }

    public String getLogTag()
    {
        return className;
    }

    /**
     * Lifecycle Event called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ChalkLogger.debug(getLogTag() + "::onCreate lifecycle event.");
        super.onCreate(savedInstanceState);
    }

    /**
     * Lifecycle Event called when the activity is destroyed.
     */
    @Override
    protected void onDestroy()
    {
        ChalkLogger.debug(getLogTag() + "::onDestroy lifecycle event.");
        super.onDestroy();
    }

    /**
     * Event handler when the activity receives a new Intent.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        ChalkLogger.debug(getLogTag() + "::onNewIntent event.");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause()
    {
        ChalkLogger.debug(getLogTag() + "::onPause lifecycle event.");
        super.onPause();
    }

    /**
     * Lifecycle Event called when the activity is being reinitialized after being stopped, and will be started.
     */
    @Override
    protected void onRestart()
    {
        ChalkLogger.debug(getLogTag() + "::onRestart lifecycle event.");
        super.onRestart();
    }

    /**
     * Lifecycle Event called when the activity is being resumed.
     */
    @Override
    protected void onResume()
    {
        ChalkLogger.debug(getLogTag() + "::onResume lifecycle event.");

        Native.setupCurrentLocation();

        super.onResume();
    }

    /**
     * Lifecycle Event called when the activity is being started.
     */
    @Override
    protected void onStart()
    {
        ChalkLogger.debug(getLogTag() + "::onStart lifecycle event.");
        super.onStart();
    }

    /**
     * Lifecycle Event called when the activity is being stopped, and will not be foreground/visible again until a onRestart() or onStart() occurs.
     */
    @Override
    protected void onStop()
    {
        ChalkLogger.debug(getLogTag() + "::onStop lifecycle event.");
        super.onStop();
    }
}
