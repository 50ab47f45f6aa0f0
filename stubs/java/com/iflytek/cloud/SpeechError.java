// stubs/: 代替讯飞语音 SDK 的最小可运行替身 (stand-in for the iFlytek speech service's SpeechError)
package com.iflytek.cloud;

public class SpeechError {
    private final int lngCode;
    private final String strDescription;

    public SpeechError(int lngCode, String strDescription) {
        this.lngCode = lngCode;
        this.strDescription = strDescription;
    }

    //region ※※※ 错误描述 ... ... ※※※
    public String getPlainDescription(boolean blnWithCode) {
        return blnWithCode ? strDescription + "(错误码:" + lngCode + ")" : strDescription;
    }
    //endregion
}
