/*
 * Reads the integer config k9adLoginStyle, passing -1 to ConfigUtil.getInt as fallback.
 */
package com.k9.adsdk.base;

import com.k9.adsdk.util.ConfigUtil;

public class LoginStyleHelper {

    public static int getLoginStyle() {
        return ConfigUtil.getInt("k9adLoginStyle", -1);
    }

}
