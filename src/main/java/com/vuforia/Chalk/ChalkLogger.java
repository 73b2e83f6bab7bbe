package com.vuforia.Chalk;

import android.util.Log;

/**
 * Simple, centralized logging interface with some conventions on where the messages goes and what classes(levels) can
 * be displayed.
 */
public class ChalkLogger
{
    private static final String CHALK_TAG = "Chalk";

    // Centralized control on whether the app is _eligible_ to emit debug, errors, warnings and info to logcat.
    private static boolean debugLogging;

    // Centralized control on whether the app is _eligible_ to emit release errors, warnings and info to logcat.
    private static boolean releaseLogging = true;

    // Centralized control on which _classes_ of things to allow when logging.
    private static char logLevel = 'I';

    /**
     * Write message to a 'debug'-classed channel. This is generally a spot to persist debug strings for diagnostic use
     * by developers.
     *
     * @param message A string representing a message that could be related to certain behaviors and events for the
     *                purposes of debugging.
     */
    public static void debug(String message)
    {
        if (debugLogging && isLevelEnabled('D'))
        {
            Log.d(CHALK_TAG, message);
        }
    }

    /**
     * Write message to an 'error-severity'-classed channel.
     *
     * @param message A string representing a message that is related to an unexpected situation or an exception that
     *                needs to be handled.
     */
    public static void error(String message)
    {
        if (debugLogging && isLevelEnabled('E'))
        {
            Log.e(CHALK_TAG, message);
        }
    }

    /**
     * Write message to an 'error-severity'-classed channel.
     *
     * @param tag A string representing tag with which to emit message.
     * @param message A string representing a message that is related to an unexpected situation or an exception that
     *                needs to be handled.
     */
    public static void errorWithTag(String tag, String message)
    {
        if (debugLogging && isLevelEnabled('E'))
        {
            Log.e(tag == null ? CHALK_TAG : tag, message);
        }
    }

    /**
     * Write message to a 'informational'-classed channel. This is generally a spot to persist strings detailing user
     * actions and behaviors for human consumption.
     *
     * @param message The actual message for the log.
     */
    public static void info(String message)
    {
        if (debugLogging && isLevelEnabled('I'))
        {
            Log.i(CHALK_TAG, message);
        }
    }

    /**
     * Checks to see if the given log level has been 'enabled'. This allows for control over what
     * messages are logged.
     *
     * @param levelToCheck the character code for the log level to check.
     * @return true if the level is enabled, otherwise false.
     */
    private static boolean isLevelEnabled(char levelToCheck)
    {
        switch (logLevel)
        {
            case 'V': return true;
            case 'W': return levelToCheck == 'E' || levelToCheck == 'W';
            case 'I': return levelToCheck != 'V' && levelToCheck != 'D';
            case 'D': return levelToCheck != 'V';
            case 'E': return levelToCheck == 'E';
            default: return false;
        }
    }

    /**
     * Write message to an 'error-severity'-classed channel.
     *
     * @param message A string representing a message that is related to an unexpected situation or an exception that
     *                needs to be handled.
     */
    public static void releaseError(String message)
    {
        if (releaseLogging && isLevelEnabled('E'))
        {
            Log.e(CHALK_TAG, message);
        }
    }

    /**
     * Write message to a 'informational'-classed channel. This is generally a spot to persist strings detailing user
     * actions and behaviors for human consumption.
     *
     * @param message The actual message for the log.
     */
    public static void releaseInfo(String message)
    {
        if (releaseLogging && isLevelEnabled('I'))
        {
            Log.i(CHALK_TAG, message);
        }
    }

    /**
     * Write message to a 'warning-severity'-classed channel. This is generally a spot to persist strings detailing
     * unexpected but recoverable circumstances for human consumption.
     *
     * @param message The actual message for the log. This is primarily used for emitting unexpected behavior to logcat.
     */
    public static void releaseWarning(String message)
    {
        if (releaseLogging && isLevelEnabled('W'))
        {
            Log.w(CHALK_TAG, message);
        }
    }

    /**
     * Write message to a 'warning-severity'-classed channel. This is generally a spot to persist strings detailing
     * unexpected but recoverable circumstances for human consumption.
     *
     * @param message The actual message for the log. This is primarily used for emitting unexpected behavior to logcat.
     */
    public static void warning(String message)
    {
        if (debugLogging && isLevelEnabled('W'))
        {
            Log.w(CHALK_TAG, message);
        }
    }

    public static void warningWithTag(String tag, String message)
    {
        if (debugLogging && isLevelEnabled('W'))
        {
            Log.w(tag == null ? CHALK_TAG : tag, message);
        }
    }

    /**
     * Logs a "What a Terrible Failure" message. Should only be used for states the code is never expected to reach.
     *
     * @param message The string message to display in logcat.
     */
    public static void logWtf(String message)
    {
        if (debugLogging && isLevelEnabled('E'))
        {
            Log.wtf(CHALK_TAG, message);
        }
    }
}
