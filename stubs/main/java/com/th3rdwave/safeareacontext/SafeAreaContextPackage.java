// Stand-in for com.th3rdwave.safeareacontext.SafeAreaContextPackage of the npm package react-native-safe-area-context.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package com.th3rdwave.safeareacontext;

import reactstubs.PackageWithoutModules;

public class SafeAreaContextPackage extends PackageWithoutModules {
}
