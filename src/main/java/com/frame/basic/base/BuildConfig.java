package com.frame.basic.base;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.frame.basic.base";
  public static final String BUILD_TYPE = "debug";
}
