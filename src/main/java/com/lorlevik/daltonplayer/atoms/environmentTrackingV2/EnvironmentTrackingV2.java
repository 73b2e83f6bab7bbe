/*
 * Empty package-private class with no fields, methods or constructors.
 */
package com.lorlevik.daltonplayer.atoms.environmentTrackingV2;

class EnvironmentTrackingV2 {
}
