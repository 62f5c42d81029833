package dorvatra.xinchang.constant;

/**
 * Server addresses. Not final: the server can be switched at run time (PersonCenterFragment).
 */
public class Config {

    /**
     * A compile-time constant, so it is inlined: changing BuildConfig.DEBUG needs Config
     * recompiled too.
     */
    public static final boolean DEBUG = BuildConfig.DEBUG;

    /** API server, no trailing slash */
    public static String API_URL = "http://127.0.0.1:8088";

    /**
     * Switchable at run time like API_URL; it defaults to the same server.
     */
    public static String WEATHER_API_URL = "http://127.0.0.1:8088";

    /** Retrofit base path, so API_URL + path ends with "/" */
    public static final String path = "/";
}
