/*
 * Holds a shared string map assigned elsewhere; get throws NullPointerException while noData() is
 * true.
 */
package com.garneria.bgsdk.utils;

import java.util.Map;

public class DataUtil {

    public static Map<String, String> dataMap;

    public static String get(String key) {
        return dataMap.get(key);
    }

    public static boolean noData() {
        return dataMap == null;
    }
}
