/*
 * Declares an empty package-private class with no members.
 */
package com.lorlevik.daltonplayer.atoms.annotations;

class Annotations {
}
