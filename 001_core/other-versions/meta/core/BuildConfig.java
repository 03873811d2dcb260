package meta.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "meta.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 180071009;
  public static final String VERSION_NAME = "3.1.1";
  // Fields from default config.
  public static final String LIB_VERSION = "2018-09-06.18-09-29.20-26.3_1_1";
  public static final String VA_VERSION_NAME = "V3.1.1";
}
