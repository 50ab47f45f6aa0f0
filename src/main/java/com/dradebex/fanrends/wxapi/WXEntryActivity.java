/*
 * Receives WeChat SDK responses and reports them to a web page through the static
 * objHandlerJavascript and jhm, which must be set before WeChat calls back. A successful login
 * reply trades its code for an access token, then fetches the user profile and sends it
 * Base64-encoded; every failure on that path goes through loginFailure. Share replies are passed
 * on with their error code. The activity finishes once a reply is handled, while the login
 * requests continue asynchronously and use only the static fields.
 */
package com.dradebex.fanrends.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradebex.fanrends.clsJavascript;
import com.dradebex.fanrends.clsMessage;
import com.dradebex.fanrends.clsRun;
import com.dradebex.fanrends.clsTools;
import com.dradebex.fanrends.clswechatlogin;

import cz.msebera.android.httpclient.Header;

import it.sauronsoftware.base64.Base64;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	public static Handler objHandlerJavascript;
	public static clsJavascript jhm = new clsJavascript();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// handleIntent reads the intent WeChat used to launch this activity and dispatches it to
		// onReq or onResp.
		api = WXAPIFactory.createWXAPI(this, clsRun.strWeChatId, false);
		api.handleIntent(getIntent(), this);	
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq baseReq) {		
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Every reply marks jhm as the answer to the pending call by appending "result" to its
		// method name, so a name X becomes Xresult, and stores the raw errCode as ComponentId.
		String mt = jhm.getMethodName() + "result";
		jhm.setComponentId(String.valueOf(baseResp.errCode));
		jhm.setMethodName(mt);
		switch (baseResp.getType()) {
		case ConstantsAPI.COMMAND_SENDAUTH:
			SendAuth.Resp obj = (SendAuth.Resp)baseResp;
			String strCode = obj.code;
			Log.d(clsRun.strTag, ">>>" + obj.openId);
			// Only an ERR_OK login carries a usable code; cancel or denial is reported at once
			// with the errCode already set.
			if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
				getAccessToken(strCode);
			} else {
				//授权取消或拒绝：ComponentId 为错误码，直接应答页面
				clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_WECHAT_LOGIN_SUCCESS, jhm);
			}
			// Finishes without waiting for the token request started above.
			finish();
			break;
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
			// Cancel, denial and success all send the same share-result message; the page tells
			// them apart by ComponentId. Any other code closes the activity without notifying the
			// page.
			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_WECHAT_SHARE_RESULT, jhm);
				Log.d(clsRun.strTag, "\u5fae\u4fe1\u5206\u4eab\u53d6\u6d88\uff01");
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_WECHAT_SHARE_RESULT, jhm);
				Log.d(clsRun.strTag, "\u5fae\u4fe1\u5206\u4eab\u62d2\u7edd\uff01");
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_REQUEST_WECHAT_SHARE_RESULT, jhm);
				Log.d(clsRun.strTag, "\u5fae\u4fe1\u5206\u4eab\u6210\u529f\uff01");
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

	/**
	 * Exchanges the one-time authorization code for an access token and openid, both needed by
	 * getWeiXinUserInfo.
	 */
	public void getAccessToken(String code) {
		String strURL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + clsRun.strWeChatId 
				+ "&secret=" + clsRun.strWeChatSecret 
				+ "&code=" + code + "&grant_type=authorization_code";

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(strURL, new AsyncHttpResponseHandler() {
			// Log text for this request, rewritten by each callback below.
			String strMessage = "";
			String strDescribe = "\u5fae\u4fe1\u6388\u6743";

			@Override
			public void onStart() {
				super.onStart();
				strMessage = "\u8bf7\u6c42\u63a5\u53e3" + strDescribe + "\u5f00\u59cb... ...";
				Log.d(clsRun.strTag, strMessage);
			}

			@Override
			public void onRetry(int retryNo) {
				super.onRetry(retryNo);
				strMessage = "\u8bf7\u6c42\u63a5\u53e3" + strDescribe + "\u7b2c(" + retryNo + ")\u91cd\u8bd5... ...";
				Log.d(clsRun.strTag, strMessage);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				strMessage = "\u8bf7\u6c42\u63a5\u53e3" + strDescribe + "\u5b8c\u6210... ...";
				Log.d(clsRun.strTag, strMessage);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				strMessage = "\u8bf7\u6c42\u63a5\u53e3" + strDescribe + "\u5931\u8d25\uff1a" + clsTools.getString(responseBody) + "... ...";
				Log.d(clsRun.strTag, strMessage);
				loginFailure(strMessage);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				strMessage = clsTools.getString(responseBody);
				Gson gson = new Gson(); 
				clswechatlogin objwechat = gson.fromJson(strMessage, new TypeToken<clswechatlogin>() {}.getType());  
				// A reply that parses but has no access_token, such as an error object, is treated
				// as a failure just like one that yields null.
				if (objwechat == null || TextUtils.isEmpty(objwechat.getAccess_token())) {
					//令牌接口应答错误或为空
					loginFailure(strMessage);
					return;
				}
				Log.d(clsRun.strTag, "OpenID:" + objwechat.getOpenid());
				// The profile request starts only after a token is known.
				getWeiXinUserInfo(objwechat);
			}
		});
	}

	//登录失败：原因放入 ObjectValue，ComponentId 为通用错误码，应答页面
	private void loginFailure(String strMessage) {
		// Replaces the errCode stored in onResp, which was ERR_OK for any login that got this far,
		// so the page sees a generic failure; MethodName keeps its result suffix.
		jhm.setComponentId(String.valueOf(BaseResp.ErrCode.ERR_COMM));
		jhm.setObjectValue(strMessage);
		clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_WECHAT_LOGIN_SUCCESS, jhm);
	}

	public void getWeiXinUserInfo(final clswechatlogin objwechat) {
		String strURL = "https://api.weixin.qq.com/sns/userinfo?access_token=" + objwechat.getAccess_token()
				+ "&openid=" + objwechat.getOpenid();

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(strURL, new AsyncHttpResponseHandler() {
			String strMessage = "";
			String strDescribe = "\u5fae\u4fe1\u7528\u6237\u4fe1\u606f";

			@Override
			public void onStart() {
				super.onStart();
				strMessage = "\u8bf7\u6c42\u63a5\u53e3" + strDescribe + "\u5f00\u59cb... ...";
				Log.d(clsRun.strTag, strMessage);
			}

			@Override
			public void onRetry(int retryNo) {
				super.onRetry(retryNo);
				strMessage = "\u8bf7\u6c42\u63a5\u53e3" + strDescribe + "\u7b2c(" + retryNo + ")\u91cd\u8bd5... ...";
				Log.d(clsRun.strTag, strMessage);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				strMessage = "\u8bf7\u6c42\u63a5\u53e3" + strDescribe + "\u5b8c\u6210... ...";
				Log.d(clsRun.strTag, strMessage);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				strMessage = "\u8bf7\u6c42\u63a5\u53e3" + strDescribe + "\u5931\u8d25\uff1a" + clsTools.getString(responseBody) + "... ...";
				Log.d(clsRun.strTag, strMessage);
				loginFailure(strMessage);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				strMessage = clsTools.getString(responseBody);
				Log.d(clsRun.strTag, "UserInfo:" + strMessage);
				// The JSON reply is Base64-encoded from its UTF-8 bytes and carried as MainValue;
				// ComponentId still holds the ERR_OK code set in onResp.
				String strUser = Base64.encode(strMessage, "utf-8");
				Log.d(clsRun.strTag, "UserInfo:" + strUser);
				jhm.setMainValue(strUser);
				clsMessage.SendMessage(objHandlerJavascript, clsMessage.JAVASCRIPT_WECHAT_LOGIN_SUCCESS, jhm);
			}
		});
	}
}
