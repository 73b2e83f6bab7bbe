// Stand-in for com.reactnativecommunity.webview.RNCWebViewPackage of the npm package react-native-webview.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package com.reactnativecommunity.webview;

import reactstubs.PackageWithoutModules;

public class RNCWebViewPackage extends PackageWithoutModules {
}
