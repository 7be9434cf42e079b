/*
 * Wraps a WindowManager and reads the metrics of its default display. The static fields and
 * constant getters play no part in that lookup.
 */
package app.codec;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class DisplayInfo {

    public final @NonNull WindowManager windowManager;
    public static int modulusTwo= 2;
    public static int oneValue = 1;
    public static int countEleven = 11;
    public DisplayInfo(@NonNull WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /**
     * A new DisplayMetrics is filled on every call, so each caller gets its own object that later
     * calls never change.
     */
    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
    public static int getConstantTwo() {
       return 2;
    }
    public static int getFiftyTwo(){
        return 52;
    }

}
