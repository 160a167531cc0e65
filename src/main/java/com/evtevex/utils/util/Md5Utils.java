/*
 * Hashes a string with MD5 and returns the digest as hex text; a null input is hashed as the empty
 * string.
 */
package com.evtevex.utils.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as 32 lower-case hex digits (names of cached files).
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    public static String getMD5String(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff turns the byte into 0–255, so each byte gives two digits, e.g. -1
                // becomes "ff"; 16 bytes make 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
