/*
 * JUnit checks of JsonParser.parseIatResult: a two-word dictation result where only each word's
 * first cw candidate counts, and a truncated JSON.
 */
package com.dradebex.xunfei.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonParserTest {

    //听写结果按顺序拼接各词的首个候选
    @Test
    public void joinsWordsInOrder() {
        String strJson = "{\"sn\":1,\"ls\":true,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":\"今天\",\"sc\":0},{\"w\":\"金天\"}]},{\"bg\":4,\"cw\":[{\"w\":\"下雨\"}]}]}";
        assertEquals("今天下雨", JsonParser.parseIatResult(strJson));
    }

    //无法解析的 JSON 返回空串
    @Test
    public void unreadableGivesEmpty() {
        assertEquals("", JsonParser.parseIatResult("{\"ws\":"));
    }
}
