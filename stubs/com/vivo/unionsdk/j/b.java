/*
 * Stand-in for vivo union SDK's cookie signer (not served to this build): a SHA-256 hex digest of the
 * map's entries in key order.
 */
package com.vivo.unionsdk.j;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class b {
    public static String 驶(Context context, Map map) {
        StringBuilder entries = new StringBuilder();
        for (Object entry : new TreeMap<Object, Object>(map).entrySet()) {
            entries.append(entry).append('&');
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(entries.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
