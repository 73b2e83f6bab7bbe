/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

class ChalkInSessionUI
{

}
