// stubs/: 代替 it.sauronsoftware.base64.Base64 的最小可运行替身 (stand-in for the sauronsoftware Base64 library:
// handed on to java.util.Base64, standard alphabet with padding, no line breaks; an unknown charset is an IllegalArgumentException)
package it.sauronsoftware.base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Base64 {

    //region ※※※ 字节编码解码 ... ... ※※※
    public static byte[] encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encode(bytes);
    }

    public static byte[] decode(byte[] bytes) {
        return java.util.Base64.getDecoder().decode(bytes);
    }
    //endregion

    //region ※※※ 文本编码解码 ... ... ※※※
    /**
     * 按 charset 取文本字节后编码
     */
    public static String encode(String str, String charset) {
        try {
            return new String(encode(str.getBytes(charset)), StandardCharsets.US_ASCII);
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * 解码后按 charset 还原文本
     */
    public static String decode(String str, String charset) {
        try {
            return new String(decode(str.getBytes(StandardCharsets.US_ASCII)), charset);
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
    //endregion
}
