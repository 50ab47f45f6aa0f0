/*
 * Reads and writes boolean flags in one private preferences file, shared by both methods.
 */
package com.dradebex.fanrends;

import android.content.Context;
import android.content.SharedPreferences;

public class clsSharedPreference {
    // 偏好文件名称（私有）
    private static final String strFileName = "fanrends";

    //region ※※※ 读取布尔值 ... ... ※※※
    /**
     * 读取布尔值，未设置时为 false
     */
    public static boolean getBoolean(Context objContext, String strKey) {
        SharedPreferences objPreference = objContext.getSharedPreferences(strFileName, Context.MODE_PRIVATE);

        // A stored false and a missing key both return false, so callers can't tell them apart.
        return objPreference.getBoolean(strKey, false);
    }
    //endregion

    //region ※※※ 保存布尔值 ... ... ※※※
    /**
     * 保存布尔值
     */
    public static void putBoolean(Context objContext, String strKey, boolean blnValue) {
        SharedPreferences objPreference = objContext.getSharedPreferences(strFileName, Context.MODE_PRIVATE);

        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following getBoolean already sees the new value.
        objPreference.edit().putBoolean(strKey, blnValue).apply();
    }
    //endregion
}
