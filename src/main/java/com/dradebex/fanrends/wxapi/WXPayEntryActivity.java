/*
 * Receives WeChat payment results and forwards them to a web page through the static
 * objHandlerJavascript and jhm. The static api must be assigned elsewhere before WeChat launches
 * this activity, since onCreate calls it directly.
 */
package com.dradebex.fanrends.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dradebex.fanrends.clsJavascript;
import com.dradebex.fanrends.clsMessage;
import com.dradebex.fanrends.clsRun;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	public static IWXAPI api;
	public static Handler objHandlerJavascript;
	public static clsJavascript jhm = new clsJavascript();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// The raw errCode is only a default; each of the three handled payment codes replaces it
		// below.
		jhm.setComponentId(String.valueOf(baseResp.errCode));
		String strMessage = "";
		switch (baseResp.getType()) {
		case ConstantsAPI.COMMAND_PAY_BY_WX:
			switch (baseResp.errCode) {
			// Each handled code sets ComponentId to the matching clsMessage pay code as text, puts
			// a fixed message in ObjectValue, and sends with that same code as the message type.
			// Other codes and non-payment replies finish without notifying the page.
			case BaseResp.ErrCode.ERR_OK:
				strMessage = "\u652f\u4ed8\u6210\u529f\uff01";
				jhm.setComponentId(String.valueOf(clsMessage.WECHAT_PAY_SUCCESS));
				jhm.setObjectValue(strMessage);
				Log.d(clsRun.strTag, strMessage);
				clsMessage.SendMessage(objHandlerJavascript, clsMessage.WECHAT_PAY_SUCCESS, jhm);
				finish();
				break;
			case BaseResp.ErrCode.ERR_COMM:
				strMessage = "\u53ef\u80fd\u7684\u539f\u56e0\uff1a\u7b7e\u540d\u9519\u8bef\u3001\u672a\u6ce8\u518cAPPID\u3001\u9879\u76ee\u8bbe\u7f6eAPPID\u4e0d\u6b63\u786e\u3001\u6ce8\u518c\u7684APPID\u4e0e\u8bbe\u7f6e\u7684\u4e0d\u5339\u914d\u3001\u5176\u4ed6\u5f02\u5e38\u7b49\uff01";
				jhm.setComponentId(String.valueOf(clsMessage.WECHAT_PAY_FAILURE));
				jhm.setObjectValue(strMessage);
				Log.d(clsRun.strTag, strMessage);
				clsMessage.SendMessage(objHandlerJavascript, clsMessage.WECHAT_PAY_FAILURE, jhm);
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				strMessage = "\u65e0\u9700\u5904\u7406\u3002\u53d1\u751f\u573a\u666f\uff1a\u7528\u6237\u4e0d\u652f\u4ed8\u4e86\uff0c\u70b9\u51fb\u53d6\u6d88\uff0c\u8fd4\u56deAPP\uff01";
				jhm.setComponentId(String.valueOf(clsMessage.WECHAT_PAY_CANCEL));
				jhm.setObjectValue(strMessage);
				Log.d(clsRun.strTag, strMessage);
				clsMessage.SendMessage(objHandlerJavascript, clsMessage.WECHAT_PAY_CANCEL, jhm);
				finish();
				break;
			default:
				finish();
				break;
			}		
			break;
		default:			
			finish();
			break;
		}
	}
}
