package com.android.adsdk;

public class Hbus {
	public String getSerial() {
		return "000000000000000";
	}
}
