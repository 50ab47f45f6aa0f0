/*
 * Holds one word with an integer score, read and written through plain accessors and defaulting to
 * 0 and empty.
 */
package com.dradebex.xunfei;

public class clsxfspeechrstitem {
    private int sc = 0;// 分数
    private String w = "";// 词语

    public int getSc() {
        return sc;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }
}
