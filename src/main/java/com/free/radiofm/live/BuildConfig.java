package com.free.radiofm.live;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.student.hansico.ukraine";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "8.0.2";
  public static final String API_KEY = "YOUR_API_KEY";
  public static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";
  public static final String INTER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
}
