/*
 * Serial source that returns the same fixed string on every call.
 */
package com.android.adsdk;

public class DeviceSerial {
	public String getSerial() {
		return "000000000000000";
	}
}
