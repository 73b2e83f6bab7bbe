/*
 * Empty package-private class that declares no members.
 */
package com.lorlevik.daltonplayer.core;

class DaltonPlayerCore {
}
