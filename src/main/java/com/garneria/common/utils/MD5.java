/*
 * Computes a text's MD5 digest as a hex string, with no state kept between calls.
 */
package com.garneria.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The MD5 of the string's UTF-8 bytes as 32 lower-case hex digits; null gives "".
     */
    public static String getStringMd5(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits and reads a byte as unsigned, so 10 gives "0a" and -1
                // gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Treated like a null input: an empty string.
            return "";
        }
    }
}
