/*
 * The mobile data subtypes clsNetwork records, each with a numeric id counting from 1 and a
 * display name.
 */
package com.dradebex.fanrends;

public enum enmMobileType {
    CDMA(1, "CDMA"),
    EDGE(2, "EDGE"),
    EVDO0(3, "EVDO0"),
    EVDOA(4, "EVDOA"),
    GPRS(5, "GPRS"),
    HSDPA(6, "HSDPA"),
    HSPA(7, "HSPA"),
    HSUPA(8, "HSUPA"),
    UMTS(9, "UMTS");

    private int typeId;
    private String typeName;

    enmMobileType(int _typeId, String _typeName){
        this.typeId = _typeId;
        this.typeName = _typeName;
    }
}
