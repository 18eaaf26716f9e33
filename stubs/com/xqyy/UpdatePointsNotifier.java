// Stand-in for the points/ad SDK's balance callback (outside ad service; not served by a registry).
package com.xqyy;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
