/*
 * Follows the launch path under Robolectric: the manifest's launcher intent opens SplashActivity,
 * which asks for phone-state and storage permissions, then loads a splash ad and opens
 * UnityPlayerNativeActivity once the ad is dismissed or absent. answer() plays the user's reply to
 * the permission request, and idle() advances the paused main looper so that the ad's answer,
 * posted ANSWER_MS later, and its dismissal, DISPLAY_MS after that, run.
 * Constans.SPLASH_POSITION_ID is static, so restore puts it back after each test.
 */
package com.ym.fjkzlm.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher starts the app, the splash asks for permissions and shows its ad. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String splashId = Constans.SPLASH_POSITION_ID;
    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @After
    public void restore() {
        Constans.SPLASH_POSITION_ID = splashId;
    }

    private void launch() {
        // The launcher intent comes from the manifest, so this also checks that SplashActivity is
        // the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        splash = controller.get();
    }

    /** Answers the permission request as a user would: all granted, or the first denied. */
    private void answer(boolean grantAll) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Consuming this intent leaves getNextStartedActivity for the activity the splash itself
        // starts.
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so only a denial needs
        // writing.
        int[] results = new int[request.requestedPermissions.length];
        if (grantAll) {
            // Granting in the app too keeps permission checks in agreement with the results passed
            // below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            results[0] = PackageManager.PERMISSION_DENIED;
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertGameScreenOpened() {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherCreatesTheManifestsApplicationWhichInitialisesBothSdks() {
        launch();
        assertTrue(app instanceof App);
        // Both SDKs must hold this application and the ids from Constans, showing App.onCreate ran
        // on launch.
        assertSame(app, VivoUnionSDK.getContext());
        assertEquals(Constans.SDKUNION_APPID, VivoUnionSDK.getAppId());
        assertSame(app, VivoAdManager.getInstance().getApp());
        assertEquals(Constans.SDK_ADAPPID, VivoAdManager.getInstance().getAppId());
    }

    @Test
    public void lackingPermissionsAreRequestedAndOnceGrantedTheSplashAdIsPresented() {
        launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertEquals(java.util.Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                java.util.Arrays.asList(request.requestedPermissions));
        // The ad must not be built before permissions are answered.
        assertNull(splash.vivoSplashAd);

        answer(true);
        // fetchTimeout 3000 is in milliseconds, the title is the app's name, and orientation value
        // 1 is expected.
        assertEquals(3000, splash.vivoSplashAd.params.fetchTimeout);
        assertEquals(app.getString(R.string.app_name), splash.vivoSplashAd.params.appTitle);
        assertEquals(1, splash.vivoSplashAd.params.splashOrientation);
        idle(VivoAdManager.ANSWER_MS);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The presented ad adds one view to the content frame, and no activity starts while it
        // shows.
        assertEquals(1, content.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aDenialShowsTheToastOpensThisAppsSettingsAndFinishes() {
        launch();
        answer(false);
        // The toast text must mention 权限 (permission).
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app's own package.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
        assertNull(splash.vivoSplashAd);
        // After a denial the splash ad is never built and the game screen never opens.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theAdDismissedOpensTheGameScreen() {
        launch();
        answer(true);
        idle(VivoAdManager.ANSWER_MS);
        // DISPLAY_MS after presenting, the ad calls onADDismissed, which opens the game.
        idle(VivoSplashAd.DISPLAY_MS);
        assertGameScreenOpened();
    }

    @Test
    public void theAdDismissedWhilePausedOpensTheGameScreenOnResume() {
        launch();
        answer(true);
        idle(VivoAdManager.ANSWER_MS);
        controller.pause();
        // A dismissal while paused must not start the game until the splash resumes.
        idle(VivoSplashAd.DISPLAY_MS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        assertGameScreenOpened();
    }

    @Test
    public void noAdOpensTheGameScreenAtOnce() {
        // An empty id makes the ad answer with onNoAD, which opens the game at once.
        Constans.SPLASH_POSITION_ID = "";
        launch();
        answer(true);
        idle(VivoAdManager.ANSWER_MS);
        assertGameScreenOpened();
    }

    @Test
    public void backAndHomeAreSwallowedOnTheSplash() {
        launch();
        // Both keys are expected to be consumed, and the splash keeps running.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
