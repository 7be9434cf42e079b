package com.brirotix.xbbcasinosdk;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brirotix.xbbcasinosdk";
  @Deprecated
  public static final String APPLICATION_ID = "com.brirotix.xbbcasinosdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.0.12";
}
