/*
 * Holds twenty configuration values behind getters and setters. Eighteen are strings and two, sv
 * and av, are doubles. Most fields form pairs whose names differ only in a leading s or a
 * (sfu/afu, svd/avd, sv/av, su/au, sap/aap, sifp/aifp, sa/aa, sif/aif); awcs/awci, pt and eg stand
 * apart. The class has no constructor or logic, so a new instance reads as all empty strings and
 * zeros until its setters are called.
 */
package com.dradebex.fanrends;

public class clsAppConfigure {
    /**
     * Every string field starts as "", so its getter returns an empty string rather than null
     * until it is set.
     */
    private String awcs = "";
    private String awci = "";
    private String sfu = "";
    private String afu = "";
    private String svd = "";
    /**
     * One of the only two numeric fields; it starts at 0 and its setter stores any double
     * unchanged.
     */
    private double sv = 0;
    private String avd = "";
    private double av = 0;
    private String su = "";
    private String au = "";
    private String sap = "";
    private String aap = "";
    private String sifp = "";
    private String aifp = "";
    private String sa = "";
    private String aa = "";
    private String sif = "";
    private String aif = "";
    private String pt = "";
    private String eg = "";

    /**
     * The accessors from here on neither validate nor convert. A null passed to a string setter is
     * kept and returned by the matching getter, so readers cannot count on a non-null value once a
     * setter has run.
     */
    public String getEg() {
        return eg;
    }

    public void setEg(String eg) {
        this.eg = eg;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getAif() {
        return aif;
    }

    public void setAif(String aif) {
        this.aif = aif;
    }

    public String getSif() {
        return sif;
    }

    public void setSif(String sif) {
        this.sif = sif;
    }

    public String getAa() {
        return aa;
    }

    public void setAa(String aa) {
        this.aa = aa;
    }

    public String getSa() {
        return sa;
    }

    public void setSa(String sa) {
        this.sa = sa;
    }

    public String getAifp() {
        return aifp;
    }

    public void setAifp(String aifp) {
        this.aifp = aifp;
    }

    public String getSifp() {
        return sifp;
    }

    public void setSifp(String sifp) {
        this.sifp = sifp;
    }

    public String getAap() {
        return aap;
    }

    public void setAap(String aap) {
        this.aap = aap;
    }

    public String getSap() {
        return sap;
    }

    public void setSap(String sap) {
        this.sap = sap;
    }

    public String getAu() {
        return au;
    }

    public void setAu(String au) {
        this.au = au;
    }

    public String getSu() {
        return su;
    }

    public void setSu(String su) {
        this.su = su;
    }

    public double getAv() {
        return av;
    }

    public void setAv(double av) {
        this.av = av;
    }

    public String getAvd() {
        return avd;
    }

    public void setAvd(String avd) {
        this.avd = avd;
    }

    public double getSv() {
        return sv;
    }

    public void setSv(double sv) {
        this.sv = sv;
    }

    public String getSvd() {
        return svd;
    }

    public void setSvd(String svd) {
        this.svd = svd;
    }

    public String getAfu() {
        return afu;
    }

    public void setAfu(String afu) {
        this.afu = afu;
    }

    public String getSfu() {
        return sfu;
    }

    public void setSfu(String sfu) {
        this.sfu = sfu;
    }

    public String getAwci() {
        return awci;
    }

    public void setAwci(String awci) {
        this.awci = awci;
    }

    public String getAwcs() {
        return awcs;
    }

    public void setAwcs(String awcs) {
        this.awcs = awcs;
    }
}
