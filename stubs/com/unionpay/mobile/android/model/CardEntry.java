// Stand-in for the payment plugin's card entry (outside billing SDK; not served by a registry).
package com.unionpay.mobile.android.model;

public interface CardEntry {
	int getType();

	String getTitle();
}
