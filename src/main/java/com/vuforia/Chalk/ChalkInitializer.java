/*
 * Loads the native Chalk library, then sets up the native client in a fixed order: global JVM
 * references, the client configuration, and the client factories.
 */
package com.vuforia.Chalk;

public abstract class ChalkInitializer {

  public static void initialize(String clientConfig) {

    Native.loadApprovedLibrary("Chalk");

    ChalkLogger.debug("Creating global references to JVM to be able to call Java methods from native later");
    Native.createGlobalJavaRefs();

    Native.initializeChalkClient(clientConfig);

    Native.registerChalkClientFactories();
  }

}
