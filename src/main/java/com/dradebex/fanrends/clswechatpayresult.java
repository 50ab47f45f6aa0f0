/*
 * Result envelope for a payment call. It pairs a success flag and message with generic numeric and
 * text slots and a payload object, all reached only through getters and setters.
 */
package com.dradebex.fanrends;

public class clswechatpayresult {
    private boolean blnRst = false;
    private String strMessage = "";
    private long lngValue = 0;
    private double dubValue = 0;
    private String strAttach = "";
    private int lngAttach = 0;
    private clswechatpay objData = null;

    public clswechatpayresult(){
        blnRst = false;
        strMessage = "";
        lngValue = 0;
        dubValue = 0;

        lngAttach = 0;
        strAttach = "";

        // objData starts as a fresh instance rather than null, so getObjData returns non-null
        // unless setObjData(null) is called.
        objData = new clswechatpay();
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

    public int getLngAttach() {
        return lngAttach;
    }

    public void setLngAttach(int lngAttach) {
        this.lngAttach = lngAttach;
    }

    public clswechatpay getObjData() {
        return objData;
    }

    public void setObjData(clswechatpay objData) {
        this.objData = objData;
    }
}
