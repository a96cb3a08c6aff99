/*
 * Drives UnityPlayerNativeActivity under Robolectric with a paused main looper, and checks input
 * routing, timed and requested interstitials, the banner container and the exit dialog. The
 * thinklandSwitch singleton and the Constans ids are static, so neverTimed pushes showDelay out of
 * reach before each test, and restore sets the switch to open, showDelay 5, adDelay 30 and adMax 3
 * afterwards. Ads answer through VivoAdManager.answer, which posts onto the main looper ANSWER_MS
 * later, so a test must idle past that before it counts dialogs. An interstitial counts as any
 * shown dialog whose context unwraps to the game activity.
 */
package com.ym.fjkzlm.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The game screen, calls from the game, interstitials, banner and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private final thinklandSwitch adSwitch = thinklandSwitch.getInstance();
    private final String interstitialId = Constans.SDK_INTERSTIAL_ID;
    private final String bannerId = Constans.SDK_BANNER_ID;
    private ActivityController<UnityPlayerNativeActivity> controller;
    private UnityPlayerNativeActivity game;

    @Before
    public void neverTimed() {
        // The timed test below treats showDelay as seconds, so 1000 keeps the first timed
        // interstitial beyond any test's idling unless a test lowers it.
        adSwitch.showDelay = 1000;
    }

    @After
    public void restore() {
        Constans.SDK_INTERSTIAL_ID = interstitialId;
        Constans.SDK_BANNER_ID = bannerId;
        adSwitch.isOpen = true;
        adSwitch.showDelay = 5;
        adSwitch.adDelay = 30;
        adSwitch.adMax = 3;
    }

    private void launch() {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
        game = controller.get();
    }

    private static void idle(long millis) {
        // Advances the paused looper's clock and runs every task that falls due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether the dialog was opened on the game screen's activity. */
    private boolean onGame(Dialog dialog) {
        Context context = dialog.getContext();
        // A dialog's context is often a theme wrapper around the activity, so base contexts are
        // unwrapped until the activity or a non-wrapper turns up.
        while (context instanceof ContextWrapper && context != game) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == game;
    }

    private long interstitialsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(this::onGame).count();
    }

    @Test
    public void unityViewIsOnScreenWithFocusAndGetsTheEvents() {
        launch();
        // The Unity view must be the first child of the content frame.
        UnityPlayer unity = (UnityPlayer) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(game.mUnityPlayer, unity);
        assertTrue(unity.hasFocus());
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // The activity hands both events to UnityPlayer.injectEvent, which records the event and
        // returns true.
        assertTrue(game.dispatchKeyEvent(key));
        assertSame(key, unity.lastEvent);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(game.dispatchTouchEvent(touch));
        assertSame(touch, unity.lastEvent);
    }

    @Test
    public void showAdInGameOpensAnInterstitialOnThisActivity() {
        launch();
        UnityPlayerNativeActivity.showAdInGame();
        // idle(0) runs what showAdInGame posts at once; the next idle lets the load answer and the
        // dialog open.
        idle(0);
        idle(VivoAdManager.ANSWER_MS);
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void theSwitchTimesInterstitialsUpToItsMax() {
        adSwitch.showDelay = 1;
        adSwitch.adDelay = 2;
        adSwitch.adMax = 2;
        launch();
        // With showDelay 1 s and adDelay 2 s the first load is expected at 3000 ms, so at 2999 ms
        // nothing has shown.
        idle(1000 + 2000 - 1);
        assertEquals(0, interstitialsShown());
        // One more millisecond starts the load, and ANSWER_MS later its dialog opens.
        idle(1 + VivoAdManager.ANSWER_MS);
        assertEquals(1, interstitialsShown());
        // One adDelay later, the second interstitial.
        idle(2000);
        assertEquals(2, interstitialsShown());
        // adMax 2 caps them: three more periods add none.
        idle(2000 * 3);
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void theTimedAdsStopWhenTheGameScreenIsDestroyed() {
        adSwitch.showDelay = 1;
        adSwitch.adDelay = 2;
        launch();
        idle(1000 + 2000);
        controller.pause().stop().destroy();
        idle(2000 * 3);
        // Only the log from the timed tick before destroy may exist; a tick after destroy would
        // add another.
        assertEquals(1, ShadowLog.getLogsForTag("ad_log===").size());
    }

    @Test
    public void aClosedSwitchShowsNoInterstitial() {
        adSwitch.showDelay = 1;
        adSwitch.adDelay = 2;
        adSwitch.isOpen = false;
        launch();
        idle(10_000);
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void aFailedInterstitialIsLoggedAndLoadedAgain() {
        // An empty position id makes VivoAdManager.refusal fail the load, answered ANSWER_MS later
        // as onAdFailed.
        Constans.SDK_INTERSTIAL_ID = "";
        launch();
        MyVivoSdk.getInstance().showVivoInsAD();
        idle(VivoAdManager.ANSWER_MS);
        idle(VivoAdManager.ANSWER_MS * 10);
        // Two failures are expected: the first load's and that of the load started again after it.
        assertEquals(2, ShadowLog.getLogsForTag("test").stream().filter(log -> log.msg.startsWith("vivoAdError")).count());
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void bannerContainerIsHalfWideATenthHighAtTheBottomCentreWithTheBanner() {
        launch();
        MyVivoSdk.getInstance().initBannerView();
        ViewGroup banner = MyVivoSdk.getInstance().bannerLayerout;
        assertSame(game.findViewById(android.R.id.content), banner.getParent());
        DisplayMetrics dm = game.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Half the screen wide and a tenth high, cast down: a 1080-pixel width gives 540.
        assertEquals((int) (dm.widthPixels * 0.5), lp.width);
        assertEquals((int) (dm.heightPixels * 0.1), lp.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);
        // The single child is the banner's ad view, present only when the load is not refused.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void aBannerWithNoAdLeavesTheContainerEmpty() {
        Constans.SDK_BANNER_ID = "";
        launch();
        MyVivoSdk.getInstance().initBannerView();
        // With an empty id the banner has no ad view, so nothing is added.
        assertEquals(0, MyVivoSdk.getInstance().bannerLayerout.getChildCount());
    }

    @Test
    public void releasingBackOpensTheExitDialogAndCancelKeepsTheGame() {
        launch();
        long now = SystemClock.uptimeMillis();
        // The exit dialog opens on the release of Back, not on its press.
        game.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(onGame(exit));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal that the button click posts before the dialog is checked.
        idle(0);
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
    }
}
