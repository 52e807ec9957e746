package cz.norsavo.rockforchurchill2016;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cz.norsavo.rockforchurchill2016";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodApi";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.3";
}
