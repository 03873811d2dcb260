package meta.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "meta.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String VA_VERSION_NAME = "3.3.0";
  public static final String LIB_VERSION = "2018-11-07.19-01-02.21-12.3_3_0";
}
