// stubs/: 代替信鸽推送 SDK 内部日志类的最小可运行替身 (stand-in for the XG push service's logger)
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {

    //region ※※※ 日志 ... ... ※※※
    public static void h(String strTag, String strMessage) {
        Log.i(strTag, strMessage);
    }
    //endregion
}
