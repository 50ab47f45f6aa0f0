/*
 * Holds one location reading: coordinates, altitude, city and area codes, and an address. Values
 * are set through setters only. The field names are the JSON keys the page receives, so renaming a
 * field changes the page's data.
 */
package com.dradebex.fanrends;

/**
 * 定位信息，Gson 按字段名输出给页面
 */
public class clsLocation {
    private double lng = 0;// 经度
    private double lat = 0;// 纬度
    private double hit = 0;// 海拔
    private String cname = "";// 城市名称
    private String ccode = "";// 区域编码
    private String tcode = "";// 城市编码
    private String adr = "";// 地址

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setHit(double hit) {
        this.hit = hit;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setTcode(String tcode) {
        this.tcode = tcode;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }
}
