package com.db.db_person;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.db.db_person";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wandoujia";
  public static final int VERSION_CODE = 196;
  public static final String VERSION_NAME = "1.9.6";
  public static final boolean LOG_DEBUG = false;
}
