package com.xc.lvision.pay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.xc.lvision.pay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "LongVisionOversea";
  public static final String FLAVOR_env = "oversea";
  public static final String FLAVOR_project = "LongVision";
  public static final String BUILD_COUNTRY = "OVERSEA";
  public static final boolean isGooglePushVersion = true;
}
