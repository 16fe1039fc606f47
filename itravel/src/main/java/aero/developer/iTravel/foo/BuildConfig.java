package aero.developer.iTravel.foo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "aero.sita.lab.resmobileweb.android.mh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mh";
  public static final int VERSION_CODE = 593;
  public static final String VERSION_NAME = "1.0.29";
}
