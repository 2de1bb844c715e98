package uk.co.valleno.driverHandbook;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "uk.co.valleno.DriverHandbook";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "googlePlay";

  public static final int VERSION_CODE = 110101;

  public static final String VERSION_NAME = "1.1.1";

  public static final String PARSE_SERVER = "https://api.appserver.example/parse";

  public static final boolean USE_CRASHLYTICS = true;

  public static final boolean SUBSCRIPTIONS_ENABLED = false;
}
