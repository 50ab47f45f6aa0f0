// stubs/: 代替讯飞语音 SDK 的最小可运行替身 (stand-in for the iFlytek speech service's RecognizerResult)
package com.iflytek.cloud;

public class RecognizerResult {
    private final String strResult;

    public RecognizerResult(String strResult) {
        this.strResult = strResult;
    }

    public String getResultString() {
        return strResult;
    }
}
