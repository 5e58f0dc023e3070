package com.jalrirex.ocp.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String APPLICATION_ID = "com.jalrirex.ocp.app";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "wandujia";
  public final static int VERSION_CODE = 7;
  public final static String VERSION_NAME = "2.2.0";
}
