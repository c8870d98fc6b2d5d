/*
 * Sets up process-wide state for the app. attachBaseContext stores the base context and the
 * application in static fields, which getContext and getApplication return later. onCreate records
 * the default locale's country code, initialises Utils, registers the app with the WeChat open SDK
 * and starts the WebView cache interceptor. getContext throws NullPointerException if it is called
 * before attachBaseContext has run.
 */
package com.tellenix.yinshan.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tellenix.yinshan.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class MyApplication extends Application {

    // 这个是微信app的id
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    public static String wechatLoginUrl;
    public static String wechatSuccess;

    /**
     * 系统默认的国家代码
     */
    private static String systemCountryCode = null;

    public static Application getApplication() {
        return mApp;
    }

    public static final String TAG = "App";
    private static Application mApp;

    @Override
    public void onCreate() {
        super.onCreate();

        // app启动时,获取语言环境
        systemCountryCode = Locale.getDefault().getCountry();

        Utils.init(this);
        regToWx();
        WebViewCacheInterceptorInst.getInstance().init(new WebViewCacheInterceptor.Builder(this));
    }

    private void myOnCreate() {
    }

    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // 将该app注册到微信
        api.registerApp(APP_ID);

        // Calls registerApp again with the same api each time an ACTION_REFRESH_WXAPP broadcast
        // arrives.
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        },
            new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so context and mApp are already set when
        // onCreate, and anything it starts, calls getContext or getApplication.
        context = base;
        mApp = this;
    }

    public static String getSystemCountryCode() {
        return systemCountryCode;
    }
}
