/*
 * Compile-time constants for the reflection module's release build: debug flag off, application
 * id, build type, empty flavor, version code and name.
 */
package com.torrorex.photo.module.reflection;

public final class ReflectionBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torrorex.photo.module.reflection";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 800;
  public static final String VERSION_NAME = "0.80";
}
