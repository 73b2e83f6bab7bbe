// Stand-in for com.swmansion.gesturehandler.react.RNGestureHandlerPackage of the npm package react-native-gesture-handler.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package com.swmansion.gesturehandler.react;

import reactstubs.PackageWithoutModules;

public class RNGestureHandlerPackage extends PackageWithoutModules {
}
