// Stand-in for com.learnium.RNDeviceInfo.RNDeviceInfo of the npm package react-native-device-info.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package com.learnium.RNDeviceInfo;

import reactstubs.PackageWithoutModules;

public class RNDeviceInfo extends PackageWithoutModules {
}
