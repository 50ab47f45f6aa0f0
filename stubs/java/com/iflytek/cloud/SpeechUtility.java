// stubs/: 代替讯飞语音 SDK 的最小可运行替身 (stand-in for the iFlytek speech service's SpeechUtility)
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {
    private static SpeechUtility objUtility;

    //region ※※※ 初始化 ... ... ※※※
    public static SpeechUtility createUtility(Context objContext, String strParams) {
        Log.d("SpeechUtility", "初始化：" + strParams);
        objUtility = new SpeechUtility();
        return objUtility;
    }
    //endregion
}
