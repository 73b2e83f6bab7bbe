/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.lorlevik.daltonplayer.atoms.environmentTracking;

class EnvironmentTracking {

}
