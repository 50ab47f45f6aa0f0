/*
 * Holds a display title that each new instance sets in its constructor.
 */
package com.dradebex.fanrends;

public class clsSystem {
    public String strTitle = "";

    public clsSystem(){
        strTitle = "凡人电商";
    }
}
