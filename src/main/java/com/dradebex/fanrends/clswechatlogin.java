/*
 * Token reply with getters only. With no setters, both fields stay empty unless a JSON parser
 * fills them.
 */
package com.dradebex.fanrends;

/**
 * 微信授权令牌应答
 */
public class clswechatlogin {
    private String access_token = "";// 接口调用凭证
    private String openid = "";// 用户标识

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
