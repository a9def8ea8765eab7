/* Stand-in for the bafenyi BFYConfig: no config server, so defaults. */
package com.bafenyi.zh.bafenyilib.config;

public class BFYConfig {

    public static String getOtherParamsForKey(String key, String def) {
        return def;
    }

    public static String getAdServer() {
        return "";
    }

    public static String getStaticticalAppid() {
        return "";
    }

    public static String getStatisticalAppSecret() {
        return "";
    }
}
