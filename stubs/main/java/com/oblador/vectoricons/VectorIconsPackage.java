// Stand-in for com.oblador.vectoricons.VectorIconsPackage of the npm package react-native-vector-icons.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package com.oblador.vectoricons;

import reactstubs.PackageWithoutModules;

public class VectorIconsPackage extends PackageWithoutModules {
}
