/*
 * Static helpers for UTF-8 decoding, AES encryption and decryption between text and Base64
 * ciphertext, app and device version info, and Gson JSON conversion. Helpers taking a clsAjaxJson
 * report through its message field plus a boolean return. The JSON parsers log failures and return
 * null or an empty list instead of throwing.
 */
package com.dradebex.fanrends;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.sauronsoftware.base64.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class clsTools {

    //region ※※※ byte[] 转换 字符串 ... ... ※※※
    /**
     * byte[] 转换 字符串
     * */
    public static String getString(byte[] aryByte){
    	// A null array or a decoding failure leaves this empty string, after the error is logged.
    	String strRst = "";
    	
    	try {
    		strRst = new String(aryByte, "UTF-8");
		} catch (Exception ex) {
			String strMessage = ex.getMessage() + ">>>" + ex.getStackTrace().toString();
			
			Log.e(clsRun.strTag, strMessage);
		}

    	return strRst;
    }
    //endregion
    
    //region ※※※ 文本加密 ... ... ※※※
    /**
     * 文本加密
     */
    public static boolean aesEncrypt(clsAjaxJson objRst, String strSource, String strKey){
        boolean blnRst = true;

        try {
            // length counts UTF-16 chars, not bytes. Sixteen ASCII chars give a 16-byte AES-128
            // key, but one Chinese char encodes to 3 bytes, making 18 bytes; cipher init then
            // throws and the catch returns false.
            if(strKey == null || 16 != strKey.length()){
                blnRst = false;
                objRst.setStrMessage("无效加密密匙！");

                return blnRst;
            }

            byte[] raw = strKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // PKCS5 padding rounds the output up to the next 16-byte block. A 5-byte input gives
            // 16 bytes (24 Base64 chars); a 16-byte input gives 32 bytes (44 chars).
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(strSource.getBytes("utf-8"));

            String strRst = new String(Base64.encode(encrypted), "utf-8");

            objRst.setStrMessage(strRst);
        } catch (Exception ex) {
            objRst.setStrMessage(ex.getMessage() + ">>>" + ex.getStackTrace().toString());

            blnRst = false;
        }

        return blnRst;
    }
    //endregion
    
    //region ※※※ 密文解密 ... ... ※※※
    /**
     * 密文解密
     * */
    public static boolean aesDecrypt (clsAjaxJson objRst, String strSource, String strKey){
    	// Starts false, unlike encrypt, and becomes true only after a full decrypt; a bad key
    	// returns false without any exception.
    	boolean blnRst = false;
    	
    	try {
    		 if(strKey == null || 16 != strKey.length()){
                 objRst.setStrMessage("无效解密密匙！");
             } else {
            	 byte[] raw = strKey.getBytes("utf-8");
                 SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                 Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                 
                 cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                 
                 // The input must be Base64 produced by aesEncrypt with the same key. A wrong key
                 // or corrupted text normally fails the padding check, and the catch reports it.
                 byte[] encrypted1 = Base64.decode(strSource.getBytes("utf-8"));
                 
                 byte[] original = cipher.doFinal(encrypted1);
                 String originalString = new String(original,"utf-8");
                 
                 objRst.setStrMessage(originalString);
                 
                 blnRst = true;
             }
		} catch (Exception ex) {
			objRst.setStrMessage(ex.getMessage() + ">>>" + ex.getStackTrace().toString());
		}
    	
    	return blnRst;
    }
    //endregion
    
    //region ※※※ 读取应用版本 ... ... ※※※
    /**
     * 读取应用版本
     * */
    public static boolean getVersionName(clsAjaxJson objMessage, Context context){
    	boolean vblnRst = false;
    	
    	try {
	    	if(context == null){
	    		objMessage.setStrMessage("无效的包管理实例！");
	    	} else {
	    		PackageManager packageManager = context.getPackageManager();
	    		PackageInfo packInfo;
			
				// Flag 0 asks for basic package info only; a NameNotFoundException lands in the
				// catch.
				packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
				
				objMessage.setStrMessage(packInfo.versionName);
		    	objMessage.setLngAttach(23);
		    	
		    	vblnRst = true;
	    	}
    	} catch (Exception ex) {
            objMessage.setStrMessage(ex.getMessage()+">>>"+ex.getStackTrace().toString());
        }
    	
    	return vblnRst;
    }

    /**
     * 读取设备型号与系统版本
     * */
    public static boolean getVersionName(clsAjaxJson objMessage){
        boolean vblnRst = false;

        try{
            // This overload needs no Context. It puts the model in the message, the OS release in
            // strAttach and the SDK level in lngValue.
            objMessage.setStrMessage(android.os.Build.MODEL);
            objMessage.setStrAttach(android.os.Build.VERSION.RELEASE);
            objMessage.setLngValue(android.os.Build.VERSION.SDK_INT);

            vblnRst = true;
        } catch (Exception ex){
            objMessage.setStrMessage(ex.getMessage() + ">>>" + ex.getStackTrace().toString());
        }

        return vblnRst;
    }
    //endregion

    //region ※※※ TParent 转换 JSon ... ... ※※※
    /**
     * TParent 转换 JSon
     * */
    public static <T> String getJson(T ov){
        String strRst = "";
        // There is no try block here, so Gson exceptions reach the caller; a null argument
        // serializes to the text "null".
        Gson gson = new Gson();

        strRst = gson.toJson(ov);

        return strRst;
    }
    //endregion

    //region ※※※ JSon 转 TParent ... ... ※※※
    /**
     * Json 转 TParent
     * */
    public static <T> T jsonToObject(Class<T> ct, String strJson){
        T rstObj = null;

        try {
            Gson gson = new Gson();

            // Returns null on a parse error, and also when Gson is given a null or empty string.
            rstObj = gson.fromJson(strJson, ct);
        } catch (Exception ex) {
            Log.d(clsRun.strTag,
                    "解析<" + strJson + ">错误：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString());
        }

        return rstObj;
    }
    //endregion

    //region ※※※ JSon 转 Map ... ... ※※※
    /**
     * Json 转 Map
     * */
    public static List<Map<String, Object>> jsonToMap(String strJson){
        // This empty list is returned only when parsing throws; an empty or null input makes
        // fromJson return null instead.
        List<Map<String, Object>> rstObj = new ArrayList<Map<String, Object>>();

        try {
            Gson gson = new Gson();

            // The anonymous TypeToken keeps the generic list type at runtime; numbers inside the
            // maps come back as Double.
            rstObj = gson.fromJson( strJson, new TypeToken<List<Map<String, Object>>>(){}.getType());
        } catch (Exception ex) {
            Log.d(clsRun.strTag,
                "解析<" + strJson + ">错误：" + ex.getMessage() + ">>>" + ex.getStackTrace().toString());
        }

        return rstObj;
    }
    //endregion
}
