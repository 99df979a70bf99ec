package com.zendelia.funlife.qjjp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.zendelia.funlife.qqxl";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 152;
  public static final String VERSION_NAME = "1.5.2";
  public static final String BASE_URL = "http://api-test.example";
  public static final String BASE_URL_PRE = "https://api-pre.example";
  public static final String BASE_URL_RELEASE = "https://api.example";
  public static final String BASE_URL_TEST = "http://api-test.example";
}
