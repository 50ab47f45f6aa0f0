/*
 * Robolectric tests that drive the page's WeChat share, login and pay bridge from end to end. Each
 * test calls a J2A* JavaScript entry through clsTestPage and feeds fake SDK replies into
 * WXEntryActivity or WXPayEntryActivity. It then waits with clsTestPage.idle and checks
 * objPage.lastMethod() and lastAnswer(). setUp replaces the activity's private wxApi field with a
 * dynamic proxy. The proxy logs every method name into lstCall and every sendReq request into
 * lstReq, then forwards the call to the original IWXAPI. The pay test also posts
 * REQUEST_WECHAT_PAY_START messages straight to the activity's private JavaScript handler.
 */
package com.dradebex.fanrends;

import static com.dradebex.fanrends.clsTestPage.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;

import com.dradebex.fanrends.wxapi.WXEntryActivity;
import com.dradebex.fanrends.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class wxapiTest {
    private clsTestPage objPage;
    /**
     * JUnit builds a new wxapiTest for every test method, so both lists start empty for each test,
     * and index 0 is the first request of that test.
     */
    private final List<BaseReq> lstReq = new ArrayList<>();
    private final List<String> lstCall = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The page must be ready before wxApi is read, because the proxy wraps the IWXAPI the
        // activity holds at that point.
        objPage = new clsTestPage().start(null);
        assertTrue(objPage.waitPage());
        //记下交给真实 SDK 的请求
        IWXAPI objApi = (IWXAPI) field("wxApi").get(objPage.objActivity);
        field("wxApi").set(objPage.objActivity, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            lstCall.add(m.getName());
            if (m.getName().equals("sendReq")) {
                lstReq.add((BaseReq) a[0]);
            }
            // Every call is forwarded with its original arguments to the saved IWXAPI, not only
            // sendReq, so the SDK's own results are kept. Method.invoke accepts a null argument
            // array for methods that take no arguments.
            return m.invoke(objApi, a);
        }));
    }

    @After
    public void tearDown() {
        objPage.stop();
    }

    /**
     * getDeclaredField sees only fields declared on frmmainmmc itself, not inherited ones. A wrong
     * name throws NoSuchFieldException, which fails the test.
     */
    private static Field field(String strName) throws Exception {
        Field objField = frmmainmmc.class.getDeclaredField(strName);
        objField.setAccessible(true);
        return objField;
    }

    //分享：立即应答；微信回复 0/-2/-4 应答 方法名+result，ComponentId 为 errCode；暂停后恢复重新注册微信
    @Test
    public void share() throws Exception {
        // This runs before any share, so registerApp must be the latest call the proxy recorded
        // after resume.
        objPage.objController.pause().resume();
        assertEquals("registerApp", lstCall.get(lstCall.size() - 1));
        for (int lngCode : new int[]{0, -2, -4}) {
            objPage.call("J2AWXShare", js("share", "http://127.0.0.1/a.html", "title", "text"));
            assertEquals("share", objPage.lastMethod());
            SendMessageToWX.Resp objResp = new SendMessageToWX.Resp();
            objResp.errCode = lngCode;
            // A fresh WXEntryActivity is built for every reply, and its onResp must reach the
            // page.
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(objResp);
            // The wait ends once the page's last method is no longer share; the assertions then
            // require it to be shareresult.
            clsTestPage.idle(() -> !"share".equals(objPage.lastMethod()));
            assertEquals("shareresult", objPage.lastMethod());
            assertEquals(String.valueOf(lngCode), objPage.lastAnswer().getComponentId());
        }
        // checkArgs validates the first recorded request by the SDK's own rules. A non-empty
        // thumbData shows that a thumbnail was attached.
        SendMessageToWX.Req objReq = (SendMessageToWX.Req) lstReq.get(0);
        assertTrue(objReq.checkArgs());
        assertTrue(objReq.message.thumbData.length > 0);
    }

    //登录：授权请求；拒绝授权直接应答错误码；授权回复去换令牌，此处失败，应答 -1 与原因；用户信息请求失败同样应答
    @Test
    public void login() throws Exception {
        objPage.call("J2AWeChatLogin", js("login", "", "", ""));
        assertEquals("snsapi_userinfo", ((SendAuth.Req) lstReq.get(0)).scope);
        SendAuth.Resp objResp = new SendAuth.Resp();
        objResp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(objResp);
        clsTestPage.idle(() -> true);
        assertEquals("loginresult", objPage.lastMethod());
        assertEquals("-4", objPage.lastAnswer().getComponentId());

        objPage.call("J2AWeChatLogin", js("login", "", "", ""));
        objResp = new SendAuth.Resp();
        // errCode is left at its default of 0, so this reply counts as granted and carries code1.
        objResp.code = "code1";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(objResp);
        // Only a prefix of the reason is compared, so whatever text follows it does not matter.
        String strFail = "\u8bf7\u6c42\u63a5\u53e3\u5fae\u4fe1\u6388\u6743\u5931\u8d25";
        // idle's result is asserted, so a wait that never sees -1 fails here and not at a later
        // check.
        assertTrue(clsTestPage.idle(() -> "-1".equals(objPage.lastAnswer().getComponentId())));
        assertTrue(objPage.lastAnswer().getObjectValue().startsWith(strFail));

        objPage.call("J2AWeChatLogin", js("login", "", "", ""));
        // getWeiXinUserInfo is called directly with a newly built clswechatlogin instead of
        // through onResp. Its answer is expected under the method name login, not loginresult.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().getWeiXinUserInfo(new clswechatlogin());
        assertTrue(clsTestPage.idle(() -> "login".equals(objPage.lastMethod())));
        assertEquals("-1", objPage.lastAnswer().getComponentId());
    }

    //支付：接口不可达应答 66；微信回复 0/-1/-2 应答 62/63/64；好订单成为 PayReq，坏订单应答 70
    @Test
    public void pay() throws Exception {
        objPage.call("J2AWeChatPay", js("pay", "order1", "1", "user1"));
        // The pay answer comes back as a javascript: URL loaded into the WebView, so the wait
        // polls Robolectric's last loaded URL.
        assertTrue(clsTestPage.idle(() -> shadowOf(objPage.objWeb).getLastLoadedUrl().startsWith("javascript:wechatpaystatecallback")));
        assertEquals("66", objPage.lastAnswer().getComponentId());
        for (int lngCode = 0; lngCode >= -2; lngCode--) {
            PayResp objResp = new PayResp();
            objResp.errCode = lngCode;
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(objResp);
            // The state is 62 minus the code: 0 gives 62, -1 gives 63 and -2 gives 64.
            String strState = String.valueOf(62 - lngCode);
            clsTestPage.idle(() -> strState.equals(objPage.lastAnswer().getComponentId()));
            assertEquals(strState, objPage.lastAnswer().getComponentId());
            assertTrue(objPage.lastAnswer().getObjectValue().length() > 0);
        }
        // The handler is read through reflection, so orders can be posted with a server reply
        // already in hand.
        Handler objHandler = (Handler) field("objHandlerJavascript").get(objPage.objActivity);
        // The third js argument stands for the server reply. blnRst true with a prepayId is
        // expected to become a PayReq.
        clsMessage.SendMessage(objHandler, clsMessage.REQUEST_WECHAT_PAY_START, js("pay", "", "{\"blnRst\":true,\"objData\":{\"prepayId\":\"p1\"}}", ""));
        // An empty object has neither blnRst nor objData, and it is expected to be answered with
        // 70.
        clsMessage.SendMessage(objHandler, clsMessage.REQUEST_WECHAT_PAY_START, js("pay", "", "{}", ""));
        clsTestPage.idle(() -> "70".equals(objPage.lastAnswer().getComponentId()));
        // Index 0 must be the good order's PayReq, since the first order1 call made no sendReq.
        assertEquals("p1", ((PayReq) lstReq.get(0)).prepayId);
        assertEquals("70", objPage.lastAnswer().getComponentId());
    }
}
