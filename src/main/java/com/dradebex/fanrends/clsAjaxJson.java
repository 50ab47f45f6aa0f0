/*
 * Carries the outcome of one operation: a success flag, a message text, and a long, a double, an
 * int, a string and an object result. The clsImages loaders receive it as an out-parameter, put
 * the decoded Bitmap in objData or the exception text in strMessage, and also return the flag.
 * Every field has a plain getter and setter with no checks, so the values a caller sets are
 * exactly what later readers get.
 */
package com.dradebex.fanrends;

public class clsAjaxJson {
    /**
     * 执行结果
     */
    private boolean blnRst = false;
    /**
     * 错误消息
     */
    private String strMessage = "";
    /**
     * 返回长整形数据
     */
    private long lngValue = 0;
    /**
     * 返回浮点型数据
     */
    private double dubValue = 0;
    /**
     * 返回字符型数据
     */
    private String strAttach = "";
    /**
     * 返回整形数据
     */
    private int lngAttach = 0;
    /**
     * 返回对象数据
     */
    private Object objData = null;

    /**
     * objData becomes a new Object rather than staying null, so toString on a default instance
     * prints that object's own text instead of an empty string.
     */
    public clsAjaxJson() {
        blnRst = false;
        strMessage = "";
        lngValue = 0;
        dubValue = 0;
        lngAttach = 0;
        strAttach = "";
        objData = new Object();
    }

    /**
     * All seven values are stored as given, with no null check, so the string getters can return
     * null if null is passed here.
     */
    public clsAjaxJson(boolean _blnRst, String _strMessage, long _lngValue, double _dubValue, int _lngAttach, String _strAttach, Object _objData) {
        blnRst = _blnRst;
        strMessage = _strMessage;
        lngValue = _lngValue;
        dubValue = _dubValue;
        lngAttach = _lngAttach;
        strAttach = _strAttach;
        objData = _objData;
    }

    public boolean isBlnRst() {
        return blnRst;
    }

    public void setBlnRst(boolean blnRst) {
        this.blnRst = blnRst;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }

    public long getLngValue() {
        return lngValue;
    }

    public void setLngValue(long lngValue) {
        this.lngValue = lngValue;
    }

    public double getDubValue() {
        return dubValue;
    }

    public void setDubValue(double dubValue) {
        this.dubValue = dubValue;
    }

    public String getStrAttach() {
        return strAttach;
    }

    public void setStrAttach(String strAttach) {
        this.strAttach = strAttach;
    }

    /**
     * The value is an int despite the lng prefix; numbers beyond the int range have to go in
     * lngValue instead.
     */
    public int getLngAttach() {
        return lngAttach;
    }

    public void setLngAttach(int lngAttach) {
        this.lngAttach = lngAttach;
    }

    public Object getObjData() {
        return objData;
    }

    public void setObjData(Object objData) {
        this.objData = objData;
    }

    @Override
    public String toString() {
        // A null objData is replaced in the field itself, so after toString runs, getObjData
        // returns "" instead of null.
        if (objData == null) objData = "";
        // The labelled parts are joined with no separator, so the flag text runs straight into the
        // message label, e.g. "...true错误消息：...".
        StringBuffer sb = new StringBuffer();
        sb.append("执行结果：" + blnRst);
        sb.append("错误消息：" + strMessage);
        sb.append("返回长整形数据：" + lngValue);
        sb.append("返回浮点型数据：" + dubValue);
        sb.append("返回字符串型数据：" + strAttach);
        sb.append("返回整形数据：" + lngAttach);
        sb.append("返回对象数据：" + objData.toString());
        return sb.toString();
    }
}
