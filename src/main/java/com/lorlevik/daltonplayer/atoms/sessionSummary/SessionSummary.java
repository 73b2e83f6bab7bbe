/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorlevik.daltonplayer.atoms.sessionSummary;

class SessionSummary
{
}
