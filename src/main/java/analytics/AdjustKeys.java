/*
 * Static holder for the application Context, assigned in GlobalApplication.onCreate.
 */
package analytics;

import android.content.Context;

public class AdjustKeys {
    public static Context context;
}
