// Stand-in for com.blankj.utilcode.util.EncodeUtils (AndroidUtilCode): only the members the app calls,
// real and obfuscated names. base64Encode gives the bytes of a URL-safe, unwrapped Base64 text (no '/'), because
// the app uses it as a fixed file name for a remote path.
package com.blankj.utilcode.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static byte[] base64Encode(String input) {
        if (input == null || input.isEmpty()) return new byte[0];
        return Base64.encode(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /** UTF-8 URL encoding; null gives "". */
    public static String urlEncode(String input) {
        if (input == null || input.isEmpty()) return "";
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** UTF-8 URL decoding; null gives "", and text that is not validly encoded comes back as it is. */
    public static String urlDecode(String input) {
        if (input == null || input.isEmpty()) return "";
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return input;
        }
    }

    /** urlDecode(String) */
    public static String c(String input) {
        return urlDecode(input);
    }
}
