/*
 * Declares an empty final class with no members, fields or behavior.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

@SuppressWarnings("unused")
public final class ChalkInSessionUIMarker { }
