/*
 * Reports whether any of the given runtime permissions is still not granted.
 */
package com.dradebex.fanrends;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsChecker {
    private final Context objContext;

    public PermissionsChecker(Context context) {
        // Holding the application context means the checker doesn't keep a passed activity alive.
        objContext = context.getApplicationContext();
    }

    //region ※※※ 判断是否缺少权限 ... ... ※※※
    /**
     * 判断是否缺少权限，任一未授予即为 true
     */
    public boolean lacksPermissions(String... permissions) {
        for (String strPermission : permissions) {
            if (objContext.checkSelfPermission(strPermission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        // Reached only when every permission is granted, including an empty argument list.
        return false;
    }
    //endregion
}
