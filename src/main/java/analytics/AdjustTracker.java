/*
 * Static helpers that start the Adjust SDK in production mode and send events to it. initAdjust
 * builds the config, calls Adjust.onCreate and registers a listener that forwards each activity
 * resume and pause to Adjust; the tracking methods rely on that setup. Each tracking method builds
 * an AdjustEvent from a key, optionally adds a callback id or revenue, and passes it to
 * Adjust.trackEvent.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import comcc.script.javafun.GlobalApplication;

public abstract class AdjustTracker {

    /**
     * Passed unchanged into AdjustConfig by initAdjust and also written to the log there.
     */
    private static String appToken = "YOUR_ADJUST_APP_TOKEN";
    /**
     * Shared by getPkgCode and the query string built in getInfoUrl.
     */
    private static String pkgCode = "FAAK";

    public static void trackCustomEvent(String adjust_key,String unique_id) {
        Log.i("CustomEvent ","key:"+adjust_key);
        AdjustEvent event = new AdjustEvent(adjust_key);
         // The callback id lets this event carry unique_id alongside the key.
         event.setCallbackId(unique_id);
         Adjust.trackEvent(event);
    }

    public static void trackAdRevenue(String adjust_key,int revenue,String currency) {
        Log.i("Ad_Revenue ","key:"+adjust_key+", num: "+revenue+", cy: "+currency);
        AdjustEvent event = new AdjustEvent(adjust_key);
         // The int revenue is sent as the amount, in the given currency code.
         event.setRevenue(revenue,currency);
         Adjust.trackEvent(event);
    }

    public static String getPkgCode() {
        return pkgCode;
    }

    /**
    * 初始化AK方法
    */
    public static void initAdjust() {
        // 创建AdjustConfig对象，提供App Key和保存上下文。
        Log.i("AdjustMrg ", "Adjust_AppToken：" + appToken);
        // The environment is fixed to production, with no switch for a test environment.
        AdjustConfig config = new AdjustConfig(AdjustKeys.context, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);


        // 只输出警告级别及以上的信息。
        config.setLogLevel(LogLevel.WARN);
        // 初始化Adjust实例。
        Adjust.onCreate(config);
        // Each call adds another listener, so calling initAdjust twice would forward every resume
        // and pause twice.
        GlobalApplication.getInstance().registerActivityLifecycleCallbacks(new AdjustLifecycleListener());
    }

    /**
    * 生命周期监听
    */
    private static final class AdjustLifecycleListener implements Application.ActivityLifecycleCallbacks {

        /**
         * The empty callbacks are required because the interface declares every lifecycle method.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.i("AdjustMrg ", "onActivityResumed");
            // Paired with onPause below so Adjust sees when the app enters and leaves the
            // foreground.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.i("AdjustMrg ", "onActivityPaused");
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    }

    //追踪事件
    public static void trackEvent(String adjust_key) {
        // Sends only the key, with no callback id or revenue.
        Adjust.trackEvent(new AdjustEvent(adjust_key));
    }

    /**
     * 获取配置表接口；
     */
    public static String getInfoUrl() {
        // pkgCode is appended as is, with no URL encoding.
        return "https://config.example/info/get?pkg=" + pkgCode;
    }

}
