package com.dradebex.fanrends;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理类
 */
public class clsMessage {
    /**
     * Message codes for Handler.what. Each value must stay unique; numbers 51 to 59 are not used.
     */
    public static final int BOOT_MMC = 1; //启动页面
    public static final int SCROLL_BOOT_IMAGE = 2; //滚动启动图片
    public static final int STOP_SCROLL_BOOT_IMAGE = 3; //停止滚动启动图片
    public static final int SET_LOADING_TEXT = 4; //设置加载文本
    public static final int REQUEST_INTERFACE = 5; //请求接口
    public static final int REQUEST_INTERFACE_EXCEPTION = 6; //请求接口异常
    public static final int REQUEST_INTERFACE_START = 7; //请求接口开始
    public static final int REQUEST_INTERFACE_RETRY = 8; //请求接口重试
    public static final int REQUEST_INTERFACE_FINISH = 9; //请求接口完成
    public static final int REQUEST_INTERFACE_FAILURE = 10; //请求接口失败
    public static final int REQUEST_INTERFACE_SUCCESS = 11; //请求接口成功
    public static final int SHOW_MESSAGE = 12; //显示消息
    public static final int DEBUG_LOG_MESSAGE = 13; //调试日志消息
    public static final int UPDATE_VERSION = 14; //版本更新消息
    public static final int INIT_ERROR = 15; //初始化错误消息
    public static final int UPDATE_APP_START = 16; //下载APP文件开始
    public static final int UPDATE_APP_PROGRESS = 17; //下载APP文件进度
    public static final int UPDATE_APP_RETRY = 18; //下载APP文件重试
    public static final int UPDATE_APP_FAILURE = 19; //下载APP文件失败
    public static final int UPDATE_APP_SUCCESS = 20; //下载APP文件成功
    public static final int LOCATION_AMAP_START = 21; //高德定位开始
    public static final int XG_PUSH = 22; //腾讯移动推送，返回消息
    public static final int XG_PUSH_BROADCAST = 23; //腾讯移动推送，广播消息
    public static final int UPLOAD_IMAGE_ALBUM = 24; //相册上传
    public static final int UPLOAD_IMAGE_CAMERA = 25; //相机上传
    public static final int UPLOAD_IMAGE_CLOSE = 26; //关闭上传图片框消息
    public static final int SHOW_FLOAT_MESSAGE = 27; //短暂提示消息
    public static final int UPLOAD_FILE = 28; //上传文件
    public static final int SPEECH_RECOGNITION_BAIDU = 29; //百度语音识别启动
    public static final int SPEECH_RECOGNITION_XFY = 30; //科大讯飞语音识别启动
    public static final int SPEECH_RECOGNITION_XFY_SUCCESS = 31; //科大讯飞语音识别成功
    public static final int QR_CODE_SCANNING = 32; //二维码扫描
    public static final int QR_CODE_SCANNING_SUCCESS = 33; //二维码扫描成功
    public static final int INIT_MAIN_CONTROL = 34; //界面控件初始化
    public static final int JAVASCRIPT_REQUEST_RUNTIME = 35; //获取运行时数据
    public static final int JAVASCRIPT_REQUEST_LOCATION = 36; //获取定位数据
    public static final int JAVASCRIPT_REQUEST_IMAGE_UPLOAD = 37; //请求图片上传
    public static final int JAVASCRIPT_REQUEST_IMAGE_UPLOAD_SUCCESS = 38; //请求图片上传成功
    public static final int JAVASCRIPT_REQUEST_PRIVATE_RUNTIME = 39; //请求隐私安全运行时数据
    public static final int JAVASCRIPT_REQUEST_SET_ORIENTATION = 40; //设置系统方向
    public static final int JAVASCRIPT_REQUEST_WECHAT_SHARE = 41; //微信分享
    public static final int JAVASCRIPT_REQUEST_WECHAT_SHARE_RESULT = 42; //微信分享结果
    public static final int JAVASCRIPT_POPWINDOWS_SHOW = 43; //显示弹出框
    public static final int JAVASCRIPT_POPWINDOWS_CLOSE = 44; //关闭弹出框
    public static final int JAVASCRIPT_WAIT_SHOW = 45; //遮罩板显示
    public static final int JAVASCRIPT_WAIT_CLOSE = 46; //遮罩板关闭
    public static final int JAVASCRIPT_SHOW_DATE_DIALOG = 47; //显示时间框
    public static final int JAVASCRIPT_DATE_SELECT_RESULT = 48; //时间框返回数据
    public static final int JAVASCRIPT_CLOSE_DATE_DIALOG = 49; //关闭时间框
    public static final int EXIT_APP = 50; //退出APP
    public static final int JAVASCRIPT_WECHAT_LOGIN = 60; //微信登录
    public static final int JAVASCRIPT_WECHAT_LOGIN_SUCCESS = 61; //微信登录成功
    public static final int WECHAT_PAY_SUCCESS = 62; //微信支付成功
    public static final int WECHAT_PAY_FAILURE = 63; //微信支付失败
    public static final int WECHAT_PAY_CANCEL = 64; //微信取消支付
    public static final int JAVASCRIPT_WECHAT_PAY_START = 65; //启动微信支付
    public static final int REQUEST_INTERFACE_WECHAT_PAY_FAILURE = 66; //启动微信支付：接口请求失败
    public static final int REQUEST_INTERFACE_WECHAT_PAY_SUCCESS = 67; //启动微信支付：接口请求成功
    public static final int REQUEST_INTERFACE_WECHAT_PAY_EXCEPTION = 68; //启动微信支付：接口请求异常
    public static final int REQUEST_WECHAT_PAY_START = 69; //启动微信签名支付
    public static final int REQUEST_INTERFACE_WECHAT_PAY_JSON = 70; //启动微信支付：通知视图

    /**
     * 发送某一类型的信息
     * @param objHandler 消息句柄
     * @param lngMessageID 消息编号
     * @param strMessage 消息内容
     */
    public static void SendMessage(Handler objHandler, int lngMessageID, String strMessage) {
        // Each overload builds a new Message. The handler must not be null, and the message is
        // only queued, so it is handled later on the handler's thread.
        Message objMessage = new Message();
        objMessage.what = lngMessageID;
        objMessage.obj = strMessage;
        objHandler.sendMessage(objMessage);
    }

    /**
     * 发送某一类型的信息
     * @param objHandler 消息句柄
     * @param lngMessageID 消息编号
     * @param lngAttach 附加整形
     * @param strMessage 消息内容
     */
    public static void SendMessage(Handler objHandler, int lngMessageID, int lngAttach, String strMessage) {
        Message objMessage = new Message();
        objMessage.what = lngMessageID;
        // arg1 carries the extra integer, such as the command code of a successful request.
        objMessage.arg1 = lngAttach;
        objMessage.obj = strMessage;
        objHandler.sendMessage(objMessage);
    }

    /**
     * 发送某一类型的信息
     * @param objHandler 消息句柄
     * @param lngMessageID 消息编号
     * @param objJS Javascript数据
     */
    public static void SendMessage(Handler objHandler, int lngMessageID, clsJavascript objJS) {
        Message objMessage = new Message();
        objMessage.what = lngMessageID;
        // The same clsJavascript object is sent, not a copy, so later changes by the sender are
        // seen by the receiver.
        objMessage.obj = objJS;
        objHandler.sendMessage(objMessage);
    }

    /**
     * 发送某一类型的信息
     * @param objHandler 消息句柄
     * @param lngMessageID 消息编号
     * @param lngAttach 附加整形
     * @param objJS Javascript数据
     */
    public static void SendMessage(Handler objHandler, int lngMessageID, int lngAttach, clsJavascript objJS) {
        Message objMessage = new Message();
        objMessage.what = lngMessageID;
        objMessage.arg1 = lngAttach;
        objMessage.obj = objJS;
        objHandler.sendMessage(objMessage);
    }

}
