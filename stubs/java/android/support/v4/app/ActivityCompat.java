// stubs/: 代替 Android 支持库 android.support.v4.app.ActivityCompat 的最小可运行替身 (stand-in for the support library's ActivityCompat; only requestPermissions)
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    //region ※※※ 动态申请权限 ... ... ※※※
    /**
     * 申请权限：交给 Activity.requestPermissions
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // This always calls Activity.requestPermissions, whereas the support library does so only
        // from API 23.
        activity.requestPermissions(permissions, requestCode);
    }
    //endregion
}
