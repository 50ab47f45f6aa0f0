// stubs/: 代替讯飞语音 SDK 的最小可运行替身 (stand-in for the iFlytek speech service's InitListener)
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
