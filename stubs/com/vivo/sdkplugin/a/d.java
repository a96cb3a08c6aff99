/*
 * Stand-in for vivo SDK plugin's user info (not served to this build): holds what it is given.
 */
package com.vivo.sdkplugin.a;

public class d {
    public String mobile;
    public String openId;
    public String openToken;
    public String vivoToken;
    public String subOpenId;

    public void 藟(String mobile) {
        this.mobile = mobile;
    }

    public void 驶(String openId) {
        this.openId = openId;
    }

    public void 藛(String openToken) {
        this.openToken = openToken;
    }

    public void 士(String vivoToken) {
        this.vivoToken = vivoToken;
    }

    public void 始(String subOpenId) {
        this.subOpenId = subOpenId;
    }
}
