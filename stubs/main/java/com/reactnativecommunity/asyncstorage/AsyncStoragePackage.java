// Stand-in for com.reactnativecommunity.asyncstorage.AsyncStoragePackage of the npm package @react-native-async-storage/async-storage.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package com.reactnativecommunity.asyncstorage;

import reactstubs.PackageWithoutModules;

public class AsyncStoragePackage extends PackageWithoutModules {
}
