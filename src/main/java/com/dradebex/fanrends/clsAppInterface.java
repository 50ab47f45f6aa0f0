/*
 * Sends form-parameter POST requests through AsyncHttpClient and turns each callback of the
 * request into a Handler message. getInterface reports start, retry, finish and failure as text
 * messages. On success it sends the response text with lngCMD in arg1, so the receiver can tell
 * which command a reply answers. getWeChatPayInterface only logs start, retry and finish; on
 * failure, success or exception it writes the text into the given clsJavascript, sets its
 * ComponentId to the message code as a string, and sends that object. Both methods build a new
 * client for each call and return before the response arrives, so every result reaches the caller
 * only through the Handler.
 */
package com.dradebex.fanrends;

import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Arrays;

/**
 * 应用接口类
 */
public class clsAppInterface {
    /**
     * 获取接口数据
     *
     * @param strURL       接口地址
     * @param lstParams    提交参数
     * @param objHandler   消息句柄
     * @param lngCMD       指令标记
     * @param strDescribe  指令描述
     */
    public static void getInterface(String strURL, RequestParams lstParams, final Handler objHandler, final int lngCMD, final String strDescribe) {
        // The try only covers building and launching the request. Errors that happen later arrive
        // through onFailure, not through this catch.
        try {
            Log.d(clsRun.strTag, "开始请求-->" + strURL);
            AsyncHttpClient client = new AsyncHttpClient();
            // strMessage is a field of this one anonymous handler, so it is shared only by the
            // callbacks of this single request.
            client.post(strURL, lstParams, new AsyncHttpResponseHandler() {
                String strMessage = "";

                @Override
//                开始请求接口
                public void onStart() {
                    super.onStart();
                    strMessage = "请求接口" + strDescribe + "开始... ...";
                    clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_START, strMessage);
                }

                @Override
//                请求接口超时重试
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    strMessage = "请求接口" + strDescribe + "第(" + retryNo + ")重试... ...";
                    clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_RETRY, strMessage);
                }

                @Override
//                请求接口完成
                public void onFinish() {
                    super.onFinish();
                    strMessage = "请求接口" + strDescribe + "完成... ...";
                    clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_FINISH, strMessage);
                }

                @Override
//                请求接口失败
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
                    // Only the response body text goes into the message; statusCode and the
                    // Throwable are not included.
                    strMessage = "请求接口" + strDescribe + "失败："+ clsTools.getString(response) +"... ...";
                    clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_FAILURE, strMessage);
                }

                @Override
//                请求接口成功
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    strMessage = clsTools.getString(response);
                    // The four-argument overload puts lngCMD in arg1. For example, passing
                    // clsInterfaceProtocolCommand.FR_DP_APP_CONFIGURE sends arg1 = 1 with the raw
                    // body in obj.
                    clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_SUCCESS, lngCMD, strMessage);
                }
            });
        }
        catch (Exception ex) {
            // The text holds the exception message plus the whole stack trace flattened by
            // Arrays.toString into one bracketed, comma-separated string.
            String strMessage = "请求" + strDescribe + "接口数据异常："+ ex.getMessage() + ">>>"+Arrays.toString(ex.getStackTrace());
            clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_EXCEPTION, strMessage);
        }
    }

    /**
     * 获取微信签名请求接口数据
     *
     * @param strURL       接口地址
     * @param lstParams    提交参数
     * @param objHandler   消息句柄
     * @param lngCMD       指令标记
     * @param strDescribe  指令描述
     * @param objJS        Javascript数据
     */
    public static void getWeChatPayInterface(String strURL, RequestParams lstParams, final Handler objHandler, final int lngCMD, final String strDescribe, final clsJavascript objJS) {
        // Same launch-time scope as getInterface: only exceptions thrown while setting up the
        // request are caught here.
        try {
            Log.d(clsRun.strTag, "开始微信支付请求-->" + strURL);
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(strURL, lstParams, new AsyncHttpResponseHandler() {
                String strMessage = "";

                // Unlike getInterface, start, retry and finish only write to the log and send no
                // Handler message.
                @Override
//                开始请求接口
                public void onStart() {
                    super.onStart();
                    strMessage = "请求接口" + strDescribe + "开始... ...";
                    Log.d(clsRun.strTag, strMessage);
                }

                @Override
//                请求接口超时重试
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    strMessage = "请求接口" + strDescribe + "第(" + retryNo + ")重试... ...";
                    Log.d(clsRun.strTag, strMessage);
                }

                @Override
//                请求接口完成
                public void onFinish() {
                    super.onFinish();
                    strMessage = "请求接口" + strDescribe + "完成... ...";
                    Log.d(clsRun.strTag, strMessage);
                }

                @Override
//                请求接口失败
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
                    strMessage = "请求接口" + strDescribe + "失败："+ clsTools.getString(response) +"... ...";
                    // objJS is changed in place and that same instance is sent, so the receiver
                    // reads the failure text from ObjectValue and "66" from ComponentId.
                    objJS.setObjectValue(strMessage);
                    objJS.setComponentId(String.valueOf(clsMessage.REQUEST_INTERFACE_WECHAT_PAY_FAILURE));
                    Log.d(clsRun.strTag, strMessage);
                    clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_WECHAT_PAY_FAILURE, objJS);
                }

                @Override
//                请求接口成功
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    strMessage = clsTools.getString(response);
                    objJS.setObjectValue(strMessage);
                    // ComponentId becomes "67", the success code as text, overwriting whatever the
                    // caller had put there.
                    objJS.setComponentId(String.valueOf(clsMessage.REQUEST_INTERFACE_WECHAT_PAY_SUCCESS));
                    Log.d(clsRun.strTag, strMessage);
                    // The two messages are sent in this order and carry the same objJS object, so
                    // any change made while handling the success notice is seen by the handler of
                    // REQUEST_WECHAT_PAY_START (69).
                    clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_WECHAT_PAY_SUCCESS, objJS);
                    clsMessage.SendMessage(objHandler, clsMessage.REQUEST_WECHAT_PAY_START, objJS);
                }
            });
        }
        catch (Exception ex) {
            String strMessage = "请求" + strDescribe + "接口数据异常："+ ex.getMessage() + ">>>"+Arrays.toString(ex.getStackTrace());
            objJS.setObjectValue(strMessage);
            // ComponentId becomes "68", and the exception text replaces ObjectValue.
            objJS.setComponentId(String.valueOf(clsMessage.REQUEST_INTERFACE_WECHAT_PAY_EXCEPTION));
            Log.d(clsRun.strTag, strMessage);
            clsMessage.SendMessage(objHandler, clsMessage.REQUEST_INTERFACE_WECHAT_PAY_EXCEPTION, objJS);
        }
    }

}
