/*
 * A lazily created singleton that wraps vivo's union and ad SDKs for the game activity. The union
 * SDK starts with initSDkInApp and ads with initADSDK. setSelfAct must then supply the activity
 * used for exit, interstitial and banner calls: showVivoInsAD and showbanner return early without
 * it, and doExit and initBannerView use it directly. Each ad call creates a new ad object,
 * replacing the reference kept in the field.
 */
package com.ym.fjkzlm.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyVivoSdk {
    private static MyVivoSdk instance;
    private Activity mainActivity;
    private VivoBannerAd mBottomVivoBannerAd; //banner广告
    LinearLayout bannerLayerout;//放置banner广告容器
    private VivoInterstitialAd mVivoInterstialAd; //插屏广告
    private boolean mInsReloaded; // a failed interstitial is loaded again once, not endlessly

    /**
     * Has no synchronisation, so a single instance is guaranteed only when first use happens on
     * one thread.
     */
    public static MyVivoSdk getInstance() {
        if (instance == null) {
            instance = new MyVivoSdk();
        }
        return instance;
    }

    public void initSDkInApp(Context context) {
        VivoUnionSDK.initSdk(context, Constans.SDKUNION_APPID, false);

    }

    /**
     * 执行退出
     */
    public void doExit() {
        // Confirming exit finishes the stored activity and ends the process with System.exit(0).
        // Cancelling only logs. setSelfAct must have been called first.
        VivoUnionSDK.exit(mainActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {//确认退出
                Log.e("test", "onExitConfirm");
                mainActivity.finish();
                System.exit(0);

            }

            @Override
            public void onExitCancel() {//取消退出
                Log.e("test", "onExitCancel");

            }
        });
    }

    public void setSelfAct(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /* ************************广告******************************* */
    /**
     * 初始化sdk
     * @param app 应用对象
     */
    public void initADSDK(Application app){
        VivoAdManager.getInstance().init(app, Constans.SDK_ADAPPID);
    }



    /************************插屏广告****************************/
    /**
     * 显示插屏广告
     */
    public void showVivoInsAD(){
        if (mainActivity == null) {
            return;
        }
        //创建参数对象
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constans.SDK_INTERSTIAL_ID);
        //创建广告对象
        mVivoInterstialAd= new VivoInterstitialAd(mainActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                //广告数据拉取成功 ,显示广告
                mInsReloaded = false;
                // The listener reads the field rather than a captured local. If showVivoInsAD runs
                // again before this ad is ready, the newer ad object is the one shown.
                mVivoInterstialAd.showAd();
            }

            @Override
            public void onAdClick() {
                //广告被点击
            }

            @Override
            public void onAdClosed() {
                //广告关闭
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //广告显示失败，重新拉取一次
                Log.e("test","vivoAdError "+ vivoAdError.getErrorMsg());
                // Toggling gives one retry per run of failures. A first failure flips false to
                // true and reloads; a second flips it back to false and stops. Success resets it
                // to false, so the next failure retries again.
                mInsReloaded = !mInsReloaded;
                if (mInsReloaded) {
                    showVivoInsAD();
                }
            }

            @Override
            public void onAdShow() {
                //广告显示成功
            }
        });
        //调用load方法后，广告会开始拉取
        mVivoInterstialAd.load();

    }



    /************************banner广告****************************/
    /**
     * 初始化banner
     */
    public void initBannerView(){
        Log.e("test", "initBannerView");
        // Needs setSelfAct to have run. Each call adds another container on top of the activity's
        // content.
        bannerLayerout = new LinearLayout(mainActivity);
        bannerLayerout.setOrientation(LinearLayout.VERTICAL);//设置显示方位。
        DisplayMetrics dm = new DisplayMetrics();//获取手机像素相关信息
        WindowManager wm = (WindowManager) mainActivity
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);//dm类便携式获取手机像素的类。

        // Half the screen width by a tenth of its height, pinned bottom-centre. Example: a
        // 1080x2340 screen gives a 540x234 box.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (dm.widthPixels * 0.5),//宽
                (int) (dm.heightPixels *0.1));//高
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//设置位置
        mainActivity.addContentView(bannerLayerout, lp);
        showbanner();
    }

    /**
     * 显示banner
     */
    public void showbanner() {
        // Expects initBannerView to have created bannerLayerout before this runs.
        if (mainActivity == null)
            return;
        // banner位广告
        BannerAdParams.Builder builder = new BannerAdParams.Builder(Constans.SDK_BANNER_ID);
        mBottomVivoBannerAd= new VivoBannerAd(mainActivity, builder.build(), new IAdListener() {
            /**
             * 当此广告加载失败的时候会触发此回调
             */
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("test","reason: Bottom"+vivoAdError);
            }

            /**
             * 当此广告加载成功的时候会触发此回调
             */
            @Override
            public void onAdReady() {
                Log.e("test","onAdReady: Bottom");
            }

            /**
             * 当广告展示的时候触发此回调
             */
            @Override
            public void onAdShow() {
                Log.e("test","onAdShow: Bottom");
            }

            /**
             * 广告点击触发此回调
             */
            @Override
            public void onAdClick() {
                Log.e("test","onAdClick: Bottom");
            }


            /**
             * 广告关闭触发此回调
             */
            @Override
            public void onAdClosed() {
                Log.e("test","onAdClosed: Bottom");
            }
        });
        // The view is attached only if the SDK returns one at creation. The listener callbacks
        // only log and never add a view later.
        View adView = mBottomVivoBannerAd.getAdView();
        if (adView != null) {
            bannerLayerout.addView(adView);
        }
    }

}
