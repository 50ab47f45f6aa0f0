// stubs/: 代替信鸽推送 SDK 的最小可运行替身 (stand-in for the XG push service's XGIOperateCallback)
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
