/*
 * Process-wide static state shared across the app: the log tag, the current user whose connection
 * details other classes fill in, string settings, and the interface URL.
 */
package com.dradebex.fanrends;

public class clsRun {
    public static String strTag = "FanRenDS";
    public static boolean blnMainControl = false;
    public static clsUser lu = new clsUser();
    public static String strXGToken = "";
    public static String strWeChatId = "";
    public static String strWeChatSecret = "";
    public static String strInterFace = "http://203.0.113.10:6660/AppCommon/CommonDataAccess";
    public static clsJavascript objJavascript = new clsJavascript();
}
