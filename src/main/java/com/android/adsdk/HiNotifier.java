/*
 * Callbacks that receive a points value, two points values, or an error.
 */
package com.android.adsdk;

public interface HiNotifier {
	void getUpdatePoints(int togetCurrentPoints);
	void getUpdatePointsFailed(String error);
	void getUpdatePoints(int togetCurrentPoints, int togetEarnedPoints);
}
