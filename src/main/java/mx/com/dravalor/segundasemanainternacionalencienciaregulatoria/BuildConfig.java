package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "mx.com.dravalor.segundasemanainternacionalencienciaregulatoria";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.0.6";
  // The system property server.url, where set, points both services and the pictures at one
  // server (the stand-in); without it URL_PICTURES is null and pictures keep their own addresses.
  public static final String URL_SERVICE = System.getProperty("server.url", "https://www.service.example/Cofepris.gob/");
  public static final String URL_NODE = System.getProperty("server.url", "http://203.0.113.10:3000/");
  public static final String URL_PICTURES = System.getProperty("server.url");
  public static final String DATABASE_NAME = "cofepris.db";
}
