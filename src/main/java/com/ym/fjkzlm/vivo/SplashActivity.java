/*
 * A launch screen that shows a vivo splash ad and then opens UnityPlayerNativeActivity. On Android
 * 6 and later it first asks for phone-state and storage permissions. It loads the ad only once
 * both are granted; otherwise it sends the user to the app's settings page and closes. The canJump
 * flag ties ad dismissal to the activity lifecycle so the game starts only while this screen is in
 * the foreground.
 */
package com.ym.fjkzlm.vivo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashAdListener {

    private static final String TAG = "SplashActivity";

    // 是否可以跳到下一个界面
    public boolean canJump = false;
    protected SplashAdParams.Builder builder;
    protected VivoSplashAd vivoSplashAd;
    /**
     * Copied once when the activity is created, so later changes to the Constans field do not
     * reach an existing instance.
     */
    private String VIVO_SPLASH_ID = Constans.SPLASH_POSITION_ID;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        }

    }
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects each permission not yet granted. With none missing the ad loads at once;
        // otherwise request code 1024 is matched in onRequestPermissionsResult.
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }
    /**
     * An empty result array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code or any denial takes the else path: a toast, the app details
        // settings screen, then finish. The splash ad is never loaded in that case.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }
    /**
     * 拉取开屏广告
     */
    protected void fetchSplashAD(Activity activity, String splashPosID, SplashAdListener listener) {
        // Any exception while building or loading the ad goes straight to the game, so a failed
        // setup does not leave the user on this screen.
        try {
            builder = new SplashAdParams.Builder(splashPosID);
            builder.setFetchTimeout(3000);
            builder.setAppTitle(getString(R.string.app_name));
            builder.setAppDesc("娱乐休闲首选游戏");
            builder.setSplashOrientation(1);
            vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
            vivoSplashAd.loadAd();
        } catch (Exception e) {
            VADLog.e(TAG, "error", e);
            e.printStackTrace();
            //拉取广告失败直接进入下一个界面
            toNextActivity();
        }
    }

    @Override
    public void onADDismissed() {
        // Dismissal goes through next rather than straight to the game. A dismissal while paused
        // only arms the flag, and onResume completes the jump.
        VADLog.d(TAG, "onADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        VADLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
        //拉取广告失败后进入下一个界面
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        VADLog.d(TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");

    }

    /**
     * A two-step gate: the first call arms canJump and the second opens the game. Trace: onResume
     * sets it true, so a dismissal while visible jumps at once. If the screen is paused, canJump
     * is false; dismissal sets it true, and the next onResume sees true and calls next, which
     * jumps.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        // 在这里启动主界面
        startActivity(new Intent(SplashActivity.this, UnityPlayerNativeActivity.class));
        SplashActivity.this.finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a dismissal while in the background does not start the game.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        // Set after the check, so the first onResume, with canJump still false, only arms the
        // gate.
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity is not closed while the ad shows. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //禁止使用RETURN键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
