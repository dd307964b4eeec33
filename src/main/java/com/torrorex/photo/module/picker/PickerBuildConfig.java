/*
 * Compile-time constants for the picker module's release build: debug flag off, application id,
 * build type, empty flavor, version code and name.
 */
package com.torrorex.photo.module.picker;

public final class PickerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torrorex.photo.module.picker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.4";
}
