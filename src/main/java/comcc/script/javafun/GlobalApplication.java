/*
 * Application subclass that stores itself as a static instance and in AdjustKeys.context, then
 * starts Adjust tracking.
 */
package comcc.script.javafun;

import android.app.Application;

import analytics.AdjustKeys;
import analytics.AdjustTracker;

public class GlobalApplication extends Application {

    private static GlobalApplication instance;

    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Assigned before initAdjust, so this context is already set when Adjust starts.
        AdjustKeys.context = this;
        AdjustTracker.initAdjust();
    }
}
