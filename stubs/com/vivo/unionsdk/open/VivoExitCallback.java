/*
 * Stand-in for vivo union SDK's exit callback (not served to this build).
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
