/*
 * Hosts the Unity player as the screen's only view and bridges static calls to the main thread and
 * the ad helper. onCreate registers this activity with MyVivoSdk and creates the Handler that
 * exitGame, showAdInGame and showVideoInGame post message codes to, so those calls must not run
 * before onCreate. When the thinklandSwitch initSdk callback fires, a delayed start begins a
 * repeating interstitial timer. Lifecycle, focus, configuration and input events are forwarded to
 * the player.
 */
package com.ym.fjkzlm.vivo;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    private static final int HANDLER_PURCHASE_ORDER = 10;
    private static final int HANDLER_INTERSTITIAL = 12;
    private static final int HANDLER_EXITGAME = 11;
    private static final int HANDLER_VideoAd = 14;
    /**
     * Static, so the most recently created activity's handler serves every static call. It stays
     * null until the first onCreate.
     */
    private static Handler handler;
    /**
     * Counts timer ticks since this activity was created. It is never reset, so the cap in
     * Start_Ad covers this activity's whole life.
     */
    private int adTime = 0;

    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView for the no-title feature to apply.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().takeSurface(null);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        MyVivoSdk.getInstance().setSelfAct(this);
        // Created on the main thread in onCreate, so messages are handled there even when the
        // static senders run on other threads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.e("test","msg.what = " + msg.what);
                switch (msg.what) {

                    case HANDLER_EXITGAME:
                        finish();
                        System.exit(0);
                        break;
                    // The video code is accepted but does nothing.
                    case HANDLER_VideoAd:
                        break;
                    case HANDLER_INTERSTITIAL:
                        MyVivoSdk.getInstance().showVivoInsAD();
                        break;
                }
            }
        };
        // The switch's delays are in seconds and are multiplied by 1000 for postDelayed, which
        // takes milliseconds. A show delay of 5 starts the timer after 5000 ms.
        thinklandSwitch.getInstance().initSdk("YOUR_THINKLAND_APP_KEY", "", new thinklandSwitchCallBack() {
            @Override
            public void result() {
                //延迟后开始显示广告
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                Start_Ad();
                                Log.e("test", "run: "+thinklandSwitch.getInstance().getShowDelay());

                            }
                        }, thinklandSwitch.getInstance().getShowDelay()*1000);

            }
        });
    }

    /**
     * Reschedules itself every getAdDelay seconds while getIsOpen is true, and stops once it is
     * false or this activity is destroyed. An interstitial shows only while adTime is at most
     * getAdMax. With a max of 3, the first three ticks show ads and later ticks only count.
     */
    public void Start_Ad() {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if(thinklandSwitch.getInstance().getIsOpen() && !isDestroyed()) {


                            // Rescheduling happens only while getIsOpen is true at the tick. Once
                            // it reads false the chain ends, and it does not restart unless
                            // Start_Ad is called again.
                            Start_Ad();
                            adTime ++;
                        if (thinklandSwitch.getInstance().getAdMax()>=adTime) {
                            Log.e("ad_log===", "===插屏");
                            MyVivoSdk.getInstance().showVivoInsAD();
                        }
                        }
                    }}, thinklandSwitch.getInstance().getAdDelay()*1000);
    }

    public static void exitGame() {
        Message msg = new Message();
        msg.what = HANDLER_EXITGAME;
        handler.sendMessage(msg);

    }

    public static void showAdInGame() {
        Message msg = new Message();
        msg.what = HANDLER_INTERSTITIAL;
        handler.sendMessage(msg);

    }
    public static void showVideoInGame(){
        Message msg = new Message();
        msg.what = HANDLER_VideoAd;
        handler.sendMessage(msg);
    }

    protected void onDestroy() {
        // The player quits before the activity's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go to the player and are not passed on. A released Back key opens
        // the exit dialog and still continues to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        } else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //退出程序
            MyVivoSdk.getInstance().doExit();
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Each input callback returns what the player reports, so events the player does not handle
     * are not passed to the Activity's default handling.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
}
