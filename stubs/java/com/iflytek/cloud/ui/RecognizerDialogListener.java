// stubs/: 代替讯飞语音 SDK 的最小可运行替身 (stand-in for the iFlytek speech service's RecognizerDialogListener)
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
