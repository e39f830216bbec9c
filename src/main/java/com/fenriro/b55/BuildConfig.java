package com.fenriro.b55;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenriro.b55";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "exospace";
  public static final int VERSION_CODE = 227;
  public static final String VERSION_NAME = "2.2.7";
  public static final String DFU_REMOTE_FOLDER = "";
}
