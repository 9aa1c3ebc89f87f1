package org.valnoria.ldsmusic;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "org.valnoria.ldsmusic";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 22646;

  public static final String VERSION_NAME = "2.5.1-(22646.2104574)";

  public static final boolean ENABLE_PERFORMANCE_MONITOR = Boolean.parseBoolean("false");

  public static final String SCHEMA_PATH = "schema";

  public static final long BUILD_TIME = 1745606886782L;

  public static final String USER_AGENT_APP_NAME = "Sacred Music";

  public static final boolean DEBUG_DATABASE = true;
}
