/*
 * Stand-in for vivo union SDK's account info (not served to this build): holds what it is given.
 */
package com.vivo.unionsdk.d;

public class b {
    public final String openId;
    public final String subOpenId;
    public final String vivoToken;

    public b(String openId, String subOpenId, String vivoToken) {
        this.openId = openId;
        this.subOpenId = subOpenId;
        this.vivoToken = vivoToken;
    }
}
