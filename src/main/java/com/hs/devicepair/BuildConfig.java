package com.hs.devicepair;

public final class BuildConfig {

    public static final boolean isGooglePushVersion = true;

    public static final boolean DEBUG = Boolean.parseBoolean("false");

    public static final String LIBRARY_PACKAGE_NAME = "com.hs.devicepair";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "LongVisionOversea";

    public static final String FLAVOR_project = "LongVision";

    public static final String FLAVOR_env = "oversea";

    public static final String BUILD_COUNTRY = "OVERSEA";
}
