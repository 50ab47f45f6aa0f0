// stubs/: 代替信鸽推送 SDK 的最小可运行替身 (stand-in for the XG push service's XGPushManager)
// 注册不连任何服务器：由设备 ANDROID_ID 与账号算出 token，稍后在主线程回调成功。
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class XGPushManager {

    //region ※※※ 注册推送 ... ... ※※※
    public static void registerPush(Context objContext, String strAccount, final XGIOperateCallback objCallback) {
        // The XG service gets its token from its servers. This stub always succeeds with a local
        // SHA-1 hex of ANDROID_ID, a bar and the account.
        String strId = Settings.Secure.getString(objContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String strToken = getHex(strId + "|" + strAccount);
        Log.d("XGPush", "注册账号：" + strAccount);

        // 与真实注册一样，回调在调用返回之后才到
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                objCallback.onSuccess(strToken, 0);
            }
        });
    }
    //endregion

    //region ※※※ 摘要转十六进制 ... ... ※※※
    private static String getHex(String strText) {
        try {
            byte[] aryByte = MessageDigest.getInstance("SHA-1").digest(strText.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : aryByte) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    //endregion
}
