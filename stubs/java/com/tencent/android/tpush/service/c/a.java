// stubs/: 代替信鸽推送 SDK 内部消息管理器 (SrvMessageManager) 的最小可运行替身；只给 g.java 调用的两个上报步骤
package com.tencent.android.tpush.service.c;

import android.content.Context;
import android.util.Log;

public class a {
    private static final String strTag = "SrvMessageManager";

    //region ※※※ 上报步骤 ... ... ※※※
    static void access$4200(a objManager, Context objContext, Object objData) {
        Log.d(strTag, "上报步骤1：" + objData);
    }

    static void access$4300(a objManager, Context objContext, long lngValue) {
        Log.d(strTag, "上报步骤2：" + lngValue);
    }
    //endregion
}
