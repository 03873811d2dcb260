package com.meta.xyx.lib;

/**
 * Build settings of the host library. The server hosts come from the system property
 * {@code metaapp.server} (a base URL such as {@code http://127.0.0.1:8899/}); without it the
 * placeholder hosts below are used.
 */
public final class LibBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.meta.xyx";
    public static final String DEFAULT_PACKAGE_NAME = "com.meta.xyx";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final String ONLINE_URL = "http://api.gamehub.example/";
    public static final String BASE_URL = server(ONLINE_URL);
    public static final String DAAC_BASE_URL = server("http://daac.gamehub.example/");
    public static final String BASE_MODS_URL = server("http://mods.gamehub.example/") + "mods";

    /**
     * The configured server, with a trailing slash, or the given placeholder.
     */
    public static String server(String placeholder) {
        String url = System.getProperty("metaapp.server");
        if (url == null || url.isEmpty()) {
            return placeholder;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
