/*
 * Collects device and build information in string fields, plus one long for the build time, each
 * set through its own setter. Only brand and device can be read back directly; the full set is
 * visible only through toString. Every field starts as an empty string or zero, so a field that
 * was never set prints as '' or 0 rather than null.
 */
package com.dradebex.fanrends;

/**
 * 手机信息
 */
public class clsPhone {
    /**
     * No setter checks its argument, so a null passed in is stored and later printed as null.
     */
    private String number = "";// 手机号码
    private String model = "";// 手机型号
    private String sdk = "";// SDK
    private String release = "";// 系统版本号
    private String bord = "";// 主板
    private String bootloader = "";// 引导程序版本
    private String brand = "";// 品牌
    private String cpuabi = "";// CPU 指令集
    private String cpuabi2 = "";// CPU 第二指令集
    private String device = "";// 设备名
    private String display = "";// 显示版本号
    private String fingerprint = "";// 硬件识别码
    private String hardware = "";// 硬件名称
    private String host = "";// 编译主机
    private String id = "";// 修订版本
    private String manufacturer = "";// 制造商
    private String product = "";// 产品名称
    private String radio = "";// 无线电固件版本
    private String serial = "";// 序列号
    private String type = "";// 编译类型
    private String tags = "";// 编译标签
    /**
     * The one numeric field besides the defaults. toString prints it without quotes.
     */
    private long time = 0;// 编译时间
    private String unknown = "";// 未知
    private String user = "";// 编译用户

    public void setNumber(String number) {
        this.number = number;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setBord(String bord) {
        this.bord = bord;
    }

    public void setBootloader(String bootloader) {
        this.bootloader = bootloader;
    }

    /**
     * This getter and getDevice are the only getters in the class. The other fields can be
     * observed only through toString.
     */
    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCpuabi(String cpuabi) {
        this.cpuabi = cpuabi;
    }

    public void setCpuabi2(String cpuabi2) {
        this.cpuabi2 = cpuabi2;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnknown(String unknown) {
        this.unknown = unknown;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Builds one line of the form clsPhone{number='…', model='…', …, time=0, …}. Fields appear
        // in declaration order, and each string field is wrapped in single quotes while time is
        // not. For a fresh object every string part is '' and time is 0.
        return "clsPhone{" +
                "number='" + number + '\'' +
                ", model='" + model + '\'' +
                ", sdk='" + sdk + '\'' +
                ", release='" + release + '\'' +
                ", bord='" + bord + '\'' +
                ", bootloader='" + bootloader + '\'' +
                ", brand='" + brand + '\'' +
                ", cpuabi='" + cpuabi + '\'' +
                ", cpuabi2='" + cpuabi2 + '\'' +
                ", device='" + device + '\'' +
                ", display='" + display + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                ", hardware='" + hardware + '\'' +
                ", host='" + host + '\'' +
                ", id='" + id + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", product='" + product + '\'' +
                ", radio='" + radio + '\'' +
                ", serial='" + serial + '\'' +
                ", type='" + type + '\'' +
                ", tags='" + tags + '\'' +
                ", time=" + time +
                ", unknown='" + unknown + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
