/*
 * Groups per-user state. Its ct object is the one the network helpers fill in through clsRun.lu,
 * and the other members start fresh per instance.
 */
package com.dradebex.fanrends;

public class clsUser {
	public clsConnectionType ct = new clsConnectionType();
	public clsSystem st = new clsSystem();
	public clsLocation lc = new clsLocation();
	public clsPhone ph = new clsPhone();
	public clsOrientation ot = new clsOrientation();
	public long id = 0;
	public String name ="";
	public String xgtoken = "";

	
	public clsUser(){
		ct = new clsConnectionType();
		st = new clsSystem();
		lc = new clsLocation();
		id = 0;
		name = "";
		xgtoken = "";
	}
}
