/*
 * Static helpers with no shared state: an Android 10 (API 29) check, a random six-digit number,
 * and UTF-8 Base64 encode and decode that mirror each other.
 */
package com.garneria.common.utils;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Random;

public class CommonUtils {

    public static boolean isAndroid10_OrOver() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * A random number of six digits, 100000 to 999999.
     */
    public static int randomSixNumber() {
        // nextInt(900000) yields 0 to 899999 before the offset, and a new Random is built on each
        // call.
        return 100000 + new Random().nextInt(900000);
    }

    public static String strBase64Encode(String str) {
        // NO_WRAP leaves out line breaks.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String strBase64Decode(String str) {
        return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
