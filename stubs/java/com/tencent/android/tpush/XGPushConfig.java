// stubs/: 代替信鸽推送 SDK 的最小可运行替身 (stand-in for the XG push service's XGPushConfig)
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {
    static boolean blnDebug = false;

    //region ※※※ 开启调试 ... ... ※※※
    public static void enableDebug(Context objContext, boolean blnDebug) {
        XGPushConfig.blnDebug = blnDebug;
        Log.d("XGPush", "调试输出：" + blnDebug);
    }
    //endregion
}
