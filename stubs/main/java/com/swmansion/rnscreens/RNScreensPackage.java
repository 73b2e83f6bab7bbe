// Stand-in for com.swmansion.rnscreens.RNScreensPackage of the npm package react-native-screens.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package com.swmansion.rnscreens;

import reactstubs.PackageWithoutModules;

public class RNScreensPackage extends PackageWithoutModules {
}
