/*
 * Stand-in for vivo union SDK's URL encoder (not served to this build): UTF-8, null gives "".
 */
package com.vivo.unionsdk;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class l {
    public static String 始(String s) {
        return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
