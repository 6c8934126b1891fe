package com.xc.sv360.devicesetting;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.xc.sv360.devicesetting";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_COUNTRY = "CHINA";
  public static final boolean isGooglePushVersion = false;
  public static final String FLAVOR_env = "oversea";

  public static final String FLAVOR = "LongVisionOversea";

  public static final String FLAVOR_project = "LongVision";
}
