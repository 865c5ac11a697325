/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by any registry): scales the
 * density so that the screen width equals the design width declared in the manifest
 * (<meta-data android:name="design_width_in_dp" android:value="..."/>). Without that meta-data
 * the density is left as it is.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public final class AutoSize {

    private static Context appContext;
    private static int designWidthInDp;
    private static float systemDensity;
    private static float systemScaledDensity;

    private AutoSize() {
    }

    /** Reads the design width and remembers the system density. */
    public static void initCompatMultiProcess(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        systemDensity = metrics.density;
        systemScaledDensity = metrics.scaledDensity;
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidthInDp = info.metaData.getInt("design_width_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            designWidthInDp = 0;
        }
    }

    /** Applies the design-width density to the activity and the application resources. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        if (appContext == null) {
            initCompatMultiProcess(activity);
        }
        if (designWidthInDp <= 0) {
            return;
        }
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        int widthPixels = Math.min(activityMetrics.widthPixels, activityMetrics.heightPixels);
        float density = (float) widthPixels / designWidthInDp;
        float scaledDensity = density * (systemScaledDensity / systemDensity);
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        apply(activityMetrics, density, scaledDensity, densityDpi);
        apply(appContext.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
