/*
 * Stand-in for vivo union SDK's channel info (not served to this build): this build carries no
 * channel, so it is "".
 */
package com.vivo.unionsdk.a;

public class a {
    private static final a INSTANCE = new a();
    private final String channelInfo = "";

    public static a 驶() {
        return INSTANCE;
    }

    public String 始() {
        return channelInfo;
    }
}
