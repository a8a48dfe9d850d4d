package com.sohu.kuaizhan.wrapper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.sohu.kuaizhan.z8418145729";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "z8418145729";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.5";
  public static final boolean API_TEST = false;
  public static final boolean hasGuide = true;
}
