/*
 * Mutable holder of an int bg and a list of clsxfspeechrstitem objects.
 */
package com.dradebex.xunfei;

import java.util.ArrayList;
import java.util.List;

public class clsxfspeechrst {
    private int bg = 0;// 开始时间
    private List<clsxfspeechrstitem> cw = new ArrayList<clsxfspeechrstitem>();

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    /**
     * Returns the held list itself, so callers' changes alter this object.
     */
    public List<clsxfspeechrstitem> getCw() {
        return cw;
    }

    public void setCw(List<clsxfspeechrstitem> cw) {
        this.cw = cw;
    }
}
