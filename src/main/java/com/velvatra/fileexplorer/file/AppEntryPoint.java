/*
 * Entry point through which the application component injects the App instance once at startup.
 */
package com.velvatra.fileexplorer.file;

public interface AppEntryPoint {
  void inject(App app);
}
