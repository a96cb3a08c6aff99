package com.ym.fjkzlm.vivo;

import android.app.Application;

/**
 * The Application that the manifest names: initialises vivo's union and ad SDKs once per process.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so the splash finds both SDKs
        // initialised.
        MyVivoSdk.getInstance().initSDkInApp(this);
        MyVivoSdk.getInstance().initADSDK(this);
    }
}
