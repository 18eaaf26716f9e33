// Stand-in for the payment plugin's card-list listener (outside billing SDK; not served by a registry).
package com.unionpay.mobile.android.nocard.views.listview;

public interface ItemActionListener {
	void onItemClick(int position);

	void onItemActionClick(int position);
}
