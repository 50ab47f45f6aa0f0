/*
 * Turns a dictation JSON string into plain text. Gson deserialises only its ws list, and the first
 * candidate word of each entry is appended in order.
 */
package com.dradebex.xunfei.util;

import com.dradebex.xunfei.clsxfspeechrst;
import com.google.gson.Gson;

import java.util.List;

public class JsonParser {

    // 听写结果（只取 ws）
    private static class clsIatResult {
        private List<clsxfspeechrst> ws;
    }

    //region ※※※ 解析听写结果 ... ... ※※※
    /**
     * 解析听写结果，按顺序拼接每个 ws 的首个候选词
     */
    public static String parseIatResult(String json) {
        StringBuffer sb = new StringBuffer();

        try {
            // Empty input makes Gson return null, and a missing ws leaves the list null. Both
            // cases throw inside the try and so yield an empty string.
            clsIatResult objResult = new Gson().fromJson(json, clsIatResult.class);

            for (clsxfspeechrst objWs : objResult.ws) {
                // An entry with no candidates adds nothing to the text.
                if (objWs.getCw().size() > 0) {
                    sb.append(objWs.getCw().get(0).getW());
                }
            }
        } catch (Exception ex) {
            return "";
        }

        return sb.toString();
    }
    //endregion
}
