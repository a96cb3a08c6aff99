/*
 * Stand-in for the remote ad switch service's callback (the service is not part of this build).
 */
package com.ym.fjkzlm.vivo;

public interface thinklandSwitchCallBack {
    void result();
}
