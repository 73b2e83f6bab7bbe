// Stand-in for reactaddon.AddonReactPackage, a React Native add-on package shipped outside this repository.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package reactaddon;

import reactstubs.PackageWithoutModules;

public class AddonReactPackage extends PackageWithoutModules {
}
