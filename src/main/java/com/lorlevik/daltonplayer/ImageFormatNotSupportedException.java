/*
 * Checked exception with no fields, message or cause of its own.
 */
package com.lorlevik.daltonplayer;

public final class ImageFormatNotSupportedException extends Exception {
}
