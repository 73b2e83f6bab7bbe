/*
 * Empty package-private class with no members or behaviour.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

class ImageAssetBrowserAtom {
}
