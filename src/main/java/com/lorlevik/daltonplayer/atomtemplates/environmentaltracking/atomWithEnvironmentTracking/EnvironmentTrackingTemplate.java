/*
 * Empty package-private class with no members; nothing in this code uses it.
 */
package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking;

class EnvironmentTrackingTemplate {
}
