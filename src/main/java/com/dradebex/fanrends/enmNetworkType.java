/*
 * Separates Wi-Fi from mobile connections, each tagged with an id and a name.
 */
package com.dradebex.fanrends;

public enum enmNetworkType {
    WIFI(1, "WIFI"),
    MOBILE(2, "MOBILE");

    private int typeId;
    private String typeName;

    enmNetworkType(int _typeId, String _typeName){
        this.typeId = _typeId;
        this.typeName = _typeName;
    }
}
